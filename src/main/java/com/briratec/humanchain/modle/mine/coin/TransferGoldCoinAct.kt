/*
 * Screen for sending gold coins to another address. It shows the balance passed in through
 * newIntent and asks the presenter for the user's own address at startup. The transfer button is
 * enabled only while an address and a positive whole-number amount are both entered. Pressing the
 * button opens a confirmation popup with the 0.2% fee and the net amount. Confirming signs the
 * parameters built by setScoreMap through SinginUtils and passes the same values to the
 * presenter's transferGold, which writes results back into this activity's bound views.
 */
package com.briratec.humanchain.modle.mine.coin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.OnClick

import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil

import java.math.BigDecimal

@RequiresPresenter(TransferGoldCoinPresenter::class)
class TransferGoldCoinAct : RxBaseActivity<TransferGoldCoinPresenter>() {

    @BindView(R.id.topview)
    lateinit var mToolBar: View
    //转到账的address
    @BindView(R.id.et_get_user_address)
    lateinit var mEtGetUserAddress: EditText
    //转账金额
    @BindView(R.id.et_transfer_coin)
   public lateinit var mEtTransferCoin: EditText
    //我的地址
    @BindView(R.id.tv_my_address)
    lateinit var mTvMyAddress: TextView
    //账户金额
    @BindView(R.id.tv_score)
    lateinit var mTvAllCoin: TextView
    //服务费信息
    @BindView(R.id.tv_service_info)
    lateinit var mTvServiceInfo: TextView

    @BindView(R.id.btn_transfer_accounts)
    lateinit var mBtnTransferAccount: TextView
    lateinit var dialogWindow:PopupWindow


    override fun getLayoutId(): Int {
        return R.layout.layout_transfer_gold_coin
    }

    override fun initToolBar() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        nvSetBarTitle("转账")
        val goldCoin = intent.getStringExtra("goldCoin")
        val coin = goldCoin.toDouble()
        mTvAllCoin.text = goldCoin
        // The button starts dimmed and disabled. The two watchers below are the only places that
        // turn it back on.
        mBtnTransferAccount!!.alpha = 0.5f
       mBtnTransferAccount. isEnabled = false

