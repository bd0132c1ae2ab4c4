/*
 * Shows one user's followers or followed users as a paged list, chosen by the "isFansi" extra,
 * with the user id from the "userId" extra. Refresh and load-more both ask the presenter for pages
 * of 10: getData for followers and getGuanzhuData for followed users. Each row's follow button
 * first checks login. Unfollowed rows are followed at once, and followed rows open a confirm
 * popup. Both paths build a signed timestamp and send it through the presenter with the row
 * position.
 */
package com.briratec.humanchain.modle.mine.fansi

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.FansiBean
import com.briratec.humanchain.modle.mine.logins.SignInAct
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.widget.EndLoadMoreView

/**
 * 粉丝关注列表页面
 */
@RequiresPresenter(FansiAndFollowListPresenter::class)
class FansiAndFollowListAct : RxBaseActivity<FansiAndFollowListPresenter>() {
    lateinit var mAdapter: FansiAdp
    /**
     * Page index sent on load-more. It starts at 1 and each refresh sets it back to 1.
     */
    var mNextRequestPage = 1

    lateinit var mContext: Context

    /**
     * 是否是粉丝
     */
    var mIsFansi = false
    /**
     * Becomes queryId in every list request.
     */
    var mUserId = ""

    @BindView(R.id.top)
    lateinit var mTopView: View

    @BindView(R.id.list_swiperefresh)
    lateinit var mSwipeRefersh: SmartRefreshLayout

    @BindView(R.id.list_recyclerview)
    lateinit var mRecycleView: RecyclerView

    override fun initToolBar() {

    }

    override fun getLayoutId(): Int = R.layout.fansi_guanzhu_recycleview

