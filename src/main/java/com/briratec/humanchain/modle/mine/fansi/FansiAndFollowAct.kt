/*
 * Shows a two-tab screen for fans and follows. Both pages are FansiAndFollowFragment instances,
 * told apart by the "pos" argument. The SlidingTabLayout takes its tabs and titles from the pager
 * adapter, so the adapter must be attached to the view pager before setViewPager is called. Tab
 * callbacks are left empty, and switching pages is handled by the tab layout and pager binding.
 */
package com.briratec.humanchain.modle.mine.fansi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import butterknife.BindView
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.widget.MyViewPager

/**
 * 粉丝/关注 页面
 */
class FansiAndFollowAct: RxBaseActivity<FansiAndFollowPresenter>(), OnTabSelectListener {

    @BindView(R.id.tablayout)
    lateinit var mTablayout: SlidingTabLayout
    @BindView(R.id.my_viewpager)
    lateinit var mViewPager: MyViewPager
    @BindView(R.id.my_view)
    lateinit var mView: View

    /**
     * The array order fixes the positions: 0 is fans and 1 is follows. getCount and getPageTitle
     * both read this array.
     */
    val mTitles = arrayOf("粉丝", "关注")

    override fun getLayoutId(): Int {
        return R.layout.layout_fansi_and_follow_view
    }

    override fun initToolBar() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // mView is cast to Toolbar, so the view bound to my_view must be a Toolbar or the cast
        // throws.
        initImmersionBar2(mView as Toolbar, R.color.white, true)
        nvSetBarTitle("粉丝/关注")
        addFragment()
    }

    private fun addFragment() {
        val pagerAdapter = MyPagerAdapter(supportFragmentManager)
        // The adapter is set before setViewPager, because the tab layout builds its tabs from the
        // adapter's count and titles.
        mViewPager.adapter = pagerAdapter
        mViewPager.setCanScroll(true)
        mTablayout.setViewPager(mViewPager)
        mTablayout.setOnTabSelectListener(this)

        // Passing false jumps to the first page without the scroll animation.
        mViewPager.setCurrentItem(0, false)
    }


    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * FragmentPagerAdapter calls this only when it holds no fragment for the position. Here
         * position is 0 or 1, and the fragment reads it back from "pos".
         */
        override fun getItem(position: Int): Fragment {
            val fragment = FansiAndFollowFragment.newInstance()
            val bundle = Bundle()
            bundle.putInt("pos", position)
            fragment.arguments = bundle
            return fragment
        }

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }

    override fun onTabSelect(position: Int) {
    }

    override fun onTabReselect(position: Int) {
    }

    companion object {
        /**
         * Builds a plain intent with no extras, since the screen needs no input.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, FansiAndFollowAct::class.java)
        }
    }
}
