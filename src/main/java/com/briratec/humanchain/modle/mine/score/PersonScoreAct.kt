/*
 * Shows the signed-in user's credit balance and account address, and lets the user copy the
 * address, open the credit details, read an explanation popup, or send a transfer. initViews fills
 * the title and balance from the stored user info, hides the bottom bar and calls getKey. If
 * getKey succeeds, the bottom bar and the returned address appear. If it fails, an error panel
 * appears, and tapping it retries. The transfer dialog uses the on-screen address as the sender
 * and passes sender, recipient, amount and a time-based nonce to the presenter, while the
 * presenter supplies the entries that alertPoints displays.
 */
package com.briratec.humanchain.modle.mine.score

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.OnClick

import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.bean.KeyBean
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.PointsMsg
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.UserModel
import com.briratec.humanchain.modle.mine.logins.SignInAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.DoubleClickUtils
import com.briratec.humanchain.utils.MoneyValueFilter
import com.briratec.humanchain.utils.ToastUtil
import com.briratec.humanchain.widget.AlertMsgPopuWindow

/**
 * Binds this screen to PersonScorePresenter, whose getPointsMsg and submitData are reached through
 * the presenter property below.
 */
@RequiresPresenter(PersonScorePresenter::class)
class PersonScoreAct : RxBaseActivity<PersonScorePresenter>() {
    companion object {
        /**
         * The intent carries no extras, because the screen takes its data from UserConfig and the
         * network.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, PersonScoreAct::class.java)
            return intent
        }
    }

    @BindView(R.id.top)
    lateinit var mTop: View
    @BindView(R.id.tv_account_address)
    lateinit var mTvAccountAddress: TextView
    @BindView(R.id.tv_score)
    lateinit var mTvScore: TextView
    @BindView(R.id.ly_bottom)
    lateinit var mLyBottom: LinearLayout
    @BindView(R.id.ly_loading_error)
    lateinit var mLyLoadingError: LinearLayout
    @BindView(R.id.tv_type_title)
    lateinit var mTvTypeTitle: TextView
    @BindView(R.id.tv_type)
    lateinit var mTvType: TextView


    /**
     * Replaced each time the transfer dialog opens. As a lateinit, it throws if it is read before
     * the first transfer.
     */
    lateinit var dialog: AlertDialog

    /**
     * Reassigned from the transfer dialog layout on every open, so it always points at the newest
     * dialog's panel.
     */
    lateinit var mLyProgress: LinearLayout

    /**
     * Created inside alertPoints. The dismiss lambdas there read this property when clicked, so
     * they reach the window built later in that same call.
     */
    lateinit var dialogPointsWindow: PopupWindow

    /**
     * Label prefix built in initViews. It stays empty until then.
     */
    var type = ""


    override fun getLayoutId(): Int {
        return R.layout.layout_user_score
    }

    override fun initToolBar() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        //沉浸式状态栏
        initImmersionBar2(mTop as Toolbar, R.color.white, true)

        val userInfo = UserConfig.getInstance().userInfo
        nvSetBarTitle(userInfo.creditsTitle)
        // For a creditsTitle of "X", the label becomes "X: ".
        type = userInfo.creditsTitle + ": "
        mTvType.text = type
        mTvScore.text = userInfo.credits

        // Stays hidden until getKey succeeds, so the copy and transfer buttons cannot be used
        // before an address has loaded.
        mLyBottom.visibility = View.GONE
        mTvTypeTitle.text = "什么是" + userInfo.creditsTitle
        getKey()
    }


