/*
 * Shows a profile page for the user carried in the launch intent: a header with name, avatar,
 * introduction and fan and follow counts, plus a tabbed pager of that user's content. newIntent
 * puts a FansiBean.FollowersBean under "bean". initViews reads it back, fills the header and asks
 * the presenter for user info. addFragment then builds mFragments and binds MyPagerAdapter to the
 * pager and the SlidingTabLayout. Clicks open the fan or follow list, show the share popup, or
 * send a signed follow request through the presenter.
 */
package com.briratec.humanchain.modle.mine.otheruser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.flyco.tablayout.SlidingTabLayout
import com.umeng.analytics.MobclickAgent
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.FansiBean
import com.briratec.humanchain.entity.ShareBean
import com.briratec.humanchain.modle.mine.fansi.FansiAndFollowListAct
import com.briratec.humanchain.modle.mine.logins.SignInAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.GlideCircleTransforms
import com.briratec.humanchain.utils.PreferencesUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.widget.CustomViewPager
import com.briratec.humanchain.widget.SharePopWindow

/**
 * The presenter type is named both in the annotation and as the RxBaseActivity type argument, and
 * both must match.
 */
@RequiresPresenter(PersonalHomePagePresenter::class)
class PersonalHomePageAct : RxBaseActivity<PersonalHomePagePresenter>(), ViewPager.OnPageChangeListener {


    @BindView(R.id.my_toolbar)
    lateinit var mToolBar: Toolbar

    @BindView(R.id.tv_title)

    lateinit var mTvTitle: TextView

    @BindView(R.id.img_user_head)
    lateinit var mImgHead: ImageView

    @BindView(R.id.img_vip)
    lateinit var mImgVip: ImageView

    @BindView(R.id.tv_user_status)
    lateinit var mBtnStatus: TextView

    @BindView(R.id.tv_user_name)
    lateinit var mUserName: TextView

    @BindView(R.id.tv_is_vender)
    lateinit var mIsVender: TextView

    @BindView(R.id.tv_user_desc)
    lateinit var mUserDesc: TextView

    @BindView(R.id.tv_fansi_count)
    lateinit var mTvFansiCount: TextView

    @BindView(R.id.tv_follow_count)
    lateinit var mTvFollowCount: TextView

    @BindView(R.id.ly_three)
    lateinit var mLyThree: LinearLayout


    @BindView(R.id.tv_tip_one)
    lateinit var mTvTipOne: TextView

    @BindView(R.id.tv_tip_two)
    lateinit var mTvTipTwo: TextView

    @BindView(R.id.tv_tip_three)
    lateinit var mTvTipThree: TextView

    @BindView(R.id.tablayout)
    lateinit var mTablayut: SlidingTabLayout


    @BindView(R.id.my_viewpager)
    lateinit var mViewpager: CustomViewPager

    /**
     * Pager titles. MyPagerAdapter takes its page count from this list, not from mFragments, so it
     * must hold exactly one title per fragment before the adapter is attached.
     */
    lateinit var mTitles: ArrayList<String>

    /**
     * Filled only by addFragment, in tab order. Calling addFragment twice appends the pages again.
     */
    val mFragments = ArrayList<Fragment>()

    lateinit var mShareBean: ShareBean

    /**
     * Set in initViews from the "bean" extra and read there for every header field.
     */
    lateinit var bean: FansiBean.FollowersBean

    @BindView(R.id.ly_content)
    lateinit var mLyContent: LinearLayout

    @BindView(R.id.my_progress)
    lateinit var mProgress: ProgressBar

    @BindView(R.id.ly_view)
    lateinit var mView: RelativeLayout


    /**
     * Chooses between three tabs (true) and two tabs (false) in addFragment.
     */
    var mIsAuthor = true

    /**
     * The profile user's id as a string. It is the id used for the info request, the fan and
     * follow lists and the follow request.
     */
    var mUserId = ""



    override fun getLayoutId() =

            R.layout.layout_personal_home_page

    override fun initViews(savedInstanceState: Bundle?) {

        mViewpager.setCanScroll(false)
        // The cast throws if the activity is started without a "bean" extra, so it must be
        // launched through newIntent.
        bean=intent.getSerializableExtra("bean") as FansiBean.FollowersBean
        mUserId=bean.user.user_id.toString()+""

        mUserName.text=bean.user.user_name
        if (!TextUtils.isEmpty(bean.user.introduction)) {
            mUserDesc.text =bean.user.introduction
        } else {
            mUserDesc.text = "简单介绍一下自己吧"
        }
        mTvTitle.text=bean.user.user_name
        Glide.with(this)
                .load(bean.user.user_image_src)
                .transform(GlideCircleTransforms(this))
                .placeholder(R.mipmap.ic_no_login_head)
                .into(mImgHead)
        // Title display is turned off below, so the name shows only in mTvTitle. The title set on
        // the toolbar itself is never shown.
        setSupportActionBar(mToolBar)
        mToolBar.title = bean.user.user_name
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Started last, after the header is filled from the intent, so the views already show the
        // passed-in data while the request runs.
        presenter.getUserInfo(mUserId)

    }

