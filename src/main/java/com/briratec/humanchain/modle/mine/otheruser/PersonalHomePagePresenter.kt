/*
 * Loads another user's profile into the personal home page screen and keeps that screen's follow
 * button in step with the server. getUserInfo parses the profile into a UserBean and fills the
 * header, tab titles and share data on the view. It then builds a timestamp and signature, starts
 * refershStatus, and finally calls view.addFragment. addFollows and refershStatus both parse an
 * AddFansiBean and map a type of 0, 1 or 2 onto the button's text, color and background. Every
 * callback writes straight into fields and widgets of the PersonalHomePageAct held as view.
 */
package com.briratec.humanchain.modle.mine.otheruser

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.bean.AddFansiBean
import com.briratec.humanchain.entity.ShareBean
import com.briratec.humanchain.entity.UserBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.BeanSubscriber
import com.briratec.humanchain.http.modle.UserModel
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.utils.ColorUtil
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.GlideCircleTransforms
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil

/**
 * Holds no state of its own; everything it shows lives on the view supplied by BasePresenter.
 */
class PersonalHomePagePresenter : BasePresenter<PersonalHomePageAct>() {

    /**
     * Only a response whose code is 0 changes the screen; any other code leaves the progress and
     * content visibility as they were.
     */
    fun getUserInfo(userId: String) {
        UserModel.getUserInfo(userId).subscribe(object : BaseSubscriber(view) {
            override fun onSuccess(json: String) {
                var bean: UserBean = Gson().fromJson(json, UserBean::class.java)
                if (bean.code == 0) {
                    var data = bean.data
                    view.mProgress.visibility = View.GONE
                    view.mLyContent.visibility = View.VISIBLE
                    view.mUserName.text = data.user_name
                    view.mUserDesc.text = data.introduction
                    view.mTvFansiCount.text = data.followers_count
                    view.mTvFollowCount.text = data.following_count
                    Glide.with(view).load(data.user_image_src).transform(GlideCircleTransforms(view)).placeholder(R.mipmap.ic_no_login_head).into(view.mImgHead)
                    // The user id is compared as text with UserConfig.getUserId(), so the follow button
                    // is hidden only on the signed-in user's own page.
                    if (data.user_id.toString().equals(UserConfig.getUserId())) {
                        view.mBtnStatus.visibility = View.GONE
                    } else {
                        view.mBtnStatus.visibility = View.VISIBLE
                    }
                    // Only the first two followed categories are shown, joined with a dot; a third
                    // or later entry is ignored, and a null or empty list shows the fixed "none"
                    // text.
                    if (data.user_follow_category != null && data.user_follow_category.size > 0) {
                        if (data.user_follow_category.size == 1) {
                            var name = data.user_follow_category[0] as UserBean.Category
                            view.mTvTipOne.text = "关注领域：${name.category_name}"
                        }
                        if (data.user_follow_category.size > 1) {
                            var name = data.user_follow_category[0] as UserBean.Category
                            var name2 = data.user_follow_category[1] as UserBean.Category
                            view.mTvTipOne.text = "关注领域：${name.category_name} · ${name2.category_name}"
                        }
                    } else {
                        view.mTvTipOne.text = "关注领域：无"
                    }
                    // is_vender of 1 gives three tab titles, the read and like line, and the
                    // institution badge. Any other value gives two titles, shows the VIP image and
                    // hides the third info row.
                    if (data.is_vender == 1) { //机构作者
                        view.mIsAuthor = true
                        view.mTitles = arrayListOf("创作", "动态", "收藏夹") as ArrayList<String>
                        view.mIsVender.visibility = View.VISIBLE
                        view.mImgVip.visibility = View.GONE
                        view.mTvTipTwo.text = "已学习 ${data.login_day} 天 完成 ${data.purchase_count} 篇创作 "
                        view.mTvTipThree.text = "收到${data.read_count}阅读 · ${data.collection_count}点赞"
                        view.mLyThree.visibility = View.VISIBLE
                    } else { //普通用户
                        view.mIsAuthor = false
                        view.mTitles = arrayListOf("动态", "收藏夹")
                        view.mIsVender.visibility = View.GONE
                        view.mImgVip.visibility = View.VISIBLE
                        Glide.with(view).load(data.vip_image_src).into(view.mImgVip)
                        view.mTvTipTwo.text = "已学习 ${data.login_day} 天"
                        view.mLyThree.visibility = View.GONE
                    }
                    // The share data is attached to the view before its fields are filled; the
                    // same object is then updated in place.
                    var shareBean = ShareBean()
                    view.mShareBean = shareBean
                    shareBean.title = "我是${data.user_name}：我已为你精选了一份干货文章清单，点击领取~"
                    if (!TextUtils.isEmpty(data.introduction)) {
                        shareBean.subTitle = "${data.introduction}，快来人人链围观我吧！"
                    } else {
                        shareBean.subTitle = "每天15分钟，吸收一篇优质文章，认识一位知名人物，了解一个新奇知识，发现一段精彩视频"
                    }

                    shareBean.imagesAddress = data.user_image_src
                    shareBean.linkUrl = data.web_share_personal_center

                    // Adds 300000 to getTimes() and divides by 1000, so a value of 1,000,000,000
                    // becomes 1,000,300.
                    var timestamp = (DateUtils.getTimes() + 5 * 60 * 1000) / 1000
                    // The map built by view.setMap from the id and timestamp goes through
                    // orderByNum, and that result through restuleMD5Str; the id and timestamp are
                    // sent along with the signature so the server sees the same values.
                    var signatureOrdered = SinginUtils.orderByNum(view.setMap(data.user_id.toString(), timestamp.toString()))
                    var signature = SinginUtils.restuleMD5Str(signatureOrdered)
                    refershStatus(data.user_id.toString(), timestamp.toString(), signature)

                    // Runs last, after mIsAuthor and mTitles have been assigned for this user.
                    view.addFragment(data.user_id.toString())
                }
            }

            // On failure only the progress is hidden; the content layout stays hidden.
            override fun onError(e: Throwable) {
                super.onError(e)
                view.mProgress.visibility = View.GONE
            }
        })
    }


