/*
 * Shows a two-column grid of categories, lets the user pick one, then stores the pick and opens
 * the home screen. initViews builds the grid and asks ChooseSkillPresenter to load the data. The
 * presenter fills mAdapter and hides mProgress on this activity, so these views must be bound
 * before getData runs. Item clicks set mSelectPro and mCategoryId, which btn_into then writes to
 * preferences. btn_choose returns to identity selection instead.
 */
package com.briratec.humanchain.modle.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.entity.CategoryGradeBean
import com.briratec.humanchain.modle.HomeAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.PreferencesUtils

@RequiresPresenter(ChooseSkillPresenter::class)
class ChooseSkillAct : RxBaseActivity<ChooseSkillPresenter>() {

    @BindView(R.id.topview)
    lateinit var mToolBar: View

    @BindView(R.id.tv_title)
    lateinit var mTvTitle: TextView

    @BindView(R.id.my_recyclerview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.btn_into)
    lateinit var mBtnInto: TextView

    @BindView(R.id.progress)
    lateinit var mProgress: ProgressBar

    /**
     * Stays empty until an item is clicked; whether mBtnInto is enabled follows whether this is
     * empty.
     */
    var mSelectPro = ""   //选中的项目大类 这里用来判断有没有选中
    /**
     * Holds the clicked item's type as text, so a type of 3 is stored as "3" under mChooseId.
     */
    var mCategoryId = ""  //项目大类的id  每个项目的id也对应，所以这里需要存储

    lateinit var mAdapter: ChooseSkillAdp


    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        nvShowLeftImage(false)
        val title = intent.getStringExtra("title")
        mTvTitle.text = title

        mAdapter = ChooseSkillAdp()
        val manager = GridLayoutManager(this, 2)

        mRecyclerView.layoutManager = manager
        mRecyclerView.adapter = mAdapter

        // If the clicked position is already selected, the redraw is skipped, but the fields and
        // the button are still set again from the item.
        mAdapter.setOnItemClickListener { adapter, view, position ->

            val bean = adapter.getItem(position) as CategoryGradeBean.DataBean.ItemsBean
            if (mAdapter.getNewPos(position) == false) {   //没选中
                mAdapter.setNewPos(position).notifyDataSetChanged()
            }
            mSelectPro = bean.title
            mCategoryId = bean.type.toString()

            if (mSelectPro.isEmpty()) {
                mBtnInto.alpha = 0.5f
                mBtnInto.isEnabled = false
            } else {
                mBtnInto.alpha = 1.0f
                mBtnInto.isEnabled = true
            }

        }

        mProgress.visibility = View.VISIBLE
        getPresenter().getData()

        // No click can have happened yet, so mSelectPro is empty here and the button starts
        // disabled at half opacity.
        if (mSelectPro.isEmpty()) {
            mBtnInto.alpha = 0.5f
            mBtnInto.isEnabled = false
        } else {
            mBtnInto.alpha = 1.0f
            mBtnInto.isEnabled = true
        }

    }


    @OnClick(
        R.id.btn_choose, R.id.btn_into
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_choose -> {  //身份
                startActivity(IdentitySelectionAct.newIntent(this))
                finish()
            }
            R.id.btn_into -> {  //进入APP
                // Both values come from the last item click, and they are saved before HomeAct is
                // started.
                PreferencesUtils.putString("mChooseId", mCategoryId)
                PreferencesUtils.putString("mChooseTitle", mSelectPro)
                startActivity(HomeAct.newIntent(this, 0))
                finish()
            }
        }
    }

    companion object {
        fun newIntent(context: Context, title: String): Intent {
            val intent = Intent(context, ChooseSkillAct::class.java)
            intent.putExtra("title", title)
            return intent
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_choose_skill

    override fun initToolBar() {
    }
}
