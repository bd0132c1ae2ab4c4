/*
 * Shows a paged list of messages with pull-to-refresh and load-more, both sending page requests of
 * size 10 to MessageListPresenter. Tapping a row stores a read record through
 * MessageReadBeanDaoUtils, remembers the row position and opens MessageDetailsAct. When the user
 * comes back, onResume marks that row read and redraws it. onResume also shows a notice banner
 * while notifications are disabled, and the notice button opens the matching system settings
 * screen for the device's SDK level.
 */
package com.briratec.humanchain.modle.mine.message

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.bean.MessageDataBean
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.sunshine.dao.db.MessageReadBean
import com.briratec.humanchain.sunshine.dao.db.MessageReadBeanDaoUtils
import com.briratec.humanchain.utils.NotificationUtils
import com.briratec.humanchain.widget.EndLoadMoreView

/**
 * 消息列表
 */
@RequiresPresenter(MessageListPresenter::class)
class MessageListAct : RxBaseActivity<MessageListPresenter>() {

    companion object {
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, MessageListAct::class.java)
            return intent
        }
    }

    @BindView(R.id.top)
    lateinit var mToolBar: Toolbar

    @BindView(R.id.my_swiperefersh)
    lateinit var mSmartRefreshLayout: SmartRefreshLayout //刷新

    @BindView(R.id.my_recycleview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.ly_notice)
    lateinit var mLyNotice: RelativeLayout

    lateinit var errorView: View
    lateinit var loadView: View
    lateinit var notDataView: View
    lateinit var mAdapter: MessageListAdp


    /**
     * Page number sent on load-more. Within this activity it is only reset to 1 when a refresh
     * starts.
     */
    var mNextRequestPage = 1
    /**
     * Position of the last tapped row, or -1 when there is no row to update. onResume reads it and
     * resets it.
     */
    var mClickPosition = -1

    override fun initToolBar() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mToolBar, R.color.white, true)
        nvSetBarTitle("消息列表")

        // A refresh always restarts paging: it sets the next page to 1 and asks for page 1 with 10
        // items.
        mSmartRefreshLayout.setOnRefreshListener {
            mNextRequestPage = 1
            presenter.getData(true, 1, 10);
        }
        // Starting a refresh here runs the listener above, so the first load goes through the same
        // path as a pull-to-refresh.
        mSmartRefreshLayout.autoRefresh()
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        mAdapter = MessageListAdp()
        mRecyclerView.adapter = mAdapter

        val inflater = layoutInflater
        // The empty, error and loading views are inflated against the RecyclerView's parent
        // without being attached; the adapter decides where they appear.
        notDataView = inflater.inflate(R.layout.layout_empty_view_new, mRecyclerView.parent as ViewGroup, false)
        val emptyTextView = notDataView.findViewById<TextView>(R.id.tv_empty_info)
        emptyTextView.text = "暂无数据~"
        errorView = inflater.inflate(R.layout.list_loading_error, mRecyclerView.parent as ViewGroup, false)
        // Tapping the error view starts a refresh, whose listener requests page 1.
        errorView.setOnClickListener {
            mSmartRefreshLayout.autoRefresh()
        }
        loadView = inflater.inflate(R.layout.app_logo_view, mRecyclerView.parent as ViewGroup, false)

        // The logo view stands in as the empty view while the first load runs. notDataView and
        // errorView are kept in fields so they can be swapped in later.
        mAdapter.setEmptyView(loadView)
        // Load-more sends the current mNextRequestPage with the same page size of 10 that refresh
        // uses.
        mAdapter.setOnLoadMoreListener({ presenter.getData(false, mNextRequestPage, 10) }, mRecyclerView)
        mAdapter.setLoadMoreView(EndLoadMoreView())

        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View,
                                     i: Int) {
                // The position is saved so that onResume, after the details screen closes, can
                // update this same row.
                mClickPosition = i
                val item = mAdapter.getItem(i) as MessageDataBean
                val messageReadBeanDaoUtils = MessageReadBeanDaoUtils(this@MessageListAct)
                val messageReadBean = MessageReadBean();
                messageReadBean.msgId = item.message_id
                messageReadBean.msgTitle = item.title
                // The read record is keyed by the message's message_id and holds its title.
                messageReadBeanDaoUtils.updateItemById(item.message_id, messageReadBean)
                startActivity(MessageDetailsAct.newIntent(this@MessageListAct, item.message_id))
            }
        }
    }

    @OnClick(value = [R.id.btn_notice])
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_notice -> {
                val localIntent = Intent()
                // From SDK 26 the app's notification settings take the package in the APP_PACKAGE
                // extra. SDK 22 to 25 use the same action with the app_package and app_uid extras.
                // Older versions fall back to the app details page, addressed by a package URI.
                if (Build.VERSION.SDK_INT >= 26) { // android 8.0引导
                    localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    localIntent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                } else if (Build.VERSION.SDK_INT >= 22) { // android 5.1-7.1
                    localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    localIntent.putExtra("app_package", packageName)
                    localIntent.putExtra("app_uid", applicationInfo.uid)
                } else { // 其他
                    localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    localIntent.data = Uri.fromParts("package", packageName, null)
                }
                // NEW_TASK lets the settings screen open in its own task.
                localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(localIntent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The banner is checked again on every resume, so it hides as soon as the user turns
        // notifications on in settings and comes back.
        if (!NotificationUtils.isNotificationEnableds(this)) {
            mLyNotice.visibility = View.VISIBLE
        } else {
            mLyNotice.visibility = View.GONE
        }
        // Example: after tapping row 3, mClickPosition is 3; on return, item 3 gets readStatus 1
        // and only that row is redrawn. The position then goes back to -1, so later resumes and
        // the first resume do nothing here.
        if (mClickPosition >= 0) {
            val followBean = mAdapter.getItem(mClickPosition) as MessageDataBean
            followBean.readStatus = 1
            mAdapter.notifyItemChanged(mClickPosition)
            mClickPosition = -1
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_message_list
    }
}
