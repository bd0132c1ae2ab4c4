/*
 * Shows one page of the credit list and runs its paging through CreditListPresenter.
 * finishCreateView reads the pos and type arguments, attaches the adapter, starts a refresh, and
 * registers the refresh and load-more listeners. The presenter then fills the adapter, swaps its
 * empty view and advances mNextRequestPage. A refresh always asks for page 1, while a load-more
 * asks for whatever page the presenter set last.
 */
package com.briratec.humanchain.modle.taskcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseLazyFragment
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.widget.EndLoadMoreView

@RequiresPresenter(CreditListPresenter::class)
class CreditListFrag : RxBaseLazyFragment<CreditListPresenter>() {
    companion object {
        fun newInstance(): CreditListFrag {
            val frag = CreditListFrag()
            return frag
        }
    }

    @BindView(R.id.list_recyclerview)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.list_swiperefresh)
    lateinit var mSwipeRefreshLayout: SmartRefreshLayout
    lateinit var mAdapter: CreditAdp
    lateinit var notDataView: View
    lateinit var errorView: View
    /**
     * The presenter adds one after each successful response, so once the first refresh has loaded
     * page 1, the next load-more asks for page 2.
     */
    var mNextRequestPage = 1  //下一页的页码，用来分页
    var mPosition: Int = 0
    lateinit var loadView: View
    var mType = 1


    override fun getLayoutResId(): Int {
        return R.layout.fansi_guanzhu_recycleview
    }

    override fun finishCreateView(state: Bundle?) {
        // A fragment created without arguments throws here; getInt returns 0 for a missing key,
        // and 0 selects status 1.
        mPosition = arguments?.getInt("pos")!!
        mType = arguments?.getInt("type")!!
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = CreditAdp()
        mRecyclerView.adapter = mAdapter
        // autoRefresh is posted, so the listener attached next makes the first load.
        mSwipeRefreshLayout.autoRefresh()
        mSwipeRefreshLayout.setOnRefreshListener {
            // Resetting the counter here keeps it in step with a refresh, which always restarts at
            // page 1.
            mNextRequestPage = 1
            // Position 0 maps to status 1 and any other position maps to status 2. The same
            // mapping is repeated in the load-more path.
            if (mPosition == 0) {
                presenter.getData(true, 1, 10, 1,mType)
            } else {
                presenter.getData(true, 1, 10, 2,mType)
            }
        }
        notDataView =
            layoutInflater.inflate(R.layout.layout_follow_empty_view, mRecyclerView.parent as ViewGroup, false)
        val tv = notDataView.findViewById<TextView>(R.id.tv_infos)
        tv.text = "暂无数据"

        errorView = layoutInflater.inflate(R.layout.list_loading_error, mRecyclerView.parent as ViewGroup, false)
        // Tapping the error view retries through the same refresh listener.
        errorView.setOnClickListener {
            mSwipeRefreshLayout.autoRefresh()
        }
        loadView = layoutInflater.inflate(R.layout.app_logo_view, mRecyclerView.parent as ViewGroup, false)
        // The logo view stays in place as a placeholder until the presenter replaces it with the
        // no-data view or the error view.
        mAdapter.setEmptyView(loadView)
        mAdapter.setLoadMoreView(EndLoadMoreView())
        mAdapter.setOnLoadMoreListener({
            if (mPosition == 0) {
                presenter.getData(false, mNextRequestPage, 10, 1,mType)
            } else {
                presenter.getData(false, mNextRequestPage, 10, 2,mType)
            }
        }, mRecyclerView);
    }

    override fun lazyLoad() {
        //懒加载

    }
}
