/*
 * Shows two tabs titled by mTitles over a pager. initViews styles the toolbar, sets the title and
 * calls addFragment. addFragment builds a FragmentPagerAdapter whose page count and titles come
 * from mTitles; every page is a MyFansiAndFollowingFrag that receives its index as a "position"
 * argument. The tab strip is then linked to the pager, page 0 is selected, and its title is bolded
 * through setTabSelectIcon.
 */
package com.briratec.humanchain.modle.mine.personals.fansi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.widget.MyViewPager;

/**
 * 粉丝/关注
 */
public class MyFansiAndFollowingAct extends RxBaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.my_view)
    View mView;

    FragmentPagerAdapter mAdapter;
    /**
     * Order matters: a title's index is the position argument its page's fragment receives, so
     * reordering titles changes which fragment each tab shows.
     */
    String[] mTitles = {"粉丝", "关注"};

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyFansiAndFollowingAct.class);
        return intent;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_team;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("粉丝/关注");
        addFragment();
    }
    /**
     * 添加子Fragment
     */
    private void addFragment() {
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int i) {
                // The pager asks for a fragment only when it has none for that position; the
                // "position" argument tells the new fragment which of the two pages it is.
                MyFansiAndFollowingFrag mMyInformationFrag = MyFansiAndFollowingFrag.newInstance();
                Bundle args = new Bundle();
                args.putInt("position", i);
                mMyInformationFrag.setArguments(args);
                return mMyInformationFrag;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCanScroll(true);
        // This is linked after setAdapter because the tab strip builds its tabs from the adapter's
        // page titles.
        mTablayout.setViewPager(mViewPager);
        //缓存fragment页数
        mViewPager.setOffscreenPageLimit(1);
        mTablayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        setTabSelectIcon(0);
    }
    /**
     * 选中的标签标题加粗，其余恢复正常
     */
    private void setTabSelectIcon(int pos) {
        for (int i = 0; i < mTitles.length; i++) {
            if (i == pos) {
                // In this branch pos equals i. getTitleView needs a valid tab index, so pos must
                // be below mTitles.length.
                mTablayout.getTitleView(pos).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTablayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
