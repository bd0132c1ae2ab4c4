/*
 * Loads paged task lists for the gold-coin fragment and handles exchanging a task. getData and
 * getMineData request the same kind of page from two endpoints and tell the adapter which list it
 * shows. They then either replace or append rows, and pick the load-more end state from the page
 * size. exchangeTask posts an exchange, marks the row as exchanged and subtracts the task
 * principal from the cached gold balance. It then broadcasts "exchangeTask" so the activity's
 * balance text refreshes.
 */
package com.briratec.humanchain.modle.mine.coin

import android.content.Intent

import com.google.gson.Gson
import com.briratec.humanchain.bean.GoldCoin
import com.briratec.humanchain.bean.GoldCoinBean
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.utils.ToastUtil

import java.math.BigDecimal

class GoldCoinPresenter : BasePresenter<GoldCoinFrag>() {

    /**
     * isRefresh decides whether the page replaces the list or is appended to it. page and count go
     * to the request as given. The fragment's mNextRequestPage is advanced only on a successful
     * response, so it stays unchanged after a failure.
     */
    fun getData(isRefresh: Boolean, page: Int, count: Int) {
        GoodModle.taskStudent(page,count)
            .subscribe(object : BaseSubscriber(view.activity) {
                override fun onSuccess(json: String) {
                    view.mAdapter.setIsMineTask(false)
                    view.mSwipeRefreshLayout.finishRefresh()
                    val bean = Gson().fromJson(json, GoldCoinBean::class.java)
                    // Only code 0 counts as success; any other code leaves the rows and the page
                    // counter as they are and marks load-more as failed.
                    if (bean.code == 0) {
                        view.mNextRequestPage++
                        val size = bean.data.size
                        if (isRefresh){
                            // An empty first page switches the empty view to notDataView before
                            // the list is set to the empty result.
                            if (size==0){
                                view.mAdapter.emptyView = view.notDataView
                            }
                            //设置新数据
                            view.mAdapter.setNewData(bean.data)
                        }else{
                            if (size>0){
                                view.mAdapter.addData(bean.data)
                            }
                        }
                        // Fewer than 10 rows is taken as the last page, whatever count was asked
                        // for. Example: a refresh returning 0 rows calls loadMoreEnd(true); a
                        // refresh or a later page with 4 rows calls loadMoreEnd(false); 10 or more
                        // rows calls loadMoreComplete.
                        if (size<10){
                            if (isRefresh){
                                if (size in 1..9){
                                    //第一次加载完成，但是数据没有占满一页
                                    view.mAdapter.loadMoreEnd(false)
                                }else{
                                    //第一次加载完成  没有更多数据
                                    view.mAdapter.loadMoreEnd(true)
                                }
                            }else{
                                //上拉加载完成 没有更多数据
                                view.mAdapter.loadMoreEnd(false)
                            }
                        }else{
                            view.mAdapter.loadMoreComplete()
                        }
                    } else {
                        view.mAdapter.loadMoreFail()
                    }
                }

                // Network or parse failures end both the refresh and load-more states and switch
                // the empty view to errorView.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view.mAdapter.loadMoreFail()
                    view.mSwipeRefreshLayout.finishRefresh()
                    view.mAdapter.emptyView = view.errorView
                }
            })
    }

    /**
     * Same flow as getData but against taskMine, and it marks the adapter with setIsMineTask(true)
     * instead of false.
     */
    fun getMineData(isRefresh: Boolean, page: Int, count: Int) {
        GoodModle.taskMine(page,count)
            .subscribe(object : BaseSubscriber(view.activity) {
                override fun onSuccess(json: String) {
                    view.mAdapter.setIsMineTask(true)
                    view.mSwipeRefreshLayout.finishRefresh()
                    val bean = Gson().fromJson(json, GoldCoinBean::class.java)
                    if(bean.code==0){
                        view.mNextRequestPage++
                        val size = bean.data.size
                        if (isRefresh){
                            if (size==0){
                                view.mAdapter.emptyView = view.notDataView
                            }
                            //设置新数据
                            view.mAdapter.setNewData(bean.data)
                        }else{
                            if (size>0){
                                view.mAdapter.addData(bean.data)
                            }
                        }
                        if (size<10){
                            if (isRefresh){
                                if (size in 1..9){
                                    //第一次加载完成，但是数据没有占满一页
                                    view.mAdapter.loadMoreEnd(false)
                                }else{
                                    //第一次加载完成  没有更多数据
                                    view.mAdapter.loadMoreEnd(true)
                                }
                            }else{
                                //上拉加载完成 没有更多数据
                                view.mAdapter.loadMoreEnd(false)
                            }
                        }else{
                            view.mAdapter.loadMoreComplete()
                        }
                    } else {
                        view.mAdapter.loadMoreFail()
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view.mAdapter.loadMoreFail()
                    view.mSwipeRefreshLayout.finishRefresh()
                    view.mAdapter.emptyView = view.errorView
                }
            })
    }

    /**
     * timestamp and signatuer are passed through to the request unchanged. The loading view is
     * hidden on both the success and the error path.
     */
    fun exchangeTask(item: GoldCoin, pos: Int, timestamp: String, signatuer: String) {
        view.showLoadingView()
        GoodModle.exchangeTask(item.task_id.toString(), timestamp, signatuer).subscribe(object : BaseSubscriber(view.activity) {
            override fun onSuccess(json: String) {
                view.hideLoadingView()
                val result = Gson().fromJson(json, JsonResult::class.java)
                if (result.code == 0) {
                    // Status 1 is written into the item and the row is redrawn through
                    // notifyItemChanged with the item as payload, so pos must still point at this
                    // item.
                    item.status = 1
                    view.mAdapter.notifyItemChanged(pos, item)
                    // The balance is updated locally instead of being reloaded: the cached gold
                    // string is parsed, the principal is subtracted, and the result is rounded to
                    // 3 places with rounding mode 4 (ROUND_HALF_UP). Example: gold "10.5" and
                    // principal 2.25 give 8.25, stored as "8.250".
                    val d = UserConfig.getInstance().userInfo.gold.toDouble() - item.principal
                    val decimal = BigDecimal(d).setScale(3, 4)
                    // The new value is stored before the "exchangeTask" broadcast goes out, so
                    // MyGoldCoinAct reads the reduced balance when it handles it.
                    UserConfig.getInstance().userInfo.gold = decimal.toString()
                    //刷新
                    AppUtils.sendLocalBroadcast(view.activity, Intent("exchangeTask"))
                } else {
                    // On a non-zero code the item is left unchanged and result.msg is shown.
                    ToastUtil.showShort(result.msg)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                view.hideLoadingView()
            }
        })
    }
}
