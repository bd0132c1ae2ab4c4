/*
 * Sends an edited nickname and introduction, with a timestamp and signature made by the caller,
 * through GoodModle.updatePersonalInfo and handles the reply for UpdatePersonalInfosAct. saveData
 * shows the loading view first, and both the success and the error path hide it again. A reply
 * with code 0 copies the non-empty fields into the shared UserConfig user info and then closes the
 * screen.
 */
package com.briratec.humanchain.modle.updateinfo

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.google.gson.Gson
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.ToastUtil

class UpdatePersonalInfosPresenter : BasePresenter<UpdatePersonalInfosAct>() {
    fun saveData(nickname: String, introduction: String,timestamp:String,signature:String) {
        view.showLoadingView()
        GoodModle.updatePersonalInfo(nickname, introduction,timestamp,signature)
            .subscribe(object : BaseSubscriber(view) {
                override fun onSuccess(json: String?) {
                    view.hideLoadingView()
                    val data = Gson().fromJson(json,JsonResult::class.java)
                    if (data.code == 0) {
                        if (!TextUtils.isEmpty(nickname)) {
                            UserConfig.getInstance().userInfo.username = nickname
                            // RESULT_OK is set only when a nickname was sent. A caller that opened
                            // this screen for a result therefore sees RESULT_OK only after a
                            // nickname change, and an introduction-only save finishes with
                            // Android's default result.
                            val intent =Intent()
                            view.setResult(Activity.RESULT_OK,intent)
                        }
                        if (!TextUtils.isEmpty(introduction)) {
                            UserConfig.getInstance().userInfo.introduction = introduction
                        }
                        ToastUtil.showShort(data.msg)
                        view.finish()
                    } else {
                        // Any non-zero code keeps the screen open so the user can try again.
                        ToastUtil.showShort("修改失败")
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view.hideLoadingView()
                }
            })
    }
}
