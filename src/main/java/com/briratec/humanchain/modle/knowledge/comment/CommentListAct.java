/*
 * Shows a paged, pull-to-refresh list of comments for the item id passed in the launching Intent,
 * and opens WriteCommentAct to add one. CommentListPresenter reads and updates this activity's
 * package-visible fields directly: it stops the refresh spinner, advances mNextRequestPage and
 * feeds mAdapter. Every request asks for 10 items. A first load (initial, pull-to-refresh or
 * retry) asks for page 1 and replaces the list, while scrolling to the end asks for
 * mNextRequestPage and appends.
 */
package com.briratec.humanchain.modle.knowledge.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.modle.product.comment.WriteCommentAct;
import com.briratec.humanchain.mvp.RequiresPresenter;

/**
 * 评论列表页面
 */
@RequiresPresenter(CommentListPresenter.class)
public class CommentListAct extends RxBaseActivity<CommentListPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key under which newIntent stores the id that initViews reads back into mProId.
     */
    private static final String ARG_ID = "id";

    @BindView(R.id.list_swiperefresh)
    SwipeRefreshLayout mListSwipeRefresh;
    @BindView(R.id.list_recyclerview)
    RecyclerView mListRecyclerView;

    CommentMoreAdp mAdapter;
    private String mProId;
    private View notDataView, errorView;
    /**
     * Next page to request when loading more. It starts at 1, is reset by onRefresh and is raised
     * by one on each successful response, so after page 1 loads it is 2 and after page 2 it is 3.
     */
    int mNextRequestPage = 1;


    /**
     * Callers should start the activity with this Intent, because initViews takes mProId from the
     * ARG_ID extra.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, CommentListAct.class);
        intent.putExtra(ARG_ID, id);
        return intent;
    }

    @OnClick({R.id.ly_comment})
    void onClick(View v) {
        if (v.getId() == R.id.ly_comment) {
            MobclickAgent.onEvent(this, "commentView", "评论列表页_写评论");
            startActivity(WriteCommentAct.newIntent(this, mProId, 1));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_comment_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        nvSetTitle("评论");
        Intent intent = getIntent();
        mProId = intent.getStringExtra(ARG_ID);
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new CommentMoreAdp();
        mListRecyclerView.setAdapter(mAdapter);
        mListSwipeRefresh.setOnRefreshListener(this);

        // Inflated against the RecyclerView's parent without attaching, so its layout params suit
        // that parent; the text below replaces the layout's default message.
        notDataView = getLayoutInflater().inflate(R.layout.layout_follow_empty_view, (ViewGroup) mListRecyclerView.getParent(), false);
        TextView textView = notDataView.findViewById(R.id.tv_infos);
        textView.setText("还没有评论，快来抢沙发吧~");

        //网络请求失败时的view
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mListRecyclerView.getParent(), false);
        // Retrying from the error view counts as a first load: it requests page 1 and shows the
        // spinner while waiting.
        errorView.setOnClickListener(v -> {
            mListSwipeRefresh.setRefreshing(true);
            getPresenter().getData(true, mProId, "1", String.valueOf(10));
        });

        // notDataView appears whenever the adapter holds no items; the load-more listener below
        // requests mNextRequestPage each time the user reaches the end, and the initial request
        // fetches page 1.
        mAdapter.setEmptyView(notDataView);
        //上拉加载
        mAdapter.setOnLoadMoreListener(() -> getPresenter().getData(false, mProId, String.valueOf(mNextRequestPage), String.valueOf(10)), mListRecyclerView);
        //第一次请求网络
        getPresenter().getData(true, mProId, "1", String.valueOf(10));
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onRefresh() {
        // Resetting before the request means the successful page-1 response leaves the counter at
        // 2, so the next load-more asks for page 2 rather than continuing an older count.
        mNextRequestPage = 1;
        // The spinner is cleared immediately here; the presenter clears it again when the response
        // or error arrives.
        mListSwipeRefresh.setRefreshing(false);
        getPresenter().getData(true, mProId, "1", String.valueOf(10));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CommentListAct");
        MobclickAgent.onResume(this);
        // Reloading page 1 on every resume also refreshes the list when the user returns from
        // WriteCommentAct.
        onRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommentListAct");
        MobclickAgent.onPause(this);
    }
}
