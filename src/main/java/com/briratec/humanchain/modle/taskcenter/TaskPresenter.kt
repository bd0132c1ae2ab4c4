/*
 * Drives the task-center screen shown by TaskFragment by requesting score, task, claim, sign-in
 * and level data through GoodModle, parsing each JSON reply with Gson and acting only when its
 * code is 0. getData fills every task row and keeps the tiered task lists and the user's read,
 * share and duration counts in this presenter. getScore later drops the claimed tier from those
 * lists and redraws the row from the next tier, so getData must have succeeded before getScore
 * handles the list-based types. Each row's status label shows "去完成" on the register background
 * while unfinished, "领取" on the orange background when claimable, and for some rows a grey "已完成"
 * or a countdown. Successful claims and sign-ins end with view.alertChoosePayMethod showing the
 * awarded score.
 */
package com.briratec.humanchain.modle.taskcenter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.GetScoreBean
import com.briratec.humanchain.bean.ScoreInfo
import com.briratec.humanchain.bean.SignInList
import com.briratec.humanchain.bean.TaskBean
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.ColorUtil

/**
 * Presenter bound to TaskFragment; every callback writes straight into the fragment's widgets and
 * adapters through view, so the fragment must still be attached when a reply arrives.
 */
class TaskPresenter : BasePresenter<TaskFragment>() {
    /**
     * Remaining tiers of the cumulative sign-in task. Index 0 is the tier on screen, and getScore
     * removes it after a successful claim. The field is lateinit and only assigned in getData's
     * success path, so reading it before that throws.
     */
    lateinit var mSignInList: ArrayList<SignInList>
    /**
     * Remaining tiers of the daily reading task. Index 0 is shown, and a "read_count" claim
     * removes it so the next tier is shown.
     */
    lateinit var mReadList: ArrayList<SignInList>
    /**
     * Share-task tiers taken from getData. The "share_count" branch of getScore redraws from the
     * claim response's own list instead of this one.
     */
    lateinit var mShareList: ArrayList<SignInList>
    /**
     * Remaining tiers of the app-usage-duration task. Index 0 is shown, and an "appDuration" claim
     * removes it.
     */
    lateinit var mAppDurationList: ArrayList<SignInList>
    /**
     * Remaining tiers of the cumulative login task. Index 0 is shown, and a "login_continuity"
     * claim removes it.
     */
    lateinit var mLoginContinuity: ArrayList<SignInList>
    /**
     * The user's usage duration from the last getData reply. It is kept so getScore can compare it
     * with the next duration tier's count without asking the server again.
     */
    var mAppDurtaionTime = 0
    /**
     * Number of articles the user has read, from the last getData reply. It is reused in getScore
     * to build the "done/needed" text and status for the next reading tier.
     */
    var mUserReadBlog = 0
    /**
     * Number of shares from the last getData reply. getScore compares it with the count of the
     * first tier in the claim response.
     */
    var mUserShareBlog = 0

