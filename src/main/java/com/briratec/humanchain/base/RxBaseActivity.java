/*
 * Provides a base for screens: a navigation header, a full-screen loading overlay and a bottom
 * mini player panel driven by a shared playback service. onCreate sets up the status bar, inflates
 * the subclass layout, binds views and wires every header and player button, so subclasses supply
 * only getLayoutId, initViews and initToolBar. The panel's state lives in preferences
 * ("playRecord", "isCancled", "firstOpenApp", "audioId") and the static mPlayRecord, which methods
 * reload before use. Local broadcasts registered in onResume and removed in onDestroy switch the
 * panel between playing, paused, trial-ended, purchased and dismissed looks.
 */
package com.briratec.humanchain.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.briratec.humanchain.R;
import com.briratec.humanchain.app.App;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.PlayRecordBean;
import com.briratec.humanchain.modle.audio.AudioPlayAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.product.OrderSureAct;
import com.briratec.humanchain.modle.service.DownloadMp3Service;
import com.briratec.humanchain.modle.service.FmDownloadService;
import com.briratec.humanchain.modle.service.PlayService;
import com.briratec.humanchain.modle.service.UploadLocalDataService;
import com.briratec.humanchain.mvp.BaseActivity;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.sunshine.dao.db.AudioBeanDao;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.AudioDaoUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.Formatter;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SendBroadcastUtils;
import com.briratec.humanchain.widget.LoadingView;
import com.briratec.humanchain.widget.MarqueeTextView;
import com.briratec.humanchain.widget.NewRoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RxActivity基类
 */

