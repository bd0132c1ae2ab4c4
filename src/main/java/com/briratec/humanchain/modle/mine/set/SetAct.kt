package com.briratec.humanchain.modle.mine.set

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.constant.Constant
import com.briratec.humanchain.modle.mine.logins.SignInAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AppUtils

/**
 * Settings: account and security, feedback, about us, and log out.
 */
@RequiresPresenter(SetPresenter::class)
class SetAct : RxBaseActivity<SetPresenter>(), View.OnClickListener {

    lateinit var mTopView: Toolbar
    lateinit var mBtnLoginOut: TextView

    override fun getLayoutId(): Int {
        return R.layout.layout_set
    }

    /**
     * Left empty because initViews sets up the toolbar with initImmersionBar2.
     */
    override fun initToolBar() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Both lateinit fields are set here; onResume reads mBtnLoginOut, so these lookups must
        // run before it.
        mTopView = findViewById(R.id.top)
        mBtnLoginOut = findViewById(R.id.btn_login_out)
        initImmersionBar2(mTopView, R.color.white, true)
        nvSetBarTitle("设置")
        findViewById<View>(R.id.ly_account_safe).setOnClickListener(this)
        findViewById<View>(R.id.ly_suggest).setOnClickListener(this)
        findViewById<View>(R.id.ly_about_we).setOnClickListener(this)
        mBtnLoginOut.setOnClickListener(this)
    }

    /**
     * The log out button shows only while someone is signed in; it is checked here so it appears
     * after signing in from this screen.
     */
    override fun onResume() {
        super.onResume()
        mBtnLoginOut.visibility = if (UserConfig.isLogin()) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            // AccountAndSafeAct reads the signed-in user's phone, so it needs a login.
            R.id.ly_account_safe -> if (UserConfig.isLogin()) {
                startActivity(AccountAndSafeAct.newIntent(this))
            } else {
                startActivity(SignInAct.newIntent(this))
            }
            R.id.ly_suggest -> startActivity(SuggestAct.newIntent(this))
            R.id.ly_about_we -> startActivity(AboutWeAct.newIntent(this))
            R.id.btn_login_out -> loginOut()
        }
    }

    /**
     * Clears the stored user, then tells every open screen (RxBaseActivity listens for
     * "loginout") so they drop the play panel and the saved play record.
     */
    private fun loginOut() {
        // The user is cleared before the broadcast, so screens reacting to it already see the
        // signed-out state.
        UserConfig.logOut()
        AppUtils.sendLocalBroadcast(this, Intent(Constant.LOGIN_OUT))
        // The settings screen closes after signing out.
        finish()
    }

    companion object {

        /**
         * JvmStatic lets Java callers write SetAct.newIntent(context).
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, SetAct::class.java)
        }
    }
}
