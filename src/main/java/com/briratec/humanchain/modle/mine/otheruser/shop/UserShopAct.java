/*
 * Shows another user's profile page: name, avatar, introduction, follower and following counts, a
 * follow button and a one-page pager holding that user's picture list. The user arrives serialized
 * in the launching intent under "userBean". initViews fills the header from it at once, then
 * getInfo refreshes the header and shop id from the server, refershStatus (only when logged in)
 * styles the follow button, and addFragment installs the pager. The status and follow requests
 * both send a user id, a timestamp and a sign built from the same three-entry map, and both
 * responses restyle the same button by a type of 0, 1 or 2.
 */
package com.briratec.humanchain.modle.mine.otheruser.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.AddFansiBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.UserBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.mine.fansi.FansiListAct;
import com.briratec.humanchain.modle.mine.follow.FollowListAct;
import com.briratec.humanchain.modle.mine.login.SignInAct;
import com.briratec.humanchain.modle.shop.ShopAct;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtils;
import com.briratec.humanchain.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 其他用户店铺信息
 */

public class UserShopAct extends RxBaseActivity {
    @BindView(R.id.ic_head_img)
    ImageView mImgHead;
    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTvTitle;

    /**
     * Target user read from the intent in initViews; the user ids sent by initViews and by the
     * click handlers all come from here.
     */
    FansiBean.FollowersBean mBean;
    /**
     * Shop id of the shown user, null until getInfo succeeds; tapping the shop entry does nothing
     * while it is null or empty.
     */
    String mShopId;
    @BindView(R.id.btn_guanzhu)
    TextView mBtnChangeState;
    @BindView(R.id.tv_guanzhu_count)
    TextView mTvGuanzhuCount;
    @BindView(R.id.tv_fansi_count)
    TextView mTvFansiCount;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    /**
     * Backing list for MyPagerAdapter; addFragment creates it once with a single PictureFragment,
     * so the adapter reports one page.
     */
    private ArrayList<Fragment> mFragments;

