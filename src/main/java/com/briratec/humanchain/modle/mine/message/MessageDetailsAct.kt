/*
 * Shows one message's details. newIntent puts the message id into the "msgId" extra, and initViews
 * reads it back, bolds the title view and asks MessageDetailsPresenter to load that message. The
 * presenter then fills the four bound TextViews (title, content, author, time), so those fields
 * must stay public and keep their names.
 */
package com.briratec.humanchain.modle.mine.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.mvp.RequiresPresenter

/**
 * 消息详情
 */
@RequiresPresenter(MessageDetailsPresenter::class)
class MessageDetailsAct : RxBaseActivity<MessageDetailsPresenter>() {

    companion object {
        fun newIntent(context: Context, msgId: Int): Intent {
            val intent = Intent(context, MessageDetailsAct::class.java)
            intent.putExtra("msgId", msgId)
            return intent
        }
    }

    @BindView(R.id.topview)
    lateinit var mTopView: View

    @BindView(R.id.tv_time)
    lateinit var mTvMsgTime: TextView

    @BindView(R.id.tv_title)
    lateinit var mTvMsgTitle: TextView

    @BindView(R.id.tv_msg_content)
    lateinit var mTvMsgContent: TextView

    @BindView(R.id.tv_author_name)
    lateinit var mTvAuthorName: TextView

    override fun initToolBar() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The view bound from R.id.topview is cast to Toolbar, so the layout must declare a
        // Toolbar at that id or this cast throws.
        initImmersionBar2(mTopView as Toolbar, R.color.white, true)
        nvSetBarTitle("消息详情")
        // A missing extra yields 0, which is still sent to the presenter as a message id.
        val msgId = intent.getIntExtra("msgId", 0)
        val mTvMsgTitlePaint = mTvMsgTitle.paint
        // Bolding is done through the paint's fake-bold flag rather than by changing the typeface.
        mTvMsgTitlePaint.isFakeBoldText = true
        presenter.getData(msgId)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_message_details
    }
}
