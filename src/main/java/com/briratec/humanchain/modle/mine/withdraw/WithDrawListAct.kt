/*
 * Shows the withdrawal records in pages of 10 through WithDrawListPresenter. Pull-to-refresh asks
 * for page 1 with the refresh flag set to true. The adapter's load-more asks for mNextRequestPage
 * with the flag set to false. The first load comes from autoRefresh at the end of initViews. The
 * logo view serves as the adapter's empty view until data arrives, while the empty and error views
 * are only inflated and wired here.
 */
package com.briratec.humanchain.modle.mine.withdraw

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
import com.briratec.humanchain.mvp.RequiresPresenter

@RequiresPresenter(WithDrawListPresenter::class)
class WithDrawListAct : RxBaseActivity<WithDrawListPresenter>(){
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, WithDrawListAct::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_my_remark_list
    }
    /**
     * Left empty; the toolbar is set up in initViews instead.
     */
    override fun initToolBar() {
    }

    @BindView(R.id.top)
    lateinit var mToolBar: View

    @BindView(R.id.my_recycleview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.my_swiperefersh)
    lateinit var mSmartRefreshLayout: SmartRefreshLayout

    lateinit var mAdapter : WithDrawAdapter
    lateinit var  errorView : View
    lateinit var  notDataView : View
    lateinit var loadView : View

    /**
     * This holds the page the load-more listener will ask for; pull-to-refresh, or the error view
     * when it asks for page 1 itself, resets it to 1; it is changed nowhere else in this class.
     */
    var mNextRequestPage: Int = 1

    override fun initViews(savedInstanceState: Bundle?) {
        // R.id.top is bound as a plain View and cast here, so that view in layout_my_remark_list
        // must be a Toolbar or this throws ClassCastException.
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        nvSetBarTitle("提现记录")
        mSmartRefreshLayout.setOnRefreshListener {
            mNextRequestPage = 1
            presenter.getData(true,mNextRequestPage,10)
        }
        mRecyclerView.layoutManager = LinearLayoutManager(this@WithDrawListAct)
        mAdapter = WithDrawAdapter()
        mRecyclerView.adapter = mAdapter
        // Inflating against the RecyclerView's parent with attach set to false gives the view
        // fitting layout params without adding it to the hierarchy.
        notDataView = layoutInflater.inflate(
            R.layout.layout_empty_view_new,
            mRecyclerView.parent as ViewGroup,
            false
        )
        val tvEmptyInfo = notDataView.findViewById<TextView>(R.id.tv_empty_info)
        tvEmptyInfo.setText("暂无提现记录~")


        errorView = layoutInflater.inflate(
            R.layout.list_loading_error,
            mRecyclerView.parent as ViewGroup,
            false
        )
        // Tapping the error view starts the refresh animation, whose listener requests page 1;
        // page 1 is requested directly only when autoRefresh does not start.
        errorView.setOnClickListener {
            if (!mSmartRefreshLayout.autoRefresh()) {
                mNextRequestPage = 1
                presenter.getData(true,1,10)
            }
        }

        loadView = layoutInflater.inflate(
            R.layout.app_logo_view,
            mRecyclerView.parent as ViewGroup,
            false
        )

        // Before the first response the list is empty, so the logo view fills the list area.
        mAdapter.emptyView = loadView


        //列表的加载更多监听
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Registering with mRecyclerView lets the adapter fire this when the list is scrolled
            // to its end.
            presenter.getData(false,mNextRequestPage,10)
        },mRecyclerView)

        // Starting the refresh animation here triggers the refresh listener set above, which makes
        // the first page-1 request.
        mSmartRefreshLayout.autoRefresh()
    }
}
