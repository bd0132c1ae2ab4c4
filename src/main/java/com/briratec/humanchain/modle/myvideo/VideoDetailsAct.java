/*
 * Shows the detail screen for one video item passed in the launch intent. It plays the selected
 * item in an embedded player and lists related videos with paging. It also shows an introduction
 * panel (web view, tags, recommendations and a three-page info pager) and a paged comment list.
 * The public methods updateListUi, setPlaySource, addFragment, setShareData, updateCheckId and
 * checkIsChecked are the entry points for loaded data; the presenter methods do the fetching.
 * Tapping a list item or finishing playback picks an item, marks it checked by comparing its id
 * with playAudioId, and then either asks the presenter for a play token or shows the buy overlay
 * when the item is paid and not unlocked. A local broadcast registered in onResume hides that
 * overlay and reloads the list after payment, and most player callbacks reach the activity through
 * small listener classes that hold it by WeakReference.
 */
package com.briratec.humanchain.modle.myvideo;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.cover.avmp_skinlibrary.constants.PlayParameter;
import com.cover.avmp_skinlibrary.view.choice.AlivcShowMoreDialog;
import com.cover.avmp_skinlibrary.view.control.ControlView;
import com.cover.avmp_skinlibrary.view.download.DownloadDataProvider;
import com.cover.avmp_skinlibrary.view.more.AliyunShowMoreValue;
import com.cover.avmp_skinlibrary.view.more.SpeedValue;
import com.cover.avmp_skinlibrary.view.tipsview.ErrorInfo;
import com.cover.avmp_skinlibrary.widget.AliyunScreenMode;
import com.cover.avmp_skinlibrary.widget.AliyunVodPlayerView;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.Action;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BlockChain;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.ProductDetailsBean;
import com.briratec.humanchain.entity.ProductTypeBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entity.TagBean;
import com.briratec.humanchain.modle.fm.AuthorInroduceFrag;
import com.briratec.humanchain.modle.fm.BlockInfoFrag;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.fm.FMRecommentAdp;
import com.briratec.humanchain.modle.knowledge.comment.CommentAdp;
import com.briratec.humanchain.modle.knowledge.details.TagsAdp;
import com.briratec.humanchain.modle.knowledge.search.ProductListAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct;
import com.briratec.humanchain.modle.picture.FileInfoFrag;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.product.OrderSureAct;
import com.briratec.humanchain.modle.product.comment.AudioCommentAdapter;
import com.briratec.humanchain.modle.product.comment.WriteCommentAct;
import com.briratec.humanchain.modle.template.ShareViewAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.AnimUtil;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.CheckPermissionUtils;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.DisplayUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.ScreenUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.widget.FlowTagLayout;
import com.briratec.humanchain.widget.ShowMoreView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds VideoDetailsPresenter as this screen's presenter; every network request in the class goes
 * through getPresenter().
 */
