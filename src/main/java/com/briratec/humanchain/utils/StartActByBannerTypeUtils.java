/*
 * Opens a screen chosen by a banner's type. toActByType switches on getBanner_type(). Types 1 to 4
 * take their target from the MaterialBean, and type 1 also uses sourceType. Type 12 uses the
 * banner's author fields, and types 20 and 25 use its web URL. Many account screens first record
 * an analytics event and send users who are not logged in to the sign-in screen instead. A type
 * with no matching case opens nothing.
 */
package com.briratec.humanchain.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BannerBean;
import com.briratec.humanchain.entity.CategoryBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.cloud.CloudGoodsAct;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.home.AppAndH5InteractiveAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.AboutUsAct;
import com.briratec.humanchain.modle.mine.set.SetAct;
import com.briratec.humanchain.modle.mine.collection.MyCollectionsAct;
import com.briratec.humanchain.modle.mine.fansi.FansiAndFollowListAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct;
import com.briratec.humanchain.modle.mine.personals.MyEarningsAct;
import com.briratec.humanchain.modle.mine.personals.WorksAndShopProfitAct;
import com.briratec.humanchain.modle.mine.personals.mybuy.MyBuyAct;
import com.briratec.humanchain.modle.mine.personals.mybuy.MyOrderAct;
import com.briratec.humanchain.modle.mine.personals.shequ.CommunityManagementAct;
import com.briratec.humanchain.modle.mine.score.PersonScoreAct;
import com.briratec.humanchain.modle.myvideo.VideoDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.product.CategoryListAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;

/**
 * Des: 轮播图类型跳转
 */
public class StartActByBannerTypeUtils {

