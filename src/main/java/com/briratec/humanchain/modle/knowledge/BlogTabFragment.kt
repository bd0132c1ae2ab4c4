/*
 * Shows one category's list, taken from the "type" argument, in a lazily loaded fragment with
 * pull-to-refresh and load-more paging of ten rows. finishCreateView wires the RecyclerView,
 * BlogMultiAdp, the placeholder views and all listeners; lazyLoad starts the first page. Refresh
 * resets the page counter to 1, load-more asks for mNextRequestPage, and both clear the
 * isHadThreePic flag first; the public accessors let that paging state be read and changed from
 * outside. Item taps open a detail screen, follow taps need a login and send a signed,
 * time-limited request, and exchange taps are passed to the presenter.
 */
package com.briratec.humanchain.modle.knowledge

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseLazyFragment
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.BlogBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.entity.SearchUserBean
import com.briratec.humanchain.entitys.HomeCategoryItemBean
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct
import com.briratec.humanchain.modle.mine.logins.SignInAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AutographUtils
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils

@RequiresPresenter(BlogTabPresenter::class)
class BlogTabFragment : RxBaseLazyFragment<BlogTabPresenter>() {

    @BindView(R.id.my_recycleview)
    lateinit var mRecycleView: RecyclerView

    @BindView(R.id.my_swiperefersh)
    lateinit var mRefershLayout: SmartRefreshLayout

    /**
     * Filled from the "type" argument in both finishCreateView and lazyLoad, and sent with every
     * page request.
     */
    lateinit var mCategoryId:String
    /**
     * These three placeholders are inflated in finishCreateView; only loadView is attached here,
     * as the adapter's first empty view.
     */
    lateinit var loadView:View
    lateinit var errorView:View
    lateinit var notDataView:View
    lateinit var mAdapter: BlogMultiAdp
    /**
     * Page asked for on the next load-more; it starts at 1 and goes back to 1 on every refresh,
     * and is only read inside this class.
     */
    private var mNextRequestPage = 1
    /**
     * Cleared to false before every refresh and every load-more request.
     */
    private var isHadThreePic = false

    override fun getLayoutResId(): Int {
        return R.layout.frag_knowledge
    }


    fun getMNextRequestPage() = mNextRequestPage
    fun setMNextRequestPage(page: Int) {
        mNextRequestPage = page
    }
    fun isHadThreePic() =isHadThreePic
    fun  setHadThreePic(isShow:Boolean){
        isHadThreePic=isShow
    }

    override fun finishCreateView(state: Bundle?) {

        mCategoryId = arguments!!.getString("type")
        arguments!!.getInt("position")
        mRecycleView.layoutManager = LinearLayoutManager(activity)
        mRefershLayout.autoLoadMoreAnimationOnly()
        mAdapter = BlogMultiAdp(null)

        //设置recycleview
        mRecycleView.adapter = mAdapter
        // Inflated against the RecyclerView's parent for layout params but not attached, so the
        // adapter can place the view itself.
        loadView = layoutInflater.inflate(R.layout.app_logo_view, mRecycleView.parent as ViewGroup, false)
        notDataView = layoutInflater.inflate(R.layout.layout_empty_view_new, mRecycleView.parent as ViewGroup, false)
        notDataView.findViewById<TextView>(R.id.tv_empty_info).text="暂无相关资源"
        errorView = layoutInflater.inflate(R.layout.list_loading_error, mRecycleView.parent as ViewGroup, false)
        //点击重试
        errorView.setOnClickListener {
            // Tapping the error view triggers the refresh listener below, restarting the list from
            // page 1.
            mRefershLayout.autoRefresh()
        }

        mAdapter.emptyView = loadView

        //刷新
        mRefershLayout.setOnRefreshListener {
            mNextRequestPage = 1
            isHadThreePic=false
            // The first argument is true for a refresh and false for a load-more; both ask for
            // pages of 10.
            presenter.getData(true, 1, 10,mCategoryId)
        }
        //加载
        val listener = BaseQuickAdapter.RequestLoadMoreListener {
            isHadThreePic=false
            presenter.getData(false, mNextRequestPage, 10,mCategoryId)
        }
        // Load-more is bound to this RecyclerView so scrolling near the end asks for
        // mNextRequestPage.
        mAdapter.setOnLoadMoreListener(listener, mRecycleView)

        //点击item(进入详情)
        mAdapter.setOnProClickListener(object : BlogMultiAdp.OnProClickListener() {
            override fun onProClickClick(item: MaterialBean) {
                // The tapped MaterialBean is copied into a BlogBean for the detail screen, with
                // audio_id used as the id and the author fields as the user fields.
                val bean=BlogBean()
                bean.blog_image_src=item.cover_image_src
                bean.id=item.audio_id
                bean.collection=item.collection
                bean.title=item.title
                bean.user_id=item.author_id
                bean.user_name=item.author_name
                bean.user_image_src=item.author_image_src
                startActivity(ProductDetailsAct.newIntent(activity,bean))
            }
        })
        mAdapter.setOnFollowListener(object : BlogMultiAdp.OnFollowListener() {
            override fun onFollowClick(position: Int, bean:  SearchUserBean, userList: MutableList<out SearchUserBean>, mUserAdapter: UserLikeAdp) {
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(activity))
                } else {
                    // Expiry timestamp in seconds, five minutes ahead of now: a current time of
                    // 1,000,000,000 ms gives (1,000,000,000 + 300,000) / 1000 = 1,000,300.
                    val time = (DateUtils.getTimes() + 5 * 60 * 1000) / 1000
                    val format = time.toString()
                    val id=bean.author_id.toString()
                    val map = AutographUtils.setAddFollowMap(id, format)
                    // The follow parameters are ordered with orderByNum and then passed to
                    // restuleMD5Str to produce the signature sent with the id and timestamp.
                    val orderMap = SinginUtils.orderByNum(map)
                    val signture = SinginUtils.restuleMD5Str(orderMap)
                    // Position, list and inner adapter are passed on so the presenter can change
                    // the matching row after the call.
                    presenter.addFollows(bean,id, format, signture, position,userList,mUserAdapter)
                }

            }

        })
        mAdapter.setOnChangeClickListener(object : BlogMultiAdp.OnChangeClickListener() {
            override fun onChangeClickListener(position: Int, item: HomeCategoryItemBean) {
                presenter.userExchange(position, item)
            }

        })
    }

    override fun lazyLoad() {
        // The argument is read again here; an empty category skips the first request, leaving
        // loadView as the list's placeholder.
        mCategoryId = this.arguments!!.getString("type")
        //获取知识列表
        if(!TextUtils.isEmpty(mCategoryId)){
            presenter.getData(true, 1, 10,mCategoryId)

        }
    }
    companion object {
        /**
         * No arguments are set here, yet finishCreateView reads them with !!, so the caller must
         * supply "type" before the view is created.
         */
        fun newInstance(): BlogTabFragment {
            return BlogTabFragment()
        }
    }

}
