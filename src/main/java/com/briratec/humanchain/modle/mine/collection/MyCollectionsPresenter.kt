/*
 * Loads one page of the user's favourited items by calling GoodModle.personalInfo with the
 * "enshrine" argument. It parses the JSON reply into MyShopBean, wraps each entry in a
 * HomeCategoryItemBean and pushes the list into the view's adapter. The presenter reads and writes
 * the view's fields directly: it advances mNextRequestPage and drives mSmartRefreshLayout and the
 * adapter's empty, load-more and error states. isHadThreePic lives as long as the presenter, so
 * its value carries from one page load to the next.
 */
package com.briratec.humanchain.modle.mine.collection

import com.google.gson.Gson
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.entity.MyShopBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entitys.HomeCategoryItemBean
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class MyCollectionsPresenter : BasePresenter<MyCollectionsAct>() {

    /**
     * Becomes true the first time an item with a non-empty image_list is seen, and this class
     * never resets it, so at most one item across all loads by this presenter is wrapped with type
     * 6.
     */
    var isHadThreePic:Boolean = false
    /**
     * 获取我收藏的商品
     */
    fun getData(isRefresh: Boolean, page: Int, count: Int) {
            // page and count are passed straight to the request. isRefresh only decides later
            // whether the result replaces the adapter data or is appended to it.
            GoodModle.personalInfo(page, count, "enshrine")
                    .subscribe(object : BaseSubscriber(view) {
                        override fun onSuccess(json: String?) {
                            // Called before parsing, so the pull-to-refresh indicator stops
                            // whatever code the reply carries.
                            view.mSmartRefreshLayout.finishRefresh()
                            val bean = Gson().fromJson(json, MyShopBean::class.java)
                            // On a non-zero code the refresh indicator is already finished
                            // and the load-more footer is marked as failed.
                            if (bean.code == 0) {
                                // The page counter moves only when code is 0, so a page that fails
                                // is requested again on the next load.
                                view.mNextRequestPage ++
                                val list = arrayListOf<HomeCategoryItemBean>()
                                for (i in 0 until bean.data.size) {
                                    // Each element is cast to MaterialBean, and an element of
                                    // another type makes the cast throw.
                                    val subBean = bean.data[i] as MaterialBean
                                    var tempBean: HomeCategoryItemBean? = null
                                    if (!isHadThreePic) {
                                        if (subBean.image_list != null && subBean.image_list.size != 0) {
                                            isHadThreePic = true
                                            tempBean = HomeCategoryItemBean(6, 1)
                                        } else {
                                            // Indexes 4 and 9 within this page get type 7 and
                                            // every other index gets type 5, so the fifth and
                                            // tenth items of each page are wrapped differently.
                                            tempBean = if (i != 4 && i != 9) {
                                                HomeCategoryItemBean(5, 1)
                                            } else {
                                                HomeCategoryItemBean(7, 1)
                                            }
                                        }
                                    } else {
                                        tempBean = if (i != 4 && i != 9) {
                                            HomeCategoryItemBean(5, 1)
                                        } else {
                                            HomeCategoryItemBean(7, 1)
                                        }
                                    }
                                    tempBean.data = subBean
                                    list.add(tempBean)
                                }

                                // This equals bean.data.size, because one wrapper is added per
                                // entry.
                                val listSize = list?.size!!

                                // On refresh the list replaces the adapter data even when it is
                                // empty, and the empty view is set first so that it shows.
                                if (isRefresh) {
                                    if (listSize == 0) {
                                        view.mAdapter.setEmptyView(view.notDataView)
                                    }
                                    view.mAdapter.setNewData(list)
                                } else {
                                    if (listSize > 0) {
                                        view.mAdapter.addData(list)
                                    }
                                }

                                // The threshold of 10 is fixed and does not follow count. On
                                // refresh, 7 items give loadMoreEnd(false) and 0 items give
                                // loadMoreEnd(true), which hides the end footer so only the empty
                                // view shows. Any short page from load-more gives
                                // loadMoreEnd(false).
                                if (listSize < 10) {
                                    if (isRefresh) {
                                        if (listSize > 0 && listSize < 10) {
                                            view.mAdapter.loadMoreEnd(false)
                                        } else {
                                            view.mAdapter.loadMoreEnd(true)
                                        }
                                    } else {
                                        view.mAdapter.loadMoreEnd(false)
                                    }
                                } else {
                                    // Ten or more items means another page may exist, so load-more
                                    // stays enabled.
                                    view.mAdapter.loadMoreComplete()
                                }
                            } else {
                                view.mAdapter.loadMoreFail()
                            }
                        }

                        // The base handling runs first. Then load-more is marked failed and
                        // refresh is stopped. The error view replaces any empty view, and
                        // mNextRequestPage stays as it was.
                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            view.mAdapter.loadMoreFail()
                            view.mSmartRefreshLayout.finishRefresh()
                            view.mAdapter.setEmptyView(view.errorView)
                        }
                    })
    }
}
