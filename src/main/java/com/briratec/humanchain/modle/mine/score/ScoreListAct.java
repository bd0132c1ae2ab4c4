/*
 * Hosts the score screen: a white immersive toolbar titled "人人分" above a sliding tab bar linked to
 * a pager with two tabs. The first tab holds GetRecordFragment and the second holds
 * UseRecordFragment. MyPagerAdapter reads fragments and titles from two parallel collections by
 * position, and SlidingTabLayout takes its tab labels from the adapter's page titles.
 */
package com.briratec.humanchain.modle.mine.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.widget.MyViewPager;

import java.util.ArrayList;

public class ScoreListAct extends RxBaseActivity implements OnTabSelectListener {

    @BindView(R.id.ly_top)
    View mView;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;
    /**
     * Tab labels in pager order; index i must match mFragments.get(i), since getPageTitle and
     * getItem use the same position.
     */
    private final String[] mTitles = {"获取记录", "使用记录"};
    private ArrayList<Fragment> mFragments;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ScoreListAct.class);
        return intent;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_score_list;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("人人分");
        addFragment();
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }


    private void addFragment() {

        GetRecordFragment getRecordFragment = GetRecordFragment.newInstance();
        UseRecordFragment useRecordFragment = UseRecordFragment.newInstance();
        // The list is built only while it is null; if addFragment ran again, the new fragment
        // instances created above would not be used.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(getRecordFragment);
            mFragments.add(useRecordFragment);
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCanScroll(true);
        mTablayout.setViewPager(mViewPager);
        mTablayout.setOnTabSelectListener(this);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void initToolBar() {
    }

    /**
     * Reads the outer activity's collections directly, so getCount follows mFragments and
     * getPageTitle assumes mTitles is at least as long.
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
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
