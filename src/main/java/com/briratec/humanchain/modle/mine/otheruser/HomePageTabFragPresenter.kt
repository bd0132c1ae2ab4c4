/*
 * Fetches one page of a user's "purchase" records through GoodsModle and applies the result
 * directly to the HomePageTabFrag's views and paging fields. isRefresh decides whether the page
 * replaces the list or is appended to it. A page shorter than 10 items marks the end of the list,
 * and a failed request shows the error view.
 */
package com.briratec.humanchain.modle.mine.otheruser

import com.google.gson.Gson
import com.briratec.humanchain.entity.MyShopBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodsModle
import com.briratec.humanchain.mvp.BasePresenter

class HomePageTabFragPresenter : BasePresenter<HomePageTabFrag>() {

    /**
     * The request sends count, but the end-of-list check compares with a literal 10, so the two
     * agree only when callers pass 10, as the fragment does.
     */
    fun getData(isRefresh: Boolean, page: Int, count: Int, userId: String) {

        GoodsModle.personalDataList(page, count, "purchase", userId)   //个人主页交易记录
            .subscribe(object : BaseSubscriber(view.activity) {
                override fun onSuccess(json: String) {
                    // Both spinners are stopped whatever the response code, because the request
                    // may have come from either a refresh or a load-more.
                    view.mSwipeRefreshLayout.finishRefresh()
                    view.mSwipeRefreshLayout.finishLoadMore()
                    view.isCurrentPage = page
                    val bean = Gson().fromJson(json, MyShopBean::class.java)
                    // When the code is not 0, the list and the paging state are left unchanged.
                    if (bean.code == 0) {
                        view.mNextRequestPage++
                        val size = bean.data.size
                        if (isRefresh) {
                            // The empty view is set before the data, so an empty first page shows
                            // notDataView in place of the loading logo.
                            if (size==0){
                                view.mAdapter.setEmptyView(view.notDataView)
                            }
                            view.mAdapter.setNewData(bean.data)//设置新数据
                        } else {
                            if (size > 0) {
                                view.mAdapter.addData(bean.data)
                            }
                        }
                        // For example, 7 items ends paging. Exactly 10 items allows one more
                        // request, even if that page comes back empty.
                        if (size < 10) {
                            //没有更多数据
                            view.mAdapter.loadMoreEnd(isRefresh)
                        } else {
                            //本次请求完成
                            view.mAdapter.loadMoreComplete()
                        }

                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view.mSwipeRefreshLayout.finishRefresh()
                    view.mSwipeRefreshLayout.finishLoadMore()
                    // On failure the load-more footer is marked failed and errorView replaces the
                    // empty view, so a tap on it retries page 1.
                    view.mAdapter.loadMoreFail()
                    view.mAdapter.loadMoreComplete()
                    view.mAdapter.setEmptyView(view.errorView)
                }
            })
    }
}
