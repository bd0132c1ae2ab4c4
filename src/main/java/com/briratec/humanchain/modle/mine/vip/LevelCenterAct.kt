/*
 * Shows the user's level centre. After the layout's views are bound, initViews fills the header
 * once from the cached user info in UserConfig, sets up a four-column level grid backed by
 * LevelAdp, and asks the presenter for the member level. onResume runs on every return to the
 * screen and rewrites the VIP banner from UserConfig, so the banner shows whatever UserConfig
 * holds at that moment. In the click handler, back closes the screen and the VIP row opens
 * OpenVipAct only for non-VIP users.
 */
package com.briratec.humanchain.modle.mine.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.GlideCircleTransforms

@RequiresPresenter(LevelCenterPresenter::class)
class LevelCenterAct : RxBaseActivity<LevelCenterPresenter>() {

    @BindView(R.id.toolbar)
    lateinit var mToolBar: Toolbar

    @BindView(R.id.nv_title)
    lateinit var mTvTitle: TextView

    @BindView(R.id.img_user_head)
    lateinit var mImgUserhead: ImageView

    @BindView(R.id.tv_user_name)
    lateinit var mTvUserName: TextView

    @BindView(R.id.img_user_level)
    lateinit var mImgUserLevel: ImageView

    @BindView(R.id.tv_had_read_blog)
    lateinit var mTvHadReadBlog: TextView

    @BindView(R.id.tv_had_read_time)
    lateinit var mTvHadReadTime: TextView

    @BindView(R.id.tv_had_rating_star)
    lateinit var mTvHadRatingStar: TextView

    @BindView(R.id.tv_had_note)
    lateinit var mTvHadNote: TextView

    @BindView(R.id.tv_had_share)
    lateinit var mTvHadShare: TextView

    @BindView(R.id.tv_vip_info)
    lateinit var mTvVipInfo: TextView

    @BindView(R.id.ly_open_vip)
    lateinit var mLyVip: RelativeLayout

    @BindView(R.id.img_level_one)
    lateinit var mImgLevelOne: ImageView

    @BindView(R.id.progress_one)
    lateinit var mProgrssOne: ProgressBar

    @BindView(R.id.img_level_two)
    lateinit var mImgLevelTwo: ImageView

    @BindView(R.id.level_progress)
    lateinit var mLevelProgress: ProgressBar  //等级经验进度条

    @BindView(R.id.tv_empirical_value)
    lateinit var mTvEmpiricalValue: TextView  //经验值

    @BindView(R.id.level_recyclerview)
    lateinit var mLevelRecyclerView: RecyclerView  //等级列表

    @BindView(R.id.tv_level)
    lateinit var mTvLevel: TextView  //当前等级

    @BindView(R.id.tv_level_info)
    lateinit var mTvLevelInfo: TextView  //等级文字说明

    @BindView(R.id.loadview)
    lateinit var mLoadView:View //loadview

    @BindView(R.id.tv_open_vip)
    lateinit var mTvOpenVip:TextView
    
    /**
     * Assigned in initViews just before getMemberLevel is requested, so it must not be read before
     * initViews has run.
     */
    lateinit var mAdapter : LevelAdp


    companion object {
        /**
         * Carries no extras, because the screen reads everything it shows from UserConfig and the
         * presenter.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, LevelCenterAct::class.java)

            return intent
        }
    }


    override fun initToolBar() {

    }

    override fun initViews(savedInstanceState: Bundle?) {

        mImmersionBar.statusBarDarkFont(false, 0.0f).titleBar(mToolbar).init();

        mTvTitle.text = "等级中心"

         // Avatar, name and reading counts are read only here, so unlike the VIP banner they keep
         // their first values until the activity is recreated.
         val userBean = UserConfig.getInstance().getUserInfo()
        //头像
        Glide.with(this)
            .load(userBean.userimage)
            .transform(GlideCircleTransforms(this))
            .placeholder(R.mipmap.ic_no_login_head)
            .into(mImgUserhead)
        //名称
        mTvUserName.text = userBean.username

        //已读博文数
        mTvHadReadBlog.text = userBean.user_read_count
        //已读时间
        mTvHadReadTime.text = userBean.read_time_count
        
        // Lays out the level items in rows of four, so for example eight levels fill two rows.
        val layoutManager = GridLayoutManager(this, 4)
        mLevelRecyclerView.layoutManager = layoutManager

        mAdapter = LevelAdp()
        mLevelRecyclerView.adapter = mAdapter

        // Requested last, so the adapter and layout manager are already attached when any result
        // arrives.
        presenter.getMemberLevel()


    }



    @OnClick(R.id.nv_back_img,
        R.id.ly_open_vip
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.nv_back_img -> finish()

            // For VIP users (isVip other than 0) a tap on this row does nothing.
            R.id.ly_open_vip -> {
                val userBean = UserConfig.getInstance().getUserInfo()
                //非vip跳转开通
                if(userBean.isVip==0){
                    startActivity(OpenVipAct.newIntent(this))
                }

            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Read again on each resume, so returning from OpenVipAct shows the current VIP state
        // instead of the one at creation.
        val userBean = UserConfig.getInstance().getUserInfo()
        //是否为vip
        if(userBean.isVip==0){
            //0 非vip 1vip
            mTvVipInfo.text = "尊享VIP，立享八大权益"
            mTvOpenVip.visibility = View.VISIBLE
        }else{
            // The expiry value is placed into the message exactly as stored.
            val vipExpired = UserConfig.getInstance().getUserInfo().vipExpired
            mTvVipInfo.text = "您的VIP会员截止日期：${vipExpired}到期"
            mTvOpenVip.visibility = View.GONE
        }
    }


    /**
     * Every id bound above must exist in this layout, because a missing required view makes
     * ButterKnife binding fail.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_level_center
    }
}
