/*
 * Shows a paged list of market materials, a side drawer of categories and a share flow for each
 * item. initViews wires two lists: the drawer grid, filled once by the presenter, and the main
 * list. Pull-to-refresh on the main list asks the presenter for page 1, and load-more asks for
 * mNextRequestPage. The presenter writes its results straight into this activity's package-visible
 * fields: the adapters, the page counter, the empty and error views and the refresh layout.
 * Sharing chains two requests, first the share info and then a short link, and only after both
 * does it open the share screen.
 */
package com.briratec.humanchain.modle.mine.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.CategoryBean;
import com.briratec.humanchain.entity.CategorySectionBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.product.CategoryMaterialSubAdp;
import com.briratec.humanchain.modle.template.ShareViewAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@RequiresPresenter(KnowledgeMarketPresenter.class)
public class KnowledgeMarketAct extends RxBaseActivity<KnowledgeMarketPresenter> {
    @BindView(R.id.my_swiperefersh)
    SmartRefreshLayout mSmartRefersh;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ly_sliding)
    LinearLayout mLySliding;
    @BindView(R.id.id_drawerlayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.my_item_recycleview)
    RecyclerView mItemRecyclerView;
    @BindView(R.id.top)
    View mView;

    /**
     * Builds a plain launch intent with no extras, so the screen starts from the default filter
     * and page below.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, KnowledgeMarketAct.class);
        return intent;
    }

    /**
     * Placeholder shown as the list's empty view until the first response arrives; the presenter
     * then swaps in notDataView or errorView.
     */
    private View loadView;//加载loadview
    View notDataView;//空数据
    View errorView;//错误提示
    KnowledgeMarketAdp mAdapter;
    CategoryMaterialSubAdp mItemAdapter;
    /**
     * Next page to request, starting at 1. Refresh resets it to 1, and the presenter increments it
     * after every successful load, so it is 2 once the first page has arrived.
     */
    int mNextRequestPage = 1;
    /**
     * Category filter sent with every list request. It starts as a comma-separated set of three
     * ids and becomes a single id once a drawer item is picked.
     */
    String mCategoryId = "1,2,3";

    @Override
    public int getLayoutId() {
        return R.layout.layout_knowledge_market;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, R.color.white, true);
        nvSetBarTitle("知识超市");
        nvShowRightImgBar(true,R.mipmap.ic_market);
        // Drawer categories are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mItemRecyclerView.setLayoutManager(gridLayoutManager);
        mItemAdapter = new CategoryMaterialSubAdp();
        mItemRecyclerView.setAdapter(mItemAdapter);


        mAdapter = new KnowledgeMarketAdp();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefersh.autoRefresh();

        // Each refresh restarts from page 1 with a page size of 10, the same size the presenter
        // uses to decide whether more pages exist.
        mSmartRefersh.setOnRefreshListener(refreshLayout -> {
            mNextRequestPage = 1;
            getPresenter().getData(true, mNextRequestPage, 10, mCategoryId);
        });
        addScrollLisenter(true, mRecyclerView);

        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tv_empty_info = notDataView.findViewById(R.id.tv_empty_info);
        tv_empty_info.setText("暂无内容");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the error view shows the refresh spinner, whose listener asks for page 1.
        errorView.setOnClickListener(v -> {
            mSmartRefersh.autoRefresh();
        });
        mAdapter.setEmptyView(loadView);
        // Load-more sends the current page counter, so it relies on the presenter having advanced
        // it after the previous successful load.
        mAdapter.setOnLoadMoreListener(() -> getPresenter().getData(false, mNextRequestPage, 10, mCategoryId), mRecyclerView);

        // 右侧按钮打开分类抽屉
        nvRightImgBarClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(5);
            }
        });

        // Header rows only label a group. Only child rows change the filter, retitle the bar,
        // reload from page 1 and close the drawer.
        mItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategorySectionBean categorySectionBean = mItemAdapter.getItem(position);
            if (!categorySectionBean.isHeader) {
                CategoryBean categoryBean = categorySectionBean.t;
                mCategoryId = String.valueOf(categoryBean.getCategory_id());
                nvSetBarTitle(categoryBean.getName());
                mSmartRefersh.autoRefresh();
                mDrawerLayout.closeDrawers();
            }
        });
        // The license text is set on the bean before it is passed on. Category 1 opens picture
        // details, and 2 or 3 open template details; any other category leaves the tap without
        // effect.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean materialBean = mAdapter.getItem(position);
            materialBean.setLicense("标准授权");
            if (materialBean.getCategory()==1) {
                startActivity(PictureDetailsAct.newIntent(this, materialBean, false));
                return;
            }
            if (materialBean.getCategory()==2||materialBean.getCategory()==3) {
                startActivity(TemplateDetailsAct.newIntent(this, materialBean));
                return;
            }
        });
        mAdapter.setOnShareListener(new KnowledgeMarketAdp.OnShareListener() {
            @Override
            public void onShareClick(MaterialBean bean) {
                // The loading view stays up across both share requests. It is hidden by the
                // short-link request's result or by either error path.
                showLoadingView();
                getShareInfo(bean);
            }
        });
        getPresenter().getMateialItemList();
    }

    /**
     * Last share data built by setShareData; it is overwritten on each share.
     */
    ShareBean shareBean;

    /**
     * 获去分享数据
     */
    public void getShareInfo(MaterialBean item) {
        // Sends the audio id as a string together with the category name. On success it parses the
        // reply and passes it on without hiding the loading view, because the short-link request
        // still follows.
        GoodsModle.getShareInfo(item.getAudio_id() + "", item.getCategoryName()).subscribe(new BeanSubscriber(this) {
            @Override
            public void onSuccess(String result) {
                ShareBean bean = new Gson().fromJson(result, ShareBean.class);
                setShareData(item, bean);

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
     * Opens the share screen only when the response code is 0. A non-empty short link replaces the
     * long one; otherwise the long link stays. Any other code just hides the loading view.
     */
    public void getShareShortUrl(MaterialBean item, ShareBean bean1, String url) {
        GoodsModle.getShareShortUrl(url).subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String result) {
                hideLoadingView();
                JsonResult jsonResult = new Gson().fromJson(result, JsonResult.class);
                if (jsonResult.getCode() == 0) {
                    String shortUrl = jsonResult.getUrl();
                    if (!TextUtils.isEmpty(shortUrl)) {
                        bean1.setLinkUrl(shortUrl);
                    }
                    startActivity(ShareViewAct.Companion.newIntent(KnowledgeMarketAct.this, bean1, item));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingView();
            }
        });
    }

    /**
     * Fills in a default subtitle when the server sends none. It then appends the current user id
     * as share_id, plus an empty shop_id, to the link. Finally it URL-encodes the whole link as
     * UTF-8, so ?, = and & are percent-escaped, and hands it to the short-link request.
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
        String shareConfigUrl = "?share_id=" + UserConfig.getUserId() + "&shop_id=";
        shareBean.setLinkUrl(bean.getLinkUrl() + shareConfigUrl);

        try {
            String url = URLEncoder.encode(shareBean.getLinkUrl(), "utf-8");
            getShareShortUrl(item, shareBean, url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toolbar setup happens in initViews, so nothing is needed here.
     */
    @Override
    public void initToolBar() {
    }


}
