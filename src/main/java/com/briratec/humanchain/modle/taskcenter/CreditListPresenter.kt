/*
 * Fetches one page of credit records, parses the JSON into CreditBean, and writes the result
 * directly into the fragment's adapter, refresh layout and page counter. A refresh replaces the
 * list and a load-more appends to it. In both cases the page size decides whether more pages can
 * follow. On error it stops both loading indicators and shows the error view.
 */
package com.briratec.humanchain.modle.taskcenter

import com.google.gson.Gson
import com.briratec.humanchain.bean.CreditBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class CreditListPresenter : BasePresenter<CreditListFrag>() {
    fun getData(
        isRefresh: Boolean,
        page: Int,
        count: Int,
        status: Int,
        typeInfo:Int
        ) {
        GoodModle.creditDetails (page, count,status,typeInfo)
            .subscribe(object : BaseSubscriber(view.activity) {
                override fun onSuccess(json: String?) {
                    view.mSwipeRefreshLayout.finishRefresh();
                    val bean = Gson().fromJson(json, CreditBean::class.java)
                    // Only a code of 0 updates the list or the page counter; any other code leaves
                    // both unchanged once the refresh indicator stops.
                    if (bean.code == 0) {
                        view.mNextRequestPage += 1;
                        val size = bean.data.size!!
                        if (isRefresh) {
                            if (size == 0) {
                                //不能结束，再次显示nodata
                                view.mAdapter.setEmptyView(view.notDataView)
                            }
                            view.mAdapter.setNewData(bean.data)
                        } else {
                            if (size > 0) {
                                view.mAdapter.addData(bean.data)
                            }
                        }
                        // With a page size of 10, a refresh that returns 0 rows hides the footer
                        // and one that returns 5 rows shows the end footer. A full 10 calls
                        // loadMoreComplete, so the next page can be requested. A load-more that
                        // returns fewer than 10 rows always shows the end footer.
                        if (size < 10) {
                            if (isRefresh) {
                                if (size in 1..9) {//不够10个，且不为0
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

                override fun onError(e: Throwable?) {
                    super.onError(e)

                    view.mAdapter.loadMoreFail()
                    view.mSwipeRefreshLayout.finishRefresh()
                    view.mAdapter.setEmptyView(view.errorView)
                }
            })
    }
}
