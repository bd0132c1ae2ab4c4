/*
 * Shows the detail screen for one paid or free downloadable product, and handles its license
 * choice, purchase, collection, sharing and file download. initViews reads the MaterialBean from
 * the intent, fills the header through initData, and asks the presenter for details, which come
 * back through addFragments, setShareData and alertLastDownloadCount. The download path runs in
 * this order: a tap on ly_down, then a presenter order or OSS-info request, then get/initOSS with
 * storage credentials, then message 1 on mHandler, then asyncGetObject, then the file write and a
 * FileBean row in the local database, then UIDisplayer updates. mSelectCurrentProId,
 * mSelectCurrentOrderId, checkId and mType carry the chosen license between initData, the license
 * popup, paySuccess and the download code. EventBus and two local broadcasts push purchase,
 * comment and zoom results back into the views.
 */
package com.briratec.humanchain.modle.template;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import com.youth.banner.listener.OnBannerListener;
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
import com.briratec.humanchain.modle.picture.PictureIntroductionFrag;
import com.briratec.humanchain.modle.picture.ZoomImageAct;
import com.briratec.humanchain.modle.product.comment.CommentListFrag;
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
import com.briratec.humanchain.widget.GlideImageLoader;
import com.briratec.humanchain.widget.MyBanner;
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
 * Activity whose presenter is created from the annotation and reached through getPresenter(). It
 * is also the banner click listener, the page-change listener for both the banner and the tab
 * pager, and the tab-select listener.
 */
@RequiresPresenter(TemplateDetailsPresenter.class)
public class TemplateDetailsAct extends RxBaseActivity<TemplateDetailsPresenter> implements OnBannerListener, ViewPager.OnPageChangeListener, OnTabSelectListener{