    /**
     * Builds the launch intent; the bean goes in as a Serializable extra under "userBean", the key
     * initViews reads back.
     */
    public static Intent newIntent(Context context, FansiBean.FollowersBean userBean) {
        Intent intent = new Intent(context, UserShopAct.class);
        intent.putExtra("userBean", userBean);
        return intent;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        // Runs as a side effect before the layout id is returned, so it runs whenever the base
        // class asks for the layout.
        initImmersionBar();
        return R.layout.layout_user_shop;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2(mToolbar, android.R.color.white, true);

        // The header is filled from the passed bean straight away so the page shows something
        // before getInfo's response overwrites it.
        mBean = (FansiBean.FollowersBean) getIntent().getSerializableExtra("userBean");
        if (mBean != null) {
            mTvTitle.setText(mBean.getUser().getUser_name());
            if (!TextUtils.isEmpty(mBean.getUser().getIntroduction())) {
                mTvDesc.setText(mBean.getUser().getIntroduction());
            } else {
                // An empty or null introduction falls back to a fixed greeting; getInfo later sets
                // the server value without any such fallback.
                mTvDesc.setText("欢迎光临我的小店~~");
            }
            Glide.with(this).load(mBean.getUser().getUser_image_src()).transform(new GlideCircleTransforms(this)).placeholder
                    (R.mipmap.ic_user_head_default).into(mImgHead);
        }
        // Loads fresh profile data, passing the stored user key as the token.
        getInfo(mBean.getUser().getUser_id() + "", UserConfig.getUserKey());

        //check 用户状态
        if (UserConfig.isLogin()) {
            // The timestamp adds 300000 to DateUtils.getTimes() and integer-divides by 1000, so
            // 1000000 becomes 1300000 / 1000 = 1300; follow requests use the same formula.
            long time = DateUtils.getTimes();
            String times = String.valueOf((time + (1000L * 60L * 5L)) / 1000L);
            String user_id = mBean.getUser().getUser_id() + "";
            // The sign is the setMap result passed through orderByNum and then restuleMD5Str; the
            // request is made only when logged in, so for a visitor the button keeps whatever text
            // it had.
            refershStatus(user_id, times, SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setMap(user_id, times))), UserConfig.getUserKey
                    ());
        }

        // The pager is installed right after the requests start; it does not wait for their
        // responses.
        addFragment(mBean.getUser().getUser_id() + "");
    }

    /**
     * Puts the user id in a PictureFragment's arguments under "userId" and shows that fragment as
     * the only page of mViewPager.
     */
    private void addFragment(String userId) {
        PictureFragment myFragment = PictureFragment.newInstance();
        Bundle arg = new Bundle();
        arg.putString("userId", userId);
        myFragment.setArguments(arg);
        // The fragment joins the list only when the list is new, so a second call would keep the
        // earlier fragment and drop the new one.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(myFragment);
        }
        // A fresh adapter is attached on each call; it reads mFragments when counting pages, so
        // the list must already exist, which the null check ensures.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myPagerAdapter);
        mViewPager.setCanScroll(true);
    }

    /**
     * One handler for the five views wired by the binding class; every branch except back logs a
     * labelled analytics event before acting.
     */
    @OnClick({R.id.img_back, R.id.btn_guanzhu, R.id.ly_guanzhu, R.id.ly_fansi, R.id.ly_to_shop})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_guanzhu:
                MobclickAgent.onEvent(this, "otherShopView", "关注TA");
                // Visitors are sent to sign-in and no follow request is made.
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                long time = DateUtils.getTimes();
                String times = String.valueOf((time + (1000L * 60L * 5L)) / 1000L);
                String user_id = mBean.getUser().getUser_id() + "";
                // Uses the same timestamp and sign scheme as the status check; addFollows serves
                // both following and unfollowing, and its response type decides which happened.
                addFollows(user_id, times, SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setAddFollowMap(user_id, times))), UserConfig.getUserKey
                        ());
                break;
            case R.id.ly_guanzhu:
                MobclickAgent.onEvent(this, "otherShopView", "TA的关注");
                startActivity(FollowListAct.newIntent(this, mBean.getUser().getUser_id() + ""));
                break;
            case R.id.ly_fansi:
                MobclickAgent.onEvent(this, "otherShopView", "TA的粉丝");
                startActivity(FansiListAct.newIntent(this, mBean.getUser().getUser_id() + ""));
                break;
            case R.id.ly_to_shop:
                // Copies the visible profile fields into a UserBean for the shop screen.
                UserBean userBean = new UserBean();
                userBean.setUser_id(mBean.getUser().getUser_id());
                userBean.setUser_name(mBean.getUser().getUser_name());
                userBean.setUser_image_src(mBean.getUser().getUser_image_src());
                userBean.setIntroduction(mBean.getUser().getIntroduction());
                // mShopId is set only by getInfo, so a tap before that response arrives, or for a
                // user without a shop id, does nothing.
                if (!TextUtils.isEmpty(mShopId)) {
                    startActivity(ShopAct.newIntent(this, userBean, mShopId));
                }
                break;
        }
    }

    /**
     * Parameters for the status check: user id, api token and timestamp; setAddFollowMap builds an
     * identical map for the follow request.
     */
    public Map<String, String> setMap(String user_id, String times) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apitoken", "YOUR_API_TOKEN");
        params.put("timestamp", times);
        return params;
    }

    /**
     * Holds the same three entries as setMap and is used only for the follow call.
     */
    public Map<String, String> setAddFollowMap(String user_id, String times) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apitoken", "YOUR_API_TOKEN");
        params.put("timestamp", times);
        return params;
    }

    /**
     * Fetches the user's profile and, on success, overwrites the header from the response,
     * replacing what initViews set from the intent.
     */
    public void getInfo(String user_id, String token) {
        UserModel.getUserInfo(user_id, token).subscribe(new BeanSubscriber(this) {
            @Override
            public void onSuccess(String response) {
                UserBean userBean = new Gson().fromJson(response, UserBean.class);
                // Stored for the shop entry in onClick.
                mShopId = userBean.getShop_id();
                mTvTitle.setText(userBean.getUser_name());
                mTvDesc.setText(userBean.getIntroduction());
                mTvFansiCount.setText(userBean.getFollowers_count() + "");
                mTvGuanzhuCount.setText(userBean.getFollowing_count() + "");
                // No placeholder is given here, unlike the load in initViews.
                Glide.with(UserShopAct.this).load(userBean.getUser_image_src()).transform(new GlideCircleTransforms(UserShopAct.this)).into
                        (mImgHead);

                // The user id is made a string to compare with the stored id; on one's own page
                // the follow button is hidden as GONE and takes no space.
                if ((userBean.getUser_id() + "").equals(UserConfig.getUserId())) {
                    mBtnChangeState.setVisibility(View.GONE);
                } else {
                    mBtnChangeState.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }
        });
    }

    /**
     * 刷新关注按钮状态：0 未关注 1 已关注 2 互相关注
     *
     * @param user_id
     * @param times
     * @param sign
     * @param token
     */
    public void refershStatus(String user_id, String times, String sign, String token) {
        // Asks the server for the follow relation and restyles the button; on error the button is
        // left unchanged.
        UserModel.refershButton(user_id, times, sign, token).subscribe(new BeanSubscriber(this) {
            @Override
            public void onSuccess(String response) {
                AddFansiBean addFansiBean = new Gson().fromJson(response, AddFansiBean.class);
                int type = addFansiBean.getType();
                // This block runs only when the stored user id is null or empty; inside it,
                // visibility depends on whether user_id equals that stored value.
                if (TextUtils.isEmpty(UserConfig.getUserId())) {// 没登录
                    if (user_id.equals(UserConfig.getUserId())) {//是自己
                        mBtnChangeState.setVisibility(View.INVISIBLE);
                    } else {//不是自己
                        mBtnChangeState.setVisibility(View.VISIBLE);
                    }
                }

                // A type other than 0, 1 or 2 leaves the button as it was.
                switch (type) {
                    case 0:
                        mBtnChangeState.setText("+ 关注");
                        mBtnChangeState.setTextColor(ColorUtil.getMyColor(UserShopAct.this, R.color.main_blue));
                        mBtnChangeState.setBackgroundResource(R.drawable.btn_lube_bg_shape);
                        break;
                    case 1:
                        mBtnChangeState.setText("已关注");
                        mBtnChangeState.setTextColor(ColorUtil.getMyColor(UserShopAct.this, R.color.color_b7));
                        mBtnChangeState.setBackgroundResource(R.drawable.button_state_gray_bg_shape);
                        break;
                    case 2:
                        mBtnChangeState.setText("互相关注");
                        mBtnChangeState.setTextColor(ColorUtil.getMyColor(UserShopAct.this, R.color.color_b7));
                        mBtnChangeState.setBackgroundResource(R.drawable.button_state_gray_bg_shape);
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
     * Sends the follow toggle behind a loading view; the response type gives the new relation, so
     * the same button both follows and unfollows.
     */
    public void addFollows(String user_id, String times, String sign, String token) {
        // Success, error and fail each hide this loading view again.
        showLoadingView();
        UserModel.addFollows(user_id, times, sign, token).subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String response) {
                UserShopAct.this.hideLoadingView();
                AddFansiBean addFansiBean = new Gson().fromJson(response, AddFansiBean.class);
                // The type is read from the nested data object here, while refershStatus reads it
                // from the top level of the same bean class.
                int type = addFansiBean.getData().getType();
                switch (type) {
                    case 0:
                        // Type 0 means the relation was removed, hence the cancel toast; this text
                        // has a leading space that refershStatus's version lacks.
                        mBtnChangeState.setText(" + 关注");
                        mBtnChangeState.setTextColor(ColorUtil.getMyColor(UserShopAct.this, R.color.main_blue));
                        mBtnChangeState.setBackgroundResource(R.drawable.btn_lube_bg_shape);
                        ToastUtils.show(UserShopAct.this, "已取消关注");
                        break;
                    case 1:
                        mBtnChangeState.setText("已关注");
                        mBtnChangeState.setTextColor(ColorUtil.getMyColor(UserShopAct.this, R.color.color_b7));
                        mBtnChangeState.setBackgroundResource(R.drawable.button_state_gray_bg_shape);
                        ToastUtils.show(UserShopAct.this, "已关注");
                        break;
                    case 2:
                        mBtnChangeState.setText("互相关注");
                        mBtnChangeState.setTextColor(ColorUtil.getMyColor(UserShopAct.this, R.color.color_b7));
                        mBtnChangeState.setBackgroundResource(R.drawable.button_state_gray_bg_shape);
                        // A mutual follow is reported to the user as followed.
                        ToastUtils.show(UserShopAct.this, "已关注");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UserShopAct.this.hideLoadingView();
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                UserShopAct.this.hideLoadingView();
            }
        });
    }

    /**
     * Serves the fragments in mFragments by position; FragmentPagerAdapter keeps the fragments it
     * creates in the fragment manager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can measure time spent on this
        // page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
