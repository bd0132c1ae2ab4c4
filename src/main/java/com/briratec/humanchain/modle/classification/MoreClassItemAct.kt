/*
 * Shows a paged list of items for one category, loaded through MoreClassItemPresenter.getData with
 * a refresh flag, page number, page size 10, category id and sort key. Pull-to-refresh, the error
 * view, load-more and three header tabs all issue that request, reading the shared fields
 * mNextRequestPage, mCategoryId and mOrderBy. The first tab opens a popup with two lists: the left
 * list's options are requested by presenter.getOptions, and the right list holds the children of
 * the tapped left option. Choosing an option with no children replaces mCategoryId, retitles the
 * bar and reloads page 1.
 */
package com.briratec.humanchain.modle.classification

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.entitys.CatalogOneBean
import com.briratec.humanchain.modle.mine.collection.MyCollectionsAdp
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.ColorUtil
import com.briratec.humanchain.utils.DisplayUtils

@RequiresPresenter(MoreClassItemPresenter::class)
class MoreClassItemAct : RxBaseActivity<MoreClassItemPresenter>() {

    @BindView(R.id.topview)
    lateinit var mToolBar: View

    @BindView(R.id.my_swiperefersh)
    lateinit var mSwipeRefreshLayout: SmartRefreshLayout

    @BindView(R.id.my_recyclerview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.btn_choose_item)
    lateinit var mImgChoose: ImageView

    @BindView(R.id.tv_choose_item)
    lateinit var mTvChooseItem: TextView

    @BindView(R.id.tv_date)
    lateinit var mTvDate: TextView

    @BindView(R.id.tv_view_count)
    lateinit var mTvViewCount: TextView

    @BindView(R.id.ly_select)
    lateinit var mLySelect: LinearLayout

    /**
     * Page sent by the load-more listener. Pull-to-refresh resets it to 1, but the other page-1
     * requests leave it unchanged.
     */
    var mNextRequestPage = 1
    /**
     * Starts as the "categoryId" extra and is replaced by the type of the option picked in the
     * popup.
     */
    var mCategoryId = ""
    /**
     * Sort key sent with every request. It is "" after the category tab, "update" after the date
     * tab and "readDesc" after the view-count tab, and it is kept across category changes.
     */
    var mOrderBy = ""

    lateinit var mAdapter: MyCollectionsAdp
    lateinit var errorView: View
    lateinit var notDataView: View

    lateinit var loadView: View

    /**
     * Both adapters are created again each time the popup is built, so they always refer to the
     * lists of the latest popup.
     */
    lateinit var mLeftOptionsAdp: ChooseItemOptionsAdp
    lateinit var mRightOptionsAdp: ChooseItemOptionsAdp

    /**
     * Replaced by each alertPopuwindow call. The click and touch handlers dismiss whichever popup
     * is current when they run.
     */
    lateinit var dialogWindow: PopupWindow


