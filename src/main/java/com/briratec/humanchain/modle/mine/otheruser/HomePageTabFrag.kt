/*
 * Shows a paged list of one user's materials in a RecyclerView inside a pull-to-refresh layout.
 * The user id comes from the fragment arguments. finishCreateView builds the loading, empty and
 * error views, wires up refresh, load-more and item clicks, and ends by requesting page 1 through
 * the presenter. The presenter's callbacks write straight into mSwipeRefreshLayout, mAdapter,
 * notDataView, errorView and mNextRequestPage, so all of these are set up before that first
 * request is sent.
 */
package com.briratec.humanchain.modle.mine.otheruser

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseLazyFragment
import com.briratec.humanchain.entity.BlogBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.modle.fm.FMDetailsAct
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct
import com.briratec.humanchain.modle.myvideo.VideoDetailsAct
import com.briratec.humanchain.modle.picture.PictureDetailsAct
import com.briratec.humanchain.modle.template.TemplateDetailsAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.Logger
import com.briratec.humanchain.widget.EndLoadMoreView

@RequiresPresenter(HomePageTabFragPresenter::class)
class HomePageTabFrag : RxBaseLazyFragment<HomePageTabFragPresenter>(), OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.swiperefersh)
    lateinit var mSwipeRefreshLayout: SmartRefreshLayout
    @BindView(R.id.recycleview)
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: HomePageTabAdp
    lateinit var notDataView: View
    lateinit var errorView: View
    lateinit var loadView: View
    /**
     * When true, onLoadMore only stops the spinner and sends no request.
     */
    var isLoadMoreEnd=false
    /**
     * Page asked for by the next load-more. The presenter increments it after every successful
     * response, refreshes included.
     */
    var mNextRequestPage = 1
    /**
     * Filled from the "userId" argument and passed with every request.
     */
    var mUserId: String = ""
    var isFirstLoad = true
    /**
     * Set by the presenter to the page of the last successful response.
     */
    var isCurrentPage =1

    companion object {

        fun newInstance(): HomePageTabFrag {
            return HomePageTabFrag()
        }
    }

    override  fun finishCreateView(state: Bundle?) {
        // The fragment must be given an arguments bundle, because the !! throws when arguments is
        // null.
        mUserId = arguments!!.getString("userId")
        // Plays only the refresh animation and does not call onRefresh, since the first request is
        // sent directly at the end of this method.
        mSwipeRefreshLayout.autoRefreshAnimationOnly()
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mSwipeRefreshLayout.setOnLoadMoreListener(this)

        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = HomePageTabAdp()
        mRecyclerView.adapter = mAdapter
        //网络异常view
        errorView = layoutInflater.inflate(R.layout.list_loading_error, mRecyclerView.parent as ViewGroup, false)
        errorView.setOnClickListener {
            // A tap retries by reloading page 1 as a refresh.
            getPresenter().getData(true, 1, 10, mUserId)
        }

        notDataView = layoutInflater.inflate(R.layout.personal_listview_empty_view, mRecyclerView.parent as ViewGroup, false)
        val tvEmptyInfo = notDataView.findViewById<TextView>(R.id.tv_empty_info)
        tvEmptyInfo.setText("暂无数据")
        mAdapter.setLoadMoreView(EndLoadMoreView())

        loadView = layoutInflater.inflate(R.layout.app_logo_view, mRecyclerView.parent as ViewGroup, false)
        // The logo view fills the empty list while the first request is pending, until the
        // presenter swaps in notDataView or errorView.
        mAdapter.setEmptyView(loadView)

        //条目的点击事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MaterialBean
            // Each category opens its own details screen. Categories 2 and 3 share the template
            // screen, and any category not listed does nothing on tap.
            when (bean.category) {
              1 ->{
                  startActivity(PictureDetailsAct.newIntent(activity, bean, false))
              } //图片
                2,
                3 ->{
                    startActivity(TemplateDetailsAct.newIntent(activity,bean))//模板交易
                }
                4 ->{
                    startActivity(FMDetailsAct.newIntent(activity, bean,false, ""))

                }
                5 -> {
                    startActivity(VideoDetailsAct.newIntent(activity, bean, ""))
                }
                9997 ->{
                    // Category 9997 opens the product screen with a BlogBean built from the
                    // material, using audio_id as the blog id.
                    var blog = BlogBean()
                    blog.id = bean.audio_id
                    blog.title = bean.title
                    blog.blog_image_src = bean.cover_image_src
                    startActivity(ProductDetailsAct.newIntent(activity, blog))
                }
            }
        }

        // Initial load asks for page 1 with 10 items, as a refresh, so the adapter's data is
        // replaced.
        getPresenter().getData(true, 1, 10, mUserId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset so the refresh's success moves it to 2, and the next load-more then asks for page
        // 2.
        mNextRequestPage = 1
        getPresenter().getData(true, 1, 10, mUserId)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        Logger.show("response","执行了RefreshLayout的加载更多操作")
        if (isLoadMoreEnd){
            mSwipeRefreshLayout.finishLoadMore()
            return
        }

        // Sent as a non-refresh, so the presenter appends the page instead of replacing the list.
        getPresenter().getData(false, mNextRequestPage, 10, mUserId)

    }
    override fun getLayoutResId(): Int {
        return R.layout.fragment_user_shop
    }
    override fun lazyLoad() {

    }
}
