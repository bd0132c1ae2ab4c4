/*
 * Sends a user suggestion, with contact phone, file name, picture id, timestamp and signature,
 * through UserModel.submitSuggest and reports the result on the bound SuggestAct view. Both result
 * paths hide its loading indicator before showing a toast.
 */
package com.briratec.humanchain.modle.mine.set

import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.UserModel
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.ToastUtil

class SuggestPresenter : BasePresenter<SuggestAct>() {
    fun submit(content: String, phone: String, fileName: String, picId: String, timestamp: String, signature: String) {
        UserModel.submitSuggest(content, phone,fileName,picId,timestamp,signature).subscribe(object : BaseSubscriber(view) {
            override fun onSuccess(json: String) {
                view.hideLoadingView()
                val jsonResult = Gson().fromJson(json, JsonResult::class.java)
                // Code 0 means success and closes the screen. Any other code keeps the screen open
                // and toasts the server's msg.
                if (jsonResult.code == 0) {
                    ToastUtil.showShort("提交成功")
                    view.finish()
                } else {
                    ToastUtil.showShort(jsonResult.msg)
                }
            }

            override fun onError(e: Throwable) {
                // The base error handling runs first, then the loading indicator is hidden and a
                // generic error string is toasted.
                super.onError(e)
                view.hideLoadingView()
                ToastUtil.showShort(R.string.play_error)
            }
        })
    }
}
