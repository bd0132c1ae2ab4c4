/*
 * Shows a paged list of BannerBean entries with pull-to-refresh and load-more, in pages of 10.
 * SpecialPresenter fetches each page and writes the result straight back into this activity's
 * public fields: it replaces or appends to mAdapter's data, advances mNextRequestPage, ends the
 * refresh, and swaps the adapter's empty view between loadView, notDataView and errorView. Tapping
 * an item builds a MaterialBean from the banner's fields and passes both to
 * StartActByBannerTypeUtils along with the banner's category.
 */
package com.briratec.humanchain.modle.special

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.entity.BannerBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.StartActByBannerTypeUtils

@RequiresPresenter(SpecialPresenter::class)
class SpecialListAct : RxBaseActivity<SpecialPresenter>() {

    @BindView(R.id.my_recycleview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.my_swiperefersh)
    lateinit var mSwipeRefreshLayout: SmartRefreshLayout

    lateinit var mAdapter: SpecialListAdp
    /**
     * Page the next load-more will request. A refresh resets it to 1, and the presenter increments
     * it after each response with code 0, so it is 2 once the first page has loaded.
     */
    var mNextRequestPage = 1
    @BindView(R.id.top)
    lateinit var mToolBar: View
    /**
     * Empty views the presenter switches between: errorView after a failure, notDataView when a
     * refresh returns nothing, and loadView while the first load is pending.
     */
    lateinit var errorView: View
    lateinit var notDataView: View
    lateinit var loadView: View
    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        nvSetBarTitle("全部专题")
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = SpecialListAdp()
        mRecyclerView.adapter = mAdapter
        mSwipeRefreshLayout.autoRefresh()
        // Every refresh restarts from page 1. This includes the automatic one started above and
        // the one started by tapping errorView.
        mSwipeRefreshLayout.setOnRefreshListener {
            mNextRequestPage = 1
            presenter.getData(true, mNextRequestPage, 10)
        }
        errorView = layoutInflater.inflate(
            R.layout.list_loading_error,
            (mRecyclerView.parent as ViewGroup),
            false
        )
        errorView.setOnClickListener {
            mSwipeRefreshLayout.autoRefresh()
        }
        notDataView = layoutInflater.inflate(R.layout.layout_empty_view_new, mRecyclerView.parent as ViewGroup, false)
        val tvEmpty = notDataView.findViewById<TextView>(R.id.tv_empty_info)
        tvEmpty.text = "暂无数据"
        loadView = layoutInflater.inflate(R.layout.app_logo_view, mRecyclerView.parent as ViewGroup, false)
        mAdapter.emptyView = loadView
        val loadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
            presenter.getData(false, mNextRequestPage, 10)
        }
        mAdapter.setOnLoadMoreListener(loadMoreListener, mRecyclerView)
        // The item is cast to BannerBean, which matches the adapter's item type. The license is
        // set to a fixed string rather than taken from the bean.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as BannerBean
            val it = MaterialBean()
            it.audio_id = bean.audio_id
            it.category = bean.category
            it.author_id = bean.author_id
            it.author_name = bean.author_name
            it.author_image_src = bean.author_image_src
            it.cover_image_src = bean.image_src
            it.isPurchased = bean.isPurchased
            it.money = bean.money
            it.title = bean.title
            it.license = "标准授权"
            StartActByBannerTypeUtils.toActByType(this@SpecialListAct, bean, bean.category, it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_special_list
    }

    override fun initToolBar() {

    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SpecialListAct::class.java)
        }
    }
}
