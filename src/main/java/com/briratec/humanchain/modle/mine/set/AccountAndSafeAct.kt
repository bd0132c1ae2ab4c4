/*
 * Shows the account and security screen with the stored phone number and a password row. The label
 * on the password row is refreshed in onResume, so it follows changes made on the password screens
 * once the user returns here. The tap handler reads the same no_password flag to choose which
 * password screen opens, or sends a logged-out user to sign-in.
 */
package com.briratec.humanchain.modle.mine.set

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.OnClick

import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.LoginBean
import com.briratec.humanchain.modle.mine.logins.SignInAct
import com.briratec.humanchain.modle.updateinfo.UpdateUserPwdAct
import com.briratec.humanchain.mvp.RequiresPresenter

@RequiresPresenter(AccountAndSafePresenter::class)
class AccountAndSafeAct : RxBaseActivity<AccountAndSafePresenter>() {

    @BindView(R.id.topview)
    lateinit var mTopView: View

    @BindView(R.id.tv_pwd_desc)
    lateinit var mTvPwdDesc: TextView

    @BindView(R.id.tv_phone_num)
    lateinit var mTvPhoneNum: TextView

    override fun getLayoutId(): Int {
        return R.layout.layout_account_and_safe
    }

    override fun initToolBar() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mTopView as Toolbar, R.color.white, true)
        nvSetBarTitle("账号与安全")
        val loginBean: LoginBean = UserConfig.getInstance().getUserInfo()
        mTvPhoneNum.text=loginBean.phone

    }

    @OnClick(R.id.ly_pwd_set)
    fun onClick(v: View) {
        if (v.id == R.id.ly_pwd_set) {
            if (UserConfig.isLogin()) {
                val userInfo = UserConfig.getInstance().getUserInfo()
                // A value of 0 opens UpdateUserPwdAct, and any other value opens UpdatePwdAct. For
                // example, 1 goes to UpdatePwdAct, which is the same value that makes onResume
                // show 修改.
                if (userInfo.no_password == 0) {
                    startActivity(UpdateUserPwdAct.newIntent(this))
                } else {
                    startActivity(UpdatePwdAct.newIntent(this))
                }
            } else {
                startActivity(SignInAct.newIntent(this))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When logged out, the label keeps whatever text the layout or an earlier resume gave it.
        if (UserConfig.isLogin()) {
            val userInfo = UserConfig.getInstance().getUserInfo()
            if (userInfo.no_password == 1) {
                mTvPwdDesc.text = "修改"
            } else {
                mTvPwdDesc.text = "设置"
            }
        }

    }

    companion object {

        /**
         * Builds an explicit intent for this screen with no extras.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, AccountAndSafeAct::class.java)
            return intent
        }
    }
}