    override fun getLayoutId(): Int {
        return R.layout.layout_more_class_item
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        val title = intent.getStringExtra("title")
        // The extra keys read here must match the ones written by newIntent.
        mCategoryId = intent.getStringExtra("categoryId")

        nvSetBarTitle(title)

        mSwipeRefreshLayout.autoRefresh()
        mSwipeRefreshLayout.setOnRefreshListener {
            mNextRequestPage = 1
            presenter.getData(true, 1, 10, mCategoryId, mOrderBy)
        }

        // mAdapter has to exist before setEmptyView and setOnLoadMoreListener are called on it
        // below.
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = MyCollectionsAdp(null)
        mRecyclerView.adapter = mAdapter

        // The parent is passed only for layout params. With attachToRoot false, the view is not
        // added to the hierarchy.
        errorView = layoutInflater.inflate(R.layout.list_loading_error, mRecyclerView.parent as ViewGroup, false)

        errorView.setOnClickListener {
            mSwipeRefreshLayout.autoRefresh()
            presenter.getData(true, 1, 10, mCategoryId, mOrderBy)
        }

        notDataView = layoutInflater.inflate(R.layout.layout_empty_view_new, mRecyclerView.parent as ViewGroup, false)
        val tvEmptyInfo = notDataView.findViewById<TextView>(R.id.tv_empty_info)
        tvEmptyInfo.text = "暂无数据"

        loadView = layoutInflater.inflate(R.layout.app_logo_view, mRecyclerView.parent as ViewGroup, false)
        // loadView is shown as the empty view while the list has no rows, which includes the first
        // load.
        mAdapter.setEmptyView(loadView)
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.getData(false, mNextRequestPage, 10, mCategoryId, mOrderBy)
        }, mRecyclerView)

        // Requests page 1 directly, in addition to the autoRefresh started above.
        presenter.getData(true, 1, 10, mCategoryId, mOrderBy)


    }


    override fun initToolBar() {

    }

    /**
     * The tapped tab turns green and the other two turn gray. The date and view-count tabs clear
     * the rows and notify the adapter before requesting page 1, so rows in the old order don't
     * stay on screen. The category tab does not reload; it opens the popup below mLySelect.
     */
    @OnClick(R.id.tv_choose_item, R.id.tv_date, R.id.tv_view_count)
    fun onClick(v: View) {
        val selectItemGreenColor = ColorUtil.getMyColor(this, R.color.color_3c8)
        val selectItemGrayColor = ColorUtil.getMyColor(this, R.color.color_97)
        when (v.id) {
            R.id.tv_choose_item -> {
                mOrderBy = ""
                mTvChooseItem.setTextColor(selectItemGreenColor)
                mTvDate.setTextColor(selectItemGrayColor)
                mTvViewCount.setTextColor(selectItemGrayColor)
                mImgChoose.setBackgroundResource(R.mipmap.ic_up)

                //显示分类选项
                alertPopuwindow(mLySelect)
            }
            R.id.tv_date -> {
                mOrderBy = "update"
                mImgChoose.setBackgroundResource(R.mipmap.ic_downs)
                mTvChooseItem.setTextColor(selectItemGrayColor)
                mTvDate.setTextColor(selectItemGreenColor)
                mTvViewCount.setTextColor(selectItemGrayColor)

                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                presenter.getData(true, 1, 10, mCategoryId, mOrderBy)
            }
            R.id.tv_view_count -> {
                mOrderBy = "readDesc"
                mImgChoose.setBackgroundResource(R.mipmap.ic_downs)
                mTvChooseItem.setTextColor(selectItemGrayColor)
                mTvDate.setTextColor(selectItemGrayColor)
                mTvViewCount.setTextColor(selectItemGreenColor)

                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                presenter.getData(true, 1, 10, mCategoryId, mOrderBy)
            }
        }
    }




    /**
     * 分类筛选选项
     */
    private fun alertPopuwindow(view: View) {
        val selectClassOptionView = View.inflate(this, R.layout.view_alert_select_category_options, null)
        val mLeftRecyclerView = selectClassOptionView.findViewById<RecyclerView>(R.id.left_recyclerview)
        val mRightRecyclerView = selectClassOptionView.findViewById<RecyclerView>(R.id.right_recyclerview)
        mLeftRecyclerView.layoutManager = LinearLayoutManager(this)
        mRightRecyclerView.layoutManager = LinearLayoutManager(this)
        mLeftOptionsAdp = ChooseItemOptionsAdp().apply { mLeftRecyclerView.adapter = this }
        // This is issued after mLeftOptionsAdp is set to the new adapter, so the new left list is
        // the one in place when the options arrive.
        presenter.getOptions(mCategoryId)

        mRightOptionsAdp = ChooseItemOptionsAdp().apply { mRightRecyclerView.adapter = this }
        mLeftOptionsAdp.setOnItemClickListener { _, _, position ->
            val bean = mLeftOptionsAdp.getItem(position) as CatalogOneBean
            // An option with children only fills the right list and shows its name in the tab, and
            // the popup stays open. An option without children counts as a final choice.
            if (bean.children != null && bean.children.size > 0) {
                mRightOptionsAdp.setNewData(bean.children)
                mTvChooseItem.text = bean.name
            } else {
                // The final-choice path hides the arrow and disables the category tab, so the
                // popup cannot be opened again. It also empties the list before reloading.
                mImgChoose.visibility = View.INVISIBLE
                mImgChoose.setBackgroundResource(R.mipmap.ic_downs)
                mCategoryId = bean.type.toString()
                nvSetBarTitle(bean.name)
                mTvChooseItem.text = "全部"
                mTvChooseItem.isEnabled = false
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                presenter.getData(true, 1, 10, mCategoryId, mOrderBy)
                dialogWindow.dismiss()
            }
        }

        // Right-list choices set the category and disable the tab like a final left choice.
        // However, this path neither clears the current rows nor hides the arrow before the
        // request.
        mRightOptionsAdp.setOnItemClickListener { _, _, position ->
            val bean = mRightOptionsAdp.getItem(position) as CatalogOneBean
            mCategoryId = bean.type.toString()
            nvSetBarTitle(bean.name)
            mTvChooseItem.text = "全部"
            mTvChooseItem.isEnabled = false
            presenter.getData(true, 1, 10, mCategoryId, mOrderBy)
            mImgChoose.setBackgroundResource(R.mipmap.ic_downs)
            dialogWindow.dismiss()
        }

        // 点击内容区域下方时关闭弹窗
        selectClassOptionView.setOnTouchListener { _, event ->
            val height = selectClassOptionView.findViewById<LinearLayout>(R.id.ly_content).bottom
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y > height) {
                    dialogWindow.dismiss()
                }
            }
            true
        }
        // A full-screen popup with a fully transparent background. Being focusable and
        // outside-touchable, it also takes key and outside touches.
        dialogWindow = PopupWindow()
        dialogWindow.contentView = selectClassOptionView
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialogWindow.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.isFocusable = true
        dialogWindow.isTouchable = true
        val dw = ColorDrawable(0x00)
        dialogWindow.setBackgroundDrawable(dw)
        dialogWindow.isOutsideTouchable = true
        dialogWindow.isClippingEnabled = false
        // Below Android N the popup drops down under the anchor. From N onward it is placed at the
        // anchor's on-screen x, with y set to the anchor's top plus the value dp2px returns for
        // 45f. For example, with the anchor at y=300 and dp2px returning 135, the popup's top is
        // at y=435.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            dialogWindow.showAsDropDown(view)
        } else {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val offset = DisplayUtils.dp2px(this, 45f)
            dialogWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + offset)
        }
    }


    companion object {

        /**
         * Writes the "categoryId" and "title" extras that initViews reads back.
         */
        fun newIntent(context: Context, categoryId: String, title: String): Intent {
            val intent = Intent(context, MoreClassItemAct::class.java)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("title", title)
            return intent
        }
    }

}
