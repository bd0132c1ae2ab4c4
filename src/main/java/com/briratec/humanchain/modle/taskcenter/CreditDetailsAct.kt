/*
 * Shows a credit total above a two-tab pager, and each tab holds a credit list fragment. newIntent
 * stores the score string as the "score" extra, and initViews reads it back before it builds the
 * pager. mTitles sets how many tabs there are and what they are called. Each page's index is
 * passed to its fragment as "pos", and the fragment turns it into a status filter.
 */
package com.briratec.humanchain.modle.taskcenter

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
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.widget.MyViewPager

@RequiresPresenter(CreditDetailsPresenter::class)
class CreditDetailsAct : RxBaseActivity<CreditDetailsPresenter>()  {

    override fun getLayoutId(): Int {
        return  R.layout.layout_credit_details
    }
    override  fun initToolBar() { }


    @BindView(R.id.tablayout)
    lateinit var mTablayout: SlidingTabLayout
    @BindView(R.id.my_viewpager)
    lateinit var mViewPager: MyViewPager
    @BindView(R.id.topview)
    lateinit var mTopView: View
    @BindView(R.id.tv_score)
    lateinit var mTvScore: TextView
    /**
     * Its size sets the page count, and each index gives both the tab title and the pos argument
     * for that page.
     */
    val mTitles = arrayOf("学分收入", "学分支出")
    override fun initViews(savedInstanceState: Bundle?) {
        // The view bound as topview is cast to Toolbar, so the layout must declare it as one.
        initImmersionBar2(mTopView as Toolbar, R.color.white,true)
        nvSetBarTitle("学分明细")
        val stringExtra = intent.getStringExtra("score")
        mTvScore.text= stringExtra
        addFragment()
    }

    private fun addFragment() {
        var adapter = MyPagerAdapter(supportFragmentManager)
        mViewPager.adapter = adapter
        mViewPager.setCanScroll(true)
        // The tab layout reads its titles from the pager adapter, so the adapter must be assigned
        // before this call.
        mTablayout.setViewPager(mViewPager)
        mViewPager.setCurrentItem(0, false)
    }

    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * FragmentPagerAdapter calls this only when the manager does not already hold that page's
         * fragment; every page gets type 1.
         */
        override fun getItem(position: Int): Fragment {
            val frag = CreditListFrag.newInstance()
            val bundle = Bundle()
            bundle.putInt("type", 1)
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

    companion object {
        fun newIntent(context: Context,score:String): Intent {
            val intent = Intent(context, CreditDetailsAct::class.java)
            intent.putExtra("score",score)
            return intent
        }

    }

}
