/*
 * Shows a paged exchange-record list with pull-to-refresh. The activity holds the views and the
 * page counter, and ExchangeRecordsListPresenter.getData writes results straight back into them.
 * Because of that, initViews must build the adapter and all three empty views before its first
 * getData call. Every refresh asks for page 1 with 10 items, and load-more asks for
 * mNextRequestPage.
 */
package com.briratec.humanchain.modle.integral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.widget.EndLoadMoreView

@RequiresPresenter(ExchangeRecordsListPresenter::class)
class ExchangeRecordsListAct : RxBaseActivity<ExchangeRecordsListPresenter>(), SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.tabbar)
    lateinit var mToolBar: View
    @BindView(R.id.my_recyclerview)
    lateinit var mRecyclerview: RecyclerView
    @BindView(R.id.my_swiperefersh)
    lateinit var mSwipeRefresh: SwipeRefreshLayout

    lateinit var mAdapter: ExchangeRecordsAdapter
    lateinit var loadView: View
    lateinit var notDataView: View
    lateinit var errorView: View
    /**
     * The page the next load-more asks for. The presenter bumps it after each successful response
     * and onRefresh resets it to 1, so once the first page arrives it reads 2.
     */
    var mNextRequestPage: Int = 1

    companion object {

        fun newIntent(context: Context): Intent {
            val intent = Intent(context, ExchangeRecordsListAct::class.java)
            return intent
        }

    }

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        nvSetBarTitle("兑换记录")
        // The spinner starts on because getData runs at the end of initViews; the presenter turns
        // it off on success and on error.
        mSwipeRefresh.isRefreshing = true
        mSwipeRefresh.setOnRefreshListener(this)
        mAdapter = ExchangeRecordsAdapter()
        mRecyclerview.layoutManager = LinearLayoutManager(this)
        mRecyclerview.adapter = mAdapter

        notDataView = layoutInflater.inflate(R.layout.layout_follow_empty_view, mRecyclerview.parent as ViewGroup, false)
        val tvEmpty = notDataView.findViewById<TextView>(R.id.tv_infos)
        tvEmpty.text = "暂无兑换记录"

        errorView = layoutInflater.inflate(R.layout.list_loading_error, mRecyclerview.parent as ViewGroup, false)
        // Tapping the error view retries the first page as a refresh.
        errorView.setOnClickListener {
            mSwipeRefresh.isRefreshing = true
            getPresenter().getData(true, 1, 10)
        }
        loadView = layoutInflater.inflate(R.layout.app_logo_view, mRecyclerview.parent as ViewGroup, false)
        // The logo view fills the list until the first response arrives; the presenter then swaps
        // in notDataView or errorView.
        mAdapter.emptyView = loadView
        mAdapter.setLoadMoreView(EndLoadMoreView())
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { getPresenter().getData(false, mNextRequestPage, 10) }, mRecyclerview)
        getPresenter().getData(true, 1, 10)
    }

    override fun initToolBar() {
    }

    override fun getLayoutId() = R.layout.layout_exchange_records

    override fun onRefresh() {
        mSwipeRefresh.isRefreshing = true
        mNextRequestPage = 1
        getPresenter().getData(true, 1, 10)
    }
}
