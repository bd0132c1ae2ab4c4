/*
 * Screen that lets the user choose how to change the password: with the old password, which opens
 * UpdateUserPwdAct, or through the phone, which opens PhoneSetPwdAct.
 */
package com.briratec.humanchain.modle.mine.set

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.OnClick

import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.modle.updateinfo.UpdateUserPwdAct
import com.briratec.humanchain.mvp.RequiresPresenter

@RequiresPresenter(UpdatePwdPresenter::class)
class UpdatePwdAct:RxBaseActivity<UpdatePwdPresenter>() {
    @BindView(R.id.topview)
    lateinit var mTopView: View

    override fun getLayoutId(): Int {
        return R.layout.layout_choose_update_pwd
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // mTopView is bound as a plain View and cast here, so the topview element in the layout
        // must be a Toolbar or this throws ClassCastException.
        initImmersionBar2(mTopView as Toolbar, R.color.white, true)
        nvSetBarTitle("修改密码")
    }
    override fun initToolBar() {

    }
    @OnClick(R.id.ly_oldpwd_set, R.id.ly_phone_set)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ly_oldpwd_set -> startActivity(UpdateUserPwdAct.newIntent(this))
            R.id.ly_phone_set -> startActivity(PhoneSetPwdAct.newIntent(this))
        }
    }
    companion object {
        /**
         * Callers start this screen through this intent, which carries no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, UpdatePwdAct::class.java)
        }
    }
}
