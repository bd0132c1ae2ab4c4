/*
 * Hosts a pager of short-video tabs, with a pop-up grid of categories for jumping straight to a
 * tab. finishCreateView sets up the status bar and registers two local-broadcast receivers that
 * show or hide the title and tab strip; onDestroy unregisters them. lazyLoad asks the presenter
 * for the tab list. addFragment takes parallel lists of titles and types, builds the pager adapter
 * and binds it to the tab layout. The category pop-up reads the pager's current item to mark the
 * selected entry, and a click in the grid moves the pager to that item.
 */
package com.briratec.humanchain.modle.shortvideo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.View.inflate
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.barlibrary.ImmersionBar
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseLazyFragment
import com.briratec.humanchain.entitys.HomeNewBean
import com.briratec.humanchain.modle.blog.BlogSelectCategoryAdp
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.widget.MyViewPager

@RequiresPresenter(ShortVideoPresenter::class)
class ShortVideoFragment : RxBaseLazyFragment<ShortVideoPresenter>(), OnTabSelectListener, ViewPager.OnPageChangeListener {


    @BindView(R.id.my_view)
    lateinit var mView: RelativeLayout
    @BindView(R.id.ly_tab_view)
    lateinit var mLyTabView: RelativeLayout
    @BindView(R.id.my_tablayout)
    lateinit var mTabLayout: SlidingTabLayout
    @BindView(R.id.my_viewpager)
    lateinit var mViewPager: MyViewPager
    @BindView(R.id.btn_select_category)
    lateinit var mBtnSelectImg: ImageView
    @BindView(R.id.tv_title)
    lateinit var mTitle: TextView

    /**
     * Assigned only in addFragment, so reading it before that call throws an
     * uninitialized-property exception.
     */
    lateinit var mPagerAdapter: FragmentPagerAdapter
    /**
     * Created once in finishCreateView and reused every time the category window opens, so its
     * selected position carries over from one opening to the next.
     */
    lateinit var mSelectAdapter: BlogSelectCategoryAdp
    /**
     * A new window replaces it on each showCategoryWindow call; the back button and item clicks
     * dismiss whichever window is current.
     */
    lateinit var chooseCategoryWindow: PopupWindow
    /**
     * Null until finishCreateView runs; the safe calls in setUserVisibleHint make an earlier
     * visibility change skip the status-bar step.
     */
    var mImmersionBar: ImmersionBar? = null

