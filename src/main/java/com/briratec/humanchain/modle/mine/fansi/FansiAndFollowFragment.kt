/*
 * Shows a paged list of either the user's fans or the accounts the user follows, chosen by the
 * "pos" argument, and lets the user follow or unfollow entries. finishCreateView wires everything
 * up. Pull-to-refresh requests page 1 through the presenter, and the adapter's load-more requests
 * mNextRequestPage. Follow taps either send a signed request or open a full-screen confirmation
 * popup. Both request paths sign a parameter map from setPwdMap with a timestamp, and mPosition
 * picks which presenter method runs.
 */
package com.briratec.humanchain.modle.mine.fansi

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseLazyFragment
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.FansiBean
import com.briratec.humanchain.modle.mine.logins.SignInAct
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.widget.EndLoadMoreView
import java.util.HashMap

/**
 * 粉丝和关注列表
 */
@RequiresPresenter(MyFansiAndFollowPresenter::class)
class FansiAndFollowFragment : RxBaseLazyFragment<MyFansiAndFollowPresenter>() {

    @BindView(R.id.list_recyclerview)
    lateinit var mRecycleView: RecyclerView
    @BindView(R.id.list_swiperefresh)
    lateinit var mSwipeRefersh: SmartRefreshLayout
    @BindView(R.id.bottom_view)
    lateinit var mBottomView: View
    @BindView(R.id.ly_view)
    lateinit var mNavBanner: View
    lateinit var mBtnSure: TextView
    lateinit var mBtnCancle: TextView
    lateinit var mAdapter: FansiAdp
    /**
     * Assigned in showPopuWindow before the popup is shown, so the dismiss calls in its listeners
     * run only after it holds a value.
     */
    lateinit var window: PopupWindow
    lateinit var mUserId: String
    //记录下一次请求的索引值
    var mNextRequestPage = 1
    /**
     * 0 means the fans list and any other value the following list; it steers every request and
     * the empty-view text.
     */
    var mPosition = 0
    lateinit var loadView: View
    lateinit var notDataView: View
    lateinit var errorView: View

    override fun getLayoutResId(): Int {
        return R.layout.fansi_guanzhu_recycleview
    }


