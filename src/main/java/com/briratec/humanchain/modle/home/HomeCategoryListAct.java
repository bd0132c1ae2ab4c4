/*
 * Shows one category as a set of tabbed pages, each page a HomeCategoryListFrag. newIntent starts
 * it with a title, a category string and a format. With format 100 it makes no network request and
 * shows one page for the category itself, with the tab row hidden. With any other format it
 * requests the category's child tabs through GoodModle and builds one page per tab, or the same
 * single page if no tabs come back. mTitles and mTypes are filled as parallel arrays before
 * addFragment runs. addFragment builds the pager adapter, connects it to the SlidingTabLayout and
 * bolds the selected tab's title.
 */
package com.briratec.humanchain.modle.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entitys.CategoryTabBean;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.modle.searchs.SearchAct;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.widget.MyViewPager;

import java.util.List;

public class HomeCategoryListAct extends RxBaseActivity implements OnTabSelectListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.nv_tv_title)
    TextView mTitle;

    /**
     * These extra keys must match the ones initViews reads back.
     */
    public static Intent newIntent(Context context, String title,String cattitle, int format) {
        Intent intent = new Intent(context, HomeCategoryListAct.class);
        intent.putExtra("title",title);
        intent.putExtra("category",cattitle);
        intent.putExtra("format",format);

        return intent;
    }

    @Override
    public int getLayoutId() {
        initImmersionBar();
        return R.layout.layout_home_category_list;
    }

    /**
     * Left empty because the toolbar is set up in initViews.
     */
    @Override
    public void initToolBar() {
    }
    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2(mToolbar, android.R.color.white, true);

        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);

        mCategory= getIntent().getStringExtra("category") ;

        // When format is missing it defaults to 4. Only the value 100 is checked, so any other
        // value requests tabs.
        final int format = getIntent().getIntExtra("format", 4);
        if (format==100){
            mLyTab.setVisibility(View.GONE);
            // The tab row is hidden here, so this placeholder title is never shown. The single
            // page's type is the category itself.
            mTitles=new String[]{"name"};
            mTypes = new String[]{mCategory};
            addFragment();
        }else{
            mLyTab.setVisibility(View.VISIBLE);
            getTabData(mCategory);
        }

    }

    @OnClick({R.id.nv_back, R.id.nv_right})
    void onClick(View view){
        switch (view.getId()) {
            case R.id.nv_back:
                finish();
                break;
            case R.id.nv_right:
                // A second quick tap is ignored so the search screen does not open twice.
                if (DoubleClickUtils.isFastClick()) return;
                startActivity(SearchAct.newIntent(this));
                break;
        }
    }

    @BindView(R.id.ly_tab)
    LinearLayout mLyTab;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;

    FragmentPagerAdapter mPagerAdapter;

    String[] mTitles;
    String[] mTypes;
    String mCategory;

    /**
     * If the response code is not 0, the method returns before addFragment, so no pages are built.
     */
    private void getTabData(String categroy) {
        GoodModle.INSTANCE.getTabByPartentId(categroy)
                .subscribe(new BaseSubscriber(this) {
                    @Override
                    public void onSuccess(String bean) {
                        CategoryTabBean categoryTabBean = new Gson().fromJson(bean, CategoryTabBean.class);

                        if (categoryTabBean.getCode() != 0) return;

                        List<CategoryTabBean> data = categoryTabBean.getData();

                        // With no tabs it falls back to the same single hidden-tab page that
                        // format 100 uses.
                        if (data == null || data.size() == 0) {
                            mLyTab.setVisibility(View.GONE);
                            mTitles = new String[]{
                                    "name"
                            };
                            mTypes = new String[]{
                                    mCategory
                            };
                        } else {
                            mLyTab.setVisibility(View.VISIBLE);
                            mTitles = new String[data.size()];
                            mTypes = new String[data.size()];

                            for (int i = 0; i < data.size(); i++) {
                                // A tab with a null title gets an empty title and an empty type,
                                // so both arrays keep the same length and positions line up.
                                if (data.get(i).getTitle() == null) {
                                    mTitles[i] = "";
                                    mTypes[i] = "";
                                } else {
                                    mTitles[i] = data.get(i).getTitle();
                                    mTypes[i] = data.get(i).getType() + "";
                                }
                            }
                        }

                        addFragment();
                    }
                });
    }

    private void addFragment() {
        // getItem creates each page when it is needed and passes the page's position and its type
        // from mTypes. The two arrays must stay in step with each other.
        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
               final HomeCategoryListFrag frag = HomeCategoryListFrag.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("type",mTypes[position]);

                frag.setArguments(bundle);
                return frag;
            }
        };

        // Both branches pass the same width, and only the equal spacing changes. Four tabs or
        // fewer are spread evenly across the row, and five or more are not.
        if (mTitles.length > 4) {
            mTablayout.setTabWidth(-2.0f);
            mTablayout.setTabSpaceEqual(false);
        } else {
            mTablayout.setTabWidth(-2.0f);
            mTablayout.setTabSpaceEqual(true);
        }

        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCanScroll(true);
        // The tab layout is attached only after the pager has its adapter, so it can read the page
        // titles.
        mTablayout.setViewPager(mViewPager);

        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mTablayout.setOnTabSelectListener(this);
        mTablayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        // Bolds tab 0 directly when the pager is first built.
        setTabSelectIcon(0);
    }
    @Override
    public void onTabSelect(int position) {
        setTabSelectIcon(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 设置tab选中
     *
     * @param position
     */
    private void setTabSelectIcon(int position) {
        // Walks every title, bolding the selected one and setting the rest to normal, so exactly
        // one tab title is bold.
        for (int i = 0; i < mTitles.length; i++) {
            if(i==position){
                mTablayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                mTablayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

}
