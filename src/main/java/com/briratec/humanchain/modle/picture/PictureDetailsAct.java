/*
 * Shows one picture work: its cover, price, license choice, collect state, share entry, a buy
 * button and a download/open button. initViews reads the launch extras, fills the header from the
 * passed MaterialBean when there is one, and asks the presenter for the full data. Public methods
 * such as addFragments, setShareData, get and alertLastDownloadCount take results back into the
 * screen. A download goes from a ly_down tap to the presenter (order or getOssInfo), then through
 * get/initOSS to a handler message that runs an asynchronous OSS GetObject; the file is written to
 * disk, recorded through FileDaoUtils, and the UI is updated through UIDisplayer. The selected
 * license state (mType, mSelectCurrentOrderId, mSelectCurrentProId, checkId) is shared by the
 * picker, the download path, the payment callbacks and checkLocal.
 */
package com.briratec.humanchain.modle.picture;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.Action;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MaterialDetailBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.eventbus.AudioComment;
import com.briratec.humanchain.eventbus.BuySuccess;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.product.OrderSureAct;
import com.briratec.humanchain.modle.product.comment.CommentListFrag;
import com.briratec.humanchain.modle.template.ShareViewAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.sunshine.dao.db.FileBean;
import com.briratec.humanchain.sunshine.dao.db.FileDaoUtils;
import com.briratec.humanchain.utils.AnimUtil;
import com.briratec.humanchain.utils.AppBarStateChangeListener;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.ScreenUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.UIDisplayer;
import com.briratec.humanchain.widget.AlertMsgPopuWindow;
import com.briratec.humanchain.widget.AutoAppBarLayout;
import com.briratec.humanchain.widget.CircleProgress;
import com.briratec.humanchain.widget.MyViewPager;
import com.briratec.humanchain.widget.ResizableImageView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片详情
 */
