/*
 * Shows one shop's resources as a paged, pull-to-refresh list for a single category, and opens the
 * detail screen that matches a tapped item's category. finishCreateView reads the shop id,
 * category id and tab position from the arguments, then wires up the adapter, the empty and error
 * views and the listeners. lazyLoad, pull-to-refresh, a tap on the error view and load-more all
 * fetch through getData. getData's success handler and the load-more listener share
 * mNextRequestPage, and every call uses a page size of 10.
 */
package com.briratec.humanchain.modle.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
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

public class ShopAllFrag extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swiperefersh)
    SwipeRefreshLayout mSwiperefersh;
    String  mShopId;
    @BindView(R.id.recycleview)
    RecyclerView    mRecycleView;
    SearchAdapter   mAdapter;
    private View    errorView;
    String          mCategoryId;
    /**
     * Page that load-more asks for next; getData's success handler raises it after every response,
     * so it is 2 once page 1 has loaded.
     */
    private int     mNextRequestPage = 1;
    private View    notDataView;

    public static ShopAllFrag newInstance() {
        return new ShopAllFrag();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_all_search;
    }

    @Override
    public void finishCreateView(Bundle state) {

        // Bundle.getInt returns 0 for a missing key, so mCategoryId is at worst "0" and never
        // empty, while mShopId stays null if "shopId" is absent.
        int position = getArguments().getInt("position");
        mShopId = getArguments().getString("shopId");
        mCategoryId = getArguments().getInt("id") + "";  //分类id
        isAddScrollLis(mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwiperefersh.setOnRefreshListener(this);
        // The spinner is started before any request; the success and error handlers in getData
        // switch it off.
        mSwiperefersh.setRefreshing(true);
        mAdapter = new SearchAdapter();
        mRecycleView.setAdapter(mAdapter);
        notDataView = getLayoutInflater().inflate(R.layout.layout_top_empty_view,
                (ViewGroup) mRecycleView.getParent(), false);
        TextView tvEmptyInfo = notDataView.findViewById(R.id.tv_empty_info);
        if (position == 0) {
            tvEmptyInfo.setText("该用户还没有配置店铺资源");
        } else {
            tvEmptyInfo.setText("该用户还没有配置该分类资源");
        }
        // Inflated but not attached; onError makes it the adapter's empty view, and tapping it
        // asks for page 1 again as a refresh.
        errorView = getLayoutInflater().inflate(R.layout.list_top_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(v -> {
            mSwiperefersh.setRefreshing(true);
            getData(true, mShopId, mCategoryId, 1, 10);
        });
        mAdapter.setEmptyView(notDataView);

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            MaterialBean materialBean = mAdapter.getItem(i);
            materialBean.setLicense("标准授权");
            // Categories 1, 4, 9997, 2 and 3 each open a detail screen; a tap on an item of any
            // other category does nothing.
            if (materialBean.getCategory() == 1) {
                //图片
                startActivity(PictureDetailsAct.newIntent(getActivity(), materialBean, false, mShopId));
            } else if (materialBean.getCategory() == 4) {
                //音频
                startActivity(FMDetailsAct.newIntent(getActivity(), materialBean, false, mShopId));
            } else if (materialBean.getCategory() == 9997) {
                //产品
                BlogBean blog = new BlogBean();
                // The product screen takes a BlogBean, so one is built from the item's id, cover,
                // author and title fields.
                blog.setId(materialBean.getAudio_id());
                blog.setBlog_image_src(materialBean.getCover_image_src());
                blog.setUser_image_src(materialBean.getAuthor_image_src());
                blog.setUser_id(materialBean.getAudio_id());
                blog.setUser_name(materialBean.getAuthor_name());
                blog.setTitle(materialBean.getTitle());
                startActivity(ProductDetailsAct.newIntent(getActivity(), blog, mShopId));
            } else if (materialBean.getCategory() == 2 || materialBean.getCategory() == 3) {
                startActivity(TemplateDetailsAct.newIntent(getActivity(), materialBean, mShopId));
            }

        });
        // Load-more asks for whatever page mNextRequestPage holds and appends the result, because
        // isRefresh is false.
        mAdapter.setOnLoadMoreListener(() -> getData(false, mShopId, mCategoryId, mNextRequestPage, 10), mRecycleView);
        // Every tab, the first included, loads through lazyLoad once it is visible.

    }


    public void getData(boolean isRefresh, String shopId, String categoryId, int page, int pageSize) {
        GoodsModle
                .searchByCategory(shopId, categoryId, page, pageSize)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String str) {
                        mSwiperefersh.setRefreshing(false);

                        // Parses with NullStringToEmptyAdapterFactory registered; a null data list
                        // counts as size 0 in the checks below.
                        MaterialBean resMaterialBean = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<MaterialBean>()).create().fromJson(str, MaterialBean.class);
                        mNextRequestPage++;
                        int size = resMaterialBean.getData() == null ? 0 : resMaterialBean.getData().size();
                        if (isRefresh) {
                            mAdapter.setNewData(resMaterialBean.getData());
                        } else {
                            if (size > 0) {
                                mAdapter.addData(resMaterialBean.getData());
                            }
                        }
                        // Fewer than 10 items marks the last page. A refresh that returns 10 calls
                        // loadMoreComplete. One that returns 4 calls loadMoreEnd(false), and one
                        // that returns 0 calls loadMoreEnd(true). A load-more that returns 3 or 0
                        // appends what it received and calls loadMoreEnd(false).
                        if (size < 10) {
                            if (isRefresh) {
                                if (size > 0 && size < 10) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    //第一页没有数据时不显示没有更多数据布局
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
                        mAdapter.loadMoreFail();
                        // After a failure the error view becomes the empty view that is shown
                        // while the list has no items.
                        mAdapter.setEmptyView(errorView);
                        mSwiperefersh.setRefreshing(false);
                    }
                });
    }


    @Override
    protected void lazyLoad() {
        // Page 1 is requested only when both ids are non-empty; with a null shop id nothing is
        // fetched.
        if (!TextUtils.isEmpty(mShopId) && !TextUtils.isEmpty(mCategoryId)) {
            getData(true, mShopId, mCategoryId, 1, 10);
        }
    }

    @Override
    public void onRefresh() {
        mSwiperefersh.setRefreshing(false);
        // Resetting to 1 lets the success handler raise it to 2, so the next load-more asks for
        // page 2.
        mNextRequestPage = 1;
        getData(true, mShopId, mCategoryId, 1, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent page start and end are paired under the same name in onResume and onPause.
        MobclickAgent.onPageStart("ShopAllFrag");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShopAllFrag");
    }

}
