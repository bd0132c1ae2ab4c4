/*
 * Loads one message by id and writes it into MessageDetailsAct. The JSON string is parsed with
 * Gson into MessageBean. Only a code of 0 updates the screen; any other code leaves the views as
 * they were.
 */
package com.briratec.humanchain.modle.mine.message

import com.google.gson.Gson
import com.briratec.humanchain.bean.MessageBean
import com.briratec.humanchain.bean.MessageDataBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class MessageDetailsPresenter : BasePresenter<MessageDetailsAct>() {
    fun getData(msgId: Int) {
        GoodModle.messageDetails(msgId).subscribe(object : BaseSubscriber(view){
            override fun onSuccess(json: String?) {
                val messageBean = Gson().fromJson(json, MessageBean::class.java)
                if (messageBean.code == 0) {
                    // Only the first element of data is shown, and the cast requires it to be a
                    // MessageDataBean.
                    val dataBean = messageBean.data[0] as MessageDataBean
                    view.mTvMsgTitle.setText(dataBean.title)
                    view.mTvMsgContent.setText(dataBean.message)
                    view.mTvAuthorName.setText(dataBean.author)
                    view.mTvMsgTime.setText(dataBean.date_time)
                }
            }
        })
    }
}
