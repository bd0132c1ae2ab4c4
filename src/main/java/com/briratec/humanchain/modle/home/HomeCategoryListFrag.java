/*
 * Shows a paged list of materials for one category, with a banner carousel as the list header.
 * lazyLoad reads the category id and loads page 1. Pull-to-refresh resets the page counter and
 * reloads, and load-more asks for whatever page mNextRequestPage holds. Every request goes through
 * getData. A successful response either replaces or appends the rows, sets the end-of-list state,
 * stops the refresh spinner and rebuilds the banner. Tapping a row or a banner opens a detail
 * screen chosen by the item's category code.
 */
package com.briratec.humanchain.modle.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.entity.BannerBean;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.utils.StartActByBannerTypeUtils;
import com.briratec.humanchain.widget.GlideCircleTransform;

import java.util.List;

public class HomeCategoryListFrag extends RxBaseLazyFragment {
    /**
     * No arguments are set here, but lazyLoad reads "type" from getArguments, so the caller must
     * attach a Bundle before the fragment loads.
     */
    public static HomeCategoryListFrag newInstance() {
        HomeCategoryListFrag fg = new HomeCategoryListFrag();
        return fg;
    }
    @BindView(R.id.my_swiperefersh)
    SmartRefreshLayout mSwipeRefersh;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecyclerview;
    HomeCategoryListAdp mAdapter;
    /**
     * The next page to request. It is reset to 1 on refresh and raised after each successful
     * response, so after a refresh of page 1 it holds 2.
     */
    private int mNextRequestPage = 1;
    /**
     * The adapter's empty view takes one of three forms: loadView before the first response,
     * notDataView after an empty refresh, and errorView after a failed request.
     */
    private View notDataView;
    private View errorView;
    private View loadView;
    View mHeaderView;
    BGABanner mXbanner;
    /**
     * The banners from the latest response; the banner click handler indexes into this list by
     * position.
     */
    List<BannerBean> bannerList;
    /**
     * Stays null until lazyLoad reads it from the arguments; refresh and load-more reuse it.
     */
    String mCategoryId;
    @Override
    public int getLayoutResId() {
        return R.layout.frag_knowledge;
    }
    @Override
    public void finishCreateView(Bundle state) {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HomeCategoryListAdp();
        mRecyclerview.setAdapter(mAdapter);
        // The header is added before any data arrives. addHeaderView also sets mXbanner, which
        // getData dereferences on every success.
        mAdapter.addHeaderView(addHeaderView());
//============================================列表刷新===============================================================================================
        mSwipeRefersh.setOnRefreshListener(refreshlayout -> {
            // The counter is reset before the request, and onSuccess then raises it to 2, so the
            // next load-more asks for page 2.
            mNextRequestPage = 1;
            getData(true, mNextRequestPage, 10,mCategoryId);
        });
//============================================列表刷新===============================================================================================
        isAddScrollLis(mRecyclerview);
        // Inflated against the list's parent without being attached, so the parent's layout params
        // apply while the adapter decides when to show it.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecyclerview.getParent(), false);
        TextView tv_content = notDataView.findViewById(R.id.tv_empty_info);
        tv_content.setText("还没有内容哦~");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecyclerview.getParent(), false);
        // Tapping the error view starts a refresh, whose listener resets the page and reloads page 1.
        errorView.setOnClickListener(view -> {
            mSwipeRefersh.autoRefresh();
        });
        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecyclerview.getParent(), false);
        // Until the first response arrives, the adapter shows loadView whenever the list is empty.
        mAdapter.setEmptyView(loadView);
        mAdapter.setOnLoadMoreListener(() -> {
            // Uses the same page size of 10 as refresh, so the size < 10 end check in onSuccess
            // stays consistent.
            getData(false, mNextRequestPage, 10,mCategoryId);
        }, mRecyclerview);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean item = mAdapter.getItem(position);
            // Code 1 opens the picture screen, codes 2 and 3 open the template screen, code 4
            // opens the FM screen, and code 9997 opens the product screen; any other code does
            // nothing.
            if (item.getCategory() == 1) {
                startActivity(PictureDetailsAct.newIntent(getActivity(), item, false));
            } else if (item.getCategory() == 2 || item.getCategory() == 3) {
                startActivity(TemplateDetailsAct.newIntent(getActivity(), item));
            } else if (item.getCategory() == 4) {
                startActivity(FMDetailsAct.newIntent(getActivity(), item, false, ""));
            } else if (item.getCategory() == 9997) {
                // ProductDetailsAct takes a BlogBean, so the item's fields are copied across, with
                // the audio id used as the blog id.
                BlogBean bean=new BlogBean();
                bean.setId(item.getAudio_id());
                bean.setTitle(item.getTitle());
                bean.setBlog_image_src(item.getCover_image_src());
                bean.setUser_image_src(item.getAuthor_image_src());
                bean.setUser_name(item.getAuthor_name());
                startActivity(ProductDetailsAct.newIntent(getActivity(),bean));
            }
        });

    }