@RequiresPresenter(PictureDetailsPresenter.class)
public class PictureDetailsAct extends RxBaseActivity<PictureDetailsPresenter> implements ViewPager.OnPageChangeListener, OnTabSelectListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.btn_buy)
    TextView mBtnBuy;
    @BindView(R.id.img_blue_collection)
    ImageView mImgBlueCollection;
    @BindView(R.id.img_red_collection)
    ImageView mImgRedCollection;
    @BindView(R.id.img_blue_collection_top)
    ImageView mImgBlueCollectionTop;
    @BindView(R.id.img_red_collection_top)
    ImageView mImgRedCollectionTop;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.viewpager)
    MyViewPager mPager;
    @BindView(R.id.auto_app_bar)
    AutoAppBarLayout mAppBarLayout;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rl_head2)
    RelativeLayout mRlHead2;
    @BindView(R.id.tv_detail_title)
    TextView mTvDetailTitle;
    @BindView(R.id.ly_title)
    LinearLayout mLyTitle;
    @BindView(R.id.ly_tab)
    LinearLayout mLyTab;
    /**
     * Along with mImgStatus, mTvStatus and mLyDown, this belongs to the download button; the
     * ly_down tap shows this progress circle and hides the status icon and text when a download
     * starts.
     */
    @BindView(R.id.pic_loadProgressBar)
    public CircleProgress mProgressBasr;
    @BindView(R.id.pic_loading_progress)
    ProgressBar mLoadingPro;
    @BindView(R.id.img_status)
    public ImageView mImgStatus;
    @BindView(R.id.tv_view_count)
    TextView mTvViewCount;
    @BindView(R.id.btn_down)
    public TextView mTvStatus;

    @BindView(R.id.tv_money_icon)
    TextView mTvMoneyIcon;
    @BindView(R.id.img_cover)
    ResizableImageView mImgCover;
    @BindView(R.id.recyclevie_similar_photos)
    RecyclerView mSimilarPicRecycleview;
    @BindView(R.id.loadView)
    View mLoadView;
    @BindView(R.id.img_dowm)
    ImageView mImgDown;
    @BindView(R.id.ly_select_type)
    LinearLayout mLySelectType;
    @BindView(R.id.ly_down)
    public LinearLayout mLyDown;
    @BindView(R.id.ly_image)
    RelativeLayout mLyImage;
    @BindView(R.id.tv_get_money)
    TextView mTvGetMoney;
    @BindView(R.id.ly_header_view)
    LinearLayout mLyHeaderView;
    @BindView(R.id.top)
    View mLyTop;

    /**
     * Tab titles; the order must match mFragment (introduction at 0, comments at 1), because
     * getPageTitle indexes this array with the pager position and setTabSelectIcon loops over its
     * length.
     */
    private final String[] mTitles = {
            "简介", "评论"
    };
    /**
     * Created only on the first addFragments call, so it always holds the first
     * introduction/comment pair built.
     */
    private ArrayList<Fragment> mFragment;
    int mType = 0;//0 标准授权  1扩展授权
    /**
     * The work being shown. It is null when the screen was opened with only an audio id. Many
     * click branches dereference it directly.
     */
    MaterialBean mBean;
    /**
     * Receives download progress, completion and failure updates from the OSS callbacks in
     * mHandler.
     */
    private UIDisplayer mUIDisplayer;
    int typeSize = 0;

    /**
     * Set only when the extended option is picked in the license popup; it is then shown as the
     * price and on the buy button.
     */
    String mExpansionMoney;//扩展价格
    String mStandedMoney;
    /**
     * Order id and download product id of the currently selected license, seeded from the bean in
     * initData and replaced by the picker and paySuccess. An empty order id means that license is
     * not bought yet. Both feed getOssInfo, and after a download the product id is parsed as an
     * int to key the local file record. The checkId field below holds the selected variation id;
     * it stays "" until an option is picked in the popup and is the key used to find the record
     * when opening a downloaded file.
     */
    String mSelectCurrentOrderId = "";
    String mSelectCurrentProId = "";
    PopupWindow mTypePopuWindow;
    //唯一key
    String checkId = "";
    /**
     * Shop id with any decimal part removed, or "" when none was passed; it is appended to the
     * share link and sent with the detail request.
     */
    String mShopId = "";
    /**
     * Stays null until setShareData runs; the share clicks do nothing while it is null.
     */
    ShareBean shareBean;
    /**
     * Product id used for the detail request, taken from the bean's audio id or the audioId extra;
     * the collect clicks refresh it from the bean.
     */
    String mProId;
    boolean isLoad = false;

    /**
     * Opens the screen for a known bean. isBanner true hides the header block.
     */
    public static Intent newIntent(Context mContext, MaterialBean bean, boolean isBanner) {
        Intent intent = new Intent(mContext, PictureDetailsAct.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isBanner", isBanner);
        return intent;
    }

    /**
     * Same as above, but also passes a shop id; initViews drops anything from the first dot
     * onward.
     */
    public static Intent newIntent(Context mContext, MaterialBean bean, boolean isBanner, String shopId) {
        Intent intent = new Intent(mContext, PictureDetailsAct.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isBanner", isBanner);
        intent.putExtra("shopId", shopId);
        return intent;
    }

    /**
     * Opens the screen from an id only; with no bean the header stays hidden and every detail
     * comes from the presenter request.
     */
    public static Intent newIntent(Context mContext, String audioId, boolean isBanner) {
        Intent intent = new Intent(mContext, PictureDetailsAct.class);
        intent.putExtra("audioId", audioId);
        intent.putExtra("isBanner", isBanner);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pricture_details;
    }

    @Override
    public void initToolBar() {
    }

    /**
     * Runs the setup in this order: views, event and broadcast registration, reading the extras,
     * filling the header, the similar-photos list, the app bar listener, and finally the data
     * request.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mLyTop, android.R.color.white, true);
        mLoadView.setVisibility(View.VISIBLE);
        nvSetBarTitle("作品详情");
        mTvDetailTitle.setText("作品详情");
        mUIDisplayer = new UIDisplayer(null, this, null, 3);
        // Needed for paySuccess and commentOk to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // payOkBroadcastReceiver only switches the buy button to the download button; onDestroy
        // unregisters it.
        AppUtils.registerLocalBroadcast(this, payOkBroadcastReceiver, new IntentFilter("payResultOK"));

        mBean = (MaterialBean) getIntent().getSerializableExtra("bean");
        String audioId = getIntent().getStringExtra("audioId");
        isBanner = getIntent().getBooleanExtra("isBanner", false);
        mShopId = getIntent().getStringExtra("shopId");
        // Keeps the part before the first dot, so "12.0" becomes "12". A null or empty extra
        // becomes "", so the share link never has "null" appended.
        if (!TextUtils.isEmpty(mShopId)) {
            if (mShopId.contains(".")) {
                int index = mShopId.indexOf(".");
                mShopId = mShopId.substring(0, index);
            }
        } else {
            mShopId = "";
        }

        // With a bean the header is filled at once and the product id comes from its audio id.
        // Without one the id comes from the audioId extra and the header is hidden.
        if (mBean != null) {
            mProId = mBean.getAudio_id() + "";
            initData(mBean);
            if (isBanner) {
                mLyHeaderView.setVisibility(View.GONE);
            } else {
                mLyHeaderView.setVisibility(View.VISIBLE);
            }
        } else {
            mProId = audioId;
            mLyHeaderView.setVisibility(View.GONE);
        }

        // Horizontal list of similar photos. Tapping one starts a new instance of this activity on
        // top for that item.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSimilarPicRecycleview.setLayoutManager(manager);
        mSimilarAdapter = new PhotoAdapter();
        mSimilarPicRecycleview.setAdapter(mSimilarAdapter);

        mSimilarAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean item = mSimilarAdapter.getItem(position);
            // Forcing the standard label means initData in the new screen selects mType 0 for the
            // item.
            item.setLicense("标准授权");
            startActivity(PictureDetailsAct.newIntent(PictureDetailsAct.this, item, false));
        });

        //监听AppBarLayout滑动
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED://展开

                        mRlHead2.setVisibility(View.GONE);
                        mRlHead.setVisibility(View.VISIBLE);
                        break;
                    case COLLAPSED://折叠
                        mRlHead.setVisibility(View.GONE);
                        mRlHead2.setVisibility(View.VISIBLE);
                        break;
                    case IDLE://中间
                        mRlHead2.setVisibility(View.GONE);
                        mRlHead.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // The license is null when opened by id, since there is no bean to read it from.
        getPresenter().getData(mProId, mBean != null ? mBean.getLicense() : null, mShopId);
    }

    /**
     * Fills the header from a bean and decides free versus paid. The cover height keeps the
     * image's aspect ratio at full screen width: width 1000, height 750 and a 1080 px screen give
     * ceil(750*1080/1000) = 810. With no image parameters the layout params are left unchanged.
     */
    private void initData(MaterialBean mBean) {
        this.mBean = mBean;
        if (mBean.getProduct_image_parameter() != null) {
            float width = mBean.getProduct_image_parameter().getWidth();
            float height = mBean.getProduct_image_parameter().getHeight();
            int d = ScreenUtils.getWidth(this);
            double newH = (Math.ceil(height * d / width));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) newH);
            mImgCover.setLayoutParams(params);
        }
        // Cover taps stay off until onResume makes the cover clickable again.
        mImgCover.setClickable(false);
        Glide.with(this).load(mBean.getCover_image_src()).into(mImgCover);
        mTvTitle.setText(mBean.getTitle());
        mTvPrice.setText(mBean.getMoney());
        // Counts as free when the price is exactly "0", "0.0" or "0.00", empty, or isFree is 1; a
        // price of "0.000" would take the paid branch. Free work hides the license picker, the
        // arrow, the currency icon and the buy button, and resets the download state to 0.
        if ("0".equals(mBean.getMoney()) || "0.0".equals(mBean.getMoney()) || "0.00".equals(mBean.getMoney()) || TextUtils.isEmpty(mBean.getMoney()) || mBean.getIsFree() == 1) {
            mType = 0;
            mLySelectType.setVisibility(View.GONE);
            mImgDown.setVisibility(View.GONE);
            mTvMoneyIcon.setVisibility(View.GONE);
            mBtnBuy.setVisibility(View.GONE);
            mTvPrice.setText("免费");
            mBean.setDownloadState(0);
        } else {
            mLySelectType.setVisibility(View.VISIBLE);
            mImgDown.setVisibility(View.VISIBLE);
            mTvMoneyIcon.setVisibility(View.VISIBLE);
            mBtnBuy.setText("购买¥ " + mBean.getMoney());
            mTvPrice.setText(mBean.getMoney());
            // Paid work starts with the bean's own order/product ids selected; an extended-license
            // label sets mType to 1, and any other label sets it to 0.
            mSelectCurrentOrderId = mBean.getDownload_order();
            mSelectCurrentProId = mBean.getDownload_productid();

            if ("扩展授权".equals(mBean.getLicense())) {
                mType = 1;
            } else {
                mType = 0;
            }
            mTvType.setText(mBean.getLicense());
        }
    }


    /**
     * Builds the share data. The subtitle falls back to fixed text when the description is empty.
     * The cookie is added only for a logged-in user; share_id and shop_id are always added. For a
     * logged-out user with id 7 and no shop, the link becomes share_url + "?share_id=7&shop_id=".
     * The full link is URL-encoded and passed to the presenter to get a short URL.
     */
    public void setShareData(MaterialBean mBean) {
        shareBean = new ShareBean();
        shareBean.setTitle(mBean.getTitle());
        if (TextUtils.isEmpty(mBean.getDesc())) {
            shareBean.setSubTitle("每天15分钟，吸收一篇优质文章，认识一位知名人物，了解一个新奇知识，发现一段精彩视频");
        } else {
            shareBean.setSubTitle(mBean.getDesc());
        }

        shareBean.setImagesAddress(mBean.getCover_image_src());
        if (UserConfig.isLogin()) {
            String userCookie = UserConfig.getInstance().getUserInfo().getCookie();
            shareBean.setLinkUrl(mBean.getShare_url() + "?cookie=" + userCookie + "&share_id=" + UserConfig.getUserId() + "&shop_id=" + mShopId);
        } else {
            shareBean.setLinkUrl(mBean.getShare_url() + "?share_id=" + UserConfig.getUserId() + "&shop_id=" + mShopId);
        }

        // UTF-8 is a charset every Java runtime must support, so the catch is effectively
        // unreachable. If it did run, the short-URL request would be skipped.
        try {
            String encode = URLEncoder.encode(shareBean.getLinkUrl(), "utf-8");
            getPresenter().getShareShortUrl(shareBean, encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 适配器
     */
    PhotoAdapter mSimilarAdapter;

    /**
     * A single ButterKnife handler for every clickable id. Each branch either returns early or
     * breaks.
     */
    @OnClick({R.id.btn_buy, R.id.img_blue_collection, R.id.img_cover, R.id.img_blue_collection_top, R.id.ly_select_type, R.id.img_share_top, R.id.ly_down, R.id.tv_get_money, R.id.ly_share, R.id.img_red_collection_top, R.id.img_red_collection, R.id.nv_back_title})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.nv_back_title:
                finish();
                break;
            // Requires login, and does nothing when the bean has no variations. The current mType
            // is passed to the order screen so it opens with the selected license.
            case R.id.btn_buy:
                MobclickAgent.onEvent(this, "productDetail_2_0", "点击购买");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                if (mBean.getVariations() == null || mBean.getVariations().size() == 0) {
                    return;
                }
                startActivity(OrderSureAct.Companion.newIntent(this, "", mBean, mType, 1, 0, false));
                break;
            case R.id.tv_get_money:
            case R.id.img_share_top:
            case R.id.ly_share:
                // Share waits until both the bean and shareBean exist; DoubleClickUtils drops
                // rapid repeat taps.
                if (mBean == null || shareBean == null) {
                    return;
                }
                if (!DoubleClickUtils.isFastClick()) {
                    MobclickAgent.onEvent(this, "productDetail_2_0", "点击分享");
                    startActivity(ShareViewAct.Companion.newIntent(this, shareBean, mBean));

                }
                break;
            // Collect updates the bean and swaps the icons before the server replies. The sign
            // timestamp is the current time plus five minutes, in seconds: 10,000,000 ms becomes
            // 10,300,000 ms, and then "10300".
            case R.id.img_blue_collection:
            case R.id.img_blue_collection_top:
                MobclickAgent.onEvent(this, "productDetail_2_0", "点击收藏");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                if (!DoubleClickUtils.isFastClick()) {
                    mBean.setIsCollect(1);
                    setCollectionAction(Action.Collect);
                    long timeNow = DateUtils.getTimes() + 5 * 60 * 1000;
                    String times = String.valueOf(timeNow / 1000);//签名时间戳
                    mProId = mBean.getAudio_id() + "";
                    Map map = setPwdMap(mProId, "addcollection", times);
                    // The parameter map is ordered by SinginUtils and then turned into the sign
                    // sent with the request.
                    Map<String, String> str = SinginUtils.orderByNum(map);
                    String sign = SinginUtils.restuleMD5Str(str);
                    getPresenter().addCollect(mBean, "addcollection", times, sign);

                }
                break;
            // Uncollect mirrors collect: it marks the bean 2, restores the blue icons at once, and
            // signs with "removecollection".
            case R.id.img_red_collection:
            case R.id.img_red_collection_top:
                MobclickAgent.onEvent(this, "productDetail_2_0", "点击收藏");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                if (!DoubleClickUtils.isFastClick()) {
                    mBean.setIsCollect(2);
                    setCollectionAction(Action.None);
                    long timeNow = DateUtils.getTimes() + 5 * 60 * 1000;
                    String times = String.valueOf(timeNow / 1000);//签名时间戳
                    mProId = mBean.getAudio_id() + "";
                    Map map = setPwdMap(mProId, "removecollection", times);
                    Map<String, String> str = SinginUtils.orderByNum(map);
                    String sign = SinginUtils.restuleMD5Str(str);
                    getPresenter().unCollect(mBean, "removecollection", times, sign);
                }
                break;
            // State 1 means the file is already on disk, so the tap opens it instead of
            // downloading.
            case R.id.ly_down:
                if (mBean.getDownloadState() == 1) {
                    MobclickAgent.onEvent(this, "productDetail_2_0", "点击打开");
                    FileDaoUtils recordManager = new FileDaoUtils(this);
                    // If several records match checkId, the loop keeps the last one. Nothing opens
                    // when there is no record or its saved file is gone.
                    List<FileBean> query = recordManager.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", new String[]{checkId});

                    FileBean fileInfo = null;
                    for (FileBean fileBean : query) {
                        fileInfo = fileBean;
                    }
                    if (fileInfo != null && FileUtil.fileIsExists(fileInfo.getSaveFileName())) {
                        String filePath = FileUtil.path("rrlFile", fileInfo.getCacheFileName());
                        FileUtil.openFile(this, new File(filePath));
                    }

                } else {
                    MobclickAgent.onEvent(this, "productDetail_2_0", "点击下载");
                    MobclickAgent.onEvent(this, "audioDetailView", "下载");
                    // Without storage permission, this asks for it with request code 100 and
                    // returns. The download starts only on a later tap.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(
                                    this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    100);
                        }
                        return;
                    }

                    if (!UserConfig.isLogin()) {
                        startActivity(SignInAct.newIntent(this));
                        return;
                    }

                    // Shows the progress circle in place of the status icon and text before any
                    // request is sent.
                    mLyDown.setVisibility(View.VISIBLE);
                    mImgStatus.setVisibility(View.GONE);
                    mProgressBasr.setVisibility(View.VISIBLE);
                    mTvStatus.setVisibility(View.GONE);


                    // A free work with no order first places a signed order for its first
                    // variation ("" when there are none). In every other case, with a non-empty
                    // user key, the presenter fetches OSS access for the selected product and
                    // order.
                    if (mBean.getIsFree() == 1 && TextUtils.isEmpty(mBean.getDownload_order())) {
                        String proId = getFreeProId();
                        long timeNow = DateUtils.getTimes() + 5 * 60 * 1000;
                        String times = String.valueOf(timeNow / 1000);//签名时间戳
                        Map map = setOrderMap(proId, "", times);
                        Map<String, String> str = SinginUtils.orderByNum(map);
                        String sign = SinginUtils.restuleMD5Str(str);
                        getPresenter().order(proId, times, sign);
                    } else if (mBean != null && !TextUtils.isEmpty(UserConfig.getUserKey())) {
                        getPresenter().getOssInfo(mSelectCurrentProId, mSelectCurrentOrderId);
                    }
                }
                break;


            // The picker opens only when there are exactly two variations: index 0 is read as
            // standard, index 1 as extended.
            case R.id.ly_select_type:
                if (variations.size() == 2) {
                    showType(mType);
                    mTypePopuWindow.showAsDropDown(mLySelectType);
                }
                break;
            // Opens the large cover in the zoom screen; nothing happens when there is no bean or
            // no large image URL.
            case R.id.img_cover:
                List<String> images = new ArrayList<>();
                if (mBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(mBean.getBig_cover_image_src())) {
                    return;
                }
                images.add(mBean.getBig_cover_image_src());
                startActivity(ZoomImageAct.newIntent(this, images, 0));
                break;
        }
    }

    /**
     * Returns the first variation's id as text, or "" when the list is empty.
     */
    private String getFreeProId() {
        if (mBean.getVariations().size() == 0) {
            return "";
        }
        return mBean.getVariations().get(0).getVariations_id() + "";
    }

    /**
     * License variations read by the picker and paySuccess: index 0 is standard, index 1 is
     * extended.
     */
    List<MaterialBean.Variation> variations = new ArrayList<>();

    /**
     * @param type 授权类型  0 标准授权  1 扩展授权
     */
    private void showType(int type) {
        // Builds a new popup on each call, with a tick on the current type; the caller shows it
        // below the selector. Picking an option updates mType, the label, the price, the selected
        // order/product ids and checkId. An unbought option (empty order id) shows the buy button
        // with its price; a bought one goes through checkLocal to choose between open and
        // download.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.shouquan_type_popuwindow, null);
        LinearLayout lyStandard = (LinearLayout) view.findViewById(R.id.ly_standard);
        LinearLayout lyExpansion = (LinearLayout) view.findViewById(R.id.ly_expansion);
        ImageView mImgStandared = (ImageView) view.findViewById(R.id.img_standard);
        ImageView mImgExpansion = (ImageView) view.findViewById(R.id.img_expansion);

        if (type == 0) {
            mImgStandared.setVisibility(View.VISIBLE);
            mImgExpansion.setVisibility(View.GONE);
        } else {
            mImgStandared.setVisibility(View.GONE);
            mImgExpansion.setVisibility(View.VISIBLE);
        }

        lyStandard.setOnClickListener(view1 -> {
            mType = 0;
            mTvType.setText("标准授权");
            mStandedMoney = variations.get(0).getMoney();
            mSelectCurrentOrderId = variations.get(0).getDownload_order();
            mSelectCurrentProId = variations.get(0).getDownload_productid();
            mTvPrice.setText(mStandedMoney);
            checkId = variations.get(0).getVariations_id() + "";

            if (TextUtils.isEmpty(mSelectCurrentOrderId)) {
                mLyDown.setVisibility(View.GONE);
                mBtnBuy.setVisibility(View.VISIBLE);
                mBtnBuy.setText("购买¥" + mStandedMoney);
            } else {
                checkLocal(mSelectCurrentProId);
            }
            mTypePopuWindow.dismiss();

        });
        lyExpansion.setOnClickListener(view1 -> {
            mType = 1;
            mTvType.setText("扩展授权");

            mExpansionMoney = variations.get(1).getMoney();
            String download_order = variations.get(1).getDownload_order();
            mTvPrice.setText(mExpansionMoney);
            mSelectCurrentOrderId = download_order;
            mSelectCurrentProId = variations.get(1).getDownload_productid();

            checkId = variations.get(1).getVariations_id() + "";
            if (TextUtils.isEmpty(download_order)) {
                mLyDown.setVisibility(View.GONE);
                mBtnBuy.setVisibility(View.VISIBLE);
                mBtnBuy.setText("购买¥" + mExpansionMoney);
            } else {
                checkLocal(mSelectCurrentProId);
            }
            mTypePopuWindow.dismiss();
        });
        // Focusable and outside-touchable with a transparent background, so a touch outside the
        // popup dismisses it.
        mTypePopuWindow = new PopupWindow();
        mTypePopuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mTypePopuWindow.setContentView(view);
        mTypePopuWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mTypePopuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        mTypePopuWindow.setBackgroundDrawable(dw);
        mTypePopuWindow.setFocusable(true);
        mTypePopuWindow.setOutsideTouchable(true);
        mTypePopuWindow.setClippingEnabled(false);

    }


    /**
     * Sends an analytics event for each tab tap.
     */
    @Override
    public void onTabSelect(int position) {
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this, "audioDetailView", "简介");
                break;
            case 1:
                MobclickAgent.onEvent(this, "audioDetailView", "相似照片");
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Sends the same events as onTabSelect, here for page changes, including swipes.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this, "audioDetailView", "简介");
                break;
            case 1:
                MobclickAgent.onEvent(this, "audioDetailView", "相似照片");
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds the introduction fragment (given the detail bean) and the comment fragment (given the
     * id and comment count). Only the first call's fragments are kept, because mFragment is
     * created once; later calls only attach a new adapter to the same fragments. It then binds the
     * tab strip, starts on page 0 and sets the first title to bold.
     */
    public void addFragments(MaterialDetailBean bean, String id, int count) {
        PictureIntroductionFrag audioIntroductionFrag = PictureIntroductionFrag.newInstance();//简介
        CommentListFrag commentListFrag = CommentListFrag.newInstance();//评论

        Bundle b = new Bundle();
        b.putSerializable("bean", bean);
        audioIntroductionFrag.setArguments(b);
        Bundle ab = new Bundle();
        ab.putString("audioId", id);
        ab.putInt("count", count);
        commentListFrag.setArguments(ab);

        if (mFragment == null) {
            mFragment = new ArrayList<>();
            mFragment.add(audioIntroductionFrag);
            mFragment.add(commentListFrag);

        }
        MyPagerAdapters adapter = new MyPagerAdapters(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        mPager.setCanScroll(true);
        mTablayout.setViewPager(mPager);
        mPager.setCurrentItem(0);
        mTablayout.setOnTabSelectListener(this);
        mPager.addOnPageChangeListener(this);
        setTabSelectIcon(0);
    }

    /**
     * Sets the title at the given position to bold and every other title to normal.
     */
    private void setTabSelectIcon(int pstion) {
        for (int i = 0; i < mTitles.length; i++) {
            if (i == pstion) {
                mTablayout.getTitleView(pstion).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTablayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Collect shows the red icons in both header rows and animates them. Any other action restores
     * the blue icons.
     */
    private void setCollectionAction(Action action) {
        if (action == Action.Collect) {
            mImgBlueCollection.setVisibility(View.GONE);
            mImgRedCollection.setVisibility(View.VISIBLE);
            mImgBlueCollectionTop.setVisibility(View.GONE);
            mImgRedCollectionTop.setVisibility(View.VISIBLE);

            AnimUtil.addCollectAnim(mImgRedCollection);
            AnimUtil.addCollectAnim(mImgRedCollectionTop);
        } else {
            mImgBlueCollection.setVisibility(View.VISIBLE);
            mImgRedCollection.setVisibility(View.GONE);
            mImgBlueCollectionTop.setVisibility(View.VISIBLE);
            mImgRedCollectionTop.setVisibility(View.GONE);
        }
    }

    /**
     * Serves mFragment and mTitles by position, so the two must stay the same length.
     */
    private class MyPagerAdapters extends FragmentPagerAdapter {

        public MyPagerAdapters(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

    }

    /**
     * Parameters that are signed for collect and uncollect: the audio id, the action name, the API
     * token and the timestamp.
     */
    public Map<String, String> setPwdMap(String audioId, String type, String timestamp) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("audio_id", audioId);
        m.put("collect_action", type);
        m.put("apitoken", "YOUR_API_TOKEN");
        m.put("timestamp", timestamp);
        return m;
    }


    /**
     * -------------------------------------------------阿里云OSS文件下载------------------------------------------------------------------
     */
    OSS mOss;
    /**
     * The bucket, object key and local file name are set in initOSS and read when message 1 runs.
     */
    String mBucket;
    String mObjName;
    String mFileName;
    /**
     * Kept so onDestroy can cancel an unfinished download.
     */
    OSSAsyncTask task;
    /**
     * This Handler is created during activity construction with no looper given, so it uses the
     * main thread's looper. Message 1 starts the download that initOSS set up.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // 构造下载文件请求
                    if (mObjName == null || mObjName.equals("")) {
                        // With no object key, no request is made.
                        return;
                    }
                    // CRC64 checking is turned on for the download. Progress is reported as a
                    // whole percent: 512 of 2048 bytes gives 25.
                    GetObjectRequest get = new GetObjectRequest(mBucket, mObjName);
                    get.setCRC64(OSSRequest.CRC64Config.YES);
                    get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                        @Override
                        public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                            final int progress = (int) (currentSize * 100 / totalSize);
                            mUIDisplayer.downloadProgress(progress);
                            Logger.show("response", "progress下载进度----------->" + progress + "%");
                        }

                    });


                    task = mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                        @Override
                        public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                            // Writes the stream to FileUtil.SDPATH + "rrlFile" under mFileName.
                            boolean isSuccess = FileUtil.write(result.getObjectContent(), mFileName, FileUtil.SDPATH + "rrlFile");
                            String filePath = FileUtil.path("rrlFile", mFileName);
                            if (isSuccess) {
                                //插入数据库
                                String  authorName = mBean.getAuthor_name();
                                String  title = mBean.getTitle();
                                int  audioId = mBean.getAudio_id();
                                int downLoadProductId = Integer.parseInt(mSelectCurrentProId);
                                String  orderId = mSelectCurrentOrderId;
                                int  authorId =mBean.getAuthor_id();
                                String   authorImg = mBean.getAuthor_image_src();
                                String  price = mBean.getMoney();
                                int  category = mBean.getCategory();
                                String  coverImg = mBean.getCover_image_src();
                                String licensor_username = mBean.getAuthor_name();
                                String licensor_price = mBean.getMoney();
                                FileDaoUtils fileDaoUtils = new FileDaoUtils(PictureDetailsAct.this);
                                boolean  isInsert = fileDaoUtils.updateById(downLoadProductId
                                        , new FileBean(null, authorName, title, audioId, downLoadProductId, orderId, authorId, authorImg, price, category, coverImg,licensor_username, licensor_price, filePath, mFileName));
                                // A stored record marks the work downloaded (state 1) and shows
                                // the completed UI. If storing fails, the state stays 0 and the UI
                                // gets code 2. The saved toast shows in both cases.
                                if(isInsert){
                                    mUIDisplayer.downloadCompleteDetail(1);//下载完成,更换UI,提示下载完成
                                    mBean.setDownloadState(1);

                                }else{
                                    mUIDisplayer.downloadCompleteDetail(2);
                                    mBean.setDownloadState(0);
                                }
                                ToastUtil.showShort("下载保存成功");
                            } else {
                                mUIDisplayer.downloadFailPic();
                                ToastUtil.showShort("下载保存失败");
                            }

                        }

                        @Override
                        public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // 请求异常
                            if (clientException != null) {
                                // 本地异常如网络异常等
                                clientException.printStackTrace();
                            }
                            // Any client or service failure resets the download state to 0 and
                            // shows the failed UI.
                            mUIDisplayer.downloadFailPic();
                            mBean.setDownloadState(0);
                            ToastUtil.showShort("下载失败");
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Only forwards all arguments to initOSS.
     */
    public void get(String downloadToken, String endPoint, String bucketName, String ak, String sk, String token, String objectKey, String fileKey) {
        initOSS(downloadToken, endPoint, bucketName, ak, sk, token, objectKey, fileKey);
    }

    /**
     * Stores the target, URL-decodes the file key, and names the local file downloadToken +
     * decoded key: "ab" and "photo%20a.jpg" give "abphoto a.jpg". A new client with STS
     * credentials is created on every call, with 15 s connect and socket timeouts, up to 5
     * concurrent requests and 2 retries. The request itself is built when message 1 is handled.
     */
    public void initOSS(String downloadToken, String endPoint, String bucketName, String ak, String sk, String token, String objectKey, String fileKey) {
        mBucket = bucketName;
        mObjName = objectKey;
        try {
            fileKey = URLDecoder.decode(fileKey, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mFileName = downloadToken + fileKey;
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ak, sk, token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();

        mOss = new OSSClient(getApplicationContext(), endPoint, credentialProvider, conf);
        Message m = new Message();
        m.what = 1;
        mHandler.sendMessage(m);
    }


    /**
     * Order parameters: pid and allproductid are added only when non-empty, so the free-download
     * call with "" sends only pid, plus the fixed pay, basket, token and timestamp entries.
     */
    public Map<String, String> setOrderMap(String proId, String allProId, String timestamp) {
        Map<String, String> m = new HashMap<String, String>();
        if (!TextUtils.isEmpty(proId)) {
            m.put("pid", proId);
        }
        if (!TextUtils.isEmpty(allProId)) {
            m.put("allproductid", allProId);
        }
        m.put("pay", "Appwxpay");
        m.put("basket_buy", "app_basket_buy");
        m.put("apitoken", "YOUR_API_TOKEN");
        m.put("timestamp", timestamp);
        return m;
    }


    /**
     * Removing pending messages stops a queued download from starting after destruction, and
     * task.cancel stops one already running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (task != null)
            task.cancel();
        AppUtils.unregisterLocalBroadcast(this, payOkBroadcastReceiver);
    }

    /**
     * A payResult of 1 reads the order id and download product id from preferences and writes them
     * into the bean and the selected ids. It then replaces the buy button with the download button
     * and copies the ids into the variation that matches mType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BuySuccess buySuccess) {
        if (buySuccess.getPayResult() == 1) {//支付成功
            int orderId = PreferencesUtils.getInt("orderId");
            String downProId = PreferencesUtils.getString("downProId");
            mBean.setDownload_productid(downProId);
            mBean.setDownload_order(orderId + "");
            mSelectCurrentOrderId = orderId + "";
            mSelectCurrentProId = downProId;
            mLyDown.setVisibility(View.VISIBLE);
            mBtnBuy.setVisibility(View.GONE);
            if (mType == 1) {
                if (variations != null && variations.size() > 0) {
                    variations.get(1).setDownload_order(orderId + "");
                    variations.get(1).setDownload_productid(downProId);
                }

            } else {
                if (variations != null && variations.size() > 0) {
                    variations.get(0).setDownload_order(orderId + "");
                    variations.get(0).setDownload_productid(downProId);
                }
            }
        }
    }

    /**
     * 剩余可下载提示
     *
     * @param msg
     */
    public void alertLastDownloadCount(String msg) {
        // Shows the message in a popup centred over the top bar view.
        new AlertMsgPopuWindow(this, msg).showAtLocation(mLyTop, Gravity.CENTER, 0, 0);
    }


    /**
     * 检验本地下载
     *
     * @param productId
     */
    private void checkLocal(String productId) {
        // Looks up the downloaded-file record for the product; if several match, the last one
        // wins.
        FileDaoUtils recordManager = new FileDaoUtils(this);
        List<FileBean> query = recordManager.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", new String[]{productId});

        FileBean fileInfo = null;
        for (FileBean fileBean : query) {
            fileInfo = fileBean;
        }
        // An empty product id shows the buy button and resets the label to standard. A record
        // whose file still exists shows "open" with state 1. A record whose file is gone is
        // deleted and the screen shows "download" with state 0; no record shows "download" too.
        if (TextUtils.isEmpty(productId)) {
            mBtnBuy.setVisibility(View.VISIBLE);
            mLyDown.setVisibility(View.GONE);
            mTvType.setText("标准授权");
        } else if (fileInfo != null) {
            if (FileUtil.fileIsExists(fileInfo.getSaveFileName())) {
                mBean.setDownloadState(1);
                mBtnBuy.setVisibility(View.GONE);
                mLyDown.setVisibility(View.VISIBLE);
                mImgStatus.setImageResource(R.mipmap.ic_white_open);
                mTvStatus.setText("打开");
            } else {
                mBean.setDownloadState(0);
                recordManager.deleteUser(fileInfo);
                mBtnBuy.setVisibility(View.GONE);
                mLyDown.setVisibility(View.VISIBLE);
                mImgStatus.setImageResource(R.mipmap.ic_white_down);
                mTvStatus.setText("下载");
            }
        } else {
            mBean.setDownloadState(0);
            mBtnBuy.setVisibility(View.GONE);
            mLyDown.setVisibility(View.VISIBLE);
            mImgStatus.setImageResource(R.mipmap.ic_white_down);
            mTvStatus.setText("下载");
        }
    }

    /**
     * Hides the loading spinner and turns cover taps back on (initData turns them off).
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        mLoadingPro.setVisibility(View.GONE);
        mImgCover.setClickable(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 评论成功
     *
     * @param audioComment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentOk(AudioComment audioComment) {
        // Shows the bean's comment count plus one for the new comment. The count is not written
        // back to the bean.
        mTvViewCount.setText(mBean.getPaly_count() + "浏览 / " + mBean.getCollect_count() + "收藏 / " + (mBean.getComments_count() + 1) + "评论");
    }

    /**
     * Read from the launch extra; true hides the header block when a bean is passed.
     */
    boolean isBanner;
    /**
     * Fired by the "payResultOK" local broadcast. It only swaps the buy button for the download
     * button; unlike paySuccess, it does not touch the selected ids.
     */
    BroadcastReceiver payOkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mBtnBuy.setVisibility(View.GONE);
            mLyDown.setVisibility(View.VISIBLE);
        }
    };
}
