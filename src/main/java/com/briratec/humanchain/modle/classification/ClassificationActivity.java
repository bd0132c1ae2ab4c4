/*
 * Shows a two-level category browser: a left list of top-level categories and a right list of
 * grouped sub-categories, both fetched over the network by the presenter. On start the top-level
 * list is requested. Its success callback reorders the items, selects the first one and at once
 * requests that item's sub-categories, whose callback rebuilds the right list. Tapping a top-level
 * item repeats that second request for its position, and tapping a sub-category opens
 * MoreClassItemAct with that entry's type and title. The swipe layout serves only as a loading
 * spinner, set before each request and cleared in each callback.
 */
package com.briratec.humanchain.modle.classification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.CategoryGradeBean;
import com.briratec.humanchain.entity.CategoryGradeMultiBean;
import com.briratec.humanchain.entity.CategoryMultiBean;
import com.briratec.humanchain.entitys.HomeNewBean;
import com.briratec.humanchain.modle.classification.adapter.ClassificationAdapter;
import com.briratec.humanchain.modle.classification.adapter.ClassificationCategoryAdapter;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * -----------------分类视图-------------------
 */

@RequiresPresenter(ClassificationPresenter.class)
public class ClassificationActivity extends RxBaseActivity<ClassificationPresenter> implements ClassificationCategoryAdapter.OnItemCategoryMultiClickListener {

