/*
 * Shows a user's accumulated team profit above a two-tab pager, with one MyTeamProfitFrag per tab.
 * newIntent packs the amount and the user id as extras, and initViews reads them back, fills the
 * header texts and builds the pager. Each tab's fragment receives its index and the user id. The
 * fragment turns index 0 into role "parent" and index 1 into role "root", so the two tabs list the
 * two distribution levels named in mTitles.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.widget.MyViewPager;

/**
 * 团队收益
 */

public class MyTeamProfitListAct extends RxBaseActivity
        implements OnTabSelectListener, ViewPager.OnPageChangeListener {


    @BindView(R.id.top)
    View mView;

    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;
    FragmentPagerAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    String mUserId;


    /**
     * Tab titles; their count sets the number of pages and the loop bound in setTabSelectIcon.
     */
    String[] mTitles={"一级分销","二级分销"};

    /**
     * The caller passes the amount as a string, which mTvMoney shows as given, and the user id
     * that both fragments receive.
     */
    public static Intent newIntent(Context context, String money,String userId) {
        Intent intent = new Intent(context, MyTeamProfitListAct.class);
        intent.putExtra("money", money);
        intent.putExtra("userId", userId);
        return intent;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // mView is cast to Toolbar, so the view with id top must be a Toolbar in this layout.
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("收益列表");
        String money = getIntent().getStringExtra("money");
        mUserId = getIntent().getStringExtra("userId");
        mTvMoney.setText(money);
        mTvTitle.setText("团队累计收益（元）");
        mTvInfo.setText("");
        addFragment();
    }

    private void addFragment() {
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            // The pager calls this when it first needs a page's fragment; it builds a new fragment
            // with the "position" and "userId" arguments that MyTeamProfitFrag.finishCreateView
            // requires.
            @Override
            public Fragment getItem(int position) {
                MyTeamProfitFrag myVipChargeFrag = MyTeamProfitFrag.newInstance();
                Bundle bundle=new Bundle();
                bundle.putInt("position",position);
                bundle.putString("userId",mUserId);
                myVipChargeFrag.setArguments(bundle);
                return myVipChargeFrag;
            }
        };

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCanScroll(true);
        mTablayout.setViewPager(mViewPager);
        // With two pages, an offscreen limit of 1 keeps the other tab alive, so switching tabs
        // does not tear down its views and reload page 1.
        mViewPager.setOffscreenPageLimit(1);
        mTablayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
        mTablayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        setTabSelectIcon(0);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Bolds the title of the tab at position and sets every other title to normal weight; here it
     * is called once, for tab 0.
     */
    private void setTabSelectIcon(int position) {
        for (int i = 0; i < mTitles.length; i++) {
            if (i == position) {
                mTablayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTablayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_team_profit_list;
    }
}