@Override
protected void lazyLoad() {
    // Throws if no arguments were set. If the id is empty, nothing is requested and loadView stays
    // on screen.
    mCategoryId = getArguments().getString("type");
    if(!TextUtils.isEmpty(mCategoryId)) {
        getData(true, 1, 10, mCategoryId);
    }
}
    /**
     * isRefersh chooses between replacing and appending the rows; the mCategoryId parameter
     * shadows the field of the same name.
     */
    private void getData(boolean isRefersh, int pageIndex, int pagerSize, String mCategoryId) {
        GoodsModle.getHomeCategoryList(pageIndex, pagerSize,mCategoryId)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String bean) {
                        SearchBeans resultBean = new Gson().fromJson(bean, SearchBeans.class);
                        // Raised on every success, even when the page came back empty.
                        mNextRequestPage++;
                        int size;
                        // A missing product list counts as zero rows.
                        if (resultBean.getData().getProductorblog() == null) {
                            size = 0;
                        } else {
                            size = resultBean.getData().getProductorblog().size();
                        }
                        if (isRefersh) {
                            if (size == 0) {
                                // The "no content" view is swapped in only on a refresh with no
                                // rows; setNewData then clears any rows already shown.
                                mAdapter.setEmptyView(notDataView);
                            }
                            mAdapter.setNewData(resultBean.getData().getProductorblog());
                        } else {
                            if (size > 0) {
                                mAdapter.addData(resultBean.getData().getProductorblog());
                            }
                        }
                        // Fewer than 10 rows means the last page. A refresh with 4 rows calls
                        // loadMoreEnd(false), which shows the end footer. A refresh with 0 rows
                        // calls loadMoreEnd(true), which hides the footer so only the empty view
                        // shows. A load-more with 4 rows also calls loadMoreEnd(false). A full
                        // page of 10 calls loadMoreComplete, which keeps paging on.
                        if (size < 10) {
                            if (isRefersh) {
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
                        mSwipeRefersh.finishRefresh();
                        //轮播图
                        mXbanner.removeAllViews();
                        bannerList = resultBean.getData().getBanner();
                        if (bannerList != null && bannerList.size() > 0) {
                            mXbanner.setVisibility(View.VISIBLE);
                            mXbanner.setAdapter(new BGABanner.Adapter<ImageView, BannerBean>() {
                                @Override
                                public void fillBannerItem(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                                    BannerBean bannerBean = ((BannerBean) model);
                                    // Each banner image is center-cropped first and then passed
                                    // through GlideCircleTransform.
                                    RequestOptions options1 = new RequestOptions()
                                            .transform(new CenterCrop(), new GlideCircleTransform(getActivity(), 6));
                                    Glide.with(getActivity()).load(bannerBean.getImage_src()).apply(options1).into(itemView);
                                }
                            });
                            mXbanner.setData(bannerList, null);
                        } else {
                            // The carousel is hidden when the response has no banners.
                            mXbanner.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // loadMoreFail lets the footer retry. mNextRequestPage was not raised, so
                        // the retry asks for the same page. errorView shows only while the list is
                        // empty.
                        mAdapter.loadMoreFail();
                        mAdapter.setEmptyView(errorView);
                        mSwipeRefersh.finishRefresh();
                    }
                });
    }

    /**
     * Inflates the header and finds the banner. The click delegate is set once, but it reads
     * bannerList at click time, so it always uses the latest response's banners.
     */
    private View addHeaderView() {
        mHeaderView = getLayoutInflater().inflate(R.layout.layout_category_headerview, (ViewGroup) mRecyclerview.getParent(), false);
        mXbanner = (BGABanner) mHeaderView.findViewById(R.id.bga_banner);
        //==============================================轮播图点击===========================================================================================
        mXbanner.setDelegate((banner, itemView, model, position) -> {
            if (bannerList != null) {
                // Relies on click positions matching the list last passed to setData.
                BannerBean bannerBean = ((BannerBean) bannerList.get(position));
                // Copies the banner into a MaterialBean so that StartActByBannerTypeUtils gets
                // item-shaped data; the license is set to a fixed label.
                MaterialBean t = new MaterialBean();
                t.setAudio_id(bannerBean.getAudio_id());//商品id
                t.setCategory(bannerBean.getCategory()); //素材分类
                t.setAuthor_id(bannerBean.getAuthor_id());
                t.setAuthor_name(bannerBean.getAuthor_name());
                t.setAuthor_image_src(bannerBean.getAuthor_image_src());
                t.setCover_image_src(bannerBean.getImage_src());
                t.setIsPurchased(bannerBean.getIsPurchased());
                t.setMoney(bannerBean.getMoney());
                t.setTitle(bannerBean.getTitle());
                t.setLicense("标准授权");
                //根据轮播图跳转到不同页面
                StartActByBannerTypeUtils.toActByType(getActivity(), bannerBean, bannerBean.getCategory(), t);
           }
        });
        //==============================================轮播图点击===========================================================================================
        return mHeaderView;
    }
}
