/*
 * Lets a signed-in user change their password with an SMS code. The phone number comes from
 * UserConfig, and both the code request and the password update go through UserModel with a
 * timestamp and a signature built from a parameter map. The submit button stays disabled until
 * both the code and new-password fields have text. The send-code button is locked by a 60-second
 * DownTimer that starts only after the server confirms the code was sent. onClick routes both
 * buttons, checks input, builds the signature and hands off to getCode or submit, which show a
 * loading view until a reply or error arrives.
 */
package com.briratec.humanchain.modle.mine.set

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.OnClick

import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.LoginBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.UserModel
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil
import com.briratec.humanchain.widget.CheckMobileAndEmail

class PhoneSetPwdAct : RxBaseActivity<PhoneSetPwdPresenter>() {

    @BindView(R.id.viewtop)
    lateinit var mTopView: View

    @BindView(R.id.tv_phone_num)
    lateinit var mTvPhoneNum: TextView

    @BindView(R.id.et_code)
    lateinit var mEtCode: EditText

    @BindView(R.id.et_new_pwd)
    lateinit var mEtNewPwd: EditText

    @BindView(R.id.btn_get_code)
    lateinit var mTvCodeTime: TextView

    @BindView(R.id.btn_submit)
    lateinit var mBtnSubmit: TextView

    /**
     * Total countdown length in milliseconds, 60 seconds at the COUNT_S interval.
     */
    private val MAX_S: Int = 60000
    /**
     * Tick interval in milliseconds; DownTimer.onTick also divides by it to turn the remaining
     * milliseconds into whole seconds.
     */
    private val COUNT_S: Int = 1000

    /**
     * Created in initViews and started only in getCode after a successful send, so initViews must
     * run before any code request completes.
     */
    lateinit var timer: DownTimer
    override fun getLayoutId() = R.layout.layout_phone_set_pwd

