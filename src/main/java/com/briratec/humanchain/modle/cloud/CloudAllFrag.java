/*
 * Shows one category's cloud items as a paged list with swipe refresh and load more, asking for
 * ten items per page. The arguments give the category id and name: when the name is "文章", every
 * request passes type "appblog", and otherwise it passes an empty type. The first page loads in
 * lazyLoad, and refresh and the error view both reload page 1. Load more asks for
 * mNextRequestPage, which getData advances on each success. Tapping an item opens a details screen
 * chosen by the item's category value.
 */
package com.briratec.humanchain.modle.cloud;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.searchs.SearchAdapter;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.utils.NullStringToEmptyAdapterFactory;

/**
 * 功能：全部
 */
public class CloudAllFrag extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    String mShopId;
    SearchAdapter mAdapter;
    private View notDataView;
    private View errorView;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;

    /**
     * Page used by load more. It starts at 1 and is bumped after every successful response, so
     * after a first load of page 1 it holds 2.
     */
    private int mNextRequestPage = 1;

    @BindView(R.id.swiperefersh)
    SwipeRefreshLayout mSwiperefersh;
    String mCategoryName;
    String mCategoryId;


    public static CloudAllFrag newInstance() {
        return new CloudAllFrag();
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The arguments must be set before this runs; a missing Bundle would throw here.
        mCategoryId = getArguments().getString("categoryId");
        mCategoryName = getArguments().getString("name");
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwiperefersh.setOnRefreshListener(this);
        // The spinner shows at once, and getData's success or error callback turns it off.
        mSwiperefersh.setRefreshing(true);
        isAddScrollLis(mRecycleView);
        mShopId = UserConfig.getInstance().getUserInfo().getShopId();
        mAdapter = new SearchAdapter();
        mRecycleView.setAdapter(mAdapter);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);

        TextView msg = notDataView.findViewById(R.id.tv_empty_info);
        msg.setText("店铺暂无商品");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        // Tapping the error view retries page 1 as a refresh, with the same type choice as
        // lazyLoad.
        errorView.setOnClickListener(view -> {
            if ("文章".equals(mCategoryName)) {
                getData(true, mCategoryId, "appblog", 1, 10);
            } else {
                getData(true, mCategoryId, "", 1, 10);
            }
        });

        // The empty view shows while the adapter holds no data; onError later swaps it for
        // errorView.
        mAdapter.setEmptyView(notDataView);
        mAdapter.setOnItemClickListener((adapter, view, position1) -> {
            MaterialBean item = mAdapter.getItem(position1);
            // Every opened item is given this fixed license string before it is passed on.
            item.setLicense("标准授权");
            // Category 1 opens PictureDetailsAct, 9997 is copied into a BlogBean for
            // ProductDetailsAct, 4 opens FMDetailsAct, and 2 or 3 open TemplateDetailsAct. Any
            // other value opens nothing.
            if (item.getCategory() == 1) {
                startActivity(PictureDetailsAct.newIntent(getActivity(), item, false));
            } else if (item.getCategory() == 9997) {
                // The audio id, cover, author fields, play count and comment count are mapped onto
                // the blog's id, images, user fields, view count and comment count.
                BlogBean blogBean = new BlogBean();
                blogBean.setId(item.getAudio_id());
                blogBean.setBlog_image_src(item.getCover_image_src());
                blogBean.setUser_image_src(item.getAuthor_image_src());
                blogBean.setUser_id(item.getAuthor_id());
                blogBean.setUser_name(item.getAuthor_name());
                blogBean.setTitle(item.getTitle());
                blogBean.setView_count(item.getPaly_count());
                blogBean.setComments_count(item.getComments_count());
                startActivity(ProductDetailsAct.newIntent(getActivity(), blogBean));//文章详情
            } else if (item.getCategory() == 4) {
                startActivity(FMDetailsAct.newIntent(getActivity(), item, false, ""));
            } else if (item.getCategory() == 3 || item.getCategory() == 2) {
                startActivity(TemplateDetailsAct.newIntent(getActivity(), item));
            }
        });

        // Load more appends the page held in mNextRequestPage. The second argument ties the
        // listener to this RecyclerView.
        mAdapter.setOnLoadMoreListener(() -> {
            if ("文章".equals(mCategoryName)) {
                getData(false, mCategoryId, "appblog", mNextRequestPage, 10);
            } else {
                getData(false, mCategoryId, "", mNextRequestPage, 10);
            }
        }, mRecycleView);
        // Every tab, the first included, loads through lazyLoad once it is visible.

    }


    /**
     * When isReferter is true the response replaces the list, and when it is false the response is
     * appended. Page and size go straight to cloudByCategory, but the end check below compares
     * against a fixed 10.
     */
    public void getData(boolean isReferter, String categoryId, String type, int page, int size) {
        GoodsModle.cloudByCategory(categoryId, type, page, size)
                .subscribe(new BaseSubscriber(getActivity()) {

                    @Override
                    public void onSuccess(String dataBean) {

                        mSwiperefersh.setRefreshing(false);
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>()).create();
                        // Parsed with a Gson that registers NullStringToEmptyAdapterFactory. A
                        // null data list counts as size 0 below.
                        MaterialBean mMaterialBeans = gson.fromJson(dataBean, MaterialBean.class);
                        mNextRequestPage++;
                        int size = mMaterialBeans.getData() == null ? 0 : mMaterialBeans.getData().size();
                        if (isReferter) {
                            mAdapter.setNewData(mMaterialBeans.getData());
                        } else {
                            if (size > 0)
                                mAdapter.addData(mMaterialBeans.getData());
                        }


                        // Fewer than 10 items ends paging. A refresh returning 4 items ends load
                        // more with the end footer shown. A refresh returning 0 ends it with the
                        // footer hidden, so the empty view shows alone. A load more returning 0 to
                        // 9 ends with the footer shown. Exactly 10 items keeps load more open.
                        if (size < 10) {
                            if (isReferter) {
                                if (size > 0 && size < 10) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        // A failed refresh and a failed load more both land here. The footer
                        // switches to its fail state, and errorView replaces the empty view, so an
                        // empty list now offers a tap to retry.
                        mAdapter.loadMoreFail();
                        mAdapter.setEmptyView(errorView);

                        mSwiperefersh.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        if ("文章".equals(mCategoryName)) {
            getData(true, mCategoryId, "appblog", 1, 10);
        } else {
            getData(true, mCategoryId, "", 1, 10);
        }
    }

    @Override
    public void onRefresh() {

        // The pull spinner closes right away and the page counter resets before page 1 is
        // requested again.
        mSwiperefersh.setRefreshing(false);
        mNextRequestPage = 1;
        if ("文章".equals(mCategoryName)) {
            getData(true, mCategoryId, "appblog", 1, 10);
        } else {
            getData(true, mCategoryId, "", 1, 10);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_all_search;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to MobclickAgent under the same name, paired between
        // onResume and onPause.
        MobclickAgent.onPageStart("CloudAllFrag");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CloudAllFrag");
    }
}
