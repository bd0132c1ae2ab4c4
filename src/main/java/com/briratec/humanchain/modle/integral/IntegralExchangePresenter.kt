/*
 * Loads the paged list of exchangeable goods and the hot-gift list through GoodModle observables
 * and feeds the parsed JSON into the IntegralExchangeAct's adapters, refresh layout and hot
 * container. getListData moves the view's mNextRequestPage forward on each code 0 reply. It then
 * replaces the list on refresh or appends on load-more, and sets the adapter's load-more state
 * from the page size. getHotGift shows or hides the hot container and replaces the top adapter's
 * data. Both callbacks read and write view fields directly.
 */
package com.briratec.humanchain.modle.integral

import android.view.View
import com.google.gson.Gson
import com.briratec.humanchain.bean.HotGiftBean
import com.briratec.humanchain.bean.IntegralBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class IntegralExchangePresenter : BasePresenter<IntegralExchangeAct>() {
    fun getListData(isRefresh: Boolean, page: Int, count: Int) {
        GoodModle.getIntegralGoodsList(page, count)
            .subscribe(object : BaseSubscriber(view) {
                override fun onSuccess(json: String?) {
                    val mGson = Gson()
                    val mBean: IntegralBean =
                        mGson.fromJson(json, IntegralBean::class.java)
                    // Only code 0 counts as success; any other code leaves the list as it was, and
                    // only a load-more is marked as failed.
                    if (mBean.code == 0) {
                        // The page counter moves forward even when the page is empty.
                        view.mNextRequestPage++
                        val size = mBean.data.size
                        if (size == 0) {
                            view.mAdapter.setEmptyView(view.notDataView)
                        }
                        if (isRefresh) {
                            view.mAdapter.setNewData(mBean.data)
                        } else {
                            if (size > 0) {
                                view.mAdapter.addData(mBean.data)
                            }
                        }
                        // A page shorter than 10 items is treated as the last one, whatever count
                        // was asked for. A refresh with 4 items calls loadMoreEnd(false), a
                        // refresh with 0 calls loadMoreEnd(true), and any page of 10 or more calls
                        // loadMoreComplete.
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

                    } else if (!isRefresh) {
                        view.mAdapter.loadMoreFail()
                    }
                    // The spinner stops on every parsed reply, whether or not the code is 0.
                    view.mSwiperefershLayout.isRefreshing = false
                }

                // On failure the spinner stops and only a load-more is marked failed, so a failed
                // refresh keeps the old list on screen.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view.mSwiperefershLayout.isRefreshing = false
                    if (!isRefresh) {
                        view.mAdapter.loadMoreFail()
                    }
                }
            })

    }

    fun getHotGift() {
        GoodModle.hotGift.
        subscribe(object :BaseSubscriber(view){
            override fun onSuccess(json: String?) {

                val mGson = Gson()
                val bean: HotGiftBean =
                    mGson.fromJson(json, HotGiftBean::class.java)

                // A non-zero code leaves the hot container and the top adapter untouched.
                if (bean.code == 0) {

                        // An empty list hides the whole hot container instead of showing an empty
                        // row.
                        if (bean.data.isEmpty()){
                            view.mLyHotView.visibility = View.GONE
                        }else{
                            view.mLyHotView.visibility = View.VISIBLE
                        }


                        view.mTopAdapter.setNewData(bean.data)

                }
            }

        })

    }
}
