/*
 * Shows a points-exchange screen: a two-column grid of goods whose header holds the user's avatar,
 * name and remaining points, plus a three-column strip of hot gifts. initViews wires both
 * adapters, the header, and the pull-to-refresh and load-more callbacks. It then asks the
 * presenter for hot gifts and the first page of goods. A refresh resets the page counter and
 * repeats both requests, while onResume reloads the point total from UserConfig. Tapping a goods
 * item or a hot-gift item opens IntegralGoodsDetailsAct with that item's id and the current
 * allScore.
 */
package com.briratec.humanchain.modle.integral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.bean.HotGiftDataBean
import com.briratec.humanchain.bean.IntegralDataBean
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.modle.mine.logins.SignInAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.ColorUtil
import com.briratec.humanchain.utils.GlideCircleTransforms
import com.briratec.humanchain.widget.EndLoadMoreView

@RequiresPresenter(IntegralExchangePresenter::class)
class IntegralExchangeAct:RxBaseActivity<IntegralExchangePresenter>(),
        SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.tabbar)
    lateinit var mToolBar: View

    @BindView(R.id.my_swiperefershlayout)
    lateinit var mSwiperefershLayout: SwipeRefreshLayout

    @BindView(R.id.my_recyclerview)
    lateinit var mRecyclerview: RecyclerView

    /**
     * Page number passed to getListData on load-more; onRefresh puts it back to 1, and nothing in
     * this class raises it.
     */
    var mNextRequestPage = 1
    lateinit var mAdapter: IntegralGoodsAdapter
    lateinit var mTopAdapter: HotGiftAdapter
    lateinit var loadView: View
    lateinit var errorView: View
    lateinit var notDataView: View
    /**
     * Point total shown in the header and passed to the details screen; it starts from the launch
     * extra and is replaced on each resume while the user is logged in.
     */
    var allScore = 0

    //head view
    lateinit var mLyHotView:LinearLayout
    /**
     * Assigned only in addHeaderView, so onResume relies on the header having been built before it
     * runs.
     */
    lateinit var mTvAllIntegral:TextView

    override fun getLayoutId(): Int {
        return R.layout.layout_integral_exchange
    }

    override fun initToolBar() {}

    override fun initViews(savedInstanceState: Bundle?) {
        // The bound view is cast to Toolbar, so the tabbar view in the layout must be a Toolbar or
        // this throws ClassCastException.
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        nvSetBarTitle("学分兑换")
        nvShowRightBar().visibility = View.VISIBLE
        nvShowRightBar().setTextColor(ColorUtil.getMyColor(this,R.color.color_242))
        nvShowRightBar().text = "兑换记录"
        // Falls back to 0 when the activity is started without the extra that newIntent adds.
        allScore = intent.getIntExtra("allScore",0)
        mTopAdapter = HotGiftAdapter()

        // The spinner starts on because the first list request is sent at the end of this method.
        mSwiperefershLayout.isRefreshing = true
        mSwiperefershLayout.setOnRefreshListener(this)
        mAdapter = IntegralGoodsAdapter()
        mRecyclerview.layoutManager = GridLayoutManager(this,2)
        mRecyclerview.adapter = mAdapter

        // The header reads allScore when it is built, so allScore must be set before this call.
        mAdapter.addHeaderView(addHeaderView(allScore))
        // 异常情况处理
        errorView = layoutInflater.inflate(
                R.layout.list_loading_error,
                mRecyclerview.parent as ViewGroup,
                false
        )
        // A retry always restarts from page 1 with a page size of 10.
        errorView.setOnClickListener {
            mSwiperefershLayout.isRefreshing = true
            presenter.getListData(true,1, 10)
        }

        notDataView = layoutInflater.inflate(
                R.layout.layout_empty_view_new,
                mRecyclerview.parent as ViewGroup,
                false
        )
        var view = notDataView.findViewById<TextView>(R.id.tv_empty_info)
        view.text = "暂无商品"


        //初始化
        loadView = layoutInflater.inflate(
                R.layout.app_logo_view,
                mRecyclerview.parent as ViewGroup,
                false
        )
        // The logo view fills the list until data arrives; errorView and notDataView are only kept
        // in fields here.
        mAdapter.setEmptyView(loadView)

        // Items are cast to IntegralDataBean, so the adapter's data must hold only that type.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var data = adapter.data[position] as IntegralDataBean
            startActivity(IntegralGoodsDetailsAct.newIntent(this,data.id.toString(),allScore))
        }
        //上拉加载
        mAdapter.setLoadMoreView(EndLoadMoreView())
        mAdapter.setOnLoadMoreListener(
                BaseQuickAdapter.RequestLoadMoreListener {
                    presenter.getListData(false,mNextRequestPage, 10)
                },mRecyclerview
        )

        // Hot gifts pass goods_id rather than id to the details screen.
        mTopAdapter.setOnItemClickListener { adapter, view, position ->
            var  data = adapter.data[position] as HotGiftDataBean
            startActivity(IntegralGoodsDetailsAct.newIntent(this,data.goods_id.toString(),allScore))
        }
        //兑换记录
        nvShowRightBar().setOnClickListener {
            startActivity(ExchangeRecordsListAct.newIntent(this))
        }

        presenter.getHotGift()
        presenter.getListData(true,1, 10)
    }

    /**
     * Inflates the header, binds the hot-gift grid to mTopAdapter, and picks the logged-in or
     * logged-out panel once. For example, newIntent(context, 120) shows "120" as the points text
     * until onResume overwrites it.
     */
    fun addHeaderView(integral:Int):View{
        val headView = layoutInflater.inflate(
                R.layout.integral_exchange_headerview,
                mRecyclerview.parent as ViewGroup,
                false
        )
        //未登陆
        var mLoginAndLogoutView = headView.findViewById<LinearLayout>(R.id.ly_no_login_view)
        var mBtntoLogin = headView.findViewById<TextView>(R.id.btn_to_login)
        //已登陆
        var mLoginView = headView.findViewById<RelativeLayout>(R.id.ly_login_view)
        mLyHotView = headView.findViewById<LinearLayout>(R.id.ly_hot_view)
        var mImgHead = headView.findViewById<ImageView>(R.id.img_head)
        var mTvName = headView.findViewById<TextView>(R.id.tv_user_name)
        mTvAllIntegral = headView.findViewById<TextView>(R.id.tv_all_integral)
        var mHotRecyclerView = headView.findViewById<RecyclerView>(R.id.hot_recyclerview)
        var mBtnGetIntegral = headView.findViewById<ImageView>(R.id.btn_get_integral)

        // OVER_SCROLL_NEVER stops the nested grid from drawing its own overscroll effect inside
        // the outer list.
        mHotRecyclerView.layoutManager = GridLayoutManager(this,3)
        mHotRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mHotRecyclerView.adapter = mTopAdapter

        if (UserConfig.isLogin()){
            mLoginAndLogoutView.visibility = View.GONE
            mLoginView.visibility = View.VISIBLE
            var user_Info = UserConfig.getInstance().userInfo
            Glide.with(this).load(user_Info.userimage)
                    .transform(GlideCircleTransforms(this)) //图片圆形处理
                    .placeholder(R.mipmap.ic_no_login_head)
                    .into(mImgHead)
            mTvName.text = user_Info.username
            mTvAllIntegral.text = integral.toString()
        }else{
            mLoginAndLogoutView.visibility = View.VISIBLE
            mLoginView.visibility = View.GONE
        }

        // This button closes the screen instead of opening another one.
        mBtnGetIntegral.setOnClickListener {
            finish()
        }
        mBtntoLogin.setOnClickListener {
            startActivity(SignInAct.newIntent(this))
        }
        return headView
    }

    /**
     * Resets paging and reloads both the hot gifts and the first 10 goods.
     */
    override fun onRefresh() {
        mSwiperefershLayout.isRefreshing = true
        mNextRequestPage = 1
        presenter.getHotGift()
        presenter.getListData(true,1, 10)
    }
    /**
     * Only the point text is updated; the logged-in and logged-out panels keep the state chosen
     * when the header was built.
     */
    override fun onResume() {
        super.onResume()
        if (UserConfig.isLogin()){
            allScore = UserConfig.getInstance().userInfo.score_info.score_surplus
            mTvAllIntegral.text = allScore.toString()
        }
    }
    companion object{
        /**
         * Builds the launch intent with the point total under the same "allScore" key that
         * initViews reads.
         */
        fun newIntent(context: Context,allScore:Int): Intent {
            return Intent(context, IntegralExchangeAct::class.java).apply {
                putExtra("allScore",allScore)
            }
        }
    }
}
