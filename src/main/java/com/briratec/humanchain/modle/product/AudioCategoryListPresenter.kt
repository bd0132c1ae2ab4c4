/*
 * Loads one page of category search results (sort "default") into the view's list adapter,
 * handling a pull-to-refresh differently from an append. On success it parses the JSON, advances
 * the view's page counter, fills or extends the adapter, sets the load-more end state and stops
 * the refresh spinner. On error it marks load-more failed, shows the error view and also stops the
 * spinner.
 */
package com.briratec.humanchain.modle.product

import com.google.gson.Gson
import com.briratec.humanchain.bean.SearchBeans
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class AudioCategoryListPresenter : BasePresenter<AudioCategoryListAct>() {
    fun getData(isRefresh: Boolean, page: Int, size: Int, category: String) {
        GoodModle.categoryBySearch(page, size, category, "default").subscribe(object : BaseSubscriber(view) {
            override fun onSuccess(json: String?) {
                val productorblog = Gson().fromJson(json, SearchBeans::class.java).data?.productorblog
                // The counter moves forward on every successful response, even one with no items.
                view.mNextRequestPage++
                val pageSize = productorblog?.size ?: 0
                if (isRefresh) {
                    if (pageSize == 0) {
                        view.mAdapter.setEmptyView(view.notDataView)
                    }
                    view.mAdapter.setNewData(productorblog)
                } else {
                    if (pageSize > 0) {
                        view.mAdapter.addData(productorblog)
                    }
                }
                // A page of fewer than 10 items counts as the last one; a refresh with 0 items
                // hides the no-more footer because the empty view already shows, while 4 items
                // shows it.
                if (pageSize < 10) {
                    if (isRefresh) {
                        if (pageSize in 1..9) {
                            view.mAdapter.loadMoreEnd(false) //传入false表示加载结束是显示没有更多数据布局
                        } else {
                            view.mAdapter.loadMoreEnd(true) //传入true表示隐藏没有更多数据布局
                        }
                    } else {
                        view.mAdapter.loadMoreEnd(false) //传入false表示加载结束是显示没有更多数据布局
                    }
                } else {
                    view.mAdapter.loadMoreComplete()
                }
                view.mSwipeRefersh.finishRefresh()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                view.mAdapter.loadMoreFail()
                view.mAdapter.setEmptyView(view.errorView)
                view.mSwipeRefersh.finishRefresh()
            }
        })
    }
}
