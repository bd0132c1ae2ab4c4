/*
 * Hosts a two-tab pager of GoldCoinFrag pages and shows the cached gold balance. The balance text
 * is re-read from UserConfig in onResume and whenever the "exchangeTask" local broadcast arrives,
 * which GoldCoinPresenter sends after a successful exchange. A "toTask" broadcast closes the
 * screen. Both receivers are registered in initViews and unregistered in onDestroy. Click handlers
 * open the exchange, transfer and details screens with values from the cached user info.
 */
package com.briratec.humanchain.modle.mine.coin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import butterknife.BindView
import butterknife.OnClick

import com.flyco.tablayout.SlidingTabLayout
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.modle.taskcenter.exchange.GoldExchangeAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.widget.MyViewPager

@RequiresPresenter(MyGoldCoinPresenter::class)
class MyGoldCoinAct : RxBaseActivity<MyGoldCoinPresenter>() {
    @BindView(R.id.topview)
    lateinit var mToolBar: Toolbar
    @BindView(R.id.tablayout)
    lateinit var mTablayout: SlidingTabLayout
    @BindView(R.id.my_viewpager)
    lateinit var mViewPager: MyViewPager
    @BindView(R.id.tv_my_coins)
    lateinit var mTvMyCoins: TextView

    /**
     * Tab titles; their count sets the number of pager pages, and each index is handed to its
     * fragment as "pos".
     */
    val mTitles = arrayOf("学霸任务", "我的任务")

    override fun getLayoutId(): Int {
        return R.layout.layout_my_gold_coin
    }

    override fun initViews(savedInstanceState: Bundle?) {
        AppUtils.registerLocalBroadcast(this, toTaskReciver, IntentFilter("toTask"))
        AppUtils.registerLocalBroadcast(this, rxchangeTaskReciver, IntentFilter("exchangeTask"))
        initImmersionBar(mToolBar, R.color.main_blue, false)
        addFragment()
    }

    /**
     * One handler for three views. Each branch reads the cached user info at click time, so it
     * reflects any exchange made since the screen opened.
     */
    @OnClick(R.id.ly_bottom_view, R.id.btn_right_button, R.id.tv_my_coins)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ly_bottom_view -> {
                startActivity(GoldExchangeAct.newIntent(this, UserConfig.getInstance().userInfo.score_info.score_surplus.toString()))
            }
            R.id.btn_right_button -> {
                startActivity(TransferGoldCoinAct.newIntent(this, UserConfig.getInstance().userInfo.gold))
            }
            R.id.tv_my_coins -> {
                var gold = UserConfig.getInstance().userInfo.gold
                startActivity(GoldCoinDetailsAct.newIntent(this, gold.toString()))
            }
        }
    }

    /**
     * Lets any sender of the "toTask" local broadcast close this screen.
     */
    internal var toTaskReciver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * GoldCoinPresenter.exchangeTask has already written the reduced balance before sending this,
     * so reading UserConfig here gets the new value.
     */
    internal var rxchangeTaskReciver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            var gold = UserConfig.getInstance().userInfo.gold
            mTvMyCoins.text = gold
        }
    }


    private fun addFragment() {
        val adapter = MyPagerAdapter(getSupportFragmentManager())
        mViewPager.adapter = adapter
        mViewPager.setCanScroll(true)
        mTablayout.setViewPager(mViewPager)
        // With two pages, a limit of 1 keeps both fragments alive, so neither is torn down when
        // switching tabs.
        mViewPager.offscreenPageLimit = 1
        mViewPager.setCurrentItem(0, false)
    }

    /**
     * Left empty; the toolbar is set up by initImmersionBar in initViews.
     */
    override fun initToolBar() {
    }

    /**
     * Refreshes the balance each time the screen returns to the front, covering changes made while
     * it was hidden.
     */
    override fun onResume() {
        super.onResume()
        var gold = UserConfig.getInstance().userInfo.gold
        mTvMyCoins.text = gold
    }

    companion object{
        fun newIntent(context: Context) : Intent {
            val intent = Intent(context, MyGoldCoinAct::class.java)
            return intent
        }
    }

    /**
     * Unregisters both receivers so they no longer hold this finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterLocalBroadcast(this, toTaskReciver)
        AppUtils.unregisterLocalBroadcast(this, rxchangeTaskReciver)
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * FragmentPagerAdapter calls this only when a page's fragment does not exist yet; each new
         * fragment receives its tab index under "pos".
         */
        override fun getItem(position: Int): Fragment {
            val frag = GoldCoinFrag.newInstance()
            val bundle = Bundle()
            bundle.putInt("pos", position)
            frag.arguments = bundle
            return frag
        }

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }
}
