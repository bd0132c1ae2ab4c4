/*
 * Sends an edited note to the server with the signature from EditNoteAct and shows a loading view
 * while the call runs. On code 0 it confirms with a toast and finishes the activity. Any other
 * code only hides the loading view, leaving the user's text in place to submit again.
 */
package com.briratec.humanchain.modle.mine.note

import com.google.gson.Gson
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodsModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.ToastUtil

class EditNotePresenter : BasePresenter<EditNoteAct>() {
    fun editNote(note_id:String,content:String,signature:String){
        view.showLoadingView()
        GoodsModle.editeAndDelNote(note_id, content, "edit",signature).subscribe(object :BaseSubscriber(view){
            override fun onSuccess(json: String) {
                view.hideLoadingView()
                val fromJson = Gson().fromJson<JsonResult<Any>>(json, JsonResult::class.java)
                if (fromJson.code == 0){
                    ToastUtil.showShort("编辑成功")
                    view.finish()
                }
            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                view.hideLoadingView()
            }
        })
    }
}