    @BindView(R.id.rv_category)
    RecyclerView mRvCategory;
    @BindView(R.id.rv_multi_category)
    RecyclerView mRvMultiCategory;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.fl_toolbar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.swiperefersh)
    SwipeRefreshLayout mSwipeRefreshLayout;


    private ClassificationAdapter mClassificationAdapter;
    private ClassificationCategoryAdapter mClassificationCategoryAdapter;

    /**
     * Top-level categories shown in the left list; cleared and refilled in place on each load, and
     * indexed by the position handed back with each sub-category response.
     */
    private List<CategoryGradeBean.DataBean.ItemsBean> mCategoryGradeBeans = new ArrayList<>();
    /**
     * Groups shown in the right list; each holds its own list of sub entries, addressed by
     * (position, childPosition) in onItemMultiClick.
     */
    private List<CategoryMultiBean> mMultiCategoryBeans = new ArrayList<>();

    public static Intent newIntent(Context context) {
        return new Intent(context, ClassificationActivity.class);
    }

    @Override
    public void initToolBar() {
        mTvTitle.setText(R.string.classification);
        mFlBack.setOnClickListener((view) -> {
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        // getLayoutId also starts the immersive status bar, so this side effect runs whenever the
        // layout id is requested.
        initImmersionBar();
        return R.layout.activity_classiftion;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2(mToolbar, android.R.color.white, true);
        // Pull-to-refresh gestures are turned off; the layout is driven only from code, with
        // setRefreshing used as a busy indicator.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setRefreshing(true);
        // The spinner is shown before the request starts and is cleared in the success and error
        // callbacks.
        getPresenter().getHttpClassification();

        mClassificationAdapter = new ClassificationAdapter(R.layout.layout_rv_classification_category, mCategoryGradeBeans);
        mRvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvCategory.setAdapter(mClassificationAdapter);
        mClassificationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selection is reset and the whole list redrawn only when getNewPosition reports
            // false for the tapped row; the sub-category request below is sent either way.
            if (!mClassificationAdapter.getNewPosition(position)) {
                mClassificationAdapter.setNewPosition(position).notifyDataSetChanged();
            }
            // Guards against a tap position past the end of the list, where get would throw
            // IndexOutOfBoundsException.
            if (mCategoryGradeBeans.size() > position) {
                mSwipeRefreshLayout.setRefreshing(true);
                // The type is sent as a string by concatenating it with an empty string; the
                // position travels through the presenter so the response can look up this item's
                // title.
                getPresenter().getHttpClassificationMultiCategory(mCategoryGradeBeans.get(position).getType() + "", position);
            }
        });

        mRvMultiCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mClassificationCategoryAdapter = new ClassificationCategoryAdapter(R.layout.layout_rv_classification_multi_category, mMultiCategoryBeans);
        mClassificationCategoryAdapter.setOnItemCategoryMultiClickListener(this);
        mRvMultiCategory.setAdapter(mClassificationCategoryAdapter);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider_org_name));
        mRvMultiCategory.addItemDecoration(divider);
    }

    public void onClassificationCategorySuccess(CategoryGradeBean bean) {
        mSwipeRefreshLayout.setRefreshing(false);
        // The old list is cleared before the response is checked, so a response with no items
        // leaves the left list empty and ends in the toast below.
        mCategoryGradeBeans.clear();
        if (bean.getData() != null && bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
            // The removal changes the response's own list, so the loop below sees one item fewer;
            // a response with exactly one item yields an empty list.
            bean.getData().getItems().remove(0); //移除第一个
            List<CategoryGradeBean.DataBean.ItemsBean> resultList = new ArrayList<>();
            // Items keep their order except those whose title equals the fixed string, which are
            // inserted at index 0; with matches at indexes 2 and 5, the one from 5 ends up first
            // and the one from 2 second.
            for (int i = 0; i < bean.getData().getItems().size(); i++) {
                if("最近在看".equals(bean.getData().getItems().get(i).getTitle())){
                    resultList.add(0,bean.getData().getItems().get(i));
                }else{
                    resultList.add(bean.getData().getItems().get(i));
                }
            }
            mCategoryGradeBeans.addAll(resultList);
        }
        // The first row is selected to match the sub-category request that is sent next for index
        // 0.
        if (!mClassificationAdapter.getNewPosition(0)) {
            mClassificationAdapter.setNewPosition(0);
        }
        mClassificationAdapter.notifyDataSetChanged();
        if (mCategoryGradeBeans.size() > 0) {
            // The spinner, stopped at the top of this method, is restarted for the follow-up
            // request.
            mSwipeRefreshLayout.setRefreshing(true);
            getPresenter().getHttpClassificationMultiCategory(mCategoryGradeBeans.get(0).getType() + "", 0);
        } else {
            ToastUtil.showShort(R.string.not_available);
        }

    }

    public void onClassificationCategoryError(String error) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtil.showShort(R.string.play_error);
    }

    /**
     * Rebuilds the right list from the sub-category response. Each item with non-empty sub entries
     * becomes one group holding its own fields and children. The first item without sub entries
     * stops the loop: it adds a single group titled with the top-level category at position, whose
     * children are all the response items, read through getName rather than getTitle. Example:
     * items A (with subs), B (none) and C give [group A, flat group of A, B, C].
     */
    public void onClassificationMultiCategorySuccess(CategoryGradeMultiBean bean, int position) {
        mSwipeRefreshLayout.setRefreshing(false);
        mMultiCategoryBeans.clear();
        if (bean.getData() != null && bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
            for (CategoryGradeMultiBean.DataBean.ItemsBean itemsBean : bean.getData().getItems()) {
                CategoryMultiBean categoryMultiBean = new CategoryMultiBean();
                if (itemsBean.getSub() != null && itemsBean.getSub().size() > 0) {
                    categoryMultiBean.setJudge(true);
                    List<CategoryMultiBean.CategorySubBean> categorySubBeans = new ArrayList<>();
                    for (CategoryGradeMultiBean.DataBean.ItemsBean.SubBean subBean : itemsBean.getSub()) {
                        CategoryMultiBean.CategorySubBean categorySubBean = new CategoryMultiBean.CategorySubBean();
                        categorySubBean.setSubTitle(subBean.getTitle());
                        categorySubBean.setSubType(subBean.getType());
                        categorySubBean.setSubImage_src(subBean.getImage_src());
                        categorySubBean.setSubFormat(subBean.getFormat());
                        categorySubBean.setSubIs_article(subBean.getIs_article());
                        categorySubBean.setSubJust_format(subBean.getJust_format());
                        categorySubBeans.add(categorySubBean);
                    }
                    categoryMultiBean.setmCategorySubBean(categorySubBeans);
                }
                if (!categoryMultiBean.isJudge()) {
                    // position must still index mCategoryGradeBeans here; it is the index that was
                    // sent with the request.
                    categoryMultiBean.setTitle(mCategoryGradeBeans.get(position).getTitle());
                    List<CategoryMultiBean.CategorySubBean> categorySubBeans = new ArrayList<>();
                    for (CategoryGradeMultiBean.DataBean.ItemsBean subBean : bean.getData().getItems()) {
                        CategoryMultiBean.CategorySubBean categorySubBean = new CategoryMultiBean.CategorySubBean();
                        categorySubBean.setSubTitle(subBean.getName());
                        categorySubBean.setSubType(subBean.getType());
                        categorySubBean.setSubImage_src(subBean.getImage_src());
                        categorySubBean.setSubFormat(subBean.getFormat());
                        categorySubBean.setSubIs_article(subBean.getIs_article());
                        categorySubBean.setSubJust_format(subBean.getJust_format());
                        categorySubBeans.add(categorySubBean);
                    }
                    categoryMultiBean.setmCategorySubBean(categorySubBeans);
                    mMultiCategoryBeans.add(categoryMultiBean);
                    break;
                } else {
                    categoryMultiBean.setTitle(itemsBean.getTitle());
                    categoryMultiBean.setType(itemsBean.getType());
                    categoryMultiBean.setImage_src(itemsBean.getImage_src());
                    categoryMultiBean.setFormat(itemsBean.getFormat());
                    categoryMultiBean.setIs_article(itemsBean.getIs_article());
                    categoryMultiBean.setJust_format(itemsBean.getJust_format());
                    mMultiCategoryBeans.add(categoryMultiBean);
                }

            }
        }
        // The spinner was already stopped on entry, so an empty result only adds the toast; the
        // adapter is notified in every case.
        if (mMultiCategoryBeans.size() < 1) {
            ToastUtil.showShort(R.string.not_available);
        }
        mClassificationCategoryAdapter.notifyDataSetChanged();
    }

    public void onClassificationMultiCategoryError(String errorMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtil.showShort(R.string.play_error);
    }

    @Override
    public void onItemMultiClick(final View view, int position, int childPosition) {
        // HomeNewBean here only carries the values; the type, turned into a string, and the title
        // are what reach MoreClassItemAct.
        HomeNewBean tempBean = new HomeNewBean();
        // position selects the group and childPosition its sub entry; both index the lists built
        // in onClassificationMultiCategorySuccess.
        CategoryMultiBean.CategorySubBean categorySubBean = mMultiCategoryBeans.get(position).getmCategorySubBean().get(childPosition);
        tempBean.setType(categorySubBean.getSubType());
        tempBean.setFormat(categorySubBean.getSubFormat());
        tempBean.setTitle(categorySubBean.getSubTitle());
        Intent intent = MoreClassItemAct.Companion.newIntent(ClassificationActivity.this, tempBean.getType() + "", tempBean.getTitle());
        startActivity(intent);
    }

}
