/*
 * Shows a pull-to-refresh, paged list of short videos for one category and plays a chosen item
 * inline in its row. The presenter loads pages of ten, fetches playback tokens and sends collect,
 * follow and share requests. The adapter binds rows and raises click callbacks, which this
 * fragment turns into play, purchase, sign-in or profile navigation. The field mPrevPlayerView,
 * with currentVideoPosition, tracks the player view last started. Local broadcasts, scrolling, tab
 * visibility, configuration changes and lifecycle events pause, resume, stop or resize that one
 * view. Player events arrive through small nested listener classes that hold the fragment weakly
 * and forward to its methods.
 */
package com.briratec.humanchain.modle.shortvideo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cover.avmp_skinlibrary.constants.PlayParameter
import com.cover.avmp_skinlibrary.view.tipsview.ErrorInfo
import com.cover.avmp_skinlibrary.widget.AliyunScreenMode
import com.cover.avmp_skinlibrary.widget.AliyunShortVodPlayerView
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseLazyFragment
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.FansiBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.entity.ShareBean
import com.briratec.humanchain.modle.mine.logins.SignInAct
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct
import com.briratec.humanchain.modle.product.OrderSureAct
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.utils.AutographUtils
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.DisplayUtils
import com.briratec.humanchain.utils.DoubleClickUtils
import com.briratec.humanchain.utils.Logger
import com.briratec.humanchain.utils.ScreenUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil
import com.briratec.humanchain.widget.CustomGridLayoutManager
import com.briratec.humanchain.widget.EndLoadMoreView

import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.HashMap

/**
 * The annotation ties the fragment to ShortVideoTabPresenter, and getPresenter() below returns
 * that presenter for list loading, tokens, collecting, following and sharing.
 */
