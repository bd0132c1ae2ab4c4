/*
 * Shows the gold coin detail screen: a header with the score string passed in through newIntent,
 * and a swipeable two-tab pager. Each page is a CreditListFrag whose arguments tell it type 2 and
 * its page index. Tab titles and the page count both come from mTitles, and the annotation ties
 * the screen to GoldCoinDetailsPresenter.
 */
package com.briratec.humanchain.modle.mine.coin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import butterknife.BindView

import com.flyco.tablayout.SlidingTabLayout
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.modle.taskcenter.CreditListFrag
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.widget.MyViewPager

/**
 *金币明细
 *
 */
@RequiresPresenter(GoldCoinDetailsPresenter::class)
class GoldCoinDetailsAct : RxBaseActivity<GoldCoinDetailsPresenter>() {

    @BindView(R.id.my_viewpager)
    lateinit var mViewPager: MyViewPager
    @BindView(R.id.tablayout)
    lateinit var mTablayout: SlidingTabLayout
    @BindView(R.id.topview)
    lateinit var mTopView: View
    @BindView(R.id.tv_score)
    lateinit var mTvScore: TextView

    /**
     * Its size sets the page count and its order the tab titles, so index 0 and 1 here match the
     * pos argument each fragment receives.
     */
    val mTitles = arrayOf("金币收入", "金币支出")
    override fun getLayoutId(): Int {
        return R.layout.layout_credit_details
    }

    override fun initToolBar() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // mTopView is bound as a plain View and cast here, so the layout's topview must be a
        // Toolbar or this throws ClassCastException.
        initImmersionBar(mTopView as Toolbar, R.color.white, true)
        nvSetBarTitle("金币明细")
        // Reads the extra put by newIntent; it is null when the activity is started without it.
        val score = intent.getStringExtra("score")
        mTvScore.setText(score)
        addFragment()
    }
    private fun addFragment() {
        val adapter = MyPagerAdapter(supportFragmentManager)
        mViewPager.adapter = adapter
        mViewPager.setCanScroll(true)
        // The tab layout builds its tabs from the pager's adapter, so the adapter has to be
        // attached before this call.
        mTablayout.setViewPager(mViewPager)
        mViewPager.setCurrentItem(0, false)
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * FragmentPagerAdapter calls this only when the manager holds no fragment for the
         * position, so each fragment's arguments are fixed at creation: type 2 with pos 0 or 1.
         */
        override fun getItem(position: Int): Fragment {
            val creditListFrag = CreditListFrag.newInstance()
            var bundle = Bundle()
            bundle.putInt("type",2)
            bundle.putInt("pos",position)
            creditListFrag.arguments = bundle
            return creditListFrag
        }

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

    }
    companion object {
        /**
         * Builds the launch intent; the score goes into the "score" extra that initViews reads.
         */
        fun newIntent(context: Context,score: String): Intent {
            val intent = Intent(context, GoldCoinDetailsAct::class.java)
            intent.putExtra("score",score)
            return intent
        }
    }
}
