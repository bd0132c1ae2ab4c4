/*
 * Shows the notes belonging to the user whose key UserConfig.getUserKey returns, as a paged list
 * with pull-to-refresh. initViews sets up the swipe layout, the KnowledgeFragAdp adapter, its
 * empty and error views and the row callbacks, then loads page 1. getData fetches a page of 10
 * through UserModel.myNote, parses it with Gson, and either replaces or appends rows.
 * mNextRequestPage is the shared paging cursor: each successful response advances it and onRefresh
 * resets it. Row callbacks expand or collapse a note, open a detail screen chosen by the note's
 * category, or open the author's shop.
 */
package com.briratec.humanchain.modle.mine.personals;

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
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entitys.RemarkBean;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.KnowledgeFragAdp;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.otheruser.shop.UserShopAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;

/**
 * The activity is its own refresh listener, registered in initViews, so a pull-to-refresh lands in
 * onRefresh.
 */
public class MyReamrkListAct extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.my_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_swiperefersh)
    SwipeRefreshLayout mSwiperefershLayout;
    /**
     * Next page to request, starting at 1. It goes up after every successful response, refreshes
     * included, so loading page 1 leaves it at 2 and the next load-more asks for page 2.
     */
    private int mNextRequestPage = 1;
    KnowledgeFragAdp mAdapter;

    private View notDataView;
    private View errorView;
    @BindView(R.id.top)
    View mView;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyReamrkListAct.class);
        return intent;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_remark_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // mView is bound as a plain View but cast to Toolbar here, so the layout's top view must
        // be a Toolbar.
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("我的笔记");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The spinner is turned on by hand because the first page is fetched at the end of this
        // method, not by a swipe.
        mSwiperefershLayout.setRefreshing(true);
        mSwiperefershLayout.setOnRefreshListener(this);
        mAdapter = new KnowledgeFragAdp(true);
        mRecyclerView.setAdapter(mAdapter);
        // Inflating against the RecyclerView's parent with attach set to false gives the view
        // proper layout params without adding it to the tree; the adapter places it.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecyclerView.getParent(), false);
        TextView mTv_empty=notDataView.findViewById(R.id.tv_empty_info);
        mTv_empty.setText("你还没有笔记~");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the error view retries page 1 as a refresh, which replaces the rows shown.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSwiperefershLayout.setRefreshing(true);
                getData(true, "1", String.valueOf(10), UserConfig.getUserKey());
            }
        });
        mAdapter.setEmptyView(notDataView);
        // The adapter fires this when the list is scrolled near its end; it appends page
        // mNextRequestPage (isRefresh false).
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false, String.valueOf(mNextRequestPage), String.valueOf(10), UserConfig.getUserKey());
            }
        }, mRecyclerView);
        mAdapter.setOnLookAllListener(new KnowledgeFragAdp.OnLookAllListener() {
            @Override
            public void onLookAllClick(int position, RemarkBean remarkBean) {
                // Flips the note's expanded flag, redraws only that row, and scrolls to it so the
                // row stays in view after its height changes.
                if (remarkBean.isLong()) {
                    remarkBean.setLong(false);
                } else {
                    remarkBean.setLong(true);
                }
                mAdapter.notifyItemChanged(position);
                mRecyclerView.scrollToPosition(position);
            }
        });
        mAdapter.setOnProClickListener(new KnowledgeFragAdp.OnProClickListener() {
            @Override
            public void onProClickClick(int position, RemarkBean remarkBean) {
                // Copies the note's fields into a MaterialBean, the type the picture, template and
                // FM detail screens take.
                MaterialBean materialBean = new MaterialBean();
                materialBean.setTitle(remarkBean.getTitle());
                materialBean.setAuthor_id(Integer.valueOf(remarkBean.getAuthor_id()));
                materialBean.setAuthor_name(remarkBean.getAuthor_name());
                materialBean.setAudio_id(Integer.valueOf(remarkBean.getAudio_id()));
                materialBean.setCover_image_src(remarkBean.getCover_image_src());
                materialBean.setCategory(remarkBean.getCategory());
                // The category picks the screen: 1 opens PictureDetailsAct, 2 or 3
                // TemplateDetailsAct, 4 FMDetailsAct, and 9997 ProductDetailsAct by audio id; any
                // other value opens nothing.
                if (remarkBean.getCategory() == 1) {
                    startActivity(PictureDetailsAct.newIntent(MyReamrkListAct.this, materialBean, false));
                } else if (remarkBean.getCategory() == 2 || remarkBean.getCategory() == 3) {
                    startActivity(TemplateDetailsAct.newIntent(MyReamrkListAct.this, materialBean));
                } else if (remarkBean.getCategory() == 4) {
                    startActivity(FMDetailsAct.newIntent(MyReamrkListAct.this, materialBean, false, ""));
                } else if (remarkBean.getCategory() == 9997) {
                    startActivity(ProductDetailsAct.newIntent(MyReamrkListAct.this, remarkBean.getAudio_id()));
                }
            }
        });
        mAdapter.setOnHeadClickListener(new KnowledgeFragAdp.OnHeadClickListener() {
            @Override
            public void onHeadClickClick(int position, RemarkBean remarkBean) {
                MobclickAgent.onEvent(MyReamrkListAct.this, "discovery_2_0", "点击店铺");
                // UserShopAct.newIntent takes a FollowersBean, so one is built that holds only the
                // author's id and name.
                FansiBean.FollowersBean followersBean = new FansiBean.FollowersBean();
                FansiBean.FollowersBean.UserBean userBean = new FansiBean.FollowersBean.UserBean();
                userBean.setUser_id(Integer.valueOf(remarkBean.getAuthor_id()));
                userBean.setUser_name(remarkBean.getAuthor_name());
                followersBean.setUser(userBean);
                startActivity(UserShopAct.newIntent(MyReamrkListAct.this, followersBean));
            }
        });
        getData(true, String.valueOf(mNextRequestPage), String.valueOf(10), UserConfig.getUserKey());
    }

    /**
     * Fetches one page and updates the adapter and the paging state; isRefresh decides between
     * replacing and appending, and which end-of-list footer to use. The page index and size go as
     * strings, and the user key fills the fristid slot.
     */
    private void getData(final boolean isRefresh, String pageindex, String pagesize, String fristid) {
        UserModel.myNote(pageindex, pagesize, fristid)
                .subscribe(new BaseSubscriber(this) {
                    @Override
                    public void onSuccess(String bean) {
                        Gson mGson = new Gson();
                        RemarkBean materialList = mGson.fromJson(bean, RemarkBean.class);
                        mNextRequestPage++;
                        //判断是否请求的第一页，如果是则替换原有数据，否则追加
                        int size = materialList.getData() == null ? 0 : materialList.getData().size();
                        if (isRefresh) {
                            mAdapter.setNewData(materialList.getData());
                        } else {
                            if (size > 0)
                                mAdapter.addData(materialList.getData());
                        }
                        // Fewer than 10 rows means this is the last page. For example, a refresh
                        // that returns 7 rows calls loadMoreEnd(false) and shows the end footer. A
                        // refresh that returns 0 calls loadMoreEnd(true), which hides the footer
                        // and leaves only the empty view. A load-more that returns 10 calls
                        // loadMoreComplete, so the next scroll can request another page.
                        if (size < 10) {
                            //第一页没有数据时不显示没有更多数据布局
                            if (isRefresh) {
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
                        mSwiperefershLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, the load-more footer switches to its failed
                        // state and the empty view becomes the retry view.
                        super.onError(e);
                        mAdapter.loadMoreFail();
                        mAdapter.setEmptyView(errorView);
                        mSwiperefershLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets the cursor, so it moves to 2 once this page-1 request succeeds.
        mNextRequestPage = 1;
        mSwiperefershLayout.setRefreshing(false);
        getData(true, "1", String.valueOf(10), UserConfig.getUserKey());
    }
}
