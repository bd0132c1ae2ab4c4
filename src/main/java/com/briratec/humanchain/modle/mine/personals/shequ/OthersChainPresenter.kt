/*
 * Fetches two lists from GoodModle, parses each reply with Gson, and pushes the items into
 * OthersChainAct's adapters. getData fills the horizontal header list. getNodeData fills the main
 * list and the node-count label. Both write to the view's fields directly, so they must run after
 * the activity has built its header.
 */
package com.briratec.humanchain.modle.mine.personals.shequ

import com.google.gson.Gson
import com.briratec.humanchain.entity.ChainNodeBean
import com.briratec.humanchain.entity.ChainNodeTop
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class OthersChainPresenter : BasePresenter<OthersChainAct>() {

    fun getData(type: String) {
        GoodModle.getDengjiLists(type)
                .subscribe(object : BaseSubscriber(view) {
                    override fun onSuccess(json: String) {
                        var bean = Gson().fromJson(json, ChainNodeTop::class.java)
                        // The top items sit under data.content in the parsed reply.
                        val beans = bean.data.content

                        // Numbers items 0..n-1 within this reply; for a three-item reply the
                        // positions are 0, 1 and 2.
                        for (index in beans.indices) {
                            beans[index].position = index

                        }
                        // addData appends, so repeat calls add to earlier items rather than
                        // replace them.
                        view.mTopAdapter.addData(beans)
                        view.mTopAdapter.loadMoreComplete()
                    }
                })
    }

    fun getNodeData(type: String) {
        GoodModle.getScoreLists(type)
                .subscribe(object : BaseSubscriber(view) {
                    override fun onSuccess(json: String) {
                        var bean = Gson().fromJson(json, ChainNodeBean::class.java)
                        // The count is the size of this reply's list only, not the adapter's
                        // running total.
                        view.mTvAllNodeCount.text = "当前运营记账节点数:" + bean.data.size
                        var beans = bean.data
                        for (index in beans.indices) {
                            beans[index].position = index

                        }
                        // Appends the numbered nodes, then marks loading as finished.
                        view.mAdapter.addData(beans)
                        view.mAdapter.loadMoreComplete()
                    }
                })
    }
}