    /**
     * Shows the loading view before the request and hides it in both the success and error
     * callbacks. The caller supplies a timestamp and signature built the same way as in
     * getUserInfo.
     */
    fun addFollows(userId: String, timestamp: String, signature: String) {
        view.showLoadingView()
        UserModel.addFollows(userId, timestamp, signature).subscribe(object : BaseSubscriber(view) {
            override fun onSuccess(json: String) {
                view.hideLoadingView()
                var bean: AddFansiBean = Gson().fromJson(json, AddFansiBean::class.java)
                // The type is read from bean.data here, while refershStatus reads it from bean
                // itself.
                var data = bean.data
                // A type other than 0, 1 or 2 leaves the button unchanged and shows no toast.
                when (data.type) {
                    0 -> {
                        view.mBtnStatus.text = "+ 关注"
                        view.mBtnStatus.setTextColor(ColorUtil.getMyColor(view, R.color.main_blue))
                        view.mBtnStatus.setBackgroundResource(R.drawable.home_page_status_white_15_shape)
                        ToastUtil.showShort("已取消关注")
                    }
                    1 -> {
                        view.mBtnStatus.text = "已关注"
                        view.mBtnStatus.setTextColor(ColorUtil.getMyColor(view, R.color.colcor_c5d))
                        view.mBtnStatus.setBackgroundResource(R.drawable.home_page_status_bg_shape)
                        ToastUtil.showShort("已关注")
                    }
                    2 -> {
                        view.mBtnStatus.text = "互相关注"
                        view.mBtnStatus.setTextColor(ColorUtil.getMyColor(view, R.color.colcor_c5d))
                        view.mBtnStatus.setBackgroundResource(R.drawable.home_page_status_bg_shape)
                        ToastUtil.showShort("已关注")
                    }
                }
                // The local broadcast goes out after every successful response, whatever the type,
                // so other screens listening for it can reload their follow state.
                AppUtils.sendLocalBroadcast(view, Intent("refershFollowStatus"))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.hideLoadingView()
            }
        })
    }

    //刷新状态
    fun refershStatus(userId: String, timestamp: String, signater: String) {
        // Unlike addFollows, this uses BeanSubscriber, shows no loading view and no toast, and
        // only restyles the button.
        UserModel.refershButton(userId, timestamp, signater).subscribe(object : BeanSubscriber(view) {
            override fun onSuccess(json: String) {
                var bean: AddFansiBean = Gson().fromJson(json, AddFansiBean::class.java)
                when (bean.type) {
                    0 -> {
                        view.mBtnStatus.text = "+ 关注"
                        view.mBtnStatus.setTextColor(ColorUtil.getMyColor(view, R.color.main_blue))
                        view.mBtnStatus.setBackgroundResource(R.drawable.home_page_status_white_15_shape)
                    }
                    1 -> {
                        view.mBtnStatus.text = "已关注"
                        view.mBtnStatus.setTextColor(ColorUtil.getMyColor(view, R.color.colcor_c5d))
                        view.mBtnStatus.setBackgroundResource(R.drawable.home_page_status_bg_shape)
                    }
                    2 -> {
                        view.mBtnStatus.text = "互相关注"
                        view.mBtnStatus.setTextColor(ColorUtil.getMyColor(view, R.color.colcor_c5d))
                        view.mBtnStatus.setBackgroundResource(R.drawable.home_page_status_bg_shape)
                    }
                }

                // Visibility is touched only when a user id is stored. On the user's own page the
                // button becomes INVISIBLE, which keeps its space, whereas getUserInfo uses GONE.
                // With no stored id, the visibility set by getUserInfo remains.
                if (!TextUtils.isEmpty(UserConfig.getUserId())) {
                    if (userId.equals(UserConfig.getUserId())) {
                        view.mBtnStatus.visibility = View.INVISIBLE
                    } else view.mBtnStatus.visibility = View.VISIBLE
                }
            }

            // Errors are only passed to the base subscriber; the button keeps whatever state it
            // had.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

}
