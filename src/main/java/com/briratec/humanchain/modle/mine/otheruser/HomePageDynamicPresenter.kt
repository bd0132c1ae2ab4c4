/*
 * Loads one page of a user's feed, parses the JSON into DynamicBean and drives the fragment's
 * adapter and refresh layout directly. isRefresh chooses whether the page replaces the list or is
 * appended to it. The end-of-list check compares the result size with a fixed 10, the same count
 * the fragment passes.
 */
package com.briratec.humanchain.modle.mine.otheruser

import com.google.gson.Gson
import com.briratec.humanchain.bean.DynamicBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class HomePageDynamicPresenter : BasePresenter<HomePageDynamicFrag>() {

    public fun getData(isRefresh: Boolean, page: Int, count: Int, userId: String) {

        GoodModle.userDynamic(page, count, userId)
            .subscribe(object : BaseSubscriber(view.activity) {
                override fun onSuccess(data: String) {
                    // Both layout spinners stop before parsing, whatever code the response
                    // carries.
                    view.mSwipeRefreshLayout.finishRefresh()
                    view.mSwipeRefreshLayout.finishLoadMore()
                    val dynamicBean = Gson().fromJson(data, DynamicBean::class.java)
                    // Only code 0 changes the list or its load-more state. Any other code leaves
                    // both as they were.
                    if (dynamicBean.code == 0) {
                        // The counter rises on every successful response, refreshes included, so
                        // refreshing page 1 leaves it at 2.
                        view.mNextRequestPage++
                        val size = dynamicBean.data.size
                        if (isRefresh) {
                            if (size == 0) {
                                view.mAdapter.setEmptyView(view.notDataView)
                            }
                            view.mAdapter.setNewData(dynamicBean.data)
                        } else {
                            //如果是加载更多
                            if (size > 0) {
                                view.mAdapter.addData(dynamicBean.data)
                            }
                        }
                        // Fewer than 10 items marks the last page. A refresh with 4 items calls
                        // loadMoreEnd(false), which shows the end footer. A refresh with 0 items
                        // calls loadMoreEnd(true), which hides the footer beneath the empty view.
                        // A load-more with 3 items calls loadMoreEnd(false). A full page of 10
                        // calls loadMoreComplete, so the next page can load.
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

                // On failure the refresh stops, load-more is marked failed so it can be retried,
                // and the error view becomes the empty view.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view.mSwipeRefreshLayout.finishRefresh()
                    view.mAdapter.loadMoreFail()
                    view.mAdapter.setEmptyView(view.errorView)

                }
            })


    }
}
