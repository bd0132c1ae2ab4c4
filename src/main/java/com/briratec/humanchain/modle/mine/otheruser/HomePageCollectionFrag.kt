/*
 * Shows another user's collected works as a paged list and opens a detail screen for a tapped
 * item. finishCreateView reads the user id and wires up refresh, paging and the placeholder views.
 * It must run before lazyLoad or any presenter callback, because those read mUserId, mAdapter and
 * the placeholders. Each request goes through HomePageCollectionPresenter with a page size of 10,
 * and its callbacks write back into mNextRequestPage, the adapter and the refresh layout.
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
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseLazyFragment
import com.briratec.humanchain.entity.BlogBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.modle.fm.FMDetailsAct
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct
import com.briratec.humanchain.modle.picture.PictureDetailsAct
import com.briratec.humanchain.modle.template.TemplateDetailsAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.widget.EndLoadMoreView

/**
 *    desc   : 主页 收藏的作品
 */
@RequiresPresenter(value = HomePageCollectionPresenter::class)
class HomePageCollectionFrag : RxBaseLazyFragment<HomePageCollectionPresenter>() {

    @BindView(R.id.recycleview)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.swiperefersh)
    lateinit var mSwipeRefreshLayout: SmartRefreshLayout
    /**
     * Page to request on load-more. The presenter increments it after each successful response, so
     * after page 1 loads it becomes 2.
     */
    var mNextRequestPage = 1
    lateinit var mAdapter: HomePageTabAdp
    /**
     * Placeholders: errorView after a failed request (tap to retry), notDataView when the first
     * page is empty, loadView while the first page is pending.
     */
    lateinit var errorView: View
    lateinit var notDataView: View
    lateinit var loadView: View
    var mUserId = ""

    companion object {
        fun newInstance(): HomePageCollectionFrag {
            return HomePageCollectionFrag()
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_user_shop
    }

    override fun lazyLoad() {
        presenter.getData(true, 1, 10,mUserId)
    }


    override fun finishCreateView(state: Bundle?) {
        // Throws if the arguments lack a "userId" string.
        mUserId = arguments!!.getString("userId")!!
        // Paging is handled by the adapter's load-more listener, so the layout's own load-more
        // stays off. autoRefreshAnimationOnly shows the spinner without calling the refresh
        // listener, and the presenter's finishRefresh stops it.
        mSwipeRefreshLayout.setEnableAutoLoadMore(false);
        mSwipeRefreshLayout.setEnableLoadMore(false);
        mSwipeRefreshLayout.finishLoadMore()
        mSwipeRefreshLayout.autoRefreshAnimationOnly()
        mSwipeRefreshLayout.setOnRefreshListener {
            mNextRequestPage=1
            presenter.getData(true, 1, 10,mUserId)
        }

        mRecyclerView.layoutManager = LinearLayoutManager(activity);
        mAdapter = HomePageTabAdp()
        mRecyclerView.adapter = mAdapter
        mAdapter.setLoadMoreView(EndLoadMoreView())

        errorView = layoutInflater.inflate(R.layout.list_loading_error, mRecyclerView.parent as ViewGroup, false)
        errorView.setOnClickListener {
            presenter.getData(true, 1, 10,mUserId)

        }

        notDataView = layoutInflater.inflate(R.layout.personal_listview_empty_view, mRecyclerView.parent as ViewGroup, false)
        notDataView.findViewById<TextView>(R.id.tv_empty_info).setText("暂无收藏的作品")

        loadView = layoutInflater.inflate(R.layout.app_logo_view, mRecyclerView.parent as ViewGroup, false)
        // Stays in place until the first response, when the presenter swaps in notDataView or
        // errorView if needed.
        mAdapter.emptyView = loadView

        mAdapter.setOnLoadMoreListener({
            presenter.getData(false, mNextRequestPage, 10,mUserId)
        }, mRecyclerView)

        // Each item is cast to MaterialBean and routed by category: 1 to pictures, 4 to audio, 2
        // and 3 to templates, 9997 to product details. Any other value does nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MaterialBean
            when (bean.category) {
                1 -> {// 美图
                    startActivity(PictureDetailsAct.newIntent(activity, bean, false))
                }
                4 -> {// 声音
                    startActivity(FMDetailsAct.newIntent(activity, bean, false, ""))
                }

                2,3 -> {
                    startActivity(TemplateDetailsAct.newIntent(activity, bean))
                }
                9997 -> {
                    // Product details take a BlogBean, so one is built here with audio_id as its
                    // id.
                    val blogBean = BlogBean()
                    blogBean.id = bean.audio_id
                    blogBean.title = bean.title
                    blogBean.blog_image_src = bean.cover_image_src
                    startActivity(ProductDetailsAct.newIntent(activity, blogBean))
                }
            }

        }




    }
}