    override fun initViews(savedInstanceState: Bundle?) {
        // mTopView is cast to Toolbar, so the viewtop view in the layout must be a Toolbar or this
        // cast throws ClassCastException.
        initImmersionBar2(mTopView as Toolbar, R.color.white, true)
        nvSetBarTitle("修改密码")
        timer = DownTimer(MAX_S.toLong(), COUNT_S.toLong())

        val phoneNum = UserConfig.getInstance().userInfo.phone

        mTvPhoneNum.text = "验证码已发送至 $phoneNum"

        // Starts disabled and dimmed, matching the both-fields-empty state that the watchers below
        // enforce.
        mBtnSubmit.isEnabled = false
        mBtnSubmit.alpha = 0.5f

        // Both watchers apply one rule: the button is enabled at full opacity only when code and
        // password are both non-empty, so code "1234" with an empty password stays disabled.
        // Length is not checked here; the 6 to 16 rule lives in onClick.
        mEtCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val code = mEtCode.text.toString()
                val pwd = mEtNewPwd.text.toString()

                if (code.isNotEmpty() && pwd.isNotEmpty()) {
                    mBtnSubmit.isEnabled = true
                    mBtnSubmit.alpha = 1f
                } else {
                    mBtnSubmit.isEnabled = false
                    mBtnSubmit.alpha = 0.5f
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Mirrors the code watcher, so editing either field re-evaluates the submit button.
        mEtNewPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val code = mEtCode.text.toString()
                val pwd = mEtNewPwd.text.toString()

                if (code.isNotEmpty() && pwd.isNotEmpty()) {
                    mBtnSubmit.isEnabled = true
                    mBtnSubmit.alpha = 1f
                } else {
                    mBtnSubmit.isEnabled = false
                    mBtnSubmit.alpha = 0.5f
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    override fun initToolBar() {
    }

    /**
     * An inner class so its callbacks can reach mTvCodeTime and COUNT_S; each tick keeps the
     * send-code button disabled and dimmed, and onFinish re-enables it with the retry label.
     */
    inner class DownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            mTvCodeTime.alpha = 1f
            mTvCodeTime.isEnabled = true
            mTvCodeTime.text = "重新获取验证码"
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 42,300 ms left shows 42.
            mTvCodeTime.text = "${millisUntilFinished / COUNT_S}秒后重新获取"
            mTvCodeTime.alpha = 0.5f
            mTvCodeTime.isEnabled = false
        }
    }

    companion object {

        /**
         * Carries no extras; the screen reads the phone from UserConfig instead.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, PhoneSetPwdAct::class.java)
            return intent
        }
    }

    @OnClick(R.id.btn_submit, R.id.btn_get_code)
    fun onClick(view: View) {
        // One timestamp string per click, placed both in the signed map and in the request so the
        // two carry the same value. It is DateUtils.getTimes() plus 300000, divided by 1000 with
        // integer division.
        val timestamp = ((DateUtils.getTimes() + 300000) / 1000).toString()
        when (view.id) {
            R.id.btn_get_code -> {
                val phone = UserConfig.getInstance().userInfo.phone
                // A stored phone that CheckMobileAndEmail rejects stops here, before any
                // signature, request or loading view.
                if (!CheckMobileAndEmail.isMobileNO(phone)) {
                    ToastUtil.showShort("请输入正确的手机号格式")
                    return
                }
                // The signature covers phone, timestamp and apitoken, while getCode sends only
                // phone, timestamp and the signature.
                var signature = SinginUtils.restuleMD5Str(setCodeMap(phone, timestamp))
                getCode(phone, timestamp, signature)

            }
            R.id.btn_submit -> {
                val code = mEtCode.text.toString()
                val password = mEtNewPwd.text.toString()
                val phone = UserConfig.getInstance().userInfo.phone

                // The watchers already keep the button disabled while fields are empty, but this
                // check still guards the click path.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort("请输入验证码")
                    return
                }

                // Bounds are inclusive: 6 and 16 characters pass, while 5 or 17 show the toast.
                if (password.length < 6 || password.length > 16) {
                    ToastUtil.showShort("请输入6-16位的密码")
                    return
                }

                // The signed map keys the code as cord and the password as newpasswd, while submit
                // passes the same values by position to updatePwdByCode.
                val signature = SinginUtils.restuleMD5Str(setRegistMap(phone, code, password, timestamp))

                submit(phone, password, code, timestamp, signature)
            }
        }
    }


    /**
     * 组装第三方登陆的发送验证码map
     */
    private fun setCodeMap(phone: String, timestamp: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["timestamp"] = timestamp
        map["apitoken"] = "YOUR_API_TOKEN"
        return map
    }


    /**
     * 组装通过验证码修改密码的map
     */
    private fun setRegistMap(mobile: String, cord: String, newpasswd: String, timestamp: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["phone"] = mobile
        map["cord"] = cord
        map["newpasswd"] = newpasswd
        map["apitoken"] = "YOUR_API_TOKEN"
        map["timestamp"] = timestamp
        return map
    }


    /**
     * Starts the countdown only when the reply code is 0; any other code shows the server msg and
     * leaves the button usable for another try.
     */
    private fun getCode(phone: String, timestamp: String, signater: String) {
        showLoadingView()
        UserModel.thirdLoginSendCode(phone, timestamp, signater)
                .subscribe(object : BaseSubscriber(this) {
                    override fun onSuccess(json: String) {
                        hideLoadingView()
                        // Parsed against the raw JsonResult class, so only code and msg are read
                        // here.
                        var jsonResult = Gson().fromJson<JsonResult<LoginBean>>(json, JsonResult::class.java)
                        if (jsonResult.code == 0) {
                            ToastUtil.showShort("验证码发送成功")
                            timer.start()
                        } else {
                            ToastUtil.showShort(jsonResult.msg)
                        }
    
                    }
    
                    // Network or parse failures hide the loader and show the generic play_error
                    // string; the timer is not started.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        hideLoadingView()
                        ToastUtil.showShort(R.string.play_error)
                    }
                })
    }

    /**
     * On code 0 the activity finishes; otherwise the server msg is shown and the entered values
     * stay for editing.
     */
    private fun submit(phone: String, password: String, code: String, timestamp: String, signature: String) {
        showLoadingView()
        UserModel.updatePwdByCode(phone, password, code, timestamp, signature)
                .subscribe(object : BaseSubscriber(this) {
                    override fun onSuccess(json: String) {
                        hideLoadingView()
                        val jsonResult = Gson().fromJson<JsonResult<LoginBean>>(json, JsonResult::class.java)
                        if (jsonResult.code == (0)) {
                            ToastUtil.showShort("修改成功")
                            finish()
                        } else {
                            ToastUtil.showShort(jsonResult.msg)
                        }
    
                    }
    
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        hideLoadingView()
                        ToastUtil.showShort(R.string.play_error)
                    }
                })
    }


}
