/*
 * Fetches one page of withdrawal records and feeds them into WithDrawListAct's adapter, refresh
 * layout and load-more footer. getData is called with isRefresh true for the first page and false
 * for later pages. A response with code 0 advances the activity's mNextRequestPage. The item count
 * then decides whether the footer keeps loading, shows its end state or hides.
 */
package com.briratec.humanchain.modle.mine.withdraw

import com.google.gson.Gson
import com.briratec.humanchain.entity.BankCardBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodsModle
import com.briratec.humanchain.mvp.BasePresenter

class WithDrawListPresenter : BasePresenter<WithDrawListAct>() {
     fun getData(isRefresh: Boolean, page: Int, count: Int) {
        GoodsModle.withdraw(page, count)
                .subscribe(object : BaseSubscriber(view) {
                    override fun onSuccess(t: String) {
                        view.mSmartRefreshLayout.finishRefresh()
                        val mFiltrateBean = Gson().fromJson(t, BankCardBean::class.java)
                        // Only code 0 touches the list; any other code leaves the page counter and
                        // adapter unchanged once the refresh indicator has stopped.
                        if (mFiltrateBean.code == 0) {//请求成功
                            view.mNextRequestPage += 1
                            val list = mFiltrateBean.data
                            val size = list.size
                            if (isRefresh) {
                                view.mAdapter.setNewData(mFiltrateBean.data)
                                if (size == 0) {
                                    view.mAdapter.setEmptyView(view.notDataView)

                                }
                            } else {
                                if (size > 0) {
                                    view.mAdapter.addData(mFiltrateBean.data)
                                }
                            }
                            // Fewer than 10 items is taken as the last page, whatever count was
                            // requested. A refresh with 4 items shows the end footer, a refresh
                            // with 0 hides it behind the empty view, and 10 items keeps load-more
                            // enabled.
                            if (size < 10) {
                                if (isRefresh) {
                                    if (size > 0 && size < 10) {
                                        view.mAdapter.loadMoreEnd(false)
                                    } else {
                                        view.mAdapter.loadMoreEnd(true)
                                    }
                                } else {
                                    view.mAdapter.loadMoreEnd(false)
                                }
                            } else {
                                view.mAdapter.loadMoreComplete()
                            }
                        }
                    }

                    // On failure the refresh indicator stops, the load-more footer shows its
                    // failed state and the empty view becomes the error view.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.mAdapter.loadMoreFail()
                        view.mSmartRefreshLayout.finishRefresh()
                        view.mAdapter.setEmptyView(view.errorView)

                    }
                })
    }
}
