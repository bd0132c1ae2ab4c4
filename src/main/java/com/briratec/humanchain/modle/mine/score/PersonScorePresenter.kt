/*
 * Drives two server calls for the personal-score screen: a points transfer and a fetch of a points
 * description. submitData shows mLyProgress, and its replies hide it again. Success is read from
 * JsonResult.code. getPointsMsg brackets its request with showLoadingView and hideLoadingView and
 * shows the description in an alert anchored at mTop.
 */
package com.briratec.humanchain.modle.mine.score

import android.view.View

import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.entity.PointsMsg
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.BeanSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodsModle
import com.briratec.humanchain.http.modle.UserModel
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.ToastUtil

class PersonScorePresenter : BasePresenter<PersonScoreAct>(){

    fun submitData(remitter:String,remittee:  String,points:  String,timestamp:  String) {
        view.mLyProgress.visibility= View.VISIBLE
        UserModel.transferAccounts(remitter,remittee, points,timestamp ).subscribe(object : BaseSubscriber(view) {

            override fun onSuccess(t: String?) {
                view.mLyProgress.visibility= View.GONE
                val jsonResult = Gson().fromJson(t, JsonResult::class.java)
                // Treats only code 0 as success; any other code keeps the dialog open so the user
                // can retry.
                if (jsonResult.code==0) {
                    ToastUtil.showShort("转账成功")
                    // Requires the view's dialog to already be created, since a lateinit or null
                    // dialog would fail here.
                    view.dialog.dismiss()
                }else{
                    ToastUtil.showShort("转账失败")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                view.mLyProgress.visibility= View.GONE
                // Clears both the progress layout and the loading view, whichever one is showing.
                view.hideLoadingView()
                ToastUtil.showShort(R.string.play_error)
            }
        })
    }
    fun getPointsMsg(){

        view.showLoadingView()
        GoodsModle.whatPoints().subscribe(object : BeanSubscriber(view) {

            override fun onSuccess(t: String?) {
                view.hideLoadingView()
                val jsonResult = Gson().fromJson(t, PointsMsg::class.java)
                  // Skips the alert when the reply has no description, leaving the screen
                  // unchanged.
                  if(jsonResult.description!=null){
                      view.alertPoints(view.mTop,jsonResult.description)
                  }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Only hides the loading view here, with no toast of its own beyond what
                // super.onError does.
                view.hideLoadingView()
            }
        })

    }

}