    override fun initViews(savedInstanceState: Bundle?) {
        mContext = this
        mIsFansi = intent.getBooleanExtra("isFansi", false)
        // The !! throws if the "userId" extra is missing. newIntent always puts it.
        mUserId = intent.getStringExtra("userId")!!

        mTopView.visibility = View.VISIBLE
        // The view with id top must be a Toolbar, or this cast throws.
        initImmersionBar2(mTopView as Toolbar, R.color.white, true)
        if (mIsFansi) {
            nvSetBarTitle("粉丝")
        } else {
            nvSetBarTitle("关注")
        }

        // The first page is not requested directly. This refresh reaches the listener set just
        // below, which calls the presenter with page 1.
        mSwipeRefersh.autoRefresh()
        mSwipeRefersh.setOnRefreshListener {
            mNextRequestPage = 1
            if (mIsFansi) {
                presenter.getData(isRefresh = true, pageIndex = 1, pageSize = 10, queryId = mUserId)
            } else {
                presenter.getGuanzhuData(isRefresh = true, pageIndex = 1, pageSize = 10, queryId = mUserId)
            }

        }

        mRecycleView.layoutManager = LinearLayoutManager(this)
        mAdapter = FansiAdp()
        mRecycleView.adapter = mAdapter
        //暂无数据视图
        notDataView = layoutInflater.inflate(R.layout.layout_follow_empty_view, mRecycleView.parent as ViewGroup, false)
        // The empty-view message depends on whether this is the follower list or the followed
        // list.
        notDataView.findViewById<TextView>(R.id.tv_infos).let {
            if (mIsFansi) {
                it.text = "您还没有粉丝哦~~"
            } else {
                it.text = "您还没有关注任何人哦~"
            }
        }

        //错误视图
        errorView = layoutInflater.inflate(R.layout.list_loading_error, mRecycleView.parent as ViewGroup, false)
        // Tapping the error view starts a full refresh from page 1.
        errorView.setOnClickListener {
            mSwipeRefersh.autoRefresh()
        }

        //加载中
        loadView = layoutInflater.inflate(R.layout.app_logo_view, mRecycleView.parent as ViewGroup, false)
        // The loading view is the adapter's empty view until the first page arrives. notDataView
        // and errorView are kept as fields so they can replace it later.
        mAdapter.setEmptyView(loadView)

        mAdapter.setLoadMoreView(EndLoadMoreView())
        // Load-more sends isRefresh = false with the current mNextRequestPage, so pages are
        // appended instead of replacing the list.
        mAdapter.setOnLoadMoreListener({
            if (mIsFansi) {
                presenter.getData(isRefresh = false, pageIndex = mNextRequestPage, pageSize = 10, queryId = mUserId)
            } else {
                presenter.getGuanzhuData(isRefresh = false, pageIndex = mNextRequestPage, pageSize = 10, queryId = mUserId)
            }

        }, mRecycleView)



        mAdapter.setOnHeadListener(object : FansiAdp.OnHeadListener() {
            override fun onHeadClick(bean: FansiBean.FollowersBean) {
                startActivity(PersonalHomePageAct.newIntent(mContext, bean))
            }
        })

        mAdapter.setOnFollowListener(object : FansiAdp.OnFollowListener() {
            override fun onFollowClick(position: Int, bean: FansiBean.FollowersBean) {
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(mContext))
                } else {
                    // Type 0 follows at once, types 1 and 2 ask for confirmation first, and any
                    // other type does nothing.
                    when (bean.type) {
                        //0 未关注，1、2 已关注
                        1, 2 -> {
                            showPopuWindow(mTopView, bean, position)
                        }
                        0 -> {
                            // If getTimes returns milliseconds, this is now plus 5 minutes, in
                            // whole seconds. For example, 1,700,000,000,000 + 300,000 =
                            // 1,700,000,300,000 ms becomes "1700000300".
                            val timestamp = ((DateUtils.getTimes() + (60000 * 5)) / 1000).toString()
                            val user_id = bean.user.user_id.toString()
                            // The parameter map, which includes this same timestamp, goes through
                            // orderByNum and then restuleMD5Str. The signature and the timestamp
                            // sent with it must come from the same computation.
                            val apitoken = SinginUtils.orderByNum(setPwdMap(bean.type.toString(), user_id, timestamp))
                            val singin = SinginUtils.restuleMD5Str(apitoken)

                            // The follower list uses a different presenter call than the followed
                            // list. Both get the row position along with the bean.
                            if (mIsFansi) {
                                presenter.addGuanzhuFansi(bean, position, timestamp, singin)
                            } else {
                                presenter.addGuanzhu(bean, position, timestamp, singin)
                            }
                        }
                    }
                }
            }
        })

    }

    //加载中view
    lateinit var loadView: View

    //暂无数据view
    lateinit var notDataView: View

    //错误信息
    lateinit var errorView: View

    lateinit var mPopupWindow: PopupWindow
    lateinit var mBtnSure: TextView
    lateinit var mBtnCancle: TextView
    /**
     * Each call inflates new content and replaces mPopupWindow, mBtnSure and mBtnCancle. The
     * fields always refer to the popup shown last.
     */
    private fun showPopuWindow(parant: View, bean: FansiBean.FollowersBean, position: Int) {
        val mContentView = layoutInflater.inflate(R.layout.layout_cancle_follow, null)
        mBtnSure = mContentView.findViewById(R.id.btn_sure)
        mBtnCancle = mContentView.findViewById(R.id.btn_cancle)
        val parent = mContentView.findViewById<RelativeLayout>(R.id.ly_view)
        // Confirming sends the same signed request as the follow path. Here bean.type is 1 or 2,
        // so that current state becomes follow_type. The popup closes only when the user is logged
        // in.
        mBtnSure.setOnClickListener {
            //弹框确定取消关注
            if (!UserConfig.isLogin()) {
                startActivity(SignInAct.newIntent(this))
            } else {
                val timestamp = ((DateUtils.getTimes() + (60000 * 5)) / 1000).toString()
                val user_id = bean.user.user_id.toString()
                val apitoken = SinginUtils.orderByNum(setPwdMap(bean.type.toString(), user_id, timestamp))
                val singin = SinginUtils.restuleMD5Str(apitoken)
                if (mIsFansi) {
                    presenter.addGuanzhuFansi(bean, position, timestamp, singin)
                } else {
                    presenter.addGuanzhu(bean, position, timestamp, singin)
                }
                mPopupWindow.dismiss()
            }

        }
        mBtnCancle.setOnClickListener {
            mPopupWindow.dismiss()
        }
        // The popup fills the screen, so tapping the area around the dialog closes it.
        parent.setOnClickListener {
            mPopupWindow.dismiss()
        }

        mPopupWindow = PopupWindow()
        mPopupWindow.contentView = mContentView
        mPopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mPopupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        mPopupWindow.isFocusable = true   //设置菜单获取焦点
        // ColorDrawable(0) is a fully transparent color, so the popup shows no background of its
        // own.
        val dw = ColorDrawable(0)     //设置背景
        mPopupWindow.setBackgroundDrawable(dw)
        // parant only supplies the window to attach to. The popup is centred on the screen with no
        // offset.
        mPopupWindow.showAtLocation(parant, Gravity.CENTER, 0, 0)

    }


    /**
     * 关注参数
     */
    fun setPwdMap(type: String, userId: String, timestamp: String): Map<String, String> {
        val map = hashMapOf(
                "list_type" to "following",
                "follow_type" to type,
                "user_id" to userId,
                "apitoken" to "YOUR_API_TOKEN",
                "timestamp" to timestamp
        )
        return map
    }


    companion object {
        /**
         * 跳转到粉丝/关注列表页
         */
        fun newIntent(context: Context, isFansi: Boolean, userId: String): Intent {
            // These extra keys must match the ones initViews reads.
            val intent = Intent(context, FansiAndFollowListAct::class.java)
            intent.putExtra("isFansi", isFansi)
            intent.putExtra("userId", userId)
            return intent
        }

    }
}