@RequiresPresenter(ShortVideoTabPresenter::class)
class ShortVideoTabFragment : RxBaseLazyFragment<ShortVideoTabPresenter>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Row adapter, created in finishCreateView. Any receiver or callback that reads it before that
     * point throws, because the property is lateinit.
     */
    lateinit var mAdapter: ShortVideoAdp
    /**
     * The one player view this fragment treats as current. It is set when a free or bought item is
     * played or when onNext advances. It is cleared by pull-to-refresh, or when a different player
     * reports prepared. Pause, resume, stop, destroy and resize act only on this view.
     */
    var mPrevPlayerView: AliyunShortVodPlayerView? = null
    @BindView(R.id.video_recyclerview)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.video_refreshlayout)
    lateinit var mSmartRefreshLayout: SwipeRefreshLayout
    /**
     * Page number sent with load-more requests. It is reset to 1 on refresh and after a payment
     * broadcast; first-page reloads pass 1 directly rather than reading it.
     */
    var mNextRequestPage: Int = 1
    lateinit var shareBean: ShareBean
    private val currentError = ErrorInfo.Normal
    /**
     * Adapter index of the current video, -1 until something is played. The resume receiver,
     * onNext and the landscape layout read it.
     */
    private var currentVideoPosition = -1
    /**
     * Category sent with every list request, read from the "type" argument.
     */
    var mCategoryId = ""
    lateinit var notDataView: View
    lateinit var loadView: View
    lateinit var errorView: View
    /**
     * Kept as a field so updatePlayerViewMode can switch list scrolling on and off.
     */
    lateinit var layoutManager: CustomGridLayoutManager
    /**
     * Pauses the current player when a "pausePlayAction" local broadcast arrives. Nothing happens
     * if no video has been started.
     */
    var pausePlayActionRecevier: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (mPrevPlayerView != null) {
                mPrevPlayerView?.pause()
            }
        }
    }
    /**
     * On "resumePlayAction" it does not call start. Instead it asks the presenter for a token
     * again, using the audio_id and title of the row at currentVideoPosition with the tracked
     * player view.
     */
    var resumePlayActionRecevier: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (mPrevPlayerView != null) {
                getPresenter().getOssToken(mPrevPlayerView!!, mAdapter.data[currentVideoPosition].audio_id.toString(), mAdapter.data[currentVideoPosition].title!!)
            }
        }
    }
    /**
     * On "payResultOK" it resets paging, stops the current player and reloads page one. Unlike
     * onRefresh, it keeps mPrevPlayerView set.
     */
    var payOkBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mNextRequestPage = 1
            if (null != mPrevPlayerView) {
                mPrevPlayerView?.onStop()
            }
            getPresenter().getData(true, 1, 10, mCategoryId)
        }
    }

    companion object {
        /**
         * Creates an empty instance. Callers must still supply a "type" argument, because
         * finishCreateView and lazyLoad read it with a non-null assertion.
         */
        fun newInstance(): ShortVideoTabFragment {

            return ShortVideoTabFragment()
        }
    }

    override fun getLayoutResId(): Int {

        return R.layout.frag_short_video_tab
    }

    /**
     * Wires the list: reads the category, registers the three local receivers (unregistered in
     * onDestroy), and sets the layout manager, adapter and placeholder views. It then installs the
     * adapter callbacks. It starts the refresh spinner but requests no data; lazyLoad does that.
     */
    override fun finishCreateView(state: Bundle?) {
        mCategoryId = arguments!!.getString("type")
        //注册暂停播放、恢复播放和支付成功广播
        AppUtils.registerLocalBroadcast(activity, pausePlayActionRecevier, IntentFilter("pausePlayAction"))
        AppUtils.registerLocalBroadcast(activity, resumePlayActionRecevier, IntentFilter("resumePlayAction"))
        AppUtils.registerLocalBroadcast(activity, payOkBroadcastReceiver, IntentFilter("payResultOK"))
        // Scrolling starts enabled; updatePlayerViewMode turns it off in landscape and back on in
        // portrait.
        layoutManager = CustomGridLayoutManager(activity)
        layoutManager.setScrollEnabled(true)
        mRecyclerView.layoutManager = layoutManager
        mSmartRefreshLayout.setOnRefreshListener(this)
        mSmartRefreshLayout.isRefreshing = true
        mAdapter = ShortVideoAdp()
        mRecyclerView.adapter = mAdapter
        // Placeholder views are inflated against the RecyclerView's parent without attaching. Only
        // loadView is set as the adapter's empty view here.
        notDataView = layoutInflater.inflate(R.layout.layout_follow_empty_view, mRecyclerView.parent as ViewGroup, false)
        val content = notDataView.findViewById<TextView>(R.id.tv_infos)
        content.text = "暂无数据～"
        loadView = layoutInflater.inflate(R.layout.app_logo_view, mRecyclerView.parent as ViewGroup, false)
        errorView = layoutInflater.inflate(R.layout.list_loading_error, mRecyclerView.parent as ViewGroup, false)
        // Tapping the error view shows the spinner and requests page one again.
        errorView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mSmartRefreshLayout.isRefreshing = true
                getPresenter().getData(true, 1, 10, mCategoryId)
            }
        })
        mAdapter.emptyView = loadView
        mAdapter.setLoadMoreView(EndLoadMoreView())
        // Load-more asks for page mNextRequestPage with the refresh flag false, ten items per
        // page.
        val requestLoadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                getPresenter().getData(false, mNextRequestPage, 10, mCategoryId)
            }
        }
        mAdapter.setOnLoadMoreListener(requestLoadMoreListener, mRecyclerView!!)
        // When any row leaves the window, the current player is paused if it is Started or
        // Prepared. When any row attaches, it is started under the same two states. Both checks
        // use only the tracked player's state, not the row passed in.
        mRecyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                mPrevPlayerView?.let {
                    if (IAliyunVodPlayer.PlayerState.Started == it.playerState
                            || IAliyunVodPlayer.PlayerState.Prepared == it.playerState) {
                        it.pause()
                    }
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
                mPrevPlayerView?.let {
                    if (IAliyunVodPlayer.PlayerState.Started == it.playerState
                            || IAliyunVodPlayer.PlayerState.Prepared == it.playerState) {
                        it.start()
                    }
                }
            }
        })
        // Buy button: a logged-in user goes to order confirmation for this item with the fixed
        // arguments shown; anyone else goes to sign-in.
        mAdapter.setOnToBuyListener(object : ShortVideoAdp.OnToBuyListener() {
            override fun onToBuyClick(position: Int, bean: MaterialBean) {
                if (UserConfig.isLogin()) {
                    startActivity(activity?.let { OrderSureAct.newIntent(it, "", bean, 0, 3, 1, false) })
                } else {
                    startActivity(SignInAct.newIntent(activity))
                }
            }
        })
        mAdapter.setOnPlayStatusListener(object : ShortVideoAdp.OnPlayStatusListener() {
            override fun onPlayStatusClick(mPlayerView: RelativeLayout, mAliyunVodPlayerView: AliyunShortVodPlayerView, position: Int, item: MaterialBean) {
                // Fast repeated taps are ignored. An item plays only when it is free, already
                // bought, or priced at one of the three zero strings. For example money "0.00"
                // plays, while "0.01" with isFree and isPurchased not 1 leads to ordering or
                // sign-in.
                if (!DoubleClickUtils.isFastClick()) {
                    if (1 == item.isFree || 1 == item.isPurchased || "0.00" == item.money || "0.0" == item.money || "0" == item.money) {
                        // A different previous player is destroyed before the new one becomes
                        // current; tapping the same player again keeps it alive.
                        if (null != mPrevPlayerView) {
                            if (mPrevPlayerView != mAliyunVodPlayerView) {
                                mPrevPlayerView?.onDestoryPlayer()
                            }
                        }
                        currentVideoPosition = position
                        mPrevPlayerView = mAliyunVodPlayerView
                        // Only rows whose audio_id matches the tapped item get showVideo true;
                        // every other row is set to false before the presenter call.
                        for (i in mAdapter.data.indices) {
                            mAdapter.data[i].showVideo = mAdapter.data[i].audio_id == item.audio_id
                        }
                        // Playback waits on the presenter's token request for this audio_id and
                        // title with the tapped player view.
                        getPresenter().getOssToken(mAliyunVodPlayerView, item.audio_id.toString(), item.title)
                    } else {
                        if (UserConfig.isLogin()) {
                            startActivity(activity?.let { OrderSureAct.newIntent(it, "", item, 0, 3, 1, false) })
                        } else {
                            startActivity(SignInAct.newIntent(activity))
                        }
                    }
                }
            }
        })
        mAdapter.setOnHeadListener(object : ShortVideoAdp.OnHeadListener() {
            override fun onHeadClick(bean: MaterialBean) {
                // Builds a follower record holding just the author's id, name and avatar, the
                // shape PersonalHomePageAct.newIntent takes.
                val person = FansiBean.FollowersBean()
                val user = FansiBean.FollowersBean.UserBean()
                user.user_id = bean.author_id
                user.user_name = bean.author_name
                user.user_image_src = bean.author_image_src
                person.user = user
                startActivity(activity?.let { PersonalHomePageAct.newIntent(it, person) })
            }
        })
        mAdapter.setOnCollectionListener(object : ShortVideoAdp.OnCollectionListener() {
            override fun onCollectionlick(view: ImageView, position: Int, bean: MaterialBean) {
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(activity))
                } else {
                    if (!DoubleClickUtils.isFastClick()) {
                        // Toggles before the request returns: isCollect 1 switches to 2 with the
                        // normal icon and an uncollect call, and any other value switches to 1
                        // with the selected icon and a collect call. The presenter receives the
                        // bean and row position along with the action name.
                        if (bean.isCollect == 1) {
                            bean.isCollect = 2
                            // The timestamp is (getTimes() + 300000) / 1000 as text; for
                            // getTimes() = 1,000,000 it is "1300". The same string goes into the
                            // signed map and the request.
                            val timestamp = (((DateUtils.getTimes() + (5 * 60 * 1000)) / 1000).toString())
                            val audioId = bean.audio_id.toString()
                            // The signature is setPwdMap's output, passed through
                            // SinginUtils.orderByNum and then restuleMD5Str, with the
                            // "removecollection" action.
                            val sigin = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(audioId, "removecollection", timestamp)))
                            view.setImageResource(R.mipmap.ic_video_collect_normal)
                            getPresenter().unCollect(bean, position, "removecollection", timestamp, sigin)
                        } else {
                            bean.isCollect = 1
                            val timestamp = (((DateUtils.getTimes() + (5 * 60 * 1000)) / 1000).toString())
                            val audioId = bean.audio_id.toString()
                            val sigin = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(audioId, "addcollection", timestamp)))
                            view.setImageResource(R.mipmap.ic_video_collect_selected)
                            getPresenter().addCollect(bean, position, "addcollection", timestamp, sigin)
                        }
                    }
                }
            }

        })
        mAdapter.setOnFollowListener(object : ShortVideoAdp.OnFollowListener() {
            override fun onFollowClick(txtView: TextView, position: Int, bean: MaterialBean) {
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(activity))
                } else {
                    // Follow requests are signed in the same way, but the map comes from
                    // AutographUtils.setAddFollowMap with the author id and timestamp. The text
                    // view is passed along to the presenter.
                    val timestamp = (((DateUtils.getTimes() + (5 * 60 * 1000)) / 1000).toString())
                    val authorId = bean.author_id.toString()
                    val sigin = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(AutographUtils.setAddFollowMap(authorId, timestamp)))
                    getPresenter().addFollows(txtView,bean,timestamp,sigin)
                }
            }
        })
        mAdapter.setOnShareListener(object : ShortVideoAdp.OnShareListener() {
            override fun onShareClick(view: ImageView, position: Int, bean: MaterialBean) {
                // Double taps are ignored; setShareData builds and sends the share data.
                if (!DoubleClickUtils.isFastClick()) {
                    setShareData(bean)
                }
            }
        })
    }

    /**
     * First data request, made when the lazy base fragment calls it. It rereads the category and
     * asks for page one, ten items.
     */
    override fun lazyLoad() {
        mCategoryId = arguments!!.getString("type")
        getPresenter().getData(true, 1, 10, mCategoryId)
    }

    /**
     * Pull-to-refresh resets paging and stops the current player. It then forgets that player, so
     * no view from the old list stays tracked, and requests page one.
     */
    override fun onRefresh() {
        mNextRequestPage = 1
        if (null != mPrevPlayerView) {
            mPrevPlayerView?.onStop()
            mPrevPlayerView = null
        }
        getPresenter().getData(true, 1, 10, mCategoryId)
    }

    /**
     * @param mBean 添加分享的数据
     */
    fun setShareData(mBean: MaterialBean) {
        // Each share builds a new ShareBean from the item's title and cover. The subtitle is the
        // item's desc, or the fixed text when desc is empty. The link is tagged with the user's
        // id.
        shareBean = ShareBean()
        shareBean.title = mBean.title
        if (TextUtils.isEmpty(mBean.desc)) {
            shareBean.subTitle = "每天15分钟，吸收一篇优质文章，认识一位知名人物，了解一个新奇知识，发现一段精彩视频"
        } else {
            shareBean.subTitle = mBean.desc
        }
        shareBean.imagesAddress = mBean.cover_image_src
        // For share_url "u" and user id 7, the link becomes "u?share_id=7&shop_id=", with shop_id
        // left empty.
        shareBean.linkUrl = mBean.share_url + "?share_id=" + UserConfig.getUserId() + "&shop_id="
        // The whole link is URL-encoded as UTF-8 and passed to getShareShortUrl together with the
        // bean. shareBean.linkUrl keeps the unencoded form.
        val stringOsb = URLEncoder.encode(shareBean.linkUrl, "utf-8")
        getPresenter().getShareShortUrl(shareBean, stringOsb, mBean)
    }

    /**
     * Prepares a player view for the given video id and credentials. It keeps the screen on,
     * enables the playing cache in a folder under external storage, and attaches a fresh set of
     * listeners. It then has the adapter apply the source and rebinds all rows.
     */
    fun setPlaySource(mAliyunVodPlayerView: AliyunShortVodPlayerView, vid: String, authInfo: String, token: String, aks: String, akid: String, region: String, title: String) {
        mAliyunVodPlayerView.keepScreenOn = true
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        mAliyunVodPlayerView.setPlayingCache(true, externalStorageDirectory.absolutePath + "/rrl_audio_save", 60 * 60, 300)
        // Each listener wraps this fragment in a WeakReference. A pending player callback
        // therefore does not keep the fragment from being collected, and it does nothing once the
        // fragment has been collected.
        mAliyunVodPlayerView.setOnPreparedListener(MyPrepareListener(mAliyunVodPlayerView, this))
        mAliyunVodPlayerView.setNetConnectedListener(MyNetConnectedListener(this))
        mAliyunVodPlayerView.setOnCompletionListener(MyCompletionListener(mAliyunVodPlayerView, this))
        mAliyunVodPlayerView.setOnFirstFrameStartListener(MyFrameInfoListener(this))
        mAliyunVodPlayerView.setOnStoppedListener(MyStoppedListener(this))
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(MyPlayViewClickListener())
        mAliyunVodPlayerView.setOnUrlTimeExpiredListener(MyOnUrlTimeExpiredListener(this))
        mAliyunVodPlayerView.setOnTimeExpiredErrorListener(MyOnTimeExpiredErrorListener(this))
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(MyPlayStateBtnClickListener(this))
        mAliyunVodPlayerView.setOnSeekCompleteListener(MySeekCompleteListener(this))
        mAliyunVodPlayerView.setOnSeekStartListener(MySeekStartListener(this))
        mAliyunVodPlayerView.setOrientationChangeListener(MyOrientationChangeListener(this))
        mAliyunVodPlayerView.setOnErrorListener(MyOnErrorListener(this))
        mAliyunVodPlayerView.enableNativeLog()
        mAdapter.setPlaySource(mAliyunVodPlayerView, vid, authInfo, token, aks, akid, region, "")
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Forwards prepared events along with the player view it was created for, so onPrepared can
     * tell whether that view is the current one.
     */
    private class MyPrepareListener internal constructor(mAliyunPlayerView: AliyunShortVodPlayerView, skinActivity: ShortVideoTabFragment) : IAliyunVodPlayer.OnPreparedListener {
        private val activityWeakReference: WeakReference<ShortVideoTabFragment>
        var mAliyunPlayer: AliyunShortVodPlayerView
        init {
            activityWeakReference = WeakReference<ShortVideoTabFragment>(skinActivity)
            this.mAliyunPlayer = mAliyunPlayerView
        }

        override fun onPrepared() {
            val activity = activityWeakReference.get()
            activity?.onPrepared(mAliyunPlayer)
        }
    }

    /**
     * When a player other than the tracked one becomes prepared, the tracked one is stopped and
     * cleared. The prepared view is not made current here.
     */
    private fun onPrepared(mAliyunPlayer: AliyunShortVodPlayerView) {
        Logger.show("completion", "onPrepared播放完成触发")
        if (mPrevPlayerView != null && mPrevPlayerView != mAliyunPlayer) {
            mPrevPlayerView?.onStop()
            mPrevPlayerView = null
        }
    }

    /**
     * Clicks on the player view are accepted and ignored.
     */
    private class MyPlayViewClickListener : AliyunShortVodPlayerView.OnPlayerViewClickListener {
        override fun onClick(screenMode: AliyunScreenMode, viewType: AliyunShortVodPlayerView.PlayViewType) {
        }
    }

    /**
     * Forwards orientation changes to showTitle, whose body is empty, so they cause no change in
     * this fragment.
     */
    private class MyOrientationChangeListener internal constructor(activity: ShortVideoTabFragment) : AliyunShortVodPlayerView.OnOrientationChangeListener {
        private val weakReference: WeakReference<ShortVideoTabFragment>
        init {
            weakReference = WeakReference<ShortVideoTabFragment>(activity)
        }

        override fun orientationChange(from: Boolean, currentMode: AliyunScreenMode) {
            val player = weakReference.get()
            player?.showTitle(from, currentMode)
        }
    }

    private fun hideDownloadDialog(from: Boolean, currentMode: AliyunScreenMode) {

    }

    private fun hideShowMoreDialog(from: Boolean, currentMode: AliyunScreenMode) {

    }

    private fun showTitle(from: Boolean, currentMode: AliyunScreenMode) {

    }

    private class MyStoppedListener internal constructor(skinActivity: ShortVideoTabFragment) : IAliyunVodPlayer.OnStoppedListener {
        private val activityWeakReference: WeakReference<ShortVideoTabFragment>
        init {
            activityWeakReference = WeakReference<ShortVideoTabFragment>(skinActivity)
        }

        override fun onStopped() {

            val activity = activityWeakReference.get()
            activity?.onStoppeds()
        }
    }

    fun onStoppeds() {
    }

    private class MyFrameInfoListener internal constructor(skinActivity: ShortVideoTabFragment) : IAliyunVodPlayer.OnFirstFrameStartListener {
        private val activityWeakReference: WeakReference<ShortVideoTabFragment>
        init {
            activityWeakReference = WeakReference<ShortVideoTabFragment>(skinActivity)
        }

        override fun onFirstFrameStart() {
            val activity = activityWeakReference.get()
            activity?.onFirstFrameStart()
        }
    }

    /**
     * Keeps the player it was attached to, so the completion handler stops that exact view.
     */
    private class MyCompletionListener internal constructor(mAliyunPlayerView: AliyunShortVodPlayerView, skinActivity: ShortVideoTabFragment) : IAliyunVodPlayer.OnCompletionListener {
        var mAliyunPlayer: AliyunShortVodPlayerView
        private val activityWeakReference: WeakReference<ShortVideoTabFragment>
        init {
            activityWeakReference = WeakReference<ShortVideoTabFragment>(skinActivity)
            this.mAliyunPlayer = mAliyunPlayerView
        }

        override fun onCompletion() {
            val activity = activityWeakReference.get()
            activity?.onCompletions(mAliyunPlayer)
        }
    }

    /**
     * Stops the finished player; it does not advance to the next item.
     */
    fun onCompletions(mAliyunPlayer: AliyunShortVodPlayerView) {
        mAliyunPlayer.onStop()
    }

    /**
     * Advances to the next row and plays it on the given player. The index is incremented, then
     * reset to 0 once it reaches size - 1. With five rows, index 2 moves to 3 and index 3 moves to
     * 0. The chosen row becomes the only one with showVideo, the player becomes current, a token
     * is requested, and the list scrolls to that row.
     */
    fun onNext(mAliyunPlayer: AliyunShortVodPlayerView) {
        if (ErrorInfo.UnConnectInternet == currentError) {
            if ("vidsourde" == PlayParameter.PLAY_PARAM_TYPE) {
                ToastUtil.showShort("当前网络不可用")
            }
        } else {
            currentVideoPosition++
            Logger.show("currentVideoPosition", "============>$currentVideoPosition")
            val data = mAdapter.data
            if (currentVideoPosition >= data.size - 1) {
                currentVideoPosition = 0
            }
            // An empty list skips the lookup, where the reset index 0 would be out of range.
            if (data.size > 0) {
                val mBean = data[currentVideoPosition]
                if (mBean != null) {
                    for (i in mAdapter.data.indices) {
                        mAdapter.data[i].showVideo = mAdapter.data[i].audio_id == mBean.audio_id
                    }
                    mPrevPlayerView = mAliyunPlayer
                    getPresenter().getOssToken(mAliyunPlayer, mBean.audio_id.toString(), mBean.title)
                    mRecyclerView.scrollToPosition(currentVideoPosition)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    fun onFirstFrameStart() {
        Logger.show("completion", "onFirstFrameStart播放完成触发")
    }

    private class MySeekCompleteListener internal constructor(skinActivity: ShortVideoTabFragment) : IAliyunVodPlayer.OnSeekCompleteListener {
        private val activityWeakReference: WeakReference<ShortVideoTabFragment>
        init {
            activityWeakReference = WeakReference<ShortVideoTabFragment>(skinActivity)
        }

        override fun onSeekComplete() {
            val activity = activityWeakReference.get()
            activity?.onSeekCompletes()
        }
    }

    fun onSeekCompletes() {
    }

    private class MySeekStartListener internal constructor(activity: ShortVideoTabFragment) : AliyunShortVodPlayerView.OnSeekStartListener {
        var weakReference: WeakReference<ShortVideoTabFragment>
        init {
            weakReference = WeakReference<ShortVideoTabFragment>(activity)
        }

        override fun onSeekStart() {
            val player = weakReference.get()
            player?.onSeekStarts()
        }
    }

    fun onSeekStarts() {
        Logger.show("completion", "开始滑动")
    }

    private class MyPlayStateBtnClickListener internal constructor(activity: ShortVideoTabFragment) : AliyunShortVodPlayerView.OnPlayStateBtnClickListener {
        var weakReference: WeakReference<ShortVideoTabFragment>
        init {
            weakReference = WeakReference<ShortVideoTabFragment>(activity)
        }

        override fun onPlayBtnClick(playerState: IAliyunVodPlayer.PlayerState) {
            val player = weakReference.get()
            player?.onPlayStateSwitch(playerState)
        }
    }

    fun onPlayStateSwitch(playerState: IAliyunVodPlayer.PlayerState) {
        if (playerState == IAliyunVodPlayer.PlayerState.Started) {
        } else if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
        }
    }

    class MyOnTimeExpiredErrorListener internal constructor(activity: ShortVideoTabFragment) : IAliyunVodPlayer.OnTimeExpiredErrorListener {
        var weakReference: WeakReference<ShortVideoTabFragment>
        init {
            weakReference = WeakReference<ShortVideoTabFragment>(activity)
        }

        override fun onTimeExpiredError() {
            val player = weakReference.get()
            player?.onTimExpiredError()
        }
    }

    fun onTimExpiredError() {

    }

    private class MyOnErrorListener internal constructor(skinActivity: ShortVideoTabFragment) : IAliyunVodPlayer.OnErrorListener {
        private val activityWeakReference: WeakReference<ShortVideoTabFragment>
        init {
            activityWeakReference = WeakReference<ShortVideoTabFragment>(skinActivity)
        }

        override fun onError(what: Int, extra: Int, message: String?) {
            val activity = activityWeakReference.get()
            activity?.onError(what, extra, message)
        }
    }

    /**
     * Only logs the error code, extra value and message; no retry or visible change happens here.
     */
    fun onError(what: Int, extra: Int, message: String?) {
        Logger.show("response,", "p0======>$what:p1====>$extra:p2====>$message")
    }

    private class MyNetConnectedListener internal constructor(activity: ShortVideoTabFragment) : AliyunShortVodPlayerView.NetConnectedListener {
        var weakReference: WeakReference<ShortVideoTabFragment>
        init {
            weakReference = WeakReference<ShortVideoTabFragment>(activity)
        }

        override fun onReNetConnected(isReconnect: Boolean) {
            val activity = weakReference.get()
            activity?.onReNetConnected(isReconnect)
        }

        override fun onNetUnConnected() {
            val activity = weakReference.get()
            activity?.onNetUnConnected()
        }
    }

    private class MyOnUrlTimeExpiredListener internal constructor(activity: ShortVideoTabFragment) : IAliyunVodPlayer.OnUrlTimeExpiredListener {
        var weakReference: WeakReference<ShortVideoTabFragment>

        init {
            weakReference = WeakReference<ShortVideoTabFragment>(activity)
        }

        override fun onUrlTimeExpired(vid: String, quality: String) {
            val player = weakReference.get()
            player?.onUrlTimeExpired(vid, quality)
        }
    }

    private fun onUrlTimeExpired(oldVid: String, oldQuality: String) {
    }

    private fun onReNetConnected(isReconnect: Boolean) {

    }

    private fun onNetUnConnected() {

    }

    /**
     * Resizes the current player for the orientation and does nothing if no player is tracked.
     * Portrait clears fullscreen, sends "showAction", sets the height to screen width times 9/16
     * and re-enables list scrolling. For a 1080-pixel width that gives 607.5, truncated to 607.
     */
    private fun updatePlayerViewMode() {
        if (mPrevPlayerView != null) {
            val configuration = resources.configuration
            val orientation = configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                AppUtils.sendLocalBroadcast(activity, Intent("showAction"))
                val activityUtils = activity
                activityUtils?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                mPrevPlayerView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                val lp = mPrevPlayerView!!.layoutParams as RelativeLayout.LayoutParams
                val scale: Float = 9f / 16f
                val height = ScreenUtils.getWidth(activity) * scale
                lp.height = height.toInt()
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
                layoutManager.setScrollEnabled(true)
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape sends "hideAction" and goes fullscreen with immersive sticky flags
                // unless isStrangePhone() is true. It sets the player height to 400 dp converted
                // to pixels, scrolls to the current row and locks list scrolling.
                AppUtils.sendLocalBroadcast(activity, Intent("hideAction"))
                if (!isStrangePhone()) {
                    val activityUtils = activity
                    activityUtils?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    mPrevPlayerView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
                val lp = mPrevPlayerView!!.layoutParams as RelativeLayout.LayoutParams
                val width = com.cover.avmp_skinlibrary.utils.ScreenUtils.getWidth(activity)
                val dp = DisplayUtils.px2dp(activity, width)
                val topPx = DisplayUtils.dp2px(activity, 400f)
                lp.height = topPx
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
                mRecyclerView?.let {
                    it.scrollToPosition(currentVideoPosition)
                }
                layoutManager.setScrollEnabled(false)
            }
        }
    }

    /**
     * Multi-window and configuration changes both run the same layout logic.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        updatePlayerViewMode()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Pauses the current player when the tab becomes invisible; becoming visible does not start it
     * again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.show("response", "播放页面不可预见")
        if (!isVisibleToUser) {
            mPrevPlayerView?.pause()
        }
    }

    /**
     * Stops the current player whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        mPrevPlayerView?.onStop()
    }

    /**
     * Destroys the current player and unregisters the three receivers registered in
     * finishCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPrevPlayerView?.onDestroy()
        AppUtils.unregisterLocalBroadcast(activity, pausePlayActionRecevier)
        AppUtils.unregisterLocalBroadcast(activity, resumePlayActionRecevier)
        AppUtils.unregisterLocalBroadcast(activity, payOkBroadcastReceiver)
    }

    /**
     * Builds the map that collection requests are signed from: audio id, action name, the fixed
     * apitoken entry and timestamp. The caller passes the same action and timestamp to the
     * presenter.
     */
    fun setPwdMap(audiId: String, action: String, timestamp: String): Map<String, String> {
        val maps = HashMap<String, String>()
        maps["audio_id"] = audiId
        maps["collect_action"] = action
        maps["apitoken"] = "YOUR_API_TOKEN"
        maps["timestamp"] = timestamp
        return maps
    }
}
