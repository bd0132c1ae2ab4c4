/*
 * Shows a pull-to-refresh, paged list of gold-coin tasks and lets the user claim one through a
 * full-screen confirmation popup. The integer "pos" argument picks the source: 0 loads through
 * presenter.getData, and any other value through presenter.getMineData, both in pages of 10. A
 * refresh resets mNextRequestPage to 1 and passes true, while load-more passes false with the
 * current mNextRequestPage. To claim a task, the code checks the user's gold against the task's
 * principal, then signs the task id with a timestamp and hands both to presenter.exchangeTask.
 */
package com.briratec.humanchain.modle.mine.coin

import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseLazyFragment
import com.briratec.humanchain.bean.GoldCoin
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.widget.EndLoadMoreView

/**
 * The annotation binds GoldCoinPresenter, which every fetch and claim in this fragment goes
 * through as presenter.
 */
@RequiresPresenter(GoldCoinPresenter::class)
class GoldCoinFrag : RxBaseLazyFragment<GoldCoinPresenter>() {
    /**
     * Holds the popup currently shown by alertWindow; each call replaces it with a new instance.
     */
    lateinit var dialogWindow: PopupWindow

    /**
     * Taken from the "pos" argument; 0 selects the general task list, and any other value selects
     * the user's own tasks.
     */
    var mPosition = 0

    @BindView(R.id.list_swiperefresh)
    lateinit var mSwipeRefreshLayout: SmartRefreshLayout

    @BindView(R.id.list_recyclerview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.ly_view)
    lateinit var mTopView: RelativeLayout

    lateinit var notDataView: View
    lateinit var errorView: View
    lateinit var loadView: View

    lateinit var mAdapter: GoldCoinAdp

    /**
     * This fragment only resets it to 1 on refresh; load-more sends whatever value it holds at
     * that moment.
     */
    var mNextRequestPage = 1

    companion object {
        fun newInstance(): GoldCoinFrag {
            return GoldCoinFrag()
        }
    }


    override fun getLayoutResId(): Int = R.layout.fansi_guanzhu_recycleview