    /**
     * 按轮播图类型跳转到对应页面；
     * 20、25：打开H5页面，需带 activity_source 和 web_url
     */
    public static void toActByType(Context context, BannerBean mBannerBean, int sourceType, MaterialBean mMaterialBean) {
        // Only case 1 reads sourceType, and only cases 1 to 4 read mMaterialBean, so it must be
        // non-null for those types. Every other type ignores both arguments.
        switch (mBannerBean.getBanner_type()) {
            case 1:
                // sourceType picks the screen: 1 opens PictureDetailsAct, 2 or 3
                // TemplateDetailsAct, 4 FMDetailsAct, 5 VideoDetailsAct, and 8 or 9997
                // ProductDetailsAct by audio id. Any other value opens nothing.
                if (sourceType == 1) {
                    context.startActivity(PictureDetailsAct.newIntent(context, mMaterialBean, true));
                } else if (sourceType == 2 || sourceType == 3) {
                    context.startActivity(TemplateDetailsAct.newIntent(context, mMaterialBean));
                } else if (sourceType == 4) {
                    context.startActivity(FMDetailsAct.newIntent(context, mMaterialBean, true, ""));
                } else if (sourceType == 5) {
                    context.startActivity(VideoDetailsAct.newIntent(context, mMaterialBean, ""));
                } else if (sourceType == 9997 || sourceType == 8) {
                    // Concatenating "" turns the numeric audio id into the String the intent
                    // takes.
                    context.startActivity(ProductDetailsAct.newIntent(context, mMaterialBean.getAudio_id() + ""));
                }
                break;
            case 2:
                // Cases 2 and 3 build the same CategoryBean from the material's title and audio id
                // with no sub-categories. They differ only in the last argument to
                // CategoryListAct.newIntent, which is 1 here and 0 in case 3.
                CategoryBean seriesBean = new CategoryBean();
                seriesBean.setName(mMaterialBean.getTitle());
                seriesBean.setCategory_id(mMaterialBean.getAudio_id());
                seriesBean.setSub(null);
                context.startActivity(CategoryListAct.newIntent(context, seriesBean, 1));
                break;
            case 3:
                CategoryBean allBean = new CategoryBean();
                allBean.setName(mMaterialBean.getTitle());
                allBean.setCategory_id(mMaterialBean.getAudio_id());
                allBean.setSub(null);
                context.startActivity(CategoryListAct.newIntent(context, allBean, 0));
                break;
            case 4:
                context.startActivity(ProductDetailsAct.newIntent(context, mMaterialBean.getAudio_id() + ""));
                break;
            case 5:
                // Cases 5 to 11, 13 and 14 follow one pattern. They record a Umeng event under the
                // same event id with a per-case label, then open the target when logged in and the
                // sign-in screen otherwise. The event is sent before the login check, so it is
                // counted whether or not the user is logged in.
                MobclickAgent.onEvent(context, "myProfile_2_0", "人人分");
                if (UserConfig.isLogin()) {
                    context.startActivity(PersonScoreAct.Companion.newIntent(context));
                } else {
                    context.startActivity(SignInAct.newIntent(context));
                }
                break;
            case 6:
                MobclickAgent.onEvent(context, "myProfile_2_0", "关注");
                if (UserConfig.isLogin()) {
                    // The boolean is the only difference from case 7, which passes true. Both
                    // cases pass the logged-in user's id.
                    context.startActivity(FansiAndFollowListAct.Companion.newIntent(context, false, UserConfig.getUserId()));
                } else {
                    context.startActivity(SignInAct.newIntent(context));
                }
                break;
            case 7:
                MobclickAgent.onEvent(context, "myProfile_2_0", "粉丝");
                if (UserConfig.isLogin()) {
                    context.startActivity(FansiAndFollowListAct.Companion.newIntent(context, true, UserConfig.getUserId()));
                } else {
                    context.startActivity(SignInAct.newIntent(context));
                }
                break;
            case 8:
                MobclickAgent.onEvent(context, "myProfile_2_0", "提现");
                if (UserConfig.isLogin()) {
                    context.startActivity(MyEarningsAct.newIntent(context));
                } else {
                    context.startActivity(SignInAct.newIntent(context));
                }
                break;
            case 9:
                MobclickAgent.onEvent(context, "myProfile_2_0", "已购商品");
                // The condition is negated here, but the outcome matches the cases above.
                if (!UserConfig.isLogin()) {
                    context.startActivity(SignInAct.newIntent(context));
                } else {
                    context.startActivity(MyBuyAct.newIntent(context));
                }
                break;
            case 10:
                MobclickAgent.onEvent(context, "myProfile_2_0", "我的订单");
                if (!UserConfig.isLogin()) {
                    context.startActivity(SignInAct.newIntent(context));
                } else {
                    context.startActivity(MyOrderAct.newIntent(context));
                }
                break;
            case 11:
                MobclickAgent.onEvent(context, "myProfile_2_0", "我的收藏");
                if (!UserConfig.isLogin()) {
                    context.startActivity(SignInAct.newIntent(context));
                } else {
                    context.startActivity(MyCollectionsAct.Companion.newIntent(context));
                }
                break;
            case 12:
                // Fills the follower-bean shape that PersonalHomePageAct.newIntent takes with the
                // banner's author id, name and image. Unlike the account cases, there is no login
                // check and no analytics event.
                FansiBean.FollowersBean followBean = new FansiBean.FollowersBean();
                FansiBean.FollowersBean.UserBean userBean = new FansiBean.FollowersBean.UserBean();
                userBean.setUser_id(mBannerBean.getAuthor_id());
                userBean.setUser_name(mBannerBean.getAuthor_name());
                userBean.setUser_image_src(mBannerBean.getAuthor_image_src());
                followBean.setUser(userBean);
                //作者主页
                context.startActivity(PersonalHomePageAct.Companion.newIntent(context, followBean));
                break;
            case 13:
                MobclickAgent.onEvent(context, "myProfile_2_0", "店铺收益");
                if (!UserConfig.isLogin()) {
                    context.startActivity(SignInAct.newIntent(context));
                } else {
                    // Passes 0 and two empty strings as the extra intent arguments.
                    context.startActivity(WorksAndShopProfitAct.newIntent(context, 0, "", ""));
                }
                break;
            case 14:
                MobclickAgent.onEvent(context, "myProfile_2_0", "云端商品");
                if (UserConfig.isLogin()) {
                    context.startActivity(CloudGoodsAct.newIntent(context));
                } else {
                    context.startActivity(SignInAct.newIntent(context));
                }
                break;
            case 15:
                // Cases 15 to 17 open CommunityManagementAct with index 0, 1 or 2 and skip the
                // login check.
                context.startActivity(CommunityManagementAct.newIntent(context, 0));
                break;
            case 16:
                context.startActivity(CommunityManagementAct.newIntent(context, 1));
                break;
            case 17:
                context.startActivity(CommunityManagementAct.newIntent(context, 2));
                break;
            case 18:
                //我的--设置
                context.startActivity(SetAct.newIntent(context));
                break;
            case 19:
                //我的--关于我们
                context.startActivity(AboutUsAct.newIntent(context));
                break;
            case 20:
                // Cases 20 and 25 run identical code. A null or empty web URL returns without
                // opening anything. Otherwise the URL and the activity source go to
                // AppAndH5InteractiveAct.
                if (TextUtils.isEmpty(mBannerBean.getWeb_url())) {
                    return;
                }
                context.startActivity(AppAndH5InteractiveAct.newIntent(context, mBannerBean.getWeb_url(), mBannerBean.getActivity_source()));
                break;
            case 25:
                //后台配置H5
                if (TextUtils.isEmpty(mBannerBean.getWeb_url())) {
                    return;
                }
                context.startActivity(AppAndH5InteractiveAct.newIntent(context, mBannerBean.getWeb_url(),  mBannerBean.getActivity_source()));
                break;
        }
    }
}
