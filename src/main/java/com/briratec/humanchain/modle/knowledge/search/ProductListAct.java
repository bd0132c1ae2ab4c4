/*
 * Screen that lists search results for one category and type in a swipe-to-refresh RecyclerView
 * backed by a PictureAdapter. newIntent packs the category, type and title into the intent.
 * initViews reads them back, wires up refresh, load-more, retry and item taps, and then asks
 * ProductListPresenter for page 1 with 10 items. The presenter reads and writes mAdapter,
 * mListSwipeRefresh, mNextRequestPage and errorView directly, so these fields must be set up
 * before any request is made. A tap opens a detail screen chosen by the item's category code, and
 * analytics page tracking starts in onResume and ends in onPause.
 */
package com.briratec.humanchain.modle.knowledge.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.searchs.PictureAdapter;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.mvp.RequiresPresenter;

import java.util.List;

@RequiresPresenter(ProductListPresenter.class)
public class ProductListAct extends RxBaseActivity<ProductListPresenter> implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.list_recyclerview)
    RecyclerView mListRecyclerView;
    @BindView(R.id.list_swiperefresh)
    SwipeRefreshLayout mListSwipeRefresh;
    @BindView(R.id.top)
    View mTop;

    /**
     * The intent keys shared by newIntent and initViews; the type extra uses the literal "type" in
     * both places.
     */
    private static final String ARG_PRO_ID = "proId";
    private static final String ARG_PRO_TITLE = "proTitle";

    private String category;
    /**
     * The page that load-more asks for next. A refresh resets it to 1, and the presenter adds one
     * after each successful response, so after the first load it is 2.
     */
    int mNextRequestPage  = 1;
    PictureAdapter mAdapter;
    private String mTitle;
    String mType;

    /**
     * The presenter installs this view as the adapter's empty view when a request fails; tapping
     * it retries.
     */
    View errorView;


    public static Intent newIntent(Context context, String category,String type, String proTitle) {
        Intent intent = new Intent(context, ProductListAct.class);
        intent.putExtra(ARG_PRO_ID, category);
        intent.putExtra("type",type);
        intent.putExtra(ARG_PRO_TITLE, proTitle);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycleview;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTop.setVisibility(View.VISIBLE);
        // mTop is cast to Toolbar, so the layout's top view has to be a Toolbar or this throws
        // ClassCastException.
        initImmersionBar2((Toolbar) mTop,R.color.white,true);

        category = getIntent().getStringExtra(ARG_PRO_ID);
        mTitle = getIntent().getStringExtra(ARG_PRO_TITLE);
        mType = getIntent().getStringExtra("type");

        nvSetBarTitle(mTitle);//设置标题

        addScrollLisenter(true, mListRecyclerView);
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//内容超出，不显示蓝色边框
        mAdapter = new PictureAdapter();
        mListRecyclerView.setAdapter(mAdapter);
        mListSwipeRefresh.setOnRefreshListener(this);
        // Shows the spinner before the first request; the presenter turns it off on success or on
        // error.
        mListSwipeRefresh.setRefreshing(true);
        //设置错误布局
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mListRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> {
            mListSwipeRefresh.setRefreshing(true);
            // Retry reloads page 1 as a refresh, so the returned data replaces the adapter
            // contents.
            getPresenter().getData(true,1,10,category,mType);
        });
        // Load-more passes false for refresh, so the presenter appends the results, and it
        // requests the page stored in mNextRequestPage.
        mAdapter.setOnLoadMoreListener(() -> getPresenter().getData(false,mNextRequestPage,10,category,mType), mListRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean materialBean = mAdapter.getItem(position);
            // Only codes 1, 4, 9997, 2 and 3 open a screen; a tap on an item with any other
            // category code does nothing.
            if (materialBean.getCategory()==1){//图片
                startActivity(PictureDetailsAct.newIntent(this,materialBean, false));
            }else if (materialBean.getCategory()==4){//音频
                startActivity(FMDetailsAct.newIntent(this, materialBean, false, ""));
            }else if (materialBean.getCategory()==9997){ //职时圈
                // Builds a BlogBean from the material fields, using the audio id as the blog id;
                // only the six fields set here are filled in.
                BlogBean data = new BlogBean();
                data.setId(materialBean.getAudio_id());
                data.setBlog_image_src(materialBean.getCover_image_src());
                data.setUser_image_src(materialBean.getAuthor_image_src());
                data.setUser_id(materialBean.getUser_id());
                data.setUser_name(materialBean.getAuthor_name());
                data.setTitle(materialBean.getTitle());

                startActivity(ProductDetailsAct.newIntent(this, data));
            }else if (materialBean.getCategory()==2 || materialBean.getCategory()==3){
                startActivity(TemplateDetailsAct.newIntent(this, materialBean));
            }

        });



        getPresenter().getData(true,1,10,category,mType);


    }

    public void updateProUi(List<BlogBean> list) {

    }

    @Override
    public void onRefresh() {
        // Resets paging so that a successful page-1 response moves the counter back to 2.
        mNextRequestPage = 1;
        // Hides the pull spinner at once; the presenter sets it to false again when the response
        // arrives.
        mListSwipeRefresh.setRefreshing(false);
        getPresenter().getData(true,1,10,category,mType);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ProductListAct"); //统计页面
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProductListAct"); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);

    }
}