@RequiresPresenter(VideoDetailsPresenter.class)
public class VideoDetailsAct extends RxBaseActivity<VideoDetailsPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Builds the launch intent. The bean must be non-null because initViews dereferences it
     * immediately; shopId may be null or empty and is normalised there.
     */
    public static Intent newIntent(Context context, MaterialBean materialBean, String shopId) {
        Intent intent = new Intent(context, VideoDetailsAct.class);
        intent.putExtra("bean", materialBean);
        intent.putExtra("shopId", shopId);
        return intent;
    }
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * The two collection icons are shown one at a time: the blue one while the item is not
     * collected, the red one once it is. setCollectionAction swaps them.
     */
    @BindView(R.id.img_blue_collection)
    ImageView mImgBlueCollection;
    @BindView(R.id.img_red_collection)
    ImageView mImgRedCollection;
    @BindView(R.id.tv_view_count)
    TextView mTvViewCount;
    /**
     * Container of the introduction tab; initIntroductView looks up the web view, pager, dots, tag
     * layout and recommendation list inside it rather than through view binding.
     */
    @BindView(R.id.ly_introduct)
    View mLyIntroduct;
    /**
     * Overlay drawn over the player when the chosen item is paid and not unlocked.
     * updatePlayerViewMode resizes it together with the player so it always covers the video area.
     */
    @BindView(R.id.ly_buy_view)
    RelativeLayout mLyBuyView;

    @BindView(R.id.playerview)
    AliyunVodPlayerView mAliyunVodPlayerView;

    /**
     * Download state; onStop and onNetUnConnected read these fields to stop downloads.
     */
    private AliyunDownloadManager downloadManager;
    private DownloadDataProvider downloadDataProvider;
    private AliyunDownloadMediaInfo aliyunDownloadMediaInfo;
    List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfoList;
    FMRecommentAdp mFmRecommentAdp;
    WebView mWebView;
    ViewPager mViewPager;
    LinearLayout mLyAuthorView;
    ImageView mAuthorHead;
    TextView mAuthorName;
    TextView mAuthorDesc;
    LinearLayout mLyPoints;
    /**
     * Pages for the info pager. It is created once in addFragment and read by MyPagerAdapter for
     * its count and items.
     */
    private ArrayList<Fragment> mFragments;
    LinearLayout mLyDesc;
    LinearLayout mLyRecommend;
    RecyclerView mRecommendRecycleView;
    FlowTagLayout mFlowTaglayout;

    /**
     * Adapter for the tag flow layout; its items are cast to TagBean when a tag is clicked.
     */
    TagsAdp mTagsAdp;
    LinearLayout mLyTag;
    @BindView(R.id.video_recyclerview)
    RecyclerView mVideoRecyclerview;
    @BindView(R.id.comment_recyclerview)
    RecyclerView mCommentRecyclerview;
    /**
     * Adapter for the comment list; it shows commentNotDataView while empty and asks for more
     * pages through its load-more listener.
     */
    AudioCommentAdapter mCommentAdapter;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.ly_title_view)
    LinearLayout mLyTitleView;
    @BindView(R.id.ly_video_view)
    LinearLayout mLyVideoView;
    @BindView(R.id.ly_comment_view)
    LinearLayout mLyCommentView;
    @BindView(R.id.comment_swiperefresh)
    SwipeRefreshLayout mCommentSwipeLayout;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_money_icon)
    TextView mTvMoneyIcon;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;

    /**
     * Adapter for the video list. Its data is the playlist that onNext walks through, and
     * updateCheckId marks the checked item in it.
     */
    VideoListFragAdp mVideoAdapter;
    @BindView(R.id.video_swiperefresh)
    SwipeRefreshLayout mVideoSwipeLayout;
    /**
     * Set by setShareData; the share button does nothing while this is null.
     */
    ShareBean shareBean;
    /**
     * Shop id with any fractional part cut off in initViews, e.g. "12.0" becomes "12"; it is
     * appended to share links.
     */
    String mShopId = "";
    MaterialBean mBean;
    /**
     * Id of the item selected for playback, kept as a string. checkIsChecked and updateCheckId
     * compare it against getAudio_id() + "" to decide which row is checked.
     */
    String playAudioId;
    /**
     * Count passed to the order screen when the buy button is pressed.
     */
    int allCount;
    /**
     * Chooses which cache list updateListUi appends to: the ascending list while true, the
     * descending list otherwise.
     */
    boolean isSort = true;
    List<MaterialBean> mAudioListAsc = new ArrayList<>();
    List<MaterialBean> mAudioListDesc = new ArrayList<>();
    /**
     * Page number sent when the video list loads more.
     */
    int mCurrentPage = 1;
    /**
     * Page number sent when the comment list loads more; the pay broadcast and onRefresh reset it
     * to 1.
     */
    int mNextRequestPage = 1;
    View videoErrorView;
    View commentErrorView;
    String mPid;
    /**
     * Updated by the network callbacks. While it is UnConnectInternet, onNext does not advance to
     * the next item.
     */
    private ErrorInfo currentError = ErrorInfo.Normal;
    /**
     * Screen mode last recorded by hideShowMoreDialog or hideDownloadDialog. hideDownloadDialog
     * compares against it to detect a real mode change.
     */
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    private View videoNotDataView;
    private View commentNotDataView;
    /**
     * While true, a refreshing load forces the first row to be checked. The pay broadcast and
     * pull-to-refresh clear it, so later refreshes leave the checked row to checkIsChecked.
     */
    private boolean isNoPaySuccess = true;
    /**
     * Index in the video adapter's data of the item chosen last. Item clicks set it, and onNext
     * increments it, wrapping to 0 at the end of the list.
     */
    private int currentVideoPosition = 0;
    private Dialog downloadDialog = null;
    private long currentDownloadIndex = 0L;

    //支付成功后刷新列表和价格
    BroadcastReceiver payOkBroadcastReceiver = new BroadcastReceiver() {
        // Handles the local "payResultOK" broadcast registered in onResume. It hides the buy
        // overlay, resets comment paging, clears isNoPaySuccess and reloads the first 10 videos so
        // the new purchase flags take effect. The price label then shows the free text and hides
        // the currency icon when the stored "isFmBottom" flag is true; otherwise it shows the
        // bean's money.
        @Override
        public void onReceive(Context context, Intent intent) {
            mLyBuyView.setVisibility(View.GONE);
            mNextRequestPage = 1;
            isNoPaySuccess = false;
            getPresenter().getData(true, mBean.getAudio_id() + "", 1, 10);
            if (PreferencesUtils.getBoolean("isFmBottom")) {
                mTvPrice.setText("免费");
                mTvMoneyIcon.setVisibility(View.GONE);
            } else {
                mTvPrice.setText(mBean.getMoney());
                mTvMoneyIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Sets up the screen in a fixed order. The bean must be read first because every later step
     * uses its id. playAudioId must be set before the first list load so checkIsChecked can mark
     * the passed item. The views must exist before the adapters and listeners attach to them.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(false);
        mBean = (MaterialBean) getIntent().getSerializableExtra("bean");
        mShopId = getIntent().getStringExtra("shopId");
        // Keeps the item id as a string. The collection handlers overwrite it with the same value
        // before signing.
        mPid = "" + mBean.getAudio_id();
        if (!TextUtils.isEmpty(mShopId)) {
            // Strips everything from the first dot. For example "12.0" becomes "12"; "12" stays
            // unchanged, and null or empty becomes "".
            if (mShopId.contains(".")) {
                mShopId = mShopId.substring(0, mShopId.indexOf("."));
            }
        } else {
            mShopId = "";
        }
        // Starts with the passed item's id, so the first page of the list highlights the item that
        // opened the screen.
        playAudioId = "" + mBean.getAudio_id();
        initData(mBean);
        initIntroductView();
        initDots();
        initPlayer();
        initAdapter();
        // Requests the item's detail data.
        getPresenter().getDetailData(mBean.getAudio_id() + "");

        //关闭底部隐藏view
        Intent intent = new Intent("cancleBottomView");
        AppUtils.sendLocalBroadcast(this, intent);
        // Loads page 1 with 10 items as a refresh, so the adapter data is replaced rather than
        // appended.
        getPresenter().getData(true, playAudioId, 1, 10);
    }

    /**
     * Looks up the introduction panel's subviews, sets up the horizontal recommendation list and
     * the tag layout, configures the web view, and attaches the click routing for tags and
     * recommendations.
     */
    private void initIntroductView() {
        mWebView = mLyIntroduct.findViewById(R.id.my_webview);
        mLyAuthorView = mLyIntroduct.findViewById(R.id.ly_author_view);
        mAuthorHead = mLyIntroduct.findViewById(R.id.img_author_head);
        mAuthorName = mLyIntroduct.findViewById(R.id.tv_author_name);
        mAuthorDesc = mLyIntroduct.findViewById(R.id.tv_author_desc);
        mViewPager = mLyIntroduct.findViewById(R.id.my_viewpager);
        mLyPoints = mLyIntroduct.findViewById(R.id.layout_banner_points);
        mLyDesc = mLyIntroduct.findViewById(R.id.ly_desc);
        mLyRecommend = mLyIntroduct.findViewById(R.id.ly_recommend);
        mRecommendRecycleView = mLyIntroduct.findViewById(R.id.recyclevie_recomment);
        mFlowTaglayout = mLyIntroduct.findViewById(R.id.flow_layout);
        mLyTag = mLyIntroduct.findViewById(R.id.ly_tag);
        // Horizontal layout so recommendations scroll sideways inside the introduction panel.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommendRecycleView.setLayoutManager(layoutManager1);
        mTagsAdp = new TagsAdp(this);
        mFlowTaglayout.setAdapter(mTagsAdp);
        mFmRecommentAdp = new FMRecommentAdp();
        mRecommendRecycleView.setAdapter(mFmRecommentAdp);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//开启JavaScript支持
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);//隐藏缩放按钮
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Client that keeps link navigation inside this web view and re-measures the view once a
        // page finishes loading.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Re-measures with an unspecified width spec and the page's content height after
                // load, so the view's size can follow the loaded content.
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int height = view.getContentHeight();
                view.measure(width, height);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在此加载显示数据
                view.loadUrl(url);
                return true;
            }
        });

        //处理sdk21以上加载img
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, allows content from http sources inside https pages to load,
            // such as images referenced by the description.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //开启应用缓存
        settings.setAppCacheEnabled(true);
        //开启DOM storage API 功能
        settings.setDomStorageEnabled(true);

        // Colour 0 is fully transparent, and alpha 0 hides the background drawable, so the panel's
        // own background shows through behind the page.
        mWebView.setBackgroundColor(0); // 设置背景色
        mWebView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

        // 适应页面大小
        settings.setLoadWithOverviewMode(true);

        // On a tag click, records an analytics event carrying the tag name and opens the product
        // list for that tag. The tag name serves as both the title and the search value, with the
        // type string "audi".
        mFlowTaglayout.setOnTagClickListener((parent, view, position) -> {
            TagBean tagBean = (TagBean) mTagsAdp.getItem(position);
            MobclickAgent.onEvent(VideoDetailsAct.this, "productDetail_2_0", "tag=" + tagBean.getTag_name());
            String title = tagBean.getTag_name();
            startActivity(ProductListAct.newIntent(this, title, "audi", tagBean.getTag_name()));
        });
        // Routes a recommendation by category. 1 opens the picture screen, 2 or 3 the template
        // screen, 4 the audio detail screen, and 5 a new instance of this screen with an empty
        // shop id; any other category does nothing. The licence label is set on the bean before
        // routing.
        mFmRecommentAdp.setOnItemClickListener((adapter, view, position) -> {
            MobclickAgent.onEvent(VideoDetailsAct.this, "productDetail_2_0", "相关推荐");
            MaterialBean bean = mFmRecommentAdp.getItem(position);
            bean.setLicense("标准授权");
            if (bean.getCategory() == 1) {
                startActivity(PictureDetailsAct.newIntent(this, bean, false));
            } else if (bean.getCategory() == 2 || bean.getCategory() == 3) {
                startActivity(TemplateDetailsAct.newIntent(this, bean));
            } else if (bean.getCategory() == 4) {
                startActivity(FMDetailsAct.newIntent(VideoDetailsAct.this, bean, false, ""));
            } else if (bean.getCategory() == 5) {
                startActivity(newIntent(VideoDetailsAct.this, bean, ""));
            }
        });
    }

    /**
     * Adds three dot views to the pager indicator and marks the first one selected. The count
     * matches the three fragments addFragment puts in the pager, and the page listener there moves
     * the selection.
     */
    private void initDots() {
        for (int i = 0; i < 3; i++) {
            View view = new View(this);
            // Each dot is a 7dp square with a 15px left margin, aligned right inside the indicator
            // row.
            LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this, 7), DisplayUtils.dp2px(this, 7));
            view.setBackgroundResource(R.mipmap.ic_detail_dot_normal);
            marginParams.leftMargin = 15;
            marginParams.gravity = Gravity.RIGHT;
            view.setLayoutParams(marginParams);
            view.setEnabled(false);
            mLyPoints.addView(view);
        }
        mLyPoints.getChildAt(0).setBackgroundResource(R.mipmap.ic_detail_dot_selected);
    }

    /**
     * Wires the comment list and the video list. For each, it sets the empty or loading view, an
     * error view whose click reloads page 1, pull-to-refresh, load-more, and item clicks.
     */
    private void initAdapter() {
        mCommentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new AudioCommentAdapter();
        mCommentRecyclerview.setAdapter(mCommentAdapter);
        // Shows the comment spinner from the start.
        mCommentSwipeLayout.setRefreshing(true);
        // Inflated against the list's parent with attachToRoot false, so the parent's layout
        // params apply while the adapter, not the parent, owns the view.
        commentNotDataView = getLayoutInflater().inflate(R.layout.layout_follow_top_empty_view, (ViewGroup) mCommentRecyclerview.getParent(), false);
        ((TextView) commentNotDataView.findViewById(R.id.tv_infos)).setText("还没有评论，快来抢沙发吧~");
        commentErrorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mCommentRecyclerview.getParent(), false);
        //重新刷新评论
        commentErrorView.setOnClickListener(v -> {
            mCommentSwipeLayout.setRefreshing(true);
            getPresenter().getCommentData(true, mBean.getAudio_id() + "", 1, 10);
        });
        mCommentSwipeLayout.setOnRefreshListener(() -> {
            mCommentSwipeLayout.setRefreshing(true);
            getPresenter().getCommentData(true, mBean.getAudio_id() + "", 1, 10);
        });
        mCommentAdapter.setEmptyView(commentNotDataView);
        // Load-more asks for page mNextRequestPage with 10 items and refresh false, so the results
        // are appended.
        mCommentAdapter.setOnLoadMoreListener(() -> {
            getPresenter().getCommentData(false, mBean.getAudio_id() + "", mNextRequestPage, 10);
        }, mCommentRecyclerview);
        // Opens the commenter's profile. The comment's user id, name and image are copied into a
        // follower bean because that is what the profile screen's intent factory takes.
        mCommentAdapter.setOnItemClickListener(new CommentAdp.OnItemClickListener() {
            @Override
            public void onItemClick(ProductDetailsBean.PostBean.CommentsBean bean) {
                FansiBean.FollowersBean followersBean = new FansiBean.FollowersBean();
                FansiBean.FollowersBean.UserBean userBean = new FansiBean.FollowersBean.UserBean();
                userBean.setUser_id(bean.getUser_id());
                userBean.setUser_name(bean.getUser_name());
                userBean.setUser_image_src(bean.getUser_image_src());
                followersBean.setUser(userBean);
                startActivity(PersonalHomePageAct.Companion.newIntent(VideoDetailsAct.this, followersBean));
            }
        });
        mVideoRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mVideoAdapter = new VideoListFragAdp();
        mVideoRecyclerview.setAdapter(mVideoAdapter);
        // The video list starts without the swipe spinner; the loading view set as its empty view
        // shows until data arrives.
        mVideoSwipeLayout.setRefreshing(false);
        mVideoSwipeLayout.setOnRefreshListener(this);
        videoNotDataView = getLayoutInflater().inflate(R.layout.list_top_loading_view, (ViewGroup) mVideoRecyclerview.getParent(), false);
        mVideoAdapter.setEmptyView(videoNotDataView);
        videoErrorView = getLayoutInflater().inflate(R.layout.list_top_loading_error, (ViewGroup) mVideoRecyclerview.getParent(), false);
        //重新刷新video
        videoErrorView.setOnClickListener(v -> {
            mVideoSwipeLayout.setRefreshing(true);
            getPresenter().getData(true, mBean.getAudio_id() + "", 1, 10);
        });
        // Video load-more uses mCurrentPage with 10 items per page and refresh false.
        mVideoAdapter.setOnLoadMoreListener(() -> {
            getPresenter().getData(false, mBean.getAudio_id() + "", mCurrentPage, 10);
        }, mVideoRecyclerview);
        // Handles a tap on a video. It marks the item checked, records play history, stores the
        // current playlist, then either plays the item or sends the user to payment or sign-in.
        mVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean bean = mVideoAdapter.getItem(position);
            playAudioId = bean.getAudio_id() + "";
            updateCheckId(playAudioId);
            // Keeps the ids of played items under "fmHistoryId", appending each id at most once.
            // For example, stored [7, 9] plus a tap on 12 gives [7, 9, 12], while a tap on 9
            // leaves the list unchanged; when nothing is stored, a new list [12] is created.
            List list = PreferencesUtils.getMapData("fmHistoryId", Integer.class);
            if (list != null) {
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.contains(bean.getAudio_id())) {
                            list.add(bean.getAudio_id());
                        }
                    }
                } else {
                    list.add(bean.getAudio_id());
                }
            } else {
                list = new ArrayList();
                list.add(bean.getAudio_id());
            }
            // The list is wrapped in a map under the same key because PreferencesUtils stores map
            // data.
            Map map = new HashMap();
            map.put("fmHistoryId", list);
            PreferencesUtils.putHashMapData("fmHistoryId", map);

            // Checks permissions before the play history is saved through AutographUtils.
            CheckPermissionUtils.checkPermission(this);
            AutographUtils.saveFmPlayHistory(this, bean);

            int audioId = bean.getAudio_id();
            List<MaterialBean> beanList = mVideoAdapter.getData();
            // Saves the adapter's current data under "playList", so the stored playlist matches
            // the rows the user tapped in.
            Map bannerMap = new HashMap();
            bannerMap.put("playList", beanList);
            PreferencesUtils.putHashMapData("playList", bannerMap);

            playAudioId = bean.getAudio_id() + "";
            // Redraws the rows so the newly checked item is highlighted.
            mVideoAdapter.notifyDataSetChanged();
            // Remembering the tapped index lets onNext continue from this row when playback
            // completes.
            currentVideoPosition = position;
            // An item counts as free when isFree or isPurchased is 1, or when its money string is
            // exactly "0.00", "0.0" or "0". For example, money "0.50" with both flags 0 falls
            // through to the paid branch.
            if (bean.getIsFree() == 1 || bean.getIsPurchased() == 1 || "0.00".equals(bean.getMoney()) || "0.0".equals(bean.getMoney()) || "0".equals(bean.getMoney())) {
                mLyBuyView.setVisibility(View.GONE);
                getPresenter().getOssToken(playAudioId, bean.getTitle());
            } else {
                // For a paid item, a logged-in user plays it only when both the screen's own bean
                // and the user are VIP. Otherwise the player stops, the overlay appears and the
                // order screen opens for the tapped bean. A logged-out user goes to sign-in, and
                // the overlay is left as it was.
                if (UserConfig.isLogin()) {
                    if (mBean.getIsVip() == 1 && UserConfig.getInstance().getUserInfo().getIsVip() == 1) {
                        mLyBuyView.setVisibility(View.GONE);
                        getPresenter().getOssToken(playAudioId, bean.getTitle());
                    } else {
                        mAliyunVodPlayerView.onStop();
                        mLyBuyView.setVisibility(View.VISIBLE);
                        startActivity(OrderSureAct.Companion.newIntent(this, mBean.getAudio_id() + "", bean, 0, 3, 1, false));
                    }
                } else {
                    startActivity(SignInAct.newIntent(this));
                }
            }
        });
    }

    /**
     * Sets only the title from the passed bean; the other details arrive through the presenter's
     * detail request.
     */
    private void initData(MaterialBean mBean) {
        mTvTitle.setText(mBean.getTitle());
    }

    /**
     * Single click handler for the bound buttons and tabs. The login-gated actions open sign-in
     * and return early when no user is logged in.
     */
    @OnClick({R.id.btn_to_buy, R.id.img_blue_collection, R.id.ly_add_comments, R.id.tv_comment, R.id.tv_introduce, R.id.tv_video, R.id.ly_video_share, R.id.img_red_collection})
    void onClick(View view) {
        switch (view.getId()) {
            // Opens the order screen for the whole item, passing an empty id, the screen's bean,
            // allCount and true as the last flag.
            case R.id.btn_to_buy: {
                //去购买
                if (UserConfig.isLogin()) {
                    startActivity(OrderSureAct.Companion.newIntent(this, "", mBean, 0, 3, allCount, true));
                } else {
                    startActivity(SignInAct.newIntent(this));
                }
            }
            break;
            case R.id.img_blue_collection: {
                MobclickAgent.onEvent(this, "productDetail_2_0", "收藏");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                // The fast-click guard drops repeated taps. The icon and bean flag change before
                // the request, so the UI updates without waiting for the server.
                if (!DoubleClickUtils.isFastClick()) {
                    mBean.setIsCollect(1);
                    setCollectionAction(Action.Collect);
                    // The timestamp is DateUtils.getTimes() plus 300000, divided by 1000 and
                    // written as a string. For example, 1,000,000 becomes 1,300,000 and then
                    // "1300".
                    long times = DateUtils.getTimes();
                    times += 300000L;
                    String timestamp = String.valueOf((times / 1000));
                    mPid = mBean.getAudio_id() + "";
                    String oderStr = "addcollection";
                    Map<String, String> pwdMap = setPwdMap(mPid, oderStr, timestamp);
                    // The parameters are put in order by SinginUtils.orderByNum before
                    // restuleMD5Str turns them into the sign, because a HashMap has no fixed
                    // order.
                    Map<String, String> sortStr = SinginUtils.orderByNum(pwdMap);
                    String sign = SinginUtils.restuleMD5Str(sortStr);
                    getPresenter().addCollect(mBean, oderStr, timestamp, sign);
                }
            }
            break;
            case R.id.img_red_collection: {
                MobclickAgent.onEvent(this, "productDetail_2_0", "收藏");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                if (!DoubleClickUtils.isFastClick()) {
                    // Mirrors the add branch: the collect flag becomes 2, the blue icon returns,
                    // and the request is signed with the "removecollection" action.
                    mBean.setIsCollect(2);
                    setCollectionAction(Action.None);
                    long times = DateUtils.getTimes();
                    times += 300000L;
                    String timestamp = String.valueOf((times / 1000));
                    mPid = mBean.getAudio_id() + "";
                    String oderStr = "removecollection";
                    Map<String, String> pwdMap = setPwdMap(mPid, oderStr, timestamp);
                    Map<String, String> sortStr = SinginUtils.orderByNum(pwdMap);
                    String sign = SinginUtils.restuleMD5Str(sortStr);
                    getPresenter().unCollect(mBean, oderStr, timestamp, sign);
                }
            }
            break;
            // Opens the comment editor for this item. The trailing 0 is passed as the editor's
            // second argument.
            case R.id.ly_add_comments: {
                MobclickAgent.onEvent(this, "productDetail_2_0", "点击评论");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                startActivity(WriteCommentAct.newIntent(this, mBean.getAudio_id() + "", 0));
            }
            break;
            // The three tab handlers share one pattern: the chosen tab becomes black at 17sp, the
            // other two use color_66 at 14sp, and exactly one of the three panels is visible.
            case R.id.tv_introduce:
                mTvIntroduce.setTextColor(ColorUtil.getMyColor(this, R.color.black));
                mTvVideo.setTextColor(ColorUtil.getMyColor(this, R.color.color_66));
                mTvComment.setTextColor(ColorUtil.getMyColor(this, R.color.color_66));
                mTvIntroduce.setTextSize(17);
                mTvVideo.setTextSize(14);
                mTvComment.setTextSize(14);
                mLyIntroduct.setVisibility(View.VISIBLE);
                mLyVideoView.setVisibility(View.GONE);
                mLyCommentView.setVisibility(View.GONE);
                break;
            case R.id.tv_video:
                mTvIntroduce.setTextColor(ColorUtil.getMyColor(this, R.color.color_66));
                mTvVideo.setTextColor(ColorUtil.getMyColor(this, R.color.black));
                mTvComment.setTextColor(ColorUtil.getMyColor(this, R.color.color_66));
                mTvIntroduce.setTextSize(14);
                mTvVideo.setTextSize(17);
                mTvComment.setTextSize(14);
                mLyIntroduct.setVisibility(View.GONE);
                mLyVideoView.setVisibility(View.VISIBLE);
                mLyCommentView.setVisibility(View.GONE);
                break;
            case R.id.tv_comment:
                mTvIntroduce.setTextColor(ColorUtil.getMyColor(this, R.color.color_66));
                mTvVideo.setTextColor(ColorUtil.getMyColor(this, R.color.color_66));
                mTvComment.setTextColor(ColorUtil.getMyColor(this, R.color.black));
                mTvIntroduce.setTextSize(14);
                mTvVideo.setTextSize(14);
                mTvComment.setTextSize(17);
                mLyIntroduct.setVisibility(View.GONE);
                mLyVideoView.setVisibility(View.GONE);
                mLyCommentView.setVisibility(View.VISIBLE);
                // Each time the comment tab is selected, page 1 is requested again as a refresh,
                // replacing whatever was shown.
                getPresenter().getCommentData(true, mBean.getAudio_id() + "", 1, 10);
                break;
            case R.id.ly_video_share: {
                if (!DoubleClickUtils.isFastClick()) {
                    // Sharing needs both shareBean, built by setShareData, and mBean.
                    if ((shareBean != null && mBean != null)) {
                        startActivity(ShareViewAct.Companion.newIntent(this, shareBean, mBean));
                    }
                }
            }
            break;
        }
    }

    /**
     * Builds the share data for a bean and asks the presenter for a short form of the link. A null
     * bean still leaves an empty, non-null shareBean.
     */
    public void setShareData(MaterialBean bean) {
        shareBean = new ShareBean();
        if (bean == null) {
            return;
        }
        shareBean.setTitle(bean.getTitle());
        // An empty description falls back to a fixed promotional subtitle.
        if (TextUtils.isEmpty(bean.getDesc())) {
            shareBean.setSubTitle("每天15分钟，吸收一篇优质文章，认识一位知名人物，了解一个新奇知识，发现一段精彩视频");
        } else {
            shareBean.setSubTitle(bean.getDesc());
        }
        shareBean.setImagesAddress(bean.getCover_image_src());
        // The link is the bean's share URL plus the user and shop ids. For example, share URL "p",
        // user 5 and shop "12" give "p?share_id=5&shop_id=12".
        shareBean.setLinkUrl(bean.getShare_url() + "?share_id=" + UserConfig.getUserId() + "&shop_id=" + mShopId);
        try {
            // The whole link is URL-encoded as UTF-8 before it is sent; every Java platform
            // supports UTF-8, so the catch branch only prints the stack trace.
            String encode = URLEncoder.encode(shareBean.getLinkUrl(), "utf-8");
            getPresenter().getShareShortUrl(shareBean, encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a vid source from the video id, play auth, STS token, key pair, region and title, and
     * hands it to the player. Auto-play is enabled in initPlayer, so playback starts once the
     * source is prepared. Note the mapping: accessKeySecret goes to setAcKey and accessKeyId goes
     * to setAcId.
     */
    public void setPlaySource(String vid, String playauth, String securityToken, String accessKeySecret, String accessKeyId, String region, String title) {
        AliyunVidSource aliyunVidSource = new AliyunVidSource();
        aliyunVidSource.setVid(vid);
        aliyunVidSource.setAuthInfo(playauth);
        aliyunVidSource.setStsToken(securityToken);
        aliyunVidSource.setAcKey(accessKeySecret);
        aliyunVidSource.setAcId(accessKeyId);
        aliyunVidSource.setDomainRegion(region);
        aliyunVidSource.setTitle(title);
        mAliyunVodPlayerView.setVidSource(aliyunVidSource);
    }

    /**
     * Configures the player view: screen kept on, playing cache, theme, auto-play, and a listener
     * for each player event. Most listeners are static classes holding the activity through a
     * WeakReference, so the player does not keep a destroyed activity reachable.
     */
    private void initPlayer() {
        //保持屏幕敞亮 一直播放 不息屏
        mAliyunVodPlayerView.setKeepScreenOn(true);

        //播放器缓存
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rrl_audio_save";
        // Caches under "rrl_audio_save" on external storage, limited to 3600 seconds and 300 MB as
        // the inline comments state.
        mAliyunVodPlayerView.setPlayingCache(true, path, 60 * 60 /*时长, s */, 300 /*大小，MB*/);

        //主题颜色
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        //自动播放
        mAliyunVodPlayerView.setAutoPlay(true);
        //准备回调
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        //网络状态监测
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        //播放完成
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        //第一帧播放
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        //切换分辨率
        mAliyunVodPlayerView.setOnChangeQualityListener(new MyChangeQualityListener(this));
        //停止
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));
        //★★★★★视图点击事件
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(new MyPlayViewClickListener());
        //横屏切换
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        //url过期
        mAliyunVodPlayerView.setOnUrlTimeExpiredListener(new MyOnUrlTimeExpiredListener(this));
        //错误回调
        mAliyunVodPlayerView.setOnTimeExpiredErrorListener(new MyOnTimeExpiredErrorListener(this));
        //播放器状态变化
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
        //拖拽式快进监听
        mAliyunVodPlayerView.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        //开启原生日志
        mAliyunVodPlayerView.enableNativeLog();

        //更多view点击事件
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        //开始滑动
        mAliyunVodPlayerView.setOnSeekStartListener(new MySeekStartListener(this));
    }

    private void showAddDownloadView(AliyunScreenMode screenMode) {
    }


    /**
     * Pull-to-refresh on the video list. It resets comment paging, clears isNoPaySuccess so the
     * first row is not forced checked, and reloads 10 items from page 1.
     */
    @Override
    public void onRefresh() {
        mNextRequestPage = 1;
        mVideoSwipeLayout.setRefreshing(true);
        isNoPaySuccess = false;
        getPresenter().getData(true, mBean.getAudio_id() + "", 1, 10);
    }


//==========回调===============================================================

    private void onPrepared() {
        // Only logs; playback starts by itself because auto-play was enabled in initPlayer.
        Logger.show("completion", "onPrepared播放完成触发");

    }

    /**
     * Records the offline state so completion does not advance, and stops the downloads in
     * aliyunDownloadMediaInfoList when that list is non-null and non-empty.
     */
    private void onNetUnConnected() {
        currentError = ErrorInfo.UnConnectInternet;
        //视频离线下载无网状态下暂停下载
        List<AliyunDownloadMediaInfo> infos = aliyunDownloadMediaInfoList;
        if (infos != null && infos.size() > 0) {
            downloadManager.stopDownloadMedias(aliyunDownloadMediaInfoList);
        }
    }

    private void onReNetConnected(boolean isReconnect) {
        // Clears the offline state so the next completion can advance again; the reconnect flag is
        // not consulted.
        currentError = ErrorInfo.Normal;
    }

    private void onCompletions() {
        // Logs, then moves to the next list item through onNext.
        Logger.show("completion", "onCompletions播放完成触发");
        onNext();
    }

    /**
     * Advances to the next list item after playback ends. Offline, it only shows the error tip
     * when the play parameter type equals "vidsourde", and returns without moving.
     */
    private void onNext() {
        if (currentError == ErrorInfo.UnConnectInternet) {
            if ("vidsourde".equals(PlayParameter.PLAY_PARAM_TYPE)) {
                mAliyunVodPlayerView.showErrorTipView(4014, -1, "当前网络不可用");
            }
            return;
        }
        // Wraps past the end. With 3 items and position 2, position becomes 3 and then 0; with an
        // empty list it also becomes 0 and nothing plays.
        currentVideoPosition++;
        List<MaterialBean> beanList = mVideoAdapter.getData();
        if (currentVideoPosition >= beanList.size()) {
            currentVideoPosition = 0;
        }
        if (beanList.size() > 0) {
            MaterialBean bean = beanList.get(currentVideoPosition);
            if (bean != null) {
                playAudioId = bean.getAudio_id() + "";
                updateCheckId(playAudioId);
                // Uses the same free test as the item click. A free next item gets a play token; a
                // paid one only shows the buy overlay, without opening the order screen.
                if (bean.getIsFree() == 1 || bean.getIsPurchased() == 1 || "0.00".equals(bean.getMoney()) || "0.0".equals(bean.getMoney()) || "0".equals(bean.getMoney())) {
                    mLyBuyView.setVisibility(View.GONE);
                    getPresenter().getOssToken(playAudioId, bean.getTitle());
                } else {
                    mLyBuyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Reads the player's debug timings for four stages. Each value defaults to 0 when its key is
     * missing, and parseDouble throws NumberFormatException if a present value is not numeric.
     */
    private void onFirstFrameStart() {
        Logger.show("completion", "onFirstFrameStart播放完成触发");
        Map<String, String> debugInfo = mAliyunVodPlayerView.getAllDebugInfo();
        double createPts = 0;
        if (debugInfo.get("create_player") != null) {
            createPts = Double.parseDouble(debugInfo.get("create_player"));
        }
        double initPts = 0;
        if (debugInfo.get("open-url") != null) {
            initPts = Double.parseDouble(debugInfo.get("open-url"));
        }
        double preparePts = 0;
        if (debugInfo.get("find-stream") != null) {
            preparePts = Double.parseDouble(debugInfo.get("find-stream"));
        }
        double playPts = 0;
        if (debugInfo.get("open-stream") != null) {
            playPts = Double.parseDouble(debugInfo.get("open-stream"));
        }
    }


    private void onChangeQualitySuccess(String finalQuality) {
        // Confirms a quality switch with a short toast.
        ToastUtil.showShort("切换成功");

    }

    void onChangeQualityFail(int code, String msg) {
        // Reports a failed quality switch with a short toast; the code and message are not shown.
        ToastUtil.showShort("切换失败");

    }


    private void onSeekStart() {
        // Logs the start of a seek drag.
        Logger.show("response", "开始滑动");
    }

    private void onSeekCompletes() {

    }

    private void onStoppeds() {

    }

    private void onTimExpiredError() {

    }

    /**
     * Opens a new settings dialog seeded with the player's current speed, volume and screen
     * brightness, and applies each change live. The dialog is kept in showMoreDialog so an
     * orientation change can dismiss it.
     */
    private void showMore(VideoDetailsAct activity) {
        showMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue aliyunShowMoreValue = new AliyunShowMoreValue();
        aliyunShowMoreValue.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        aliyunShowMoreValue.setVolume(mAliyunVodPlayerView.getCurrentVolume());
        aliyunShowMoreValue.setScreenBrightness(mAliyunVodPlayerView.getCurrentScreenBrigtness());
        ShowMoreView showMoreView = new ShowMoreView(activity, aliyunShowMoreValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();

        //设置更多中的事件回调
        showMoreView.setOnSpeedCheckedChangedListener((group, checkedId) -> {
            if (checkedId == R.id.rb_speed_normal) {
                mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
            } else if (checkedId == R.id.rb_speed_onequartern) {
                mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);

            } else if (checkedId == R.id.rb_speed_onehalf) {
                mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);

            } else if (checkedId == R.id.rb_speed_twice) {
                mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
            }
        });

        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {
            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress step sets the screen brightness directly to the seek bar value.
                mAliyunVodPlayerView.setCurrentScreenBrigtness(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {
            }
        });

        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {
            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress step sets the player volume directly to the seek bar value.
                mAliyunVodPlayerView.setCurrentVolume(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {
            }
        });

    }

    /**
     * 隐藏更多dialog
     */
    private void hideShowMoreDialog(boolean isFullScreen, AliyunScreenMode screenMode) {
        // Dismisses the settings dialog only when the player returns to Small mode, and records
        // that mode.
        if (showMoreDialog != null && screenMode == AliyunScreenMode.Small) {
            showMoreDialog.dismiss();
            currentScreenMode = screenMode;
        }
    }

    /**
     * 隐藏下载dialog
     */
    private void hideDownloadDialog(boolean isFullScreen, AliyunScreenMode screenMode) {
        // Dismisses the download dialog only when the mode differs from the one last recorded.
        // MyOrientationChangeListener calls this before hideShowMoreDialog, so the comparison uses
        // the mode as it stood before that call updates it.
        if (downloadDialog != null && currentScreenMode != screenMode) {
            downloadDialog.dismiss();
            currentScreenMode = screenMode;
        }
    }

    /**
     * 播放过期
     */
    private void onUrlTimeExpired(String vid, String format) {
        // Requests a fresh play token for playAudioId when the play URL expires. The screen's own
        // bean supplies the title, and the vid and format arguments are not used.
        getPresenter().getOssToken(playAudioId, mBean.getTitle());
    }

    /**
     * 播放器状态变化
     */
    private void onPlayStateSwitch(IAliyunVodPlayer.PlayerState playerState) {
        if (playerState == IAliyunVodPlayer.PlayerState.Started) {
        } else if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
        }

    }

    /**
     * 切换横竖播放样式
     */
    private void updatePlayerViewMode() {
        // Sizes the player and buy overlay for the current orientation. The null check matters
        // because onDestroy clears the player reference and focus or configuration callbacks can
        // still arrive.
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //状态栏
                mAliyunVodPlayerView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                // In portrait, the player and overlay take full width at a 16:9 height. For
                // example, width 1080 gives 1080 * 9 / 16 = 607.5, which the cast truncates to
                // 607.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mLyBuyView.getLayoutParams();
                layoutParams1.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, fullscreen and immersive-sticky flags hide the status and
                // navigation bars unless isStrangePhone() returns true. The player and overlay
                // then fill the screen in either case.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // SYSTEM_UI_FLAG_HIDE_NAVIGATION 此 flag 在点击屏幕任意位置时都会触发 SystemUiVisibility 的改变
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mLyBuyView.getLayoutParams();
                layoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;

            }
        }
    }

    /**
     * 切换播放资源
     *
     * @param path  本地地址
     * @param title 标题
     */
    private void changePlayLocalSource(String path, String title) {
        // Builds a local-file source from a path and title and hands it to the player in place of
        // the current source.
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(path);
        alsb.setTitle(title);
        AliyunLocalSource build = alsb.build();
        mAliyunVodPlayerView.setLocalSource(build);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the layout for the current orientation before the player resumes, then
        // registers the pay receiver for "payResultOK".
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
        AppUtils.registerLocalBroadcast(this, payOkBroadcastReceiver, new IntentFilter("payResultOK"));

    }

    //切换横竖屏状态
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resizes the player whenever the orientation configuration changes.
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback when the screen leaves view, and stops every download known to the data
        // provider when both the manager and the provider are set.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
        if (downloadManager != null && downloadDataProvider != null) {
            downloadManager.stopDownloadMedias(downloadDataProvider.getAllDownloadMediaInfo());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onDestroy() {
        // The player is destroyed and its reference cleared before super.onDestroy; the null
        // checks in the other lifecycle methods rely on this. The pay receiver is unregistered
        // afterwards.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
        AppUtils.unregisterLocalBroadcast(this, payOkBroadcastReceiver);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Re-applies the layout when focus returns, so the landscape system UI flags are set
        // again.
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    /**
     * Pager adapter backed by mFragments. Its page titles are just the index as text, e.g. "0",
     * "1", "2".
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_details;
    }

    @Override
    public void initToolBar() {
    }

    /**
     * Builds the author, block and file info fragments, each holding one serializable argument,
     * and puts them in the info pager. Only the first call fills mFragments, so fragments built on
     * later calls are not shown. Each call also sets a new adapter and adds another page listener.
     */
    public void addFragment(SearchUserBean searchUserBean, BlockChain blockChain, ProductTypeBean productTypeBean) {
        AuthorInroduceFrag authorInroduceFrag = AuthorInroduceFrag.newInstance();
        BlockInfoFrag blockInfoFrag = BlockInfoFrag.newInstance();
        FileInfoFrag fileInfoFrag = FileInfoFrag.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", searchUserBean);
        authorInroduceFrag.setArguments(bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("block", blockChain);
        blockInfoFrag.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("productType", productTypeBean);
        fileInfoFrag.setArguments(bundle2);
        if (null == mFragments) {
            mFragments = new ArrayList<>();
            mFragments.add(authorInroduceFrag);
            mFragments.add(blockInfoFrag);
            mFragments.add(fileInfoFrag);
        }
        //init ViewPager
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps a page to its dot. With three pages this is the page index itself, e.g.
                // page 2 selects dot 2.
                position = position % 3;
                // Resets every dot to normal, then marks only the selected page's dot.
                for (int i = 0; i < mLyPoints.getChildCount(); i++) {
                    mLyPoints.getChildAt(i).setBackgroundResource(R.mipmap.ic_detail_dot_normal);
                }
                mLyPoints.getChildAt(position).setBackgroundResource(R.mipmap.ic_detail_dot_selected);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Applies a loaded page of videos. Rows are marked checked through checkIsChecked, duplicates
     * are dropped, the page is cached in the ascending or descending list unless isClickSort is
     * true, and then the adapter data is replaced on refresh or extended otherwise.
     */
    public void updateListUi(boolean isRefresh, boolean isClickSort, List<MaterialBean> list) {
        List<MaterialBean> checkList = checkIsChecked(list);
        List<MaterialBean> tempList = new ArrayList<>();
        for (int i = 0; i < checkList.size(); i++) {
            // Duplicates are found with contains(), i.e. equals(). For example [A, B, A] becomes
            // [A, B].
            if (!tempList.contains(checkList.get(i))) {
                tempList.add(checkList.get(i));
            }
        }
        if (!isClickSort) {
            if (isSort) {
                mAudioListAsc.addAll(tempList);
            } else {
                mAudioListDesc.addAll(tempList);
            }
        }
        if (isRefresh) {
            // While no payment has been received, a refresh also checks the first row, in addition
            // to any row that matches playAudioId.
            if (isNoPaySuccess && !tempList.isEmpty()) {
                tempList.get(0).setIscheck(true);
            }
            mVideoAdapter.setNewData(tempList);
        } else {
            mVideoAdapter.addData(tempList);
        }
    }

    /**
     * Sets the checked flag on each element of the given list in place and returns that same list.
     * With playAudioId "12" and ids 11, 12 and 13, the flags become false, true, false; an empty
     * list comes back empty.
     */
    public List<MaterialBean> checkIsChecked(List<MaterialBean> list) {
        List<MaterialBean> adpDatas = list;
        for (int i = 0; i < adpDatas.size(); i++) {
            if (playAudioId.equals(adpDatas.get(i).getAudio_id() + "")) {
                adpDatas.get(i).setIscheck(true);
            } else {
                adpDatas.get(i).setIscheck(false);
            }
        }
        return adpDatas;
    }

    /**
     * Same marking as checkIsChecked, but applied to the adapter's current data, followed by a
     * full redraw so the highlight moves at once.
     */
    public void updateCheckId(String id) {
        for (int i = 0; i < mVideoAdapter.getData().size(); i++) {
            if (id.equals(mVideoAdapter.getData().get(i).getAudio_id() + "")) {
                mVideoAdapter.getData().get(i).setIscheck(true);
            } else {
                mVideoAdapter.getData().get(i).setIscheck(false);
            }
        }
        mVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Collect shows the red icon with the add animation; any other action shows the blue icon
     * without animation.
     */
    private void setCollectionAction(Action action) {
        if (action == Action.Collect) {
            mImgBlueCollection.setVisibility(View.GONE);
            mImgRedCollection.setVisibility(View.VISIBLE);
            AnimUtil.addCollectAnim(mImgRedCollection);
        } else {
            mImgBlueCollection.setVisibility(View.VISIBLE);
            mImgRedCollection.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the four values that are signed for a collection request: item id, action, a fixed
     * apitoken value and the timestamp. The callers sort this map before signing.
     */
    public Map<String, String> setPwdMap(String audio_id, String collect_action, String timestamp) {
        Map<String, String> pwdMap = new HashMap<>();
        pwdMap.put("audio_id", audio_id);
        pwdMap.put("collect_action", collect_action);
        pwdMap.put("apitoken", "YOUR_API_TOKEN");
        pwdMap.put("timestamp", timestamp);
        return pwdMap;
    }


//=========================================================================================
//=========================================================================================
//    ================播放器viewd内容====================无需关注=============================
//=========================================================================================
//=========================================================================================
//===============播放准备事件=============================================================
//=========================================================================================
//===============播放准备事件=============================================================
//=========================================================================================

    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {

        /**
         * Forwards player preparation to the activity only while the weak reference still
         * resolves, so a destroyed activity is never called.
         */
        private WeakReference<VideoDetailsAct> activityWeakReference;

        public MyPrepareListener(VideoDetailsAct activity) {
            activityWeakReference = new WeakReference<VideoDetailsAct>(activity);
        }

        @Override
        public void onPrepared() {
            VideoDetailsAct activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    //=========================================================================================
//===============网络状态变化事件===========================================================
//=========================================================================================
//===============网络状态变化事件===========================================================
//=========================================================================================
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        /**
         * Forwards network loss and reconnection to the activity while it is still reachable.
         */
        WeakReference<VideoDetailsAct> weakReference;

        public MyNetConnectedListener(VideoDetailsAct activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            VideoDetailsAct activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            VideoDetailsAct activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    //=========================================================================================
//===============播放器再起完成事件=========================================================
//=========================================================================================
//===============播放器再起完成事件=========================================================
//=========================================================================================
    private class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        /**
         * Forwards playback completion, which makes the activity advance through onCompletions and
         * onNext.
         */
        private WeakReference<VideoDetailsAct> activityWeakReference;

        public MyCompletionListener(VideoDetailsAct activity) {
            activityWeakReference = new WeakReference<VideoDetailsAct>(activity);
        }

        @Override
        public void onCompletion() {
            VideoDetailsAct activity = activityWeakReference.get();
            if (activity != null) {

                activity.onCompletions();
            }
        }
    }
    //=========================================================================================
//===============第一帧播放完成事件=========================================================
//=========================================================================================
//===============第一帧播放完成事件=========================================================
//=========================================================================================

    private static class MyFrameInfoListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        /**
         * Forwards the first rendered frame to the activity's timing read-out.
         */
        private WeakReference<VideoDetailsAct> activityWeakReference;

        public MyFrameInfoListener(VideoDetailsAct activity) {
            activityWeakReference = new WeakReference<VideoDetailsAct>(activity);
        }
        @Override
        public void onFirstFrameStart() {
            VideoDetailsAct activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }
    }
//=========================================================================================
//===============切换分辨率完成事件=========================================================
//=========================================================================================
//===============切换分辨率完成事件=========================================================
//=========================================================================================
    private static  class MyChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
        /**
         * Forwards both quality-switch results, success and failure, to the activity's toasts.
         */
        private WeakReference<VideoDetailsAct> activityWeakReference;

        public MyChangeQualityListener(VideoDetailsAct activity) {
            activityWeakReference = new WeakReference<VideoDetailsAct>(activity);
        }
        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            VideoDetailsAct activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            VideoDetailsAct activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualityFail(code, msg);
            }
        }
    }
//=========================================================================================
//===============拖拽式快进完成事件=========================================================
//=========================================================================================
//===============拖拽式快进完成事件=========================================================
//=========================================================================================

    private class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {

        /**
         * Forwards the end of a seek to onSeekCompletes while the activity is still reachable.
         */
        private WeakReference<VideoDetailsAct> activityWeakReference;

        public MySeekCompleteListener(VideoDetailsAct activity) {
            activityWeakReference = new WeakReference<VideoDetailsAct>(activity);
        }

        @Override
        public void onSeekComplete() {
            VideoDetailsAct activity = activityWeakReference.get();
            if (activity != null) {
                activity.onSeekCompletes();
            }
        }
    }
//=========================================================================================
//===============停止播放事件=========================================================
//=========================================================================================
//===============停止播放事件=========================================================
//=========================================================================================


    private class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {

        /**
         * Forwards the player's stop event to onStoppeds while the activity is still reachable.
         */
        private WeakReference<VideoDetailsAct> activityWeakReference;

        public MyStoppedListener(VideoDetailsAct activity) {
            activityWeakReference = new WeakReference<VideoDetailsAct>(activity);
        }

        @Override
        public void onStopped() {
            VideoDetailsAct activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStoppeds();
            }
        }
    }
//=========================================================================================
//===============视图切换方式===============================================================
//=========================================================================================
//===============视图切换方式===============================================================
//=========================================================================================

    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {

        /**
         * On an orientation change, hides the download dialog first and then the settings dialog;
         * the order matters because both helpers update currentScreenMode.
         */
        private final WeakReference<VideoDetailsAct> weakReference;

        public MyOrientationChangeListener(VideoDetailsAct activity) {
            weakReference = new WeakReference<VideoDetailsAct>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            VideoDetailsAct mdk = weakReference.get();
            mdk.hideDownloadDialog(from, currentMode);
            mdk.hideShowMoreDialog(from, currentMode);

        }
    }

    /**
     * Latest settings dialog created by showMore; it stays null until the first time the more
     * button is used.
     */
    private AlivcShowMoreDialog showMoreDialog;

    //更多view点击事件
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        /**
         * Opens the settings dialog when the player's more button is pressed.
         */
        WeakReference<VideoDetailsAct> weakReference;

        MyShowMoreClickLisener(VideoDetailsAct activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            VideoDetailsAct activity = weakReference.get();
            activity.showMore(activity);
        }
    }

    // =========================================================================================
//播放器状态变化事件=========================================================================
//==============================================================================================
//==============================================================================================
    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {

        /**
         * Forwards play and pause button presses with the resulting player state.
         */
        WeakReference<VideoDetailsAct> weakReference;

        MyPlayStateBtnClickListener(VideoDetailsAct activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
            VideoDetailsAct activity = weakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playerState);
            }
        }
    }

//=========================================================================================
//==========播放地址过期时间=========================================================================
//=========================================================================================
//==========播放地址过期时间=========================================================================
//=========================================================================================

    private static class MyOnUrlTimeExpiredListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {
        /**
         * Forwards URL expiry so the activity can request a new play token.
         */
        WeakReference<VideoDetailsAct> weakReference;

        public MyOnUrlTimeExpiredListener(VideoDetailsAct activity) {
            weakReference = new WeakReference<>(activity);
        }
        @Override
        public void onUrlTimeExpired(String s, String s1) {
            VideoDetailsAct activity = weakReference.get();
            if (activity != null) {
                activity.onUrlTimeExpired(s, s1);
            }
        }
    }
//=========================================================================================
//====================播放错误回调=======================================================================
//=========================================================================================
//====================播放错误回调=======================================================================
//=========================================================================================

    public static class MyOnTimeExpiredErrorListener implements IAliyunVodPlayer.OnTimeExpiredErrorListener {
        /**
         * Forwards the player's time-expired error to onTimExpiredError.
         */
        WeakReference<VideoDetailsAct> weakReference;

        public MyOnTimeExpiredErrorListener(VideoDetailsAct activity) {
            weakReference = new WeakReference<>(activity);
        }
        @Override
        public void onTimeExpiredError() {

            VideoDetailsAct activity = weakReference.get();
            if (activity != null) {
                activity.onTimExpiredError();
            }
        }
    }

//=========================================================================================
//==================视图点击事件=====================================================================
//=========================================================================================

    /**
     * 播放器事件处理
     */
    private class MyPlayViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {

        /**
         * Reacts only to the Download button, and only while the player is playing; every other
         * view type is ignored. This listener uses the activity's player field directly rather
         * than a weak reference.
         */
        @Override
        public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {

            if (viewType == AliyunVodPlayerView.PlayViewType.Download) {
                IAliyunVodPlayer.PlayerState playerState = mAliyunVodPlayerView.getPlayerState();
                if (mAliyunVodPlayerView.isPlaying()) {
                    showAddDownloadView(screenMode);
                }
            }

        }
    }

//=========================================================================================
//=========================================================================================
//====================播放时候进度滑动==========================================================
//=========================================================================================
//====================播放时候进度滑动==========================================================
//=========================================================================================

    private static class MySeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {

        /**
         * Forwards the start of a seek drag to the activity's log.
         */
        WeakReference<VideoDetailsAct> weakReference;

        MySeekStartListener(VideoDetailsAct activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeekStart() {
            VideoDetailsAct activity = weakReference.get();
            if (activity != null) {
                activity.onSeekStart();
            }
        }
    }
}
