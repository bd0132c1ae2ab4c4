/*
 * Shows a purchase confirmation screen for one item passed in as a serialized MaterialBean. It
 * works out the price, the gold-coin discount and whether the 人人点 balance covers the cost, then
 * submits a signed order through OrderSurePresenter. initViews reads the extras that newIntent
 * puts in the Intent and branches on proType: 1 and 2 pick a licence variation, 3 prices a whole
 * album or one episode and asks the presenter for data, and 4 prices a single item directly. The
 * fields mAudioId, mMainId, mProMoney, mDiscountMoney and isCheckDiscount carry that choice into
 * the click handler, the licence popup and the order request. Payment results arrive as local
 * broadcasts or as a BuySuccess EventBus event; initViews registers both listeners and onDestroy
 * releases them.
 */
package com.briratec.humanchain.modle.product

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.eventbus.BuySuccess
import com.briratec.humanchain.modle.mine.account.MyAccountAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.PreferencesUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.widget.NewRoundImageView

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 购买确认界面
 */
@RequiresPresenter(OrderSurePresenter::class)
class OrderSureAct : RxBaseActivity<OrderSurePresenter>() {

    /**
     * Cast to Toolbar in initViews, and also used as the anchor view for the licence popup.
     */
    @BindView(R.id.topview)
    lateinit var mToolbars: View
    @BindView(R.id.img_cover)
    lateinit var mImgCover: NewRoundImageView
    @BindView(R.id.tv_pro_title)
    lateinit var mTvProTitle: TextView
    @BindView(R.id.tv_pro_author_name)
    lateinit var mTvProAuthorName: TextView
    @BindView(R.id.tv_price)
    lateinit var mTvPrice: TextView
    @BindView(R.id.tv_type_title)
    lateinit var mTvTypeTitle: TextView
    @BindView(R.id.tv_choose_num)
    lateinit var mTvChooseNum: TextView
    @BindView(R.id.ly_choose)
    lateinit var mLyChoose: LinearLayout
    @BindView(R.id.tv_account_coin)
    lateinit var mTvAccountCoin: TextView
    @BindView(R.id.btn_sure_buy)
    lateinit var mBtnSureBuy: TextView
    @BindView(R.id.tv_tips)
    lateinit var mTvTips: TextView
    @BindView(R.id.img_checked)
    lateinit var mImgChecked: ImageView
    @BindView(R.id.tv_user_gold_info)
    lateinit var mTvUserGoldInfo: TextView
    @BindView(R.id.ly_gold_view)
    lateinit var mLyGoldView: LinearLayout
    @BindView(R.id.ly_rrpoint_view)
    lateinit var mLyRrpointView: LinearLayout
    /**
     * Selects the branch in initViews, onClick and the order request: 1 or 2 for licence
     * variations, 3 for album or episode, 4 for a single item. Any other value leaves the price
     * fields at their defaults.
     */
    var mProType = 0
    /**
     * Sent as pid. For types 1 and 2 it is the chosen variation's id, and for types 3 and 4 it is
     * the bean's audio_id. It stays empty for a whole-album purchase, which is how btn_sure_buy
     * tells an album from an episode.
     */
    internal var mAudioId = ""//当前选中的id值
    var mProMoney = ""//当前销售的钱
    var mDiscountMoney = "0"//当前可抵用的金额
    /**
     * Empty means coins are not used. Otherwise it holds the discount amount: it is sent as
     * gold_pay and also serves as the "coins on" flag in the licence popup.
     */
    var isCheckDiscount = ""//是否使用金币
    internal var allCount = 0//总集数
    /**
     * An empty value from the Intent means a whole-album purchase in type 3; that branch then
     * overwrites it with the bean's audio_id.
     */
    internal var mMainId = ""//专辑id
    /**
     * Created only in alertChooseTypeMethod, so its dismiss calls are valid only from listeners
     * attached after the popup exists.
     */
    lateinit var dialogWindow: PopupWindow//弹窗
    /**
     * Toggled by img_checked; it decides whether the next tap applies or removes the discount.
     */
    var isUseCoin = false
    lateinit var mBean: MaterialBean

    override fun initToolBar() {
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_order_sure
    }

