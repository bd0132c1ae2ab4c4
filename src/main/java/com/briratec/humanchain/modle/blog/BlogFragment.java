package com.briratec.humanchain.modle.blog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.modle.knowledge.BlogTabFragment;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.widget.MyViewPager;

/**
 * The blog tab: a reading-stats header above one BlogTabFragment page per category, with a
 * category window to jump to a page.
 */
@RequiresPresenter(BlogFragPresenter.class)
public class BlogFragment extends RxBaseLazyFragment<BlogFragPresenter> {

    @BindView(R.id.tv_study_time)
    TextView mTvStudyTime;
    @BindView(R.id.tv_read_blog)
    TextView mTvReadBlog;
    @BindView(R.id.tv_read_day)
    TextView mTvReadDay;
    @BindView(R.id.my_tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.btn_select_category)
    ImageView mBtnSelectImg;

    /**
     * The adapter is kept across window openings, and its highlight is reset from the pager each
     * time the window opens.
     */
    BlogSelectCategoryAdp mSelectAdapter;
    private PopupWindow chooseCategoryWindow;

    public static BlogFragment newInstance() {
        return new BlogFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_blog;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The adapter is created once here, and showCategoryWindow reuses it for every window.
        mSelectAdapter = new BlogSelectCategoryAdp();
    }

    /**
     * Loads the categories (which become the tabs) and the reading stats; only the presenter is
     * called here, since this can run before the views are bound.
     */
    @Override
    protected void lazyLoad() {
        getPresenter().getOccupationData();
        getPresenter().getBlogHeaderData();
    }

    /**
     * One page per title; the page at position i lists the category categoryIds[i], passed to
     * BlogTabFragment as "type", with its index as "position".
     */
    public void addFragment(ArrayList<String> titles, ArrayList<String> categoryIds) {
        // Each call builds a new adapter, so a reload of the categories replaces all pages.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for the
                // position, so the arguments are set once per page.
                BlogTabFragment fragment = BlogTabFragment.Companion.newInstance();
                Bundle bundle = new Bundle();
                // categoryIds must be at least as long as titles, since getCount is taken from
                // titles.
                bundle.putString("type", categoryIds.get(position));
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // The count follows titles, so an empty list leaves the pager with no pages.
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        // Five or more tabs take their own widths and may not fit, so the category button shows.
        if (titles.size() >= 5) {
            mTabLayout.setTabWidth(-2f);
            mTabLayout.setTabSpaceEqual(false);
            mBtnSelectImg.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setTabWidth(-1f);
            mTabLayout.setTabSpaceEqual(true);
            mBtnSelectImg.setVisibility(View.GONE);
        }
        // The adapter must be set before setViewPager, which reads the count and titles from it.
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCanScroll(true);
        mTabLayout.setViewPager(mViewPager);
        // The tab strip and the pager both go back to the first page, also when the categories are
        // reloaded.
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        // One page on each side is kept alive, and pages farther away have their views destroyed
        // and rebuilt when revisited.
        mViewPager.setOffscreenPageLimit(1);
    }

    @OnClick(R.id.btn_select_category)
    public void onClick(View view) {
        switch (view.getId()) {
            //选择分类
            case R.id.btn_select_category:
                showCategoryWindow(mViewPager);
                break;
        }
    }

    /**
     * 加载分类选择窗口: the categories in a grid, the current page highlighted; a tap shows that
     * category's page.
     */
    private void showCategoryWindow(View view) {
        View layout = View.inflate(getActivity(), R.layout.blog_show_category_window, null);
        ImageView backBtn = layout.findViewById(R.id.btn_cancle);
        RecyclerView recyclerView = layout.findViewById(R.id.my_recyclerview);
        TextView tvTitle = layout.findViewById(R.id.tv_title);
        tvTitle.setText("博客分类");
        // The grid shows three categories per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(mSelectAdapter);
        backBtn.setOnClickListener(v -> chooseCategoryWindow.dismiss());
        // Each time the window opens, the highlight follows the page currently showing.
        mSelectAdapter.setNewPos(mViewPager.getCurrentItem());
        mSelectAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (!mSelectAdapter.getNewPos(position)) {
                mSelectAdapter.setNewPos(position).notifyDataSetChanged();
            }
            // The jump and the dismiss happen on any tap, including a tap on the current category.
            mViewPager.setCurrentItem(position);
            chooseCategoryWindow.dismiss();
        });
        // Each click creates a new window. The listeners above refer to chooseCategoryWindow,
        // which is assigned here before the window shows and any tap can happen.
        chooseCategoryWindow = new PopupWindow();
        chooseCategoryWindow.setContentView(layout);
        chooseCategoryWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        chooseCategoryWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window is focusable so the back key and outside touches reach it and close it.
        chooseCategoryWindow.setFocusable(true);
        chooseCategoryWindow.setTouchable(true);
        // A background drawable is needed for the outside-touch dismiss to take effect.
        chooseCategoryWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击其他地方消失
        chooseCategoryWindow.setOutsideTouchable(true);
        // The window is centred over the pager and fills the screen.
        chooseCategoryWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
