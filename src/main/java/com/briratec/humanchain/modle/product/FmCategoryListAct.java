/*
 * Shows a paged list of products for one category passed in through the intent, with tabs that
 * change the server-side sort order. initViews reads the category and attaches an adapter that
 * shows a loading placeholder. The refresh listener then loads page 1, and the adapter's load-more
 * callback fetches mNextRequestPage with the current mSort. getData parses the JSON response,
 * either replacing or appending rows, and treats any page shorter than 10 as the last one. Tapping
 * an item opens a detail screen picked by the material's category code. Sharing chains
 * getShareInfo, setShareData and getShareShortUrl, then opens ShareViewAct.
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
import com.briratec.humanchain.widget.EndLoadMoreView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 分类下 商品列表
 */

public class FmCategoryListAct extends RxBaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.swiperefersh)
    SmartRefreshLayout mSwipeRefersh;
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
     * Sort key sent with each request; the tabs set it to "", "update", "priceAsc", "priceDesc" or
     * "purchasenum", and this initial value is used until a tab is tapped.
     */
    String mSort = "default";
    /**
     * Price tab toggle state: true means the last price request was ascending, so the next tap
     * switches to descending.
     */
    boolean mIsPriceAsc = false;
    private CategoryBean mCategory;//具体分类
    private String mCategoryId;//分类ID
    AllVideoAdapter mAdapter;//适配器
    /**
     * Page number requested by the next load-more; the refresh listener resets it and every
     * successful response increments it.
     */
    private int mNextRequestPage = 1;//下一页


    ShareBean shareBean;
    /**
     * initViews reads "category" back with getSerializableExtra and dereferences it right away, so
     * this extra must always be present.
     */
    public static Intent newIntent(Context context,CategoryBean category,int videoType) {
        Intent intent = new Intent(context,FmCategoryListAct.class);
        intent.putExtra("category",category);
        intent.putExtra("isArticle",videoType);
        return intent;
    }


    /**
     * Empty-view states swapped on the adapter: loadView during the first request, notDataView
     * when a refresh returns no rows, errorView after a failed request.
     */
    private View notDataView;
    private View errorView;
    private View loadView;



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
        // A missing "category" extra makes the next line throw NullPointerException.
        mCategory = (CategoryBean) getIntent().getSerializableExtra("category");
        nvSetBarTitle(mCategory.getName());
        mCategoryId = mCategory.getCategory_id() +"";
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new AllVideoAdapter();
        mRecycleView.setAdapter(mAdapter);
        setRefersh();
        addScrollLisenter(true,mRecycleView);//设置滑动监听
        // Inflating against the RecyclerView's parent with attachToRoot false gives correct layout
        // params without adding the view; the adapter shows it only while the list is empty.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new,(ViewGroup) mRecycleView.getParent(),false);
        TextView tvTitle = notDataView.findViewById(R.id.tv_empty_info);
        tvTitle.setText("暂无内容");
        errorView =  getLayoutInflater().inflate(R.layout.list_loading_error,(ViewGroup) mRecycleView.getParent(),false);
        // Retrying from the error view shows the refresh spinner, whose listener resets
        // mNextRequestPage and reloads page 1 with the current sort.
        errorView.setOnClickListener(v -> {
            mSwipeRefersh.autoRefresh();
        });
        loadView =  getLayoutInflater().inflate(R.layout.app_logo_view,(ViewGroup) mRecycleView.getParent(),false);
        mAdapter.setEmptyView(loadView);
        mAdapter.setLoadMoreView(new EndLoadMoreView());
        // Load-more passes isRefre = false, so the response is appended, and it uses whichever
        // sort the last tab set.
        mAdapter.setOnLoadMoreListener(() -> getData(false,mNextRequestPage,10,mCategoryId,mSort),mRecycleView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean materialBean = mAdapter.getItem(position);
            // Routing by category code: 1 opens the picture screen, 4 the FM screen, 9997 the
            // product detail screen, 2 or 3 the template screen and 5 the video screen; any other
            // code does nothing.
            if (materialBean.getCategory() == 1){
                startActivity(PictureDetailsAct.newIntent(this,materialBean,false));
            }else if (materialBean.getCategory() == 4){
                startActivity(FMDetailsAct.newIntent(this,materialBean,false, ""));
            }else if (materialBean.getCategory() == 9997){
                // ProductDetailsAct takes a BlogBean, so the needed fields are copied across, with
                // the material's audio_id used as the blog id.
                BlogBean bean = new BlogBean();
                bean.setId(materialBean.getAudio_id());
                bean.setBlog_image_src(materialBean.getCover_image_src());
                bean.setUser_image_src(materialBean.getAuthor_image_src());
                bean.setUser_id(materialBean.getUser_id());
                bean.setUser_name(materialBean.getAuthor_name());
                bean.setTitle(materialBean.getTitle());
                startActivity(ProductDetailsAct.newIntent(this,bean));
            }else if (materialBean.getCategory() == 2 || materialBean.getCategory() == 3){
                startActivity(TemplateDetailsAct.newIntent(this,materialBean));
            }else if (materialBean.getCategory() == 5){
                startActivity(VideoDetailsAct.newIntent(this,materialBean,""));
            }
        });

    }

    /**
     * 设置刷新监听
     */
    private void setRefersh() {
        // The first load goes through the refresh listener registered just below, which runs once
        // the refresh reaches its refreshing state.
        mSwipeRefersh.autoRefresh();
        mSwipeRefersh.setOnRefreshListener(refreshLayout -> {
            // Reset before the request so that the increment in onSuccess leaves it at 2 for the
            // first load-more.
            mNextRequestPage = 1;
            getData(true,1,10,mCategoryId,mSort);
        });
    }

    /**
     * Builds the final share data on the ShareBean passed in. An empty subtitle gets the default
     * text, and the link L becomes L?share_id=<current user id>&shop_id=. The whole link is then
     * URL-encoded and sent to the short-link service.
     */
    public void setShareData(MaterialBean materialBean, ShareBean shareBean) {
        this.shareBean = shareBean;
        this.shareBean.setTitle(shareBean.getTitle());
        if (TextUtils.isEmpty(shareBean.getSubTitle())) {
            this.shareBean.setSubTitle("每天15分钟，吸收一篇优质文章，认识一位知名人物，了解一个新奇知识，发现一段精彩视频");
        } else {
            this.shareBean.setSubTitle(shareBean.getSubTitle());
        }
        this.shareBean.setImagesAddress(shareBean.getImagesAddress());
        String shareUrl = shareBean.getLinkUrl() + "?share_id=" + UserConfig.getUserId() + "&shop_id=";
        this.shareBean.setLinkUrl(shareUrl);
        try {
            // The full link is encoded because it travels as a single parameter; the exception
            // branch can only run if UTF-8 is unsupported, which every Java platform rules out.
            String url = URLEncoder.encode(this.shareBean.getLinkUrl(), "utf-8");
            getShareShortUrl(materialBean,this.shareBean,url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    /**
     * Each sort tab highlights itself in blue and greys the others, sets mSort, clears the shown
     * rows and reloads page 1; every tab except price also resets the price icon and toggle.
     */
    @OnClick({R.id.tv_default, R.id.tv_news, R.id.ly_price, R.id.tv_sell})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_default://默认
                MobclickAgent.onEvent(this,"productCategoryView","综合");
                mIsPriceAsc = false;
                mTvDefault.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mTvNew.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvPrice.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvSell.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mBtnPrice.setImageResource(R.mipmap.ic_price_normal);
                // The default tab sends an empty sort key.
                mSort = "";
                // Old rows are dropped before the reload so that results from the previous sort
                // never mix with the new ones.
                mRecycleView.removeAllViews();
                mAdapter.getData().clear();
                // Shows the spinner; its listener also resets mNextRequestPage to 1.
                mSwipeRefersh.autoRefresh();
                getData(true,1,10,mCategoryId,mSort);
                break;
            case R.id.tv_news: //最新
                MobclickAgent.onEvent(this,"productCategoryView","最新");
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
                getData(true,1,10,mCategoryId,mSort);
                break;
            case R.id.ly_price:
                mTvDefault.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvNew.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                mTvPrice.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mTvSell.setTextColor(ColorUtil.getMyColor(this, R.color.color_99));
                // The first tap, or any tap after another tab, sorts ascending and sets the flag;
                // the next tap sorts descending and clears it, so repeated taps alternate.
                if (mIsPriceAsc) {
                    MobclickAgent.onEvent(this,"productCategoryView","价格升序");
                    mSort = "priceDesc";
                    mIsPriceAsc = false;
                    mBtnPrice.setImageResource(R.mipmap.ic_price_down);
                } else {
                    MobclickAgent.onEvent(this,"productCategoryView","价格降序");
                    mSort = "priceAsc";
                    mIsPriceAsc = true;
                    mBtnPrice.setImageResource(R.mipmap.ic_price_up);
                }
                mRecycleView.removeAllViews();
                mAdapter.getData().clear();
                mSwipeRefersh.autoRefresh();
                getData(true,1,10,mCategoryId,mSort);
                break;
            case R.id.tv_sell:
                MobclickAgent.onEvent(this,"productCategoryView","销量");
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
                getData(true,1,10,mCategoryId,mSort);
                break;
        }
    }



    /*获取分类列表数据*/
    private void getData(boolean isRefre, int pageNum, int pageSize, String category, String sort) {
        // Requests one page of the category with the given sort; isRefre decides whether the
        // result replaces the list or is appended to it.
        GoodsModle.categoryBySearch(pageNum,pageSize,category,sort).subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String t) {
                SearchBeans searchBeans = new Gson().fromJson(t,SearchBeans.class);
                // This increments on every success, even when a refresh just loaded page 1; the
                // refresh listener resets it to 1 first, so it then points at 2.
                mNextRequestPage ++;
                int size = 0;
                // A null list from the server is treated the same as an empty page.
                if (searchBeans.getData().getProductorblog() == null){
                    size = 0;
                }else {
                    size = searchBeans.getData().getProductorblog().size();
                }
                if (isRefre){
                    // Switching to notDataView before setNewData makes an empty refresh show the
                    // no-content view instead of the loading logo.
                    if (size == 0){
                        mAdapter.setEmptyView(notDataView);
                    }
                    mAdapter.setNewData(searchBeans.getData().getProductorblog());
                }else {
                    // Load-more appends only non-empty pages, so an empty one adds nothing.
                    if (size>0){
                        mAdapter.addData(searchBeans.getData().getProductorblog());
                    }
                }
                // A page shorter than the page size of 10 ends paging. A refresh with 1 to 9 rows
                // shows the end footer, while an empty refresh hides it with loadMoreEnd(true); a
                // short load-more page shows it. A full page calls loadMoreComplete so that
                // another load-more can run.
                if (size < 10){
                    if (isRefre){
                        if (size > 0 && size <10){
                            mAdapter.loadMoreEnd(false);
                        }else {
                            mAdapter.loadMoreEnd(true);
                        }
                    }else {
                        mAdapter.loadMoreEnd(false);
                    }
                }else {
                    mAdapter.loadMoreComplete();
                }
                // Every success path stops the refresh spinner, including those that loaded
                // nothing.
                mSwipeRefersh.finishRefresh();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Marks load-more as failed and sets errorView, which the adapter shows only while
                // the list is empty; tapping it refreshes again.
                mAdapter.loadMoreFail();
                mAdapter.setEmptyView(errorView);
                mSwipeRefersh.finishRefresh();
            }
        });
    }


    //获取分享信息
    public void getShareInfo(MaterialBean materialBean,int authorId) {
        // Both ids are sent as strings; on success the parsed ShareBean goes on to setShareData,
        // and on failure only a toast is shown.
        GoodsModle.getShareInfo(materialBean.getAudio_id()+"",authorId+"").subscribe(new BeanSubscriber(this) {
            @Override
            public void onSuccess(String result) {
                ShareBean share = new Gson().fromJson(result, ShareBean.class);
                setShareData(materialBean,share);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingView();
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    public void getShareShortUrl(MaterialBean materialBean,ShareBean shareBean,String url) {
        // Only code 0 continues to the share screen; a blank short URL keeps the long link, and
        // any other code closes the loading view without opening anything.
        GoodsModle.getShareShortUrl(url).subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String result) {
                hideLoadingView();
                JsonResult jsonResult = new Gson().fromJson(result,JsonResult.class);
                if (jsonResult.getCode() == 0){
                    String shortUrl = jsonResult.getUrl();
                    if (!TextUtils.isEmpty(shortUrl)) {
                        shareBean.setLinkUrl(shortUrl);
                    }
                    // shareBean here is the object prepared in setShareData, so the share screen
                    // receives the link with share_id appended or its shortened form.
                    startActivity(ShareViewAct.Companion.newIntent(FmCategoryListAct.this,shareBean,materialBean));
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
