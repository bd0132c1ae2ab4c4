/*
 * Shows a paged, pull-to-refresh list of articles for the user whose id arrives in the "userId"
 * argument, and opens an article's detail screen when it is tapped. finishCreateView sets up the
 * views and listeners, lazyLoad loads page 1, and scrolling to the end loads the page in
 * mNextRequestPage. getData's callback fills or extends the adapter from the reply's "appblog"
 * list, decides whether more pages follow and stops the spinner.
 */
package com.briratec.humanchain.modle.mine.otheruser.shop;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.SearchBeans;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.searchs.SearchBlogAdapter;

public class UserBlogFragment extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swiperefersh)
    SwipeRefreshLayout mSwipeRefersh;

    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;

    SearchBlogAdapter mAdapter;

    private int mNextRequestPage = 1;

    private View notDataView;

    private View errorView;

    String mUserId;

    public static UserBlogFragment newInstance() {
        return new UserBlogFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_shop;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Needs a "userId" argument. Without one, getArguments or the equals check below throws.
        mUserId = getArguments().getString("userId");
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setNestedScrollingEnabled(false);
        mAdapter = new SearchBlogAdapter();
        mRecycleView.setAdapter(mAdapter);
        mSwipeRefersh.setOnRefreshListener(this);

        isAddScrollLis(mRecycleView);

        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new,
                (ViewGroup) mRecycleView.getParent(), false);
        TextView tv_empty_info = notDataView.findViewById(R.id.tv_empty_info);
        // Chooses the empty-list text by whether the shown user is the signed-in user.
        if (mUserId.equals(UserConfig.getUserId())) {
            tv_empty_info.setText("您还没有上传文章");
        } else {
            tv_empty_info.setText("TA还没有上传文章");
        }

        errorView = getLayoutInflater().inflate(R.layout.list_loading_error,
                (ViewGroup) mRecycleView.getParent(), false);
        // Tapping the error view shows the spinner and reloads page 1 as a refresh.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefersh.setRefreshing(true);
                getData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
            }
        });
        mAdapter.setEmptyView(notDataView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the fields the detail screen needs from the list item into a new
                // BlogBean. The item's audio_id serves as the article id, and its author fields
                // become the user fields.
                MaterialBean item = mAdapter.getItem(position);
                BlogBean blogBean = new BlogBean();
                blogBean.setId(item.getAudio_id());
                blogBean.setBlog_image_src(item.getCover_image_src());
                blogBean.setTitle(item.getTitle());

                blogBean.setUser_id(item.getAuthor_id());
                blogBean.setUser_name(item.getAuthor_name());
                blogBean.setUser_image_src(item.getAuthor_image_src());

                startActivity(ProductDetailsAct.newIntent(getActivity(), blogBean));
            }
        });

        // Fires when the list reaches its end and loading is not yet finished, and asks for the
        // page in mNextRequestPage.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false, String.valueOf(mNextRequestPage), String.valueOf(10), mUserId, UserConfig.getUserKey());
            }
        }, mRecycleView);

    }

    @Override
    protected void lazyLoad() {
        getData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
    }

    @Override
    public void onRefresh() {
        // Resets paging, and a successful reply raises the counter to 2 for the next load-more.
        // The spinner is hidden at once rather than held during the request.
        mNextRequestPage = 1;
        mSwipeRefersh.setRefreshing(false);
        getData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
    }

    /**
     * Requests one page of the user's "appblog" items. isRefresh picks between replacing the list
     * and adding to it.
     */
    public void getData(final boolean isRefresh, String page, String pageSize, String userId, String userKey) {
        GoodsModle.editorList(page, pageSize, "appblog", userId, userKey)
                .subscribe(new BeanSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String response) {
                        int size = 0;
                        SearchBeans searchBeans = new Gson().fromJson(response, SearchBeans.class);

                        // Raised on every successful reply, including refreshes.
                        mNextRequestPage = mNextRequestPage + 1;

                        if (searchBeans.getAppblog() != null) {
                            size = searchBeans.getAppblog().size();
                        }

                        if (isRefresh) {
                            // Puts the no-data view back first, so a refresh after a failure shows
                            // the normal empty text again when the page is empty.
                            mAdapter.setEmptyView(notDataView);
                            mAdapter.setNewData(searchBeans.getAppblog());
                        } else {
                            if (size > 0) {
                                mAdapter.addData(searchBeans.getAppblog());
                            }
                        }

                        // Below 10 items there is no next page. A refresh with 3 items keeps the
                        // end footer visible, and one with 0 hides it so only the empty view
                        // shows. A full page of 10 lets the next scroll request the following
                        // page.
                        if (size < 10) {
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
                        mSwipeRefersh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Marks the pending load-more as failed so the adapter can offer it again.
                        mAdapter.loadMoreFail();
                        // errorView stays the empty view until the next successful refresh.
                        mAdapter.setEmptyView(errorView);
                        mSwipeRefersh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking under a fixed name, which onPause must end with the same string.
        MobclickAgent.onPageStart("UserBlogFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserBlogFragment");
    }
}
