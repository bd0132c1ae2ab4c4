/*
 * Hosts the tabbed pager of the community management screen. initViews sets up the immersive
 * toolbar and title, then builds the fragment list, connects the pager to the sliding tab strip
 * and moves to the page index passed in the launch intent. Page swipes and tab taps both send the
 * same analytics event labelled with the page's name. onResume and onPause report the activity's
 * lifetime to the analytics agent. The pager shows as many pages as mFragments holds, and each
 * page takes its title from mTitles at the same index.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.widget.MyViewPager;

import java.util.ArrayList;

/*
    社区管理
 */
public class CommunityManagementAct extends RxBaseActivity implements ViewPager.OnPageChangeListener,
        OnTabSelectListener {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.top)
    View mView;

    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;

    /**
     * Tab labels indexed by page position; getPageTitle reads entry i for page i.
     */
    private final String[] mTitles = {
            "节点监控",
            "交易监控"
    };

    /**
     * Created lazily in addFragment and null until then; the pager adapter reads it for both the
     * page count and the page fragments.
     */
    private ArrayList<Fragment> mFragments;

    /**
     * Builds the launch intent; selectPage is the pager index shown first, which initViews reads
     * back with a default of 0.
     */
    public static Intent newIntent(Context context,int selectPage) {
        Intent intent = new Intent(context, CommunityManagementAct.class);
        intent.putExtra("selectPage",selectPage);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_community_management;
    }

    @Override
    public void initToolBar() {

    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // mView, the bound view with id top, is cast to Toolbar for the immersive bar setup.
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("社区管理");
        // Without the extra, the first page is shown.
        addFragment(getIntent().getIntExtra("selectPage",0));
    }

    private void addFragment(int selectPage) {
        // A new fragment is created on every call but added only while the list is still null, so
        // a later call keeps the first instance.
        NodeMonitorFragment mIntelligentContractFrag = NodeMonitorFragment.newInstance();

        if (mFragments == null) {
            mFragments = new ArrayList<>();

            mFragments.add(mIntelligentContractFrag);
        }
        // setViewPager reads the page count and titles from the pager's adapter, so the adapter is
        // set first.
        final MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCanScroll(true);
        mTablayout.setViewPager(mViewPager);
        // selectPage is passed through as is; ViewPager clamps an out-of-range index to the first
        // or last page.
        mViewPager.setCurrentItem(selectPage);
        // Listeners are registered after setCurrentItem, so the initial page sends no analytics
        // event.
        mTablayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 send no event.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this, "communityManager_2_0", "节点监控");
                break;
            case 1:
                MobclickAgent.onEvent(this, "communityManager_2_0", "交易监控");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        // Same mapping as onPageSelected; a tab tap that changes the page also passes through
        // onPageSelected, so both callbacks run for that tap.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this, "communityManager_2_0", "节点监控");
                break;
            case 1:
                MobclickAgent.onEvent(this, "communityManager_2_0", "交易监控");
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {
    }



    /**
     * Reads mFragments for the count and the items; addFragment fills the list before setAdapter,
     * so the list is not null when the pager first asks.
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

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the agent can measure the time this activity is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
