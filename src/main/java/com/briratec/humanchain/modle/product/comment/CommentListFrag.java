/*
 * Fragment version of the audio comment list that loads data itself instead of through a presenter
 * and adds a header with the comment count and an add-comment button. finishCreateView reads the
 * "audioId" and "count" arguments, builds the list and requests page 1 with 10 items. getData then
 * either replaces the rows on a refresh or appends pages at mNextRequestPage, and stops paging
 * when fewer than 10 come back. A local "addComment" broadcast puts a newly posted comment at the
 * top and updates the count; its receiver is registered in finishCreateView and unregistered in
 * onDestroy.
 */
package com.briratec.humanchain.modle.product.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.CommentBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.ProductDetailsBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.modle.knowledge.comment.CommentAdp;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct;
import com.briratec.humanchain.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListFrag extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.list_swiperefresh)
    SwipeRefreshLayout mListSwipeRefresh;
    @BindView(R.id.list_recyclerview)
    RecyclerView mListRecyclerView;
    AudioCommentAdapter mAdapter;
    /**
     * Next page to request: reset to 1 on pull-to-refresh and incremented after every successful
     * response, so it is 2 once the first page has loaded.
     */
    private int mNextRequestPage = 1;
    private View errorView;
    private View notDataView;
    /**
     * Captured by addHeadView so the broadcast receiver can rewrite the header's count later.
     */
    TextView mTvCount;
    String mAudioId;
    /**
     * Starting count from the arguments, used only for the header text when it is created.
     */
    int mCount;

    public static CommentListFrag newInstance() {
        return new CommentListFrag();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Registered and later unregistered with the same activity, so the receiver stays active
        // until onDestroy.
        AppUtils.registerLocalBroadcast(getActivity(), updateReceiver, new IntentFilter("addComment"));
        // newInstance sets no arguments, so the caller must supply a Bundle holding "audioId", and
        // optionally "count" (0 if absent), before the view is created.
        mAudioId = getArguments().getString("audioId");
        mCount = getArguments().getInt("count", 0);
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListSwipeRefresh.setRefreshing(true);
        mAdapter = new AudioCommentAdapter();
        // The header is added before setAdapter so it is in place on the first layout.
        mAdapter.addHeaderView(addHeadView(mAudioId, mCount));
        mListRecyclerView.setAdapter(mAdapter);
        mListSwipeRefresh.setOnRefreshListener(this);
        // Keeps the header shown together with the empty view, so the count and add-comment button
        // stay visible when there are no comments.
        mAdapter.setHeaderAndEmpty(true);
        notDataView = getLayoutInflater().inflate(R.layout.layout_follow_top_empty_view, (ViewGroup) mListRecyclerView.getParent(), false);
        TextView textView = notDataView.findViewById(R.id.tv_infos);
        textView.setText("还没有评论，快来抢沙发吧~");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mListRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> {
            mListSwipeRefresh.setRefreshing(true);
            getData(true, mAudioId, 1, 10);
        });
        // Shown only when the adapter's data is empty, which happens when a refresh returns no
        // items.
        mAdapter.setEmptyView(notDataView);
        // Called when the user scrolls to the end; requests mNextRequestPage with isRefresh false
        // so the results are appended.
        mAdapter.setOnLoadMoreListener(() -> {
            getData(false, mAudioId, mNextRequestPage, 10);
        }, mListRecyclerView);
        // PersonalHomePageAct.newIntent takes a FansiBean.FollowersBean, so the commenter's id,
        // name and avatar are copied into a new one.
        mAdapter.setOnItemClickListener(new CommentAdp.OnItemClickListener() {
            @Override
            public void onItemClick(ProductDetailsBean.PostBean.CommentsBean item) {
                FansiBean.FollowersBean bean = new FansiBean.FollowersBean();
                FansiBean.FollowersBean.UserBean userBean = new FansiBean.FollowersBean.UserBean();
                userBean.setUser_id(item.getUser_id());
                userBean.setUser_name(item.getUser_name());
                userBean.setUser_image_src(item.getUser_image_src());

                bean.setUser(userBean);
                startActivity(PersonalHomePageAct.Companion.newIntent(getActivity(), bean));
            }
        });

        // The first load happens here because lazyLoad does nothing; the spinner set above stays
        // on until this response or error clears it.
        getData(true, mAudioId, 1, 10);

    }

    /**
     * Builds the header, stores its count view in mTvCount and wires the add-comment area for the
     * given audio id.
     */
    private View addHeadView(String audioId, int count) {
        View view = getLayoutInflater().inflate(R.layout.view_comment_frag_header, (ViewGroup) mListRecyclerView.getParent(), false);
        mTvCount = view.findViewById(R.id.tv_comment_count);
        RelativeLayout mLyAddComments = view.findViewById(R.id.ly_add_comments);

        // A user who is not logged in is sent to SignInAct instead of the comment editor;
        // otherwise WriteCommentAct opens for this audio id.
        mLyAddComments.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "productDetail_2_0", "点击评论");
            if (!UserConfig.isLogin()) {
                startActivity(SignInAct.newIntent(getActivity()));
                return;
            } else {
                startActivity(WriteCommentAct.newIntent(getActivity(), audioId, 0));
            }
        });

        mTvCount.setText("评论（" + count + "）");
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_audio_comment_list;
    }

    @Override
    public void onRefresh() {
        mNextRequestPage = 1;
        // The spinner is dismissed at once; the rows are replaced when the response arrives.
        mListSwipeRefresh.setRefreshing(false);
        getData(true, mAudioId, 1, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CommentListFrag");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommentListFrag");
    }

    /**
     * Works like AudioCommentListPresenter.getData, but updates this fragment's fields directly
     * and reports errors through a BeanSubscriber built on the host activity.
     */
    public void getData(boolean isRefresh, String audioId, int page, int number) {

        GoodModle.INSTANCE.getAudioCommentList(audioId, page, number).subscribe(new BeanSubscriber(getActivity()) {
            @Override
            public void onSuccess(String string) {
                mListSwipeRefresh.setRefreshing(false);
                // Raised on every success: after a refresh of page 1 it becomes 2, which the next
                // load-more then requests.
                mNextRequestPage++;
                CommentBean bean = new Gson().fromJson(string, CommentBean.class);
                List<CommentBean.Comment> comments = bean.getComments();
                List<ProductDetailsBean.PostBean.CommentsBean> commentsBeans = new ArrayList<>();
                for (int i = 0; i < comments.size(); i++) {
                    ProductDetailsBean.PostBean.CommentsBean comment = new ProductDetailsBean.PostBean.CommentsBean();
                    comment.setUser_id(comments.get(i).getUser_id());
                    comment.setUser_name(comments.get(i).getUser_name());
                    comment.setMessage(comments.get(i).getMessage());
                    comment.setUser_image_src(comments.get(i).getUser_image_src());
                    comment.setCreated_at(comments.get(i).getCreated_at());
                    commentsBeans.add(comment);
                }

                int size = commentsBeans.size();
                if (isRefresh) {
                    // Replaces the rows even with an empty list, so the empty view appears below
                    // the header.
                    mAdapter.setNewData(commentsBeans);
                } else {
                    if (size > 0) {
                        mAdapter.addData(commentsBeans);
                    }
                }
                // Fewer than 10 items ends paging. Example: a refresh returning 0 calls
                // loadMoreEnd(true) and hides the footer, 3 calls loadMoreEnd(false) and shows the
                // end footer, and exactly 10 calls loadMoreComplete so the next scroll asks for
                // another page.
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
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mListSwipeRefresh.setRefreshing(false);
                // The page counter is left unchanged on failure, so a retried load-more asks for
                // the same page; a failed refresh keeps the current rows.
                if (!isRefresh) {
                    mAdapter.loadMoreFail();
                }
            }
        });

    }

    /**
     * Expects the new comment as a Serializable ProductDetailsBean.PostBean.CommentsBean under
     * "comment" and inserts it at data index 0, just below the header. The count becomes the
     * number of rows currently loaded, not the starting count. Example: with a count argument of
     * 25 and 10 rows loaded, one new comment sets the header to 11.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ProductDetailsBean.PostBean.CommentsBean commentsBean = (ProductDetailsBean.PostBean.CommentsBean) intent.getSerializableExtra("comment");
            mAdapter.addData(0, commentsBean);
            // Redraws every row, the header included, after the insertion addData already
            // reported.
            mAdapter.notifyDataSetChanged();
            mTvCount.setText("评论（" + mAdapter.getData().size() + "）");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same activity that was used to register the receiver in finishCreateView.
        AppUtils.unregisterLocalBroadcast(getActivity(), updateReceiver);
    }
}
