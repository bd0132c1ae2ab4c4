/*
 * Activity that lists the paged comments of one audio item, whose id arrives in the "audioId"
 * extra. Loading is delegated to AudioCommentListPresenter.getData, which reads and writes this
 * activity's package-visible mAdapter, mListSwipeRefresh and mNextRequestPage, so those fields are
 * state shared with the presenter. Every resume and pull-to-refresh reloads page 1 with 10 items,
 * while the adapter's load-more callback asks for mNextRequestPage and appends. Tapping an avatar
 * opens that user's home page, and the comment bar opens WriteCommentAct for the same id.
 */
package com.briratec.humanchain.modle.product.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.ProductDetailsBean;
import com.briratec.humanchain.modle.knowledge.comment.CommentAdp;
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct;
import com.briratec.humanchain.mvp.RequiresPresenter;

@RequiresPresenter(AudioCommentListPresenter.class)
public class AudioCommentListAct extends RxBaseActivity<AudioCommentListPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.list_swiperefresh)
    SwipeRefreshLayout mListSwipeRefresh;
    @BindView(R.id.list_recyclerview)
    RecyclerView mListRecyclerView;
    AudioCommentAdapter mAdapter;
    String mAudioId;
    /**
     * Next page to ask for: set to 1 before each refresh here and incremented by the presenter
     * after every successful response. Example: after page 1 loads it is 2, so the first scroll to
     * the end requests page 2 and leaves it at 3.
     */
    int mNextRequestPage = 1;
    private View errorView;
    private View notDataView;

    /**
     * The only place the id is put under the "audioId" key that initViews reads back, so other
     * entry points must use this method.
     */
    public static Intent newIntent(Context context, String intellectpropertyID) {
        Intent intent = new Intent(context, AudioCommentListAct.class);
        intent.putExtra("audioId", intellectpropertyID);
        return intent;
    }

    @Override
    public void initToolBar() {


    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        nvSetTitle("评论");
        mAudioId = getIntent().getStringExtra("audioId");
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The spinner is shown before any request is made; the first load comes from onResume,
        // which runs after initViews, and the presenter clears the spinner on success or error.
        mListSwipeRefresh.setRefreshing(true);
        mAdapter = new AudioCommentAdapter();
        mListRecyclerView.setAdapter(mAdapter);
        mListSwipeRefresh.setOnRefreshListener(this);
        // Inflated against the RecyclerView's parent with attachToRoot false so it gets matching
        // layout params without being added to the hierarchy; the adapter places it when the list
        // is empty.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mListRecyclerView.getParent(), false);
        TextView textView = notDataView.findViewById(R.id.tv_empty_info);
        textView.setText("还没有评论，快来抢沙发吧~");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mListRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> {
            mListSwipeRefresh.setRefreshing(true);
            getPresenter().getData(true, mAudioId, 1, 10);
        });
        mAdapter.setEmptyView(notDataView);
        // Bound to the RecyclerView so the adapter can detect reaching the end; isRefresh false
        // makes the presenter append instead of replacing the rows.
        mAdapter.setOnLoadMoreListener(() -> {
            getPresenter().getData(false, mAudioId, mNextRequestPage, 10);
        }, mListRecyclerView);
        // PersonalHomePageAct.newIntent takes a FansiBean.FollowersBean, so the comment's user id,
        // name and avatar are copied into a new one; no other user fields are filled.
        mAdapter.setOnItemClickListener(new CommentAdp.OnItemClickListener() {
            @Override
            public void onItemClick(ProductDetailsBean.PostBean.CommentsBean item) {
                FansiBean.FollowersBean bean = new FansiBean.FollowersBean();
                FansiBean.FollowersBean.UserBean userBean = new FansiBean.FollowersBean.UserBean();
                userBean.setUser_id(item.getUser_id());
                userBean.setUser_name(item.getUser_name());
                userBean.setUser_image_src(item.getUser_image_src());

                bean.setUser(userBean);
                startActivity(PersonalHomePageAct.Companion.newIntent(AudioCommentListAct.this, bean));
            }
        });


    }

    @OnClick(R.id.ly_comment)
    void onClick(View view) {
        // Only ly_comment is routed to this method by the view binding, so this check always
        // passes as the code stands.
        if (view.getId() == R.id.ly_comment) {
            MobclickAgent.onEvent(AudioCommentListAct.this, "commentView", "评论列表页_写评论");
            startActivity(WriteCommentAct.newIntent(AudioCommentListAct.this, mAudioId, 0));
        }


    }


    @Override
    public void onRefresh() {
        // Reset first so that, once the presenter increments it after page 1 arrives, the next
        // load-more asks for page 2.
        mNextRequestPage = 1;
        // The spinner is dismissed at once rather than on response; the rows are replaced later
        // when the presenter calls setNewData.
        mListSwipeRefresh.setRefreshing(false);
        getPresenter().getData(true, mAudioId, 1, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the list matches the server each time the user comes
        // back, for example after leaving WriteCommentAct.
        mNextRequestPage = 1;
        getPresenter().getData(true, mAudioId, 1, 10);
        MobclickAgent.onPageStart("AudioCommentListAct");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AudioCommentListAct");
        MobclickAgent.onPause(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_audio_comment_list;
    }
}
