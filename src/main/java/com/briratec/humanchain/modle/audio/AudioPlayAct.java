/*
 * Shows the player screen for one track of an album and the album's track list in a right-hand
 * drawer. Playback itself lives in the play service reached through getPlayService(); the
 * presenter fetches list pages and calls back into updateAudioList, initFirstData or
 * updateAudioListUp. When the entry type is 1, the caller passes the list, position and order in
 * the Intent. Any other entry type fetches a window of tracks around the chosen one and grows it
 * at either end. The preference "audioId" marks the current track and decides which row is
 * checked. "playList" stores the list last handed to the service. Local broadcasts registered in
 * onResume and an EventBus purchase event keep the download, collection and trial-listening views
 * in step.
 */
package com.briratec.humanchain.modle.audio;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.bumptech.glide.Glide;
import com.othershe.dutil.data.DownloadData;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.Action;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.constant.Constant;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.eventbus.BuySuccess;
import com.briratec.humanchain.modle.audio.listener.PlayerEventListener;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.product.OrderSureAct;
import com.briratec.humanchain.modle.remark.RemarkAct;
import com.briratec.humanchain.modle.template.ShareViewAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.sunshine.dao.db.AudioBeanDao;
import com.briratec.humanchain.sunshine.dao.db.DaoManager;
import com.briratec.humanchain.utils.AnimUtil;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.AudioDaoUtils;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.CacheActivityUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.Formatter;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type named here is what getPresenter() returns. The two interfaces make this
 * screen the pull-to-refresh handler and a receiver of the play service's start, pause, progress
 * and title callbacks.
 */