        mEtGetUserAddress!!.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Rechecks readiness on each address edit, using the current amount text. The amount
            // is parsed with toInt(), so text such as "1.5" throws NumberFormatException here.
            override fun afterTextChanged(s: Editable) {
                val getAddress = s.toString()
                val coinNum = mEtTransferCoin!!.text.toString()
                // For example, address "abc" with amount "0" gives ready = false, and the button
                // stays at alpha 0.5.
                val ready = getAddress != "" && coinNum != "" && coinNum.toInt() > 0
                mBtnTransferAccount.alpha = if (ready) 1f else 0.5f
                mBtnTransferAccount.isEnabled = ready
            }
        })

        mEtTransferCoin!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Besides readiness, refreshes the fee label. The fee is amount × 0.002, so 500 gives
            // 1.0, which matches the 2‰ rate in the text.
            override fun afterTextChanged(s: Editable) {
                val getAddress = mEtGetUserAddress!!.text.toString()
                val coinNum = s.toString()
                if (coinNum != "") {
                    if (coinNum.toInt() > 0) {
                        val service = coinNum.toInt() * 0.002
                        mTvServiceInfo!!.text = "额外扣除${service}服务费（费率2‰）"

                        mBtnTransferAccount. alpha = if (getAddress != "") 1f else 0.5f
                        mBtnTransferAccount.isEnabled = getAddress != ""
                    } else {
                        mTvServiceInfo!!.text = "额外扣除0服务费（费率2‰）"
                        mBtnTransferAccount. alpha = 0.5f
                        mBtnTransferAccount.isEnabled = false
                    }
                } else {
                    mTvServiceInfo!!.text = "额外扣除0服务费（费率2‰）"
                    mBtnTransferAccount. alpha = 0.5f
                    mBtnTransferAccount.isEnabled = false
                }


            }
        })
        // Resets the button again once both listeners are attached, then requests the own address;
        // the presenter fills mTvMyAddress when the response arrives.
        mBtnTransferAccount. alpha = 0.5f
        mBtnTransferAccount.isEnabled = false
        presenter.getKey()
    }


    /**
     * Handles both the transfer button and the copy-own-address link.
     */
    @OnClick(R.id.btn_transfer_accounts, R.id.tv_copy_address)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_transfer_accounts -> {
                alertWindow(mToolBar)
            }
            R.id.tv_copy_address -> {
                val copy =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the trimmed own address shown on screen as plain text with no label.
                val myAddress = mTvMyAddress!!.text.toString()
                copy.setPrimaryClip(
                    ClipData.newPlainText(
                        null,
                        myAddress.trim()
                    )
                )
                ToastUtil.showShort("复制成功")
            }
        }
    }

    /**
     * Builds and shows the confirmation popup. The layout's edit section and title are hidden,
     * leaving only the confirmation section.
     */
    private fun alertWindow(root: View) {
        val content = View.inflate(this@TransferGoldCoinAct, R.layout.alert_exchange_view, null)
        val tvTitle = content.findViewById<TextView>(R.id.tv_score_info)
        val lyEdit = content.findViewById<LinearLayout>(R.id.ly_edit_score)
        val lyShowInfo = content.findViewById<LinearLayout>(R.id.ly_sure_transfer)
        val tvAllCoin = content.findViewById<TextView>(R.id.tv_gold_coin)
        val tvServiceCharge = content.findViewById<TextView>(R.id.tv_service_money)

        // The amount is read once, when the popup opens. The confirm handler sends this captured
        // value.
        val coinNum = mEtTransferCoin!!.text.toString()
        lyShowInfo.visibility = View.VISIBLE
        lyEdit.visibility = View.GONE
        tvTitle.visibility = View.GONE
        val service = coinNum.toInt() * 0.002

        tvServiceCharge.text = service.toString()
        // Worked example: 500 gives service 1.0 and realMount 499.0, which is displayed as
        // "499.000".
        val realMount = coinNum.toInt() - service

        // BigDecimal(double) keeps the full binary value of the double. setScale rounds it half-up
        // to three decimals for display.
        val rmMount = BigDecimal(realMount).setScale(3, BigDecimal.ROUND_HALF_UP)
        tvAllCoin.text = rmMount.toString()


        val btnSure = content.findViewById<TextView>(R.id.btn_sure)
        val btnCancel = content.findViewById<TextView>(R.id.btn_cancle)
        val lyView = content.findViewById<RelativeLayout>(R.id.ly_view)
        // 设置按钮的文本

        btnSure.text = "转账"
        // 取消按钮
        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialogWindow!!.dismiss()
            }
        })
        // Tapping the ly_view container closes the popup, just like the cancel button.
        lyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialogWindow!!.dismiss()
            }
        })
        //确定按钮
        btnSure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
              // Blocks a transfer to the user's own address by comparing the two texts as typed.
              // The popup stays open after the toast.
              if (mEtGetUserAddress.text.toString()==mTvMyAddress.text.toString()){
                  ToastUtil.showShort("不能给自己转账")
                  return
              }
                // The same addTime string goes into both the signed map and the request, so the
                // server sees matching values.
                val addTime = (DateUtils.getTimes() + 300000) / 1000

                val otherKey = mEtGetUserAddress.text.toString()
                // The signature is the MD5 result of the setScoreMap entries ordered by
                // SinginUtils.orderByNum. The apitoken entry takes part in the signature but is
                // not sent separately.
                val signature = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setScoreMap(otherKey,coinNum,addTime.toString())))

                presenter.transferGold(otherKey,coinNum,addTime.toString(),signature)
                dialogWindow.dismiss()
            }
        })
        // A new PopupWindow is created on every click and replaces the field. The dismiss handlers
        // read the field, so they close the latest window.
        dialogWindow = PopupWindow()
        dialogWindow!!.contentView = content

        dialogWindow!!.width =  ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow!!.height =  ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow!!.isFocusable = true
        dialogWindow!!.isTouchable = true
        // The window gets an empty ColorDrawable background, is focusable and accepts outside
        // touches.
        val dw = ColorDrawable()
        dialogWindow!!.setBackgroundDrawable(dw)
        dialogWindow!!.isOutsideTouchable = true
        val location = IntArray(2)
        root.getLocationOnScreen(location)
        // Shown centred in the window that holds root, at full screen size.
        dialogWindow!!.showAtLocation(root, Gravity.CENTER, 0, 0)

    }

    /**
     * Keys and values that are signed. The first three must equal the arguments later passed to
     * transferGold.
     */
    fun setScoreMap(otherKey:String, goldNum:String,timestamp:String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map.put("user_receivables", otherKey)
        map.put("gold_num", goldNum)
        map.put("timestamp", timestamp)
        map.put("apitoken", "YOUR_API_TOKEN")
        return map
    }

    companion object {
        /**
         * The goldCoin string must parse as a Double, because initViews converts it on open.
         */
        fun newIntent(context: Context, goldCoin: String): Intent {
            val intent = Intent(context, TransferGoldCoinAct::class.java)
            intent.putExtra("goldCoin", goldCoin)
            return intent
        }



    }

}
