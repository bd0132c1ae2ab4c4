/*
 * Shows a paged list of notes with pull-to-refresh and load-more, and hands all loading and
 * deleting to MyNorePresenter. A refresh resets mNextRequestPage to 1 and asks for page 1 with 10
 * items, while load-more asks for mNextRequestPage with the same size. Row callbacks from
 * MyNoteAdp toggle a note's expanded state, open EditNoteAct, or send a signed delete request.
 * onResume starts a refresh each time the screen is shown, so the list reloads after returning
 * from editing.
 */
package com.briratec.humanchain.modle.mine.note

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
import com.briratec.humanchain.bean.NoteDataBean
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.widget.EndLoadMoreView

import java.util.HashMap

@RequiresPresenter(MyNorePresenter::class)
class MyNoteListAct : RxBaseActivity<MyNorePresenter>() {
    override fun initToolBar() {
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, MyNoteListAct::class.java)
        }
    }

    @BindView(R.id.my_swiperefersh)
    lateinit var mSmartRefreshLayout: SmartRefreshLayout

    @BindView(R.id.my_recycleview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.top)
    lateinit var mToolBar: Toolbar

    lateinit var mAdapter: MyNoteAdp

    lateinit var notDataView: View

    lateinit var errorView: View

    lateinit var loadView: View

    /**
     * The page that the next load-more request asks for; it is reset to 1 on each refresh so
     * paging starts over.
     */
    var mNextRequestPage: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.layout_my_remark_list

    }

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mToolBar, R.color.white, true)
        nvSetBarTitle("我的笔记")
        // A refresh always requests page 1 with 10 items, the same page size that load-more uses.
        mSmartRefreshLayout.setOnRefreshListener {
            mNextRequestPage = 1
            presenter.getData(true, 1, 10)
        }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = MyNoteAdp()
        mRecyclerView.adapter = mAdapter
        // The parent is passed only for layout params and the view is not attached, so the adapter
        // can host it as an empty view.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, mRecyclerView.parent as ViewGroup, false)

        notDataView.findViewById<TextView>(R.id.tv_empty_info).text = "你还没有笔记~"

        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, mRecyclerView.parent as ViewGroup, false)
        // Tapping the error view runs the same page-1 refresh as pulling down.
        errorView.setOnClickListener {
            //刷新
            mSmartRefreshLayout.autoRefresh()
        }

        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, mRecyclerView.parent as ViewGroup, false)
        // The logo view is the first empty view, shown while the first load is still running.
        mAdapter.setEmptyView(loadView)

        val listener = BaseQuickAdapter.RequestLoadMoreListener {
            presenter.getData(false, mNextRequestPage, 10)
        }

        mAdapter.setOnLoadMoreListener(listener, this.mRecyclerView);

        mAdapter.setOnExpanAndCollClickLisenter(object : MyNoteAdp.OnExpanAndCollClickLisenter() {
            override fun onExpanAndCollClick(pos: Int, bean: NoteDataBean) {
                bean.isLong = !bean.isLong
                mAdapter.notifyItemChanged(pos)
                // Scrolls to the toggled row so it stays in view after its height changes.
                mRecyclerView.scrollToPosition(pos)
            }
        })

        mAdapter.setOnEditClickListener(object : MyNoteAdp.OnEditClickListener() {
            override fun onEditClickClick(context: Context, pos: Int, bean: NoteDataBean) {
                startActivity(EditNoteAct.newIntent(context, bean))
            }
        })

        mAdapter.setOnDeleteClickListener(object : MyNoteAdp.OnDeleteClickListener() {
            override fun onDeleteClickClick(pos: Int, bean: NoteDataBean) {
                // The delete map goes through SinginUtils.orderByNum and then restuleMD5Str, and
                // the result is sent to the presenter as signMd5 together with the row position
                // and note id.
                val signMd5 = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setDelMap(bean.note_id)))
                presenter.delNote(pos, bean.note_id, signMd5);
            }
        })
        //设置上拉加载尾部
        mAdapter.setLoadMoreView(EndLoadMoreView())


    }

    /**
     * Builds the parameters that the delete signature is computed from: the note id, the action
     * type "del" and an apitoken.
     */
    private fun setDelMap(note_id: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["note_id"] = note_id
        map["type"] = "del"
        map["apitoken"] = "YOUR_API_TOKEN"
        return map

    }

    override fun onResume() {
        super.onResume()
        // Triggers the refresh listener, so page 1 loads on first show and reloads after returning
        // from EditNoteAct.
        mSmartRefreshLayout.autoRefresh()
    }

}
