/*
 * Shows the task center screen: total and daily score, a horizontal row of sign-in days, a
 * horizontal row of daily activity rewards, and task rows whose status buttons either send the
 * user off to do the task or claim its points. Layout visibility and data requests depend on
 * UserConfig.isLogin(), which is checked again in onResume, setUserVisibleHint and most click
 * branches. Each claim builds a map with setScoreMap, runs it through SinginUtils.orderByNum and
 * restuleMD5Str, and passes the digest, timestamp and value to TaskPresenter.getScore.
 * alertChoosePayMethod adds the claimed points to the views and to the cached user info, and
 * alertLevelWindow shows a level-up popup. The lifecycle callbacks start and stop three pieces of
 * shared state: a Handler, a DownTimer countdown and the single dialogWindow field.
 */
package com.briratec.humanchain.modle.taskcenter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.gyf.barlibrary.ImmersionBar
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseLazyFragment
import com.briratec.humanchain.bean.ScoreInfoBean
import com.briratec.humanchain.bean.SignInList
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.modle.integral.IntegralExchangeAct
import com.briratec.humanchain.modle.mine.logins.SignInAct
import com.briratec.humanchain.modle.mine.personals.ProfitIntroduceAct
import com.briratec.humanchain.modle.taskcenter.exchange.GoldExchangeAct
import com.briratec.humanchain.modle.updateinfo.PersonalInfosAct
import com.briratec.humanchain.modle.updateinfo.UpdatePersonalInfosAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.utils.ColorUtil
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils

import java.text.DecimalFormat
import kotlin.math.floor

/**
  * 我的任务界面
  */
@RequiresPresenter(TaskPresenter::class)
class TaskFragment : RxBaseLazyFragment<TaskPresenter>() {

