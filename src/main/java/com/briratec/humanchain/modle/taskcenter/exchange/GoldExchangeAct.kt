/*
 * Runs the screen that exchanges credits for gold coins. initViews fills the header from the
 * intent extra and UserConfig, attaches ExchangeGoldAdp and asks the presenter to load offers. A
 * row click or the exchange-all button builds a GoldExchange and opens alertWindow. Confirming in
 * that popup builds a timestamp and a signed parameter map, then hands score, gold, timestamp and
 * sign to presenter.exchangeGold. A local "toTask" broadcast closes the screen.
 */
package com.briratec.humanchain.modle.taskcenter.exchange

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.bean.GoldExchange
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.modle.mine.coin.MyGoldCoinAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil

import java.text.DecimalFormat
import java.util.HashMap

@RequiresPresenter(GoldExchangePresenter::class)
class GoldExchangeAct : RxBaseActivity<GoldExchangePresenter>(){
    override fun getLayoutId(): Int {
       return R.layout.layout_gold_exchange
    }

    @BindView(R.id.exchange_recyclerview)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.tv_my_credit)
    lateinit var mTvMyCredit: TextView
    @BindView(R.id.tv_my_gold_coin)
    lateinit var mTvMyGoldCoin: TextView
    @BindView(R.id.tv_score)
    lateinit var mTvAllScore: TextView
    @BindView(R.id.topview)
    lateinit var mToolBar: Toolbar
    lateinit var mAdapter: ExchangeGoldAdp
    /**
     * Coins per credit, used by both the exchange-all button and the popup's text watcher; 250
     * credits times 0.01 gives 2.5, formatted as "2.500".
     */
    var mProportion:Double=0.01
    override fun initToolBar() {

    }
    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar(mToolBar,R.color.main_blue,false)
        // The registration made here is undone in onDestroy, so the receiver lives exactly as long
        // as this activity.
        AppUtils.registerLocalBroadcast(this,toTaskReciver, IntentFilter("toTask"))
        // Set by newIntent; this string is shown as the exchangeable total and is also what the
        // row-click check and the exchange-all button parse as an integer.
        var allScore: String? = intent.getStringExtra("allScore")
        mTvAllScore.text=allScore
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter= ExchangeGoldAdp()
        mRecyclerView.adapter=mAdapter
        // The header values come from the cached user info, not from the intent extra shown in
        // mTvAllScore.
        mTvMyCredit.text=UserConfig.getInstance().userInfo.score_info.score.toString()
        mTvMyGoldCoin.text=UserConfig.getInstance().userInfo.gold
        mAdapter.setOnExchangeListener(object : ExchangeGoldAdp.OnExchangeListener(){
            override fun onExchangeClick(bean: GoldExchange) {
                //判断学分是否足够
                if (bean.rrpoints>allScore!!.toInt()){
                    ToastUtil.showShort("当前学分不足")
                    return
                }
                alertWindow(mToolBar,false,bean)

            }
        })

        // Offers reach mAdapter through the presenter; nothing in this activity fills the list
        // itself.
        presenter.getData()
    }

    @OnClick(R.id.ly_my_gold,R.id.btn_exit_money,R.id.nv_back_img)
    fun onClick(v:View){
        when(v.id){
            R.id.ly_my_gold->{
               startActivity(MyGoldCoinAct.newIntent(this))
            }
            R.id.btn_exit_money->{
                // Exchanges the whole displayed total: "250" becomes GoldExchange(250, "2.500"),
                // and the zero check afterwards decides whether the popup opens.
                var score: String = mTvAllScore.text.toString()
                var gold: Double = score.toInt()*mProportion
                var df = DecimalFormat("0.000");
                var allGold: String = df.format(gold).toString()//返回的是String类型的

               var  goldExchange= GoldExchange(score.toInt(),allGold)
                if (score.toInt()==0){
                    ToastUtil.showShort("当前没有可兑换的学分")
                    return
                }
                alertWindow(mToolBar,false,goldExchange)
            }
            R.id.nv_back_img->{
                finish()
            }
        }
    }
    lateinit var dialogWindow:PopupWindow

    /**
     * Builds a fresh full-screen popup on each call and stores it in dialogWindow, which the
     * button listeners read when clicked. With isEditScore false it shows a fixed sentence for
     * bean. With true it shows an input field whose watcher converts typed credits to coins.
     */
    private fun alertWindow(views: View, isEditScore: Boolean, bean: GoldExchange?) {
        val view: View = View.inflate(this@GoldExchangeAct, R.layout.alert_exchange_view, null)
        var tvScoreInfo:TextView= view.findViewById(R.id.tv_score_info)
        var lyEditScore:LinearLayout= view.findViewById(R.id.ly_edit_score)
        var tvUserAllScore:TextView= view.findViewById(R.id.all_score)
        var tvExchangeCoin:TextView= view.findViewById(R.id.tv_exchange_coin)
        var etScore: EditText = view.findViewById(R.id.et_score)
        var btnSure:TextView= view.findViewById(R.id.btn_sure)
        var btnCancel:TextView= view.findViewById(R.id.btn_cancle)
        var lyView:RelativeLayout= view.findViewById(R.id.ly_view)

        // Upper limit for the editable branch, shown after the "账户：" label and checked when
        // confirming.
        var allSCore:Int=UserConfig.getInstance().userInfo.score_info.score_surplus
        if (isEditScore){
            tvScoreInfo.visibility= View.GONE
            lyEditScore.visibility= View.VISIBLE
            tvUserAllScore.visibility=View.VISIBLE
            tvUserAllScore.text="账户："+allSCore

        }else{
            tvScoreInfo.visibility= View.VISIBLE
            tvUserAllScore.visibility=View.GONE
            lyEditScore.visibility= View.GONE
            tvScoreInfo.text="您将使用"+bean?.rrpoints+"学分兑换"+bean?.gold+"金币"
        }

        etScore.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text or a value that is not above zero shows "0"; otherwise the typed
                // credits are multiplied by mProportion, so "120" gives "1.200".
                if (s.toString().length > 0) {
                    var allGold: String
                    var score = s.toString().toDouble()
                    if (score>0){
                        var gold: Double = score*mProportion
                        var df = DecimalFormat("0.000");
                        allGold = df.format(gold).toString()

                        tvExchangeCoin?.text =allGold
                    }else{
                        tvExchangeCoin?.text ="0"
                    }
                } else
                    tvExchangeCoin?.text = "0"
            }
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        btnCancel.setOnClickListener {
            dialogWindow.dismiss()
        }
        lyView.setOnClickListener {
            dialogWindow.dismiss()
        }
        btnSure.setOnClickListener {
            var score :String?
            var gold:String
            // Editable mode rejects empty input, then zero, then amounts above allSCore, in that
            // order, and takes the coin amount from the label the watcher computed; fixed mode
            // takes both values from bean.
            if (isEditScore){
               score=etScore.text.toString()
                if (score.length==0){
                    ToastUtil.showShort("请输入兑换的金币")
                    return@setOnClickListener
                }
                if (score.toInt()==0){
                    ToastUtil.showShort("学分不能为0")
                    return@setOnClickListener
                }

                if (score.toInt()>allSCore){
                    ToastUtil.showShort("当前学分不足")
                    return@setOnClickListener
                }
                gold=tvExchangeCoin.text.toString()
            }else{
                score=bean?.rrpoints.toString()
                gold=bean?.gold.toString()
            }
            //兑换
            val timestamp = (DateUtils.getTimes()+300000)/1000
            val params: HashMap<String, String> = setScoreMap(score,timestamp.toString())
            // The sign covers only the entries setScoreMap puts in the map (score, timestamp,
            // apitoken) after SinginUtils.orderByNum has processed them; the coin amount is passed
            // separately.
            val sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(params))
            presenter.exchangeGold(score,gold,timestamp.toString(),sign)
            // Closes the popup as soon as exchangeGold has been called.
            dialogWindow.dismiss()
        }
        //创建PopupWindow实例
        dialogWindow = PopupWindow()
        //设置内容布局
        dialogWindow.contentView = view
        // At full-screen size the backdrop ly_view covers everything, so its click listener and
        // the cancel button are the in-layout ways to close the popup.
        dialogWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable and outside-touchable, with a background drawable set, let the popup take
        // focus and react to touches outside its content.
        dialogWindow.isFocusable = true
        dialogWindow.isTouchable = true
        //设置背景
        dialogWindow.setBackgroundDrawable(ColorDrawable())

        dialogWindow.isOutsideTouchable = true //设置PopupWindow是否能响应外部点击事件
        //设置好参数之后再show
        //得到views左上角的坐标
        val location = IntArray(2)
        views.getLocationOnScreen(location)
        // Centered on screen with zero offsets; views only supplies the window to attach to.
        dialogWindow.showAtLocation(views, Gravity.CENTER, 0, 0)
    }

    /**
     * The credit amount is stored under the key "gold". These keys and values are exactly what
     * btnSure's listener orders and hashes into sign.
     */
    fun setScoreMap(score: String, timestamp: String): HashMap<String, String> {
        var hashMap:HashMap<String,String> = HashMap()
        hashMap["gold"]=score
        hashMap["timestamp"]=timestamp
        hashMap["apitoken"]="YOUR_API_TOKEN"
        return hashMap
    }

    companion object {
        /**
         * Callers must pass the exchangeable credit total as a string of digits, since initViews
         * and the exchange-all button call toInt on it.
         */
        fun newIntent(context: Context, allScore:String): Intent {
            var intent: Intent = Intent(context, GoldExchangeAct::class.java)
            intent.putExtra("allScore",allScore)
            return intent
        }
    }
    /**
     * Any local broadcast with action "toTask" closes this screen, whatever its extras.
     */
    internal var toTaskReciver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }
    override fun onResume() {
        super.onResume()

    }


    override fun onPause() {
        super.onPause()

    }

    /**
     * Matches the registration in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterLocalBroadcast(this,toTaskReciver)
    }
}
