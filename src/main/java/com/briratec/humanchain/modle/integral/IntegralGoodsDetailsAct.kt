/*
 * Shows a goods detail page and lets the user exchange credits for the goods. initViews reads the
 * goods id, sets up the WebView, wires the exchange button and the records link, then asks the
 * presenter for the details. onResume reads the balance from UserConfig again and enables the
 * button only when the balance covers the displayed price. An exchange click builds a timestamp,
 * sorts and hashes a parameter map, and passes the sign, price and title to the presenter. A
 * "finishDetails" local broadcast closes the page; it is registered in initViews and unregistered
 * in onDestroy.
 */
package com.briratec.humanchain.modle.integral

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.modle.knowledge.BlogWebviewAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.utils.ColorUtil
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.widget.NoScrollWebView

import java.util.HashMap

@RequiresPresenter(IntegralGoodsDetailsPresenter::class)
class IntegralGoodsDetailsAct : RxBaseActivity<IntegralGoodsDetailsPresenter>() {
    @BindView(R.id.my_webview)
    lateinit var mWebView: NoScrollWebView

    @BindView(R.id.tabbar)
    lateinit var mToolBar: View
    @BindView(R.id.img_cover)
    lateinit var mImgCover: ImageView
    @BindView(R.id.tv_title)
    lateinit var mTvTitle: TextView
    @BindView(R.id.tv_price)
    lateinit var mTvPrice: TextView

    @BindView(R.id.btn_exchange)
    lateinit var mBtnExchange:TextView //兑换

    @BindView(R.id.tv_money)
    lateinit var mTvMoney:TextView
    @BindView(R.id.tv_account)
    lateinit var mTvUserAccount:TextView

    /**
     * Starts as the intent extra and is overwritten with the stored balance on each onResume.
     */
    var allInegral = 0;

    /**
     * Lets other screens close this page by sending the "finishDetails" local broadcast.
     */
    var finishActReceiver: BroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }

    }

    override fun initViews(savedInstanceState: Bundle?) {
        AppUtils.registerLocalBroadcast(
            this,
            finishActReceiver,
            IntentFilter("finishDetails")
        );
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        nvSetBarTitle("商品详情")
        nvShowRightBar().visibility = View.VISIBLE
        nvShowRightBar().setTextColor(ColorUtil.getMyColor(this, R.color.color_242))//设置颜色
        nvShowRightBar().text = "兑换记录"
        // Declared as a non-null String, so this line throws if the "pId" extra is absent;
        // newIntent always supplies it.
        val pId: String = intent.getStringExtra("pId")
        allInegral = intent.getIntExtra("allIntegral",0)

        mWebView.getSettings().setJavaScriptEnabled(true)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings()
                .setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }
        //开启js调用原生
        mWebView.linkJSInterface()
        // Every link tapped in the page opens in BlogWebviewAct; returning true stops this WebView
        // from loading it itself.
        mWebView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                startActivity(BlogWebviewAct.newIntent(this@IntegralGoodsDetailsAct, url))

                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

            }
        })
        mBtnExchange.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                //具体兑换动作
                val nonceStr = "" + (DateUtils.getTimes()+300000)/1000
                // The same nonceStr is both signed and sent to the presenter, so the two values
                // always match.
                val sortStr = SinginUtils.orderByNum(setScoreMap(pId, nonceStr))
                //签名
                val sign = SinginUtils.restuleMD5Str(sortStr)
                // The price and title sent are whatever the text views show at the moment of the
                // click.
                var price = mTvPrice.text.toString()
                presenter.exchangeGift(pId,nonceStr,sign,price,mTvTitle.text.toString())

            }
        })

        //去兑换记录
        nvShowRightBar().setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(ExchangeRecordsListAct.newIntent(this@IntegralGoodsDetailsAct))
            }

        })
        presenter.getDetails(pId)
    }

    /**
     * The first argument receives the goods id and is stored under goods_id; this map is what gets
     * sorted and signed.
     */
    fun setScoreMap(score:String,timestamp:String): HashMap<String, String> {

        val paramsMap: HashMap<String, String> = HashMap()

        paramsMap["goods_id"] = score
        paramsMap["timestamp"] = timestamp

        paramsMap["apitoken"] = "YOUR_API_TOKEN"
        return paramsMap
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_integral_goods_details
    }

    override fun initToolBar() {

    }

    override fun onResume() {
        super.onResume()
        //刷新页面账户余额

        UserConfig.getInstance().userInfo.run {
            allInegral = this.score_info.score_surplus
            // Parses the displayed price as an Int. A balance of 120 against a price of 100
            // enables the blue button; a balance of 80 greys the button, disables it and adds the
            // insufficient-balance note.
            if (allInegral>=mTvPrice.text.toString().toInt()){
                mTvUserAccount.text= "余额 ${allInegral}学分"
                mBtnExchange.setBackgroundColor(ColorUtil.getMyColor(this@IntegralGoodsDetailsAct,R.color.main_blue));
                mBtnExchange.isEnabled = true
            }else{
                mTvUserAccount.text= "余额 ${allInegral}（您的余额不足）"
                mBtnExchange.setBackgroundColor(ColorUtil.getMyColor(this@IntegralGoodsDetailsAct,R.color.color_97));
                mBtnExchange.isEnabled = false
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews, so the receiver does not stay registered after
        // the activity is gone.
        AppUtils.unregisterLocalBroadcast(this, finishActReceiver)

    }

    companion object {

        /**
         * Puts the two extras that initViews reads; the keys must stay "pId" and "allIntegral".
         */
        fun newIntent(
            context: Context,
            pId: String,
            allInegral: Int
        ): Intent {
            val intent = Intent(context, IntegralGoodsDetailsAct::class.java)
            intent.putExtra("pId", pId)
            intent.putExtra("allIntegral", allInegral)
            return intent
        }
    }
}
