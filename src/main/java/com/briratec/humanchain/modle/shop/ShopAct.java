/*
 * Shows one user's shop: a header with name and avatar, a follow button, and a tab bar over a
 * ViewPager with one ShopAllFrag per category. initViews reads the shop id and an optional
 * UserBean from the intent. When the bean is present it fills the header and hides the follow
 * button on the user's own shop. If logged in, it also asks the presenter for follow status using
 * a signed timestamp. The presenter then loads the shop data. addFragments needs mTitles and
 * mCategoryList already filled, since this class never assigns them. Swiping a page and tapping a
 * tab run the same steps.
 */
package com.briratec.humanchain.modle.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.ShopBeans;
import com.briratec.humanchain.entity.UserBean;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人店铺
 */
@RequiresPresenter(ShopPresenter.class)
public class ShopAct extends RxBaseActivity<ShopPresenter> implements ViewPager.OnPageChangeListener, OnTabSelectListener {
    @BindView(R.id.btn_guanzhu)
    TextView mBtnChangeState;

    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_desc)
    TextView mTvShopDesc;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_fansi_count)
    TextView mTvFansiCount;
    /**
     * Comes only from the intent extra; it is passed to the presenter and to every category
     * fragment.
     */
    String mShopId;
    /**
     * Set only when a UserBean was passed; otherwise it stays null for the follow request.
     */
    String mUserId;
    /**
     * Must stay index-aligned with mTitles, because getItem reads mCategoryList.get(position) for
     * every position below mTitles.length.
     */
    List<ShopBeans.Category> mCategoryList;
    String[] mTitles;
    private ArrayList<Fragment> mFragments;
    /**
     * Holds the id of the selected tab's category as a string. It stays null until a page or tab
     * is selected.
     */
    private String mCategoryId;

    /**
     * Passing a UserBean lets the header and follow state load at once. The bean travels as a
     * Serializable extra and is read back with getSerializableExtra.
     */
    public static Intent newIntent(Context context, UserBean mBean, String shopId) {
        Intent intent = new Intent(context, ShopAct.class);
        intent.putExtra("mBean", mBean);
        intent.putExtra("shopId", shopId);
        return intent;
    }

    public static Intent newIntent(Context context, String shopId) {
        Intent intent = new Intent(context, ShopAct.class);
        intent.putExtra("shopId", shopId);
        return intent;
    }

    @Override
    public void initToolBar() {
    }

    public String getmCategoryId() {
        return mCategoryId;
    }

    public void setmCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_shops;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        mShopId = getIntent().getStringExtra("shopId");
        UserBean userBean = (UserBean) getIntent().getSerializableExtra("mBean");
        if (userBean != null) {
            nvSetTitle(userBean.getUser_name());
            mUserId = userBean.getUser_id() + "";
            mTvShopName.setText(userBean.getUser_name());
            Glide.with(this).load(userBean.getUser_image_src())
                    .transform(new GlideCircleTransforms(this))
                    .into(mImgHead);
            // The follow button is hidden when the shop belongs to the logged-in user.
            if (UserConfig.getUserId().equals(mUserId)) {
                mBtnChangeState.setVisibility(View.GONE);
            } else {
                mBtnChangeState.setVisibility(View.VISIBLE);
            }
            if (UserConfig.isLogin()) {
                // With times in milliseconds, this is the current time plus five minutes, in
                // seconds. For example, 1,000,000 ms plus 300,000 ms, divided by 1000, gives
                // "1300".
                String timestamp = String.valueOf(((DateUtils.getTimes() + (1000 * 60 * 5))) / 1000);
                String strMD5 = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setMap(mUserId, timestamp)));
                getPresenter().refershStatus(mUserId, timestamp, strMD5);
            }
        }
        // Shop data is requested even without a UserBean, in which case null is passed through.
        getPresenter().getData(mShopId, userBean);
    }


    public void setTitles(String shopName) {
        nvSetTitle(shopName);
    }

    public void addFragments() {
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Both branches set the same tab width. Only equal spacing depends on the count: six or
        // more titles keep their own widths, and one to five share the bar equally.
        if (mTitles.length > 5) {
            mTablayout.setTabWidth(-2);
            mTablayout.setTabSpaceEqual(false);
        } else {
            mTablayout.setTabWidth(-2);
            mTablayout.setTabSpaceEqual(true);
        }

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCanScroll(true);
        // The tab layout builds its titles from the pager's adapter, so the adapter is set on the
        // pager first.
        mTablayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mTablayout.setCurrentTab(0);
        mViewPager.addOnPageChangeListener(this);
        mTablayout.setOnTabSelectListener(this);
        // The offscreen limit equals the number of tabs, so every category fragment stays alive
        // once created.
        mViewPager.setOffscreenPageLimit(mTitles.length);


        // Bolds the first title to match the page shown at start.
        setTabSelectIcon(0);
    }


    @OnClick({R.id.btn_guanzhu})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_guanzhu:
                MobclickAgent.onEvent(ShopAct.this, "otherShopView", "关注TA");
                // A guest is sent to sign-in and no follow request is made.
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                String timestamp = String.valueOf(((DateUtils.getTimes() + (1000 * 60 * 5))) / 1000);
                // The signature covers the same user id and timestamp that are sent with the
                // follow request.
                String strMD5 = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setAddFollowMap(mUserId, timestamp)));
                getPresenter().addFollows(mUserId, timestamp, strMD5);
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        MobclickAgent.onEvent(ShopAct.this, "Shop_2_0", "点击" + mTitles[position].toString());
        // The category id is updated only when the list exists and has entries; the position must
        // also be within the list.
        if (mCategoryList != null && mCategoryList.size() > 0)
            setmCategoryId(mCategoryList.get(position).getId() + "");
        // onTabSelect repeats these exact steps, so a swipe and a tab tap leave the same page,
        // category id and bold title.
        mViewPager.setCurrentItem(position);
        setTabSelectIcon(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        MobclickAgent.onEvent(ShopAct.this, "Shop_2_0", "点击" + mTitles[position].toString());
        if (mCategoryList != null && mCategoryList.size() > 0)
            setmCategoryId(mCategoryList.get(position).getId() + "");
        mViewPager.setCurrentItem(position);
        setTabSelectIcon(position);
    }

    @Override
    public void onTabReselect(int position) {

    }


    /**
     * Walks every title, making the selected index bold and all others normal; for example, select
     * 2 of 4 bolds index 2 and resets indexes 0, 1 and 3.
     */
    private void setTabSelectIcon(int select) {
        for (int i = 0; i < mTitles.length; i++) {
            if (i == select) {
                mTablayout.getTitleView(select).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTablayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        }
    }

    /**
     * Builds the parameters that SinginUtils signs for the follow-status request. setAddFollowMap
     * below produces an identical map for the follow action.
     */
    public Map<String, String> setMap(String mUserId, String timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", mUserId);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }

    public Map<String, String> setAddFollowMap(String userId, String timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }

    /**
     * Page count and titles come from mTitles. Each page is a new ShopAllFrag told its position,
     * the shop id and its category id.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position,
            // so these arguments are set once per page.
            ShopAllFrag fragment = ShopAllFrag.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("shopId", mShopId);
            bundle.putInt("id", mCategoryList.get(position).getId());
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to MobclickAgent; the matching onPause call below closes the measured
        // period.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
