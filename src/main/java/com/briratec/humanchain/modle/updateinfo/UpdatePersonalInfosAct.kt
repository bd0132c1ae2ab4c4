/*
 * Edits either the nickname or the introduction, chosen by the isNick extra that newIntent sets
 * and initViews reads with a default of true. The Save button in the title bar checks the visible
 * field, then builds a timestamp and a signature from the field values. It hands all four values
 * to the presenter's saveData. onResume refills both fields from the userInfo cached in
 * UserConfig, and onResume and onPause report page start and end to MobclickAgent.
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
import com.umeng.analytics.MobclickAgent
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.ColorUtil
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil
import java.util.HashMap

@RequiresPresenter(UpdatePersonalInfosPresenter::class)
class UpdatePersonalInfosAct : RxBaseActivity<UpdatePersonalInfosPresenter>() {

    @BindView(R.id.et_username)
    lateinit var mEtUserName: EditText
    @BindView(R.id.et_content)
    lateinit var mEtContent: EditText
    @BindView(R.id.top)
    lateinit var mToolBar: View
    @BindView(R.id.ly_nickname)
    lateinit var mLyNickName: LinearLayout
    @BindView(R.id.ly_info)
    lateinit var mLyInfo: LinearLayout

    override fun getLayoutId(): Int {
        return R.layout.layout_update_personal_info
    }

    override fun initToolBar() {
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // The view bound to R.id.top must be a Toolbar, or this cast throws.
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        nvSetBarTitle("")
        val isNick = intent.getBooleanExtra("isNick", true)
        if (isNick) {
            mLyInfo.visibility = View.GONE
            mLyNickName.visibility = View.VISIBLE
        } else {
            mLyInfo.visibility = View.VISIBLE
            mLyNickName.visibility = View.GONE
        }
        nvShowRightBar().visibility = View.VISIBLE
        nvShowRightBar().setTextColor(ColorUtil.getMyColor(this, R.color.main_blue))
        nvShowRightBar().text = "保存"
        // Both fields are passed on in either mode. The hidden field still holds the value set in
        // onResume, so a nickname save also carries the current introduction.
        nvShowRightBar().setOnClickListener { v ->
            val username = mEtUserName.text.toString()
            val content = mEtContent.text.toString()
            if (isNick) {
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.showShort("请输入昵称")
                    return@setOnClickListener
                }
                // A nickname of exactly "0" is rejected, while any other non-empty text passes.
                if ("0" == username) {
                    ToastUtil.showShort("昵称不能输入为0")
                    return@setOnClickListener
                }
            } else {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort("请输入简介")
                    return@setOnClickListener
                }
            }
            // The value of getTimes() plus 300000 is integer-divided by 1000. For example,
            // 1,000,000 becomes 1300.
            val timestamp = ((DateUtils.getTimes() + 60000 * 5) / 1000).toString() + ""
            // The signature comes from passing setMap's entries through SinginUtils.orderByNum and
            // then restuleMD5Str.
            val singin = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setMap(username, content, timestamp)))
            presenter.saveData(username, content, timestamp, singin)
        }

    }

    /**
     * Empty fields are left out of the map, while apitoken and timestamp are always present.
     */
    private fun setMap(username: String, content: String, timestamp: String): Map<String, String> {
        val map = HashMap<String, String>()
        if (!TextUtils.isEmpty(username)) {
            map["nickname"] = username
        }
        if (!TextUtils.isEmpty(content)) {
            map["introduction"] = content
        }
        map["apitoken"] = "YOUR_API_TOKEN"
        map["timestamp"] = timestamp
        return map
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("UpdatePersonalInfosAct")//统计页面
        MobclickAgent.onResume(this)
        // This runs on every resume, so unsaved typing is replaced by the cached values. The
        // username is shown when it is non-empty, and the nickname otherwise.
        if (UserConfig.getInstance().userInfo != null) {
            val userInfo = UserConfig.getInstance().userInfo
            if (!TextUtils.isEmpty(userInfo.username)) {
                mEtUserName.setText(userInfo.username)
            } else {
                mEtUserName.setText(userInfo.nickname)
            }
            mEtContent.setText(userInfo.introduction)
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("UpdatePersonalInfosAct")
        MobclickAgent.onPause(this)
    }

    companion object {

        /**
         * Callers pass isNick false to open the introduction editor instead of the nickname
         * editor.
         */
        fun newIntent(context: Context, isNick: Boolean): Intent {
            val intent = Intent(context, UpdatePersonalInfosAct::class.java)
            intent.putExtra("isNick", isNick)
            return intent
        }
    }
}
