/*
 * Builds a screen with a tab strip over a pager, one page per category fetched from the server.
 * initViews sets the title and calls getData. On a response with code 0 and a non-empty list,
 * getData fills the category list and the parallel title and id arrays. addFragment then builds
 * the pager adapter, links the tabs and registers the listeners. Until then mTitles is null, so
 * everything that reads it runs only from addFragment or from the listeners it registers.
 * mCategoryId holds the selected page's category and is updated on both page and tab selection.
 */
package com.briratec.humanchain.modle.cloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.CategoryBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class CloudGoodsAct extends RxBaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;

    /**
     * Created only in addFragment, after the category data has arrived.
     */
    FragmentPagerAdapter mAdapter;

    /**
     * Parallel arrays indexed by page position: mTitles[i] labels tab i, and mCategoryIds[i] goes
     * to page i.
     */
    String[] mTitles;
    String[] mCategoryIds;

    /**
     * Built from the same response in the same order as the arrays, so a page position also
     * indexes this list.
     */
    List<CategoryBean> mCategoryList;

    private String mCategoryId;
    private ArrayList<Fragment> mFragments;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CloudGoodsAct.class);
        return intent;
    }

    public String getmCategoryId() {
        return mCategoryId;
    }

    public void setmCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_cloud_goods;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        nvSetTitle("云端商品");
        getData();
    }

    /**
     * 一次性加载全部的fragment
     */
    private void addFragment() {
        // Page count and titles come from mTitles. getItem builds a new CloudAllFrag that carries
        // position, name and category id as arguments; position 2, for example, gets mTitles[2]
        // and mCategoryIds[2].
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
                CloudAllFrag fragment = new CloudAllFrag();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("name", mTitles[position]);
                bundle.putString("categoryId", mCategoryIds[position]);
                fragment.setArguments(bundle);
                return fragment;
            }
        };

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCanScroll(true);
        // The tab layout takes its tabs from the pager's adapter, so the adapter has to be set
        // first.
        mTablayout.setViewPager(mViewPager);
        mTablayout.setCurrentTab(0);
        // The limit equals the page count, so each page stays alive once built instead of being
        // rebuilt when the user swipes away from it.
        mViewPager.setOffscreenPageLimit(mTitles.length);      //禁止viewpager关闭预加载

        mViewPager.addOnPageChangeListener(this);
        mTablayout.setOnTabSelectListener(this);

        // Makes the first tab bold to match setCurrentTab(0).
        setTabSelectIcon(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The guard avoids indexing the category list before it has been filled.
        if (mCategoryList != null && mCategoryList.size() > 0) {
            setmCategoryId(mCategoryList.get(position).getCategory_id() + "");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        if (mCategoryList != null && mCategoryList.size() > 0) {
            setmCategoryId(mCategoryList.get(position).getCategory_id() + "");
        }
        setTabSelectIcon(position);
        // Logs an analytics event labelled "点击" plus the tab title; onTabReselect logs the same
        // event.
        MobclickAgent.onEvent(CloudGoodsAct.this, "cloudProducts_2_0", "点击" + mTitles[position].toString());
    }

    @Override
    public void onTabReselect(int position) {
        MobclickAgent.onEvent(CloudGoodsAct.this, "cloudProducts_2_0", "点击" + mTitles[position].toString());
    }

    /**
     * 设置 itme的字体
     */
    private void setTabSelectIcon(int selectPos) {
        // Walks every tab. With 3 tabs and selectPos 1, tab 1 becomes bold and tabs 0 and 2
        // normal.
        for (int i = 0; i < mTitles.length; i++) {
            if (i == selectPos) {
                mTablayout.getTitleView(selectPos).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTablayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    private void getData() {
        GoodsModle.cloudCategory()
                .subscribe(new BaseSubscriber(CloudGoodsAct.this) {
                    @Override
                    public void onSuccess(String data) {
                        CategoryBean categoryBean = new Gson().fromJson(data, CategoryBean.class);
                        // Only code 0 with at least one category builds the pager; any other code,
                        // or an empty list, leaves the screen without tabs.
                        if (categoryBean.getCode() == 0) {
                            List<CategoryBean> dataBeen = categoryBean.getData();

                            if (dataBeen != null && dataBeen.size() > 0) {
                                mCategoryList = dataBeen;
                                // The first page is shown first, so its category becomes the
                                // current one.
                                setmCategoryId(dataBeen.get(0).getCategory_id() + "");
                                mTitles = new String[dataBeen.size()];
                                mCategoryIds = new String[dataBeen.size()];
                                for (int i = 0; i < dataBeen.size(); i++) {
                                    mTitles[i] = dataBeen.get(i).getName();
                                    // Appending "" turns the id into a String.
                                    mCategoryIds[i] = dataBeen.get(i).getCategory_id() + "";
                                }

                                // Has to run after the arrays are filled, because the adapter and
                                // the tab setup read them.
                                addFragment();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base handling runs, and the pager is not built.
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent records this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
