/*
 * Loads one page of the user's "enshrine" list and pushes the result into HomePageCollectionFrag's
 * adapter and refresh layout. isRefresh decides whether the page replaces the list or is appended.
 * The page size of 10 also decides when paging stops.
 */
package com.briratec.humanchain.modle.mine.otheruser

import com.google.gson.Gson
import com.briratec.humanchain.entity.MyShopBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodsModle
import com.briratec.humanchain.mvp.BasePresenter

/**
 *    desc   :  其他用户 收藏的作品
 */
class HomePageCollectionPresenter : BasePresenter<HomePageCollectionFrag>() {

    fun getData(isRefresh:Boolean,page: Int, count: Int ,userId:String) {
        GoodsModle.personalDataList(page, count, "enshrine",userId)
                .subscribe(object : BaseSubscriber(view.activity) {
                    // Both spinners stop before parsing, so they stop even when code is non-zero,
                    // in which case the list is left unchanged.
                    override fun onSuccess(json: String) {
                        view.mSwipeRefreshLayout.finishRefresh()
                        view.mSwipeRefreshLayout.finishLoadMore()
                        val bean = Gson().fromJson(json, MyShopBean::class.java)
                        if (bean.code == 0) {
                            // Advanced only when code is 0.
                            view.mNextRequestPage++
                            val size = bean.data.size
                            if (isRefresh) {
                                if (size == 0) {
                                    view.mAdapter.setEmptyView(view.notDataView)
                                }
                                view.mAdapter.setNewData(bean.data)
                            } else {
                                if (size > 0) {
                                    view.mAdapter.addData(bean.data)
                                }
                            }

                            // A page with fewer than 10 items means no more data. A refresh with 1
                            // to 9 items shows the end footer. An empty refresh hides the footer
                            // with loadMoreEnd(true), since the empty view is shown instead. A
                            // short later page shows the end footer. A full page of 10 re-enables
                            // load-more.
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

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        view.mSwipeRefreshLayout.finishRefresh()
                        view.mAdapter.loadMoreFail()
                        view.mAdapter.setEmptyView(view.errorView)
                    }

                })
    }

}
