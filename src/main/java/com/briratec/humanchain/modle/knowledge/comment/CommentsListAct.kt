/*
 * Lists the comments for one id taken from the launching intent, asking CommentsListPresenter for
 * pages of 10. initViews builds the list, the placeholder views and the load-more listener, then
 * requests page 1. Pull-to-refresh, tapping the error view and every resume after the first ask
 * for page 1 again, while load-more asks for mNextRequestPage. The write-comment button opens the
 * comment editor for the same id.
 */
package com.briratec.humanchain.modle.knowledge.comment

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
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.analytics.MobclickAgent
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.modle.product.comment.WriteCommentAct
import com.briratec.humanchain.mvp.RequiresPresenter

@RequiresPresenter(CommentsListPresenter::class)
class CommentsListAct : RxBaseActivity<CommentsListPresenter>(), SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.list_recyclerview)
    lateinit var mListRecyclerView: RecyclerView
    @BindView(R.id.list_swiperefresh)
    lateinit var mListSwipeRefresh: SwipeRefreshLayout
    lateinit var mAdapter: CommentMoreAdp
    @BindView(R.id.topview)
    lateinit var mTop : View
    /**
     * This is the page that load-more requests. This class only ever sets it back to 1, on
     * refresh.
     */
    var mNextRequestPage = 1
    private var mResumedOnce = false
    lateinit var mProId: String
    lateinit var notDataView: View
    lateinit var errorView: View
    lateinit var loadView: View

    companion object {
        /**
         * initViews reads the "id" extra that this intent carries, so this is the way to start the
         * screen.
         */
        fun newIntent(context: Context, proId: String): Intent {
            val intent = Intent(context, CommentsListAct::class.java)
            intent.putExtra("id", proId)
            return intent
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // mTop is bound as a plain View, so the layout's topview must really be a Toolbar for this
        // cast to hold.
        initImmersionBar2((mTop as Toolbar?)!!, R.color.white, true)
        nvSetBarTitle("评论")
        mProId = intent.getStringExtra("id")
        mListRecyclerView.layoutManager = LinearLayoutManager(this@CommentsListAct)
        mListRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mAdapter = CommentMoreAdp()
        mListRecyclerView.adapter = mAdapter
        mListSwipeRefresh.setOnRefreshListener(this@CommentsListAct)
        // The list's parent supplies layout params, and attachToRoot false keeps the view detached
        // until it is handed to the adapter.
        notDataView = layoutInflater.inflate(R.layout.layout_follow_empty_view, mListRecyclerView.parent as ViewGroup, false)!!
        notDataView.findViewById<View>(R.id.tv_infos).let {
            (it as TextView).text = "还没有评论，快来抢沙发吧~"
        }
        errorView = layoutInflater.inflate(R.layout.list_loading_error, mListRecyclerView.parent as ViewGroup, false)!!
        // Tapping the error view retries page 1 and shows the refresh spinner while it does.
        errorView.setOnClickListener {
            mListSwipeRefresh.isRefreshing = true
            presenter.getData(true, mProId, 1, 10)
        }
        loadView = layoutInflater.inflate(R.layout.app_logo_view, mListRecyclerView.parent as ViewGroup, false)
        // loadView is the empty view from the start, so it is what shows while the first page
        // loads.
        mAdapter.emptyView = loadView
        val listener = BaseQuickAdapter.RequestLoadMoreListener {
            presenter.getData(false, mProId, mNextRequestPage, 10)
        }
        // Load-more asks for mNextRequestPage with the same page size of 10 that refresh uses.
        mAdapter.setOnLoadMoreListener(listener, mListRecyclerView)
        presenter.getData(true, mProId, 1, 10)
    }

    @OnClick(R.id.ly_comment)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ly_comment -> {
                // An analytics event is logged before the comment editor opens for the same id.
                MobclickAgent.onEvent(this, "commentView", "评论列表页_写评论")
                startActivity(WriteCommentAct.newIntent(this, mProId, 1))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_comment_list
    }

    override fun initToolBar() { }

    override fun onRefresh() {
        mNextRequestPage = 1
        // The swipe spinner is cleared at once instead of at the end of the request, and the page
        // counter is reset before page 1 is fetched.
        mListSwipeRefresh.isRefreshing = false
        presenter.getData(true, mProId, 1, 10)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("CommentsListAct")
        MobclickAgent.onResume(this)
        // Reloads on every resume after the first, so a comment written in WriteCommentAct appears
        // on return; the first load is started in initViews.
        if (mResumedOnce) {
            onRefresh()
        } else {
            mResumedOnce = true
        }
    }

    override fun onPause() {
        // Ends the page tracking that onResume starts, so the two calls pair up on every visit.
        super.onPause()
        MobclickAgent.onPageEnd("CommentsListAct")
        MobclickAgent.onPause(this)
    }


}
