/*
 * Screen that either sets a first password or changes an existing one, depending on the cached
 * no_password flag in UserConfig. initViews reads the flag and hides the old-password row when it
 * is 0. onClick validates the fields, builds a timestamp and a signature over the same values, and
 * passes everything to UpdateUserPwdPresenter.updatePwd. On success the presenter sets the flag to
 * 1, so the next opening shows the change form.
 */
package com.briratec.humanchain.modle.updateinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.OnClick
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil

@RequiresPresenter(UpdateUserPwdPresenter::class)
class UpdateUserPwdAct : RxBaseActivity<UpdateUserPwdPresenter>() {

    @BindView(R.id.top)
    lateinit var mView: View
    @BindView(R.id.ly_old_pwd)
    lateinit var mLyOldPwd: LinearLayout
    @BindView(R.id.et_old_pwd)
    lateinit var mEtOldPwd: EditText
    @BindView(R.id.et_pwd)
    lateinit var mEtPwd: EditText
    @BindView(R.id.et_sure_pwd)
    lateinit var mEtSurePwd: EditText
    /**
     * Copy of no_password taken in initViews. A value of 0 selects set mode, and onClick checks
     * the old password only when the value is 1.
     */
    var mIsSetPwd: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.layout_update_pwd
    }

    override fun initToolBar() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mView as Toolbar, R.color.white, true)
        mIsSetPwd = UserConfig.getInstance().userInfo.no_password
        if (mIsSetPwd == 0) {
            nvSetBarTitle("设置密码")
            mLyOldPwd.visibility = View.GONE
        } else {
            nvSetBarTitle("修改密码")
            mLyOldPwd.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.btn_sure)
    fun onClick(v: View) {
        if (v.id == R.id.btn_sure) {
            val oldPwd = mEtOldPwd.text.toString().trim()
            val pwd = mEtPwd.text.toString().trim()
            val surePwd = mEtSurePwd.text.toString().trim()
            // In set mode the hidden old-password field is not validated, but whatever it holds is
            // still passed on.
            if (mIsSetPwd == 1) {//已设置过密码
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtil.showShort("请输入密码")
                    return
                }
                // Lengths are counted after trim, so "12345 " counts as five characters and is
                // rejected.
                if (oldPwd.length < 6) {
                    ToastUtil.showShort("密码长度不能小于6")
                    return
                }
            }
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(surePwd)) {
                ToastUtil.showShort("请输入密码")
                return
            }
            if (pwd.length < 6 || surePwd.length < 6) {
                ToastUtil.showShort("密码长度不能小于6")
                return
            }
            if (surePwd != pwd) {
                ToastUtil.showShort("密码输入不一致")
                return
            }
            // Adds 300000 to DateUtils.getTimes() and then divides by 1000, so a value of
            // 1700000000000 gives 1700000300.
            val timestamp = ((DateUtils.getTimes() + 300000) / 1000).toString()
            // The signature is computed from a map of the same values the request carries, so the
            // map keys and values must stay in step with what updatePwd sends.
            val signature = SinginUtils.restuleMD5Str(setRegistMap(oldPwd, pwd, surePwd, timestamp))
            presenter.updatePwd(oldPwd, pwd, surePwd, timestamp, signature)
        }
    }

    private fun setRegistMap(
        oldPwd: String,
        pwd: String,
        newPwd: String,
        timestamp: String
    ): Map<String, String> {
        val map = HashMap<String, String>()
        // old_password is left out of the signed map when it is empty, as it is in set mode.
        // new_password, again_password, timestamp and apitoken are always included.
        if (!TextUtils.isEmpty(oldPwd)) {
            map["old_password"] = oldPwd
        }
        map["new_password"] = pwd
        map["again_password"] = newPwd
        map["timestamp"] = timestamp
        map["apitoken"] = "YOUR_API_TOKEN"
        return map
    }

    companion object {
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, UpdateUserPwdAct::class.java)
            return intent
        }
    }
}