    @BindView(R.id.ly_top)
    View mLyTop;
    @BindView(R.id.banner)
    MyBanner mBanner;
    @BindView(R.id.default_image)
    ResizableImageView mDefaultImage;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.viewpager)
    MyViewPager mPager;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_view_count)
    TextView mTvViewCount;
    @BindView(R.id.img_red_collection)
    ImageView mImgRedCollection;
    @BindView(R.id.img_blue_collection)
    ImageView mImgBlueCollection;
    @BindView(R.id.ly_select_type)
    LinearLayout mLySelectType;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.btn_buy)
    TextView mBtnBuy;
    @BindView(R.id.img_dowm)
    ImageView mImgDown;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rl_head2)
    RelativeLayout mRlHead2;
    @BindView(R.id.auto_app_bar)
    AutoAppBarLayout mAppBarLayout;
    @BindView(R.id.img_blue_collection_top)
    ImageView mImgBlueCollectionTop;
    @BindView(R.id.img_red_collection_top)
    ImageView mImgRedCollectionTop;
    @BindView(R.id.tv_money_icon)
    TextView mTvMoneyIcon;
    @BindView(R.id.tv_detail_title)
    TextView mTvDetailTitle;
    @BindView(R.id.loading_progress)
    ProgressBar mLoadingPro;
    @BindView(R.id.loadView)
    View mLoadView; //加载动画

    /**
     * Views of the download button: status icon, label, container and circular progress. The
     * download flow switches them between the "download", in-progress and "open" looks.
     */
    @BindView(R.id.img_status)
    public ImageView mImgStatus;
    @BindView(R.id.btn_down)
    public TextView mTvStatus;

    @BindView(R.id.ly_down)
    public LinearLayout mLyDown;
    @BindView(R.id.template_loadProgressBar)
    public CircleProgress mLoadProgressBasr;
    @BindView(R.id.ly_title_view)
    LinearLayout mLyTitleView;
    @BindView(R.id.tv_get_money)
    TextView mTvGetMoney;

    /**
     * Pages for the tab pager, in the same order as mTitles. The list is null until addFragments
     * first runs, and the adapter reads it directly.
     */
    private  ArrayList<Fragment> mFragment;

    /**
     * Built in initViews with this activity and mode 3. It receives download progress, completion
     * and failure so the status views can be updated.
     */
    private UIDisplayer mUIDisplayer;

    /**
     * Product shown on this screen. initData assigns it, and the click, download and payment code
     * reads it and changes its collect and download state.
     */
    MaterialBean mBean;
    /**
     * License type: 0 for standard and 1 for extended. It picks the check mark in the popup, is
     * passed to the order screen, and picks which variation paySuccess updates.
     */
    int mType = 0;
    /**
     * License variations. The popup reads index 0 as standard and index 1 as extended, and only
     * opens when there are exactly two.
     */
    List<MaterialBean.Variation> variations = new ArrayList<>();
    /**
     * Order id and product id of the license currently selected. getOssInfo uses them, and a
     * finished download stores the product id with Integer.parseInt, so it must be numeric by
     * then.
     */
    String mSelectCurrentOrderId="";
    String mSelectCurrentProId="";
    /**
     * Variation id of the license picked in the popup. The "open" branch of ly_down uses it to
     * find the saved file row.
     */
    String checkId="";

    /**
     * Tab labels, indexed by pager position. They must stay as long as mFragment.
     */
    private final String[] mTitles = {
            "简介", "评论"
    };
    PopupWindow mTypePopuWindow;
    /**
     * Pending OSS download. onDestroy cancels it if one was started.
     */
    OSSAsyncTask task;
    String mExpansionMoney;
    String mStandedMoney;
    String mShopId ="";
    /**
     * Puts the bean under "bean", the key initViews reads and casts.
     */
    public static Intent newIntent(Context context, MaterialBean bean) {
        Intent intent = new Intent(context, TemplateDetailsAct.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    /**
     * Also passes a shop id. initViews strips it at the first dot and uses it in the detail
     * request and the share link.
     */
    public static Intent newIntent(Context context, MaterialBean bean,String shopId) {
        Intent intent = new Intent(context, TemplateDetailsAct.class);
        intent.putExtra("bean", bean);
        intent.putExtra("shopId", shopId);
        return intent;
    }

    /**
     * Puts only the product id under "audioId", with no bean extra.
     */
    public static Intent newIntent(Context context,String mProId) {
        Intent intent = new Intent(context, TemplateDetailsAct.class);
        intent.putExtra("audioId", mProId);
        return intent;
    }

    /**
     * Download target. initOSS sets these and the handler reads them when message 1 arrives.
     */
    String mBucket;
    String mObjName;
    String mFileName;

    /**
     * Created on the activity's thread, so the download request is issued on the main thread in a
     * later loop pass after initOSS posts what == 1. onDestroy clears queued messages.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                // construct a request that downloads the given object from the bucket
                if (mObjName!= null && !mObjName.equals("")){
                    GetObjectRequest getRequest = new GetObjectRequest(mBucket, mObjName);

                    // Asks the SDK to check the downloaded data against its CRC64 checksum.
                    getRequest.setCRC64(OSSRequest.CRC64Config.YES);
                    getRequest.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                        @Override
                        public void onProgress(GetObjectRequest getObjectRequest, long currentSize, long totalSize) {
                            // Percent of bytes received, multiplied before dividing in long
                            // arithmetic: 512 of 2048 bytes gives 100*512/2048 = 25.
                            int progress = (int) (100*currentSize/totalSize);
                            mUIDisplayer.downloadProgres2(progress);
                            Logger.show("response","progress下载进度-----------"+">" + progress+"%");
                        }
                    });
                    task = mOss.asyncGetObject(getRequest, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                        @Override
                        public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                            // Writes the object stream to mFileName under the "rrlFile" folder of
                            // FileUtil.SDPATH. The returned flag decides which toast is shown.
                            boolean isFlag = FileUtil.write(result.getObjectContent(), mFileName, FileUtil.SDPATH + "rrlFile");

                            // Path to the saved file, stored in the FileBean so the file can be
                            // found again later.
                            String rrlFile = FileUtil.path("rrlFile", mFileName);

                            if (isFlag) {
                                String author_name = mBean.getAuthor_name();
                                String title = mBean.getTitle();
                                int audio_id = mBean.getAudio_id();
                                // Numeric product id used as the key for updateById.
                                int anInt = Integer.parseInt(mSelectCurrentProId);
                                String s = mSelectCurrentOrderId;
                                int author_id = mBean.getAuthor_id();
                                String author_image_src = mBean.getAuthor_image_src();
                                String money = mBean.getMoney();
                                int category = mBean.getCategory();
                                String cover_image_src = mBean.getCover_image_src();
                                String author_name1 = mBean.getAuthor_name();
                                String money1 = mBean.getMoney();

                                // Author name and money are passed twice because the constructor
                                // takes them in two positions. The saved path and file name come
                                // last.
                                FileBean fileBean = new FileBean(null, author_name, title, audio_id, anInt, s, author_id, author_image_src, money, category, cover_image_src, author_name1, money1, rrlFile, mFileName);

                                FileDaoUtils audioDaoUtils = new FileDaoUtils(TemplateDetailsAct.this);

                                // A successful update marks the bean as downloaded (state 1), so
                                // the next tap on ly_down opens the file. Otherwise the state goes
                                // back to 0 and UIDisplayer shows state 2.
                                boolean isSave = audioDaoUtils.updateById(anInt, fileBean);

                                if (isSave) {
                                    mUIDisplayer.downloadCompleteDetailTemp(1);
                                    mBean.setDownloadState(1);
                                } else {
                                    mUIDisplayer.downloadCompleteDetailTemp(2);
                                    mBean.setDownloadState(0);
                                }

                                // The success toast depends only on the file write, not on the
                                // database update.
                                ToastUtil.showShort("下载保存成功");
                            } else {
                                ToastUtil.showShort("下载保存失败");
                            }

                        }

                        @Override
                        public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            if (clientExcepion != null) {
                                // 本地异常如网络异常等
                                clientExcepion.printStackTrace();
                                clientExcepion.toString();
                            }
                            if (serviceException != null) {
                                // 服务异常
                                serviceException.toString();
                            }

                            // Resets to state 0 so the next tap on ly_down tries the download
                            // again.
                            mBean.setDownloadState(0);
                            mUIDisplayer.downloadFailTemplate();
                            ToastUtil.showShort("下载失败");
                        }
                    });
                }
            }
        }
    };
    OSS mOss;

    /**
     * Stores the bucket and object, URL-decodes the file name and adds the prefix. For example,
     * prefix "a_" and "my%20doc.pdf" give "a_my%20doc.pdf" decoded to "a_my doc.pdf". It then
     * builds a new OSS client from the STS credentials with 15 s timeouts, at most 5 concurrent
     * requests and 2 retries, and posts message 1. If decoding fails, the raw name is kept.
     */
    public void initOSS(String filePrefix,String endPoint, String bucketNmme, String accessKeyId, String accessKeySecret, String securityToken, String objName,String fileName) {
        mBucket = bucketNmme;
        mObjName = objName;
        try {
            fileName = URLDecoder.decode(fileName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mFileName = filePrefix + fileName;
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        mOss = new OSSClient(getApplicationContext(), endPoint, credentialProvider, conf);
        // Posting the message instead of downloading here means the request starts in a later
        // handler pass, after the client is assigned to mOss.
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessage(msg);
    }

    /**
     * Entry point for the download credentials; it only forwards to initOSS.
     */
    public void get(String filePrefix,String endPoint, String bucket, String accessKeyId, String accessKeySecret, String securityToken, String objName,String fileName) {
        initOSS(filePrefix,endPoint, bucket, accessKeyId, accessKeySecret, securityToken, objName,fileName);
    }

    /**
     * The order matters: initData must run before the presenter request so the header shows the
     * intent's bean while the details load. EventBus and the broadcast receivers must be
     * registered before any purchase result can arrive.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

        initImmersionBar2((Toolbar) mLyTop,android.R.color.white,true);

        mLoadView.setVisibility(View.VISIBLE);

        nvSetBarTitle("作品详情");
        mTvDetailTitle.setText("作品详情");
        mUIDisplayer = new UIDisplayer(null,null,this, 3);

        FileDaoUtils audioDaoUtils = new FileDaoUtils(this);
        audioDaoUtils.queryAllAudio();

        // Needed for paySuccess and commentOk. onDestroy undoes it.
        EventBus.getDefault().register(this);

        // "payResultOK" swaps the buy button for the download button. "zoomPosition" moves the
        // banner to the page last viewed in the zoom screen.
        AppUtils.registerLocalBroadcast(this,payOkBroadcastReceiver,new IntentFilter("payResultOK"));
        AppUtils.registerLocalBroadcast(this,zoomImgBroadcastReceiver,new IntentFilter("zoomPosition"));


        // Cast from the "bean" extra. The code below dereferences it with no null check.
        MaterialBean bean = (MaterialBean) getIntent().getSerializableExtra("bean");
        mShopId = getIntent().getStringExtra("shopId");
        // Keeps the part before the first dot, so "12.0" becomes "12". A null or empty shop id
        // becomes "", and the link and request then carry an empty shop_id.
        if (!TextUtils.isEmpty(mShopId)){
            if (mShopId.contains(".")){
                mShopId = mShopId.substring(0,mShopId.indexOf("."));
            }
        }else {
            mShopId = "";
        }

        mProId = bean.getAudio_id()+"";

        initData(bean);

        mBanner.setBannerStyle(2);
        mBanner.setImageLoader(new GlideImageLoader());
        // Auto play is off, so banner pages change only by swiping or through the zoom broadcast.
        mBanner.isAutoPlay(false);
        mBanner.setOnBannerListener(this);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(7);
        mBanner.setViewPagerIsScroll(true);
        mBanner.setOnBannerListener(this);
        mBanner.setOnPageChangeListener(this);

        // Switches between the two headers. The collapsed state shows mRlHead2, and the expanded
        // and idle states show mRlHead.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                switch (state) {
                    case EXPANDED://展开
                        mRlHead2.setVisibility(View.GONE);
                        mRlHead.setVisibility(View.VISIBLE);
                        break;
                    case COLLAPSED://关闭
                        mRlHead.setVisibility(View.GONE);
                        mRlHead2.setVisibility(View.VISIBLE);
                        break;
                    case IDLE:
                        mRlHead2.setVisibility(View.GONE);
                        mRlHead.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });


        // Loads full details for this product id, license and normalized shop id.
        getPresenter().getData(mProId,bean.getLicense(),mShopId);
    }

    /**
     * Builds the intro page from the detail bean and the comment page from the product id and
     * comment count. The list is filled only on the first call, so later calls keep the first pair
     * and throw away the new fragments. Each call still sets a new adapter and relinks the tab
     * layout and listeners.
     */
    public void addFragments(MaterialDetailBean bean,String audioId,int count) {
        PictureIntroductionFrag frag1 = PictureIntroductionFrag.newInstance();
        CommentListFrag frag2 = CommentListFrag.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        frag1.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putString("audioId",audioId);
        bundle2.putInt("count",count);
        frag2.setArguments(bundle2);
        if (mFragment == null) {
            mFragment = new ArrayList<>();
            mFragment.add(frag1);
            mFragment.add(frag2);
        }

        MyPagerAdapters adapter = new MyPagerAdapters(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        mPager.setCanScroll(true);
        mTablayout.setViewPager(mPager);
        mPager.setCurrentItem(0);
        mTablayout.setOnTabSelectListener(this);
        mPager.addOnPageChangeListener(this);

    }

    /**
     * The parameter hides the field, so the field is assigned through this.mBean first. The rest
     * of the method reads the parameter.
     */
    private void initData(MaterialBean mBean) {
        this.mBean = mBean;

        if (mBean.getProduct_image_parameter() != null) {
            float width = (float) mBean.getProduct_image_parameter().getWidth();
            float height = (float) mBean.getProduct_image_parameter().getHeight();
            // Banner height follows the image's aspect ratio at full screen width. A 1080 px
            // screen and an 800x600 image give ceil(1080*600/800) = 810 px.
            int realHeight = (int) Math.ceil(((float) ScreenUtils.getWidth(this) * height / width));
            RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, realHeight);
            mBanner.setLayoutParams(fl);
        }
        Glide.with(this).load(mBean.getCover_image_src()).into(mDefaultImage);
        mTvTitle.setText(mBean.getTitle());
        mTvPrice.setText(mBean.getMoney());
        mTvViewCount.setText(mBean.getPaly_count() + "浏览" + " / " + mBean.getCollect_count() + "收藏" + " / " + mBean.getComments_count() + "评论");

        // Counts as free when isFree is 1, or when the money is "0", "0.0", "0.00" or empty. Free
        // items hide the license selector and price icon and start with download state 0.
        if (mBean.getIsFree()==1||"0".equals(mBean.getMoney())||"0.0".equals(mBean.getMoney())||"0.00".equals(mBean.getMoney())||TextUtils.isEmpty(mBean.getMoney())){
            mType = 0;
            mLySelectType.setVisibility(View.GONE);
            mTvMoneyIcon.setVisibility(View.GONE);
            mTvPrice.setText("免费");
            mImgDown.setVisibility(View.GONE);
            this.mBean.setDownloadState(0);

        }else {
            mLySelectType.setVisibility(View.VISIBLE);
            mTvMoneyIcon.setVisibility(View.VISIBLE);
            mImgDown.setVisibility(View.VISIBLE);
            mBtnBuy.setText("购买¥ " + mBean.getMoney());
            mTvPrice.setText(mBean.getMoney());
            // Starts the selection from the bean's own order and product id, before any popup
            // choice.
            mSelectCurrentOrderId = mBean.getDownload_order();
            mSelectCurrentProId = mBean.getDownload_productid();

            // Only this exact license label gives type 1. Any other value, including null, gives
            // 0.
            if ("扩展授权".equals(mBean.getLicense())){
                mType = 1;
            }else {
                mType = 0;
            }
            mTvType.setText(mBean.getLicense());

        }

    }

    /**
     * Fired after a successful payment. It only swaps the buttons; paySuccess updates the ids.
     */
    BroadcastReceiver payOkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mBtnBuy.setVisibility(View.GONE);
            mLyDown.setVisibility(View.VISIBLE);
        }
    };

    BroadcastReceiver zoomImgBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Page index from "zoomPos", 0 if absent. Both calls are needed so the indicator and
            // the pager show the same page.
            int pos = intent.getIntExtra("zoomPos",0);
            mBanner.onPageSelected(pos);
            mBanner.setViewpagerCurrentItem(pos);
        }
    };

    /**
     * Reads mFragment and mTitles by position, so it may only be set after mFragment is filled.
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

    ShareBean shareBean;

    /**
     * Both title branches set the same value. An empty description falls back to a fixed subtitle.
     * The link gets share_id and shop_id, with the cookie added first when logged in, e.g.
     * "<share_url>?share_id=5&shop_id=12".
     */
    public void setShareData(MaterialBean bean) {
        shareBean = new ShareBean();
        if (bean.getCategory() == 2) {
            shareBean.setTitle(bean.getTitle());
        } else {
            shareBean.setTitle(bean.getTitle());
        }
        if (TextUtils.isEmpty(bean.getDesc())) {
            shareBean.setSubTitle("每天15分钟，吸收一篇优质文章，认识一位知名人物，了解一个新奇知识，发现一段精彩视频");
        } else {
            shareBean.setSubTitle(bean.getDesc());
        }

        shareBean.setImagesAddress(bean.getCover_image_src());

        if (UserConfig.isLogin()){
            String cookie = UserConfig.getInstance().getUserInfo().getCookie();
            shareBean.setLinkUrl(bean.getShare_url() +"?cookie="+cookie+ "&share_id=" + UserConfig.getUserId()+ "&shop_id=" + mShopId);
        }else {
            shareBean.setLinkUrl(bean.getShare_url() + "?share_id=" + UserConfig.getUserId()+ "&shop_id=" + mShopId);
        }
        try {
            // The whole link is encoded so it travels as one value in the presenter's short-link
            // request.
            String shareBeanue = URLEncoder.encode(shareBean.getLinkUrl(),"utf-8");
            getPresenter().getShareShortUrl(shareBean,shareBeanue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every action except back, share and the license popup first sends a login-required user to
     * sign in and stops.
     */
    @OnClick({R.id.btn_buy, R.id.img_blue_collection, R.id.img_red_collection, R.id.ly_share, R.id.img_share_top, R.id.ly_select_type,
            R.id.img_red_collection_top, R.id.img_blue_collection_top, R.id.ly_down, R.id.tv_get_money,R.id.nv_back_title})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.nv_back_title:
                finish();
                break;
            case R.id.btn_buy:
                MobclickAgent.onEvent(this,"productDetail_2_0","点击购买");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                // Opens order confirmation for the current bean and license type. The other
                // arguments are fixed.
                startActivity(com.briratec.humanchain.modle.product.OrderSureAct.Companion.newIntent(this,"", mBean, mType, 2,0,false));

                break;
            case R.id.img_blue_collection:
            case R.id.img_blue_collection_top:
                MobclickAgent.onEvent(this,"productDetail_2_0","点击收藏");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                // Ignores rapid repeat taps. The icons and isCollect change before the request
                // returns.
                if (!DoubleClickUtils.isFastClick()) {
                    mBean.setIsCollect(1);
                    setCollectionAction(Action.Collect);
                    // The request expires five minutes ahead: getTimes() plus 300000, divided by
                    // 1000. So 1,000,000,000 becomes 1000300.
                    long times = DateUtils.getTimes() + ( 5 * 60 * 1000);
                    String timestamp = String.valueOf(times / 1000);
                    mProId = mBean.getAudio_id() + "";
                    String collectAction = "addcollection";
                    // The signature is built from the audio_id, collect_action, apitoken and
                    // timestamp map, ordered by SinginUtils.orderByNum and then hashed by
                    // restuleMD5Str.
                    String restuleMD5Str = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(mProId, collectAction, timestamp)));
                    getPresenter().addCollect(mBean, collectAction, timestamp, restuleMD5Str);
                }
                break;
            case R.id.img_red_collection:
            case R.id.img_red_collection_top:
                MobclickAgent.onEvent(this,"productDetail_2_0","点击收藏");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                if (!DoubleClickUtils.isFastClick()) {
                    // 2 is the not-collected value set alongside the blue icons.
                    mBean.setIsCollect(2);
                    setCollectionAction(Action.None);
                    long times = DateUtils.getTimes() + ( 5 * 60 * 1000);
                    String timestamp = String.valueOf(times / 1000);
                    mProId = mBean.getAudio_id() + "";
                    String collectAction = "removecollection";
                    String restuleMD5Str = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(mProId, collectAction, timestamp)));
                    getPresenter().unCollect(mBean, collectAction, timestamp, restuleMD5Str);
                }
                break;
            case R.id.img_share_top:
            case R.id.ly_share:
            case R.id.tv_get_money:
                // The share screen needs shareBean, which exists only after setShareData has run.
                if (mBean != null && shareBean != null) {
                    if (!DoubleClickUtils.isFastClick()) {
                        MobclickAgent.onEvent(this,"productDetail_2_0","点击分享");
                        startActivity(ShareViewAct.Companion.newIntent(this, shareBean, mBean));
                    }
                } else {
                    return;
                }
                break;
            case R.id.ly_down:
                // State 1 means the file is saved. The row is looked up by checkId, and the last
                // matching row wins. The file is opened only if its saved name still exists on
                // disk, using the path built from its cache name.
                if (mBean.getDownloadState() == 1) {
                    MobclickAgent.onEvent(this,"productDetail_2_0","点击打开");
                    FileDaoUtils audioDaoUtils = new FileDaoUtils(this);
                    List<FileBean> list = audioDaoUtils.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", new String[]{checkId});
                    FileBean fileBean = null;
                    for (FileBean bean : list) {
                        fileBean = bean;
                    }
                    if (fileBean != null) {
                        boolean fileIsExists = FileUtil.fileIsExists(fileBean.getSaveFileName());

                        if (fileIsExists) {
                            String pdfPath = FileUtil.path("rrlFile", fileBean.getCacheFileName());
                            FileUtil.openFile(this, new File(pdfPath));
                        }
                    }

                } else {
                    MobclickAgent.onEvent(this,"productDetail_2_0","点击下载");

                    // Without storage permission it only asks for it (request code 100), and the
                    // user must tap again to download.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        }
                    } else {
                        if (!UserConfig.isLogin()) {
                            startActivity(SignInAct.newIntent(this));
                            return;
                        }
                        // Shows the circular progress in place of the status icon and label while
                        // the request runs.
                        mLyDown.setVisibility(View.VISIBLE);
                        mLoadProgressBasr.setVisibility(View.VISIBLE);
                        mImgStatus.setVisibility(View.GONE);
                        mTvStatus.setVisibility(View.GONE);
                        // A free item with no order yet is ordered first, using the first
                        // variation's id. The timestamp and signature follow the same rule as
                        // collection, and the empty allproductid is left out of the map.
                        if (mBean.getIsFree()==1 && TextUtils.isEmpty(mBean.getDownload_order())){
                            String freeProId = getFreeProId();
                            long times = DateUtils.getTimes() + ( 5 * 60 * 1000);
                            String timestamp = String.valueOf(times / 1000);
                            String orderStr = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setOrderMap(freeProId, "", timestamp)));

                            getPresenter().order(freeProId,mBean.getCategory(),timestamp,orderStr);
                        }else {
                            // An item that already has an order asks for download credentials for
                            // the selected product and order, but only when a user key is present.
                            if (mBean != null &&  !TextUtils.isEmpty(UserConfig.getUserKey())){
                                getPresenter().getOssInfo(mSelectCurrentProId,mSelectCurrentOrderId);
                            }
                        }

                    }
                }
                break;
            case R.id.ly_select_type:
                // The popup is built and shown only for exactly two variations. showType must run
                // first because it creates mTypePopuWindow.
                if (variations.size()==2){
                    showType(mType);
                    mTypePopuWindow.showAsDropDown(mLySelectType);
                }

                break;
        }

    }

    /**
     * Inflates a new popup on each call, with the check mark on the current type. Each row copies
     * its variation's money, ids and variation id into the selection. The row with no order shows
     * the buy button with its price; otherwise checkLocal decides between download and open. The
     * transparent background, focus and outside-touch settings let a tap outside close it.
     */
    private void showType(int type) {

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.shouquan_type_popuwindow, null);
        LinearLayout lyPublicStandard = (LinearLayout) view.findViewById(R.id.ly_standard);
        LinearLayout lyPublicExpansion = (LinearLayout) view.findViewById(R.id.ly_expansion);

        ImageView imgPublicStandard = (ImageView) view.findViewById(R.id.img_standard);
        ImageView imgPublicExpansion = (ImageView) view.findViewById(R.id.img_expansion);

        if(type == 0) {
            imgPublicStandard.setVisibility(View.VISIBLE);
            imgPublicExpansion.setVisibility(View.GONE);
        } else {
            imgPublicStandard.setVisibility(View.GONE);
            imgPublicExpansion.setVisibility(View.VISIBLE);

        }

        lyPublicStandard.setOnClickListener(v -> {
            mType = 0;
            mTvType.setText("标准授权");
            mStandedMoney = variations.get(0).getMoney();
            String download_order = variations.get(0).getDownload_order();

            mTvPrice.setText(mStandedMoney);
            mSelectCurrentProId = variations.get(0).getDownload_productid();
            mSelectCurrentOrderId =variations.get(0).getDownload_order();
            checkId = variations.get(0).getVariations_id()+"";

            // An empty order id means this license has not been bought.
            if (TextUtils.isEmpty(download_order)){
                mLyDown.setVisibility(View.GONE);
                mBtnBuy.setVisibility(View.VISIBLE);
                mBtnBuy.setText("购买¥" + mStandedMoney);
            }else {
                checkLocal( mSelectCurrentProId);
            }
            mTypePopuWindow.dismiss();
        });

        lyPublicExpansion.setOnClickListener(v -> {
            mType = 1;
            mTvType.setText("扩展授权");
            mExpansionMoney = variations.get(1).getMoney();
            String  download_order = variations.get(1).getDownload_order();
            mSelectCurrentProId = variations.get(1).getDownload_productid();
            mSelectCurrentOrderId = variations.get(1).getDownload_order();


            mTvPrice.setText(mExpansionMoney);
            checkId = variations.get(1).getVariations_id()+"";

            if (TextUtils.isEmpty(download_order)){
                mLyDown.setVisibility(View.GONE);
                mBtnBuy.setVisibility(View.VISIBLE);
                mBtnBuy.setText("购买¥" + mExpansionMoney);
            }else {
                checkLocal( mSelectCurrentProId);
            }
            mTypePopuWindow.dismiss();

        });

        mTypePopuWindow = new PopupWindow();
        mTypePopuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mTypePopuWindow.setContentView(view);
        // 设置弹出窗体的宽
        mTypePopuWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        mTypePopuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        mTypePopuWindow.setBackgroundDrawable(dw);
        mTypePopuWindow.setFocusable(true);// 取得焦点
        mTypePopuWindow.setOutsideTouchable(true);
        mTypePopuWindow.setClippingEnabled(false);

    }

    @Override
    public void OnBannerClick(int position) {
        // Does nothing until the bean has at least one large image. Otherwise it opens the zoom
        // viewer at the tapped position.
        if (mBean == null) return;
        if (mBean.getBig_image_arr() == null || mBean.getBig_image_arr().size() == 0) return;
        startActivity(ZoomImageAct.newIntent(this, mBean.getBig_image_arr(), position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Logs an analytics event for pages 0 and 1 only.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this,"audioDetailView","简介");
                break;
            case 1:
                MobclickAgent.onEvent(this,"audioDetailView","相似照片");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Tab taps log the same events as page changes.
     */
    @Override
    public void onTabSelect(int position) {
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this,"audioDetailView","简介");
                break;
            case 1:
                MobclickAgent.onEvent(this,"audioDetailView","相似照片");
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_template_details;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Fields signed for the collect and uncollect requests. The same map shape is used for both
     * actions.
     */
    public Map<String, String> setPwdMap(String audioId, String collectAction, String timestamp) {
        Map<String, String> map = new HashMap<>();

        map.put("audio_id", audioId);
        map.put("collect_action", collectAction);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }

    /**
     * pid and allproductid are added only when non-empty. Payment type, basket flag, token and
     * timestamp are always added.
     */
    public Map<String, String> setOrderMap(String pid,String allproductid, String timestamp) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(pid)){
            map.put("pid", pid);
        }
        if (!TextUtils.isEmpty(allproductid)){
            map.put("allproductid", allproductid);
        }
        map.put("pay", "Appwxpay");
        map.put("basket_buy", "app_basket_buy");
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }

    /**
     * Removing queued messages stops a pending what == 1 from starting a download after
     * destruction, and cancelling the task stops one already running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (task!=null){
        task.cancel();
        }
        mBanner.stopAutoPlay();

        AppUtils.unregisterLocalBroadcast(this, payOkBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, zoomImgBroadcastReceiver);
    }

    String mProId;
    /**
     * Runs on the main thread and acts only when payResult is 1. It reads the new order id and
     * product id from preferences into the bean and the current selection, swaps the buttons, and
     * copies the ids into variation 1 for type 1 or variation 0 otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BuySuccess event) {
        if (event.getPayResult() == 1){
            int orderId = PreferencesUtils.getInt("orderId");
            String downProId = PreferencesUtils.getString("downProId");

            mBean.setDownload_productid(downProId);
            mBean.setDownload_order(orderId+"");
            mSelectCurrentOrderId = orderId+"";
            mSelectCurrentProId = downProId;

            mLyDown.setVisibility(View.VISIBLE);
            mBtnBuy.setVisibility(View.GONE);
            if (mType==1) {
                if (variations != null&&variations.size()>0) {
                    variations.get(1).setDownload_order(orderId+"");
                    variations.get(1).setDownload_productid(downProId);
                }
            } else {
                if (variations != null&&variations.size()>0) {
                    variations.get(0).setDownload_order(orderId+"");
                    variations.get(0).setDownload_productid(downProId);
                }
            }
        }
    }



    /**
     * Red icons mean collected and blue mean not collected. The icons in both headers change
     * together so either header shows the same state. Only collecting plays the animation.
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
     * Shows the message in a popup centred over the top bar.
     */
    public void alertLastDownloadCount(String msg){
        new AlertMsgPopuWindow(this,msg).showAtLocation(mLyTop, Gravity.CENTER, 0, 0);
    }


    /**
     * Finds the saved row for this product id, the last match winning. An empty id shows the buy
     * button and the standard label. A row whose file still exists sets state 1 and "open". A row
     * whose file is gone is deleted and the button shows "download". No row also shows "download"
     * with state 0.
     */
    private void  checkLocal(String proId) {
        FileDaoUtils audioDaoUtils = new FileDaoUtils(this);

        List<FileBean> list = audioDaoUtils.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", new String[]{proId});

        FileBean fileBean = null;
        for (FileBean bean : list) {
            fileBean = bean;
        }

        if (TextUtils.isEmpty(proId)) {
            mBtnBuy.setVisibility(View.VISIBLE);
            mLyDown.setVisibility(View.GONE);
            mTvType.setText("标准授权");
            return;
        }

        if (fileBean != null) {
            boolean fileIsExists = FileUtil.fileIsExists(fileBean.getSaveFileName());

            if (fileIsExists) {
                mBean.setDownloadState(1);
                mBtnBuy.setVisibility(View.GONE);
                mLyDown.setVisibility(View.VISIBLE);
                mImgStatus.setImageResource(R.mipmap.ic_white_open);
                mTvStatus.setText("打开");

            } else {
                mBean.setDownloadState(0);
                audioDaoUtils.deleteUser(fileBean);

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

    @Override
    public void onResume() {
        // Paired with onPause so analytics records this page's visible time.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Shows the bean's comment count plus one. mBean itself is not changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentOk(AudioComment event) {
        mTvViewCount.setText(mBean.getPaly_count() + "浏览" + " / " + mBean.getCollect_count() + "收藏" + " / " + (mBean.getComments_count()+1)+ "评论");
    }

    /**
     * Returns "" when there are no variations, which makes setOrderMap leave pid out. Otherwise it
     * returns the first variation's id.
     */
    private String getFreeProId(){
        if (mBean.getVariations().size()==0){
            return "";
        }
        return mBean.getVariations().get(0).getVariations_id()+"";
    }
}
