/*
 * Presenter for MyNoteListAct covering two server calls: paged loading of the user's notes and
 * deletion of one note. Paging follows the same rules as the message list: mNextRequestPage
 * advances only on code 0, and the end-of-list check uses a fixed page size of 10. Unlike the
 * message list, items are shown as received with no local lookup. Deletion reuses the edit
 * endpoint with type "del" and an empty note.
 */
package com.briratec.humanchain.modle.mine.note

import com.google.gson.Gson
import com.briratec.humanchain.bean.NoteBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.http.modle.GoodsModle
import com.briratec.humanchain.mvp.BasePresenter

class MyNorePresenter : BasePresenter<MyNoteListAct>() {
     fun getData(isRefresh:Boolean,page:Int,count:Int) {
        GoodModle.myNote(page,count).subscribe(object :BaseSubscriber(view){
            override fun onSuccess(json: String) {
                view.mSmartRefreshLayout.finishRefresh()
                val bean = Gson().fromJson<NoteBean>(json, NoteBean::class.java)
                if (bean.code == 0) {
                    view.mNextRequestPage++
                    val size = bean.data.size
                    // A refresh replaces the adapter data, and an empty refresh shows notDataView.
                    // A later page is appended only when it is non-empty.
                    if (isRefresh) {
                        view.mAdapter.setNewData(bean.data)
                        if (size == 0) view.mAdapter.emptyView = view.notDataView
                    } else {
                        if (size > 0) view.mAdapter.addData(bean.data)
                    }
                    if (size < 10) {//如果不够一页,显示没有更多数据布局
                        if (isRefresh) {//如果下拉刷新,没有数据的时候,不显示默认没有更多数据页面
                            if (size in 1..9)
                                view.mAdapter.loadMoreEnd(false)
                            else
                                view.mAdapter.loadMoreEnd(true)
                        } else
                            view.mAdapter.loadMoreEnd(false)
                    } else {
                        view. mAdapter.loadMoreComplete()
                    }
                } else {
                    // A non-zero code is handled like a network error: the load-more footer shows
                    // failure and the error view replaces the empty state.
                    view.mAdapter.loadMoreFail()
                    view.mAdapter.emptyView = view.errorView
                }
            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                view.mAdapter.loadMoreFail()
                view.mSmartRefreshLayout.finishRefresh()
                view.mAdapter.emptyView = view.errorView
            }
        })

    }

    /**
     * position is the adapter index captured when deletion was requested. The row is removed only
     * after the server answers with code 0, so on failure it stays.
     */
    fun delNote(position:Int,note_id:String,signature:String){
        view.showLoadingView()
        GoodsModle.editeAndDelNote(note_id, "", "del",signature).subscribe(object :BaseSubscriber(view){
            override fun onSuccess(json: String) {
                view.hideLoadingView()
                val fromJson = Gson().fromJson<JsonResult<Any>>(json, JsonResult::class.java)
                if (fromJson.code == 0){
                    view.mAdapter.remove(position)
                    view.mAdapter.notifyDataSetChanged()
                }

            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                view.hideLoadingView()
            }
        })
    }

}
