/*
 * Hosts a web page in a JS-bridge WebView and lets that page drive the app through named handlers.
 * initViews picks the toolbar mode from the URL, configures and loads the WebView, then registers
 * handlers the page calls to log in, retitle, close, share, and open native screens. The app also
 * calls into the page: onResume pushes login data via "jsGetLoginToken" once the "isLogin"
 * preference flag is set. The isSpecialShare flag, set from the URL at startup, later decides
 * whether shares are also counted on the server. The toolbar back button steps back through web
 * history and schedules a reload through mRunnable and mHandler, which onDestroy clears.
 */
package com.briratec.humanchain.modle.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.browse.CallBackFunction;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.H5Bean;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.active.OneDollarWinListAct;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.knowledge.search.ProductListAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.shop.ShopAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.LogUtil;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.OsUtils;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.ShareUtil;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.widget.SharePopWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * app和h5交互的界面
 */

@RequiresPresenter(AppAndH5InteractivePresenter.class)
public class AppAndH5InteractiveAct extends RxBaseActivity<AppAndH5InteractivePresenter> {

    /**
     * Bridge WebView: pages call into the app through handlers registered by name in initViews,
     * and the app calls pages back through callHandler.
     */
    @BindView(R.id.my_webview)
    BridgeWebView mWebview;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.ly_top)
    RelativeLayout mLyTop;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.nv_tv_title)
    TextView mTvTitle;

    /**
     * 1 when the start URL contains "subjectpage", else 0. It hides the toolbar, makes each direct
     * share also call shareSpecial, and is passed to SharePopWindow.
     */
    int isSpecialShare = 0;
    /**
     * Last share link built by a named share branch, with "?cookie=" plus the user's cookie
     * appended when logged in. The appToShare handler declares a local of the same name, so it
     * never writes this field.
     */
    String shareUrl = "";

    /**
     * Only sends message 1 to mHandler. The toolbar back button posts it with a 1000 ms delay.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Reloads the page for any message, whatever its what value. The no-argument Handler binds to
     * the Looper of the thread that creates the activity, so reload runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mWebview.reload();
        }
    };

    /**
     * Both extras are read back in initViews. "url" must be non-null, because initViews calls
     * contains on it.
     */
    public static Intent newIntent(Context context, String url, String actSource) {
        Intent intent = new Intent(context, AppAndH5InteractiveAct.class);
        intent.putExtra("url", url);
        intent.putExtra("actSource", actSource);
        return intent;
    }

    /**
     * Sets up the immersion bar as a side effect before returning the layout id.
     */
    @Override
    public int getLayoutId() {
        initImmersionBar();
        return R.layout.layout_app_and_h5_interactive;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A missing "url" extra gives null here, and the contains call below then throws
        // NullPointerException.
        String url = getIntent().getStringExtra("url");
        // For example, ".../subjectpage?id=3" selects special mode: the toolbar is hidden and the
        // status bar uses the non-dark setting.
        if (url.contains("subjectpage")) {//专题分享
            isSpecialShare = 1;
            mToolbar.setVisibility(View.GONE);
            initImmersionBar2(mToolbar, android.R.color.white, false);
        } else {
            isSpecialShare = 0;
            mToolbar.setVisibility(View.VISIBLE);
            initImmersionBar2(mToolbar, android.R.color.white, true);
        }
        // Stores actSource in shared preferences, overwriting any earlier value, so code outside
        // this screen can read it.
        PreferencesUtils.putString("actSource", getIntent().getStringExtra("actSource"));
        // Shows the bar with the current percentage while loading and hides it at exactly 100.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        //userAgent:修改webView的userAgent
        String userAgent = mWebview.getSettings().getUserAgentString() + "/rrlapp/" + "Android";
        // The page sees the default user agent with "/rrlapp/Android" appended. This is set before
        // loadUrl, so the first request already carries it.
        mWebview.getSettings().setUserAgentString(userAgent);
        // JavaScript must be on for the bridge handlers to be called at all. DOM storage enables
        // localStorage for the page.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The WebView loads the result of SinginUtils.check, not the raw extra.
        String path = SinginUtils.check(this, url);
        mWebview.loadUrl(path);
        // The fast-click guard drops repeated calls in a short interval, so one sign-in screen
        // opens. None of the handlers here answer through the passed callback function.
        mWebview.registerHandler("appToLogin", (data, function) -> {
            Logger.show("app与h5交互信息appToLogin------》", data);//去登录
            if (!DoubleClickUtils.isFastClick()) {
                startActivity(SignInAct.newIntent(AppAndH5InteractiveAct.this));
            }
        });
        //修改导航标题
        mWebview.registerHandler("appChangeNavTitle", (data, function) -> {
            // Expects a JSON object with a title field, which is copied into the navigation title.
            Gson gson = new Gson();
            H5Bean bean = gson.fromJson(data, H5Bean.class);
            Logger.show("app与h5交互信息appChangeNavTitle------》", data);
            nvSetTitle(bean.getTitle());//nv_tv_title

        });
        //关闭webView
        mWebview.registerHandler("appCloseWebView", (data, function) -> {
            // Ignores its payload and closes the screen.
            finish();
        });
        //分享
        mWebview.registerHandler("appToShare", (data, function) -> {
            // The payload is parsed as a flat string map, so missing keys read as null. A null
            // shareType falls through to the popup branch of shareplatformByType.
            java.lang.reflect.Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = new Gson().fromJson(data, type);
            String title = map.get("shareTitle");
            String subTitle = map.get("shareDesc");
            String shareUrl = map.get("shareUrl");
            String image = map.get("shareImage");
            String shareType = map.get("shareType");
            ShareBean bean = new ShareBean();
            bean.setTitle(title);
            bean.setSubTitle(subTitle);
            bean.setLinkUrl(shareUrl);
            bean.setImagesAddress(image);
            bean.setShareType(shareType);
            // For example, shareType "qq" shares straight to that target, while "" or an unknown
            // value opens SharePopWindow.
            shareplatformByType(shareType, bean);
        });

        //打开产品页
        mWebview.registerHandler("appOpenProduct", (data, function) -> {
            // Integer.valueOf below throws NumberFormatException for a missing or non-numeric id,
            // before any screen opens.
            java.lang.reflect.Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = new Gson().fromJson(data, type);
            String id = map.get("id");
            String productType = map.get("productType");
            String title = map.get("title");
            String leaveAndCloseWebView = map.get("leaveAndCloseWebView");
            MaterialBean bean = new MaterialBean();
            bean.setAudio_id(Integer.valueOf(id));
            bean.setTitle(title);
            bean.setLicense("标准授权");
            BlogBean bean1 = null;
            // photo opens PictureDetailsAct, graphic and template open TemplateDetailsAct, and
            // audio opens FMDetailsAct, all from the MaterialBean. blog opens ProductDetailsAct
            // from a BlogBean. Any other type opens nothing, but the close check still runs.
            if ("photo".equals(productType)) {
                startActivity(PictureDetailsAct.newIntent(AppAndH5InteractiveAct.this, bean, false));
            } else if ("graphic".equals(productType)) {
                startActivity(TemplateDetailsAct.newIntent(AppAndH5InteractiveAct.this, bean));
            } else if ("template".equals(productType)) {
                startActivity(TemplateDetailsAct.newIntent(AppAndH5InteractiveAct.this, bean));
            } else if ("audio".equals(productType)) {
                startActivity(FMDetailsAct.newIntent(AppAndH5InteractiveAct.this, bean, false, ""));
            } else if ("blog".equals(productType)) {
                bean1 = new BlogBean();
                bean1.setId(Integer.valueOf(id));
                bean1.setTitle(title);
                startActivity(ProductDetailsAct.newIntent(AppAndH5InteractiveAct.this, bean1));
            }
            // The page may also ask to close this screen once the target screen is started.
            checkIsCloseAct(leaveAndCloseWebView);
        });

        //打开商家主页
        mWebview.registerHandler("appOpenVenderView", (data, function) -> {
            java.lang.reflect.Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = new Gson().fromJson(data, type);
            // vender_id is parsed to an int, so a missing or non-numeric value throws. The user
            // name is left empty for PersonalHomePageAct.
            String vender_id = map.get("vender_id");
            String leaveAndCloseWebView = map.get("leaveAndCloseWebView");
            FansiBean.FollowersBean followersBean = new FansiBean.FollowersBean();
            FansiBean.FollowersBean.UserBean userBean = new FansiBean.FollowersBean.UserBean();
            userBean.setUser_id(Integer.valueOf(vender_id));
            userBean.setUser_name("");
            followersBean.setUser(userBean);
            startActivity(PersonalHomePageAct.Companion.newIntent(AppAndH5InteractiveAct.this, followersBean));
            checkIsCloseAct(leaveAndCloseWebView);
        });

        //打开标签页
        mWebview.registerHandler("appOpenTagList", (data, function) -> {
            java.lang.reflect.Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = new Gson().fromJson(data, type);
            String tag = map.get("tag");
            String tagType = map.get("tagType");
            String leaveAndCloseWebView = map.get("leaveAndCloseWebView");
            // The tag value is passed as both the first and the fourth argument.
            startActivity(ProductListAct.newIntent(AppAndH5InteractiveAct.this, tag, tagType, tag));
            checkIsCloseAct(leaveAndCloseWebView);
        });

        //跳转到首页
        mWebview.registerHandler("appOpenHomePage", (data, function) -> {
            // Closes this screen, then sends the local broadcast "appAndhtml" for a receiver
            // elsewhere in the app to act on.
            finish();
            AppUtils.sendLocalBroadcast(AppAndH5InteractiveAct.this, new Intent("appAndhtml"));
        });

        //打开一元夺宝获奖榜Tab
        mWebview.registerHandler("appOpenYiYuanList", (data, function) -> {
            // Takes no payload.
            startActivity(OneDollarWinListAct.newIntent(AppAndH5InteractiveAct.this));
        });

        //打开用户的作品店铺
        mWebview.registerHandler("appOpenUserShopView", (data, function) -> {
            java.lang.reflect.Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = new Gson().fromJson(data, type);
            String shop_id = map.get("shop_id");
            String leaveAndCloseWebView = map.get("leaveAndCloseWebView");
            // shop_id is passed on as a string, without parsing.
            startActivity(ShopAct.newIntent(AppAndH5InteractiveAct.this, shop_id));
            checkIsCloseAct(leaveAndCloseWebView);
        });

        //app跳登录成功
        mWebview.registerHandler("appNotiSuccessLogin", (data, function) -> {//去登录
            // The payload carries the credentials the user entered in the page. The app signs them
            // and hands them to the presenter to log in.
            java.lang.reflect.Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = new Gson().fromJson(data, type);
            String username = map.get("username");
            String password = map.get("password");
            String apiMode = map.get("type");
            // Only the exact type "byPassword" selects password login. Any other value, including
            // a missing one, selects code login, with the "password" field sent as the code.
            if ("byPassword".equals(apiMode)) {//账号密码登录
                // Adds 300000 to DateUtils.getTimes() and divides by 1000, truncating. For
                // example, 1,000,500 gives 1,300,500 / 1000 = 1300. The same string is both signed
                // and sent, so the two stay equal.
                String time = String.valueOf((DateUtils.getTimes() + 5 * 60 * 1000) / 1000);
                // The signature covers the map from setPwdMap, which is passed to restuleMD5Str
                // without the orderByNum step that shareSpecial uses.
                String sing = SinginUtils.restuleMD5Str(setPwdMap(username, password, time));
                getPresenter().pwdLogin(username, password, time, sing);
            } else {//手机号验证码登录
                String time = String.valueOf((DateUtils.getTimes() + 5 * 60 * 1000) / 1000);
                String sing = SinginUtils.restuleMD5Str(setCodeMap(username, password, time));
                getPresenter().codeLogin(username, password, time, sing);
            }

        });

        // proId goes to ProductDetailsAct as the raw string. Integer.parseInt still throws first
        // if it is missing or non-numeric.
        mWebview.registerHandler("appOpenDetails", (data, function) -> {//打开详情页
            java.lang.reflect.Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = new Gson().fromJson(data, type);
            String proId = map.get("proId");
            String title = map.get("title");
            BlogBean bean = new BlogBean();
            bean.setId(Integer.parseInt(proId));
            bean.setTitle(title);
            startActivity(ProductDetailsAct.newIntent(this, proId));
        });

    }

    /**
     * With web history present, goes back and reloads the page one second later. Otherwise it
     * closes the screen.
     */
    @OnClick({R.id.nv_back_img})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.nv_back_img:
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                    // The delayed reload is removed in onDestroy if the screen closes before it
                    // fires.
                    mHandler.postDelayed(mRunnable, 1 * 1000);
                } else
                    finish();
                break;
        }
    }

    /**
     * Only the exact string "1" closes the screen. null, "0" or any other value keeps it open.
     */
    private void checkIsCloseAct(String leaveAndCloseWebView) {
        if ("1".equals(leaveAndCloseWebView)) {
            finish();
        }
    }

    /**
     * Clears the "isLogin" preference first, so onResume pushes the token only once until other
     * code sets the flag back to true. It then sends the token, user id and both image fields to
     * the page as JSON, and ignores the reply.
     */
    private void getLoginToken() {
        PreferencesUtils.putBoolean("isLogin", false);
        Map<String, String> map = new HashMap<>();
        LoginBean loginBean = UserConfig.getInstance().getUserInfo();
        map.put("appToken", UserConfig.getUserKey());
        map.put("appUserid", UserConfig.getUserId());
        map.put("appUserimage", loginBean.getUserimage());
        map.put("appWechatimage", loginBean.getUser_wechat_image());
        String json = new Gson().toJson(map);
        mWebview.callHandler("jsGetLoginToken", json, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    /**
     * Notifies the page through "jsGetShareResult" with an empty payload and only logs what the
     * page returns.
     */
    private void shareSuccess() {
        mWebview.callHandler("jsGetShareResult", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtil.d("返回的数据：" + data);
            }
        });
    }

    /**
     * A null platform is mapped to "" and lands in default. Each named branch returns on a null
     * bean, builds shareUrl, shares directly to its SHARE_MEDIA target, and, in special mode,
     * counts the share via shareSpecial.
     */
    private void shareplatformByType(String sharePlatform, ShareBean shareBean) {
        switch (sharePlatform == null ? "" : sharePlatform) {
            case "wechat"://微信好友
                if (null == shareBean) return;
                if (UserConfig.isLogin()) {
                    String cookies = UserConfig.getInstance().getUserInfo().getCookie();
                    shareUrl = shareBean.getLinkUrl() + "?cookie=" + cookies;
                } else {
                    shareUrl = shareBean.getLinkUrl();
                }
                ShareUtil.shareWeb(AppAndH5InteractiveAct.this, shareBean.getLinkUrl(), shareBean.getTitle(), shareBean.getSubTitle(), shareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.WEIXIN);
                if (isSpecialShare == 1)//专题
                    shareSpecial();
                break;
            case "wechatTimeline"://微信朋友圈
                if (null == shareBean) return;
                if (UserConfig.isLogin()) {
                    String cookies = UserConfig.getInstance().getUserInfo().getCookie();
                    shareUrl = shareBean.getLinkUrl() + "?cookie=" + cookies;
                } else {
                    shareUrl = shareBean.getLinkUrl();
                }
                ShareUtil.shareWeb(AppAndH5InteractiveAct.this, shareUrl, shareBean.getTitle(), shareBean.getSubTitle(), shareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.WEIXIN_CIRCLE);
                if (isSpecialShare == 1)//专题
                    shareSpecial();
                break;
            case "qq":
                if (null == shareBean) return;
                if (UserConfig.isLogin()) {
                    String cookies = UserConfig.getInstance().getUserInfo().getCookie();
                    shareUrl = shareBean.getLinkUrl() + "?cookie=" + cookies;
                } else {
                    shareUrl = shareBean.getLinkUrl();
                }
                ShareUtil.shareWeb(AppAndH5InteractiveAct.this, shareUrl, shareBean.getTitle(), shareBean.getSubTitle(), shareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.QQ);
                if (isSpecialShare == 1)//专题
                    shareSpecial();
                break;
            case "qqZone"://QQ空间
                if (null == shareBean) return;
                if (UserConfig.isLogin()) {
                    String cookies = UserConfig.getInstance().getUserInfo().getCookie();
                    shareUrl = shareBean.getLinkUrl() + "?cookie=" + cookies;
                } else {
                    shareUrl = shareBean.getLinkUrl();
                }
                ShareUtil.shareWeb(AppAndH5InteractiveAct.this, shareUrl, shareBean.getTitle(), shareBean.getSubTitle(), shareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.QZONE);
                if (isSpecialShare == 1)//专题
                    shareSpecial();
                break;
            case "weibo"://微博
                if (null == shareBean) return;
                if (UserConfig.isLogin()) {
                    String cookies = UserConfig.getInstance().getUserInfo().getCookie();
                    shareUrl = shareBean.getLinkUrl() + "?cookie=" + cookies;
                } else {
                    shareUrl = shareBean.getLinkUrl();
                }
                ShareUtil.shareWeb(AppAndH5InteractiveAct.this, shareUrl, shareBean.getTitle(), shareBean.getSubTitle(), shareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.SINA);
                if (isSpecialShare == 1)//专题
                    shareSpecial();
                break;
            default:
                // The analytics event is logged before the null check, so it counts even when
                // nothing is shown.
                MobclickAgent.onEvent(AppAndH5InteractiveAct.this, "productDetail_2_0", "分享");//自定义事件埋点统计
                ShareBean shareBean1 = new ShareBean();
                if (null == shareBean) return;
                shareBean1.setTitle(shareBean.getTitle());
                // An empty subtitle falls back to the title. For example, title "A" with subtitle
                // "" gives "A" for both.
                if (TextUtils.isEmpty(shareBean.getSubTitle()))
                    shareBean1.setSubTitle(shareBean.getTitle());
                else
                    shareBean1.setSubTitle(shareBean.getSubTitle());
                shareBean1.setImagesAddress(shareBean.getImagesAddress());
                if (UserConfig.isLogin()) {
                    String cookies = UserConfig.getInstance().getUserInfo().getCookie();
                    shareBean1.setLinkUrl(shareBean.getLinkUrl() + "?cookie=" + cookies);
                } else {
                    shareBean1.setLinkUrl(shareBean.getLinkUrl());
                }
                SharePopWindow popWindow = new SharePopWindow(AppAndH5InteractiveAct.this, shareBean1, isSpecialShare, "");
                popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popWindow.setOnDismissListener(() -> popWindow.dismiss());
                // With a visible navigation bar of height h, the popup is lifted by 2h + 40. For
                // example, h = 48 gives 136; with no bar the offset is 0.
                int offHeight = 0;
                if (OsUtils.checkDeviceHasNavigationBar(this) && OsUtils.isNavigationBarVisible(this)) {
                    offHeight = (OsUtils.getCurrentNavigationBarHeight(this) * 2) + 40;
                }
                int[] mPadding = new int[2];
                mLyTop.getLocationOnScreen(mPadding);
                // A negative y offset moves the popup up from its anchor under mLyTop.
                popWindow.showAsDropDown(mLyTop, 0, -offHeight, Gravity.TOP);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AppAndH5InteractiveAct");
        MobclickAgent.onResume(this);
        // The token is pushed only when the user is logged in and the "isLogin" flag is true.
        // getLoginToken resets that flag.
        boolean isLogin = PreferencesUtils.getBoolean("isLogin");
        if (UserConfig.isLogin()) {
            if (isLogin)
                getLoginToken();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onPageStart and onResume calls in onResume, so the analytics page session
        // ends when the screen leaves the foreground.
        MobclickAgent.onPageEnd("AppAndH5InteractiveAct");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key steps back through web history without the delayed reload that the
        // toolbar button schedules. Without history, the default handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {

            mWebview.goBack();//返回上个页面

            return true;

        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending reload, so it can't run against a destroyed WebView.
        mHandler.removeCallbacksAndMessages(null);
    }

    /*账号密码登录*/
    public Map<String, String> setPwdMap(String account, String pwd, String time) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", account);
        map.put("password", pwd);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("act", "login");
        map.put("secret_key", "no");
        map.put("timestamp", time);
        return map;
    }

    /*验证码登录*/
    private Map<String, String> setCodeMap(String account, String code, String time) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", account);
        map.put("cord", code);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("act", "login_corde");
        map.put("secret_key", "no");
        map.put("timestamp", time);
        return map;
    }

    //分享用户专题
    private void shareSpecial() {
        // Uses the same timestamp rule as login. The keys are ordered with SinginUtils.orderByNum
        // before hashing, and the result goes to shareUser.
        String times = Long.valueOf((DateUtils.getTimes() + 5 * 60 * 1000) / 1000).toString();
        String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setShareMap(times)));
        this.shareUser(times, sign);
    }

    /**
     * Fields signed for the special-share count request. The type value matches the one shareUser
     * sends.
     */
    private Map<String, String> setShareMap(String timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "share_count_special");
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }

    //分享
    private void shareUser(String times, String sign) {
        GoodsModle.shareSpecialAndUser("share_count_special", times, sign)
                .subscribe(new BaseSubscriber(this) {
                    @Override
                    public void onSuccess(String string) {

                    }
                });
    }

}
