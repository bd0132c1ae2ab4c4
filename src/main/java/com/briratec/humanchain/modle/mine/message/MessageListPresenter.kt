/*
 * Loads one page of messages for MessageListAct and pushes it into the activity's adapter and
 * refresh layout. Before display, each message from the server is marked read or unread by looking
 * up its id in the local MessageReadBean table. Page counting lives in the activity's
 * mNextRequestPage, which advances only after a response with code 0, so a page that fails is
 * requested again next time.
 */
package com.briratec.humanchain.modle.mine.message

import com.google.gson.Gson
import com.briratec.humanchain.bean.MessageBean
import com.briratec.humanchain.bean.MessageDataBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.sunshine.dao.db.MessageReadBean
import com.briratec.humanchain.sunshine.dao.db.MessageReadBeanDaoUtils

class MessageListPresenter : BasePresenter<MessageListAct>() {
    /**
     * When isRefresh is true, the fetched page replaces the list; when it is false, the page is
     * appended. The end-of-list check uses a fixed 10, not count.
     */
    fun getData(isRefresh:Boolean,page:Int,count:Int) {
        GoodModle.messageList(page,count).subscribe(object : BaseSubscriber(view) {
            override fun onSuccess(json: String) {
                view.mSmartRefreshLayout.finishRefresh()
                val bean = Gson().fromJson<MessageBean>(json, MessageBean::class.java)
                if (bean.code == 0) {
                    view.mNextRequestPage++
                    val list:MutableList<MessageDataBean> = mutableListOf()
                    val daoUtil = MessageReadBeanDaoUtils(view)
                    (0 until bean.data.size)
                            .asSequence()
                            .map { bean.data[it] }
                            .forEach {
                                // A message counts as read if at least one local row has its
                                // MSG_ID, which sets readStatus to 1; otherwise it is 0.
                                val mList = daoUtil.queryMeiziByNativeSql("where MSG_ID = ?", it.message_id.toString())
                                var bean: MessageReadBean? = null
                                mList.forEach {
                                    bean = it
                                }
                                if (bean!=null){
                                    it.readStatus = 1
                                }else{
                                    it.readStatus = 0
                                }
                                list.add(it)
                            }
                    val size = list.size
                    if (isRefresh) {
                        view.mAdapter.setNewData(list)
                        if (size == 0) view.mAdapter.emptyView = view.notDataView
                    } else {
                        if (size > 0) view.mAdapter.addData(list)
                    }
                    // For example, a refresh returning 4 items calls loadMoreEnd(false) and shows
                    // the end footer. A refresh returning 0 calls loadMoreEnd(true), which hides
                    // the footer so only notDataView shows. A page of 10 or more calls
                    // loadMoreComplete so another page can load.
                    if (size < 10) {//如果不够一页,显示没有更多数据布局
                        if (isRefresh) {//如果下拉刷新,没有数据的时候,不显示默认没有更多数据页面
                            if (size in 1..9)
                                view.mAdapter.loadMoreEnd(false)
                            else
                                view.mAdapter.loadMoreEnd(true)
                        } else
                            view.mAdapter.loadMoreEnd(false)
                    } else {
                        view.mAdapter.loadMoreComplete()
                    }
                } else {
                    view.mAdapter.loadMoreFail()
                    view.mAdapter.emptyView = view.errorView
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                view.mAdapter.loadMoreFail()
                view.mSmartRefreshLayout.finishRefresh()
                view.mAdapter.emptyView = view.errorView
            }
        })
    }

}