    companion object {
        fun newInstance(): ShortVideoFragment {
            return ShortVideoFragment()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_short_video
    }

    /**
     * Handles "showAction": the title is always shown, but the tab strip only while isShowTabView
     * is true.
     */
    var showActionBarRecevier: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mTitle.visibility = VISIBLE
            if (isShowTabView) {
                mLyTabView.visibility = VISIBLE
            } else {
                mLyTabView.visibility = GONE
            }
        }
    }
    /**
     * Handles "hideAction" by hiding both the title and the tab strip.
     */
    var hideActionBarRecevier: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mTitle.visibility = GONE
            mLyTabView.visibility = GONE
        }
    }
    override fun finishCreateView(state: Bundle?) {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.statusBarDarkFont(true, 0f)?.init()
        // Both receivers stay registered until onDestroy unregisters them.
        AppUtils.registerLocalBroadcast(activity, showActionBarRecevier, IntentFilter("showAction"))
        AppUtils.registerLocalBroadcast(activity, hideActionBarRecevier, IntentFilter("hideAction"))
        mSelectAdapter = BlogSelectCategoryAdp()
    }

    /**
     * title and mType are read by the same index; getCount uses title.size, so mType must have at
     * least as many entries or getItem fails with an index error.
     */
    fun addFragment(title: ArrayList<String>, mType: ArrayList<String>) {
        mPagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return title.size
            }

            override fun getItem(position: Int): Fragment {
                // Each page gets a fresh tab fragment, which receives its category type under the
                // "type" key.
                val homeFragment = ShortVideoTabFragment.newInstance()
                var bundle = Bundle()
                bundle.putString("type", mType[position])
                homeFragment.arguments = bundle
                return homeFragment
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return title[position]
            }
        }
        // With five or more titles, tabs take the first width setting without equal spacing, and
        // the category button appears. With fewer titles, tabs share the width equally and the
        // button is hidden. For example, 5 titles show the button and 4 do not.
        if (title.size >= 5) {
            mTabLayout.setTabWidth(-2f)
            mTabLayout.setTabSpaceEqual(false)
            mBtnSelectImg.visibility = VISIBLE
        } else {
            mTabLayout.setTabWidth(-1f)
            mTabLayout.setTabSpaceEqual(true)
            mBtnSelectImg.visibility = GONE
        }
        mViewPager.adapter = mPagerAdapter
        mViewPager.setCanScroll(true)
        // The adapter is set before this call so the tab layout can read the page count and titles
        // from it.
        mTabLayout.setViewPager(mViewPager)
        mTabLayout.setOnTabSelectListener(this@ShortVideoFragment)
        mViewPager.addOnPageChangeListener(this@ShortVideoFragment)
        mTabLayout.currentTab = 0
        mViewPager.currentItem = 0
        // Keeps one page on each side of the current page alive.
        mViewPager.offscreenPageLimit = 1
    }

    @OnClick(R.id.btn_select_category)
    fun onClick(view: View) {
        when (view.id) {
            //选择分类
            R.id.btn_select_category -> {
                showCategoryWindow(mView)
            }
        }

    }

    /**
     * Triggered by the lazy-fragment base class; the presenter fetches the video tabs.
     */
    override fun lazyLoad() {
        presenter.getVideoTab()
    }

    /**
     * 加载分类选择窗口
     */
    private fun showCategoryWindow(view: View) {
        var layout = inflate(activity, R.layout.blog_show_category_window, null)
        var backBtn: ImageView = layout.findViewById(R.id.btn_cancle)
        var recyclerView: RecyclerView = layout.findViewById(R.id.my_recyclerview)
        var tvTitle: TextView = layout.findViewById(R.id.tv_title)
        tvTitle.text = "视频分类"
        var gridLayoutManager = GridLayoutManager(activity, 3)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = mSelectAdapter
        backBtn.setOnClickListener {
            chooseCategoryWindow.dismiss()
        }
        // The pager's current index marks the highlighted cell in the grid before the window is
        // shown.
        var position = mViewPager.currentItem
        mSelectAdapter.setNewPos(position)
        // The clicked grid index is used directly as the pager index, so the adapter's data must
        // be in the same order as the tabs. The highlight is changed and redrawn only when that
        // cell is not already selected.
        mSelectAdapter.setOnItemClickListener { adapter, view, position ->
            var list = mSelectAdapter.data[position] as HomeNewBean
            if (!mSelectAdapter.getNewPos(position)) {
                mSelectAdapter.setNewPos(position).notifyDataSetChanged()
            }
            mViewPager.setCurrentItem(position)
            chooseCategoryWindow.dismiss()
        }
        // Full-screen, focusable window with a transparent background, so a touch outside its
        // content dismisses it. It is centred over the given view.
        chooseCategoryWindow = PopupWindow()
        chooseCategoryWindow.contentView = layout
        chooseCategoryWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        chooseCategoryWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        chooseCategoryWindow.isFocusable = true
        chooseCategoryWindow.isTouchable = true
        var colorDrawable = ColorDrawable(Color.TRANSPARENT)
        chooseCategoryWindow.setBackgroundDrawable(colorDrawable)
        //点击其他地方消失
        chooseCategoryWindow.isOutsideTouchable = true
        var location = IntArray(2)
        view.getLocationOnScreen(location)
        chooseCategoryWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    override fun onTabSelect(position: Int) {

    }

    override fun onTabReselect(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterLocalBroadcast(activity, showActionBarRecevier)
        AppUtils.unregisterLocalBroadcast(activity, hideActionBarRecevier)
    }

    /**
     * Builds a map of four request parameters. The audio id, action and timestamp are passed
     * through unchanged, and apitoken is a fixed value.
     */
    fun setPwdMap(audiId: String, action: String, timestamp: String): Map<String, String> {
        var pwdMap = HashMap<String, String>()
        pwdMap.put("audio_id", audiId);
        pwdMap.put("collect_action", action)
        pwdMap.put("apitoken", "YOUR_API_TOKEN")
        pwdMap.put("timestamp", timestamp)
        return pwdMap
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Read by the show receiver; nothing here changes it from its initial true.
     */
    var isShowTabView = true

    /**
     * On becoming visible, re-applies the status-bar settings and broadcasts "cancleBottomView".
     * On becoming hidden, broadcasts "pausePlayAction".
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            mImmersionBar?.init()
            //发送底部导航的取消显示的广播
            AppUtils.sendLocalBroadcast(activity, Intent("cancleBottomView"))
        } else {
            AppUtils.sendLocalBroadcast(activity, Intent("pausePlayAction"))
        }
    }




}
