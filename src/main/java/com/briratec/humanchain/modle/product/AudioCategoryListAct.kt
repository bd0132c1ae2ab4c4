/*
 * Shows a paged list of materials for one CategoryBean received in the launch intent. The list
 * supports pull-to-refresh and load-more, and a tap opens a detail screen chosen by the item's
 * category. Every request goes through the presenter's getData with a boolean flag, a page number,
 * a page size of 10 and the category id as a string. newIntent stores the category under
 * "category", and initViews reads it back from that key, so the screen has to be started with that
 * extra.
 */
package com.briratec.humanchain.modle.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.entity.BlogBean
import com.briratec.humanchain.entity.CategoryBean
import com.briratec.humanchain.modle.fm.FMDetailsAct
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct
import com.briratec.humanchain.modle.myvideo.VideoDetailsAct
import com.briratec.humanchain.modle.picture.PictureDetailsAct
import com.briratec.humanchain.modle.template.TemplateDetailsAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.widget.EndLoadMoreView

@RequiresPresenter(AudioCategoryListPresenter::class)
class AudioCategoryListAct : RxBaseActivity<AudioCategoryListPresenter>() {

    /**
     * Page used by the next load-more request. Refresh and the error view reset it to 1, and
     * nothing in this class advances it.
     */
    var mNextRequestPage = 1
    lateinit var mCategoryId: String
    lateinit var mCategory: CategoryBean
    @BindView(R.id.top)
    lateinit var mView: View
    @BindView(R.id.recycleview)
    lateinit var mRecycleView: RecyclerView
    @BindView(R.id.swiperefersh)
    lateinit var mSwipeRefersh: SmartRefreshLayout
    lateinit var mAdapter: AudioAdapter
    lateinit var notDataView: View
    lateinit var errorView: View
    lateinit var loadView: View

    override fun getLayoutId(): Int {
        return R.layout.layout_category_new_list
    }

    override fun initToolBar() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // mView, bound from R.id.top, is cast to Toolbar, so that view must be a Toolbar. The bar
        // is set up here, while initToolBar stays empty.
        initImmersionBar2(mView as Toolbar, android.R.color.white, true)
        // The non-null cast throws if the intent carries no CategoryBean under "category".
        mCategory = intent.getSerializableExtra("category") as CategoryBean
        nvSetBarTitle(mCategory.name)
        // category_id turned into text, so 12 becomes "12"; the same value is passed to every
        // getData call.
        mCategoryId = mCategory.category_id.toString() + ""
        mAdapter = AudioAdapter()
        mRecycleView.adapter = mAdapter
        mRecycleView.layoutManager = LinearLayoutManager(this)
        mSwipeRefersh.autoRefresh()
        // A pull-to-refresh always asks for page 1 with the first argument true, while load-more
        // passes false.
        mSwipeRefersh.setOnRefreshListener {
            mNextRequestPage = 1
            presenter.getData(
                true,
                1,
                10,
                mCategoryId
            )
        }
        // Inflated against the RecyclerView's parent with attachToRoot false, so it takes that
        // parent's layout params without being added to it.
        notDataView =
            layoutInflater.inflate(R.layout.layout_empty_view_new, mRecycleView.parent as ViewGroup, false)
        notDataView.findViewById<TextView>(R.id.tv_empty_info).setText("暂无内容")
        errorView =
            layoutInflater.inflate(R.layout.list_loading_error, mRecycleView.parent as ViewGroup, false)
        // Tapping the error view repeats the refresh request for page 1.
        errorView.setOnClickListener { v ->
            mNextRequestPage = 1
            presenter.getData(
                true,
                1,
                10,
                mCategoryId
            )
        }
        loadView =
            layoutInflater.inflate(R.layout.app_logo_view, mRecycleView.parent as ViewGroup, false)
        // While the list holds no items, the adapter shows loadView in place of rows.
        mAdapter.emptyView = loadView

        mAdapter.setLoadMoreView(EndLoadMoreView())
        // Fires when the RecyclerView scrolls to the end. It requests the page held in
        // mNextRequestPage with size 10 and first argument false.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.getData(
                false,
                mNextRequestPage,
                10,
                mCategoryId
            )
        }, mRecycleView)

        // Dispatches on item.category. 1 opens PictureDetailsAct, 4 opens FMDetailsAct, 9997 opens
        // ProductDetailsAct, 2 or 3 opens TemplateDetailsAct, and 5 opens VideoDetailsAct. Any
        // other value does nothing.
        mAdapter.setOnItemClickListener { _, view, position ->
            val item = mAdapter.getItem(position)!!
            if (item.category == 1) {
                startActivity(
                    PictureDetailsAct.newIntent(this@AudioCategoryListAct, item, false)
                )
            } else if (item.category == 4) {
                startActivity(
                    FMDetailsAct.newIntent(
                        this@AudioCategoryListAct,
                        item,
                        false,
                        ""
                    )
                )
            } else if (item.category == 9997) {
                // ProductDetailsAct takes a BlogBean, so the material's fields are copied across,
                // with audio_id used as the blog id.
                val blogBean = BlogBean()
                blogBean.id = item.audio_id
                blogBean.blog_image_src = item.cover_image_src
                blogBean.user_image_src = item.author_image_src
                blogBean.user_id = item.user_id
                blogBean.user_name = item.author_name
                blogBean.title = item.title
                startActivity(
                    ProductDetailsAct.newIntent(this@AudioCategoryListAct, blogBean)
                )
            } else if (item.category == 2 || item.category == 3) {
                startActivity(TemplateDetailsAct.newIntent(this@AudioCategoryListAct, item))
            } else if (item.category == 5) {
                startActivity(VideoDetailsAct.newIntent(this@AudioCategoryListAct, item, ""))
            }
        }
    }

    companion object {
        /**
         * Puts the category under the same "category" key that initViews reads back.
         */
        fun newIntent(context: Context, category: CategoryBean): Intent {
            val intent = Intent(context, AudioCategoryListAct::class.java)
            intent.putExtra("category", category)
            return intent
        }
    }
}
