/*
 * Shows one of three chain views: a vertical list of chain nodes whose header holds a horizontal
 * list and a node-count label. The "type" extra picks the title and the key that
 * OthersChainPresenter sends with both of its requests. The presenter writes its results straight
 * into this activity's public adapters and label. That means initViews must build the header
 * first, because the header sets up mTopAdapter, mTopRecycleView and mTvAllNodeCount.
 */
package com.briratec.humanchain.modle.mine.personals.shequ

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

import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.entity.ChainNodeBean
import com.briratec.humanchain.mvp.RequiresPresenter

@RequiresPresenter(OthersChainPresenter::class)
class OthersChainAct : RxBaseActivity<OthersChainPresenter>() {
    @BindView(R.id.recycleview)
    lateinit var mRecycleView: RecyclerView
    /**
     * Public lateinit fields so the presenter can reach them; reading one before initViews sets it
     * throws.
     */
    lateinit var mAdapter: ChainNodeAdapter
    lateinit var mTopRecycleView: RecyclerView
    lateinit var mTopAdapter: ChainNodeTopAdp
    lateinit var mLoadView: View
    lateinit var mHeaderView: View
    lateinit var mTvAllNodeCount: TextView
    @BindView(R.id.top)
    lateinit var mView: View

    companion object {

        /**
         * The activity only knows type values "goods", "transaction" and "login"; any other value
         * leaves the title unset and sends no request.
         */
        fun newIntent(content: Context, type: String): Intent {
            val intent = Intent(content, OthersChainAct::class.java)
            intent.putExtra("type", type)
            return intent
        }
    }

    override fun initToolBar() {

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_other_chain
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The view bound to R.id.top must be a Toolbar, or this cast throws.
        initImmersionBar2(mView as Toolbar, android.R.color.white, true)

        // Can be null when the extra is missing; null matches no branch below.
        val type = intent.getStringExtra("type")
        mAdapter = ChainNodeAdapter()
        addScrollLisenter(true, mRecycleView)
        mRecycleView.layoutManager = LinearLayoutManager(this)
        mRecycleView.adapter = mAdapter
        // Runs addHeaderView, which creates mTopAdapter and mTvAllNodeCount; the requests and the
        // click listener below depend on them.
        mAdapter.setHeaderView(addHeaderView())
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it while it holds no data.
        mLoadView = layoutInflater.inflate(R.layout.app_logo_view, mRecycleView.parent as ViewGroup, false)
        mAdapter.setEmptyView(mLoadView)

        // Each branch sets the title, then starts both requests with the same key: "goods" maps to
        // "shangpin", so both getData and getNodeData receive "shangpin".
        when (type) {
            "goods" -> {
                nvSetBarTitle("商品链")
                presenter.getData("shangpin")
                presenter.getNodeData("shangpin")
            }
            "transaction" -> {
                nvSetBarTitle("交易链")
                presenter.getData("jiaoyi")
                presenter.getNodeData("jiaoyi")
            }
            "login" -> {
                nvSetBarTitle("登记链")
                presenter.getData("dengji")
                presenter.getNodeData("dengji")
            }
        }
        mTopAdapter.setOnItemClickListener(object : ChainNodeTopAdp.OnItemClickListener() {
            override fun onItemClick(position: Int, bean: ChainNodeBean) {
                // Flips the flag on the tapped bean in place, then passes the position to the
                // adapter.
                bean.setShowBack(!bean.isShowBack)
                mTopAdapter.setClick(position)
            }
        })
    }



    /**
     * Builds the header that is placed above the main list and stores its child views in fields
     * for the presenter.
     */
    private fun addHeaderView(): View {
        mHeaderView = layoutInflater
                .inflate(R.layout.layout_chain_header_view, mRecycleView.parent as ViewGroup, false)
        mTopRecycleView = mHeaderView.findViewById(R.id.top_recycleview)
        mTopRecycleView.visibility = View.VISIBLE
        mTvAllNodeCount = mHeaderView.findViewById(R.id.tv_all_count)
        var layoutManager = LinearLayoutManager(this)
        // Horizontal, so the header's top list scrolls sideways while the outer list scrolls
        // vertically.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mTopRecycleView.layoutManager = layoutManager
        mTopRecycleView.overScrollMode = View.OVER_SCROLL_NEVER
        mTopAdapter = ChainNodeTopAdp()
        mTopRecycleView.adapter = mTopAdapter
        return mHeaderView

    }
}
