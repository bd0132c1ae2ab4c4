/*
 * Loads one page of the special list and applies it to SpecialListAct's adapter and paging state.
 * A refresh replaces the list and a load-more appends to it. The page counter only advances on a
 * response with code 0. Any failure, whether a non-zero code or an exception, marks load-more as
 * failed and shows the error view.
 */
package com.briratec.humanchain.modle.special

import com.google.gson.Gson
import com.briratec.humanchain.bean.BannersBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodsModle
import com.briratec.humanchain.mvp.BasePresenter

class SpecialPresenter : BasePresenter<SpecialListAct>() {
    fun getData(isRefresh: Boolean, page: Int, count: Int) {
        GoodsModle.specialList(page, count).subscribe(object : BaseSubscriber(view) {
            override fun onSuccess(json: String) {
                view.mSwipeRefreshLayout.finishRefresh()
                val bean = Gson().fromJson(json, BannersBean::class.java)
                if (bean.code == 0) {
                    view.mNextRequestPage++
                    val size = bean.data.size
                    if (isRefresh) {
                        if (size == 0) {
                            view.mAdapter.emptyView = view.notDataView
                        }
                        view.mAdapter.setNewData(bean.data)
                    } else {
                        if (size > 0) {
                            view.mAdapter.addData(bean.data)
                        }
                    }
                    // A page with fewer than 10 items is treated as the last one. For example, a
                    // refresh returning 4 items calls loadMoreEnd(false) so the end footer shows,
                    // while a refresh returning 0 hides it with loadMoreEnd(true). A load-more
                    // returning 3 items also ends with the footer shown.
                    if (size < 10) {
                        if (isRefresh) {
                            if (size in 1..9) {
                                //不完整页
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
                } else {
                    view.mAdapter.loadMoreFail()
                    view.mAdapter.emptyView = view.errorView
                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.mAdapter.loadMoreFail()
                view.mSwipeRefreshLayout.finishRefresh()
                view.mAdapter.emptyView = view.errorView
            }
        })
    }
}
