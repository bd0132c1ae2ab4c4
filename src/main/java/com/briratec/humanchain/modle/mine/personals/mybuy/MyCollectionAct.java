/*
 * Shows the user's collected works as a paged list with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped item. initViews sets up the list and its empty and error views, then
 * requests page 1. getData fetches a page through UserModel.personalInfo with the "enshrine" type
 * and either replaces or appends adapter data. mNextRequestPage is shared by the load-more
 * listener and getData's success callback, which advances it after every successful response.
 * onRefresh resets it to 1 before asking for page 1 again.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MyShopBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;

/**
 * <pre>
 *     desc  : 我的收藏
 * </pre>
 */
public class MyCollectionAct extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by MyCollectionAct_ViewBinding from the ids in these annotations.
     */
    @BindView(R.id.my_refershlayout)
    SwipeRefreshLayout mRefershLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    /**
     * initViews casts this to Toolbar, so the R.id.top view must be a Toolbar.
     */
    @BindView(R.id.top)
    View mView;
    MyCollectionAdp mAdapter;
    //列表为空时的样式
    private View notDataView;
    //列表加载错误的样式
    private View errorView;

    /**
     * Page that the next load-more asks for. It starts at 1 and each successful getData adds 1, so
     * after page 1 loads it is 2 and the next load-more asks for page 2.
     */
    private int mNextRequestPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_buy;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * 创建一个跳转进来的intent
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyCollectionAct.class);
        return intent;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("我的收藏");
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRefershLayout.setOnRefreshListener(this);
        // The spinner is shown at once because initViews starts the first load itself at its end.
        mRefershLayout.setRefreshing(true);
        addScrollLisenter(true, mRecycleView);
        mAdapter = new MyCollectionAdp();
        mRecycleView.setAdapter(mAdapter);

        // Inflated with the list's parent only to get layout params (attachToRoot is false); the
        // adapter shows an empty view only while it holds no data.
        notDataView =  getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        ((TextView)notDataView.findViewById(R.id.tv_empty_info)).setText("您还没有收藏的作品");
        errorView =  getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefershLayout.setRefreshing(true);
                // Retrying from the error view reloads page 1 as a refresh, so the result replaces
                // the adapter data.
                getData(true,"1",String.valueOf(10),UserConfig.getUserKey());
            }
        });
        mAdapter.setEmptyView(notDataView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialBean item = mAdapter.getItem(position);
                // Sets the license on the adapter's own item before it is passed on.
                item.setLicense("标准授权");
                // Chosen by category: 1 opens pictures, 4 opens FM, 9997 opens a product page, 2
                // or 3 open templates; a tap on any other category does nothing.
                if (item.getCategory() == 1){
                    startActivity(PictureDetailsAct.newIntent(MyCollectionAct.this,item,false));
                }else if(item.getCategory() == 4){
                    startActivity(FMDetailsAct.newIntent(MyCollectionAct.this,item,false,""));
                }else if(item.getCategory() == 9997){
                    // ProductDetailsAct takes a BlogBean, so one is built from this item's fields,
                    // with the item's audio id used as the blog id.
                    BlogBean blogBean = new BlogBean();
                    blogBean.setId(item.getAudio_id());
                    blogBean.setBlog_image_src(item.getCover_image_src());
                    blogBean.setUser_image_src(item.getAuthor_image_src());
                    blogBean.setUser_id(item.getUser_id());
                    blogBean.setUser_name(item.getAuthor_name());
                    blogBean.setTitle(item.getTitle());
                    startActivity(ProductDetailsAct.newIntent(MyCollectionAct.this,blogBean));
                }else if (item.getCategory() == 2 || item.getCategory() == 3){
                    startActivity(TemplateDetailsAct.newIntent(MyCollectionAct.this, item));
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Not a refresh, so a successful result is appended and the list is not replaced.
                getData(false,String.valueOf(mNextRequestPage),String.valueOf(10),UserConfig.getUserKey());
            }
        },mRecycleView);
        getData(true,"1",String.valueOf(10),UserConfig.getUserKey());
    }


    /**
     * 获取列表数据
     */
    private void getData(boolean refresh,String pageno,String pagesize,String userKey){
        UserModel.personalInfo(pageno,pagesize,"enshrine",userKey)
                .subscribe(new BaseSubscriber(this) {

                    @Override
                    public void onSuccess(String result) {
                        MyShopBean myShopBean =  new Gson().fromJson(result,MyShopBean.class);
                        // Advanced on every success, including a refresh, which after onRefresh
                        // moves it from 1 to 2.
                        mNextRequestPage ++;
                        // A missing data list counts as zero items.
                        int size = myShopBean.getData() == null ? 0 : myShopBean.getData().size();
                        if (refresh){
                            // On a refresh the data is replaced even when empty, which lets the
                            // adapter fall back to its empty view.
                            mAdapter.setNewData(myShopBean.getData());
                        }else if (size >0){
                            mAdapter.addData(myShopBean.getData());
                        }
                        // A page shorter than the page size of 10 ends load-more. Example: a
                        // refresh returning 7 items calls loadMoreEnd(false) and keeps the end
                        // footer, a refresh returning 0 passes true to hide it, and a full page of
                        // 10 calls loadMoreComplete so the next scroll loads again.
                        if (size < 10){
                            if (refresh){
                                if (size >0 && size < 10){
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
                        mRefershLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        mAdapter.loadMoreFail();
                        // From here on, the error view takes the empty view's place and is shown
                        // whenever the adapter holds no data.
                        mAdapter.setEmptyView(errorView);
                        mRefershLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Reset before the request so the success callback moves it to 2 for the following
        // load-more.
        mNextRequestPage = 1;
        // Hides the pull-down spinner right away; the list's own state is updated by the getData
        // callbacks.
        mRefershLayout.setRefreshing(false);
        getData(true,"1",String.valueOf(10),UserConfig.getUserKey());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyCollectionAct");//统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyCollectionAct");
        MobclickAgent.onPause(this);
    }
}
