/*
 * Shows blog search results for the keyword held by the hosting SearchAct as a paged list. The
 * first page comes from a pull-to-refresh that starts automatically when the view is built, and
 * later pages come from the adapter's load-more hook. Both paths call getData, which parses the
 * response, replaces or extends the adapter's data and then settles the footer and refresh states.
 * mNextRequestPage is the page counter shared by these paths. Tapping a result opens
 * ProductDetailsAct with a BlogBean built from that item.
 */
package com.briratec.humanchain.modle.searchs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;

public class BlogSearchFrag extends RxBaseLazyFragment {


    @BindView(R.id.my_refershlayout)
    SmartRefreshLayout mRefershLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    SearchBlogAdapter mAdapter;
    /**
     * Page that the next load-more asks for. It is set to 1 before each refresh and goes up by one
     * on every successful response, so after page 1 loads it holds 2.
     */
    private int mNextRequestPage = 1;

    /**
     * These three views take turns as the adapter's empty view: loadView first, notDataView after
     * an empty refresh and errorView after a failed request.
     */
    private View notDataView;
    private View errorView;
    private View loadView;

    /**
     * Only assigned in finishCreateView, so every later request reuses the keyword read at that
     * time.
     */
    String search;

    public static BlogSearchFrag newInstance() {

        return new BlogSearchFrag();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void finishCreateView(Bundle state) {
        // The cast requires SearchAct as the host; any other activity throws ClassCastException.
        search = ((SearchAct) getActivity()).getKey();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefershLayout.autoRefresh();
        mRefershLayout.setOnRefreshListener(refreshlayout -> {
            mNextRequestPage = 1;
            getData(true, 1, 10,search);
        });

        isAddScrollLis(mRecycleView);
        mAdapter = new SearchBlogAdapter();
        mRecycleView.setAdapter(mAdapter);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView tvEmptyInfo = (TextView) notDataView.findViewById(R.id.tv_empty_info);
        tvEmptyInfo.setText("很遗憾没找到您想要的资源\n您可以换个关键词试试…");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(v -> {
            // Starts the refresh animation, whose listener requests page 1; requests directly only
            // when the refresh could not be started.
            if (!mRefershLayout.autoRefresh()) {
                mNextRequestPage = 1;
                getData(true, 1, 10,search);
            }
        });
        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecycleView.getParent(), false);
        // The logo stays as the empty view while the first request is pending.
        mAdapter.setEmptyView(loadView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        mAdapter.setOnLoadMoreListener(() -> {
            getData(false, mNextRequestPage, 10,search);

        }, mRecycleView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean materialBean=mAdapter.getItem(position);
            BlogBean blogBean=new BlogBean();
            // The audio id becomes the blog id because ProductDetailsAct.newIntent takes a
            // BlogBean.
            blogBean.setId(materialBean.getAudio_id());
            blogBean.setBlog_image_src(materialBean.getCover_image_src());
            blogBean.setTitle(materialBean.getTitle());
            blogBean.setUser_id(materialBean.getAuthor_id());
            blogBean.setUser_name(materialBean.getAuthor_name());
            blogBean.setUser_image_src(materialBean.getAuthor_image_src());

            startActivity(ProductDetailsAct.newIntent(getActivity(), blogBean));
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_other_search;
    }

    public void getData(boolean isRefresh, int page, int row,String search) {

        // The search type is "appblog", and page and row pass through unchanged.
        GoodsModle.search(page,row,search,"appblog","").subscribe(new BeanSubscriber(getActivity()) {
            @Override
            public void onSuccess(String userBeanList) {

                SearchBeans goodsBeanList = new Gson().fromJson(userBeanList, SearchBeans.class);
                mNextRequestPage++;
                int sum;
                // A missing appblog list counts as zero results.
                if(goodsBeanList.getAppblog()==null){
                    sum=0;
                }else {
                    sum = goodsBeanList.getAppblog().size();
                }
                if (isRefresh) {
                    if (sum == 0) {
                        // Only an empty refresh swaps in the no-results view.
                        mAdapter.setEmptyView(notDataView);
                    }
                    mAdapter.setNewData(goodsBeanList.getAppblog());
                } else {
                    if (sum > 0) {
                        mAdapter.addData(goodsBeanList.getAppblog());
                    }
                }

                // Fewer than 10 results, which is the page size, means there is no next page. A
                // refresh with 1 to 9 items, or any short load-more, shows the end footer through
                // loadMoreEnd(false). An empty refresh hides the footer with loadMoreEnd(true). A
                // full page of 10 calls loadMoreComplete, so the next scroll requests page
                // mNextRequestPage.
                if (sum < 10) {
                    if (isRefresh) {
                        if (sum > 0 && sum < 10) {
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
                mRefershLayout.finishRefresh();
            }


            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // mNextRequestPage is not advanced here, so a retried load-more asks for the same
                // page.
                mAdapter.loadMoreFail();
                mAdapter.setEmptyView(errorView);
                mRefershLayout.finishRefresh();
            }
        });
    }
}