    /**
     * The views below are bound by ButterKnife from frag_task. They are lateinit, so reading one
     * before binding throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.tv_all_score)
    lateinit var mTvAllScore: TextView
    @BindView(R.id.task_progress)
    lateinit var mTaskProgress: ProgressBar
    @BindView(R.id.active_recyclerview)
    lateinit var mActiveRecyclerview: RecyclerView
    @BindView(R.id.signin_recyclerview)
    lateinit var mSiginRecyclerview: RecyclerView
    @BindView(R.id.my_scrollview)
    lateinit var mScrollView: NestedScrollView
    @BindView(R.id.active_score_progress)
    lateinit var mTadayScoreProgress: ProgressBar
    @BindView(R.id.ly_active)
    lateinit var mLyActive: LinearLayout
    @BindView(R.id.ly_no_login_view)
    lateinit var mLyNoLoginView: LinearLayout
    @BindView(R.id.ly_login_view)
    lateinit var mLyLoginView: LinearLayout
    @BindView(R.id.ly_signin)
    lateinit var mLySignInView: LinearLayout
    @BindView(R.id.ly_new_person_view)
    lateinit var mLyNewPersonView: LinearLayout
    @BindView(R.id.tv_today_score)
    lateinit var mTvTodayScore: TextView
    @BindView(R.id.view)
    lateinit var mLyView: LinearLayout
    @BindView(R.id.tv_next_level_score)
    lateinit var mTvNextLevelScore: TextView
    @BindView(R.id.tv_level)
    lateinit var mTvLevelTitle: TextView
    @BindView(R.id.ly_sign_in)
    lateinit var mLySignIn: RelativeLayout
    @BindView(R.id.tv_user_level_info)
    lateinit var mTvUserLevelInfo: TextView
    @BindView(R.id.ly_read_blog)
    lateinit var mLyReadBlog: RelativeLayout
    @BindView(R.id.ly_share_blog)
    lateinit var mLyShareBlog: LinearLayout
    @BindView(R.id.ly_share_user)
    lateinit var mLyShareUser: LinearLayout
    @BindView(R.id.ly_studay_time)
    lateinit var mLyStudayTime: LinearLayout
    @BindView(R.id.ly_share_special)
    lateinit var mLyShareSpecial: LinearLayout
    @BindView(R.id.ly_blog_commit)
    lateinit var mLyBlogCommit: LinearLayout
    @BindView(R.id.ly_blog_star)
    lateinit var mLyBlogStar: LinearLayout
    @BindView(R.id.ly_level)
    lateinit var mLyLevel: LinearLayout
    @BindView(R.id.ly_time_distance)
    lateinit var mLyTimeDistance: LinearLayout
    @BindView(R.id.ly_login_day)
    lateinit var mLyLoginDay: LinearLayout
    @BindView(R.id.tv_head_status)
    lateinit var mTvHeadStatus: TextView
    @BindView(R.id.tv_head_score)
    lateinit var mTvHeadScore: TextView
    @BindView(R.id.tv_nick_status)
    lateinit var mTvNickStatus: TextView
    @BindView(R.id.tv_nick_score)
    lateinit var mTvNickScore: TextView
    @BindView(R.id.tv_signin_day_status)
    lateinit var mTvSignInDayStatus: TextView
    @BindView(R.id.tv_signin_day_score)
    lateinit var mTvSignInDayScore: TextView
    @BindView(R.id.tv_signin_day_info)
    lateinit var mTvSignInDayInfo: TextView
    @BindView(R.id.tv_read_blog_status)
    lateinit var mTvReadBlogStatus: TextView
    @BindView(R.id.tv_read_blog_score)
    lateinit var mTvReadBlogScore: TextView
    @BindView(R.id.tv_share_blog_status)
    lateinit var mTvShareBlogStatus: TextView
    @BindView(R.id.tv_share_blog_score)
    lateinit var mTvShareBlogScore: TextView
    @BindView(R.id.tv_share_user_status)
    lateinit var mTvShareUserStatus: TextView
    @BindView(R.id.tv_share_user_score)
    lateinit var mTvShareUserScore: TextView
    @BindView(R.id.tv_share_special_status)
    lateinit var mTvShareSpecialStatus: TextView
    @BindView(R.id.tv_share_special_score)
    lateinit var mTvShareSpecialScore: TextView
    @BindView(R.id.tv_studay_time_status)
    lateinit var mTvStudayTimeStatus: TextView
    @BindView(R.id.tv_studay_time_score)
    lateinit var mTvStudayTimeScore: TextView
    @BindView(R.id.tv_studay_time_info)
    lateinit var mTvStudayTimeTitle: TextView
    @BindView(R.id.tv_blog_commit_status)
    lateinit var mTvBlogCommitStatus: TextView
    @BindView(R.id.tv_blog_commit_score)
    lateinit var mTvBlogCommitScore: TextView
    @BindView(R.id.tv_blog_commit_title)
    lateinit var mTvBlogCommitTitle: TextView
    @BindView(R.id.tv_blog_star_status)
    lateinit var mTvBlogStarStatus: TextView
    @BindView(R.id.tv_blog_star_score)
    lateinit var mTvBlogStarScore: TextView
    @BindView(R.id.tv_blog_star_title)
    lateinit var mTvBlogStarTitle: TextView
    @BindView(R.id.tv_level_status)
    lateinit var mTvLevelStatus: TextView
    @BindView(R.id.tv_level_score)
    lateinit var mTvLevelScore: TextView
    @BindView(R.id.tv_level_info)
    lateinit var mTvLevelInfo: TextView
    @BindView(R.id.tv_share_blog_title)
    lateinit var mTvShareBlogTitle: TextView
    @BindView(R.id.tv_share_user_title)
    lateinit var mTvShareUserTitle: TextView
    @BindView(R.id.tv_share_special_title)
    lateinit var mTvShareSpecialTitle: TextView
    @BindView(R.id.tv_read_blog_title)
    lateinit var mTvReadBlogTitle: TextView
    @BindView(R.id.tv_login_day)
    lateinit var mTvLoginDayTitle: TextView
    @BindView(R.id.tv_login_day_status)
    lateinit var mTvLoginDayStatus: TextView
    @BindView(R.id.tv_login_day_info)
    lateinit var mTvLoginDayInfo: TextView
    @BindView(R.id.tv_login_day_score)
    lateinit var mTvLoginDayScore: TextView
    @BindView(R.id.tv_time_distance_status)
    lateinit var mTvTimeDistanceStatus: TextView
    @BindView(R.id.ly_score)
    lateinit var mLyScoreRule: LinearLayout

    @BindView(R.id.tv_signin_day)
    lateinit var mTvSignInDayTitle: TextView

    /**
     * Both adapters are created in finishCreateView. updateActiveAdp and the click listeners
     * depend on them being set there first.
     */
    lateinit var mActiveAdp: TodayActiveAdp
    lateinit var mSignInAdp: SignInAdp
    /**
     * These are host-supplied callbacks that several task buttons use when the task is not yet
     * claimable. They stay null until the setters below are called, and the safe calls in onClick
     * then do nothing.
     */
    private var onBtnToBlogClick: OnBtnToBlogClick? = null
    private var onBtnToHomeClick: OnBtnToHomeClick? = null
    /**
     * The strings from here to mLoginContinuityValue hold the value sent with a task's claim. The
     * same string goes both into the signed map and into presenter.getScore, and an empty string
     * leaves the "value" key out of the map entirely.
     */
    var mTvTimeScore: String =""
    var mLevelValue: String =""
    var mReadBlogValue: String =""
    var mShareBlogValue: String =""
    var mSignInValue: String =""
    var mAppDurationValue: String =""
    var mLoginContinuityValue: String =""
    /**
     * This is the score text for the time-interval claim. Unlike most other tasks, it is read from
     * this field and not from a TextView.
     */
    var mTimeDistanceScore: String =""
    /**
     * Spendable credit passed to both exchange screens. alertChoosePayMethod raises it by each
     * claimed amount.
     */
    var mCouldUseCredit = 0
    /**
     * Type key of the most recent claim. It is written just before every presenter.getScore call
     * and is also the "type" entry of the signed map.
     */
    var mType = ""
    var mImmersionBar: ImmersionBar? = null
    /**
     * A single field shared by both popups. Whichever popup was shown last is the one that the
     * click listeners dismiss.
     */
    lateinit var dialogWindow: PopupWindow
    /**
     * Countdown for the time-interval task. Every lifecycle exit path cancels it through a safe
     * call, so a null value is tolerated.
     */
    var mTimer: DownTimer? = null
    /**
     * Any message, whatever its what value, triggers presenter.getData(). setUserVisibleHint posts
     * to it with a delay, and onDestroy clears all pending messages.
     */
    val mHandler = object :Handler(){
        override fun handleMessage(msg: Message) {
            presenter.getData()
        }
    }