@RequiresPresenter(AudioPlayPresenter.class)
public class AudioPlayAct extends RxBaseActivity<AudioPlayPresenter> implements SwipeRefreshLayout.OnRefreshListener
        , PlayerEventListener {
    /**
     * Set to the newest instance in initViews, so other screens can reach the screen that is
     * currently live.
     */
    public static AudioPlayAct mActivity;
    @BindView(R.id.id_drawerlayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.list_recyclerview)
    RecyclerView mRecycleView;
    @BindView(R.id.list_swiperefresh)
    SwipeRefreshLayout mSwipeRefershView;
    @BindView(R.id.img_loading)
    ImageView mImgLoading;
    @BindView(R.id.pic)
    public
    ImageView mImgPic;
    @BindView(R.id.tv_title)
    public
    TextView mTvTitle;

    @BindView(R.id.tv_change_list)
    TextView mTvChange;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.img_change)
    ImageView mImgChange;
    @BindView(R.id.ly_top)
    View mTop;
    @BindView(R.id.ly_seekbar)
    public
    LinearLayout mLySeekBar;
    @BindView(R.id.currentPosition)
    public
    TextView mCurrentPosition;
    @BindView(R.id.totalDuration)
    public
    TextView mTvTotalDuration;
    @BindView(R.id.btn_play)
    public
    ImageView mBtnPlay;
    @BindView(R.id.btn_front)
    public
    ImageView mImgFront;
    @BindView(R.id.btn_next)
    public
    ImageView mImgNext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.progress)
    public
    SeekBar mSeekBar;
    @BindView(R.id.ly_main)
    LinearLayout mLyMain;

    @BindView(R.id.tv_fm_title)
    TextView mTvFmTitle;//小专辑标题
    @BindView(R.id.tv_money)
    TextView mTvFmMoney;//小专辑价格
    @BindView(R.id.tv_liulan_count)
    TextView mTvViewCount;//小专辑播放量
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;//小专辑评论量
    @BindView(R.id.img_pic)
    ImageView mImgCover;//小专辑封面
    @BindView(R.id.tv_collect_count)
    TextView mTvCollectionCount;//收藏量
    @BindView(R.id.ly_listener_type)
    public
    RelativeLayout mLyLinstenerType;//试听
    @BindView(R.id.ly_try_listener_end)
    public
    RelativeLayout mLyListenerEnd;//试听结束
    @BindView(R.id.tv_try_time)
    public
    TextView mTvTryTime;//可试听多少时间提示
    @BindView(R.id.tv_current_time)
    public
    TextView mTvCurrentTime;//当前时间
    @BindView(R.id.tv_all_time)
    public
    TextView mTvAllTime;//总时间
    @BindView(R.id.img_colloect)
    ImageView mImgCollection;//收藏图标
    @BindView(R.id.ly_bottom_view)
    LinearLayout mLyBottom;//底部
    @BindView(R.id.tv_msg)
    TextView mTvMsg;//提示
    @BindView(R.id.ly_add_collection)
    LinearLayout mLyAddColl;//添加收藏
    @BindView(R.id.ly_cancle_collection)
    LinearLayout mLyCancleColl;//取消收藏
    @BindView(R.id.btn_to_buy)
    TextView mBtnToBuy;//获取更多免费课
    @BindView(R.id.btn_choose)
    TextView mBtnChoose;//选集 (用于撑开布局的一个控件，无他用)
    @BindView(R.id.img_collection_red)
    ImageView mImgRedCollection;//收藏图标
    @BindView(R.id.img_collection_gray)
    ImageView mImgGrayCollection;//取消收藏图标


    /**
     * Holds ascending pages for entry type 1, or the list passed in the Intent for that entry.
     * updateAudioList, show() and onPlayPosition read it.
     */
    List<MaterialBean> mAudioList = new ArrayList<>();
    /**
     * Cached descending pages for entry type 1. A sort toggle reuses this list when it is
     * non-empty and fetches page 1 otherwise.
     */
    List<MaterialBean> mAudioListDesc = new ArrayList<>();
    /**
     * For entry types other than 1, this is the window of tracks around the chosen one.
     * initFirstData seeds it. updateAudioListUp prepends pulled pages and appends loaded ones. The
     * sort toggles reverse it in place instead of fetching again.
     */
    List<MaterialBean> mUpUpAudioList = new ArrayList<>();
    /**
     * True for ascending order. It picks the cached list, the "asc"/"desc" order sent to the
     * presenter, and which way lastItem and nextItem move the index.
     */
    public boolean isSort = true;
    /**
     * Index of the playing track in the displayed list. lastItem and nextItem adjust it, and
     * checkPlayState uses it to read the free-listening time.
     */
    int mCurrentAudioPosition = 0;
    public long mLastProgress = 0;
    /**
     * Time of the last seek release or UI refresh. updateUi skips any call within 500 ms of it, so
     * a broadcast arriving just after a drag cannot snap the thumb back.
     */
    public long mTrackingTouchTS = 0;
    /**
     * Free listening time in seconds. updateUi multiplies it by 1000 to compare with the player
     * position in milliseconds. Free tracks get 10000, and a negative value shows the no-trial
     * message.
     */
    public int mFreeListenerTime;//试听时间;
    MaterialBean mDownloadAudio;
    String mAudioId;
    /**
     * Read from the Intent only on the type 1 path, so other entries keep 0 and hand 0 to
     * setAllCount and the order screen.
     */
    int mAllCount;//所有音频的数量
    private String mMainId;//专辑ID
    @BindView(R.id.ly_text)
    LinearLayout mLyText;

    public AudioListAdapter mAdapter;
    String path;
    /**
     * Starts from the Intent's "page" extra and is reset to 1 by onRefresh. The type 1 load-more
     * request sends it as the page number.
     */
    int mNextRequestPage = 1;
    /**
     * Read with a default of 1. Type 1 takes its list from the Intent and pages by number. Other
     * values page by cursor around a track id.
     */
    private int mEnterIntoType;//1:详情进入
    MaterialBean singleAudioBean;
    /**
     * The album id of the live FMDetailsAct, or empty when none exists. Tapping the album row
     * finishes this screen when the ids match instead of opening a second detail screen.
     */
    String mFrontFmId = "";
    /**
     * Set true once a load-more page returns fewer than 10 items. The list set-up code then calls
     * loadMoreEnd instead of loadMoreComplete.
     */
    boolean isEnd = false;
    MaterialBean mProMainBean;
    /**
     * "1" when the album has a non-empty variations list, otherwise "0". initMainData sets it.
     */
    String mIsMaterial = "0";
    ShareBean shareBean;
    String mTxtContent = "";
    String mShopId = "";
    /**
     * Set when the user starts dragging the seek bar. The shown code does not reset it.
     */
    private boolean isDraggingProgress;

    /**
     * Builds the launch Intent for entry type 1. Every extra here is read by the type 1 branch of
     * initViews. The list is cast to Serializable, so the list passed in must really be
     * serializable or putExtra fails.
     */
    public static Intent newIntent(Context context, String localPath, MaterialBean mainBean, MaterialBean subBean,
                                   List<MaterialBean> list, boolean isSort, int currentPosition, int allCounts, int enterinto, int currentPage) {
        Intent intent = new Intent(context, AudioPlayAct.class);
        intent.putExtra("localPath", localPath);
        intent.putExtra("mainBean", mainBean);
        intent.putExtra("audioBean", subBean);
        intent.putExtra("audioList", (Serializable) list);
        intent.putExtra("isSort", isSort);
        intent.putExtra("position", currentPosition);
        intent.putExtra("allCount", allCounts);
        intent.putExtra("enterinto", enterinto);
        intent.putExtra("page", currentPage);
        return intent;
    }

    /**
     * Launch Intent without list, position, order, count or page. Callers of this overload should
     * pass an entry type other than 1, because the type 1 branch of initViews reads the
     * "audioList" extra.
     */
    public static Intent newIntent(Context context, MaterialBean mainBean, MaterialBean subBean, int enterinto) {
        Intent intent = new Intent(context, AudioPlayAct.class);
        intent.putExtra("mainBean", mainBean);
        intent.putExtra("audioBean", subBean);
        intent.putExtra("enterinto", enterinto);
        return intent;
    }

    public static AudioPlayAct newInstance() {
        return new AudioPlayAct();

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_audio_play;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Applies the status bar style before anything else. Then it stores this instance,
        // registers it with CacheActivityUtils and asks that helper to close activities when its
        // list is non-empty.
        initImmersionBar2(mToolbar, android.R.color.white, true);
        mActivity = this;
        CacheActivityUtils.addActivity(this);
        if (CacheActivityUtils.activityList.size() > 0) {
            CacheActivityUtils.finishActivity2();
        }

        //取消常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Remembers which album the detail screen behind this one shows, for the album-row click
        // in onClick.
        if (FMDetailsAct.mActivity == null)
            mFrontFmId = "";
        else
            mFrontFmId = FMDetailsAct.mActivity.getmPid();
        mAdapter = new AudioListAdapter();
        // Load-more starts switched off here. The adapter's loadMoreEnd and loadMoreComplete calls
        // made after data arrives drive it from then on.
        mAdapter.setEnableLoadMore(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);

        mSwipeRefershView.setOnRefreshListener(this);
        mEnterIntoType = getIntent().getIntExtra("enterinto", 1);
        singleAudioBean = (MaterialBean) getIntent().getSerializableExtra("audioBean");
        mProMainBean = (MaterialBean) getIntent().getSerializableExtra("mainBean");
        mNextRequestPage = getIntent().getIntExtra("page", 1);

        // mProMainBean must be present in the Intent. Both overloads of newIntent put it, and the
        // next lines read it without a null check.
        PreferencesUtils.putString("mainTitle", mProMainBean.getTitle());

        initMainData(mProMainBean);
        // Entry types other than 1 know only the track. mAllCount is still 0 here, because only
        // the other branch reads "allCount".
        if (mEnterIntoType != 1) {
            mMainId = mProMainBean.getAudio_id() + "";
            mAudioId = singleAudioBean.getAudio_id() + "";

            if (getPlayService() != null)
                getPlayService().setAllCount(mAllCount);
            mTvTitle.setText(singleAudioBean.getTitle());
            Glide.with(this).load(singleAudioBean.getCover_image_src()).into(mImgPic);

            // mAudioId comes from an int, so parseInt cannot fail here. The local path is kept in
            // path because updateAudioListUp later hands it to setPlayServiceData. The presenter's
            // answer arrives in initFirstData.
            String localPath = AutographUtils.checkPathIsLocal(this, Integer.parseInt(mAudioId));
            path = localPath;
            getPresenter().audioListPlayFirst(localPath, mMainId, mAudioId, "5", "equal_low", "asc");

        } else {
            // Type 1 path: the list and position come from the caller, and every item's download
            // state is checked against the local database before the list is used.
            mMainId = mProMainBean.getAudio_id() + "";
            mAudioId = singleAudioBean.getAudio_id() + "";
            String localPath = getIntent().getStringExtra("localPath");
            mAllCount = getIntent().getIntExtra("allCount", 0);
            List<MaterialBean> musicList = (List<MaterialBean>) getIntent().getSerializableExtra("audioList");
            isSort = getIntent().getBooleanExtra("isSort", true);
            mCurrentAudioPosition = getIntent().getIntExtra("position", 0);

            mAudioList = checkListIsLocal(musicList);
            initData(singleAudioBean);

            // The order matters: the service receives the list before the position, and the
            // position before show() and checkPlayState read it back. Without a bound service none
            // of this runs, and the screen shows only the texts set by initData.
            if (getPlayService() != null) {
                PreferencesUtils.putObject(getApplicationContext(), "mainFm", mProMainBean);
                getPlayService().setAllCount(mAllCount);
                getPlayService().setAudioList(mAudioList);
                getPlayService().setCurrentPlayPosition(mCurrentAudioPosition);
                getPlayService().showVideoProgressInfo();
                show(getPlayService().getPlayPosition(), mAudioList);
                showPlayImage();
                checkPlayState(mAudioList, mAudioId, localPath);
            }
        }
        // Share data arrives through setShareData, which builds the share link.
        getPresenter().getShareInfo(mMainId);

        //暂停播放
        mBtnPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event label depends on the service state (1 or 2), but startPlay is called
                // in every state, including 0.
                if (isDoubleClick())
                    return;
                if (getPlayService() != null) {
                    if (getPlayService().getPlayState() == 1) {
                        MobclickAgent.onEvent(AudioPlayAct.this, "audioPlayView", "播放");
                    } else if (getPlayService().getPlayState() == 2) {
                        MobclickAgent.onEvent(AudioPlayAct.this, "audioPlayView", "暂停");
                    }

                    getPlayService().startPlay();
                }

            }
        });
        //拖动进度条
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user-made changes (the third argument is true) reveal the time overlay.
                // Progress set by code does not.
                if (seekBar == mSeekBar && b) {
                    mLySeekBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekBar == mSeekBar)
                    isDraggingProgress = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stamping the release time makes updateUi ignore refreshes for the next 500 ms,
                // so the new position is not overwritten by a stale one before the seek takes
                // effect.
                mTrackingTouchTS = System.currentTimeMillis();
                mLySeekBar.setVisibility(View.GONE);

                mSeekBar.setProgress(seekBar.getProgress());
                String time = Formatter.formatTime(seekBar.getProgress());
                mTvCurrentTime.setText(time);
                mCurrentPosition.setText(time);

                // Seek position is in the same unit as the progress set from the player, and the
                // service must be bound by now.
                getPlayService().seekBar(seekBar.getProgress());
            }
        });

        //授权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When storage write permission is missing it is requested with code 100. The set-up
            // in the block below runs either way.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
            // Without storage permission, the permission is requested and the setup below still
            // runs for this launch.
        }
        {

            //加载更多的监听
            mAdapter.setOnLoadMoreListener(() -> {
                // Type 1 pages by number in the current order. Other entries page by cursor: they
                // send the id of the last loaded track and 10 as the count. The direction is
                // "down"/"asc" when ascending and "up"/"desc" when descending. With an empty list
                // the cursor is "".
                if (mEnterIntoType == 1) {
                    if (isSort)
                        ((AudioPlayPresenter) getPresenter()).audioList(false, mMainId, "asc", mNextRequestPage, 10);
                    else
                        ((AudioPlayPresenter) getPresenter()).audioList(false, mMainId, "desc", mNextRequestPage, 10);
                } else {
                    String audioId = "";
                    if (mUpUpAudioList.size() > 0)
                        audioId = mUpUpAudioList.get(mUpUpAudioList.size() - 1).getAudio_id() + "";
                    if (isSort)
                        ((AudioPlayPresenter) getPresenter()).audioListPlay(false, mMainId, audioId, String.valueOf(10), "down", "asc", UserConfig.getUserKey());//true 下拉刷新，false 加载更多
                    else
                        ((AudioPlayPresenter) getPresenter()).audioListPlay(false, mMainId, audioId, String.valueOf(10), "up", "desc", UserConfig.getUserKey());//true 下拉刷新，false 加载更多

                }
            }, mRecycleView);

            // A row tap saves the adapter's data as "playList" first, so the stored list matches
            // the one the service receives a few lines below.
            mAdapter.setOnItemListener(new AudioListAdapter.OnItemListener() {
                @Override
                public void onItemClick(int position, MaterialBean materialBean) {
                    if (!DoubleClickUtils.isFastClick()) {
                        MobclickAgent.onEvent(AudioPlayAct.this, "audioPlayView", "选中播放");
                        Map<String, List<MaterialBean>> map = new HashMap<>();
                        map.put("playList", mAdapter.getData());
                        PreferencesUtils.putHashMapData("playList", map);

                        // The free flag of the tapped row is overwritten from the entry track's
                        // VIP flag. For example, a track opened with isVip 1 makes every tapped
                        // row count as free with a 10000-second limit.
                        if (singleAudioBean.getIsVip() == 1)
                            materialBean.setIsFree(1);
                        else
                            materialBean.setIsFree(0);//是否是永久免费的

                        // Trial rule for non-free tracks: a purchased track, or one with 0 free
                        // seconds, hides the trial bar. Otherwise the bar shows the free seconds.
                        // Either way the service gets that track's free time.
                        if (materialBean.getIsFree() == 0) {//是否是限时免费
                            if (materialBean.getIsPurchased() == 1 || materialBean.getFreeListenTime() == 0) {
                                getPlayService().setShow(false);
                            } else {
                                getPlayService().setShow(true);
                                mTvTryTime.setText("可试听" + materialBean.getFreeListenTime() + "秒，完成购买可永久免费播放");
                            }
                            getPlayService().setmFreeListenerTime(materialBean.getFreeListenTime());
                        } else {
                            getPlayService().setShow(false); //此处false不用改，显示时间
                            getPlayService().setmFreeListenerTime(10000);
                        }

                        mTvTitle.setText(materialBean.getTitle());
                        Glide.with(AudioPlayAct.this).load(materialBean.getCover_image_src()).into(mImgPic);
                        mCurrentAudioPosition = position;//mCurrentAudioPosition  用于顺序更改的时候会有用
                        getPlayService().saveAudioId(materialBean.getAudio_id() + "");
                        //切换
                        getPlayService().setCanPlay(true);
                        getPlayService().setAudioList(mAdapter.getData());
                        getPlayService().changeMusic(mCurrentAudioPosition);
                        show(mCurrentAudioPosition, mAdapter.getData());
                        mAdapter.notifyItemChanged(position);

                        mDrawerLayout.closeDrawers();
                        //选中
                        for (int j = 0; j < mAdapter.getData().size(); j++) {
                            int id = mAdapter.getData().get(j).getAudio_id();
                            if (materialBean.getAudio_id() == id) {
                                mAdapter.getData().get(j).setIscheck(true);
                                getPlayService().setCurrentPlayPosition(j);
                            } else
                                mAdapter.getData().get(j).setIscheck(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

            // Registered on every launch, and onDestroy unregisters.
            EventBus.getDefault().register(this);

        }
        // The text for the text screen is fetched for the entry track.
        getPresenter().getTextInfo(mAudioId);

        // mAudioList starts as a new list and checkListIsLocal returns a new list, so this check
        // always passes. alertList then shows whichever list fits the entry type and order.
        if (mAudioList != null) {
            alertList();
        }
    }

    /**
     * Returns a new list holding the same bean objects, with each bean's download state updated in
     * place. For each track it queries the database by AUDIO_ID and keeps the last row found. If
     * that row's file exists the state is 1. If the file is gone the row is deleted and the state
     * is 0. With no row the state is also 0. An empty input gives an empty list.
     */
    private List<MaterialBean> checkListIsLocal(List<MaterialBean> list) {
        List<MaterialBean> tempList = new ArrayList<>();
        if (list.size() > 0) {
            AudioDaoUtils audioUtils = new AudioDaoUtils(this);
            for (int i = 0; i < list.size(); i++) {
                List<AudioBeanDao> audioBean = audioUtils.queryMeiziByNativeSql("where AUDIO_ID = ?", new String[]{list.get(i).getAudio_id() + ""});
                AudioBeanDao audioBeanDao = null;
                MaterialBean materialBean = list.get(i);
                for (AudioBeanDao bean : audioBean) {
                    audioBeanDao = bean;
                }
                if (audioBeanDao != null) {
                    String path = audioBeanDao.getCacheFileName();
                    if (FileUtil.fileIsExists(path))
                        materialBean.setDownloadState(1);
                    else {
                        audioUtils.deleteUser(audioBeanDao);
                        materialBean.setDownloadState(0);
                    }
                } else {
                    materialBean.setDownloadState(0);
                }
                tempList.add(materialBean);
            }
        }
        return tempList;
    }

    /**
     * Compares the stored "audioId" with the track to show. For the same track the player is
     * touched only in state 0, so playback already in progress is not restarted. For a different
     * track, playing is re-enabled and the source is loaded from the local file when a path is
     * given, otherwise from the network. The id is stored at the end either way.
     */
    private void checkPlayState(List<MaterialBean> list, String currentId, String localPath) {
        String lastId = PreferencesUtils.getString("audioId", "");
        if (lastId.equals(currentId)) {
            if (!TextUtils.isEmpty(localPath)) {
                if (getPlayService().getPlayState() == 0)
                    getPlayService().setLocalPlaySource(localPath);
            } else {
                if (getPlayService().getPlayState() == 0) {
                    // For network playback, VIP tracks get 10000 free seconds. Other tracks get
                    // the free time of the item at mCurrentAudioPosition, which must be a valid
                    // index into list.
                    if (singleAudioBean.getIsVip() == 1) {
                        getPlayService().setmFreeListenerTime(10000);
                    } else
                        getPlayService().setmFreeListenerTime(list.get(mCurrentAudioPosition).getFreeListenTime());
                    getPlayService().getPlayDetails(mAudioId);
                }
            }
        } else {
            getPlayService().setCanPlay(true);
            if (!TextUtils.isEmpty(localPath))
                getPlayService().setLocalPlaySource(localPath);
            else {
                if (singleAudioBean.getIsVip() == 1) {
                    getPlayService().setmFreeListenerTime(10000);
                } else
                    getPlayService().setmFreeListenerTime(list.get(mCurrentAudioPosition).getFreeListenTime());
                getPlayService().getPlayDetails(mAudioId);
            }
        }
        getPlayService().saveAudioId(mAudioId);
    }

    /**
     * Fills the album header. The price reads "免费" when the album is free or its money value is
     * empty, "0", "0.0" or "0.00". A value such as "0.50" is shown as it is. The collection state
     * picks which of the add and remove rows is visible.
     */
    private void initMainData(MaterialBean materialBean) {

        mTvFmTitle.setText(materialBean.getTitle());
        mTvCommentCount.setText(materialBean.getComments_count() + "");
        mTvViewCount.setText(materialBean.getPaly_count());
        mTvCollectionCount.setText(materialBean.getCollect_count() + "");
        Glide.with(this).load(materialBean.getCover_image_src()).into(mImgCover);
        if (materialBean.getIsFree() == 1 || TextUtils.isEmpty(materialBean.getMoney())
                || "0".equals(materialBean.getMoney()) || "0.0".equals(materialBean.getMoney()) || "0.00".equals(materialBean.getMoney()))
            mTvFmMoney.setText("免费");
        else
            mTvFmMoney.setText(materialBean.getMoney());

        //文本内容
        if (materialBean.getVariations() != null && materialBean.getVariations().size() > 0)
            mIsMaterial = "1";
        else
            mIsMaterial = "0";
        if (materialBean.getIsCollect() == 1) {
            mLyCancleColl.setVisibility(View.VISIBLE);
            mLyAddColl.setVisibility(View.GONE);
        } else {
            mLyCancleColl.setVisibility(View.GONE);
            mLyAddColl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化播放数据
     **/
    private void initData(MaterialBean audioBean) {
        //保存历史记录
        AutographUtils.saveHistoryRecord(this, mProMainBean, singleAudioBean);
        mTvTitle.setText(audioBean.getTitle());
        Glide.with(this).load(audioBean.getCover_image_src()).into(mImgPic);
        mTvTryTime.setText("可试听" + audioBean.getFreeListenTime() + "秒，完成购买可永久免费播放");
        int isFree = audioBean.getIsFree();
        mImgPic.setVisibility(View.VISIBLE);
        if (isFree == 0) {
            mFreeListenerTime = audioBean.getFreeListenTime();
            if (audioBean.getIsPurchased() == 1 || audioBean.getFreeListenTime() == 0) {
                audioBean.setShow(false);
                mLyLinstenerType.setVisibility(View.GONE);
            } else {
                audioBean.setShow(true);
                mLyLinstenerType.setVisibility(View.VISIBLE);
            }
        } else {
            audioBean.setShow(false);
            mLyLinstenerType.setVisibility(View.GONE);
            mFreeListenerTime = 10000;
        }
        if (getPlayService() != null) {
            getPlayService().setShow(audioBean.isShow());
            getPlayService().setmCoverImagePath(audioBean.getCover_image_src());
            getPlayService().setmAudioTitle(audioBean.getTitle());
        }
    }

    /**
     * Because the field now refers to the argument, the setters below write onto that same object.
     * Only the default subtitle and the link change anything.
     */
    public void setShareData(ShareBean shareBean) {
        this.shareBean = shareBean;
        this.shareBean.setTitle(shareBean.getTitle());
        if (TextUtils.isEmpty(shareBean.getSubTitle()))
            this.shareBean.setSubTitle("每天15分钟，吸收一篇优质文章，认识一位知名人物，了解一个新奇知识，发现一段精彩视频");
        else
            this.shareBean.setSubTitle(shareBean.getSubTitle());
        this.shareBean.setImagesAddress(shareBean.getImagesAddress());
        // Appends the share and shop ids to the link. With a link L, user id 42 and an empty shop
        // id it becomes "L?share_id=42&shop_id=".
        this.shareBean.setLinkUrl(shareBean.getLinkUrl() + "?share_id=" + UserConfig.getUserId() + "&shop_id=" + mShopId);
        try {
            // The link is URL-encoded before the short-link request. If encoding fails, only the
            // stack trace is printed and no short link is requested.
            String urlLong = URLEncoder.encode(this.shareBean.getLinkUrl(), "utf-8");
            getPresenter().getShareShortUrl(this.shareBean, urlLong);//请求短连接
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.ly_change_list, R.id.ly_share, R.id.ly_item, R.id.nv_back, R.id.ly_choose, R.id.btn_choose, R.id.btn_front, R.id.btn_next, R.id.ly_add_collection
            , R.id.ly_cancle_collection, R.id.btn_write_note, R.id.ly_text, R.id.btn_to_buy, R.id.pic, R.id.btn_buy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(AudioPlayAct.this));
                    return;
                }
                int lastPostion = getPlayService().getPlayPosition();
                // Opens the order screen for the album with the service's current track and
                // mAllCount. The 0, 3 and false arguments are passed on unchanged.
                startActivity(OrderSureAct.Companion.newIntent(this, mMainId
                        , getPlayService().getPlayMusic(), 0, 3, mAllCount, false));
                break;
            case R.id.btn_to_buy:
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(AudioPlayAct.this));
                    return;
                }
                startActivity(OrderSureAct.Companion.newIntent(this, mMainId
                        , getPlayService().getPlayMusic(), 0, 3, mAllCount, false));
                break;
            case R.id.ly_choose://选集
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.nv_back:
                finish();
                break;
            case R.id.btn_front://上一首
                if (!DoubleClickUtils.isFastClick()) {
                    MobclickAgent.onEvent(this, "audioPlayView", "上一首");
                    lastItem();
                }
                break;
            case R.id.pic://专辑封面
                MobclickAgent.onEvent(this, "audioPlayView", "专辑封页");
                break;
            case R.id.btn_next:
                if (!DoubleClickUtils.isFastClick()) {
                    MobclickAgent.onEvent(this, "audioPlayView", "下一首");
                    nextItem();
                }
                break;
            case R.id.ly_item://专辑
                if (!DoubleClickUtils.isFastClick()) {
                    // If the detail screen behind this one shows the same album, finishing returns
                    // to it. Otherwise a new detail screen is opened.
                    if (("" + mProMainBean.getAudio_id()).equals(mFrontFmId))
                        finish();
                    else
                        startActivity(FMDetailsAct.newIntent(AudioPlayAct.this, mProMainBean, false, ""));
                }
                break;
            case R.id.ly_text://文本
                startActivity(ProTextInfoAct.newIntent(this, mMainId, mProMainBean.getCover_image_src(),
                        "product", singleAudioBean.getTitle(), mProMainBean.getAuthor_image_src(),
                        mProMainBean.getAuthor_name(), mTxtContent, mProMainBean.getAuthor_id() + ""));
                break;
            case R.id.btn_write_note://写感想
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(AudioPlayAct.this));
                } else {
                    startActivity(RemarkAct.newIntent(AudioPlayAct.this, mMainId
                            , "product", "", mProMainBean));
                }
                break;
            case R.id.ly_add_collection://添加收藏
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(AudioPlayAct.this));
                    return;
                }
                if (!DoubleClickUtils.isFastClick()) {
                    // The model and the visible rows switch before the request is sent, so the
                    // screen changes at once.
                    mProMainBean.setIsCollect(1);
                    setCollectionAction(Action.Collect);
                    // The timestamp is the value from getTimes() plus 300000, divided by 1000 with
                    // the remainder dropped. For example, 1000000 gives "1300". The parameter map
                    // is put in order by SinginUtils and hashed to the signature sent with the
                    // request.
                    String timeStamp = String.valueOf((DateUtils.getTimes() + 300000) / 1000);
                    Map<String, String> paramMap = setAddCollectionPwdMap(mMainId, "addcollection", timeStamp);
                    Map<String, String> orderMap = SinginUtils.orderByNum(paramMap);
                    String mySign = SinginUtils.restuleMD5Str(orderMap);
                    getPresenter().addCollect(mProMainBean, "addcollection", timeStamp, mySign);
                }
                break;
            case R.id.ly_cancle_collection://取消收藏
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(AudioPlayAct.this));
                    return;
                }
                if (!DoubleClickUtils.isFastClick()) {
                    // Removal sets isCollect to 2 and shows the add row again before the signed
                    // request goes out.
                    mProMainBean.setIsCollect(2);
                    setCollectionAction(Action.None);

                    String timeStamp = String.valueOf((DateUtils.getTimes() + 300000) / 1000);
                    Map<String, String> paramMap = setAddCollectionPwdMap(mMainId, "removecollection", timeStamp);
                    Map<String, String> orderMap = SinginUtils.orderByNum(paramMap);
                    String mySign = SinginUtils.restuleMD5Str(orderMap);
                    getPresenter().unCollect(mProMainBean, "removecollection", timeStamp, mySign);
                }
                break;
            case R.id.ly_change_list://排序
                if (!DoubleClickUtils.isFastClick()) {
                    MobclickAgent.onEvent(this, "audioPlayView", "选集的排序");

                    // For type 1, the cached list of the new order is re-marked against the stored
                    // "audioId" and shown. If that list is empty, page 1 is fetched with the
                    // spinner shown. Other entries reverse mUpUpAudioList in place, so two toggles
                    // bring back the first order.
                    if (isSort) {
                        isSort = false;
                        mTvChange.setText("倒序");
                        mImgChange.setImageResource(R.mipmap.ic_list_desc);
                        if (mEnterIntoType == 1) {
                            if (mAudioListDesc.size() > 0) {
                                String audioId = PreferencesUtils.getString("audioId", "");
                                for (int i = 0; i < mAudioListDesc.size(); i++) {
                                    if (audioId.equals("" + mAudioListDesc.get(i).getAudio_id())) {
                                        mAudioListDesc.get(i).setIscheck(true);
                                    } else
                                        mAudioListDesc.get(i).setIscheck(false);
                                }
                                mAdapter.setNewData(mAudioListDesc);

                                // The load-more footer decision uses mAudioList's size. For
                                // example, 7 items with isEnd false calls loadMoreEnd(true), while
                                // 10 items with isEnd false keeps loading enabled.
                                if (mAudioList.size() < 10) {
                                    if (isEnd)
                                        mAdapter.loadMoreEnd(false);
                                    else
                                        mAdapter.loadMoreEnd(true);
                                } else {
                                    if (isEnd)
                                        mAdapter.loadMoreEnd(false);
                                    else
                                        mAdapter.loadMoreComplete();
                                }
                            } else {
                                isEnd = false;
                                mSwipeRefershView.setRefreshing(true);
                                getPresenter().audioList(true, mMainId, "desc", 1, 10);
                            }
                        } else {
                            Collections.reverse(mUpUpAudioList);
                            mAdapter.setNewData(mUpUpAudioList);
                            if (isEnd)
                                mAdapter.loadMoreEnd(false);
                            else
                                mAdapter.loadMoreComplete();
                        }
                    } else {
                        mTvChange.setText("正序");
                        mImgChange.setImageResource(R.mipmap.ic_list_asc);
                        isSort = true;
                        if (mEnterIntoType == 1) {
                            if (mAudioList.size() > 0) {
                                String audioId = PreferencesUtils.getString("audioId", "");
                                for (int i = 0; i < mAudioList.size(); i++) {
                                    if (audioId.equals("" + mAudioList.get(i).getAudio_id())) {
                                        mAudioList.get(i).setIscheck(true);
                                    } else
                                        mAudioList.get(i).setIscheck(false);
                                }
                                mAdapter.setNewData(mAudioList);
                                if (mAudioList.size() < 10) {
                                    if (isEnd)
                                        mAdapter.loadMoreEnd(false);
                                    else mAdapter.loadMoreEnd(true);
                                } else {
                                    if (isEnd)
                                        mAdapter.loadMoreEnd(false);
                                    else
                                        mAdapter.loadMoreComplete();
                                }
                            } else {
                                isEnd = false;
                                mSwipeRefershView.setRefreshing(true);
                                getPresenter().audioList(true, mMainId, "asc", 1, 10);
                            }
                        } else {
                            //点击正序，直接在网上截取好的数据上进行倒转即可
                            Collections.reverse(mUpUpAudioList);
                            mAdapter.setNewData(mUpUpAudioList);
                            if (isEnd)
                                mAdapter.loadMoreEnd(false);
                            else
                                mAdapter.loadMoreComplete();
                        }

                    }
                }
                break;
            case R.id.ly_share:
                if (!DoubleClickUtils.isFastClick()) {
                    // The share screen needs the share data from setShareData. Until that has
                    // arrived the tap does nothing.
                    if (shareBean == null || mProMainBean == null)
                        return;

                    startActivity(ShareViewAct.Companion.newIntent(AudioPlayAct.this, shareBean, mProMainBean));
                }
                break;
        }
    }

    /**
     * In descending order the previous track sits at the next index, so the counter goes up. In
     * ascending order it goes down but never below 0. For example, from index 3 it goes to 4 in
     * descending order and to 2 in ascending order. The service's prev() moves the actual
     * playback.
     */
    private void lastItem() {
        if (!isSort) {
            mCurrentAudioPosition = mCurrentAudioPosition + 1;
        } else {
            if (mCurrentAudioPosition > 0) {
                mCurrentAudioPosition = mCurrentAudioPosition - 1;
            } else
                mCurrentAudioPosition = 0;
        }
        getPlayService().prev();
    }

    /**
     * Mirror of lastItem. Ascending order moves the index up. Descending order moves it down,
     * stopping at 0. The service's next() changes the track.
     */
    private void nextItem() {
        if (isSort) {
            mCurrentAudioPosition = mCurrentAudioPosition + 1;

        } else {
            if (mCurrentAudioPosition > 0) {
                mCurrentAudioPosition = mCurrentAudioPosition - 1;
            } else
                mCurrentAudioPosition = 0;
        }
        getPlayService().next();
    }

    /**
     * Presenter callback for type 1 pages. Page 1 clears the list of the current order first. A
     * refresh fills the order's list and makes it the adapter data. A load-more appends through
     * the adapter. The button state is measured against mAudioList in both orders.
     */
    public void updateAudioList(boolean isRefreshing, List<MaterialBean> list, int page) {
        List<MaterialBean> tempList = checkIsChecked(list);
        if (isSort) {
            if (page == 1)
                mAudioList.clear();
            if (isRefreshing) {
                mAudioList.addAll(tempList);
                mAdapter.setNewData(mAudioList);
            } else {
                if (tempList.size() > 0)
                    mAdapter.addData(tempList);
            }
            show(getPlayService().getPlayPosition(), mAudioList);
        } else {
            if (page == 1)
                mAudioListDesc.clear();
            if (isRefreshing) {
                mAudioListDesc.addAll(tempList);
                mAdapter.setNewData(mAudioListDesc);
            } else {
                if (tempList.size() > 0)
                    mAdapter.addData(tempList);
            }
            //设置前后首可不可用
            show(getPlayService().getPlayPosition(), mAudioList);
        }
    }

    /*区分开页面一加载后，数据进入服务内部，再从服务返回数据*/
    public void initFirstData(String path, List<MaterialBean> list) {
        List<MaterialBean> tempList = checkIsChecked(list);
        mUpUpAudioList.addAll(tempList);

        Map<String, List<MaterialBean>> map = new HashMap<>();
        map.put("playList", mUpUpAudioList);
        PreferencesUtils.putHashMapData("playList", map);
        if (getPlayService() != null) {
            getPlayService().setAudioList(mUpUpAudioList);
        }
        setPlayServiceData(path, mUpUpAudioList);

        if (mUpUpAudioList != null) {
            alertList();
        }
    }

    /**
     * Finds the index of mAudioId in the list. If the id appears more than once the last match
     * wins. If it is missing, the previous position and bean stay. The matched bean gets category
     * 4 before it is saved to history. The service then receives the position, and the buttons and
     * play state are refreshed.
     */
    private void setPlayServiceData(String path, List<MaterialBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (Integer.parseInt(mAudioId) == list.get(i).getAudio_id()) {
                mCurrentAudioPosition = i;
                singleAudioBean = list.get(i);
                singleAudioBean.setCategory(4);
            }
        }
        //保存历史记录
        AutographUtils.saveHistoryRecord(this, mProMainBean, singleAudioBean);

        if (getPlayService() != null) {
            getPlayService().setCurrentPlayPosition(mCurrentAudioPosition);
            PreferencesUtils.putObject(getApplicationContext(), "mainFm", mProMainBean);
            show(getPlayService().getPlayPosition(), list);
            showPlayImage();
            checkPlayState(mUpUpAudioList, mAudioId, path);
            getPlayService().showVideoProgressInfo();
        }
        savePlayList(list);

    }

    private void savePlayList(List<MaterialBean> list) {
        Map<String, List<MaterialBean>> map = new HashMap<>();
        map.put("playList", list);
        PreferencesUtils.putHashMapData("playList", map);
    }

    /**
     * A pull (isRefershing true) reverses the page and inserts it at the front. For example,
     * [5,6,7] plus a page [4,3,2] becomes [2,3,4,5,6,7]. A load-more appends the page. path is the
     * local path stored by initViews.
     */
    public void updateAudioListUp(boolean isRefershing, List<MaterialBean> list) {
        List<MaterialBean> temlist = checkIsChecked(list);
        if (isRefershing) {
            Collections.reverse(temlist);
            mUpUpAudioList.addAll(0, temlist);
        } else {
            mUpUpAudioList.addAll(temlist);
        }
        setPlayServiceData(path, mUpUpAudioList);

        // A page under 10 items ends loading. After a pull, 1 to 9 items call loadMoreEnd(false)
        // and 0 items call loadMoreEnd(true). After a load-more, isEnd is set. A full page clears
        // isEnd and keeps loading on.
        if (list.size() < 10) {
            if (isRefershing) {
                if (list.size() > 0 && list.size() < 10)
                    mAdapter.loadMoreEnd(false);
                else
                    mAdapter.loadMoreEnd(true);
            } else {
                isEnd = true;
                mAdapter.loadMoreEnd(false);
            }
        } else {
            isEnd = false;
            mAdapter.loadMoreComplete();
        }
        mAdapter.notifyDataSetChanged();

        Map<String, List<MaterialBean>> map = new HashMap<>();
        map.put("playList", mUpUpAudioList);
        PreferencesUtils.putHashMapData("playList", map);
        if (getPlayService() != null) {
            getPlayService().setAudioList(mUpUpAudioList);
        }
    }

    /**
     * Marks the row whose id equals the stored "audioId" and clears every other row, changing the
     * given list in place and returning it. The service position is set to the matching index
     * within this list, not within any larger list it may later join.
     */
    public List<MaterialBean> checkIsChecked(List<MaterialBean> list) {
        String audioId = PreferencesUtils.getString("audioId", "");
        for (int i = 0; i < list.size(); i++) {
            if (audioId.equals("" + list.get(i).getAudio_id())) {
                list.get(i).setIscheck(true);
                getPlayService().setCurrentPlayPosition(i);
            } else
                list.get(i).setIscheck(false);
        }
        return list;
    }

    /**
     * Builds the unsigned collection parameters. The variant at the end of the class also adds a
     * timestamp.
     */
    public Map<String, String> setPwdMap(String mainId, String collect_action) {
        Map<String, String> paramst = new HashMap<>();
        paramst.put("audio_id", mainId);
        paramst.put("collect_action", collect_action);
        paramst.put("apitoken", "YOUR_API_TOKEN");
        return paramst;
    }


    public void animRotateStart() {
        AnimUtil.animRotate(mImgLoading);
        mImgLoading.setVisibility(View.VISIBLE);
        AnimUtil.animRotateStart();
    }

    public void animRotateStop() {
        mImgLoading.setVisibility(View.GONE);
        AnimUtil.animRotateStop();
    }

    /**
     * Collect shows the remove row and plays the heart animation on the red icon. Any other action
     * shows the add row.
     */
    private void setCollectionAction(Action collectAction) {
        if (collectAction == Action.Collect) {
            mLyAddColl.setVisibility(View.GONE);
            mLyCancleColl.setVisibility(View.VISIBLE);
            AnimUtil.addCollectAnim(mImgRedCollection);
        } else {
            mLyAddColl.setVisibility(View.VISIBLE);
            mLyCancleColl.setVisibility(View.GONE);
        }
    }


    /**** 初始化布局  ***/
    private void alertAudioListView() {
        View layout = getLayoutInflater().inflate(R.layout.audio_list, null);
        RecyclerView listview = (RecyclerView) layout.findViewById(R.id.list_recyclerview);
        mSwipeRefershView = (SwipeRefreshLayout) layout.findViewById(R.id.list_swiperefresh);
        TextView btn_cancle = (TextView) layout.findViewById(R.id.btn_cancle);
        mTvChange = (TextView) layout.findViewById(R.id.tv_change_list);
        LinearLayout ly_change = (LinearLayout) layout.findViewById(R.id.ly_change_list);
        ImageView mImgChange = (ImageView) layout.findViewById(R.id.img_change);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(mAdapter);
        mSwipeRefershView.setOnRefreshListener(this);
        if (mEnterIntoType == 1) {
            if (isSort) {//正序
                mTvChange.setText("正序");
                mImgChange.setImageResource(R.mipmap.ic_list_asc);
                if (mAudioList.size() > 0) {
                    String audioId = PreferencesUtils.getString("audioId", "");
                    for (int i = 0; i < mAudioList.size(); i++) {
                        if (audioId.equals("" + mAudioList.get(i).getAudio_id())) {
                            mAudioList.get(i).setIscheck(true);
                        } else
                            mAudioList.get(i).setIscheck(false);
                    }
                    mAdapter.setNewData(mAudioList);
                    if (mAudioList.size() < 10) {
                        if (isEnd)
                            mAdapter.loadMoreEnd(false);
                        else
                            mAdapter.loadMoreEnd(true);
                    } else {
                        if (isEnd)
                            mAdapter.loadMoreEnd(false);
                        else
                            mAdapter.loadMoreComplete();
                    }
                } else {
                    getPresenter().audioList(true, mMainId, "asc", 1, 10);
                }
            } else {//倒序
                mTvChange.setText("倒序");
                mImgChange.setImageResource(R.mipmap.ic_list_desc);

                if (mAudioListDesc.size() > 0) {
                    String audioId = PreferencesUtils.getString("audioId", "");
                    // In descending mode this loop marks rows of mAudioList, while the adapter
                    // then shows mAudioListDesc.
                    for (int i = 0; i < mAudioList.size(); i++) {
                        if (audioId.equals("" + mAudioList.get(i).getAudio_id())) {
                            mAudioList.get(i).setIscheck(true);
                        } else
                            mAudioList.get(i).setIscheck(false);
                    }
                    mAdapter.setNewData(mAudioListDesc);
                    if (mAudioListDesc.size() < 10) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        if (isEnd)
                            mAdapter.loadMoreEnd(false);
                        else
                            mAdapter.loadMoreComplete();
                    }
                } else {
                    isEnd = false;
                    getPresenter().audioList(true, mMainId, "desc", 1, 10);
                }
            }
        } else {
            //历史进入
            if (isSort) {//正序
                mTvChange.setText("正序");
                mImgChange.setImageResource(R.mipmap.ic_list_asc);
                String audioId = PreferencesUtils.getString("audioId", "");
                for (int i = 0; i < mUpUpAudioList.size(); i++) {
                    if (audioId.equals("" + mUpUpAudioList.get(i).getAudio_id())) {
                        mUpUpAudioList.get(i).setIscheck(true);
                    } else
                        mUpUpAudioList.get(i).setIscheck(false);
                }
                mAdapter.setNewData(mUpUpAudioList);
                if (mUpUpAudioList.size() < 10) {
                    if (isEnd)
                        mAdapter.loadMoreEnd(false);
                    else
                        mAdapter.loadMoreComplete();
                } else {
                    if (isEnd)
                        mAdapter.loadMoreEnd(false);
                    else
                        mAdapter.loadMoreComplete();
                }
            } else {//倒序
                mTvChange.setText("倒序");
                mImgChange.setImageResource(R.mipmap.ic_list_desc);

                Collections.reverse(mUpUpAudioList);
                mAdapter.setNewData(mUpUpAudioList);
                if (mUpUpAudioList.size() < 10) {
                    mAdapter.loadMoreEnd(true);
                } else {
                    if (isEnd)
                        mAdapter.loadMoreEnd(false);
                    else
                        mAdapter.loadMoreComplete();
                }
            }
        }
        // The sort control inside the inflated layout toggles isSort like the ly_change_list case
        // in onClick, without its fast-click guard.
        ly_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AudioPlayAct.this, "audioPlayView", "选集的排序");
                if (isSort) {
                    isSort = false;
                    mTvChange.setText("倒序");
                    mImgChange.setImageResource(R.mipmap.ic_list_desc);
                    if (mEnterIntoType == 1) {
                        if (mAudioListDesc.size() > 0) {
                            String audioId = PreferencesUtils.getString("audioId", "");
                            for (int i = 0; i < mAudioListDesc.size(); i++) {
                                if (audioId.equals("" + mAudioListDesc.get(i).getAudio_id())) {
                                    mAudioListDesc.get(i).setIscheck(true);
                                } else
                                    mAudioListDesc.get(i).setIscheck(false);
                            }
                            mAdapter.setNewData(mAudioListDesc);
                        } else {
                            isEnd = false;
                            getPresenter().audioList(true, mMainId, "desc", 1, 10);
                        }
                    } else {
                        Collections.reverse(mUpUpAudioList);
                        mAdapter.setNewData(mUpUpAudioList);
                        if (isEnd)
                            mAdapter.loadMoreEnd(false);
                        else
                            mAdapter.loadMoreComplete();
                    }
                } else {
                    mTvChange.setText("正序");
                    mImgChange.setImageResource(R.mipmap.ic_list_asc);
                    isSort = true;
                    if (mEnterIntoType == 1) {
                        if (mAudioListDesc.size() > 0) {
                            String audioId = PreferencesUtils.getString("audioId", "");
                            for (int i = 0; i < mAudioList.size(); i++) {
                                if (audioId.equals("" + mAudioList.get(i).getAudio_id())) {
                                    mAudioList.get(i).setIscheck(true);
                                } else
                                    mAudioList.get(i).setIscheck(false);
                            }
                            mAdapter.setNewData(mAudioList);
                        } else {
                            isEnd = false;
                            getPresenter().audioList(true, mMainId, "asc", 1, 10);
                        }
                    } else {
                        Collections.reverse(mUpUpAudioList);
                        mAdapter.setNewData(mUpUpAudioList);
                        if (isEnd)
                            mAdapter.loadMoreEnd(false);
                        else
                            mAdapter.loadMoreComplete();

                    }
                }
            }
        });
    }


    //按当前排序重新设置列表
    private void alertList() {
        if (mEnterIntoType == 1) {
            if (isSort) {//正序
                mTvChange.setText("正序");
                mImgChange.setImageResource(R.mipmap.ic_list_asc);
                if (mAudioList.size() > 0) {
                    String audioId = PreferencesUtils.getString("audioId", "");
                    for (int i = 0; i < mAudioList.size(); i++) {
                        if (audioId.equals("" + mAudioList.get(i).getAudio_id())) {
                            mAudioList.get(i).setIscheck(true);
                        } else
                            mAudioList.get(i).setIscheck(false);
                    }
                    mAdapter.setNewData(mAudioList);
                    // Ascending footer rule for type 1: under 10 items the list ends, with the
                    // true or false flag chosen by isEnd. Otherwise loading continues until isEnd
                    // is set.
                    if (mAudioList.size() < 10) {
                        if (isEnd)
                            mAdapter.loadMoreEnd(false);
                        else
                            mAdapter.loadMoreEnd(true);
                    } else {
                        if (isEnd)
                            mAdapter.loadMoreEnd(false);
                        else
                            mAdapter.loadMoreComplete();
                    }
                } else {
                    getPresenter().audioList(true, mMainId, "asc", 1, 10);
                }
            } else {//倒序
                mTvChange.setText("倒序");
                mImgChange.setImageResource(R.mipmap.ic_list_desc);

                if (mAudioListDesc.size() > 0) {
                    String audioId = PreferencesUtils.getString("audioId", "");
                    for (int i = 0; i < mAudioList.size(); i++) {
                        if (audioId.equals("" + mAudioList.get(i).getAudio_id())) {
                            mAudioList.get(i).setIscheck(true);
                        } else
                            mAudioList.get(i).setIscheck(false);
                    }
                    mAdapter.setNewData(mAudioListDesc);
                    if (mAudioListDesc.size() < 10) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        if (isEnd)
                            mAdapter.loadMoreEnd(false);
                        else
                            mAdapter.loadMoreComplete();
                    }
                } else {
                    isEnd = false;
                    getPresenter().audioList(true, mMainId, "desc", 1, 10);
                }
            }
        } else {
            //历史进入
            if (isSort) {//正序
                mTvChange.setText("正序");
                mImgChange.setImageResource(R.mipmap.ic_list_asc);
                String audioId = PreferencesUtils.getString("audioId", "");
                for (int i = 0; i < mUpUpAudioList.size(); i++) {
                    if (audioId.equals("" + mUpUpAudioList.get(i).getAudio_id())) {
                        mUpUpAudioList.get(i).setIscheck(true);
                    } else
                        mUpUpAudioList.get(i).setIscheck(false);
                }
                mAdapter.setNewData(mUpUpAudioList);
                if (mUpUpAudioList.size() < 10) {
                    if (isEnd)
                        mAdapter.loadMoreEnd(false);
                    else
                        mAdapter.loadMoreComplete();
                } else {
                    if (isEnd)
                        mAdapter.loadMoreEnd(false);
                    else
                        mAdapter.loadMoreComplete();
                }
            } else {//倒序
                mTvChange.setText("倒序");
                mImgChange.setImageResource(R.mipmap.ic_list_desc);

                Collections.reverse(mUpUpAudioList);
                mAdapter.setNewData(mUpUpAudioList);
                // A reversed window under 10 items calls loadMoreEnd(true). For example, a 4-item
                // window cannot load more.
                if (mUpUpAudioList.size() < 10) {
                    mAdapter.loadMoreEnd(true);
                } else {
                    if (isEnd)
                        mAdapter.loadMoreEnd(false);
                    else
                        mAdapter.loadMoreComplete();
                }
            }
        }

    }

    @Override
    public void onRefresh() {
        mSwipeRefershView.setRefreshing(false);
        mNextRequestPage = 1;
        if (mEnterIntoType == 1) {
            if (isSort)
                getPresenter().audioList(true, mMainId, "asc", 1, 10);
            else
                getPresenter().audioList(true, mMainId, "desc", 1, 10);
        } else {
            String audioId = "";
            if (mUpUpAudioList.size() > 0)
                audioId = mUpUpAudioList.get(0).getAudio_id() + "";
            if (isSort)
                getPresenter().audioListPlay(true, mMainId, audioId, String.valueOf(10), "up", "desc", UserConfig.getUserKey());//true 下拉刷新，false 加载更多
            else
                getPresenter().audioListPlay(true, mMainId, audioId, String.valueOf(10), "down", "asc", UserConfig.getUserKey());//true 下拉刷新，false 加载更多
        }
    }

    /**
     * Writes the download URL into every adapter row with the same audio id, then starts the
     * download into Constant.SAVE_PATH. Without a bound MP3 download service nothing happens.
     */
    public void setMp3LoadSource(MaterialBean materialBean, String fileName, String url) {
        if (getDownloadMp3Service() != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getAudio_id() == materialBean.getAudio_id()) {
                    mAdapter.getData().get(i).setSrc(url);
                }
            }
            getDownloadMp3Service().startDownload(Constant.SAVE_PATH, fileName, url, materialBean);
        }
    }

    public void setDownLoadSource(String id, String netPath, String localPath, String title
            , String imgPath, String sex, MaterialBean materialBean) {
        // The bean is stored under the download id first, so updateProgressInfo can map a later
        // progress event's vid back to a row.
        if (getDownloadService() != null) {
            getDownloadService().getDownloadItems().put(id, materialBean);
            getDownloadService().setDownLoadSource(id, netPath, localPath, title, imgPath, sex);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Six local receivers are registered on each resume. onDestroy removes them.
        AppUtils.registerLocalBroadcast(this, updateUiBroadcastReceiver, new IntentFilter("updateUI"));
        AppUtils.registerLocalBroadcast(this, updateProgressBroadcastReceiver, new IntentFilter("update_progress_bar"));
        AppUtils.registerLocalBroadcast(this, updateMp3ProgressBroadcastReceiver, new IntentFilter("update_progress_bars"));
        AppUtils.registerLocalBroadcast(this, updateAdpNotifData, new IntentFilter("updatgeUI"));
        AppUtils.registerLocalBroadcast(this, updateCollectionBroadcastReceiver, new IntentFilter("COLLECTIONS"));
        AppUtils.registerLocalBroadcast(this, changeFmBroadcastReceiver, new IntentFilter("fmChange"));

        //umeng统计
        MobclickAgent.onPageStart("AudioPlayAct");
        MobclickAgent.onResume(this);

        // Restores the time text and seek position from the service. The play button is only
        // changed while the service is locked: it is enabled with the pause icon when playing is
        // allowed, and disabled with the play icon when it is not.
        if (getPlayService() != null) {
            long position = getPlayService().getCurrentPosition();
            String time = Formatter.formatTime((int) position);
            mCurrentPosition.setText(time);
            mSeekBar.setProgress((int) position);

            boolean canPlay = getPlayService().isCanPlay();
            if (getPlayService().isLock()) {
                if (canPlay) {
                    mBtnPlay.setImageResource(R.mipmap.ic_audio_pause);
                    mBtnPlay.setEnabled(true);
                } else {
                    mBtnPlay.setImageResource(R.mipmap.ic_audio_play);
                    mBtnPlay.setEnabled(false);
                }
            }
        }

    }

    BroadcastReceiver updateUiBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each "updateUI" broadcast runs updateUi, which applies the 500 ms limit.
            updateUi();
        }
    };
    BroadcastReceiver updateProgressBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The progress extra here is only logged. The row is updated from the download
            // service's current info and its id-to-bean map.
            int progress = intent.getIntExtra("progress", 0);//下载进度
            Logger.show("responses", "下载进度：" + progress + "%", 6);

            if (getDownloadService() != null) {
                Map<String, MaterialBean> map = getDownloadService().getDownloadItems();
                AliyunDownloadMediaInfo info = getDownloadService().getmDownloadAliInfo();
                updateProgressInfo(info, map);
            }
        }
    };
    //mp3
    BroadcastReceiver updateMp3ProgressBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rows are matched by the "audioId" extra, and only when the MP3 service knows the
            // broadcast URL. 100 sets download state 1. Any other value sets state 2 and keeps the
            // percentage.
            int progress = intent.getIntExtra("progress", 0);//下载进度
            String url = intent.getStringExtra("url");
            if (getDownloadMp3Service() != null) {
                List<MaterialBean> list = mAdapter.getData();
                DownloadData downloadData = getDownloadMp3Service().getDownloadInfo(url);
                if (downloadData != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getAudio_id() == intent.getIntExtra("audioId", 0)) {
                            list.get(i).setProgress(progress);
                            if (progress == 100)
                                list.get(i).setDownloadState(1);
                            else
                                list.get(i).setDownloadState(2);
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    };
    BroadcastReceiver updateAdpNotifData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mAdapter.notifyDataSetChanged();
        }
    };
    BroadcastReceiver updateCollectionBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps the collection rows in step with other screens. A status of 1 shows the remove
            // row, and anything else, including a missing extra, shows the add row.
            int status = intent.getIntExtra("collection", 0);
            if (status == 1) {
                mLyCancleColl.setVisibility(View.VISIBLE);
                mLyAddColl.setVisibility(View.GONE);
            } else {
                mLyCancleColl.setVisibility(View.GONE);
                mLyAddColl.setVisibility(View.VISIBLE);
            }
        }
    };
    BroadcastReceiver changeFmBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After the track changes elsewhere, the checked row is re-marked from the stored
            // "audioId" in the adapter's data.
            if (getPlayService() != null) {
                String id = PreferencesUtils.getString("audioId", "");
                List<MaterialBean> list = mAdapter.getData();

                for (int i = 0; i < list.size(); i++) {
                    if (id.equals("" + list.get(i).getAudio_id())) {
                        list.get(i).setIscheck(true);
                    } else
                        list.get(i).setIscheck(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BuySuccess event) {
        if (event.getPayResult() == 1) {
            if (getPlayService() != null) {
                MaterialBean audioBean = getPlayService().getPlayMusic();
                audioBean.setIsPurchased(1);

                getPlayService().setShow(false);
                mBtnPlay.setEnabled(true);
                mLyListenerEnd.setVisibility(View.GONE);
                mLyLinstenerType.setVisibility(View.GONE);
                mImgPic.setVisibility(View.VISIBLE);

                mDrawerLayout.closeDrawers();

                List<MaterialBean> list = mAdapter.getData();
                list.set(getPlayService().getPlayPosition(), audioBean);
                Map<String, List<MaterialBean>> map = new HashMap<>();
                map.put("playList", list);
                PreferencesUtils.putHashMapData("playList", map);
                mAdapter.notifyDataSetChanged();
            }

            mAdapter.isChecked(mCurrentAudioPosition, true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared database connection and stops the service's progress timer before
        // removing the EventBus and broadcast registrations made in initViews and onResume.
        DaoManager.getInstance().closeConnection();
        if (getPlayService() != null) {
            getPlayService().stopUpdateTimer();
        }
        EventBus.getDefault().unregister(this);
        AppUtils.unregisterLocalBroadcast(this, updateUiBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, updateProgressBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, updateMp3ProgressBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, updateAdpNotifData);
        AppUtils.unregisterLocalBroadcast(this, updateCollectionBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, changeFmBroadcastReceiver);
        mFrontFmId = "";
    }

    @Override
    public void onPause() {
        super.onPause();
        //umeng统计
        MobclickAgent.onPageEnd("AudioPlayAct");
        MobclickAgent.onPause(this);
    }

    /**
     * 设置上一首下一首按钮的状态
     *
     * @param position 当前位置
     * @param list     播放列表
     */
    private void show(int position, List<MaterialBean> list) {
        if (position == list.size() - 1 && list.size() - 1 > 0) {
            //最后一首
            mImgFront.setImageResource(R.mipmap.ic_audio_front_normal);
            mImgNext.setImageResource(R.mipmap.ic_audio_next_gray);
            mImgFront.setEnabled(true);
            mImgNext.setEnabled(false);
        } else if (position == list.size() - 1) {
            //只有一首
            mImgFront.setImageResource(R.mipmap.ic_audio_front_gray);
            mImgNext.setImageResource(R.mipmap.ic_audio_next_gray);
            mImgFront.setEnabled(false);
            mImgNext.setEnabled(false);
        } else if (position <= 0) {
            //第一首
            mImgFront.setImageResource(R.mipmap.ic_audio_front_gray);
            mImgNext.setImageResource(R.mipmap.ic_audio_nest);
            mImgFront.setEnabled(false);
            mImgNext.setEnabled(true);
        } else if (position > 0 && position < list.size() - 1) {
            //中间
            mImgFront.setImageResource(R.mipmap.ic_audio_front_normal);
            mImgNext.setImageResource(R.mipmap.ic_audio_nest);
            mImgFront.setEnabled(true);
            mImgNext.setEnabled(true);
        } else if (position >= list.size() - 1) {
            mImgFront.setImageResource(R.mipmap.ic_audio_front_normal);
            mImgNext.setImageResource(R.mipmap.ic_audio_next_gray);
            mImgNext.setEnabled(false);
            mImgFront.setEnabled(true);
        }
    }

    private void showPlayImage() {
        // State 2 shows the pause icon. State 0 also stores "firstplay" as true. Every other state
        // shows the play icon.
        if (getPlayService().getPlayState() == 2) {
            mBtnPlay.setImageResource(R.mipmap.ic_audio_pause);
        } else if (getPlayService().getPlayState() == 0) {
            PreferencesUtils.putBoolean("firstplay", true);
            mBtnPlay.setImageResource(R.mipmap.ic_audio_play);
        } else {
            mBtnPlay.setImageResource(R.mipmap.ic_audio_play);
        }
    }

    @Override
    public void onTimer(long time) {
    }

    @Override
    public void onPlayPosition(int position) {
        // Same rule as show(), measured against the list for the entry type, and it has no
        // single-item case.
        List<MaterialBean> list = mEnterIntoType == 1 ? mAudioList : mUpUpAudioList;
        // For example, with a list of size 1 and position 0, the first branch runs and next stays
        // enabled.
        if (position <= 0) {
            mImgFront.setImageResource(R.mipmap.ic_audio_front_gray);
            mImgNext.setImageResource(R.mipmap.ic_audio_nest);
            mImgFront.setEnabled(false);
            mImgNext.setEnabled(true);
        } else if (position > 0 && position < list.size() - 1) {
            //中间
            mImgFront.setImageResource(R.mipmap.ic_audio_front_normal);
            mImgNext.setImageResource(R.mipmap.ic_audio_nest);
            mImgFront.setEnabled(true);
            mImgNext.setEnabled(true);
        } else if (position >= list.size() - 1) {
            mImgFront.setImageResource(R.mipmap.ic_audio_front_normal);
            mImgNext.setImageResource(R.mipmap.ic_audio_next_gray);
            mImgNext.setEnabled(false);
            mImgFront.setEnabled(true);
        }
    }

    @Override
    public void onUpdateProgress(int currentPosition, int duration, int bufferPosition) {
        mTvAllTime.setText("/" + Formatter.formatTime(duration));
        mTvCurrentTime.setText(Formatter.formatDate(currentPosition));
        mSeekBar.setProgress(currentPosition);
        mSeekBar.setMax(duration);
        mSeekBar.setSecondaryProgress(bufferPosition);
    }

    @Override
    public void onPlayerStart() {
        mBtnPlay.setImageResource(R.mipmap.ic_audio_pause);
    }

    @Override
    public void onPlayerPause() {
        mBtnPlay.setImageResource(R.mipmap.ic_audio_play);
    }

    private void updateUi() {
        // Reads the player position before the time check. A call within 500 ms of the last one,
        // or of a seek release, returns without touching the views.
        int videoPosition = (int) getPlayService().getAliyunPlayer().getCurrentPosition();

        long timeMillis = System.currentTimeMillis();
        if (Math.abs(timeMillis - mTrackingTouchTS) < 500) {
            return;
        }
        mTrackingTouchTS = timeMillis;
        // Trial limit in milliseconds. For example, 30 free seconds gives 30000, so a position of
        // 30500 pauses playback.
        int freeTime = mFreeListenerTime * 1000;
        mCurrentPosition.setText(Formatter.formatTime(videoPosition));

        int duration = (int) getPlayService().getAliyunPlayer().getDuration();

        mTvTotalDuration.setText(Formatter.formatTime(duration));
        mTvAllTime.setText("/" + Formatter.formatTime(duration));
        int bufferPosition = getPlayService().getAliyunPlayer().getBufferingPosition();

        if (getPlayService().isShow) {

            // A negative limit shows the no-trial message. A positive limit that has been reached
            // pauses the player, disables play and tells the service and listener. Otherwise,
            // including a limit of 0, the trial bar stays. Every branch except the negative one
            // sends "tryLisenteTime".
            if (mFreeListenerTime < 0) {
                mLyListenerEnd.setVisibility(View.VISIBLE);
                mLyLinstenerType.setVisibility(View.GONE);
                mTvMsg.setText("本集不支持试听，购买后可播放");
            } else if (mFreeListenerTime > 0 && videoPosition >= freeTime) {
                getPlayService().getAliyunPlayer().pause();
                mLyListenerEnd.setVisibility(View.VISIBLE);
                mLyLinstenerType.setVisibility(View.GONE);
                mImgPic.setVisibility(View.GONE);
                mBtnPlay.setImageResource(R.mipmap.ic_audio_play);
                mBtnPlay.setEnabled(false);
                getPlayService().setCanPlay(false);
                AppUtils.sendLocalBroadcast(this, new Intent("tryLisenteTime"));

                if (getPlayService().mListener != null)
                    getPlayService().mListener.onPlayerPause();
            } else {
                mLyListenerEnd.setVisibility(View.GONE);
                mLyLinstenerType.setVisibility(View.VISIBLE);
                mImgPic.setVisibility(View.VISIBLE);
                AppUtils.sendLocalBroadcast(this, new Intent("tryLisenteTime"));
            }
        } else {
            mLyListenerEnd.setVisibility(View.GONE);
            mLyLinstenerType.setVisibility(View.GONE);
            mImgPic.setVisibility(View.VISIBLE);
            AppUtils.sendLocalBroadcast(this, new Intent("tryLisenteTime"));
        }
        // The service and any listener receive the same position, duration and buffer values used
        // for this screen's seek bar.
        getPlayService().setSeekBarProgress(videoPosition);
        mSeekBar.setMax(duration);
        mSeekBar.setSecondaryProgress(bufferPosition);
        mSeekBar.setProgress(videoPosition);
        if (getPlayService().mListener != null)
            getPlayService().mListener.onUpdateProgress(videoPosition, duration, bufferPosition);
    }

    @Override
    public void onShowTitle(String title, String url) {
        mTvTitle.setText(title);
        Glide.with(this).load(url).into(mImgPic);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onPause();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    /**
     * Finds the bean whose download key equals the event's vid and stops at the first match. It
     * then updates every adapter row with that audio id: 100 sets state 1, and other values set
     * state 2 with the percentage. When no key matches, nothing changes.
     */
    private void updateProgressInfo(AliyunDownloadMediaInfo info, Map<String, MaterialBean> map) {

        MaterialBean audioBean = null;
        Iterator<Map.Entry<String, MaterialBean>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, MaterialBean> entry = entries.next();
            if (entry.getKey().equals(info.getVid())) {
                audioBean = entry.getValue();
                break;
            }
        }
        if (audioBean != null) {
            List<MaterialBean> materialBeanList = mAdapter.getData();
            for (int i = 0; i < materialBeanList.size(); i++) {
                if (materialBeanList.get(i).getAudio_id() == audioBean.getAudio_id()) {
                    materialBeanList.get(i).setProgress(info.getProgress());
                    if (info.getProgress() == 100)
                        materialBeanList.get(i).setDownloadState(1);
                    else
                        materialBeanList.get(i).setDownloadState(2);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Builds the four parameters that the collection cases in onClick put in order and sign. The
     * caller must pass the same timestamp it sends with the request.
     */
    public Map<String, String> setAddCollectionPwdMap(String mainId, String collect_action, String mTimestamp) {
        Map<String, String> paramst = new HashMap<>();
        paramst.put("audio_id", mainId);
        paramst.put("collect_action", collect_action);
        paramst.put("apitoken", "YOUR_API_TOKEN");
        paramst.put("timestamp", mTimestamp);
        return paramst;
    }

}
