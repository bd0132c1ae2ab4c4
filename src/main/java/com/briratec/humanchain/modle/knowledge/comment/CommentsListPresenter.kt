/*
 * Fetches one page of comments for an item, converts each entry into the comment type the view's
 * adapter shows, and either replaces or appends the adapter's rows depending on whether the
 * request is a refresh. The presenter writes straight into its view's fields. It stops the
 * swipe-refresh spinner, advances mNextRequestPage on each success and sets the adapter's
 * load-more state. On failure it shows the error view, and for a load-more request it also marks
 * that load as failed.
 */
package com.briratec.humanchain.modle.knowledge.comment

import com.google.gson.Gson
import com.briratec.humanchain.entity.CommentBean
import com.briratec.humanchain.entity.ProductDetailsBean
import com.briratec.humanchain.entity.http.BeanSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class CommentsListPresenter : BasePresenter<CommentsListAct>() {

    /**
     * isRefresh chooses replace versus append, while id, page and size go unchanged to
     * GoodModle.getCommentList.
     */
    fun getData(isRefresh: Boolean, id: String, page: Int, size: Int) {
        GoodModle.getCommentList(id, page, size)
            .subscribe(object : BeanSubscriber(view) {
                override fun onSuccess(json: String) {
                    view.mListSwipeRefresh.isRefreshing = false
                    // The counter advances on every success, even for an empty page, so the next
                    // load-more asks for the following page.
                    view.mNextRequestPage = view.mNextRequestPage + 1
                    val data = Gson().fromJson(json, CommentBean::class.java)
                    val mLists = data.post
                    // Only user id, name, message, image source and creation time are copied, and
                    // every other field of each new CommentsBean keeps its default.
                    val mList = arrayListOf<ProductDetailsBean.PostBean.CommentsBean>()
                    for (i in mLists.indices) {
                        val mData = ProductDetailsBean.PostBean.CommentsBean()
                        mData.user_id = mLists[i].user_id
                        mData.user_name = mLists[i].user_name
                        mData.message = mLists[i].message
                        mData.user_image_src = mLists[i].user_image_src
                        mData.created_at = mLists[i].created_at
                        mList.add(mData)
                    }

                    val size = mList.size
                    // On refresh, an empty result installs the empty view before setNewData
                    // replaces the old rows; on load-more, an empty page leaves the list
                    // untouched.
                    if (isRefresh) {
                        if (size == 0) {
                            view.mAdapter.setEmptyView(view.notDataView)
                        }
                        view.mAdapter.setNewData(mList)
                    } else {
                        if (size > 0) {
                            view.mAdapter.addData(mList)
                        }
                    }
                    //返回个数《10条 停止加载
                    if (size < 10) {
                        // The cut-off is a fixed 10, not the size argument. A refresh of 4 rows
                        // calls loadMoreEnd(false), a refresh of 0 calls loadMoreEnd(true), any
                        // short load-more page calls loadMoreEnd(false), and 10 or more rows reach
                        // loadMoreComplete.
                        if (isRefresh) {
                            if (size in 1..9) {//返回个数《10条并且返回个条目如果》0&&《10
                                view.mAdapter.loadMoreEnd(false)
                            } else {//如果返回条目数为 0
                                view.mAdapter.loadMoreEnd(true)
                            }
                        } else {
                            view.mAdapter.loadMoreEnd(false)
                        }
                    } else {
                        view.mAdapter.loadMoreComplete()
                    }

                }

                // Transport errors here and server-reported failures in onFail get identical
                // handling, with loadMoreFail called only for load-more requests.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.mListSwipeRefresh.isRefreshing = false
                    if (!isRefresh) {
                        view.mAdapter.loadMoreFail()
                    }
                    view.mAdapter.setEmptyView(view.errorView)
                }

                override fun onFail(errorid: Int, errorMsg: String?) {
                    super.onFail(errorid, errorMsg)
                    view.mListSwipeRefresh.isRefreshing = false
                    if (!isRefresh) {
                        view.mAdapter.loadMoreFail()
                    }
                    view.mAdapter.setEmptyView(view.errorView)
                }
            })
    }

}
