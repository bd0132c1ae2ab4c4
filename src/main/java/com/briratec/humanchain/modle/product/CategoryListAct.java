/*
 * Shows a paged, sortable list of materials for one category taken from the intent, and opens the
 * detail screen that matches each item's type. Pull-to-refresh and the sort tabs load page 1
 * through getData, and scrolling to the end asks for the next page. The response decides whether
 * rows replace or extend the adapter and whether more pages may follow. mSort and mNextRequestPage
 * are the state shared by the tabs, the refresh listener and load-more. A separate share path
 * fetches share info, tags the link with the user id, shortens it and then opens the share screen.
 */
package com.briratec.humanchain.modle.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.CategoryBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.myvideo.VideoDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.ShareViewAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CategoryListAct extends RxBaseActivity {
    CategoryListAdapter mAdapter;
    /**
     * Sort key sent with every page request; the tabs set it to "", "update", "priceAsc",
     * "priceDesc" or "purchasenum".
     */
    String mSort = "default";
    /**
     * True after a price tap chose ascending order, so the next price tap flips to descending;
     * every other tab resets it, so price starts ascending again.
     */
    boolean mIsPriceAsc = false;
    @BindView(R.id.swiperefersh)
    SmartRefreshLayout mSwipeRefersh;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.top)
    View mView;
    @BindView(R.id.tv_default)
    TextView mTvDefault;
    @BindView(R.id.tv_news)
    TextView mTvNew;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_sell)
    TextView mTvSell;
    @BindView(R.id.btn_price)
    ImageView mBtnPrice;
    /**
     * Views swapped into the adapter's empty slot: notDataView when page 1 returns no rows,
     * errorView after a failed request, loadView while the first page is loading.
     */
    private View notDataView;
    private View errorView;
    private View loadView;
    /**
     * Last share payload, set by setShareData.
     */
    ShareBean shareBean;
    private CategoryBean mCategory;
    private String mCategoryId;

    /**
     * Start this screen through here: initViews reads the "category" extra and dereferences it
     * with no null check. The "isArticle" flag is only stored in the intent by this class.
     */
    public static Intent newIntent(Context context, CategoryBean category, int isArticle) {
        Intent intent = new Intent(context, CategoryListAct.class);
        intent.putExtra("category", category);
        intent.putExtra("isArticle", isArticle);
        return intent;
    }

    /**
     * Page number the next load-more will request. It is reset to 1 on refresh and advanced after
     * each successful response, e.g. 1, page 1 loaded, then 2.
     */
    private int mNextRequestPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_category_new_list;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        mCategory = (CategoryBean) getIntent().getSerializableExtra("category");
        nvSetBarTitle(mCategory.getName());
        // The id is sent to the server as a string, e.g. 12 becomes "12".
        mCategoryId = mCategory.getCategory_id() + "";
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CategoryListAdapter();
        mRecycleView.setAdapter(mAdapter);
        mSwipeRefersh.autoRefresh();
        // A refresh always restarts at page 1 with the current sort key.
        mSwipeRefersh.setOnRefreshListener(refreshlayout -> {
            mNextRequestPage = 1;

            getData(true, 1, 10, mCategoryId, mSort);

        });
        addScrollLisenter(true, mRecycleView);

        // Inflated against the list's parent only to get fitting layout params; false keeps the
        // view detached until the adapter shows it.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView tv_empty_info = notDataView.findViewById(R.id.tv_empty_info);
        tv_empty_info.setText("暂无内容");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        // Tapping the error view retries by triggering a refresh, which runs the listener set
        // above.
        errorView.setOnClickListener(view -> {
            mSwipeRefersh.autoRefresh();
        });
        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecycleView.getParent(), false);
        // Shown while the adapter has no rows, i.e. until the first page arrives.
        mAdapter.setEmptyView(loadView);

        // Load-more requests mNextRequestPage with isFirst false, so rows are appended rather than
        // replaced.
        mAdapter.setOnLoadMoreListener(() -> getData(false, mNextRequestPage, 10, mCategoryId, mSort), mRecycleView);

        // A category value not matched by any branch below is ignored and the tap does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean product = mAdapter.getItem(position);
            if (product.getCategory() == 1) {
                // 跳转图片
                startActivity(PictureDetailsAct.newIntent(this, product, false));
            } else if (product.getCategory() == 4) {
                // 跳转音频
                startActivity(FMDetailsAct.newIntent(this, product, false, ""));
            } else if (product.getCategory() == 9997) {
                // 知识库
                BlogBean blogBean = new BlogBean();
                // The knowledge-base screen takes a BlogBean, so the needed MaterialBean fields
                // are copied across, with audio_id used as the blog id.
                blogBean.setId(product.getAudio_id());
                blogBean.setBlog_image_src(product.getCover_image_src());
                blogBean.setUser_image_src(product.getAuthor_image_src());
                blogBean.setUser_id(product.getUser_id());
                blogBean.setUser_name(product.getAuthor_name());
                blogBean.setTitle(product.getTitle());
                startActivity(ProductDetailsAct.newIntent(this, blogBean));
            } else if (product.getCategory() == 2 || product.getCategory() == 3) {
                // 跳转模板
                startActivity(TemplateDetailsAct.newIntent(this, product));

            } else if (product.getCategory() == 5) {
                // 跳转视频
                startActivity(VideoDetailsAct.newIntent(this, product, ""));
            }
        });
    }


    /**
     * shareBean is set to the bean that was passed in, so the edits below change that same object.
     * An empty subtitle is replaced with a fixed promotional line.
     */
    public void setShareData(MaterialBean item, ShareBean bean) {
        shareBean = bean;
        shareBean.setTitle(bean.getTitle());
        if (TextUtils.isEmpty(bean.getSubTitle())) {
            shareBean.setSubTitle("每天15分钟，吸收一篇优质文章，认识一位知名人物，了解一个新奇知识，发现一段精彩视频");

        } else {
            shareBean.setSubTitle(bean.getSubTitle());

        }
        shareBean.setImagesAddress(bean.getImagesAddress());

        // Appends the sharer's user id and an empty shop_id, e.g. link L becomes L?share_id=<user
        // id>&shop_id=.
        shareBean.setLinkUrl(bean.getLinkUrl() + "?share_id=" + UserConfig.getUserId() + "&shop_id=");

        // The whole link is URL-encoded so it can travel as one value in the shortening request;
        // if encoding throws, the share stops here.
        try {
            String url = URLEncoder.encode(shareBean.getLinkUrl(), "utf-8");
            getShareShortUrl(item, shareBean, url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tab sets the highlight, the sort key and the price arrow, clears the current rows and
     * then reloads page 1.
     */
    @OnClick({R.id.tv_default, R.id.tv_news, R.id.ly_price, R.id.tv_sell})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_default:
                // 综合
                MobclickAgent.onEvent(this, "productCategoryView", "综合");
                mIsPriceAsc = false;
                mTvDefault.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mTvNew.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvPrice.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvSell.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mBtnPrice.setImageResource(R.mipmap.ic_price_normal);
                mSort = "";
                // Old rows are dropped before the reload so results from the previous sort don't
                // mix with the new order.
                mRecycleView.removeAllViews();
                mAdapter.getData().clear();
                mSwipeRefersh.autoRefresh();
                getData(true, 1, 10, mCategoryId, mSort);

                break;
            case R.id.tv_news:
                // 最新
                MobclickAgent.onEvent(this, "productCategoryView", "最新");
                mIsPriceAsc = false;
                mTvDefault.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvNew.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mTvPrice.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvSell.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mBtnPrice.setImageResource(R.mipmap.ic_price_normal);
                mSort = "update";
                mRecycleView.removeAllViews();
                mAdapter.getData().clear();
                mSwipeRefersh.autoRefresh();
                getData(true, 1, 10, mCategoryId, mSort);

                break;
            case R.id.ly_price:
                // 价格
                mTvDefault.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvNew.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvPrice.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mTvSell.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                // Price toggles on each tap: the first tap (or the first after another tab) gives
                // priceAsc with the up arrow, the next gives priceDesc with the down arrow, and so
                // on.
                if (mIsPriceAsc) {
                    MobclickAgent.onEvent(this, "productCategoryView", "价格升序");
                    // 降序
                    mSort = "priceDesc";
                    mIsPriceAsc = false;
                    mBtnPrice.setImageResource(R.mipmap.ic_price_down);
                } else {
                    MobclickAgent.onEvent(this, "productCategoryView", "价格降序");
                    // 升序
                    mSort = "priceAsc";
                    mIsPriceAsc = true;
                    mBtnPrice.setImageResource(R.mipmap.ic_price_up);
                }

                mRecycleView.removeAllViews();
                mAdapter.getData().clear();
                mSwipeRefersh.autoRefresh();
                getData(true, 1, 10, mCategoryId, mSort);
                break;
            case R.id.tv_sell:
                // 销量
                MobclickAgent.onEvent(this, "productCategoryView", "销量");
                mIsPriceAsc = false;

                mTvDefault.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvNew.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvPrice.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvSell.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mBtnPrice.setImageResource(R.mipmap.ic_price_normal);
                mSort = "purchasenum";
                mRecycleView.removeAllViews();
                mAdapter.getData().clear();
                mSwipeRefersh.autoRefresh();
                getData(true, 1, 10, mCategoryId, mSort);
                break;
        }
    }


    /**
     * When isFirst is true the response replaces the adapter data; when false it is appended.
     * pagesize is always 10 here, and the end-of-list checks below compare against that same 10.
     */
    private void getData(boolean isFirst, int page, int pagesize, String category_id, String sort) {
        GoodsModle.categoryBySearch(page, pagesize, category_id, sort).subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String t) {
                SearchBeans jsonObject = new Gson().fromJson(t, SearchBeans.class);
                // Advances on every success, even when the page comes back empty.
                mNextRequestPage++;
                int size;
                // A missing list counts as size 0 so the branches below still run.
                if (jsonObject.getData().getProductorblog() == null) {
                    size = 0;
                } else {
                    size = jsonObject.getData().getProductorblog().size();
                }
                if (isFirst) {
                    if (size == 0) {
                        // Empty first page: the no-data view replaces the loading view before the
                        // empty data is set.
                        mAdapter.setEmptyView(notDataView);
                    }
                    mAdapter.setNewData(jsonObject.getData().getProductorblog());
                } else {
                    if (size > 0) {
                        mAdapter.addData(jsonObject.getData().getProductorblog());
                    }
                }


                // A short page means there is nothing further. A first page with 0 rows hides the
                // footer via loadMoreEnd(true); 1–9 rows on any page show the end footer; a full
                // page of 10 keeps load-more open.
                if (size < 10) {
                    if (isFirst) {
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
                // Stops the refresh spinner in every success case.
                mSwipeRefersh.finishRefresh();
            }

            // On failure the footer switches to its retry state, and the error view shows whenever
            // the list has no rows.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mAdapter.loadMoreFail();
                // 展示出错视图
                mAdapter.setEmptyView(errorView);
                mSwipeRefersh.finishRefresh();

            }

        });
    }

    /**
     * Starts the share path: the fetched ShareBean goes to setShareData, which ends in
     * getShareShortUrl. shareType is sent as a string.
     */
    public void getShareInfo(MaterialBean bean, int shareType) {
        String productId = "" + bean.getAudio_id();
        GoodsModle.getShareInfo(productId, "" + shareType).subscribe(new BeanSubscriber(this) {
            @Override
            public void onSuccess(String t) {
                ShareBean shareBean = new Gson().fromJson(t, ShareBean.class);
                setShareData(bean, shareBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingView();
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    /**
     * url is the encoded long link, while shareBean still holds the unencoded one, which is kept
     * if the shortener returns an empty url.
     */
    public void getShareShortUrl(MaterialBean item, ShareBean shareBean, String url) {
        GoodsModle.getShareShortUrl(url).subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String t) {
                hideLoadingView();
                JsonResult jrs = new Gson().fromJson(t, JsonResult.class);
                String shortUrl;
                // Only code 0 opens the share screen; any other code just hides the loading view.
                if (jrs.getCode() == 0) {
                    shortUrl = jrs.getUrl();
                    if (!TextUtils.isEmpty(shortUrl)) {
                        shareBean.setLinkUrl(shortUrl);
                    }
                    startActivity(ShareViewAct.Companion.newIntent(CategoryListAct.this, shareBean, item));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingView();
            }
        });
    }

}
