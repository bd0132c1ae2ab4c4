/*
 * Fetches one page of exchange records for ExchangeRecordsListAct and applies it directly to the
 * activity's adapter, refresh spinner and page counter. Gson parses the response JSON into a
 * CreditBean. isRefresh decides whether the page replaces the list or is appended to it. The page
 * size, compared against the fixed 10, decides whether load-more stays open.
 */
package com.briratec.humanchain.modle.integral

import com.google.gson.Gson
import com.briratec.humanchain.bean.CreditBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class ExchangeRecordsListPresenter : BasePresenter<ExchangeRecordsListAct>() {
    fun getData(isRefresh : Boolean, page : Int, count : Int) {
        GoodModle.exchangeIntegral(page, count)
            .subscribe(object : BaseSubscriber(view) {
                override fun onSuccess(json: String) {
                    view.mSwipeRefresh.isRefreshing = false
                    val bean = Gson().fromJson(json, CreditBean::class.java)
                    // Only code 0 updates the list; any other code fails the load and shows the
                    // error view.
                    if (bean.code == 0) {
                        // This counts up on every success, refreshes included. After onRefresh
                        // sets it to 1 and page 1 arrives, the next load-more asks for page 2.
                        view.mNextRequestPage++
                        val size = bean.data.size
                        if (isRefresh) {
                            if (size == 0) {
                                // An empty first page swaps the logo placeholder for the
                                // no-records view.
                                view.mAdapter.emptyView = view.notDataView
                            }
                            view.mAdapter.setNewData(bean.data)
                        } else if (size > 0) {
                            view.mAdapter.addData(bean.data)
                        }
                        // Fewer than 10 items means no further page. For example, a refresh
                        // returning 4 items ends load-more and shows the no-more footer, while 0
                        // items ends it and hides the footer. A full 10 only completes this load,
                        // so scrolling can fetch mNextRequestPage.
                        if ( size < 10) {
                            if (isRefresh) {
                                if (size > 0 && size < 10) {
                                    view.mAdapter.loadMoreEnd(false)// 首次加载不足10条，显示没有更多
                                } else {
                                    view.mAdapter.loadMoreEnd(true)// 首次加载无数据，隐藏加载更多
                                }
                            } else {
                                view.mAdapter.loadMoreEnd(false)
                            }
                        } else {
                            view.mAdapter.loadMoreComplete()
                        }
                    } else {
                        view.mAdapter.loadMoreFail()
                        view.mAdapter.emptyView = view.errorView
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.mAdapter.loadMoreFail()
                    view.mSwipeRefresh.isRefreshing = false
                    view.mAdapter.emptyView = view.errorView
                }
            })
    }
}
