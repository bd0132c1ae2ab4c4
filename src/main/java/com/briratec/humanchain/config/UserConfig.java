/*
 * Keeps the current user in a single lazily built instance whose constructor loads a LoginBean
 * from the user_info file as JSON. Login state and the user key and id all come from the access
 * token of that loaded bean. Saving writes the bean to the file and then reloads from it, and
 * logging out saves null.
 */
package com.briratec.humanchain.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.briratec.humanchain.app.App;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.LogUtil;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.ResponseUtil;

public class UserConfig {

    private static UserConfig sInstance;
    private static final String USER_INFO = "user_info";

    private LoginBean mUser;

    public static UserConfig getInstance() {
        if (sInstance == null) {
            sInstance = new UserConfig();
        }
        return sInstance;
    }

    private UserConfig() {
        initUser();
    }

    // 是否已经登录
    public static boolean isLogin() {
        // Calling getInstance here means the first login check loads the file; a user whose token
        // is null or empty counts as logged out.
        return getInstance().mUser != null && !TextUtils.isEmpty(getInstance().mUser.getUser_access_token());
    }

    public static String getUserKey() {
        String userKey = null;
        if (isLogin()) {
            userKey = getInstance().mUser.getUser_access_token();
        }
        return userKey;
    }

    /**
     * Gives an empty string when logged out, while getUserKey gives null in that case.
     */
    public static String getUserId() {
        if (isLogin()) {
            return getInstance().mUser.getUserid();
        }
        return "";
    }

    private void initUser() {

        final String userJson = FileUtil.readFile(App.getAppContext(), USER_INFO);

        if (!TextUtils.isEmpty(userJson)) {
            try {
                // The parse runs only if checkResponse returns normally; an exception from it or
                // from Gson leaves mUser null.
                ResponseUtil.checkResponse(userJson);
                final Gson gson = new Gson();
                LoginBean user = gson.fromJson(userJson, LoginBean.class);
                mUser = user;
            } catch (Exception e) {
                Logger.show("UserConfig", e.toString());
                mUser = null;
            }
        } else {
            mUser = null;
        }
    }

    /**
     * 保存用户信息
     */
    public void saveUser(LoginBean userBean) {
        try {
            FileUtil.writeFile(App.getAppContext(), USER_INFO,
                    new Gson().toJson(userBean));
        } catch (Exception e) {
            LogUtil.w(e);
        }

        // Reloads from the file instead of keeping userBean, so mUser matches whatever the file
        // holds after the write, even if the write failed.
        initUser();
    }

    public LoginBean getUserInfo() {
        return mUser;
    }

    public static void logOut() {
        // Gson writes null as the JSON literal null, which parses back to no user, so isLogin then
        // returns false.
        getInstance().saveUser(null);
    }
}
