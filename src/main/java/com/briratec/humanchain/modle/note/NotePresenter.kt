/*
 * Loads a page of notes for NoteAct and applies it to the activity's adapter and empty views,
 * using a 10-item threshold to drive the load-more footer. Each successful response increments the
 * activity's page counter before the list is changed.
 */
package com.briratec.humanchain.modle.note

import com.google.gson.Gson
import com.briratec.humanchain.bean.NoteBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class NotePresenter:BasePresenter<NoteAct>(){
    fun getData(isRefresh: Boolean, page: Int, size: Int) {
        GoodModle.remarkNoteList(page,size)
                .subscribe(object :BaseSubscriber(view){
                    override fun onSuccess(t: String) {
                        val mData=Gson().fromJson(t,NoteBean::class.java).data
                        view.mNextRequestPage +=1
                        // A null data list counts as 0 items, so it takes the empty-view path on
                        // refresh and adds nothing on load-more.
                        val count=mData?.size?:0
                        if (isRefresh){
                            if (count==0){
                                view.mAdapter.setEmptyView(view.notDataView)
                            }
                            view.mAdapter.setNewData(mData)

                        }else{
                            if (count>0){
                                view.mAdapter.addData(mData)
                            }
                        }

                        // Below 10 items paging stops. A refresh with 1 to 9 items shows the end
                        // footer, a refresh with 0 hides it, and a short later page also hides it.
                        // With 10 or more items loading stays enabled.
                        if(count<10){
                            if (isRefresh){
                                if (count>0&&count<10){
                                    view.mAdapter.loadMoreEnd(false)
                                }else{
                                    view.mAdapter.loadMoreEnd(true)
                                }
                            }else{
                                view.mAdapter.loadMoreEnd(true)
                            }

                        }else{
                            view.mAdapter.loadMoreComplete()

                        }

                    }

                    // On failure the footer shows its failed state and the empty view becomes the
                    // error view, whose tap reloads page 1.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.mAdapter.loadMoreFail()
                        view.mAdapter.setEmptyView(view.errorView)
                    }
                })
    }

}