    /**
     * Sets up the status bar and both horizontal lists, then wires the two adapter callbacks into
     * presenter calls.
     */
    override fun finishCreateView(state: Bundle?) {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.statusBarDarkFont(true,0f)?.init()
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mSiginRecyclerview.layoutManager=linearLayoutManager
        mSignInAdp = SignInAdp()
        mSiginRecyclerview.adapter=mSignInAdp

        val linearLayoutManager1 = LinearLayoutManager(activity)
        linearLayoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        mActiveRecyclerview.layoutManager=linearLayoutManager1
        mActiveAdp = TodayActiveAdp()
        mActiveRecyclerview.adapter=mActiveAdp
        // A sign-in day is sent only when its status is 0. Taps on any other status are ignored,
        // and the fraction is passed with a leading "+" so that alertChoosePayMethod can parse it.
        mSignInAdp.setOnSignInClickLisenter(object : SignInAdp.OnSignInClickLisenter() {
            override fun onSignInClick(position: Int, item: SignInList) {
                if(item.status==0){
                    presenter.signIn("+"+item.fraction,item)
                }
            }

        })
        // Daily activity rewards are claimed under type "dailyScore". The item's coordinate is the
        // signed value, and the adapter position is passed through to getScore.
        mActiveAdp.setOnGetScoreClickLisenter(object : TodayActiveAdp.OnGetScoreClickLisenter() {
            override fun onGetScoreClick(position: Int, canGet: Boolean, item: SignInList) {
                if(canGet){
                    mType = "dailyScore"
                    // Adds 1000*60*5 to DateUtils.getTimes() and integer-divides by 1000. For
                    // example, 1,000,000 becomes 1,300,000 and then "1300". The same string is
                    // signed and sent.
                    val timeStamp = ((DateUtils.getTimes()+1000*60*5)/1000).toString()
                    val orderByNum = SinginUtils.orderByNum(setScoreMap(mType, item.coordinate.toString(),timeStamp))
                    val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                    presenter.getScore(mType,restuleMD5Str,timeStamp,item.coordinate.toString(),"+"+item.fraction,position)
                }
            }

        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_task
    }

    /**
     * Intentionally empty: loading is driven by onResume and setUserVisibleHint instead.
     */
    override fun lazyLoad() {
    }

    /**
     * Every id listed here routes into the single when block below. A new clickable view needs
     * both an id in this list and a matching branch.
     */
    @OnClick(R.id.btn_login, R.id.btn_exchange_integral, R.id.btn_exchange_dollor, R.id.tv_head_status, R.id.tv_nick_status, R.id.tv_signin_day_status,
     R.id.tv_level_status, R.id.tv_share_blog_status, R.id.tv_share_user_status,
    R.id.tv_share_special_status, R.id.tv_read_blog_status, R.id.tv_studay_time_status, R.id.tv_blog_commit_status,
    R.id.tv_blog_star_status, R.id.ly_score, R.id.tv_all_score, R.id.tv_time_distance_status, R.id.tv_login_day_status)
    fun onClick(v: View) {
        // The timestamp is computed once per tap, before branching, so the map and the request in
        // the chosen branch share the same value.
        var timeStamp = ((DateUtils.getTimes()+1000*60*5)/1000).toString()
        when(v.id){
            R.id.btn_login->{
                startActivity(SignInAct.newIntent(activity))
            }
            R.id.btn_exchange_integral->{
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(activity))
                }else{
                    activity?.let {  startActivity(IntegralExchangeAct.newIntent(it,mCouldUseCredit)) }
                }
            }
            R.id.btn_exchange_dollor->{
                activity?.let {  startActivity(GoldExchangeAct.newIntent(it,mCouldUseCredit.toString())) }
            }
            R.id.tv_head_status->{
                // The head-image task branches on its own label instead of on login state. "去完成"
                // opens PersonalInfosAct with request code 1, and any other label claims the
                // points.
                if(mTvHeadStatus.text.toString()=="去完成"){
                    activity?.let { startActivityForResult(PersonalInfosAct.newIntent(it,true),1) }

                }else{
                    mType = "head_image_count"
                    val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,"",timeStamp))
                    val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                    // The score text gets a "+" prefix here, matching the format
                    // alertChoosePayMethod expects. Several later branches pass the TextView text
                    // without adding one.
                    presenter.getScore(mType,restuleMD5Str,timeStamp,"","+"+mTvHeadScore.text.toString(),0)
                }
            }
            R.id.tv_nick_status->{
                if(mTvNickStatus.text.toString()=="去完成"){
                    // Request code 2 is matched in onActivityResult to switch the nickname button
                    // to its claim state.
                    activity?.let { startActivityForResult(UpdatePersonalInfosAct.newIntent(it,true),2) }
                }else{
                    mType = "nickname_count"
                    val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,"",timeStamp))
                    val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                    presenter.getScore(mType,restuleMD5Str,timeStamp,"","+"+mTvNickScore.text.toString(),0)
                }
            }
            // There is no label check here: every logged-in tap sends a sign_in_count claim signed
            // with mSignInValue.
            R.id.tv_signin_day_status->{
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(activity))
                }else{
                    mType = "sign_in_count"
                    val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,mSignInValue,timeStamp))
                    val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                    presenter.getScore(mType,restuleMD5Str,timeStamp,mSignInValue,mTvSignInDayScore.text.toString(),0)
                }

            }
            // Same pattern for the level task, using mLevelValue as the signed value.
            R.id.tv_level_status->{
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(activity))
                }else{
                    mType = "grade"
                    val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,mLevelValue,timeStamp))
                    val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                    presenter.getScore(mType,restuleMD5Str,timeStamp,mLevelValue,mTvLevelScore.text.toString(),0)
                }

            }
            R.id.tv_blog_commit_status->{
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(activity))
                }else{
                    // A "领取" label sends a commentCount claim with no value key. Any other label
                    // hands control to the host's blog callback.
                    if(mTvBlogCommitStatus.text.toString()=="领取"){
                        mType = "commentCount"
                        val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,"",timeStamp))
                        val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                        presenter.getScore(mType,restuleMD5Str,timeStamp,"",mTvBlogCommitScore.text.toString(),0)
                    }else{
                        onBtnToBlogClick?.onClick()
                    }
                }

            }
            R.id.tv_login_day_status->{
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(activity))
                }else{
                    // Claims consecutive-login points. mLoginContinuityValue is both signed and
                    // sent.
                    mType = "login_continuity"
                    val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,mLoginContinuityValue,timeStamp))
                    val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                    presenter.getScore(mType,restuleMD5Str,timeStamp,mLoginContinuityValue,mTvLoginDayScore.text.toString(),0)
                }

            }
            R.id.tv_blog_star_status->{
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(activity))
                }else{
                    if(mTvBlogStarStatus.text.toString()=="领取"){
                        mType = "driedScoreCount"
                        val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,"",timeStamp))
                        val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                        presenter.getScore(mType,restuleMD5Str,timeStamp,"",mTvBlogStarScore.text.toString(),0)
                    }else{
                        onBtnToBlogClick?.onClick()
                    }
                }

            }
            R.id.tv_studay_time_status->{
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(activity))
                }else{
                    // The study-time task has no else branch. Until its label reads "领取", a
                    // logged-in tap does nothing.
                    if(mTvStudayTimeStatus.text.toString()=="领取"){
                        mType = "appDuration"
                        val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,mAppDurationValue,timeStamp))
                        val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                        presenter.getScore(mType,restuleMD5Str,timeStamp,mAppDurationValue,mTvStudayTimeScore.text.toString(),0)
                    }
                }

            }
            R.id.tv_time_distance_status->{
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(activity))
                }else{
                    // This branch claims only after DownTimer.onFinish has set the label to "领取".
                    // While the countdown shows minutes and seconds, taps are ignored.
                    if(mTvTimeDistanceStatus.text.toString()=="领取"){
                        mType = "time_interval"
                        val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,mTvTimeScore,timeStamp))
                        val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                        presenter.getScore(mType,restuleMD5Str,timeStamp,mTvTimeScore,mTimeDistanceScore,0)
                    }
                }

            }
            R.id.tv_share_special_status->{
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(activity))
                }else{
                    if(mTvShareSpecialStatus.text.toString()=="领取"){
                        mType = "share_count_special"
                        val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,"",timeStamp))
                        val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                        presenter.getScore(mType,restuleMD5Str,timeStamp,"",mTvShareSpecialScore.text.toString(),0)
                    }else{
                        // The two share tasks below fall back to onBtnToHomeClick instead of the
                        // blog callback.
                        onBtnToHomeClick?.onClick()
                    }
                }

            }
            R.id.tv_share_user_status->{
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(activity))
                }else{
                    if(mTvShareUserStatus.text.toString()=="领取"){
                        mType = "share_count_user"
                        val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,"",timeStamp))
                        val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                        presenter.getScore(mType,restuleMD5Str,timeStamp,"",mTvShareUserScore.text.toString(),0)
                    }else{
                        onBtnToHomeClick?.onClick()
                    }
                }

            }
            R.id.tv_share_blog_status->{
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(activity))
                }else{
                    if(mTvShareBlogStatus.text.toString()=="领取"){
                        mType = "share_count"
                        val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,mShareBlogValue,timeStamp))
                        val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                        presenter.getScore(mType,restuleMD5Str,timeStamp,mShareBlogValue,mTvShareBlogScore.text.toString(),0)
                    }else{
                        onBtnToBlogClick?.onClick()
                    }
                }

            }
            R.id.tv_read_blog_status->{
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(activity))
                }else{
                    if(mTvReadBlogStatus.text.toString()=="领取"){
                        mType = "read_count"
                        val orderByNum = SinginUtils.orderByNum(setScoreMap(mType,mReadBlogValue,timeStamp))
                        val restuleMD5Str = SinginUtils.restuleMD5Str(orderByNum)
                        presenter.getScore(mType,restuleMD5Str,timeStamp,mReadBlogValue,mTvReadBlogScore.text.toString(),0)
                    }else{
                        // When the read task cannot be claimed yet, the app sends a "clickToBlog"
                        // local broadcast instead of calling onBtnToBlogClick.
                        AppUtils.sendLocalBroadcast(activity, Intent("clickToBlog"))
                    }
                }

            }
            R.id.ly_score->{
                startActivity(ProfitIntroduceAct.newIntent(activity,false))
            }
            R.id.tv_all_score->{
                // The current total-score text is passed to the credit details screen as it is
                // displayed.
                activity?.let { startActivity(CreditDetailsAct.newIntent(it,mTvAllScore.text.toString())) }
            }
        }
    }

    /**
     * Builds the map that gets ordered and hashed for a claim. The keys are type, an optional
     * value, timestamp and apitoken. The value key is added only for a non-empty score, so
     * empty-value tasks sign three entries.
     */
    fun setScoreMap(type: String, score:String, timestamp:String):HashMap<String,String>{
        val hashMap = HashMap<String,String>()
        hashMap["type"] = type
        if(!TextUtils.isEmpty(score))
            hashMap["value"] = score
        hashMap["timestamp"] = timestamp
        hashMap["apitoken"] = "YOUR_API_TOKEN"
        return hashMap

    }

    /**
     * Request codes 1 and 2 come from the head-image and nickname branches of onClick. On
     * RESULT_OK the matching button turns into a white-on-orange "领取" button, so the next tap
     * claims instead of navigating. Any other result leaves the button unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            1 ->{
                if(resultCode==Activity.RESULT_OK){
                    mTvHeadStatus.setTextColor( ColorUtil.getMyColor(activity, R.color.white))
                    mTvHeadStatus.text = "领取"
                    mTvHeadStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                }
            }
            2 ->{
                if(resultCode==Activity.RESULT_OK){
                    mTvNickStatus.setTextColor( ColorUtil.getMyColor(activity, R.color.white))
                    mTvNickStatus.text = "领取"
                    mTvNickStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                }
            }
        }
    }

    /**
     * Replaces any earlier callback. Passing a new listener is the only way to change where
     * unfinished blog tasks go.
     */
    fun setOnBtnToBlogClick(onBtnToBlogClick: OnBtnToBlogClick) {
        this.onBtnToBlogClick = onBtnToBlogClick
    }

    fun setOnBtnToHomeClick(onBtnToHomeClick: OnBtnToHomeClick) {
        this.onBtnToHomeClick = onBtnToHomeClick
    }
    /**
     * Host callbacks with no arguments. This fragment only decides when to fire them.
     */
    interface OnBtnToBlogClick{
        fun onClick()
    }
    interface OnBtnToHomeClick{
        fun onClick()
    }

    /**
     * A logged-in user gets the active, sign-in and login sections shown, and both getData and
     * getScoreInfo are requested on every resume. A logged-out user gets those sections hidden,
     * the new-person section hidden, and all the blog and share task rows shown.
     */
    override fun onResume() {
        super.onResume()
        if(UserConfig.isLogin()){
            mLyActive.visibility = View.VISIBLE
            mLySignInView.visibility = View.VISIBLE
            mLyLoginView.visibility = View.VISIBLE
            mLyNoLoginView.visibility = View.GONE
            presenter.getData()
            presenter.getScoreInfo()
        }else{
            mLyActive.visibility = View.GONE
            mLyNewPersonView.visibility = View.GONE
            mLySignInView.visibility = View.GONE
            mLyLoginView.visibility = View.GONE
            mLyNoLoginView.visibility = View.VISIBLE
            mLyReadBlog.visibility =  View.VISIBLE
            mLyShareBlog.visibility = View.VISIBLE
            mLyShareSpecial.visibility = View.VISIBLE
            mLyShareUser.visibility = View.VISIBLE
            mLyBlogStar.visibility =  View.VISIBLE
            mLyBlogCommit.visibility =  View.VISIBLE
            // While logged out, the time-interval button is reset to "去完成" and any countdown is
            // stopped, so a stale timer cannot keep rewriting the label.
            mTvTimeDistanceStatus.text = "去完成"
            mTvTimeDistanceStatus.setBackgroundResource(R.drawable.register_bg_shape)
            mTvTimeDistanceStatus.setTextColor(ColorUtil.getMyColor(activity,R.color.white))
            mTimer?.cancel()

        }
    }

    /**
     * Stops the countdown whenever the fragment pauses. Nothing in this file restarts it.
     */
    override fun onPause() {
        super.onPause()
        mTimer?.cancel()
    }

    /**
     * When the fragment becomes visible to a logged-in user, getScoreInfo is requested at once and
     * getData 500 ms later through mHandler. Hiding the fragment only cancels the countdown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if(isVisibleToUser){
            if(UserConfig.isLogin()){
                mHandler.sendEmptyMessageDelayed(1,500)
                if(null != presenter){
                    presenter.getScoreInfo()
                }
            }
            mImmersionBar?.init()
        }else{
            mTimer?.cancel()
        }
    }

    /**
     * Applies a claimed score locally and shows the reward popup over the anchor view. score must
     * start with "+" followed by digits, because the characters after the first one are parsed as
     * an integer.
     */
    fun alertChoosePayMethod(views: View, score: String) {
        val parent: View = View.inflate(activity, R.layout.window_finish_task_view, null)
        var tvScore : TextView = parent.findViewById(R.id.tv_score) as TextView
        var tvConfirm : TextView = parent.findViewById(R.id.btn_get_score) as TextView
        var lyView : RelativeLayout = parent.findViewById(R.id.ly_view) as RelativeLayout

        // The daily and total score TextViews must hold plain integers, since their text is parsed
        // with Integer.parseInt.
        val currentProgress = Integer.parseInt(mTvTodayScore.text.toString())
        tvScore.text = score
        // This takes everything after the first character, not after the "+", so "+20" gives "20".
        var addScore = if(score.contains("+")){
            score.substring(1, score.length)
        }else{
            ""
        }
        // Worked example: today 30 plus "+20" gives 50 for the progress bar and today label, and a
        // total of 500 becomes 520.
        val progress= currentProgress+Integer.parseInt(addScore)
        val allScore = Integer.parseInt(mTvAllScore.text.toString())+Integer.parseInt(addScore)
        mTvAllScore.text = allScore.toString()
        mTadayScoreProgress.progress = progress
        mTvTodayScore.text = progress.toString()
        var mUserInfo = UserConfig.getInstance().getUserInfo()
        // The cached user info is updated in place, so later reads of UserConfig see the new daily
        // and total score without a network call.
        mUserInfo.daily_score=progress
        updateActiveAdp(progress)
        mUserInfo.score_info.score=allScore
        // With mCouldUseCredit at 100 and "+20" claimed, score_surplus becomes 120. The field is
        // then raised by the same amount so the two stay equal.
        mUserInfo.score_info.score_surplus=mCouldUseCredit+Integer.parseInt(addScore)
        mCouldUseCredit+=Integer.parseInt(addScore)
        // level_score is recomputed as total_score minus the new daily progress. For example, 1000
        // and 50 give 950.
        mUserInfo.score_info.level_score = mUserInfo.score_info.total_score-progress
        // Tapping either the backdrop layout or the confirm button closes the popup and then asks
        // the presenter for level data using the same anchor view.
        lyView.setOnClickListener {
            dialogWindow.dismiss()
            presenter.getLevel(views)

        }
        tvConfirm.setOnClickListener {
            dialogWindow.dismiss()
            presenter.getLevel(views)
        }
        // A new PopupWindow is created on every call, and the lambdas above read dialogWindow only
        // when tapped, which is after this assignment.
        dialogWindow = PopupWindow()
        dialogWindow.contentView = parent
        dialogWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.isFocusable = true
        dialogWindow.isTouchable = true
        // A fully transparent background drawable is set together with outside-touchable, so taps
        // outside the content also dismiss the popup.
        val dw = ColorDrawable(0x00000000)
        dialogWindow.setBackgroundDrawable(dw)
        dialogWindow.isOutsideTouchable = true
        var positions = IntArray(2)
        views.getLocationOnScreen(positions)
        dialogWindow.showAtLocation(
            views,
            Gravity.CENTER, 0, 0
        )
    }

    /**
     * Pushes the new daily score into the activity adapter and redraws every item, since which
     * rewards are claimable depends on that score.
     */
    fun updateActiveAdp(progress:Int){
        mActiveAdp.setTodayScore(progress)
        mActiveAdp.notifyDataSetChanged()
    }

    /**
     * The level popup appears only when the bean's level is greater than the cached rank. For
     * example, rank 4 and level 5 shows it. alertLevelWindow then stores the new rank, so the same
     * level is not announced twice.
     */
    fun checkLevel(view: View,scoreBean: ScoreInfoBean){
        var mUserInfo = UserConfig.getInstance().getUserInfo()
        if(mUserInfo.score_info.rank<scoreBean.level){
            //获得新等级
            alertLevelWindow(view,scoreBean)
        }

    }

    /**
     * Fills and shows the level-up popup, reusing the shared dialogWindow field. It also updates
     * the cached rank before the popup is shown.
     */
    private fun alertLevelWindow(views : View,scoreBean: ScoreInfoBean){
        val parent: View = View.inflate(activity, R.layout.alert_level_popuwindow_view, null)
        var imgLevel : ImageView = parent.findViewById(R.id.img_level) as ImageView
        var tvLevel : TextView = parent.findViewById(R.id.tv_level) as TextView
        var tvLevelInfo : TextView = parent.findViewById(R.id.tv_level_info) as TextView
        var lyView : LinearLayout = parent.findViewById(R.id.ly_view) as LinearLayout
        tvLevelInfo.text = "获得${scoreBean.level}级成就 ${scoreBean.name}"
        tvLevel.text = "LV.${scoreBean.level}"
        // Levels are bucketed in fours: 1–4, 5–8, 9–12 and 13–16 each get their own badge and
        // colour. Any other level, including 0, negatives and 17 or above, falls to the else
        // badge.
        when(scoreBean.level){
            in 1..4 ->{
                imgLevel.setImageResource(R.mipmap.ic_grade_one)
                tvLevelInfo.setTextColor( ColorUtil.getMyColor(activity, R.color.color_5c6))
            }
            in 5..8 ->{
                imgLevel.setImageResource(R.mipmap.ic_grade_two)
                tvLevelInfo.setTextColor( ColorUtil.getMyColor(activity, R.color.color_487))
            }
            in 9..12 ->{
                imgLevel.setImageResource(R.mipmap.ic_grade_three)
                tvLevelInfo.setTextColor( ColorUtil.getMyColor(activity, R.color.color_765))
            }
            in 13..16 ->{
                imgLevel.setImageResource(R.mipmap.ic_grade_fore)
                tvLevelInfo.setTextColor( ColorUtil.getMyColor(activity, R.color.color_b47))
            }
            else ->{
                imgLevel.setImageResource(R.mipmap.ic_grade_five)
                tvLevelInfo.setTextColor( ColorUtil.getMyColor(activity, R.color.color_b55))
            }
        }
        val mUserInfo = UserConfig.getInstance().getUserInfo()
        // Writing the rank here is what stops checkLevel from showing the popup again for the same
        // level.
        mUserInfo.score_info.rank=  scoreBean.level//更新等级
        lyView.setOnClickListener {
            dialogWindow.dismiss()
        }

        dialogWindow = PopupWindow()
        dialogWindow.contentView = parent
        dialogWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.isFocusable = true
        dialogWindow.isTouchable = true
        val dw = ColorDrawable()
        dialogWindow.setBackgroundDrawable(dw)
        dialogWindow.isOutsideTouchable = true
        var positions = IntArray(2)
        views.getLocationOnScreen(positions)
        dialogWindow.showAtLocation(
            views,
            Gravity.CENTER, 0, 0
        )
    }

    /**
     * Clears every pending handler message so a delayed getData cannot run after destruction, and
     * stops the countdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        mTimer?.cancel()
    }

    /**
     * Counts down in one-second ticks. It is an inner class so that it can update
     * mTvTimeDistanceStatus and resolve colours against the fragment's activity.
     */
    inner class DownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            val df = DecimalFormat("##.##")
            // For 125000 ms, minute = floor(125000/60000) = 2 and seconds = (125000 % 60000)/1000
            // = 5. Long division drops the remaining milliseconds, and "##.##" adds no zero
            // padding, so the label reads "2:5".
            var minute = floor(millisUntilFinished.toDouble()/(1000 * 60)).toInt()
            var seconds = df.format((millisUntilFinished % (1000 * 60))/1000)
            mTvTimeDistanceStatus.text = "$minute:$seconds"
            mTvTimeDistanceStatus.setTextColor(ColorUtil.getMyColor(activity,R.color.color_588))
            mTvTimeDistanceStatus.setBackgroundResource(R.drawable.task_timer_15_bg_shape)
        }

        /**
         * At the end the label becomes "领取" on an orange background, which is the text the
         * time-interval branch of onClick checks before claiming.
         */
        override fun onFinish() {
            mTvTimeDistanceStatus.text = "领取"
            mTvTimeDistanceStatus.setTextColor(ColorUtil.getMyColor(activity,R.color.white))
            mTvTimeDistanceStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
        }

    }

    companion object{
        /**
         * Factory with no arguments. It configures nothing beyond the default constructor.
         */
        fun newInstance(): TaskFragment {
            return TaskFragment()
        }
    }


}