    override fun finishCreateView(state: Bundle?) {
        // Must be set before the refresh and load-more listeners run, because both branch on it.
        mPosition = arguments?.getInt("pos") as Int
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = GoldCoinAdp()
        mRecyclerView.adapter = mAdapter
        // autoRefresh is posted, so the refresh listener attached next issues the initial fetch.
        mSwipeRefreshLayout.autoRefresh()
        mSwipeRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mNextRequestPage = 1
                if (mPosition == 0) {
                    presenter.getData(true, 1, 10)
                } else {//我的任务
                    presenter.getMineData(true, 1, 10)
                }
            }
        })
        // notDataView and errorView are inflated against the list's parent but are not attached
        // here; tapping either one starts a new refresh.
        notDataView = layoutInflater.inflate(R.layout.layout_follow_empty_view, mRecyclerView.parent as ViewGroup, false)
        val tvInfo = notDataView.findViewById<TextView>(R.id.tv_infos)
        tvInfo.text = "暂无数据"
        notDataView.setOnClickListener {
            mSwipeRefreshLayout.autoRefresh()
        }
        errorView = layoutInflater.inflate(R.layout.list_loading_error, mRecyclerView.parent as ViewGroup, false)
        errorView.setOnClickListener {
            mSwipeRefreshLayout.autoRefresh()
        }
        loadView = layoutInflater.inflate(R.layout.app_logo_view, mRecyclerView.parent as ViewGroup, false)
        // The logo view is the first empty view, so it shows until the first response arrives.
        mAdapter.setEmptyView(loadView)
        mAdapter.setLoadMoreView(EndLoadMoreView())
        // Binding to mRecyclerView lets the adapter ask for the next page when the user scrolls to
        // the end.
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (mPosition == 0) {
                    presenter.getData(false, mNextRequestPage, 10)
                } else {
                    presenter.getMineData(false, mNextRequestPage, 10)
                }
            }
        }, mRecyclerView)

        // Details open only while the fragment is attached to an activity; otherwise the tap is
        // dropped.
        mAdapter.setOnToDetailsClickListener(object : GoldCoinAdp.OnToDetailsClickListener() {
            override fun onToDetailsListener(position: Int, item: GoldCoin, isMineTask: Boolean) {
                activity?.let { startActivity(TaskDetailsAct.newIntent(it, item, isMineTask)) }
            }
        })
        mAdapter.setExchangeTaskClickListener(object : GoldCoinAdp.OnExchangeTaskClickListener() {
            override fun onExchangeTaskListener(position: Int, isMineTask: Boolean, item: GoldCoin) {
                if (isMineTask) {
                } else {//别人的任务
                    // Only tasks with status 0 offer the claim popup; taps on other statuses do
                    // nothing.
                    if (item.status == 0) {//待领取
                        //弹个窗
                        alertWindow(mTopView, position, item)
                    }
                }
            }
        })
    }

    /**
     * Builds the three fields that are ordered and hashed into the claim signature.
     */
    fun setTaskMap(taskId: String, timestamp: String): HashMap<String, String> {
        var map = HashMap<String, String>()
        map.put("persontasks_id", taskId)
        map.put("timestamp", timestamp)
        map.put("apitoken", "YOUR_API_TOKEN")
        return map
    }

    //领取任务
    private fun alertWindow(views: View, position: Int, item: GoldCoin) {
        val view: View = View.inflate(activity, R.layout.alert_exchange_view, null)
        val tvScoreInfo = view.findViewById<TextView>(R.id.tv_score_info)
        val btnSure = view.findViewById<TextView>(R.id.btn_sure)
        val btnCancle = view.findViewById<TextView>(R.id.btn_cancle)
        val layout = view.findViewById<RelativeLayout>(R.id.ly_view)
        val viewLine = view.findViewById<View>(R.id.view_line)

        //判断金额
        val userInfo = UserConfig.getInstance().userInfo
        val gold = userInfo.gold
        // The gold value is parsed as a number and compared with the principal; for example, gold
        // "50" against a principal of 80 takes the insufficient branch.
        if (gold.toDouble() < item.principal) {
            tvScoreInfo.text = "当前金币不足，无法领取任务"
            btnCancle.visibility = View.GONE
            viewLine.visibility = View.GONE
            btnSure.text = "赚金币"
            btnSure.setOnClickListener {
                // This broadcasts "toTask", closes the host activity and dismisses the popup.
                AppUtils.sendLocalBroadcast(activity, Intent("toTask"))
                activity?.finish()
                dialogWindow.dismiss()
            }
        } else {
            tvScoreInfo.text = "是否要领取任务"
            btnSure.text = "领取"
            btnCancle.visibility = View.VISIBLE
            viewLine.visibility = View.VISIBLE
            btnSure.setOnClickListener {
                // Adds 300000 to the clock value and divides by 1000. The result is both signed
                // and passed to exchangeTask, so the two always carry the same timestamp.
                var timestamp = ((DateUtils.getTimes() + 5 * 60 * 1000) / 1000).toString()
                var sigin = SinginUtils.orderByNum(setTaskMap(item.task_id.toString(), timestamp))
                val exEncryptStr = SinginUtils.restuleMD5Str(sigin)
                presenter.exchangeTask(item, position, timestamp, exEncryptStr)
                dialogWindow.dismiss()
            }
        }

        btnCancle.setOnClickListener { dialogWindow.dismiss() }
        layout.setOnClickListener { dialogWindow.dismiss() }

        // The button listeners above reference dialogWindow, but they can only fire after this
        // assignment and show, so the lateinit field is set by then.
        dialogWindow = PopupWindow()
        dialogWindow.contentView = view
        dialogWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.isFocusable = true
        dialogWindow.isTouchable = true
        // A background drawable together with isOutsideTouchable lets taps outside the content
        // dismiss the popup; taps on the full-screen root layout dismiss it too.
        val dw = ColorDrawable()
        dialogWindow.setBackgroundDrawable(dw)
        dialogWindow.isOutsideTouchable = true
        val location = IntArray(2)
        views.getLocationOnScreen(location)
        // The anchor view only supplies the window; the popup is centred on screen with no offset.
        dialogWindow.showAtLocation(views, Gravity.CENTER, 0, 0)
    }


    /**
     * Loading is driven by autoRefresh and setUserVisibleHint instead of this hook.
     */
    override fun lazyLoad() {
    }

    //我的任务列表
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Only the mine-task list reloads, and it does so on every visibility change, hidden as
        // well as shown; the refresh listener resets paging to page 1 first.
        if (mPosition != 0) {
            mSwipeRefreshLayout.autoRefresh()
        }
    }


}
