/*
 * Loads a user's profile for PersonalFragment, shows it in the fragment's views, and merges the
 * same data into the login record kept by UserConfig. getInfo requests the profile by id and
 * parses the JSON into a UserBean. It then sets text and images on the fragment, copies the values
 * into the stored LoginBean, saves it, and sets the crash-report user id. getShopCookie requests a
 * cookie separately and puts it on the in-memory user info when the response code is 0. Both
 * callbacks call getView() only when the response arrives, so they rely on a fragment still being
 * attached at that moment.
 */
package com.briratec.humanchain.modle.mine.personals;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.entity.UserBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.GlideCircleTransforms;

public class PersonalPresenter extends BasePresenter<PersonalFragment> {

    public PersonalPresenter() {
    }

    /**
     * id chooses whose profile is fetched. The subscriber receives the fragment's activity at the
     * moment the request is made.
     */
    public void getInfo(String id) {
        UserModel.getPersonalInfo(id).subscribe(new BeanSubscriber(getView().getActivity()) {
            @Override
            public void onSuccess(String result) {
                // result is expected to be a UserBean JSON object. A malformed body makes Gson
                // throw inside onSuccess, before any view is updated.
                UserBean userBean = new Gson().fromJson(result, UserBean.class);
                // The fragment keeps the whole parsed bean as well as the individual values shown
                // below.
                getView().mUserBean = userBean;
                getView().mImgVip.setVisibility(View.VISIBLE);
                getView().mTvName.setText(userBean.getUser_name());
                getView().mTvTitle.setText(userBean.getUser_name());
                // An empty or null introduction shows a fixed prompt text instead of leaving the
                // line blank.
                if (TextUtils.isEmpty(userBean.getIntroduction())) {
                    getView().mTvIntroduce.setText("简单介绍一下自己吧");
                } else {
                    getView().mTvIntroduce.setText(userBean.getIntroduction());
                }
                // Concatenating with an empty string turns the daily score into its text form; for
                // example, 15 becomes "15".
                getView().mTvTodayScore.setText(userBean.getDaily_score() + "");
                Glide.with(getView().getActivity()).load(userBean.getUser_image_src()).transform(new GlideCircleTransforms(getView().getActivity())).placeholder(R.mipmap.ic_no_login_head).into(getView().mImgHead);
                // A missing image URL shows the placeholder drawable directly. Otherwise the image
                // is loaded with a circular transform and the same placeholder while it loads.
                if (TextUtils.isEmpty(userBean.getUser_image_src())) {
                    getView().mImgHead.setImageResource(R.mipmap.ic_no_login_head);
                } else {
                    Glide.with(getView().getActivity()).load(userBean.getUser_image_src()).transform(new GlideCircleTransforms(getView().getActivity())).placeholder(R.mipmap.ic_no_login_head).into(getView().mImgHead);
                }
                Glide.with(getView()).load(userBean.getVip_image_src()).into(getView().mImgVip);
                getView().mTvProfitMoney.setText(userBean.getUser_total_history_money());
                // mPartentProfit is not displayed here; the parent value is only kept on the
                // fragment.
                getView().mPartentProfit = userBean.getParent();
                getView().mTvAccount.setText(userBean.getRrpoint());
                getView().mTvScore.setText(userBean.getCredits());
                //设置存储用户信息
                LoginBean user = UserConfig.getInstance().getUserInfo();
                // The cached LoginBean is updated field by field rather than replaced, so any
                // value UserBean does not carry keeps its old contents. getUserInfo must return a
                // user here, because the result is used without a null check. saveUser then
                // persists the merged record.
                user.setIntroduction(userBean.getIntroduction());
                user.setUserimage(userBean.getUser_image_src());
                user.setUsername(userBean.getUser_name());
                user.setIsVender(userBean.getIsVender());
                user.setIsVip(userBean.getIsVip());
                user.setCredits(userBean.getCredits());
                user.setCreditsTitle(userBean.getCreditsTitle());
                user.setVipExpired(userBean.getVipExpired());
                user.setIs_shop(userBean.getIs_shop());
                user.setShopId(userBean.getShop_id());
                user.setPhone(userBean.getPhone());
                user.setShare_url(userBean.getShare_url());
                user.setShop_share_url(userBean.getShop_share_url());
                user.setShop_image_src(userBean.getShop_image_src());
                user.setNo_password(userBean.getNo_password());
                user.setRead_time_count(userBean.getRead_time_count());
                user.setLogin_continuity_day(userBean.getLogin_continuity_day());
                user.setPurchase_count(userBean.getPurchase_count());
                user.setRead_count(userBean.getRead_count());
                user.setCollection_count(userBean.getCollection_count());
                user.setUser_read_count(userBean.getUser_read_count());
                user.setScore_info(userBean.getScore_info());
                user.setRrpoint(userBean.getRrpoint());
                user.setVip_image_src(userBean.getVip_image_src());
                user.setUser_total_history_money(userBean.getUser_total_history_money());
                user.setGold(userBean.getGold());
                user.setSex(userBean.getSex());
                user.setBirthday(userBean.getBirthday());
                user.setArea(userBean.getArea());
                user.setDaily_score(userBean.getDaily_score());
                UserConfig.getInstance().saveUser(user);
                //设置bugly
                CrashReport.setUserId(UserConfig.getUserId());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }
        });
    }
    public void getShopCookie(){
        // Parses the response as a JsonResult. Only code 0 stores the cookie; any other code
        // leaves the existing cookie untouched. The value is set on the user object that
        // getUserInfo returns.
        UserModel.friendCookie().subscribe(new BaseSubscriber(getView().getActivity()){
            @Override
            public void onSuccess(String result) {
                JsonResult jsonResult=new Gson().fromJson(result,JsonResult.class);
                if(jsonResult.getCode()==0){
                    UserConfig.getInstance().getUserInfo().setCookie(jsonResult.getCookie());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
