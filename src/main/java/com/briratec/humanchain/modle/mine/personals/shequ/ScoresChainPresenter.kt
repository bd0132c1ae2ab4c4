/*
 * Loads the chain-node list for a given type and fills the activity's header count and adapter
 * from the JSON reply. Gson parses the reply into ChainNodeBean, and each item gets its index
 * before the list is appended.
 */
package com.briratec.humanchain.modle.mine.personals.shequ

import com.google.gson.Gson
import com.briratec.humanchain.entity.ChainNodeBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class ScoresChainPresenter : BasePresenter<ScoresChainAct>() {
    fun getData( type: String){
        GoodModle.getScoreLists(type)
            .subscribe(object : BaseSubscriber(view) {
                override fun onSuccess(t: String) {
                    val bean =Gson().fromJson(t,ChainNodeBean::class.java)
                    // Counts only this reply's items, so an empty list shows 0.
                    view.mTvAllNodeCount.text="当前运营记账节点数:"+bean.data.size
                    // Numbers items from 0 within this reply, so a second call appended via
                    // addData restarts at 0.
                    bean.data.forEachIndexed { index, chainNodeBean ->
                        chainNodeBean.position=index
                    }

                    view.mAdapter.addData(bean.data)
                    view.mAdapter.loadMoreComplete()
                }

            })
    }
}
