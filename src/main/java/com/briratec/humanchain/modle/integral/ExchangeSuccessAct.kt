/*
 * Confirmation screen shown after a goods exchange. newIntent stores the goods name under the
 * "name" extra, and initViews reads it back into the message. The home button sends a local
 * "finishDetails" broadcast and then finishes this activity, so receivers registered for that
 * action hear it first.
 */
package com.briratec.humanchain.modle.integral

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
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AppUtils

@RequiresPresenter(ExchangeSuccessPresenter::class)
class ExchangeSuccessAct : RxBaseActivity<ExchangeSuccessPresenter>(){

    @BindView(R.id.tabbar)lateinit var mToolBar: View
    @BindView(R.id.tv_goods_name)lateinit var mTvGoodsName: TextView

    companion object {

        fun newIntent(context: Context, name: String): Intent {
            val intent = Intent(context, ExchangeSuccessAct::class.java)
            intent.putExtra("name", name)
            return intent
        }

    }

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        nvSetBarTitle("兑换成功")
        val name = intent.getStringExtra("name")
        // A missing extra gives null here, and the string template prints it as the text "null".
        mTvGoodsName.text = "$name" + "已成功兑换，快去联系客服试用吧！"
    }

    override fun initToolBar() {
    }

    override fun getLayoutId() = R.layout.layout_exchange_success

    @OnClick(R.id.btn_to_home)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_to_home -> {
                // The broadcast goes out before finish(), while this activity is still running.
                AppUtils.sendLocalBroadcast(this, Intent("finishDetails"))
                finish()
            }
        }
    }
}
