/*
 * Lets the user pick one of two identities whose labels come from the server, and passes the
 * chosen label to ChooseSkillAct as its title. initViews calls getData, which fills the two name
 * and description pairs when the response arrives. The buttons read whatever text the name views
 * hold when clicked, so a click before the response arrives passes the layout's default text.
 */
package com.briratec.humanchain.modle.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.OnClick

import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.bean.IdentityBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodsModle

class IdentitySelectionAct : RxBaseActivity<IdentitySelectionPresenter>() {

    @BindView(R.id.my_top)
    lateinit var mTop: View

    @BindView(R.id.tv_name_one)
    lateinit var mTvNameOne:TextView

    @BindView(R.id.tv_desc_one)
    lateinit var mTvDescOne:TextView

    @BindView(R.id.tv_name_two)
    lateinit var mTvNameTwo:TextView

    @BindView(R.id.tv_desc_two)
    lateinit var mTvDescTwo:TextView

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mTop as Toolbar, R.color.white, true)
        nvShowLeftImage(false)

        getData()
    }


    @OnClick(
        R.id.btn_student, R.id.btn_job
    )
    /**
     * Each branch finishes this screen after starting ChooseSkillAct, so going back from there
     * does not return here.
     */
    fun OnClick(v: View) {
        when (v.id) {
            R.id.btn_student -> {
                //学生
                val title = mTvNameOne.text.toString()
                startActivity(ChooseSkillAct.newIntent(this,title))
                finish()
            }
            R.id.btn_job -> {
                //社畜
                val title = mTvNameTwo.text.toString()
                startActivity(ChooseSkillAct.newIntent(this,title))
                finish()
            }
        }
    }

    fun getData(){
        // The request is made in the activity itself, since IdentitySelectionPresenter has no
        // methods.
        GoodsModle.chooseIdentity().subscribe(object :BaseSubscriber(this){
            override fun onSuccess(t: String?) {
                val mBean = Gson().fromJson(t,IdentityBean::class.java)
                if (mBean.code==0){
                    val list = mBean.data
                    // Only lists of one or two entries change the views. A one-entry list leaves
                    // the second pair as laid out, and any other size or a nonzero code changes
                    // nothing.
                    if (list.size==1){
                        mTvNameOne.text = list[0].name
                        mTvDescOne.text = list[0].desc
                    }
                    if (list.size==2){
                        mTvNameOne.text = list[0].name
                        mTvDescOne.text = list[0].desc

                        mTvNameTwo.text = list[1].name
                        mTvDescTwo.text = list[1].desc
                    }
                }
            }

            // On error the labels keep their layout text.
            override fun onError(e: Throwable?) {
                super.onError(e)

            }
        })
    }

    override fun getLayoutId(): Int = R.layout.layout_identity_selection
    override fun initToolBar() {

    }

    companion object{
        fun newIntent(context: Context):Intent{
            return Intent(context,IdentitySelectionAct::class.java)
        }
    }
}