    override fun initViews(savedInstanceState: Bundle?) {

        initImmersionBar2(mToolbars as Toolbar, R.color.white, true)
        nvSetBarTitle("购买确认")
        // Needed for paySuccess to receive BuySuccess; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)

        // The action names must match the ones the payment code broadcasts. Both receivers are
        // unregistered in onDestroy.
        AppUtils.registerLocalBroadcast(this, payFailBroadcastReceiver, IntentFilter("payResultFail"))
        AppUtils.registerLocalBroadcast(this, payOkBroadcastReceiver, IntentFilter("payResultOK"))
        mProType = intent.getIntExtra("proType", 0)
        val isOne = intent.getIntExtra("isOne", 0)
        // Throws if the bean extra is missing or is not a MaterialBean, so callers should use
        // newIntent.
        mBean = intent.getSerializableExtra("bean") as MaterialBean
        mMainId = intent.getStringExtra("mainid")
        // Saved to preferences under isBottom rather than kept in a field.
        PreferencesUtils.putBoolean("isBottom", intent.getBooleanExtra("isBottom", false))
        allCount = intent.getIntExtra("allCount", 0)
        mTvProTitle.text = mBean.title
        mTvProAuthorName.text = mBean.author_name
        //获取到素材封面图
        val coverSrc = mBean.cover_image_src
        Glide.with(this).load(coverSrc).into(mImgCover)

        // Default for the gold row: shown only when both the user's gold and the item's gold are
        // nonzero. The type 1/2 branches and the type 3 single-episode branch override it.
        if (mBean.user_gold != 0.0 && mBean.getGold() != 0) {
            mLyGoldView.visibility = View.VISIBLE
        } else {
            mLyGoldView.visibility = View.GONE
        }

        if (mProType == 1 || mProType == 2) {
            mLyChoose.visibility = View.VISIBLE
            mTvTypeTitle.text = "授权方式"
            var gold = 0.0
            // isOne 0 selects variations[0] (标准授权) and any other value selects variations[1]. The
            // second branch needs at least two variations.
            if (isOne == 0) {
                mTvChooseNum.text = "标准授权"
                mAudioId = mBean.variations[0].variations_id.toString() + ""
                mProMoney = mBean.variations[0].money
                mTvPrice.text = mProMoney
                gold = mBean.variations[0].gold.toDouble()
                if (mBean.variations[0].user_gold != 0.0 && gold != 0.0) {
                    mLyGoldView.visibility = View.VISIBLE
                } else {
                    mLyGoldView.visibility = View.GONE
                }
                mDiscountMoney = mBean.variations[0].discount_price
            } else {
                mTvChooseNum.text = "扩展授权"
                mAudioId = mBean.variations[1].variations_id.toString() + ""
                mProMoney = mBean.variations[1].money
                mTvPrice.text = mProMoney
                gold = mBean.variations[1].gold.toDouble()
                if (mBean.variations[1].user_gold != 0.0 && gold != 0.0) {
                    mLyGoldView.visibility = View.VISIBLE
                } else {
                    mLyGoldView.visibility = View.GONE
                }
                mDiscountMoney = mBean.variations[1].discount_price
            }
            // gold is a Double, so for example gold 100 with discount "5" reads 可用100.0金币抵用5元.
            mTvUserGoldInfo.text = "可用" + gold + "金币抵用" + mDiscountMoney + "元"
            mBtnSureBuy.text = mProMoney + "人人点/确认支付"
            //都要判断余额问题
            val userInfo = UserConfig.getInstance().userInfo
            val userCoin = userInfo.rrpoint
            // Rounds the displayed balance half-up to two places, so 12.5 shows as 12.50. The
            // comparison below uses the unrounded value.
            var wCoinNum = BigDecimal(userCoin)
            wCoinNum = wCoinNum.setScale(2, BigDecimal.ROUND_HALF_UP)//保留两位小数
            mTvAccountCoin.text = "余额：$wCoinNum" + "人人点"
            // Equal counts as enough: a balance of 10 with a price of 10 enables the button. A
            // shortfall shows mTvTips and greys out and disables the button.
            if (userCoin.toDouble() >= mProMoney.toDouble()) {
                mTvTips.visibility = View.GONE
                mBtnSureBuy.alpha = 1f
                mBtnSureBuy.isEnabled = true
            } else {
                mTvTips.visibility = View.VISIBLE
                mBtnSureBuy.alpha = 0.5f
                mBtnSureBuy.isEnabled = false
            }
        } else if (mProType == 3) {
            mLyChoose.visibility = View.VISIBLE
            mTvTypeTitle.text = "集数"
            // 5*60*1000 is five minutes in milliseconds. Integer division by 1000 then drops the
            // remainder to give the seconds value named in the comment.
            val currentTimestamp = (DateUtils.getTimes() + 5 * 60 * 1000) / 1000//当前时间加5分钟的时间戳（秒）
            val streamSign = currentTimestamp.toString()
            mProMoney = mBean.money
            // Disabling the coin checkbox means img_checked never fires for type 3, so
            // isCheckDiscount stays empty and no gold_pay is sent.
            mImgChecked.isEnabled = false
            if (TextUtils.isEmpty(mMainId)) {
                //专辑购买-不需要传pid
                mDiscountMoney = mBean.discount_price
                mMainId = mBean.audio_id.toString() + ""
                mTvChooseNum.text = "全部集数"
                // The signed map must hold the same pid and allproductid values passed to getData;
                // an empty pid is left out of the map by setPwdMap.
                val setPwdMap = SinginUtils.orderByNum(setPwdMap("", mMainId, streamSign))
                val sign = SinginUtils.restuleMD5Str(setPwdMap)
                presenter.getData("", mMainId, streamSign, sign)
            } else {
                //单集传pid
                mLyGoldView.visibility = View.GONE
                mAudioId = mBean.audio_id.toString() + ""
                mTvProTitle.text = mBean.title
                mTvChooseNum.text = "1集"
                val setPwdMap = SinginUtils.orderByNum(setPwdMap(mAudioId, "", streamSign))
                val sign = SinginUtils.restuleMD5Str(setPwdMap)
                presenter.getData(mAudioId, "", streamSign, sign)
            }
            mTvUserGoldInfo.text = "可用" + mBean.gold + "金币抵用" + mDiscountMoney + "元"
            mBtnSureBuy.text = mProMoney + "人人点/确认支付"
        } else if (mProType == 4) {
            mAudioId = mBean.audio_id.toString() + ""
            // Type 4 has no licence chooser, so ly_choose is hidden and ly_choose taps do nothing.
            mLyChoose.visibility = View.GONE
            mTvPrice.text = mBean.money
            //都要判断余额问题
            val userInfo = UserConfig.getInstance().userInfo
            val userCoin = userInfo.rrpoint
            var wCoinNum = BigDecimal(userCoin)
            wCoinNum = wCoinNum.setScale(2, BigDecimal.ROUND_HALF_UP)//保留两位小数
            mTvAccountCoin.text = "余额：$wCoinNum" + "人人点"

            // Strictly less disables, so an exact balance still allows buying.
            if (userCoin.toDouble() < mBean.money.toDouble()) {
                mTvTips.visibility = View.VISIBLE
                mBtnSureBuy.alpha = 0.5f
                mBtnSureBuy.isEnabled = false
            } else {
                mTvTips.visibility = View.GONE
                mBtnSureBuy.alpha = 1f
                mBtnSureBuy.isEnabled = true
            }

            mProMoney = mBean.money
            mDiscountMoney = mBean.discount_price
            val gold = mBean.gold
            mTvUserGoldInfo.text = "可用" + gold + "金币抵用" + mDiscountMoney + "元"
            mBtnSureBuy.text = mBean.money + "人人点/确认支付"
        }
    }

