/*
 * Submits the password request built by UpdateUserPwdAct through UserModel.updatePwds and handles
 * the reply. It shows the loading view first and hides it on both success and error.
 */
package com.briratec.humanchain.modle.updateinfo

import com.google.gson.Gson
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.UserModel
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.ToastUtil

class UpdateUserPwdPresenter : BasePresenter<UpdateUserPwdAct>() {

    fun updatePwd(oldPwd: String, password: String, againPwd: String,timestamp:String,signature:String) {
        view.showLoadingView()
        UserModel.updatePwds(oldPwd, password, againPwd,timestamp,signature)
            .subscribe(object : BaseSubscriber(view) {
                override fun onSuccess(json: String?) {
                    view.hideLoadingView()
                    val data = Gson().fromJson(json,JsonResult::class.java)
                    if (data.code == 0) {
                        ToastUtil.showShort("修改成功")
                        // Marks the cached user as having a password, so UpdateUserPwdAct opens in
                        // change mode the next time.
                        UserConfig.getInstance().userInfo.no_password = 1
                        view.finish()
                    } else {
                        // A non-zero code shows the server's message and keeps the screen open
                        // with the entered values.
                        ToastUtil.showShort(data.msg)
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view.hideLoadingView()
                }
            })
    }
}