public abstract class RxBaseActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * Holds the runtime subclass name, so each screen gets its own log tag without declaring one.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Created by initImmersionBar at the start of onCreate; the initImmersionBar overloads
     * reconfigure this same instance, and onDestroy releases it.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Static and shared by every screen. onCreate and onStart both overwrite it, so it points to
     * the instance created or started most recently.
     */
    public static RxBaseActivity mActivity;


    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * Two header variants are bound: nv_back, nv_tv_title, nv_right_tv and nv_right, or
     * nv_back_img, nv_title, nv_right_img and nv_right_view. Each nv* method below works on only
     * one of them.
     */
    @BindView(R.id.nv_back_img)
    ImageView navBarBack;
    @BindView(R.id.nv_title)
    TextView mTvBarTitle;
    @BindView(R.id.nv_back)
    View navBack;
    @BindView(R.id.nv_tv_title)
    TextView mTvTitle;
    @BindView(R.id.nv_right_tv)
    TextView mTvRight;
    @BindView(R.id.nv_right)
    ImageView nvRight;
    @BindView(R.id.nv_right_img)
    ImageView nvBarRight;
    @BindView(R.id.nv_right_view)
    TextView mTvBarRight;

    @BindView(R.id.rl_head)
    RelativeLayout mRlTabView;

    /**
     * Built in code rather than bound; addLoadingLayout lays it over the whole content.
     */
    LoadingView mLoadingView;

    /**
     * Written by checkIsLocal, which resets it to null before each lookup, so a path found for an
     * earlier audio item is not reused.
     */
    String path;


    //播放动画
    @BindView(R.id.ic_covre)
    NewRoundImageView mImgCovers;
    @BindView(R.id.btn_open)
    ImageView mImgBtnOpen;
    @BindView(R.id.tv_audio_name)
    MarqueeTextView mTvAudioName;
    @BindView(R.id.tv_time)
    TextView mTvFMTime;


    /**
     * Dismiss button for the mini player. isPlayOrPause, setPlayBottomView and the receivers hide
     * it while the panel shows the playing look and show it for paused, finished or trial-ended
     * states.
     */
    @BindView(R.id.btn_cancle_layout)
    public ImageView mBtnCancleLayout;


    @BindView(R.id.btn_play_pause)
    ImageView mBtnPlayPause;
    @BindView(R.id.btn_front)
    ImageView mImgFront;
    @BindView(R.id.btn_next)
    ImageView mImgNext;

    /**
     * The whole mini player panel. Its visibility follows the saved record's title and the
     * "isCancled" preference.
     */
    @BindView(R.id.ly_show_play_info)
    RelativeLayout mLyShowPlayInfo;

    //显示购买按钮
    @BindView(R.id.btn_bottom_buy)
    TextView mBtnBottomBuy;
    /**
     * Trial-end strip. tryLisenterTimeBroadcastReceiver swaps mLyPlayView for this strip and the
     * buy button when free listening is over or not offered.
     */
    @BindView(R.id.ly_lisenter_end)
    LinearLayout mLyListenterEnd;
    @BindView(R.id.ly_play_view)
    RelativeLayout mLyPlayView;
    @BindView(R.id.tv_buy_msg)
    TextView mTvBuyMsg;


    @BindView(R.id.loadProgressBar)
    ProgressBar mLoadProgress;


    /**
     * Never assigned in this class, so it keeps Java's default of 0 here, and any nonzero scroll
     * value passes the checks in the scroll listeners.
     */
    int mScrollThreshold;

    /**
     * Static copy of the saved play record shared by all screens. Several methods reload it from
     * preferences, and the dismiss and logout receivers set it to null, so every reader has to
     * check for null.
     */
    public static PlayRecordBean mPlayRecord;


    /**
     * 获取布局id
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 初始化toolbar
     */
    public abstract void initToolBar();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The status bar is set up before setContentView. ButterKnife binds after it, so every
        // @BindView field is filled before initViews and the listener setup below run.
        initImmersionBar();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        initToolBar();
        initNav();
        initBarNav();
        // Added after the layout and the listener setup, so the overlay stacks above the inflated
        // content.
        addLoadingLayout();
        mImgFrontFm();
        mImgNextFm();
        canclePlayView();
        openActivity();
        playAndPauseClick();
        bottomBuy();
        // Runs on every screen creation while write access to external storage is not granted; the
        // result comes back under request code 100.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is looked at, and the loop over the results takes no action, so a
        // denial only leaves the permission ungranted.
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
            }
        }

    }


    /**
     * 获取String
     *
     * @param id
     * @return
     */
    public String getRsString(int id) {
        return getResources().getString(id);
    }


    public void backActivity() {
        // From API 21, finishAfterTransition lets a running activity transition reverse before the
        // screen closes; older versions just finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else finish();
    }


    /**
     * 设置返回键
     */
    protected void initNav() {
        // Both back controls call finish() directly rather than backActivity, so no exit
        // transition is requested for them.
        if (navBack != null) {
            navBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void nvSetTitle(String title) {

        // Writes to the nv_tv_title header. Unlike the nvSetBar* setters, it has no null guard.
        mTvTitle.setText(title);

    }

    /**
     * 设置返回键
     */
    protected void initBarNav() {
        if (navBarBack != null) {
            navBarBack.setOnClickListener(v -> {
                finish();
            });
        }
    }

    /**
     * 是否显示返回键
     *
     * @param isShowBack
     */
    public void nvShowLeftImage(boolean isShowBack) {
        // GONE removes the back icon from layout and frees its space, while nvShowLeft uses
        // INVISIBLE and keeps the space.
        if (navBarBack != null) {
            if (isShowBack) {
                navBarBack.setVisibility(View.VISIBLE);
            } else {
                navBarBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置导航栏颜色
     *
     * @param color
     */
    public void nvSetRlBarBgColor(int color) {
        if (mRlTabView != null) {
            // color is a color resource id resolved through getResources, not an ARGB value; an id
            // that does not exist throws Resources.NotFoundException.
            mRlTabView.setBackgroundColor(getResources().getColor(color));
        }
    }

    /**
     * 加粗标题
     *
     * @param title
     */
    public void nvSetBarTitle(String title) {
        // Targets the nv_title text, the header variant that goes with navBarBack.
        mTvBarTitle.setText(title);
    }

    /**
     * 设置导航栏字体颜色
     *
     * @param color
     */
    public void nvSetBarTitleColor(int color) {
        if (mTvBarTitle != null) {
            mTvBarTitle.setTextColor(getResources().getColor(color));
        }
    }


    /**
     * 是否显示返回键
     *
     * @param isShowBack
     */
    public void nvShowLeft(boolean isShowBack) {
        // INVISIBLE hides the back area but keeps its width in the layout.
        if (isShowBack) {
            navBack.setVisibility(View.VISIBLE);
        } else navBack.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示文字的右边按键
     */
    public TextView nvShowRight() {
        // Hands back the bound view, so the caller sets its text, visibility and click handling.
        return mTvRight;
    }

    public TextView nvShowRightBar() {
        return mTvBarRight;
    }

    /**
     * 显示图片
     * 右边按键
     *
     * @param listener
     */
    public void nvRightImageClick(View.OnClickListener listener) {
        nvRight.setOnClickListener(listener);
    }

    public void nvShowRightImage(boolean show, int resid) {
        if (show) {
            nvRight.setVisibility(View.VISIBLE);
        } else nvRight.setVisibility(View.INVISIBLE);
        // The image is set even when the view is hidden, so a later visibility change shows the
        // latest resid.
        nvRight.setImageResource(resid);


    }

    //导航栏右边图片按键
    public void nvRightImgBarClick(View.OnClickListener listener) {
        nvBarRight.setOnClickListener(listener);
    }

    public void nvShowRightImgBar(boolean show, int resid) {
        if (show) {
            nvBarRight.setVisibility(View.VISIBLE);
        } else nvBarRight.setVisibility(View.INVISIBLE);
        nvBarRight.setImageResource(resid);


    }

    /**
     * 设置返回键背景
     *
     * @param resId
     */
    public void nvSetNavBackRes(int resId) {
        if (navBarBack != null)
            navBarBack.setImageResource(resId);
    }


    /**
     * 添加loadingview
     */
    private void addLoadingLayout() {
        mLoadingView = new LoadingView(getBaseContext());
        // Consuming every touch stops taps from reaching the content underneath while the overlay
        // is visible; once GONE it receives no touches.
        mLoadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Hidden before it is attached, so the overlay starts out invisible.
        hideLoadingView();
        // addContentView adds it at full size on top of the layout set in onCreate.
        addContentView(mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 显示loadingView
     */
    public void showLoadingView() {
        // A null message goes to setMsg; LoadingView decides how a null message is shown.
        showLoadingView(null);
    }

    /**
     * 显示loadingView
     */
    public void showLoadingView(int id) {
        // id must be a string resource id; getString throws if it does not exist.
        showLoadingView(getString(id));
    }

    /**
     * 显示loadingView
     */
    public void showLoadingView(String msg) {
        // Returns quietly before addLoadingLayout has run, which includes calls from a subclass's
        // initViews.
        if (mLoadingView == null) return;
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setMsg(msg);

    }

    /**
     * 隐藏loadingView
     */
    public void hideLoadingView() {
        if (mLoadingView == null) return;
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * 获取播放的服务
     *
     * @return
     */
    public PlayService getPlayService() {
        // This getter and the three below delegate to the BaseAppHelper singleton. Callers in this
        // class null-check getPlayService() before most uses.
        return BaseAppHelper.get().getPlayService();
    }

    /**
     * 获取下载同步FM数据的服务
     *
     * @return
     */
    public FmDownloadService getDownloadService() {
        return BaseAppHelper.get().getDownloadService();
    }

    /**
     * 获取下载FM的MP3资源文件
     *
     * @return
     */
    public DownloadMp3Service getDownloadMp3Service() {
        return BaseAppHelper.get().getDownloadMp3Service();
    }

    /**
     * 上传本地播放单集的进度
     *
     * @return
     */
    public UploadLocalDataService getUploadLocalDataService() {
        return BaseAppHelper.get().getUploadLocalDataService();
    }

    //取消播放
    public void canclePlayView() {
        if (mBtnCancleLayout == null) return;
        mBtnCancleLayout.setOnClickListener(view -> {

            // The preference is written first, so any screen reading "isCancled" sees the
            // dismissal. The local "cancleBottomView" broadcast then reaches
            // cancleBottomViewReceiver in each registered screen, this one included, which clears
            // the saved record and stops the player.
            PreferencesUtils.putBoolean("isCancled", true);
            AppUtils.sendLocalBroadcast(RxBaseActivity.this, new Intent("cancleBottomView"));

            // These early returns skip only the view changes; the preference and the broadcast
            // have already happened.
            if (mLyShowPlayInfo == null) return;
            mLyShowPlayInfo.setVisibility(View.GONE);
            if (mTvAudioName == null) return;
            mTvAudioName.stopScroll();

        });
    }


    /**
     * 暂停或者播放
     *
     * @param isPay
     */
    public void isPlayOrPause(boolean isPay) {
        // true shows the pause icon and hides the dismiss button; false shows the play icon and
        // the dismiss button. A null mBtnPlayPause returns before the dismiss button is touched.
        if (isPay) {
            if (mBtnPlayPause == null) return;
            mBtnPlayPause.setImageResource(R.mipmap.ic_play_view_pause);
            if (mBtnCancleLayout == null) return;
            mBtnCancleLayout.setVisibility(View.GONE);
        } else {
            if (mBtnPlayPause == null) return;
            mBtnPlayPause.setImageResource(R.mipmap.ic_play_view_play);
            if (mBtnCancleLayout == null) return;
            mBtnCancleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否显示播放的笼统，在不同页面不同处理
     *
     * @param isShow
     */
    public void isLayoutViewShow(boolean isShow) {
        // The saved "isCancled" flag wins over isShow. Example: isCancled false with isShow true
        // gives VISIBLE, but isCancled true with isShow true gives GONE.
        boolean isCancled = PreferencesUtils.getBoolean("isCancled");
        if (mLyShowPlayInfo == null) return;
        if (isCancled) {
            mLyShowPlayInfo.setVisibility(View.GONE);
        } else {
            if (isShow) {
                mLyShowPlayInfo.setVisibility(View.VISIBLE);
            } else mLyShowPlayInfo.setVisibility(View.GONE);

        }

    }

    /**
     * 设置显示播放底部view
     */
    public void setPlayBottomView() {
        if (mLyShowPlayInfo == null) return;
        // A record with a non-empty title is this class's test for something to show; with no
        // record or an empty title the panel is hidden.
        if (mPlayRecord != null && !TextUtils.isEmpty(mPlayRecord.getTitle())) {
            if (PreferencesUtils.getBoolean("isCancled")) {
                mLyShowPlayInfo.setVisibility(View.GONE);
            } else {
                mLyShowPlayInfo.setVisibility(View.VISIBLE);
            }
            Glide.with(this).load(mPlayRecord.getCoverpath()).into(mImgCovers);
            String title = mPlayRecord.getTitle();
            mTvAudioName.setText(title);
            String sumTime = Formatter.formatTime((int) mPlayRecord.getAllTime());
            mTvFMTime.setText(sumTime);
            if (getPlayService() != null) {
                // Play state 2 gets the same look as isPlayOrPause(true) and also clears
                // "isCancled", so this state undoes an earlier dismissal.
                if (getPlayService().getPlayState() == 2) {
                    PreferencesUtils.putBoolean("isCancled", false);
                    mBtnCancleLayout.setVisibility(View.GONE);
                    mBtnPlayPause.setImageResource(R.mipmap.ic_play_view_pause);
                } else {
                    mBtnPlayPause.setImageResource(R.mipmap.ic_play_view_play);
                    mBtnCancleLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mLyShowPlayInfo.setVisibility(View.GONE);
        }
    }

    //打开播放页面
    private void openActivity() {
        if (mImgBtnOpen == null) return;
        mImgBtnOpen.setOnClickListener(view -> {
            // Taps that DoubleClickUtils.isFastClick reports as fast are ignored, so rapid taps do
            // not open the player screen twice.
            if (!DoubleClickUtils.isFastClick()) {
                startPlayAct();

            }
        });
    }

    private void startPlayAct() {
        // Reads the record from preferences rather than the static mPlayRecord, so it reflects the
        // last saved state.
        PlayRecordBean playRecord = (PlayRecordBean) PreferencesUtils.getObject(RxBaseActivity.this, "playRecord");
        if (playRecord == null) return;
        // When the saved audio id is 0 the tap does nothing.
        if (playRecord.getAudioId() != 0) {
            // path stays null unless a cached file for this audio exists on disk, and AudioPlayAct
            // receives it as it is.
            path = checkIsLocal();
            // The saved play position indexes the saved audio list, so it must lie in 0..size-1 or
            // get(pos) throws IndexOutOfBoundsException.
            int pos = playRecord.getPlayPosition();
            int size = playRecord.getAudioList().size();
            // Integer division plus one. Example: 25 items gives 25/10 = 2, so showPosition is 3;
            // 9 items and 0 items both give 1.
            int showPosition = size / 10 + 1;
            startActivity(AudioPlayAct.newIntent(RxBaseActivity.this, path, playRecord.getMainBean(), playRecord.getAudioList().get(pos), playRecord.getAudioList(), true, pos, playRecord.getAllCount(), 1, showPosition));
            // Must follow startActivity to apply the bottom_in and bottom_silent animations to
            // this transition.
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        }
    }

    /**
     * Returns the cached file path only when the database row for the saved audio id still has its
     * file on disk. Otherwise it returns null. It also refreshes the static mPlayRecord as a side
     * effect.
     */
    private String checkIsLocal() {
        // When nothing is saved it returns "" rather than null. Callers test the result with
        // TextUtils.isEmpty, which treats both the same.
        mPlayRecord = (PlayRecordBean) PreferencesUtils.getObject(RxBaseActivity.this, "playRecord");
        if (mPlayRecord == null) return "";
        path = null;
        AudioDaoUtils dbUtils = new AudioDaoUtils(RxBaseActivity.this);//初始化一个数据库工具类
        AudioBeanDao audioBeanDao = null;
        // The id goes in as a bound argument string, not spliced into the SQL text.
        List<AudioBeanDao> audioList = dbUtils.queryMeiziByNativeSql("where AUDIO_ID = ?", new String[]{mPlayRecord.getAudioId() + ""});

        // If several rows match, the last one returned wins.
        for (AudioBeanDao audio : audioList) {
            audioBeanDao = audio;
        }
        if (audioBeanDao != null) {
            // The id is compared again after the query, and only an existing cache file becomes
            // the returned path.
            if (audioBeanDao.getAudioId() == mPlayRecord.getAudioId()) {
                boolean fileIsExists = FileUtil.fileIsExists(audioBeanDao.getCacheFileName());
                if (fileIsExists) {
                    path = audioBeanDao.getCacheFileName();
                }
            }

        }
        return path;
    }

    //根据保存的播放记录初始化播放服务
    private void checkPlayState(String currentId, String filePath) {
        // Expects a saved record: mPlayRecord is dereferenced just below without a null check.
        mPlayRecord = (PlayRecordBean) PreferencesUtils.getObject(RxBaseActivity.this, "playRecord");
        // The previously stored id, compared below with currentId to decide whether the item has
        // changed.
        String audioId = PreferencesUtils.getString("audioId", "");
        int currentPlayPosition = mPlayRecord.getPlayPosition();//当前播放的数据
        List<MaterialBean> playList = mPlayRecord.getAudioList();//播放列表
        Map<String, List<MaterialBean>> map = new HashMap<>();
        map.put("playList", playList);
        // The playlist is also kept in preferences under "playList", wrapped in a one-entry map.
        PreferencesUtils.putHashMapData("playList", map);
        // With no service the playlist is saved but nothing is handed to the player.
        if (getPlayService() == null) return;
        getPlayService().setAudioList(playList);
        getPlayService().setCurrentPlayPosition(currentPlayPosition);

        // Same id: a source is set only in play state 0, and any other state leaves the service's
        // current source untouched.
        if (audioId.equals(currentId)) {
            //播放的数据未发生改变
            if (!TextUtils.isEmpty(filePath)) {
                //播放本地的
                if (getPlayService().getPlayState() == 0) {
                    getPlayService().setLocalPlaySource(filePath);
                }
            } else {
                //播放网络的
                if (getPlayService().getPlayState() == 0) {
                    // For streaming, the item's free listen seconds are set first, then details
                    // are requested for its audio id.
                    getPlayService().setmFreeListenerTime(playList.get(currentPlayPosition).getFreeListenTime());
                    getPlayService().getPlayDetails(playList.get(currentPlayPosition).getAudio_id() + "");
                }
            }
        } else {
            //播放的数据发生改变
            getPlayService().setCanPlay(true);
            // Changed id: canPlay is turned on and a source is set whatever the play state, using
            // the local file when one was found and stream details otherwise.
            if (!TextUtils.isEmpty(filePath)) {
                //播放的本地是，直接设置本地的，否则设置网络上的初始化
                getPlayService().setLocalPlaySource(filePath);
            } else {
                getPlayService().setmFreeListenerTime(playList.get(currentPlayPosition).getFreeListenTime());
                getPlayService().getPlayDetails(playList.get(currentPlayPosition).getAudio_id() + "");
            }
        }
        // Runs in both branches, after the source has been chosen.
        getPlayService().saveAudioId(mPlayRecord.getAudioId() + "");

    }

    public void playAndPauseClick() {
        if (mBtnPlayPause == null) return;
        mBtnPlayPause.setOnClickListener(view -> {
            if (!DoubleClickUtils.isFastClick()) {
                // "firstOpenApp" selects a one-time path: the first tap rebuilds the service's
                // list and source from the saved record, then clears the flag so later taps only
                // call startPlay.
                boolean firstOpenApp = PreferencesUtils.getBoolean("firstOpenApp");
                if (firstOpenApp) {
                    String filePath = checkIsLocal();

                    checkPlayState(mPlayRecord.getAudioId() + "", filePath);
                    PreferencesUtils.putBoolean("firstOpenApp", false);
                } else {
                    if (getPlayService() == null) return;
                    getPlayService().startPlay();
                }
            }

        });
    }

    public void bottomBuy() {
        if (mBtnBottomBuy != null) {
            mBtnBottomBuy.setOnClickListener(view -> {
                if (!DoubleClickUtils.isFastClick()) {
                    // Builds a minimal item (id, title, price) from the saved record for the order
                    // screen.
                    MaterialBean materialBean = new MaterialBean();
                    materialBean.setAudio_id(mPlayRecord.getAudioId());
                    materialBean.setTitle(mPlayRecord.getTitle());
                    materialBean.setMoney(mPlayRecord.getMoney());


                    // Users who are not logged in are sent to sign-in instead of the order screen.
                    if (!UserConfig.isLogin()) {
                        startActivity(SignInAct.newIntent(this));
                    } else {
                        // The order uses the main bean's audio id together with the single item
                        // built above.
                        startActivity(OrderSureAct.Companion.newIntent(this, mPlayRecord.getMainBean().getAudio_id() + "", materialBean,0, 3, mPlayRecord.getAllCount(), false));
                    }
                }
            });
        }
    }

    /**
     * 添加list列表滚动监听
     *
     * @param isMain
     * @param mRlList
     */
    public void addScrollLisenter(boolean isMain, RecyclerView mRlList) {
        // The listener is attached only when isMain is set, the panel is not dismissed and a
        // titled record exists. If any of these fails, nothing is registered, and later changes do
        // not add a listener.
        boolean isCancled = PreferencesUtils.getBoolean("isCancled");
        if (!isCancled) {
            if (mPlayRecord != null && !TextUtils.isEmpty(mPlayRecord.getTitle())) {
                if (isMain) {
                    mRlList.addOnScrollListener(new RecyclerView.OnScrollListener() {// 添加滚动监听
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            // dy is the step of this scroll event. Example with threshold 0: dy 5
                            // sends onScrollUp, dy -5 sends onScrollDown, and dy 0 sends nothing.
                            boolean rlScolled = Math.abs(dy) > mScrollThreshold;
                            if (rlScolled) {

                                if (dy > 0) {
                                    SendBroadcastUtils.onScrollUp(RxBaseActivity.this);

                                } else {
                                    SendBroadcastUtils.onScrollDown(RxBaseActivity.this);
                                }
                            }
                        }
                    });
                }
            }
        }

    }

    public void addScrollViewLisenter(boolean isMain, NestedScrollView scrollView) {
        // setOnScrollChangeListener replaces any listener already set on this view.
        boolean isCancled = PreferencesUtils.getBoolean("isCancled");
        if (!isCancled) {
            if (mPlayRecord != null && !TextUtils.isEmpty(mPlayRecord.getTitle())) {
                if (isMain) {
                    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            // Unlike the RecyclerView version, this tests the absolute offset, not
                            // a step. Example: scrollY 120 sends onScrollUp on every change below
                            // the top, and scrollY 0 sends nothing because 0 > 0 is false.
                            boolean rlScolled = Math.abs(scrollY) > mScrollThreshold;
                            if (rlScolled) {

                                if (scrollY > 0) {
                                    SendBroadcastUtils.onScrollUp(RxBaseActivity.this);

                                } else {
                                    SendBroadcastUtils.onScrollDown(RxBaseActivity.this);
                                }
                            }
                        }
                    });

                }
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Set again here, so returning to an existing screen makes it the static mActivity once
        // more.
        mActivity = this;
    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    //上一个
    public void mImgFrontFm() {
        if (mImgFront == null) return;
        // Previous and next hide the dismiss button and drop the pending progress tick; the next
        // onResume schedules it again.
        mImgFront.setOnClickListener(view -> {
            if (getPlayService() == null) return;
            getPlayService().prev();
            if (mBtnCancleLayout != null)
                mBtnCancleLayout.setVisibility(View.GONE);
            stopUpdateTimer();
        });
    }

    //下一个
    public void mImgNextFm() {
        if (mImgNext == null) return;
        mImgNext.setOnClickListener(view -> {
            if (getPlayService() == null) return;
            getPlayService().next();
            if (mBtnCancleLayout != null)
                mBtnCancleLayout.setVisibility(View.GONE);
            stopUpdateTimer();
        });
    }

    /**
     * Built without a Looper argument, so it runs on the thread that creates the activity.
     * handleMessage does not post again, so each startUpdateTimer call leads to at most one
     * showVideoProgressInfo call.
     */
    public Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (getPlayService() == null) return;
                getPlayService().showVideoProgressInfo();
            }
        }
    };

    BroadcastReceiver playBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //设置播放的view显示
            if (mBtnCancleLayout == null) return;
            // Marquee duration depends on title length: up to 15 characters gives 3500 and longer
            // gives 8000, so a 20-character title gets 8000.
            if (mTvAudioName.getText().toString().length() <= 15) {
                mTvAudioName.setRndDuration(3500);
            } else mTvAudioName.setRndDuration(8000);
            mTvAudioName.startScroll();
            mLyShowPlayInfo.setVisibility(View.VISIBLE);
            mBtnCancleLayout.setVisibility(View.GONE);
            // isPlayOrPause(true) sets the pause icon, and updateBottomUiView then refreshes the
            // cover, title and time from preferences.
            isPlayOrPause(true);
            updateBottomUiView();
        }
    };
    BroadcastReceiver pauseBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mBtnCancleLayout == null) return;
            // The paused look keeps the panel visible, pauses the marquee and shows the dismiss
            // button.
            mLyShowPlayInfo.setVisibility(View.VISIBLE);
            //设置播放的view显示
            isPlayOrPause(false);
            mTvAudioName.pauseScroll();
            mBtnCancleLayout.setVisibility(View.VISIBLE);
            updateBottomUiView();

        }
    };

    BroadcastReceiver showBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //防止取消留起的时候未点击操作，发起这个广播，显示底部播放的panel
            boolean isCancled = PreferencesUtils.getBoolean("isCancled");
            // With "isCancled" set, an "isShow" broadcast keeps the panel hidden; otherwise the
            // panel shows only for a titled record.
            if (isCancled) {
                if (mLyShowPlayInfo != null)
                    mLyShowPlayInfo.setVisibility(View.GONE);
            } else {
                if (mPlayRecord != null && !TextUtils.isEmpty(mPlayRecord.getTitle()))
                    isLayoutViewShow(true);
                else isLayoutViewShow(false);
            }
        }
    };
    BroadcastReceiver hiddenBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //防止取消留起的时候未点击操作，发起这个广播，隐藏底部播放的view
            boolean isCancled = PreferencesUtils.getBoolean("isCancled");
            // Both branches leave the panel hidden.
            if (isCancled) {
                if (mLyShowPlayInfo != null)
                    mLyShowPlayInfo.setVisibility(View.GONE);
            } else isLayoutViewShow(false);

        }
    };

    //底部单集 试听版 布局显示
    BroadcastReceiver tryLisenterTimeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mLyListenterEnd == null) return;
            if (getPlayService() == null) return;
            // Free time is in seconds and the player position is in milliseconds, hence the factor
            // 1000. Example: 30 s becomes 30000 ms, and a position of 30500 is past it.
            int freeListenerTime = getPlayService().getmFreeListenerTime();//试听秒数
            int currentPosition = (int) getPlayService().getAliyunPlayer().getCurrentPosition();//当前播放位置
            int freeTime;//试听时长(毫秒)
            freeTime = freeListenerTime * 1000;

            // The service's isShow flag turns trial gating on. payOkBroadcastReceiver sets it to
            // false, which sends later broadcasts to the plain layout in the else branch.
            if (getPlayService().isShow) {
                // A negative free time pauses the player at once and shows the buy strip with a
                // fixed message.
                if (freeListenerTime < 0) {
                    //本集不支持试听，显示购买
                    mLyPlayView.setVisibility(View.GONE);
                    mBtnBottomBuy.setVisibility(View.VISIBLE);
                    mBtnCancleLayout.setVisibility(View.VISIBLE);
                    mLyListenterEnd.setVisibility(View.VISIBLE);
                    getPlayService().aliyunVodPlayer.pause();
                    mTvBuyMsg.setText("本集不支持试听，购买后可播放");
                } else {
                    // A free time of 0 fails the > 0 test and gets the normal layout. Example with
                    // 30 s: position 12000 keeps the normal layout, while position 30000 ends the
                    // trial.
                    if (freeListenerTime > 0 && (currentPosition >= freeTime)) {
                        //试听时间到
                        mLyPlayView.setVisibility(View.GONE);
                        mBtnBottomBuy.setVisibility(View.VISIBLE);
                        mBtnCancleLayout.setVisibility(View.VISIBLE);
                        mLyListenterEnd.setVisibility(View.VISIBLE);
                        getPlayService().aliyunVodPlayer.pause();
                        mBtnPlayPause.setImageResource(R.mipmap.ic_play_view_play);
                        // The service's listener, when one is set, is told about the forced pause.
                        if (getPlayService().mListener != null) {
                            getPlayService().mListener.onPlayerPause();
                        }
                    } else {
                        // State 2 clears "isCancled" and hides the dismiss button, as
                        // setPlayBottomView does.
                        if (getPlayService().getPlayState() == 2) {
                            PreferencesUtils.putBoolean("isCancled", false);
                            mBtnCancleLayout.setVisibility(View.GONE);
                        } else mBtnCancleLayout.setVisibility(View.VISIBLE);
                        mLyPlayView.setVisibility(View.VISIBLE);
                        mBtnBottomBuy.setVisibility(View.GONE);
                        mLyListenterEnd.setVisibility(View.GONE);
                    }

                }
            } else {
                // Without trial gating the play controls return and the buy strip is hidden.
                mLyPlayView.setVisibility(View.VISIBLE);
                mBtnBottomBuy.setVisibility(View.GONE);
                mLyListenterEnd.setVisibility(View.GONE);
                if (getPlayService().getPlayState() == 2) {
                    mBtnCancleLayout.setVisibility(View.GONE);
                } else mBtnCancleLayout.setVisibility(View.VISIBLE);
            }


        }
    };

    BroadcastReceiver updateUiBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBottomUiView();
        }
    };
    BroadcastReceiver payOkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getPlayService() != null) {
                MaterialBean playMusic = getPlayService().getPlayMusic();
                if (playMusic != null) {
                    // Marks the current item as purchased on the client and turns trial gating
                    // off, then restores the play controls; mLyShowPlayInfo serves as the null
                    // guard for the views set here.
                    playMusic.setIsPurchased(1);
                    getPlayService().setShow(false);
                    if (mLyShowPlayInfo != null) {
                        mLyPlayView.setVisibility(View.VISIBLE);
                        mBtnBottomBuy.setVisibility(View.GONE);
                        mBtnCancleLayout.setVisibility(View.VISIBLE);
                        mLyListenterEnd.setVisibility(View.GONE);

                    }
                }

            }

        }
    };

    /**
     * Registered for "payResultFail" but does nothing when it arrives.
     */
    BroadcastReceiver payFailBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    BroadcastReceiver cancleBottomViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mLyShowPlayInfo != null) {
                mLyShowPlayInfo.setVisibility(View.GONE);
                // Clears the static record and saves a fresh PlayRecordBean over "playRecord", so
                // later reads get that new record instead of the dismissed one; the player is
                // stopped afterwards.
                RxBaseActivity.mPlayRecord = null;
                PreferencesUtils.putBoolean("isCancled", true);
                PreferencesUtils.putObject(context, "playRecord", new PlayRecordBean());
                if (getPlayService() != null)
                    getPlayService().aliyunVodPlayer.stop();
            }
        }
    };

    BroadcastReceiver loginoutViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears things the same way as cancleBottomViewReceiver but leaves the player alone,
            // and it sets "isCancled" even when the panel view is null.
            PreferencesUtils.putBoolean("isCancled", true);
            if (mLyShowPlayInfo != null) {
                mLyShowPlayInfo.setVisibility(View.GONE);
                RxBaseActivity.mPlayRecord = null;
                PreferencesUtils.putBoolean("isCancled", true);
                PreferencesUtils.putObject(context, "playRecord", new PlayRecordBean());
            }
        }
    };

    BroadcastReceiver playCompletionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Completion sets "isCancled" for later checks, while the visible panel switches to
            // the play icon and the dismiss button.
            PreferencesUtils.putBoolean("isCancled", true);
            if (mLyShowPlayInfo != null) {
                mBtnPlayPause.setImageResource(R.mipmap.ic_play_view_play);
                mBtnCancleLayout.setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Schedules one progress tick one second after each resume.
        startUpdateTimer();
        // Reloads the shared record so changes saved by another screen show here; a record with an
        // empty title hides the panel.
        mPlayRecord = (PlayRecordBean) PreferencesUtils.getObject(this, "playRecord");
        if (mPlayRecord != null) {
            if (mLyShowPlayInfo != null) {
                if (TextUtils.isEmpty(mPlayRecord.getTitle())) {
                    mLyShowPlayInfo.setVisibility(View.GONE);
                } else mLyShowPlayInfo.setVisibility(View.VISIBLE);
            }

        } else {
            if (mLyShowPlayInfo != null) {
                mLyShowPlayInfo.setVisibility(View.GONE);
            }

        }
        // Eleven local receivers are registered on each resume and removed only in onDestroy. Each
        // action string must match the one its sender uses.
        AppUtils.registerLocalBroadcast(this, playBroadcastReceiver, new IntentFilter("play"));
        AppUtils.registerLocalBroadcast(this, pauseBroadcastReceiver, new IntentFilter("pause"));
        AppUtils.registerLocalBroadcast(this, showBroadcastReceiver, new IntentFilter("isShow"));
        AppUtils.registerLocalBroadcast(this, hiddenBroadcastReceiver, new IntentFilter("isHidden"));
        AppUtils.registerLocalBroadcast(this, tryLisenterTimeBroadcastReceiver, new IntentFilter("tryLisenteTime"));
        AppUtils.registerLocalBroadcast(this, updateUiBroadcastReceiver, new IntentFilter("updateBaseUI"));
        AppUtils.registerLocalBroadcast(this, payOkBroadcastReceiver, new IntentFilter("payResultOK"));
        AppUtils.registerLocalBroadcast(this, payFailBroadcastReceiver, new IntentFilter("payResultFail"));
        AppUtils.registerLocalBroadcast(this, cancleBottomViewReceiver, new IntentFilter("cancleBottomView"));
        AppUtils.registerLocalBroadcast(this, loginoutViewReceiver, new IntentFilter("loginout"));
        AppUtils.registerLocalBroadcast(this, playCompletionReceiver, new IntentFilter("fm_play_completion"));
        // Push delivery is resumed on each resume through the application context.
        JPushInterface.resumePush(App.getAppContext());

    }


    private void updateBottomUiView() {
        // Cover, title and time are refreshed for any titled record, but visibility is forced only
        // in play state 2.
        mPlayRecord = (PlayRecordBean) PreferencesUtils.getObject(this, "playRecord");
        if (mLyShowPlayInfo != null)
            if (mPlayRecord != null && !TextUtils.isEmpty(mPlayRecord.getTitle())) {
                //设置播放的图片
                Glide.with(getApplicationContext()).load(mPlayRecord.getCoverpath()).into(mImgCovers);
                String title = mPlayRecord.getTitle();
                mTvAudioName.setText(title);
                String sumTime = Formatter.formatTime((int) mPlayRecord.getAllTime());
                mTvFMTime.setText(sumTime);
                if (getPlayService().getPlayState() == 2) {
                    mLyShowPlayInfo.setVisibility(View.VISIBLE);
                    mBtnCancleLayout.setVisibility(View.GONE);
                    PreferencesUtils.putBoolean("isCancled", false);
                }
            }
    }

    public void startUpdateTimer() {
        // Removing queued what-0 messages first keeps at most one tick pending, however often this
        // is called.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    public void stopUpdateTimer() {
        // Does nothing when no tick is queued.
        progressUpdateTimer.removeMessages(0);
    }

    public void showLoadingProgress() {
        if (mLoadProgress != null)
            mLoadProgress.setVisibility(View.VISIBLE);
    }

    public void hideLoadingProgress() {
        if (mLoadProgress != null)
            mLoadProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Receivers and the pending tick are removed here, so neither reaches this instance after
        // it is destroyed.
        super.onDestroy();
        AppUtils.unregisterLocalBroadcast(this, playBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, pauseBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, showBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, hiddenBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, tryLisenterTimeBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, updateUiBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, payOkBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, payFailBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, cancleBottomViewReceiver);
        AppUtils.unregisterLocalBroadcast(this, loginoutViewReceiver);
        AppUtils.unregisterLocalBroadcast(this, playCompletionReceiver);

        stopUpdateTimer();
        // Releases the status bar helper created in initImmersionBar.
        if (mImmersionBar != null)
            mImmersionBar.destroy();

    }

    public void initImmersionBar() {
        // Called first in onCreate, so the overloads below find mImmersionBar set once onCreate
        // has started.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public void initImmersionBar2(Toolbar mTtileBar, int color, boolean isDark) {
        if (mImmersionBar != null) {
            // Applies the title bar and navigation bar color first. Where dark status bar font is
            // supported the existing instance is updated; otherwise a new builder applies it with
            // 0.2f as the second argument.
            mImmersionBar.titleBar(mTtileBar).navigationBarColor(color).init();
            mTtileBar.setBackgroundColor(getResources().getColor(color));
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                mImmersionBar.statusBarDarkFont(isDark).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(isDark, 0.2f).init();

            }
        }

    }

    public void initImmersionBar(Toolbar mTtileBar, int color, boolean isDark) {
        // 初始化沉浸栏
        if (mImmersionBar != null) {
            // Passes 0.0f as the second statusBarDarkFont argument, where initImmersionBar2's
            // fallback uses 0.2f.
            mImmersionBar.titleBar(mTtileBar).statusBarDarkFont(isDark, 0.0f).init();
            mTtileBar.setBackgroundColor(getResources().getColor(color));
        }

    }

    /**
     * The navigation bar takes the black color resource, and "is" selects dark status bar font.
     */
    public void initImmersionBar(boolean is) {
        // 初始化沉浸栏
        if (mImmersionBar != null)
            mImmersionBar.navigationBarColor(R.color.black).statusBarDarkFont(is, 0.0f).init();
    }

    protected boolean isStrangePhone() {
        // Returns true when Build.DEVICE matches one entry of a fixed list, ignoring case; two
        // entries also require a matching Build.MANUFACTURER.
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }
}
