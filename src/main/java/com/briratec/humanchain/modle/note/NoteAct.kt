/*
 * Shows notes as a horizontal list that snaps one card at a time, while NotePresenter does the
 * loading. initViews wires the adapter and three spare views: loadView is shown first as the empty
 * view, and the presenter later swaps in notDataView or errorView. The first page is requested at
 * the end of initViews. Later pages come from the adapter's load-more callback using
 * mNextRequestPage, which the presenter increments after each successful response.
 */
package com.briratec.humanchain.modle.note

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.mvp.RequiresPresenter

@RequiresPresenter(NotePresenter::class)
class NoteAct:RxBaseActivity<NotePresenter>(){
    @BindView(R.id.toolbar)
    lateinit var mToolBar: View
    @BindView(R.id.note_recyclerview)
    lateinit var mRecycleview:RecyclerView
    lateinit var mAdapter: NotesAdp
    lateinit var notDataView:View
    lateinit var errorView: View
    lateinit var loadView:View
    /**
     * Next page to request; it starts at 1 because initViews loads page 1, and it becomes 2 after
     * that first page succeeds.
     */
    var mNextRequestPage = 1
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, NoteAct::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_find_note
    }

    override fun initToolBar() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        nvSetBarTitle("发现笔记")
        mAdapter=NotesAdp()
        mRecycleview.layoutManager=LinearLayoutManager(this).apply { orientation=LinearLayoutManager.HORIZONTAL }
        // PagerSnapHelper settles each scroll on a single item, so one swipe moves one note.
        val mScroll= PagerSnapHelper()
        mScroll.attachToRecyclerView(mRecycleview)
        mRecycleview.overScrollMode=RecyclerView.OVER_SCROLL_NEVER
        mRecycleview.adapter=mAdapter

        notDataView=layoutInflater.inflate(R.layout.layout_empty_view_new, mRecycleview.parent as ViewGroup, false)
        notDataView.findViewById<TextView>(R.id.tv_empty_info).text = "暂时还没有笔记~" //用来初始化你没有网络返回的数据的样式
        errorView = layoutInflater.inflate(R.layout.list_loading_error, mRecycleview.parent as ViewGroup, false)
        // Tapping the error view reloads the first page as a refresh with a page size of 10.
        errorView.setOnClickListener {
            presenter.getData(true,1,10)
        }
        loadView=layoutInflater.inflate(R.layout.app_logo_view, mRecycleview.parent as ViewGroup, false)
        mAdapter.setEmptyView(loadView)

        // The adapter calls this when the list nears its end, asking for the page held in
        // mNextRequestPage.
        val requestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
            presenter.getData(false,mNextRequestPage,10)
        }
        mAdapter.setOnLoadMoreListener(requestLoadMoreListener, mRecycleview)
        presenter.getData(true,1,10)
    }


}
