/*
 * Shows a list of collected works with pull-to-refresh and paged loading, and opens a details
 * screen for a tapped entry. Each refresh sets mNextRequestPage back to 1 and asks the presenter
 * for page 1 with a page size of 10. The adapter's load-more listener asks for mNextRequestPage
 * instead. Rows are drawn by MyCollectionsAdp. The category of a MaterialBean picks which details
 * activity starts. Analytics page tracking is opened in onResume and closed in onPause.
 */
package com.briratec.humanchain.modle.mine.collection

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
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.entity.BlogBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.modle.fm.FMDetailsAct
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct
import com.briratec.humanchain.modle.myvideo.VideoDetailsAct
import com.briratec.humanchain.modle.picture.PictureDetailsAct
import com.briratec.humanchain.modle.template.TemplateDetailsAct
import com.briratec.humanchain.mvp.RequiresPresenter

@RequiresPresenter(MyCollectionsPresenter::class)
class MyCollectionsAct :RxBaseActivity<MyCollectionsPresenter>(){


    companion object {
        /**
         * The intent carries no extras, because the screen loads its list itself through the
         * presenter.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, MyCollectionsAct::class.java)
            return intent
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_my_collections
    }

    override fun initToolBar() {

    }


    @BindView(R.id.recycleview)
    lateinit var mRecyclerView: RecyclerView

    lateinit var mAdapter: MyCollectionsAdp
    lateinit var loadView: View
    lateinit var notDataView: View
    /**
     * Nothing in this class advances this value, so the load-more listener sends whatever it holds
     * at that moment.
     */
    var mNextRequestPage =1

    lateinit var errorView: View

    @BindView(R.id.top)
    lateinit var mToolBar: View

    @BindView(R.id.my_refershlayout)
    lateinit var mSmartRefreshLayout: SmartRefreshLayout



    override fun initViews(savedInstanceState: Bundle?) {
        // The bound top view is cast to Toolbar, so the layout's view with id top must be a
        // Toolbar or the cast throws ClassCastException.
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        nvSetBarTitle("我的收藏")
        // The list content comes from the refresh listener set below, which sends page 1 with page
        // size 10.
        mSmartRefreshLayout.autoRefresh()

        mSmartRefreshLayout.finishLoadMore()


        // Paging is driven by the adapter's load-more listener rather than the refresh layout's
        // footer, so the layout's own load-more is turned off.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener {
            mNextRequestPage = 1
            // true marks a refresh rather than an append, and 10 is the page size.
            presenter.getData(true, mNextRequestPage,10)
        }

        //recycleview
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter starts with no data; rows arrive through the presenter.
        mAdapter = MyCollectionsAdp(null)
        mRecyclerView.adapter = mAdapter
        addScrollLisenter(true,mRecyclerView);
        //Fail
        errorView =
                layoutInflater.inflate(R.layout.list_loading_error, mRecyclerView.parent as ViewGroup, false)
        // Tapping the error view shows the refresh spinner, whose listener asks for page 1.
        errorView!!.setOnClickListener {
            mSmartRefreshLayout.autoRefresh()
        }

        // The recycler's parent is passed only for layout params; false keeps the view detached
        // until the adapter shows it.
        notDataView =
                layoutInflater.inflate(R.layout.layout_empty_view_new, mRecyclerView.parent as ViewGroup, false)
        val tvEmptyInfo = notDataView?.findViewById<TextView>(R.id.tv_empty_info)
        tvEmptyInfo!!.text = "您还没有收藏的作品"

        loadView =
                layoutInflater.inflate(R.layout.app_logo_view, mRecyclerView.parent as ViewGroup, false)
        // While the list is empty the adapter shows loadView. errorView and notDataView are
        // prepared here but are not given to the adapter anywhere in this class.
        mAdapter?.emptyView = loadView

        val listener = object :BaseQuickAdapter.RequestLoadMoreListener {
            // false marks an append; the page sent is the current mNextRequestPage with size 10.
            override fun onLoadMoreRequested() {
                //加载更多
                presenter!!.getData(false, mNextRequestPage,10)
            }
        }

        // Passing the recycler lets the adapter watch scrolling and call the listener when the end
        // of the list is reached.
        mAdapter!!.setOnLoadMoreListener(listener, mRecyclerView)

        mAdapter.onItemClickListener = object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View?,
                    position: Int
            ) {
                // This expects the item at position to be a MaterialBean.
                val material = adapter!!.getItem(position) as MaterialBean
                // Routing by category works like this: 1 opens picture details with false, 2 and 3
                // both open template details, 4 opens FM, and 5 opens video. 9997 builds a
                // BlogBean for product details. Any other value does nothing.
                when(material.category){

                    1->{
                        this@MyCollectionsAct?.startActivity(PictureDetailsAct.newIntent(this@MyCollectionsAct,material,false))
                    }
                    2->{
                        this@MyCollectionsAct?.startActivity(TemplateDetailsAct.newIntent(this@MyCollectionsAct,material))
                    }
                    3->{
                        this@MyCollectionsAct?.startActivity(TemplateDetailsAct.newIntent(this@MyCollectionsAct,material))
                    }
                    4->{
                        this@MyCollectionsAct?.startActivity(FMDetailsAct.newIntent(this@MyCollectionsAct,material,false,""))
                    }
                    5->{
                        this@MyCollectionsAct?.startActivity(VideoDetailsAct.newIntent(this@MyCollectionsAct,material,""))
                    }

                    9997->{
                        // Only id, title and image are copied, and the id comes from audio_id.
                        val allDetailbean: BlogBean? = BlogBean()
                        allDetailbean?.id = material.audio_id
                        allDetailbean?.title = material.title
                        allDetailbean?.blog_image_src = material.cover_image_src
                        this@MyCollectionsAct?.startActivity(ProductDetailsAct.newIntent(this@MyCollectionsAct, allDetailbean))
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The page name must match the one in onPageEnd so that analytics can pair the start of
        // the visit with its end.
        MobclickAgent.onPageStart("MyCollectionsAct")
        //友盟统计

        MobclickAgent.onResume(this);
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("MyCollectionsAct")
        //友盟统计

        MobclickAgent.onPause(this);
    }
}
