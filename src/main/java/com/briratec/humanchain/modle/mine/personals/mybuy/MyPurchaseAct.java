/*
 * Shows purchased goods in three tabs, with one fragment per tab inside a ViewPager linked to a
 * sliding tab strip. initViews styles the status bar against the toolbar view, sets the title,
 * then builds the pager. The mTitles array drives both the page count and the tab labels, so it
 * must stay the same length as the fragment list.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.widget.MyViewPager;

import java.util.ArrayList;

public class MyPurchaseAct extends RxBaseActivity {


    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.my_view)
    View mView;



    /**
     * Filled once, in addFragment, in the same order as mTitles.
     */
    private ArrayList<Fragment> mFragments;


    public static Intent newIntent(Context context) {
        return new Intent(context, MyPurchaseAct.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fansi_and_follow_view;
    }

    /**
     * Its length is the adapter's page count, and each entry is that page's tab label.
     */
    String[] mTitles = {"课程", "干货", "素材"};

    FragmentPagerAdapter mAdapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("已购商品");
        addFragment();
    }




    private void addFragment() {
        MyBuyFmFrag mBuyFmFrag = MyBuyFmFrag.newInstance();
        MyBuyBlogFrag mBuyBlogFrag = MyBuyBlogFrag.newInstance();
        MyBuyMateialFrag mBuyMateFrag = MyBuyMateialFrag.newInstance();


        // Three fragment instances are created on every call, but they are only added when the
        // list does not exist yet.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(mBuyFmFrag);
            mFragments.add(mBuyBlogFrag);
            mFragments.add(mBuyMateFrag);
        }


        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // Positions come from getCount, so mFragments needs at least as many entries as
                // mTitles.
                return mFragments.get(position);
            }

        };

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCanScroll(true);
        mTablayout.setViewPager(mViewPager);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mTablayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);//设置默认选项


        // Bolds the first tab to match the default page 0 selected above.
        setTabSelectIcon(0);

    }



    /**
     * 选中的 tab 标题加粗，其余恢复常规字体
     *
     * @param index
     */

    private void setTabSelectIcon(int index) {
        // Bolds the tab at index and sets all others to normal, so index must be a valid tab
        // position.
        for (int i = 0; i < mTitles.length; i++) {
            if (i==index) {
                mTablayout.getTitleView(index).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTablayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }


    @Override
    public void initToolBar() {

    }


}
