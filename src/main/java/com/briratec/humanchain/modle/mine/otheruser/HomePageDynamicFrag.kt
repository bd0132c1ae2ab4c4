/*
 * Shows one user's feed as a list with pull-to-refresh and paged load-more. Every fetch goes to
 * HomePageDynamicPresenter with a page size of 10 and the "userId" argument. finishCreateView must
 * run first: it wires the RecyclerView and adapter and inflates the loading, error and empty
 * placeholder views. The presenter later swaps these placeholders in as the adapter's empty view
 * and advances mNextRequestPage. lazyLoad makes the first request for page 1.
 */
package com.briratec.humanchain.modle.mine.otheruser

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseLazyFragment
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.widget.EndLoadMoreView

@RequiresPresenter(HomePageDynamicPresenter::class)
class HomePageDynamicFrag : RxBaseLazyFragment<HomePageDynamicPresenter>() {
    @BindView(R.id.swiperefersh)
    lateinit var mSwipeRefreshLayout: SmartRefreshLayout

    @BindView(R.id.recycleview)
    lateinit var mRecyclerView: RecyclerView

    lateinit var mAdapter: HomePageDynamicAdp

    /**
     * Page asked for by the next load-more. The presenter raises it after each successful
     * response, so after the first page arrives it is 2; pull-to-refresh sets it back to 1.
     */
    public var mNextRequestPage = 1

    lateinit var errorView: View
    lateinit var notDataView: View
    lateinit var loadView: View

    /**
     * Set from the "userId" argument, where `!!` throws if it is absent. newIntent sets no
     * arguments, so the caller must supply a Bundle holding "userId".
     */
    var mUserId: String = ""


    companion object {

        fun newIntent(): HomePageDynamicFrag {
            return HomePageDynamicFrag()
        }

    }

    override fun finishCreateView(state: Bundle?) {
        mUserId = arguments?.getString("userId")!!
        mRecyclerView!!.setLayoutManager(LinearLayoutManager(activity))
        mAdapter = HomePageDynamicAdp()
        mRecyclerView!!.setAdapter(mAdapter)
        mAdapter.setLoadMoreView(EndLoadMoreView())
        // The layout's own load-more is switched off and paging runs through the adapter's
        // load-more listener, so the layout only drives pull-to-refresh.
        mSwipeRefreshLayout!!.setEnableAutoLoadMore(false)//是否启用列表惯性滑动到底部时自动加载更多
        mSwipeRefreshLayout!!.setEnableLoadMore(false)
        mSwipeRefreshLayout!!.finishLoadMore()
        // Refresh resets paging and requests page 1 with isRefresh true, so the presenter replaces
        // the list instead of appending.
        mSwipeRefreshLayout!!.setOnRefreshListener(OnRefreshListener { mNextRequestPage = 1;presenter.getData(true, 1, 10,mUserId);  })

        // Each placeholder uses the RecyclerView's parent only for layout params and is not
        // attached, because the adapter shows it as its empty view.
        errorView = layoutInflater.inflate(R.layout.list_loading_error, mRecyclerView!!.getParent() as ViewGroup, false)
        // Tapping the error view replays the refresh animation and fetches page 1 again.
        errorView!!.setOnClickListener { _ ->
            mSwipeRefreshLayout.autoRefreshAnimationOnly()
            presenter.getData(true, 1, 10,mUserId)
        }
        notDataView = layoutInflater.inflate(R.layout.personal_listview_empty_view, mRecyclerView!!.getParent() as ViewGroup, false)
        (notDataView!!.findViewById<View>(R.id.tv_empty_info) as TextView).text = "暂无数据"
        loadView = layoutInflater.inflate(R.layout.app_logo_view, mRecyclerView!!.getParent() as ViewGroup, false)
        // The loading view is the empty view until the first response, which replaces it with
        // notDataView or errorView.
        mAdapter.setEmptyView(loadView)
        // Reaching the list end requests mNextRequestPage with isRefresh false, and the presenter
        // appends that page.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { presenter.getData(false, mNextRequestPage, 10,mUserId) }, mRecyclerView)
    }

    override fun lazyLoad() {
        // The user id is read again, though lazyLoad runs after finishCreateView has stored it.
        mUserId = arguments?.getString("userId")!!
        presenter.getData(true, 1, 10,mUserId)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_user_shop
    }
}