    override fun initToolBar() {

    }


    @OnClick(R.id.nv_back_img, R.id.nv_right_img, R.id.tv_user_status, R.id.tv_fansi_count, R.id.tv_fansi_lable, R.id.tv_follow_count, R.id.tv_follow_lable)
    fun onClick(v: View) {

        when (v.id) {
            R.id.nv_back_img -> finish()
            R.id.nv_right_img -> {
                // Share data arrives with the user info; nothing to share until then
                if (!::mShareBean.isInitialized) return
                 SharePopWindow(this,mShareBean, 2, "").apply {
                 showAsDropDown(mView)}
            }
            R.id.tv_fansi_count, R.id.tv_fansi_lable -> {
                startActivity(FansiAndFollowListAct.newIntent(this, true, mUserId))
            }
            R.id.tv_follow_count, R.id.tv_follow_lable -> {
                startActivity(FansiAndFollowListAct.newIntent(this, false, mUserId))
            }
            // Follow button. It logs an analytics event even when the user is not logged in and is
            // sent to sign in.
            R.id.tv_user_status -> {
                MobclickAgent.onEvent(this, "otherShopView", "关注TA")

                if (!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(this))
                    return
                }
                // Integer division drops the milliseconds. For example, if getTimes() returned
                // 1000000, the timestamp would be (1000000 + 300000) / 1000 = "1300".
                val timeStamp = ((DateUtils.getTimes() + 300000) / 1000).toString() + ""
                // Sign the ordered request parameters
                val sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setAddFollowMap(mUserId, timeStamp)))
                // The same mUserId and timeStamp that went into the signed map are passed here, so
                // the request fields match what was signed.
                presenter.addFollows(mUserId, timeStamp, sign)
            }
        }
    }

    /**
     * frag receives mUserId, while frag1 and frag2 receive the userId argument. The id is also
     * saved under the "userId" preference key.
     */
    fun addFragment(userId: String) {
        PreferencesUtils.putString("userId", userId)
        val frag = HomePageTabFrag.newInstance()
        val frag1 = HomePageDynamicFrag.newIntent()
        val frag2 = HomePageCollectionFrag.newInstance()

        val bundle = Bundle()
        bundle.putString("userId", mUserId)
        val bundle1 = Bundle()
        bundle1.putString("userId", userId)

        frag.arguments = bundle
        // frag1 and frag2 are treated as nullable, and the later !! throws if either factory
        // returns null.
        frag1?.arguments = bundle1
        frag2?.arguments = bundle1

        // With mIsAuthor true the tab order is HomePageTabFrag, HomePageDynamicFrag,
        // HomePageCollectionFrag. Otherwise only the last two are added.
        if (mIsAuthor) {
            mFragments!!.add(frag)
            mFragments!!.add(frag1!!)
            mFragments!!.add(frag2!!)

        } else {
            mFragments!!.add(frag1!!)
            mFragments!!.add(frag2!!)
        }


        //viewpager加载adapter
        val pagerAdapter = MyPagerAdapter(supportFragmentManager)
        mViewpager!!.adapter = pagerAdapter
        //TabLayout 加载viewpager
        mTablayut!!.setViewPager(mViewpager)
        // Keeps every page alive. With three fragments the limit is 3, so switching tabs never
        // destroys a fragment.
        mViewpager!!.offscreenPageLimit = mFragments!!.size
        // Jumps to the first tab with no animation. Paging itself is turned off in initViews, so
        // tabs are the only way to change pages.
        mViewpager.setCurrentItem(0, false)
    }




    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {

            return mFragments!![position]
        }

        /**
         * The count comes from mTitles. If it were larger than mFragments, getItem would go out of
         * range.
         */
        override fun getCount(): Int {
            return mTitles!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles!![position]
        }
    }

    /**
     * Forces a re-measure on every scroll step, so the pager can re-measure while pages change.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mViewpager.requestLayout()


    }

    override fun onPageSelected(i: Int) {

    }

    override fun onPageScrollStateChanged(i: Int) {

    }


    /**
     * Builds the user_id, apitoken and timestamp map that onClick orders with
     * SinginUtils.orderByNum and signs before calling addFollows.
     */
    fun  setAddFollowMap( usreId:String , timeStamp:String) :MutableMap<String,String>
    {
        val map = mutableMapOf<String,String>()
        map["user_id"] =usreId
        map["apitoken"] = "YOUR_API_TOKEN"
        map["timestamp"] =timeStamp
        return map
    }

     /**
      * Same keys and values as setAddFollowMap.
      */
     fun setMap(userId: String ,timeStamp: String):MutableMap<String,String> {
        val map = mutableMapOf<String, String>()
        map["user_id"] = userId
        map["apitoken"] = "YOUR_API_TOKEN"
        map["timestamp"] = timeStamp
        return map
    }

    companion object {

        /**
         * The bean is stored as a Serializable extra under "bean", the key initViews reads back.
         */
        fun newIntent(context: Context, bean: FansiBean.FollowersBean): Intent{
            val intent = Intent(context, PersonalHomePageAct::class.java)
            intent.putExtra("bean", bean)
            return intent
        }
    }
}