    /**
     * Left empty: the first load is started by autoRefresh in finishCreateView instead.
     */
    override fun lazyLoad() {

    }
    override fun finishCreateView(state: Bundle?) {
        // Needs arguments holding "pos"; with no arguments the cast of null to Int throws.
        mPosition = arguments?.getInt("pos") as Int
        mUserId = UserConfig.getInstance().getUserInfo().userid
        mBottomView.visibility = View.GONE
        mRecycleView.layoutManager = LinearLayoutManager(activity)
        mRecycleView.overScrollMode = View.OVER_SCROLL_NEVER

        mAdapter = FansiAdp()
        mRecycleView.adapter = mAdapter
        // Starts the first load through the refresh listener, which asks for page 1 with ten
        // items.
        mSwipeRefersh.autoRefresh()

        mAdapter.setLoadMoreView(EndLoadMoreView())

        mSwipeRefersh.setOnRefreshListener {
            // A refresh always restarts paging at page 1 and passes true, while load-more calls
            // pass false.
            mNextRequestPage = 1
            if (mPosition == 0) {
                presenter.getData(true, 1, 10, mUserId)
            } else {
                presenter.getGuanzhuData(true, 1, 10, mUserId)
            }
        }
        notDataView = layoutInflater.inflate(R.layout.layout_follow_empty_view, mRecycleView.parent as ViewGroup, false)
        val tv= notDataView.findViewById<TextView>(R.id.tv_infos)
        // The empty-list message depends on the list shown: fans for 0, followed users otherwise.
        if(mPosition==0){
            tv.text = "您还没有粉丝哦~~"
        }else{
            tv.text = "您还没有关注任何人哦~"
        }
        loadView = layoutInflater.inflate(R.layout.app_logo_view, mRecycleView.parent as ViewGroup, false)
        errorView = layoutInflater.inflate(R.layout.list_loading_error, mRecycleView.parent as ViewGroup, false)
        // Tapping the error view triggers autoRefresh, whose listener requests page 1.
        errorView.setOnClickListener {
            mSwipeRefersh.autoRefresh()
        }

        // While the adapter has no items it shows the logo loading view.
        mAdapter.setEmptyView(loadView)
        mAdapter.setLoadMoreView(EndLoadMoreView())
        //上拉加载
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (mPosition == 0) {
                    // Requests whatever page mNextRequestPage holds; this fragment only sets it
                    // back to 1 on refresh.
                    presenter.getData(false, mNextRequestPage, 10, mUserId)
                } else {
                    presenter.getGuanzhuData(false, mNextRequestPage, 10, mUserId)
                }
            }
        }, mRecycleView)


        mAdapter.setOnHeadListener(object : FansiAdp.OnHeadListener() {
            override fun onHeadClick(bean: FansiBean.FollowersBean) {
                // Opens the profile only while attached to an activity; a null activity skips the
                // click.
                activity?.let { startActivity(PersonalHomePageAct.newIntent(it, bean)) }
            }

        })
        mAdapter.setOnFollowListener(object : FansiAdp.OnFollowListener() {
            override fun onFollowClick(position: Int, bean: FansiBean.FollowersBean) {
                //暂未登录
                if (!UserConfig.isLogin()) {
                    // Logged-out users are sent to sign-in and no request is made.
                    startActivity(SignInAct.newIntent(activity))
                } else {
                    //登陆后
                    when (bean.type) {
                        // Type 0 follows at once, types 1 and 2 ask for confirmation first, and
                        // any other type does nothing.
                        0 ->
                            //未关注
                            //点击关注

                            {
                                // Adds 300000 to getTimes() and integer-divides by 1000, so
                                // 1,700,000 gives "2000".
                                val timestamp = ((DateUtils.getTimes() + 5 * 60 * 1000) / 1000).toString()
                                val follow_id = bean.user.user_id.toString()
                                // The signature covers follow_type, the followed user's id and
                                // this timestamp, so it must be built from the same timestamp that
                                // is sent with it.
                                val secretKey = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(bean.type.toString(), follow_id, timestamp)))
                                // The same follow action goes to a different presenter method
                                // depending on which list is shown.
                                if (mPosition == 0) {
                                    presenter.addGuanzhuFansi(bean, position, timestamp, secretKey)
                                } else {
                                    presenter.addGuanzhu(bean, position, timestamp, secretKey)
                                }
                            }
                        //已关注
                        1,2 -> {
                            //弹出取消关注
                            showPopuWindow(mNavBanner, bean, position)
                        }


                    }
                }
            }

        })

    }


    /**
     * 显示popuWindow
     */
    private fun showPopuWindow(views: View, bean: FansiBean.FollowersBean, position: Int) {
        // Inflated without a parent, so the popup's own width and height below decide its size.
        val view = layoutInflater.inflate(R.layout.layout_cancle_follow, null)

        mBtnSure = view.findViewById(R.id.btn_sure)
        mBtnCancle = view.findViewById(R.id.btn_cancle)
        val layout = view.findViewById<RelativeLayout>(R.id.ly_view)



        //确定
        mBtnSure.setOnClickListener {
            //暂未登录
            if (!UserConfig.isLogin()) {
                startActivity(SignInAct.newIntent(activity))
            } else {
                //登陆后
                val timestamp = ((DateUtils.getTimes() + 5 * 60 * 1000) / 1000).toString()
                val follow_id = bean.user.user_id.toString()
                // Signed like the follow path, but follow_type here is the bean's current type, 1
                // or 2, so the signature differs for the same user.
                val secretKey = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(bean.type.toString(), follow_id, timestamp)))
                if (mPosition == 0) {
                    presenter.addGuanzhuFansi(bean, position, timestamp, secretKey)
                } else {
                    presenter.addGuanzhu(bean, position, timestamp, secretKey)
                }
                // Dismissed only after a logged-in request; a logged-out tap opens sign-in and
                // leaves the popup showing.
                window.dismiss()
            }
        }

        mBtnCancle.setOnClickListener{

            window.dismiss()
        }



        //点击其他消失
        layout.setOnClickListener {
            window.dismiss()
        }

        //实例化PopupWindow

        window = PopupWindow()
        window.contentView = view
        // Full-screen with a transparent background, so the root layout around the dialog serves
        // as the tap-to-close area.
        window.width = RelativeLayout.LayoutParams.MATCH_PARENT
        window.height = RelativeLayout.LayoutParams.MATCH_PARENT
        // Focusable so the popup takes key events such as back.
        window.isFocusable = true
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Centred on screen; views only supplies the window to attach to.
        window.showAtLocation(views, Gravity.CENTER, 0, 0)


    }

    /**
     * Builds the map that orderByNum orders and restuleMD5Str hashes into the signature. list_type
     * is always "following", even when the fans list is shown.
     */
    fun setPwdMap(type: String,userId:String,timestamp:String): Map<String, String> {
        val pwdMap = HashMap<String, String>()
        pwdMap.put("list_type", "following")
        pwdMap.put("follow_type", type)
        pwdMap.put("user_id", userId)
        pwdMap.put("apitoken", "YOUR_API_TOKEN")
        pwdMap.put("timestamp", timestamp)
        return pwdMap
    }

    companion object {
        /**
         * Creates the fragment without arguments, yet finishCreateView reads "pos" from them, so
         * callers must set arguments before the view is created.
         */
        fun newInstance(): FansiAndFollowFragment {
            return FansiAndFollowFragment()
        }
    }
}