    @OnClick(
        R.id.tv_score,
        R.id.ly_score_question,
        R.id.ly_loading_error,
        R.id.tv_copy,
        R.id.btn_transfer_accounts,
        R.id.btn_score_exchange
    )
    /**
     * Routes every bound view to one handler by view id.
     */
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.tv_score -> {
                //人人分明细
                MobclickAgent.onEvent(this, "UserCredits", "人人分")
                this.startActivity(ScoreListAct.newIntent(this))
            }
            R.id.ly_score_question -> {
                //什么是人人分
                MobclickAgent.onEvent(this, "UserCredits", "人人分")
                // The popup is not opened here. The presenter fetches the explanation entries
                // itself.
                presenter.getPointsMsg()
            }
            R.id.ly_loading_error -> {
                //重新获取公钥
                mLyLoadingError.visibility = View.GONE
                getKey()
            }
            R.id.tv_copy -> {
                //复制地址
                var cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the trimmed address text with a null clip label.
                cmb.setPrimaryClip(ClipData.newPlainText(null, mTvAccountAddress.text.toString().trim()))
                ToastUtil.showShort("复制成功")
            }
            R.id.btn_transfer_accounts -> {
                //转账
                if (!UserConfig.isLogin()) {
                    // Users who are not logged in go to sign-in, and no analytics event is
                    // recorded for that tap.
                    this.startActivity(SignInAct.newIntent(this))
                } else {
                    MobclickAgent.onEvent(this, "UserCredits", "人人分")
                    alertTransferAccountsMethod()
                }
            }
            R.id.btn_score_exchange -> {
                //兑换
                MobclickAgent.onEvent(this, "UserCredits", "人人分")
                // Exchange only shows a notice popup centered over the top bar.
                val popuWindow = AlertMsgPopuWindow(this,"暂时还未支持，敬请期待")
                popuWindow.showAtLocation(mTop,Gravity.CENTER,0,0)
            }
        }
    }

    /**
     * 转账
     */
    private fun alertTransferAccountsMethod() {
        // Inflated without a parent because the dialog takes the view through setView.
        val alertView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_transfer_account, null)
        var mLyContent = alertView.findViewById<LinearLayout>(R.id.ly_content);
        var mBtnSure = alertView.findViewById<TextView>(R.id.btn_sure);
        var mBtnCancle = alertView.findViewById<TextView>(R.id.btn_cancle);
        var mTvMyAddress = alertView.findViewById<TextView>(R.id.tv_my_address);
        var mEtAddress = alertView.findViewById<EditText>(R.id.et_user_accound_address);
        var mEtScore = alertView.findViewById<EditText>(R.id.et_score);
        mLyProgress = alertView.findViewById(R.id.ly_progress);

        dialog = AlertDialog.Builder(this).create()
        dialog.setView(alertView)
        //金额输入过滤
        mEtScore.setFilters(arrayOf<InputFilter>(MoneyValueFilter()))

        // The sender is whatever the screen's address label holds when the dialog opens.
        mTvMyAddress.text = mTvAccountAddress.text.toString()
        mBtnCancle.setOnClickListener { dialog.dismiss() }
        mLyContent.setOnClickListener { dialog.dismiss() }


        mEtAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Both watchers apply the same rule. Each reads its own field from s and the other
            // field directly, so the button reflects both fields whichever one changes. For
            // example, address "abc" with amount "0" disables the button, and "0.5" enables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val address = s.toString()
                val score = mEtScore.text.toString().trim()
                // An empty address or an empty trimmed amount disables the button before any
                // number is parsed.
                if (address.length > 0 && score.length > 0) {
                    val decimalScore = score.toFloat()
                    if (decimalScore > 0) {
                        mBtnSure.isEnabled = true
                        mBtnSure.setBackgroundResource(R.drawable.btn_all_blue_bg_shape)
                    } else {
                        mBtnSure.isEnabled = false
                        mBtnSure.setBackgroundResource(R.drawable.light_blue_button_bg_shape)
                    }
                } else {
                    mBtnSure.isEnabled = false
                    mBtnSure.setBackgroundResource(R.drawable.light_blue_button_bg_shape)
                }
            }

        })

        mEtScore.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Mirror of the address watcher, triggered by the amount field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val score = s.toString()
                val address = mEtAddress.text.toString()
                if (score.length > 0 && address.length > 0) {
                    val decimalScore = score.toFloat()
                    if (decimalScore > 0) {
                        mBtnSure.isEnabled = true
                        mBtnSure.setBackgroundResource(R.drawable.btn_all_blue_bg_shape)
                    } else {
                        mBtnSure.isEnabled = false
                        mBtnSure.setBackgroundResource(R.drawable.light_blue_button_bg_shape)
                    }
                } else {
                    mBtnSure.isEnabled = false
                    mBtnSure.setBackgroundResource(R.drawable.light_blue_button_bg_shape)
                }
            }

        })

        // A confirm tap within 500 ms of an earlier guarded tap is dropped.
        mBtnSure.setOnClickListener {
            if (!DoubleClickUtils.isFastClick()) {
                //确认转账
                val address = mTvMyAddress.text.toString().trim()
                val walletAddress = mEtAddress.text.toString().trim()
                val value = mEtScore.text.toString().trim()
                // Adds 300000 to DateUtils.getTimes() and divides by 1000. A value of
                // 1700000000000 gives "1700000300".
                val nonce = ((DateUtils.getTimes() + 5 * 60 * 1000) / 1000).toString()
                presenter.submitData(address, walletAddress, value, nonce)
            }
        }

        // The window is adjusted after show(). A transparent, full-screen window lets the layout's
        // ly_content act as the backdrop that closes the dialog on tap.
        dialog.show()
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * 获取公钥
     */
    private fun getKey() {

        showLoadingView()

        // The subscriber is created with this activity, and its callbacks update the views
        // directly.
        UserModel.getPublicKey().subscribe(object : BaseSubscriber(this@PersonScoreAct) {
            override fun onSuccess(t: String?) {
                mLyBottom.visibility = View.VISIBLE
                mLyLoadingError.visibility = View.GONE
                // The address is set only when the code is 0 and data is present. Otherwise the
                // bottom bar still appears with the label's previous text.
                val data = Gson().fromJson(t, KeyBean::class.java)
                if (data.code == 0) {
                    if (data.data != null) {
                        mTvAccountAddress.text = data.data.key.address
                    }
                }
            }

            override fun onError(e: Throwable) {
                // On failure the bottom bar is hidden and the retry panel shown, so transfer stays
                // unreachable until a key loads.
                super.onError(e)
                hideLoadingView()
                mLyBottom.visibility = View.GONE
                mLyLoadingError.visibility = View.VISIBLE
            }
        })
    }

    /**
     * 什么是人人分弹窗
     */
    fun alertPoints(views: View, bean: List<PointsMsg>) {
        val alertView = View.inflate(this, R.layout.alert_what_points_view, null);
        var mLyContent = alertView.findViewById<LinearLayout>(R.id.ly_content)
        var mTvOneTitle = alertView.findViewById<TextView>(R.id.tv_one_title)
        var mTvOneDetails = alertView.findViewById<TextView>(R.id.tv_one_details)
        var mTvTwoTitle = alertView.findViewById<TextView>(R.id.tv_two_title)
        var mTvTwoDetails = alertView.findViewById<TextView>(R.id.tv_two_details)
        var mTvThreeTitle = alertView.findViewById<TextView>(R.id.tv_three_title)
        var mTvThreeDetails = alertView.findViewById<TextView>(R.id.tv_three_details)
        var mBtnCancle = alertView.findViewById<ImageView>(R.id.btn_cancle)

        mTvOneTitle.text = bean[0].title
        mTvOneDetails.text = bean[0].desc
        mTvTwoTitle.text = bean[1].title
        mTvTwoDetails.text = bean[1].desc
        mTvThreeTitle.text = bean[2].title
        mTvThreeDetails.text = bean[2].desc
        // Both the close icon and the content area dismiss the popup.
        mBtnCancle.setOnClickListener { dialogPointsWindow.dismiss() }
        mLyContent.setOnClickListener { dialogPointsWindow.dismiss() }

        dialogPointsWindow = PopupWindow();
        dialogPointsWindow.setContentView(alertView);
        dialogPointsWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogPointsWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogPointsWindow.setFocusable(true);
        dialogPointsWindow.setTouchable(true); // 设置popupwindow可点击
        // A transparent background plus outside touchability lets a tap outside the popup close
        // it.
        dialogPointsWindow.setBackgroundDrawable(ColorDrawable(0x00000000)); // 设置弹窗背景透明
        dialogPointsWindow.setOutsideTouchable(true);
        dialogPointsWindow.update();
        // 获取控件在屏幕上的位置
        val location = IntArray(2)
        views.getLocationOnScreen(location);
        // The popup is placed at the top of the window that holds views, with zero offsets.
        dialogPointsWindow.showAtLocation(views, Gravity.TOP, 0, 0);
    }

    override fun onResume() {
        super.onResume()
        // The page name opened here is closed by onPageEnd in onPause, so each visit is counted
        // between resume and pause.
        MobclickAgent.onPageStart("PersonScoreAct");
        MobclickAgent.onResume(this);
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("PersonScoreAct");
        MobclickAgent.onPause(this);
    }
}
