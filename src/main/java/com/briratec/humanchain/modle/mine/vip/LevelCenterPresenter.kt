package com.briratec.humanchain.modle.mine.vip

import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.briratec.humanchain.bean.GradeBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

/**
 * Loads the member level (api/user/membership/level.json) into LevelCenterAct: the level icons and
 * experience, the study counts and the list of all levels.
 */
class LevelCenterPresenter : BasePresenter<LevelCenterAct>() {

    /**
     * mLoadView is hidden on success and on error alike; a nonzero code ends the loading state but
     * fills in nothing.
     */
    fun getMemberLevel() {
        GoodModle.memberLevel().subscribe(object : BaseSubscriber(view) {
            override fun onSuccess(json: String) {
                view.mLoadView.visibility = View.GONE
                val bean = Gson().fromJson(json, GradeBean::class.java)
                // Any code other than 0 leaves the page as laid out.
                if (bean.code == 0) {
                    val info = bean.data.icon_info
                    // The current level's icon and, greyed out, the next one, with the
                    // experience progress between them.
                    Glide.with(view).load(info.icon_image_src).into(view.mImgUserLevel)
                    Glide.with(view).load(info.level_icon_src).into(view.mImgLevelOne)
                    Glide.with(view).load(info.ash_level_icon).into(view.mImgLevelTwo)
                    view.mTvLevel.text = "LV." + info.rank
                    // Each bar gets its max before its progress, because ProgressBar clamps
                    // progress to the current max. A score of 150 set first against an old max of
                    // 100 would stay at 100.
                    view.mProgrssOne.max = info.total_score
                    view.mProgrssOne.progress = info.score
                    view.mLevelProgress.max = info.total_score
                    view.mLevelProgress.progress = info.score
                    // With score 120 and total_score 200 this reads "120/200".
                    view.mTvEmpiricalValue.text = "${info.score}/${info.total_score}"
                    view.mTvLevelInfo.text = "距下等级还需${info.level_score}经验值"

                    // Read count and time are set by the activity from the cached user.
                    val note = bean.data.study_note
                    view.mTvHadRatingStar.text = note.scoring_count
                    view.mTvHadNote.text = note.note_count
                    view.mTvHadShare.text = note.share_count

                    view.mAdapter.setNewData(bean.data.image_info)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.mLoadView.visibility = View.GONE
            }
        })
    }
}