    /**
     * Fills the score header: total score, progress toward the next level, the level line and the
     * spendable credit. It also copies the rank and spendable score into the cached UserConfig
     * user info. Nothing happens when the code is not 0.
     */
    fun getScoreInfo() {
        // The BaseSubscriber takes the fragment's activity, and onSuccess receives the raw JSON
        // string that Gson parses below.
        GoodModle.scoreInfo.subscribe(object : BaseSubscriber(view.activity) {
            override fun onSuccess(t: String?) {
                val info = Gson().fromJson(t, ScoreInfo::class.java)
                if ((info.code == 0)) {
                    view.mTvAllScore.text = info.data.score.toString()
                    // The bar's maximum is total_score and its progress is score, so a reply with
                    // score 300 and total_score 500 fills the bar to 60%.
                    view.mTaskProgress.max = info.data.total_score
                    view.mTaskProgress.progress = info.data.score
                    view.mTvNextLevelScore.text = info.data.total_score.toString()
                    view.mTvUserLevelInfo.visibility = View.VISIBLE
                    // Remaining spendable credit is stored on the fragment for later use by its
                    // own UI.
                    view.mCouldUseCredit = info.data.score_surplus
                    // The label ends with the level_score digits followed by one trailing
                    // character "分". The span range below relies on that layout.
                    val level = "级别V" + info.data.rank + "：" + info.data.name + " 距下等级还需 " + info.data.level_score + "分"
                    // Number of digits in level_score, used to locate them at the end of the
                    // label.
                    val length = info.data.level_score.toString().length
                    val ssb = SpannableStringBuilder(level)
                    // The span covers [length - digits - 1, length - 1), which is exactly the
                    // level_score digits. For example, if level_score is 250 and the label is 20
                    // characters long, the range 16..19 bolds "250" and leaves the final "分"
                    // plain.
                    ssb.setSpan(StyleSpan(Typeface.BOLD), level.length - length - 1, level.length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    // The same range is coloured with color_97, so the bold and coloured parts
                    // always match.
                    ssb.setSpan(ForegroundColorSpan(ColorUtil.getMyColor(view.activity, R.color.color_97)), level.length - length - 1, level.length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    view.mTvUserLevelInfo.text = ssb
                    // Keeps the globally cached user info in step with the server, so other
                    // screens reading UserConfig see the new rank and spendable score.
                    UserConfig.getInstance().userInfo.score_info.level = info.data.rank
                    UserConfig.getInstance().userInfo.score_info.score_surplus = info.data.score_surplus
                }
            }
        })
    }

    /**
     * Loads the whole task list and renders every row. Each optional task row is shown when its
     * data is present or non-empty and hidden otherwise. It also stores the tier lists and user
     * counters that getScore relies on. Rows repeat one pattern: fill the title and "+fraction"
     * text, then choose the status label and background from a status code or from progress
     * compared with the tier's target.
     */
    fun getData() {
        GoodModle.taskData().subscribe(object : BaseSubscriber(view.activity) {
            override fun onSuccess(json: String) {
                // TaskBean mirrors the whole reply. Every field below is read only after the code
                // check, so nothing is rendered on failure.
                val data = Gson().fromJson(json, TaskBean::class.java)
                if (data.code == 0) {
                    val info = (data.data)
                    // The sign-in adapter gets the current sign-in day before its new data, so
                    // rows bound by setNewData already see the right day.
                    view.mSignInAdp.mSignInDay = info.sign_in
                    view.mSignInAdp.setNewData(info.sign_in_list)
                    // The daily-score adapter's items carry a status that getScore's "dailyScore"
                    // branch later flips to 1 by position.
                    view.mActiveAdp.setNewData(info.dailyScoreList)
                    // Today's earned score drives the progress bar. The same value is shown as
                    // text and pushed to the adapter further down.
                    view.mTadayScoreProgress.progress = info.dailyScore
                    // The next branch sets visibility again in both cases.
                    view.mLyNewPersonView.visibility = View.GONE
                    // Status 2 is treated as already claimed for both profile tasks. Only when
                    // both are claimed is the whole new-user block hidden; otherwise both rows are
                    // drawn.
                    if (info.head_image_count.status == 2 && info.nickname_count.status == 2) {
                        view.mLyNewPersonView.visibility = View.GONE
                    } else {
                        view.mLyNewPersonView.visibility = View.VISIBLE
                        // The text colour is reset to white first because the status-2 branch
                        // turns it grey, and a later refresh must undo that.
                        view.mTvHeadStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                        // Status 0 shows the to-do label, 1 shows the claim label, and any other
                        // value shows the grey "已完成" label on a plain white background.
                        if (info.head_image_count.status == 0) {
                            //未完成
                            view.mTvHeadStatus.text = "去完成"
                            view.mTvHeadStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else if (info.head_image_count.status == 1) {
                            //已完成
                            view.mTvHeadStatus.text = "领取"
                            view.mTvHeadStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        } else {
                            view.mTvHeadStatus.text = "已完成"
                            view.mTvHeadStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.color_97))
                            view.mTvHeadStatus.setBackgroundResource(R.color.white)
                        }

                        // The nickname row repeats the avatar row's three-state logic, with its
                        // own reset to white.
                        view.mTvNickStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                        if (info.nickname_count.status == 0) {
                            //未完成
                            view.mTvNickStatus.text = "去完成"
                            view.mTvNickStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else if (info.nickname_count.status == 1) {
                            //已完成
                            view.mTvNickStatus.text = "领取"
                            view.mTvNickStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        } else {
                            view.mTvNickStatus.text = "已完成"
                            view.mTvNickStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.color_97))
                            view.mTvNickStatus.setBackgroundResource(R.color.white)
                        }
                    }
                    // The same dailyScore is shown as text, written to the cached user info and
                    // handed to the active adapter, so all three agree.
                    view.mTvTodayScore.text = info.dailyScore.toString()
                    UserConfig.getInstance().userInfo.daily_score = info.dailyScore
                    view.mActiveAdp.setTodayScore(info.dailyScore)
                    // fraction is the reward for each profile task, shown beside its status label.
                    view.mTvHeadScore.text = info.head_image_count.fraction.toString()
                    view.mTvNickScore.text = info.nickname_count.fraction.toString()
                    //阅读文章
                    mReadList = info.read_count_list
                    // Only the first tier is displayed. An empty or missing list hides the reading
                    // row entirely.
                    if (mReadList != null && !mReadList!!.isEmpty()) {
                        view.mLyReadBlog.visibility = View.VISIBLE
                        // The fragment keeps the current tier's target count as a string for its
                        // own later use.
                        view.mReadBlogValue = mReadList!![0].count.toString()
                        // Stored in the presenter so getScore can rebuild this row's text after a
                        // claim without the server's read count.
                        mUserReadBlog = info.read_count
                        // Shows progress as done/target. For example, read_count 3 with a tier
                        // count of 5 reads "3/5".
                        view.mTvReadBlogTitle.text = "每天累计阅读${mReadList!![0].count}篇，已完成${mUserReadBlog}/${mReadList!![0].count}次"
                        view.mTvReadBlogScore.text = "+${mReadList!![0].fraction}"
                        // Below target the row is still to do. At or above target it becomes
                        // claimable, so 5/5 or 6/5 shows the claim label.
                        if (mUserReadBlog < mReadList!![0].count) {
                            //未完成
                            view.mTvReadBlogStatus.text = "去完成"
                            view.mTvReadBlogStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else {
                            //已完成
                            view.mTvReadBlogStatus.text = "领取"
                            view.mTvReadBlogStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        }
                    } else {
                        view.mLyReadBlog.visibility = View.GONE
                    }
                    //分享文章
                    mShareList = info.share_countList
                    if (mShareList != null && !mShareList!!.isEmpty()) {
                        view.mLyShareBlog.visibility = View.VISIBLE
                        // For sharing, the stored value is the tier's coordinate rather than its
                        // count, unlike the reading row.
                        view.mShareBlogValue = mShareList!![0].coordinate.toString()
                        // The user's share count is cached for the comparison that getScore
                        // repeats after a claim.
                        mUserShareBlog = info.share_count
                        view.mTvShareBlogTitle.text = "成功分享文章可获得${mShareList!![0].fraction}学分奖励"
                        view.mTvShareBlogScore.text = "+${mShareList!![0].fraction}"
                        view.mTvShareBlogStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                        // Shares below the tier count keep the row to do; otherwise it is
                        // claimable.
                        if (mUserShareBlog < mShareList!![0].count) {
                            //未完成
                            view.mTvShareBlogStatus.text = "去完成"
                            view.mTvShareBlogStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else {
                            //已完成
                            view.mTvShareBlogStatus.text = "领取"
                            view.mTvShareBlogStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        }
                    } else {
                        view.mLyShareBlog.visibility = View.GONE

                    }
                    //分享内容到第三方社区次数/
                    if (info.share_count_special != null) {
                        view.mLyShareSpecial.visibility = View.VISIBLE
                        // limit is the daily cap on rewarded shares shown in the title.
                        view.mTvShareSpecialTitle.text = "每天最多${info.share_count_special.limit}次奖励"
                        view.mTvShareSpecialScore.text = "+${info.share_count_special.fraction}"
                        view.mTvShareSpecialStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                        // Here the server's status alone decides the label: 0 means to do, and any
                        // other value is treated as claimable.
                        if (info.share_count_special.status == 0) {
                            //未完成
                            view.mTvShareSpecialStatus.text = "去完成"
                            view.mTvShareSpecialStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else {
                            //已完成
                            view.mTvShareSpecialStatus.text = "领取"
                            view.mTvShareSpecialStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        }
                    } else {
                        view.mLyShareSpecial.visibility = View.GONE
                    }
                    //邀请好友栏目
                    if (info.share_count_user != null) {
                        view.mLyShareUser.visibility = View.VISIBLE
                        view.mTvShareUserTitle.text = "每天最多${info.share_count_user.limit}次奖励"
                        view.mTvShareUserScore.text = "+${info.share_count_user.fraction}"
                        view.mTvShareUserStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                        // Status 0 shows the to-do label; any non-zero status shows the claim
                        // label.
                        if (info.share_count_user.status == 0) {
                            //未完成
                            view.mTvShareUserStatus.text = "去完成"
                            view.mTvShareUserStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else {
                            //已完成
                            view.mTvShareUserStatus.text = "领取"
                            view.mTvShareUserStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        }
                    } else {
                        view.mLyShareUser.visibility = View.GONE
                    }
                    //博文点赞栏目
                    if (info.driedScoreCountList != null) {
                        view.mLyBlogStar.visibility = View.VISIBLE
                        // For example, a limit of 5 with 2 likes done shows "2/5".
                        view.mTvBlogStarTitle.text = "每天最多${info.driedScoreCountList.limit}次奖励，已完成${info.driedScoreCount}/${info.driedScoreCountList.limit}次"
                        view.mTvBlogStarScore.text = "+${info.driedScoreCountList.fraction}"
                        view.mTvBlogStarStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                        // While the limit is still above the count the row is to do. Once the
                        // count reaches the limit, for example 5 of 5, it becomes claimable.
                        if (info.driedScoreCountList.limit > info.driedScoreCount) {
                            //未完成
                            view.mTvBlogStarStatus.text = "去完成"
                            view.mTvBlogStarStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else {
                            //已完成
                            view.mTvBlogStarStatus.text = "领取"
                            view.mTvBlogStarStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        }

                    } else {
                        view.mLyBlogStar.visibility = View.GONE
                    }
                    //博文评论栏目
                    if (info.commentCountList != null) {
                        view.mLyBlogCommit.visibility = View.VISIBLE
                        view.mTvBlogCommitTitle.text = "每天最多${info.commentCountList.limit}次奖励，已完成${info.commentCount}/${info.commentCountList.limit}次"
                        view.mTvBlogCommitScore.text = "+${info.commentCountList.fraction}"
                        view.mTvBlogCommitStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                        // A limit greater than commentCount means to do; otherwise the row is
                        // claimable.
                        if (info.commentCountList.limit > info.commentCount) {
                            //未完成
                            view.mTvBlogCommitStatus.text = "去完成"
                            view.mTvBlogCommitStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else {
                            //已完成
                            view.mTvBlogCommitStatus.text = "领取"
                            view.mTvBlogCommitStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        }
                    } else {
                        view.mLyBlogCommit.visibility = View.GONE
                    }
                    //学习时长
                    mAppDurationList = info.appDurationList
                    if (mAppDurationList != null && !mAppDurationList!!.isEmpty()) {
                        view.mLyStudayTime.visibility = View.VISIBLE
                        // The fragment stores the current tier's coordinate for its own later use.
                        view.mAppDurationValue = mAppDurationList!![0].coordinate.toString()
                        mAppDurtaionTime = info.appDuration
                        // The tier count is shown in minutes together with its reward.
                        view.mTvStudayTimeTitle.text = "使用时长达${mAppDurationList!![0].count}分钟，奖励${mAppDurationList!![0].fraction}学分"
                        view.mTvStudayTimeScore.text = "+${mAppDurationList!![0].fraction}"
                        view.mTvStudayTimeStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                        // Compares the raw appDuration from this reply with the tier count. For
                        // example, 20 against a tier of 30 is still to do, and 30 or more is
                        // claimable.
                        if (info.appDuration < mAppDurationList!![0].count) {
                            //未完成
                            view.mTvStudayTimeStatus.text = "去完成"
                            view.mTvStudayTimeStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else {
                            //已完成
                            view.mTvStudayTimeStatus.text = "领取"
                            view.mTvStudayTimeStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        }

                    } else {
                        view.mLyStudayTime.visibility = View.GONE
                    }
                    //累计登录天数
                    mLoginContinuity = info.login_continuity
                    if (mLoginContinuity != null && !mLoginContinuity!!.isEmpty()) {
                        view.mLyLoginDay.visibility = View.VISIBLE
                        // The fragment keeps the current tier's coordinate for its own later use.
                        view.mLoginContinuityValue = mLoginContinuity!![0].coordinate.toString()
                        view.mTvLoginDayTitle.text = "累计登录${mLoginContinuity!![0].count}天"
                        view.mTvLoginDayInfo.text = "累计登录${mLoginContinuity!![0].count}天，奖励${mLoginContinuity!![0].fraction}学分"
                        view.mTvLoginDayScore.text = "+${mLoginContinuity!![0].fraction}"
                        view.mTvLoginDayStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                        // Unlike the reading row, the status code of the first tier decides the
                        // label rather than a counter comparison.
                        if (mLoginContinuity!![0].status == 0) {
                            //未完成
                            view.mTvLoginDayStatus.text = "去完成"
                            view.mTvLoginDayStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else {
                            //已完成
                            view.mTvLoginDayStatus.text = "领取"
                            view.mTvLoginDayStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        }
                    } else {
                        view.mLyLoginDay.visibility = View.GONE
                    }
                    //累计签到天数
                    mSignInList = info.sign_in_count
                    if (mSignInList != null && !mSignInList!!.isEmpty()) {
                        view.mLySignIn.visibility = View.VISIBLE
                        view.mSignInValue = mSignInList!![0].coordinate.toString()
                        view.mTvSignInDayTitle.text = "累计签到${mSignInList!![0].count}天"
                        view.mTvSignInDayInfo.text = "累计签到${mSignInList!![0].count}天，奖励${mSignInList!![0].fraction}学分"
                        view.mTvSignInDayScore.text = "+${mSignInList!![0].fraction}"
                        view.mTvSignInDayStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                        // Status 0 of the current tier means still to do; anything else means
                        // claimable.
                        if (mSignInList!![0].status == 0) {
                            //未完成
                            view.mTvSignInDayStatus.text = "去完成"
                            view.mTvSignInDayStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else {
                            //已完成
                            view.mTvSignInDayStatus.text = "领取"
                            view.mTvSignInDayStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        }
                    } else {
                        view.mLySignIn.visibility = View.GONE
                    }
                    //等级栏目
                    if (info.grade != null && !info.grade.isEmpty()) {
                        view.mLyLevel.visibility = View.VISIBLE
                        view.mTvLevelTitle.text = "等级达到${info.grade[0].limit}级"
                        view.mTvLevelScore.text = "+${info.grade[0].fraction}"
                        view.mTvLevelInfo.text = "等级达到${info.grade[0].limit}级时，奖励${info.grade[0].fraction}学分"
                        // The coordinate is stored on the fragment unchanged, without the toString
                        // used by the other rows.
                        view.mLevelValue = info.grade[0].coordinate
                        view.mTvLevelStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                        if ( info.grade[0].status == 0) {
                            //未完成
                            view.mTvLevelStatus.text = "去完成"
                            view.mTvLevelStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else {
                            //已完成
                            view.mTvLevelStatus.text = "领取"
                            view.mTvLevelStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        }
                    } else {
                        view.mLyLevel.visibility = View.GONE
                    }
                    //时间间隔积分栏目
                    if (info.time_interval != null) {
                        view.mLyTimeDistance.visibility = View.VISIBLE
                        // The reward text and coordinate go into fragment fields rather than
                        // directly into text views, leaving display to the fragment.
                        view.mTimeDistanceScore = "+${info.time_interval.fraction}"
                        view.mTvTimeScore= info.time_interval.coordinate
                        view.mTvTimeDistanceStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                        // Only the first two states set a label here; the countdown state just
                        // starts a timer and restyles the label.
                        if (info.time_interval.status == 0) {
                            //未完成
                            view.mTvTimeDistanceStatus.text = "去完成"
                            view.mTvTimeDistanceStatus.setBackgroundResource(R.drawable.register_bg_shape)
                        } else if (info.time_interval.status == 1){
                            //已完成
                            view.mTvTimeDistanceStatus.text = "领取"
                            view.mTvTimeDistanceStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                        } else {
                            //进行中
                            val time:Long =info.time_interval.time_difference*1000L
                            // Any running timer is cancelled before a new one is made, so a
                            // repeated getData does not leave two countdowns updating the same
                            // row.
                            if(view.mTimer!=null){
                                view.mTimer?.apply {
                                    cancel()
                                }
                            }
                            // DownTimer is built by the fragment and stored in view.mTimer so the
                            // next refresh or claim can reach it.
                            view.mTimer=view.DownTimer(time)
                            view.mTimer?.apply {
                                start()
                            }
                            view.mTvTimeDistanceStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.color_588))
                            view.mTvTimeDistanceStatus.setBackgroundResource(R.drawable.task_timer_15_bg_shape)
                        }
                    }else{
                        view.mLyTimeDistance.visibility = View.GONE
                    }
                }

            }

            // Only the base handling runs; rows keep whatever they showed before the failed
            // request.
            override fun onError(e: Throwable?) {
                super.onError(e)
            }
        })
    }

    /**
     * Claims the reward for one task type and updates only that task's row, then shows the awarded
     * viewScore in a popup. position is used only for "dailyScore". The list-based types need
     * getData's lists and counters to be filled already.
     */
    fun getScore(type: String, signature: String, timestamp: String, score: String, viewScore: String, position: Int) {
        // The loading view is hidden in both onSuccess and onError, so it cannot stay on screen
        // after a reply or failure.
        view.showLoadingView()
        // GoodModle.getScore receives the arguments as type, score, timestamp, signature. This
        // differs from this method's own parameter order, so callers must follow the order
        // declared here.
        GoodModle.getScore(type, score, timestamp, signature).subscribe(object : BaseSubscriber(view.activity) {
            override fun onSuccess(t: String?) {
                view.hideLoadingView()
                val data = Gson().fromJson(t, GetScoreBean::class.java)
                // Nothing on screen changes, and no popup appears, unless the claim succeeded.
                if (data.code == 0) {
                    // type selects which row to update. A type that matches no branch updates no
                    // row but still reaches the popup below.
                    when (type) {
                        "dailyScore" -> {
                            //更新列表状态
                            val info = (view.mActiveAdp.data[position])
                            info.status = 1
                            view.mActiveAdp.notifyItemChanged(position)
                        }
                        //阅读文章
                        "read_count" -> {
                            // Accessing this lateinit field before getData has assigned it throws,
                            // so this branch depends on an earlier successful getData.
                            if (mReadList != null && !mReadList!!.isEmpty()) {
                                // Drops the tier just claimed. The next tier, if any, becomes
                                // index 0 and is rendered below.
                                mReadList!!.removeAt(0)
                                // When the last tier has been claimed the reading row disappears.
                                if(mReadList!!.size==0){
                                    view.mLyReadBlog.visibility = View.GONE
                                }else{
                                    view.mLyReadBlog.visibility = View.VISIBLE
                                    view.mReadBlogValue = mReadList!![0].count.toString()
                                    view.mTvReadBlogTitle.text = "每天累计阅读${mReadList!![0].count}篇，已完成${mUserReadBlog}/${mReadList!![0].count}次"
                                    view.mTvReadBlogScore.text = "+${mReadList!![0].fraction}"
                                    // The label colour is reset to white here, matching the other
                                    // rows, before the to-do or claim styling is applied.
                                    view.mTvReadBlogStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                                    if (mUserReadBlog < mReadList!![0].count) {
                                        //未完成
                                        view.mTvReadBlogStatus.text = "去完成"
                                        view.mTvReadBlogStatus.setBackgroundResource(R.drawable.register_bg_shape)
                                    } else {
                                        //已完成
                                        view.mTvReadBlogStatus.text = "领取"
                                        view.mTvReadBlogStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                                    }
                                }

                            }else {
                                view.mLyReadBlog.visibility = View.GONE
                            }
                        }
                        //分享文章次数
                        "share_count" -> {

                            // The share row is redrawn from the claim response's own list instead
                            // of mShareList. An empty or missing list hides the row.
                            if (data.data != null && !data.data.isEmpty()) {
                                view.mLyShareBlog.visibility = View.VISIBLE
                                // The response coordinate is stored as is, without the toString
                                // used in getData.
                                view.mShareBlogValue = data.data!![0].coordinate
                                view.mTvShareBlogTitle.text = "成功分享文章可获得${data.data!![0].fraction}学分奖励"
                                view.mTvShareBlogScore.text = "+${data.data!![0].fraction}"
                                view.mTvShareBlogStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                                // Uses the share count cached by getData against the new tier's
                                // count, since the response carries no updated count here.
                                if (mUserShareBlog < data.data!![0].count) {
                                    //未完成
                                    view.mTvShareBlogStatus.text = "去完成"
                                    view.mTvShareBlogStatus.setBackgroundResource(R.drawable.register_bg_shape)
                                } else {
                                    //已完成
                                    view.mTvShareBlogStatus.text = "领取"
                                    view.mTvShareBlogStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                                }
                            } else {
                                view.mLyShareBlog.visibility = View.GONE

                            }
                        }
                        //分享内容到第三方社区次数/
                        "share_count_special" ->
                            view.mLyShareSpecial.visibility = View.GONE
                        //邀请好友栏目
                        "share_count_user" ->
                            view.mLyShareUser.visibility = View.GONE
                        //完善头像
                        "head_image_count" -> {
                            // Claimed profile tasks switch straight to the grey "已完成" style on
                            // white, matching status 2 in getData.
                            view.mTvHeadStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.color_97))
                            view.mTvHeadStatus.text = "已完成"
                            view.mTvHeadStatus.setBackgroundResource(R.color.white)
                        }
                        //完善昵称
                        "nickname_count" -> {
                            // Same final style as the avatar row, for the nickname task.
                            view.mTvNickStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.color_97))
                            view.mTvNickStatus.text = "已完成"
                            view.mTvNickStatus.setBackgroundResource(R.color.white)
                        }
                        //博文点赞栏目
                        "driedScoreCount" ->
                            view.mLyBlogStar.visibility = View.GONE
                        //博文评论栏目
                        "commentCount" ->
                            view.mLyBlogCommit.visibility = View.GONE
                        //使用时长
                        "appDuration" -> {
                            // Advances the duration task to its next tier in the same way as the
                            // reading task, using the cached mAppDurtaionTime.
                            if (mAppDurationList != null && !mAppDurationList!!.isEmpty()) {
                                // Removes the claimed tier; an empty list afterwards hides the
                                // row.
                                mAppDurationList!!.removeAt(0)
                                if(mAppDurationList!!.size==0){
                                    view.mLyStudayTime.visibility = View.GONE
                                }else{
                                    view.mLyStudayTime.visibility = View.VISIBLE
                                    view.mAppDurationValue = mAppDurationList!![0].coordinate.toString()
                                    view.mTvStudayTimeTitle.text = "使用时长达${mAppDurationList!![0].count}分钟，奖励${mAppDurationList!![0].fraction}学分"
                                    view.mTvStudayTimeScore.text = "+${mAppDurationList!![0].fraction}"
                                    view.mTvStudayTimeStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                                    // For example, a cached duration of 45 against a next tier of
                                    // 60 shows the to-do label, and against a next tier of 40
                                    // shows the claim label.
                                    if (mAppDurtaionTime < mAppDurationList!![0].count) {
                                        //未完成
                                        view.mTvStudayTimeStatus.text = "去完成"
                                        view.mTvStudayTimeStatus.setBackgroundResource(R.drawable.register_bg_shape)
                                    } else {
                                        //已完成
                                        view.mTvStudayTimeStatus.text = "领取"
                                        view.mTvStudayTimeStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                                    }
                                }

                            }else {
                                view.mLyStudayTime.visibility = View.GONE
                            }
                        }
                        //登录天数
                        "login_continuity" -> {
                            // Login tiers advance in the same way; the new first tier's own status
                            // decides its label.
                            if (mLoginContinuity != null && !mLoginContinuity!!.isEmpty()) {
                                // Removes the claimed login tier before checking whether any tiers
                                // remain.
                                mLoginContinuity!!.removeAt(0)
                                if(mLoginContinuity!!.size==0){
                                    view.mLyLoginDay.visibility = View.GONE
                                }else{
                                    view.mLyLoginDay.visibility = View.VISIBLE
                                    view.mLoginContinuityValue = mLoginContinuity!![0].coordinate.toString()
                                    view.mTvLoginDayTitle.text = "累计登录${mLoginContinuity!![0].count}天"
                                    view.mTvLoginDayInfo.text = "累计登录${mLoginContinuity!![0].count}天，奖励${mLoginContinuity!![0].fraction}学分"
                                    view.mTvLoginDayScore.text = "+${mLoginContinuity!![0].fraction}"
                                    view.mTvLoginDayStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                                    if (mLoginContinuity!![0].status == 0) {
                                        //未完成
                                        view.mTvLoginDayStatus.text = "去完成"
                                        view.mTvLoginDayStatus.setBackgroundResource(R.drawable.register_bg_shape)
                                    } else {
                                        //已完成
                                        view.mTvLoginDayStatus.text = "领取"
                                        view.mTvLoginDayStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                                    }
                                }

                            }else {
                                view.mLyLoginDay.visibility = View.GONE
                            }
                        }
                        //签到天数
                        "sign_in_count" -> {
                            // Sign-in tiers use the same pop-and-redraw flow as the login tiers.
                            if (mSignInList != null && !mSignInList!!.isEmpty()) {
                                mSignInList!!.removeAt(0)
                                if(mSignInList!!.size==0){
                                    view.mLySignIn.visibility = View.GONE
                                }else{
                                    view.mLySignIn.visibility = View.VISIBLE
                                    view.mSignInValue = mSignInList!![0].coordinate.toString()
                                    view.mTvSignInDayTitle.text = "累计签到${mSignInList!![0].count}天"
                                    view.mTvSignInDayInfo.text = "累计签到${mSignInList!![0].count}天，奖励${mSignInList!![0].fraction}学分"
                                    view.mTvSignInDayScore.text = "+${mSignInList!![0].fraction}"
                                    view.mTvSignInDayStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.white))
                                    if (mSignInList!![0].status == 0) {
                                        //未完成
                                        view.mTvSignInDayStatus.text = "去完成"
                                        view.mTvSignInDayStatus.setBackgroundResource(R.drawable.register_bg_shape)
                                    } else {
                                        //已完成
                                        view.mTvSignInDayStatus.text = "领取"
                                        view.mTvSignInDayStatus.setBackgroundResource(R.drawable.task_orange_15_bg_shape)
                                    }
                                }

                            }else {
                                view.mLySignIn.visibility = View.GONE
                            }
                        }
                        //等级栏目
                        "grade" ->
                            view.mLyLevel.visibility =View.GONE
                        //时间间隔积分栏目
                        "time_interval" -> {
                            // The next wait is read from the first element of the response data,
                            // in seconds, and converted to milliseconds for the timer.
                            val time:Long =data.data[0].time_difference*1000L
                            // A new timer replaces the reference in view.mTimer without cancelling
                            // the old one first, unlike getData's countdown branch.
                            view.mTimer=view.DownTimer(time)
                            view.mTimer?.apply {
                                start()
                            }
                            view.mTvTimeDistanceStatus.setTextColor(ColorUtil.getMyColor(view.activity, R.color.color_588))
                            view.mTvTimeDistanceStatus.setBackgroundResource(R.drawable.task_timer_15_bg_shape)
                        }

                    }
                    // Every successful claim ends by showing viewScore anchored on mLyView,
                    // whatever type was handled above.
                    view.alertChoosePayMethod(view.mLyView,viewScore)
                }
            }

            // On failure only the loading view is cleared; no row changes.
            override fun onError(e: Throwable?) {
                super.onError(e)
                view.hideLoadingView()
            }
        })
    }

    /**
     * Signs the user in for today. On success it marks the given sign-in item as done and shows
     * the reward fraction. On any failure it only rebinds the sign-in list, so rows redraw from
     * their unchanged data.
     */
    fun signIn(fraction: String,item:SignInList) {
        //签到
        view.showLoadingView()
        // The sign-in request takes no arguments; item and fraction are used only for the local
        // update and the popup.
        GoodModle.signIn().subscribe(object : BaseSubscriber(view.activity) {
            override fun onSuccess(t: String?) {
                view.hideLoadingView()
                val data = Gson().fromJson(t, JsonResult::class.java)
                // JsonResult is enough here because only the code is checked.
                if (data.code == 0) {
                    // Changes the item in place; it is expected to be one of the sign-in adapter's
                    // own items, or the refresh below will not show the change.
                    item.status=(1)
                    // A full rebind refreshes every sign-in row, not just the one that changed.
                    view.mSignInAdp.notifyDataSetChanged()
                    // The popup shows the fraction given by the caller, not a value from the
                    // reply.
                    view.alertChoosePayMethod(view.mLyView,fraction)
                } else
                    view.mSignInAdp.notifyDataSetChanged()
            }

            // A failed network call still rebinds the list, so rows redraw from their unchanged
            // data.
            override fun onError(e: Throwable?) {
                super.onError(e)
                view.hideLoadingView()
                // Ends the error path with the same rebind as a non-zero reply code.
                view.mSignInAdp.notifyDataSetChanged()

            }
        })
    }

    /**
     * Fetches level data and passes it, together with the View v from the caller, to
     * view.checkLevel; nothing happens unless the code is 0.
     */
    fun getLevel(v:View){
        GoodModle.level.subscribe(object : BaseSubscriber(view.activity) {
            override fun onSuccess(t: String?) {
                // The level reply is parsed with the same ScoreInfo type used by getScoreInfo.
                val data = Gson().fromJson(t, ScoreInfo::class.java)
                if (data.code == 0) {
                    // v is passed on unchanged so the fragment can act on the view that started
                    // the check.
                    view.checkLevel(v,data.data)
                }
            }
        })
    }
}
