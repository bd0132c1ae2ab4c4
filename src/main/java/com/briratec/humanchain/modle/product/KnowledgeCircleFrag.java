/*
 * Shows a knowledge tab strip over a swipeable pager with one BlogFragment page per item returned
 * by the home-banner request for id "1016". The response JSON is cached in preferences together
 * with its save time. lazyLoad uses the cache while it is fresh and fetches otherwise, and both
 * paths fill mTitles and mTypes and then call addFragment. The cached path also calls refreshData,
 * which only rewrites the cache, so newer tabs appear on the next load. Tab and page listeners
 * share setTabSelectIcon to keep the selected title bold, and an ImmersionBar styles the status
 * bar around the toolbar.
 */
package com.briratec.humanchain.modle.product;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.entity.HomeFmBean;
import com.briratec.humanchain.entity.HomeHeaderBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.knowledge.BlogFragment;
import com.briratec.humanchain.modle.searchs.SearchAct;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.widget.MyViewPager;

import java.util.List;

public class KnowledgeCircleFrag extends RxBaseLazyFragment implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    public static KnowledgeCircleFrag newInstance() {
        return new KnowledgeCircleFrag();
    }
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;
    /**
     * Built in addFragment; its count and titles read mTitles directly, so the adapter reflects
     * whichever arrays were assigned last.
     */
    FragmentPagerAdapter mAdapter;
    protected ImmersionBar mImmersionBar;

    /**
     * mTitles and mTypes are parallel arrays indexed by tab position, holding the tab label and
     * the type string passed to that tab's BlogFragment; a null title blanks both entries.
     */
    String[] mTitles;
    String[] mTypes;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public int getLayoutResId() {
        return R.layout.frag_knowledge_circle;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // initImmersionBar must run first, because initImmersionBar2 dereferences the
        // mImmersionBar it creates.
        initImmersionBar();
        initImmersionBar2(mToolbar,android.R.color.white,true);
    }


    @OnClick({R.id.ly_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_search:
                // Returns early when isFastClick reports true, so a repeated tap neither logs the
                // event nor starts SearchAct again.
                if (DoubleClickUtils.isFastClick()) return;
                MobclickAgent.onEvent(getActivity(),"homeView_2_0","搜索");
                startActivity(SearchAct.newIntent(getActivity()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    protected void lazyLoad() {
        // With no cached JSON at all, a network load is forced; otherwise the saved time decides.
        if (TextUtils.isEmpty(PreferencesUtils.getString("homefragmentKnowdata"))) {
            getData("1016");
        } else {
            long knowtime = PreferencesUtils.getLong("knowtime", 0);
            // 缓存30分钟有效
            long temptime = knowtime + 1800000L;
            // For example, a save time of 1,000,000 gives a limit of 2,800,000. A current time of
            // 2,800,001 refetches, and anything up to 2,800,000 uses the cache.
            long currTime = DateUtils.getCurrTime();
            if (currTime > temptime) {
                getData("1016");
            } else {
                getLocalData("1016");
            }

        }
    }


    private void getLocalData(String id) {
        String data = PreferencesUtils.getString("homefragmentKnowdata");
        Gson gson = new Gson();
        // The cached JSON is parsed without a guard. When its code is not 0 or its item list is
        // empty, no tabs are built, but the background refresh below still runs.
        HomeFmBean homeFmBean = gson.fromJson(data, HomeFmBean.class);
        if (homeFmBean.getCode() == 0) {
            List<HomeHeaderBean> mouduleItemsList = homeFmBean.getData().getItems();
            mTitles = new String[mouduleItemsList.size()];
            mTypes = new String[mouduleItemsList.size()];
            if (mouduleItemsList.size() > 0) {
                for (int i = 0; i < mouduleItemsList.size(); i++) {
                    if (mouduleItemsList.get(i).getTitle() == null) {
                        mTitles[i] = "";
                        mTypes[i] = "";
                    } else {
                        mTitles[i] = mouduleItemsList.get(i).getTitle();
                        // getType() becomes a string by concatenation; for example, type 3 becomes
                        // "3".
                        mTypes[i] = mouduleItemsList.get(i).getType() + "";
                    }

                }
                addFragment();
            }
        }
        // 刷新数据
        refreshData(id);
    }

    /**
     * The network path, used when the cache is missing or stale. It shows loading, saves the
     * response and its time only when code is 0, and builds the tabs the same way getLocalData
     * does.
     */
    public void getData(String id) {
        showLoadingView();
        GoodsModle.getHomeDataBanner(id).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String message) {
                hideLoadingView();
                Log.e(TAG, "getData -> json = " + message);

                Gson gson = new Gson();
                HomeFmBean homeFmBean = gson.fromJson(message, HomeFmBean.class);
                if (homeFmBean.getCode() == 0) {
                    long currTime = DateUtils.getCurrTime();
                    PreferencesUtils.putLong("knowtime", currTime);
                    PreferencesUtils.putString("homefragmentKnowdata", message);
                    List<HomeHeaderBean> moudulelist = homeFmBean.getData().getItems();
                    mTitles = new String[moudulelist.size()];
                    mTypes = new String[moudulelist.size()];
                    if (moudulelist.size() > 0) {
                        for (int i = 0; i < moudulelist.size(); i++) {
                            if (moudulelist.get(i).getTitle() == null) {
                                mTitles[i] = "";
                                mTypes[i] = "";
                            } else {
                                mTitles[i] = moudulelist.get(i).getTitle();
                                mTypes[i] = moudulelist.get(i).getType() + "";
                            }

                        }
                        addFragment();
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingView();
            }
        });
    }

    public void refreshData(String id){
        // Runs with no loading view and never touches the pager; a successful response only
        // replaces the cache and resets its time for the next lazyLoad.
        GoodsModle.getHomeDataBanner(id).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String message) {
                Log.e(TAG, "refreshData -> json = " + message);
                Gson gson = new Gson();
                HomeFmBean homeFmBean = gson.fromJson(message, HomeFmBean.class);
                if (homeFmBean.getCode() == 0) {
                    long currTime = DateUtils.getCurrTime();
                    PreferencesUtils.putLong("knowtime", currTime);
                    PreferencesUtils.putString("homefragmentKnowdata", message);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Creates a fresh adapter on the child fragment manager. Each page is a new BlogFragment whose
     * arguments carry its position and its mTypes entry.
     */
    private void addFragment() {
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
                BlogFragment blogFragment = BlogFragment.newInstance();
                Bundle arguments = new Bundle();
                arguments.putInt("position", position);
                arguments.putString("type", mTypes[position]);
                blogFragment.setArguments(arguments);
                return blogFragment;
            }
        };
        // Both branches set the same tab width and differ only in spacing: up to four tabs are
        // spaced equally, and five or more are not.
        if (mTitles.length > 4) {
            mTablayout.setTabWidth(-2f);
            mTablayout.setTabSpaceEqual(false);
        } else {
            mTablayout.setTabWidth(-2f);
            mTablayout.setTabSpaceEqual(true);
        }
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCanScroll(true);
        // setViewPager is called after setAdapter so the tab strip can read the page titles from
        // the adapter.
        mTablayout.setViewPager(mViewPager);
        mTablayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
        mTablayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        // Keeps one page on each side of the current page alive in the pager.
        mViewPager.setOffscreenPageLimit(1);
        // Called directly so that the first title is already bold when the tabs first appear.
        setTabSelectIcon(0);
    }

    @Override
    public void onTabSelect(int position) {
        setTabSelectIcon(position);

    }

    @Override
    public void onTabReselect(int position) {
        // Tapping the current tab again sets the pager back to that same position.
        mViewPager.setCurrentItem(position);
    }

    /**
     * Walks every title, making the one at position bold and the rest normal. It needs the tabs
     * built by addFragment, since getTitleView is read for each index.
     */
    private void setTabSelectIcon(int position) {//选中项加粗
        for (int i = 0; i < mTitles.length; i++) {
            if (i == position) {
                TextView tvTitle = mTablayout.getTitleView(position);
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                TextView tvTitle = mTablayout.getTitleView(i);
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page timing covers only the period
        // the fragment is resumed.
        MobclickAgent.onPageStart("KnowledgeCircleFrag");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("KnowledgeCircleFrag");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bold title in step when the page changes by swiping rather than by tapping a
        // tab.
        setTabSelectIcon(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Re-applies the stored bar whenever the fragment becomes visible; the null check
            // covers calls that arrive before finishCreateView has created it.
            if (mImmersionBar != null)
                mImmersionBar.init();//初始化，每一个fragment都要不同的状态栏处理，初始化很重要
        }
    }

    /**
     * 初始化沉浸式
     */
    public void initImmersionBar() {

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 显示当前界面的沉浸式状态栏
     *
     * @param darkMode 状态栏字体与图标颜色，true 为黑色，false 为白色
     */
    public void initImmersionBar2(Toolbar toolbar,int colorId,boolean darkMode) {

        // Uses the bar from initImmersionBar; the toolbar background is then set from the same
        // colour resource as the navigation bar.
        mImmersionBar.titleBar(toolbar)
                .navigationBarColor(colorId) // 设置导航栏颜色
                .init();
        toolbar.setBackgroundColor(getResources().getColor(colorId));
        // On devices without dark-font support, a new bar is applied that passes 0.2 alongside
        // darkMode to statusBarDarkFont.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {//支持深色字体时直接设置
            mImmersionBar.statusBarDarkFont(darkMode).init();
        } else {//不支持深色字体时加一个半透明的状态栏
            ImmersionBar.with(this)
                    .statusBarDarkFont(darkMode, 0.2f)
                    .init();
        }
    }

}