    @OnClick(R.id.ly_choose, R.id.img_checked, R.id.btn_sure_buy, R.id.btn_recharge)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ly_choose -> {
                // Only types 1 and 2 have variations to choose between.
                if (mProType == 1 || mProType == 2) {
                    //选择授权方式
                    alertChooseTypeMethod(mToolbars)
                }
            }
            R.id.img_checked -> {
                // Unchecking restores the full price label and clears isCheckDiscount, so the
                // order carries no gold_pay.
                if (isUseCoin) {
                    mImgChecked.setImageResource(R.mipmap.ic_check_coin_normal)
                    isUseCoin = false
                    mBtnSureBuy.text = mProMoney + "人人点/确认支付"
                    isCheckDiscount = ""
                    val userInfo = UserConfig.getInstance().userInfo
                    val userCoin = userInfo.rrpoint
                    //余额不小于售价，可以购买
                    if (userCoin.toDouble() >= mProMoney.toDouble()) {
                        mTvTips.visibility = View.GONE
                        mBtnSureBuy.alpha = 1f
                        mBtnSureBuy.isEnabled = true
                    } else {
                        mTvTips.visibility = View.VISIBLE
                        mBtnSureBuy.alpha = 0.5f
                        mBtnSureBuy.isEnabled = false
                    }
                } else {
                    mImgChecked.setImageResource(R.mipmap.ic_check_coin_selected)
                    isUseCoin = true
                    // Reads the price back from mTvPrice's text. For example, a price of 30 with
                    // discount 5 gives 25.00 on the button; a discount of 40 gives -10.00, which
                    // disables the button and leaves its label unchanged.
                    val proMoney = mTvPrice.text.toString().toDouble()
                    isCheckDiscount = mDiscountMoney
                    val discountMRB = isCheckDiscount.toDouble()
                    val floatPrice0 = proMoney - discountMRB
                    val floatPriceResult = String.format("%.2f", floatPrice0)
                    if (floatPriceResult.toDouble() < 0) {
                        mBtnSureBuy.alpha = 0.5f
                        mBtnSureBuy.isEnabled = false
                    } else {
                        mBtnSureBuy.text = floatPriceResult + "人人点/确认支付"
                        // If the discount is not below the price but the rounded result is not
                        // negative (for example price 5, discount 5, giving 0.00), the button is
                        // enabled whatever the balance.
                        if (discountMRB < proMoney) {
                            val userInfo = UserConfig.getInstance().userInfo
                            val userCoin = userInfo.rrpoint
                            if (userCoin.toDouble() >= floatPrice0) {
                                mTvTips.visibility = View.GONE
                                mBtnSureBuy.alpha = 1f
                                mBtnSureBuy.isEnabled = true
                            } else {
                                mTvTips.visibility = View.VISIBLE
                                mBtnSureBuy.alpha = 0.5f
                                mBtnSureBuy.isEnabled = false
                            }
                        } else {
                            mTvTips.visibility = View.GONE
                            mBtnSureBuy.alpha = 1f
                            mBtnSureBuy.isEnabled = true
                        }
                    }
                }
            }
            R.id.btn_sure_buy -> {
                val currentTimestamp = (DateUtils.getTimes() + 5 * 60 * 1000) / 1000//当前时间加5分钟的时间戳（秒）
                val streamSign = currentTimestamp.toString()
                // Types 1 and 2 and the type 3 paths use basket_buy app_basket_buy. Each sign is
                // computed from the same field values passed to presenter.order.
                if (mProType == 1 || mProType == 2) {
                    val setPwdMap = SinginUtils.orderByNum(setOrderMap(mAudioId, "", isCheckDiscount, "app_basket_buy", streamSign))
                    val sign = SinginUtils.restuleMD5Str(setPwdMap)
                    presenter.order(mAudioId, mMainId, "app_basket_buy", streamSign, sign, isCheckDiscount)
                } else if (mProType == 3) {
                    // A non-empty mAudioId means a single episode bought by pid; otherwise the
                    // album is bought by allproductid.
                    if (!TextUtils.isEmpty(mAudioId)) {
                        val setPwdMap = SinginUtils.orderByNum(setOrderMap(mAudioId, "", isCheckDiscount, "app_basket_buy", streamSign))
                        val sign = SinginUtils.restuleMD5Str(setPwdMap)
                        presenter.order(mAudioId, "", "app_basket_buy", streamSign, sign, isCheckDiscount)
                    } else {
                        val setPwdMap = SinginUtils.orderByNum(setOrderMap("", mMainId, isCheckDiscount, "app_basket_buy", streamSign))
                        val sign = SinginUtils.restuleMD5Str(setPwdMap)
                        presenter.order("", mMainId, "app_basket_buy", streamSign, sign, isCheckDiscount)
                    }
                } else if (mProType == 4) {
                    // Type 4 orders use basket_buy blog_buy.
                    val setPwdMap = SinginUtils.orderByNum(setOrderMap(mAudioId, "", isCheckDiscount, "blog_buy", streamSign))
                    val sign = SinginUtils.restuleMD5Str(setPwdMap)
                    presenter.order(mBean.audio_id.toString(), mMainId, "blog_buy", streamSign, sign, isCheckDiscount)

                }
            }
            // Opens the account screen to recharge; onResume refreshes the balance when the user
            // returns.
            R.id.btn_recharge//充值
            -> startActivity(MyAccountAct.newIntent(this))
        }
    }

    /**
     * Adds pid and allproductid only when they are non-empty, so absent ids are not signed. For
     * example, ("", "42", "1700") gives allproductid=42, apitoken and timestamp=1700.
     */
    fun setPwdMap(pid: String, mainId: String, timestamp: String): Map<String, String> {
        val map = HashMap<String, String>()
        if (!TextUtils.isEmpty(pid)) {
            map["pid"] = pid
        }
        if (!TextUtils.isEmpty(mainId)) {
            map["allproductid"] = mainId
        }
        map["apitoken"] = "YOUR_API_TOKEN"
        map["timestamp"] = timestamp
        return map
    }


    /**
     * Shows a full-screen popup whose two options overwrite the variation state exactly as
     * initViews does. Each option reapplies the coin discount when isCheckDiscount is set, then
     * dismisses the popup.
     */
    private fun alertChooseTypeMethod(anchor: View) {
        //给弹框设置布局
        val mPopView = View.inflate(this, R.layout.alert_choose_type_method, null)
        // 获得弹框上的选项和取消点击事件
        val btnCancle = mPopView.findViewById<TextView>(R.id.btn_cancle)
        val tvMethodOne = mPopView.findViewById<TextView>(R.id.tv_method_one)
        val tvMethodTwo = mPopView.findViewById<TextView>(R.id.tv_method_two)
        tvMethodOne.setOnClickListener {
            mTvChooseNum.text = "标准授权"
            mAudioId = mBean.variations[0].variations_id.toString()
            mTvPrice.text = mBean.variations[0].money
            mProMoney = mBean.variations[0].money
            mDiscountMoney = mBean.variations[0].discount_price
            mBtnSureBuy.text = mBean.variations[0].money + "人人点/确认支付"
            mTvUserGoldInfo.text = "可用" + mBean.variations[0].gold + "金币抵用" + mDiscountMoney + "元"
            // Coins are already selected, so the button label and the balance check are recomputed
            // from the new variation's price minus its discount.
            if (!TextUtils.isEmpty(isCheckDiscount)) {
                val discount = mDiscountMoney.toDouble()
                val floatPrice0 = mProMoney.toDouble() - discount
                val floatPriceResult = String.format("%.2f", floatPrice0)
                mBtnSureBuy.text = floatPriceResult + "人人点/确认支付"
                if (discount < mProMoney.toDouble()) {
                    val userInfo = UserConfig.getInstance().userInfo
                    val userCoin = userInfo.rrpoint
                    if (userCoin.toDouble() >= floatPrice0) {
                        mTvTips.visibility = View.GONE
                        mBtnSureBuy.alpha = 1f
                        mBtnSureBuy.isEnabled = true
                    } else {
                        mTvTips.visibility = View.VISIBLE
                        mBtnSureBuy.alpha = 0.5f
                        mBtnSureBuy.isEnabled = false
                    }
                } else {
                    mTvTips.visibility = View.GONE
                    mBtnSureBuy.alpha = 1f
                    mBtnSureBuy.isEnabled = true
                }
            }
            dialogWindow.dismiss()
        }
        // Same as the first option but using variations[1], the 扩展授权 licence.
        tvMethodTwo.setOnClickListener {
            mTvChooseNum.text = "扩展授权"
            mAudioId = mBean.variations[1].variations_id.toString()
            mTvPrice.text = mBean.variations[1].money
            mProMoney = mBean.variations[1].money
            mDiscountMoney = mBean.variations[1].discount_price
            mBtnSureBuy.text = mBean.variations[1].money + "人人点/确认支付"
            mTvUserGoldInfo.text = "可用" + mBean.variations[1].gold + "金币抵用" + mDiscountMoney + "元"
            if (!TextUtils.isEmpty(isCheckDiscount)) {
                val discount = mDiscountMoney.toDouble()
                val floatPrice0 = mProMoney.toDouble() - discount
                val floatPriceResult = String.format("%.2f", floatPrice0)
                mBtnSureBuy.text = floatPriceResult + "人人点/确认支付"
                if (discount < mProMoney.toDouble()) {
                    val userInfo = UserConfig.getInstance().userInfo
                    val userCoin = userInfo.rrpoint
                    if (userCoin.toDouble() >= floatPrice0) {
                        mTvTips.visibility = View.GONE
                        mBtnSureBuy.alpha = 1f
                        mBtnSureBuy.isEnabled = true
                    } else {
                        mTvTips.visibility = View.VISIBLE
                        mBtnSureBuy.alpha = 0.5f
                        mBtnSureBuy.isEnabled = false
                    }
                } else {
                    mTvTips.visibility = View.GONE
                    mBtnSureBuy.alpha = 1f
                    mBtnSureBuy.isEnabled = true
                }
            }
            dialogWindow.dismiss()
        }

        btnCancle.setOnClickListener { dialogWindow.dismiss() }
        //设置弹窗
        dialogWindow = PopupWindow()
        dialogWindow.contentView = mPopView
        dialogWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.isFocusable = true
        dialogWindow.isTouchable = true
        //设置PopupWindow的背景
        val colorDrawable = ColorDrawable(0x0000)
        // With a background drawable set and outside touch enabled, touching outside the popup
        // dismisses it.
        dialogWindow.setBackgroundDrawable(colorDrawable)
        // 设置好参数之后再show
        dialogWindow.isFocusable = true
        dialogWindow.isOutsideTouchable = true
        val location1 = IntArray(2)
        anchor.getLocationOnScreen(location1)
        // Centred on the screen; the anchor only supplies the window to attach to.
        dialogWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)//居中显示
    }

    /**
     * Leaves out pid, allproductid and gold_pay when they are empty; pay is fixed and basket_buy
     * names the action. For example, ("7", "", "5", "blog_buy", "1700") gives pid=7, pay,
     * gold_pay=5, basket_buy=blog_buy, apitoken and timestamp=1700.
     */
    fun setOrderMap(pid: String, mainId: String, goldPay: String, basketBuy: String, timestamp: String): Map<String, String> {
        val map = HashMap<String, String>()
        if (!TextUtils.isEmpty(pid)) {
            map["pid"] = pid
        }
        if (!TextUtils.isEmpty(mainId)) {
            map["allproductid"] = mainId
        }
        map["pay"] = "Iospay"
        if (!TextUtils.isEmpty(goldPay)) {
            map["gold_pay"] = goldPay
        }
        map["basket_buy"] = basketBuy
        map["apitoken"] = "YOUR_API_TOKEN"
        map["timestamp"] = timestamp
        return map
    }

    /**
     * On failure only the loading view is hidden, so the user stays on the screen and can retry.
     */
    internal var payFailBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            hideLoadingView()
        }
    }
    /**
     * On success the loading view is hidden and the screen closes.
     */
    internal var payOkBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            hideLoadingView()
            finish()
        }
    }

    /**
     * Builds the order_id, timestamp and apitoken map in the same shape as the other signing maps.
     */
    fun setPayMap(orderId: String, timestamp: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["order_id"] = orderId
        map["timestamp"] = timestamp
        map["apitoken"] = "YOUR_API_TOKEN"
        return map
    }

    /**
     * Releases the EventBus subscription and both receivers registered in initViews, so a finished
     * screen gets no further callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        AppUtils.unregisterLocalBroadcast(this, payFailBroadcastReceiver)
        AppUtils.unregisterLocalBroadcast(this, payOkBroadcastReceiver)
    }

    companion object {

        /**
         * The extra keys must match those read in initViews; isFmBottom travels as isBottom.
         */
        fun newIntent(context: Context, mMainId: String, item: MaterialBean, isOne: Int, proType: Int, allCount: Int, isFmBottom: Boolean): Intent {
            val intent = Intent(context, OrderSureAct::class.java)
            intent.putExtra("mainid", mMainId)
            intent.putExtra("bean", item)
            intent.putExtra("isOne", isOne)
            intent.putExtra("proType", proType)
            intent.putExtra("allCount", allCount)//总集数
            intent.putExtra("isBottom", isFmBottom)
            return intent
        }
    }

    /**
     * Delivered on the main thread because it touches views. payResult 1 closes the screen, and
     * any other value hides the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: BuySuccess) {
        if (event.payResult == 1) {
            //支付成功了
            finish()
        } else {
            hideLoadingView()
        }
    }

    /**
     * Runs after initViews on first display and again after returning from recharge. Its result
     * replaces the button state set earlier, and it compares the balance with the undiscounted
     * price in mTvPrice.
     */
    override fun onResume() {
        super.onResume()
        //都要判断余额问题
        val userInfo = UserConfig.getInstance().userInfo
        val userCoin = userInfo.rrpoint
        var wCoinNum = BigDecimal(userCoin)
        wCoinNum = wCoinNum.setScale(2, BigDecimal.ROUND_HALF_UP)//保留两位小数
        mTvAccountCoin.text = "余额：$wCoinNum" + "人人点"
        if (userCoin.toDouble() < mTvPrice.text.toString().toDouble()) {
            mTvTips.visibility = View.VISIBLE
            mBtnSureBuy.alpha = 0.5f
            mBtnSureBuy.isEnabled = false
        } else {
            mTvTips.visibility = View.GONE
            mBtnSureBuy.alpha = 1f
            mBtnSureBuy.isEnabled = true
        }
    }
}
