/*
 * Loads the category list for ChooseSkillAct and hands it to the activity's adapter, hiding the
 * activity's progress bar on both success and error.
 */
package com.briratec.humanchain.modle.welcome

import android.view.View
import com.google.gson.Gson
import com.briratec.humanchain.entity.CategoryGradeBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodsModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.PreferencesUtils

class ChooseSkillPresenter : BasePresenter<ChooseSkillAct>() {

    fun getData() {
        GoodsModle.getClassification().subscribe(object : BaseSubscriber(view) {
            override fun onSuccess(t: String) {
                // The raw response is cached before parsing, so the cached copy still includes the
                // first item that is removed below.
                PreferencesUtils.putString("allCategory", t);
                view.mProgress.visibility=View.GONE
                val mBean =Gson().fromJson(t,CategoryGradeBean::class.java)
                if (mBean.code==0&&mBean.data!=null){
                    if (null!=mBean.data.items&&mBean.data.items.size>0) {
                        // The first item is dropped from what is shown; a one-item response
                        // therefore gives the grid an empty list.
                        mBean.data.items.removeAt(0)
                        view.mAdapter.setNewData(mBean.data.items)
                    }
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                view.mProgress.visibility=View.GONE
            }
        })
    }
}
