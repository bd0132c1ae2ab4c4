/*
 * Loads a shop's header and category tabs into ShopAct and drives its follow button. getData
 * parses the shop-info response, writes the name, introduction, avatar and counts straight into
 * the view's fields, stores the categories and tab titles on the view and calls addFragments. When
 * no user bean is passed, it also records the owner's id and hides the follow button on the user's
 * own shop. If the user is logged in, it then signs a request and calls refershStatus.
 * refershStatus and addFollows both map a response type of 0, 1 or 2 onto the button's text and
 * color.
 */
package com.briratec.humanchain.modle.shop;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.bean.AddFansiBean;
import com.briratec.humanchain.entity.ShopBeans;
import com.briratec.humanchain.entity.UserBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.List;

public class ShopPresenter extends BasePresenter<ShopAct> {

    /**
     * 请求数据信息
     */
    public void getData(String shopId, UserBean userBean) {
        GoodsModle
                .shopInfo(shopId)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String str) {
                        ShopBeans shopBeans = new Gson().fromJson(str, ShopBeans.class);
                        // Only a code of 0 updates the screen; any other code leaves every view
                        // untouched.
                        if (shopBeans.getCode() == 0) {
                            ShopBeans.ShopTop mTop = shopBeans.getData().getTop();
                            getView().setTitles(mTop.getShop_name());
                            getView().mTvShopName.setText(mTop.getShop_name());
                            // TextUtils.isEmpty treats null as empty, so a missing introduction
                            // also shows the default greeting; otherwise the text gets the
                            // introduction prefix.
                            if (TextUtils.isEmpty(mTop.getIntroduction())) {
                                getView().mTvShopDesc.setText("欢迎光临我的小店~~");
                            } else {
                                getView().mTvShopDesc.setText("简介：" + mTop.getIntroduction());
                            }
                            Glide.with(getView()).load(mTop.getShop_image_src())
                                    .transform(new GlideCircleTransforms(getView()))
                                    .into(getView().mImgHead);
                            getView().mTvFansiCount.setText("粉丝 " + mTop.getFollowers_count());
                            getView().mTvGoodsCount.setText("商品 " + mTop.getShop_product_count());
                            List<ShopBeans.Category> category = shopBeans.getData().getCategory();
                            // The raw list is stored on the view even when it is null or empty,
                            // before the titles are built.
                            getView().mCategoryList = category;
                            // With no user bean, the owner id comes from the shop data as a string
                            // and is stored on the view.
                            if (userBean == null) {
                                String userId = String.valueOf(mTop.getShop_user_id());
                                getView().mUserId = userId;
                                getView().setTitle(mTop.getShop_name());
                                getView().mTvShopName.setText(mTop.getShop_name());

                                Glide.with(getView()).load(mTop.getShop_image_src())
                                        .transform(new GlideCircleTransforms(getView()))
                                        .into(getView().mImgHead);
                                // Compares the owner id against UserConfig.getUserId as strings:
                                // the button is hidden on the user's own shop and shown on anyone
                                // else's.
                                if (UserConfig.getUserId().equals(userId)) {
                                    getView().mBtnChangeState.setVisibility(View.GONE);
                                } else {
                                    getView().mBtnChangeState.setVisibility(View.VISIBLE);
                                }

                                if (UserConfig.isLogin()) {
                                    // times adds 300000 to DateUtils.getTimes() and divides by
                                    // 1000, so 1,000,000 gives "1300". The signature comes from
                                    // SinginUtils applied to the map that setMap builds from the
                                    // user id and times, after orderByNum sorts it.
                                    String times = String.valueOf((DateUtils.getTimes() + (5 * 60 * 1000)) / 1000);
                                    String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(getView().setMap(userId, times)));
                                    //查询关注状态
                                    refershStatus(userId, times, sign);
                                }
                            }
                            //加载分类列表
                            if (category != null && category.size() > 0) {
                                //分类id
                                getView().setmCategoryId(category.get(0).getId() + "");
                                // The first category's id becomes the view's starting category,
                                // and the titles line up index for index with the categories. A
                                // null name becomes "", so the array holds no nulls. addFragments
                                // runs only when at least one category exists.
                                getView().mTitles = new String[category.size()];
                                for (int i = 0; i < category.size(); i++) {
                                    if (category.get(i).getName() == null) {
                                        getView().mTitles[i] = "";
                                    } else {
                                        getView().mTitles[i] = category.get(i).getName();
                                    }
                                }
                                //改变ui
                                getView().addFragments();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only runs the base subscriber's error handling; no view
                        // is changed.
                        super.onError(e);
                    }
                });
    }

    /**
     * 查询是否关注
     */
    public void refershStatus(String userId, String times, String sign) {
        // Reads the follow state from the response's top-level type, whereas addFollows reads it
        // from data.
        UserModel.refershButton(userId, times, sign).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String response) {
                AddFansiBean bean = new Gson().fromJson(response, AddFansiBean.class);
                int type = bean.getType();
                if (TextUtils.isEmpty(UserConfig.getUserId())) {
                    if (userId.equals(UserConfig.getUserId())) {
                        getView().mBtnChangeState.setVisibility(View.INVISIBLE);
                    } else {
                        getView().mBtnChangeState.setVisibility(View.VISIBLE);
                    }
                }
                // A type other than 0, 1 or 2 leaves the button's text and color as they were.
                switch (type) {
                    case 0:
                        getView().mBtnChangeState.setText("+ 关注");
                        getView().mBtnChangeState.setTextColor(ColorUtil.getMyColor(getView(), R.color.main_blue));
                        break;
                    case 1:
                        getView().mBtnChangeState.setText("已关注");
                        getView().mBtnChangeState.setTextColor(ColorUtil.getMyColor(getView(), R.color.color_b7));
                        break;
                    case 2:
                        getView().mBtnChangeState.setText("互相关注");
                        getView().mBtnChangeState.setTextColor(ColorUtil.getMyColor(getView(), R.color.color_b7));
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 关注或取消关注
     */
    public void addFollows(String userId, String times, String sign) {
        // The loading view shown here is hidden on each outcome: success, onError and onFail.
        getView().showLoadingView();
        UserModel.addFollows(userId, times, sign)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String response) {
                        getView().hideLoadingView();
                        AddFansiBean bean = new Gson().fromJson(response, AddFansiBean.class);
                        // The new state comes back in data.type: 0 not following, 1 following, 2
                        // mutual. Each sets its own button text and color and shows its own toast.
                        int type = bean.getData().getType();
                        switch (type) {
                            case 0:
                                getView().mBtnChangeState.setText(" + 关注");
                                getView().mBtnChangeState.setTextColor(ColorUtil.getMyColor(getView(), R.color.main_blue));
                                ToastUtils.show(getView(), "已取消关注");
                                break;
                            case 1:
                                getView().mBtnChangeState.setText("已关注");
                                getView().mBtnChangeState.setTextColor(ColorUtil.getMyColor(getView(), R.color.color_b7));
                                ToastUtils.show(getView(), "已关注");
                                break;
                            case 2:
                                getView().mBtnChangeState.setText("互相关注");
                                getView().mBtnChangeState.setTextColor(ColorUtil.getMyColor(getView(), R.color.color_b7));
                                ToastUtils.show(getView(), "已关注");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoadingView();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        getView().hideLoadingView();
                    }
                });
    }
}
