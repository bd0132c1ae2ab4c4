/*
 * Shows a scrollable list of chain nodes with a header that shows a node count and a placeholder
 * view while the list is empty. The screen is built in initViews, and a presenter fetch of type
 * "jifen" fills it. ScoresChainPresenter writes straight into mTvAllNodeCount and mAdapter, so
 * both must exist before that fetch is started.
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
import com.briratec.humanchain.mvp.RequiresPresenter

@RequiresPresenter(ScoresChainPresenter::class)
class ScoresChainAct : RxBaseActivity<ScoresChainPresenter>() {
    override fun getLayoutId() = R.layout.layout_score_chain
    override fun initToolBar() {}
    lateinit var mLoadView: View
    @BindView(R.id.top)
    lateinit var mView: View;
    override fun initViews(savedInstanceState: Bundle?) {
        // Casts the bound top view to Toolbar, so the layout's top view must be a Toolbar or this
        // throws ClassCastException.
        initImmersionBar2(mView as Toolbar,android.R.color.white,true)
        nvSetBarTitle("积分链")

        mAdapter = ChainNodeAdapter()
        addScrollLisenter(true,mRecycleView)
        mRecycleView.layoutManager = LinearLayoutManager(this)
        mRecycleView.adapter = mAdapter
        // Inflates against the RecyclerView's parent only to get layout params, with attachToRoot
        // false, so the adapter alone places the header.
        mHeaderView = layoutInflater.inflate(R.layout.layout_chain_header_view, mRecycleView.parent as ViewGroup, false)
        mTvAllNodeCount=mHeaderView.findViewById(R.id.tv_all_count)
        mAdapter .setHeaderView(mHeaderView)
        mLoadView=layoutInflater.inflate(R.layout.app_logo_view, mRecycleView.parent as ViewGroup, false)
        mAdapter.setEmptyView(mLoadView)

        // Stays last because the presenter's callback reads the lateinit adapter and count view,
        // which would throw if not yet assigned.
        presenter.getData("jifen")
    }
    @BindView(R.id.recycleview)
    lateinit var mRecycleView: RecyclerView
    lateinit var  mAdapter:ChainNodeAdapter
    lateinit var mTvAllNodeCount:TextView
    lateinit var mHeaderView: View


    companion object {
        /**
         * Carries no extras, because the screen needs no input beyond the fixed fetch type.
         */
        fun newIntent(content: Context): Intent {
            val intent = Intent(content, ScoresChainAct::class.java)
            return intent
        }
    }
}
