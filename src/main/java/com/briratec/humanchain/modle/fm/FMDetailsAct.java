/*
 * Shows the detail screen for one audio item passed in by intent. initViews draws the cover and
 * title at once and asks FMDetailsPresenter for the full data by audio id and shop id; the public
 * methods addFragments and setShareData build the three tabs and the share payload from loaded
 * beans. AudioList events sent over EventBus replace the episode list that the play row hands to
 * AudioPlayAct. Collection taps switch the icons at once, then send a signed request through the
 * presenter. Local broadcasts, registered in onResume and unregistered in onDestroy, keep the buy
 * button and collection icons in step with other screens.
 */
package com.briratec.humanchain.modle.fm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.briratec.humanchain.eventbus.AudioList;
import com.briratec.humanchain.modle.audio.AudioPlayAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.picture.PictureIntroductionFrag;
import com.briratec.humanchain.modle.picture.ZoomImageAct;
import com.briratec.humanchain.modle.product.OrderSureAct;
import com.briratec.humanchain.modle.product.comment.CommentListFrag;
import com.briratec.humanchain.modle.product.details.AudioListFragment;
import com.briratec.humanchain.modle.template.ShareViewAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.sunshine.dao.db.AudioBeanDao;
import com.briratec.humanchain.utils.AnimUtil;
import com.briratec.humanchain.utils.AppBarStateChangeListener;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.AudioDaoUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.ScreenUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.widget.AutoAppBarLayout;
import com.briratec.humanchain.widget.MyViewPager;
import com.briratec.humanchain.widget.ResizableImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation binds FMDetailsPresenter; the pager and tab listeners keep tab and page selection
 * in sync and send analytics events per page.
 */
@RequiresPresenter(FMDetailsPresenter.class)
public class FMDetailsAct extends RxBaseActivity<FMDetailsPresenter> implements  ViewPager.OnPageChangeListener, OnTabSelectListener {

    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.img_red_collection_top)
    ImageView mImgRedCollectionTop;
    @BindView(R.id.img_blue_collection_top)
    ImageView mImgBlueCollectionTop;
    @BindView(R.id.rl_head2)
    RelativeLayout mRlHead2;
    @BindView(R.id.img_cover)
    ResizableImageView mImgCover;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.ly_title_view)
    LinearLayout mLyTitleView;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.viewpager)
    MyViewPager mPager;
    @BindView(R.id.ly_select_type)
    LinearLayout mLySelectType;
    @BindView(R.id.btn_buy)
    TextView mBtnBuy;
    @BindView(R.id.img_red_collection)
    ImageView mImgRedCollection;
    @BindView(R.id.img_blue_collection)
    ImageView mImgBlueCollection;
    @BindView(R.id.ly_bottom)
    LinearLayout mLyBottom;
    @BindView(R.id.auto_app_bar)
    AutoAppBarLayout mAppBarLayout;

    @BindView(R.id.tv_detail_title)
    TextView mTvDetailTitle;
    @BindView(R.id.ly_header_view)
    LinearLayout mLyHeaderView;
    @BindView(R.id.tv_get_money)
    TextView mTvGetMoney;
    @BindView(R.id.tv_money_icon)
    TextView mTvMoneyIcon;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_view_count)
    TextView mTvViewCount;
    @BindView(R.id.loadView)
    View mLoadView;
    @BindView(R.id.loading_progress)
    ProgressBar mLoadingPro;
    @BindView(R.id.top)
    View mLyTop;

    /**
     * Created by setShareData; while it is null, share clicks return without opening anything.
     */
    ShareBean shareBean;

    private final String[] mTitles = {
            "简介", "节目", "评论"
    };
    /**
     * Rebuilt from scratch by every showType call, so it always reflects the current mType.
     */
    PopupWindow mTypePopuWindow;
    /**
     * 0 for the standard option and 1 for the expansion option; set by the popup rows and passed
     * back into showType to choose which check mark is visible.
     */
    private int mType = 0;
    /**
     * Created only by the first addFragments call; later calls reuse these three fragments.
     */
    private ArrayList<Fragment> mFragment;

    /**
     * The select-type row opens the popup only when this equals 2.
     */
    int typeSize = 0;

    /**
     * The loaded item read by the cover zoom, collection, share and buy clicks and by commentOk;
     * those paths expect it to be non-null.
     */
    MaterialBean mBean;
    /**
     * Replaced by each AudioList event and passed, with sort order and page, to AudioPlayAct;
     * while empty, the play row does nothing.
     */
    List<MaterialBean> mAudioList = new ArrayList<>();
    boolean mIsSort = true;
    int mCurrentPage = 1;
    int allCount = 0;
    /**
     * Normalised in initViews to the part before any dot, or "" when absent.
     */
    String mShopId = "";
    /**
     * Static handle to the screen, set in initViews.
     */
    public static FMDetailsAct mActivity;
    /**
     * The bean must be non-null, because initViews reads its audio id without a check.
     */
    public static Intent newIntent(Context context, MaterialBean bean, boolean isBanner, String shopId){
        Intent intent = new Intent(context, FMDetailsAct.class);
        intent.putExtra("bean",bean);
        intent.putExtra("isBanner",isBanner);
        intent.putExtra("shopId",shopId);
        return intent;
    }

    boolean isBanner;
    /**
     * Audio id as a string; collection clicks overwrite it, and onDestroy resets it to "".
     */
    String mPid;

    public String getmPid() {
        return mPid;
    }

    public void setmPid(String mPid) {
        this.mPid = mPid;
    }

    /**
     * Order matters: intent extras are read and mShopId normalised before the presenter request at
     * the end uses them.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // The top view is cast to a Toolbar, so the layout must declare it as one.
        initImmersionBar2((androidx.appcompat.widget.Toolbar) mLyTop, android.R.color.white,true);
        mLoadView.setVisibility(View.VISIBLE);
        nvSetBarTitle("课程详情");
        mTvDetailTitle.setText("课程详情");
        mActivity=this;

        // getAudioList and commentOk receive events only while registered; onDestroy unregisters.
        EventBus.getDefault().register(this);
        MaterialBean bean= (MaterialBean) getIntent().getSerializableExtra("bean");
        isBanner=getIntent().getBooleanExtra("isBanner",false);
        mShopId=getIntent().getStringExtra("shopId");

        // Example: shop id "12.0" becomes "12"; a null or empty extra becomes "", so later string
        // joins never print "null".
        if (!TextUtils.isEmpty(mShopId)){
            if (mShopId.contains(".")){
                mShopId=mShopId.substring(0,mShopId.indexOf("."));
            }
        }else {
            mShopId="";
        }

        // Concatenation turns the numeric audio id into the string used for the request and the
        // collection signatures.
        mPid=""+bean.getAudio_id();
        setmPid(mPid);
        initData(bean);
        // Banner launches hide the header row with the type selector.
        if (isBanner) {
            //不显示顶部选节目等按钮
            mLyHeaderView.setVisibility(View.GONE);
        }else {
            mLyHeaderView.setVisibility(View.VISIBLE);
        }
        // Expanded and in-between states show mRlHead; only the fully collapsed state swaps in
        // mRlHead2.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED://展开状态
                        mRlHead2.setVisibility(View.GONE);
                        mRlHead.setVisibility(View.VISIBLE);
                        break;
                    case COLLAPSED:   //折叠状态
                        mRlHead.setVisibility(View.GONE);
                        mRlHead2.setVisibility(View.VISIBLE);
                        break;
                    case IDLE://中间状态
                        mRlHead2.setVisibility(View.GONE);
                        mRlHead.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        // Uses the normalised shop id, not the raw extra.
        getPresenter().getData(mPid,mShopId);
    }

    @Override
    public int getLayoutId(){
        return R.layout.layout_fm_details;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Sizes the cover before the data arrives so the layout does not jump when the image loads.
     */
    private void initData(MaterialBean bean) {

        if (bean.getProduct_image_parameter() != null) {
            float width = bean.getProduct_image_parameter().getWidth();
            float height = bean.getProduct_image_parameter().getHeight();
            // Keeps the image aspect ratio at full screen width; e.g. 750x500 on a 1080-wide
            // screen gives ceil(500*1080/750) = 720. With no image parameters, the layout params
            // stay as inflated.
            int imageHeight = (int) Math.ceil(height * ScreenUtils.getWidth(this) / width);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
            mImgCover.setLayoutParams(layoutParams);
        }


        Glide.with(this).load(bean.getCover_image_src()).into(mImgCover);
        mTvTitle.setText(bean.getTitle());
        // Matches the default mType of 0.
        mTvType.setText("标准授权");

    }

    //赋值分享数据
    public void setShareData(MaterialBean bean) {
        // Created before the null check, so a null bean still leaves an empty, non-null ShareBean.
        shareBean = new ShareBean();
        if (bean == null) return;
        shareBean.setTitle(bean.getTitle());
        if (TextUtils.isEmpty(bean.getDesc())) {
            //描述
            shareBean.setSubTitle("每天15分钟，吸收一篇优质文章，认识一位知名人物，了解一个新奇知识，发现一段精彩视频");
        } else {
            shareBean.setSubTitle(bean.getDesc());
        }
        shareBean.setImagesAddress(bean.getCover_image_src());
        // Example: share url "u" with user 7 and shop "12" gives "u?share_id=7&shop_id=12"; the
        // full link is URL-encoded before the presenter shortens it.
        shareBean.setLinkUrl(bean.getShare_url() + "?share_id=" + UserConfig.getUserId()+"&shop_id="+mShopId);
        try {
            String urlBean = URLEncoder.encode(shareBean.getLinkUrl(), "utf-8");
            getPresenter().getShareShortUrl(shareBean, urlBean);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
    /**
     * One handler serves every clickable view; the two collection sets and the three share views
     * each fall through to a shared case.
     */
    @OnClick({R.id.ly_play_fm, R.id.img_cover, R.id.btn_buy, R.id.ly_select_type, R.id.nv_back_title, R.id.img_red_collection,
            R.id.img_blue_collection, R.id.img_share_top, R.id.img_red_collection_top, R.id.img_blue_collection_top,
            R.id.ly_share, R.id.tv_get_money})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.ly_play_fm:
                // An empty list returns before the analytics event is logged.
                if (mAudioList.size() == 0) {
                    return;
                }

                MobclickAgent.onEvent(this, "productDetail_2_0", "播放");
                //获取节目单
                if (mAudioList.size() > 0) {
                    // Playback always starts from the first episode, matching the index 0 passed
                    // to AudioPlayAct.
                    MaterialBean audio = mAudioList.get(0);
                    AudioDaoUtils dao = new AudioDaoUtils(this);
                    AudioBeanDao audioBeanDao = null;
                    // Looks up a cached download row for this audio id; if several rows match, the
                    // loop keeps the last one.
                    List<AudioBeanDao> mDao = dao.queryMeiziByNativeSql("where AUDIO_ID = ?", new String[]{audio.getAudio_id() + ""});
                    for (AudioBeanDao aboolean : mDao) {
                        audioBeanDao = aboolean;
                    }
                    String filePart = "";
                    // filePart is non-empty only when the row id matches and the cached file still
                    // exists on disk; otherwise "" is passed.
                    if (audioBeanDao != null && audioBeanDao.getAudioId() == audio.getAudio_id()) {//判断如果不为空，首先audioBeanDao这个是你拿去判断的东西null与sd卡有没有这个文件
                        if (FileUtil.fileIsExists(audioBeanDao.getCacheFileName()))
                            filePart = audioBeanDao.getCacheFileName();  //这个是传递的值，判断数据库是已经存在
                    }
                    // The list is stored in preferences under "playList" and also passed in the
                    // intent.
                    Map<String, Object> data = new HashMap<>();
                    data.put("playList", mAudioList);
                    PreferencesUtils.putHashMapData("playList", data);
                    // Passes the first episode, the sort flag, start index 0, allCount, the
                    // constant 1 and the current page.
                    startActivity(AudioPlayAct.newIntent(this, filePart, mBean, audio, mAudioList, mIsSort, 0, allCount,1,mCurrentPage));
                    overridePendingTransition(R.anim.bottom_in,
                            R.anim.bottom_silent);
                }
                break;
            case R.id.img_cover:

                List<String> images = new ArrayList<>();

                if (mBean == null) {
                    return;
                }

                // Zoom opens only when a large cover url exists; the regular cover is not used as
                // a fallback.
                if (TextUtils.isEmpty(mBean.getBig_cover_image_src())) {
                    return;
                }
                images.add(mBean.getBig_cover_image_src());

                startActivity(ZoomImageAct.newIntent(this, images, 0));
                break;
            case R.id.ly_select_type:

                // The popup is rebuilt before each display so its check mark follows the current
                // mType.
                if (typeSize == 2) {
                    showType(mType);
                    mTypePopuWindow.showAsDropDown(mLySelectType);
                }
                break;
            case R.id.nv_back_title:
                finish();
                break;
            case R.id.img_red_collection_top:
            case R.id.img_red_collection:

                MobclickAgent.onEvent(this, "productDetail_2_0", "收藏");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }

                // A fast repeat click is ignored.
                if (DoubleClickUtils.isFastClick()) {

                } else {
                    //取消收藏
                    mBean.setIsCollect(2);
                    setCollectionAction(Action.None);
                    // Adds 300000 to getTimes() and divides by 1000 with integer truncation; e.g.
                    // 1700000000000 gives "1700000300".
                    String time = String.valueOf((DateUtils.getTimes() + 5 * 60 * 1000) / 1000);
                    mPid = mBean.getAudio_id() + "";
                    // The action string and timestamp in the signed map must match the ones sent
                    // in the request, or the signature will not match the parameters.
                    Map pwd = SinginUtils.orderByNum(setPwdMap(mPid, "removecollection", time));
                    // setPwdMap output is ordered by orderByNum, then passed to restuleMD5Str to
                    // give the sign string.
                    String sign = SinginUtils.restuleMD5Str(pwd);
                    getPresenter().unCollect(mBean, "removecollection", time, UserConfig.getUserKey(), sign);
                }
                break;
            case R.id.img_blue_collection_top:
            case R.id.img_blue_collection:

                MobclickAgent.onEvent(this, "productDetail_2_0", "收藏");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                if (DoubleClickUtils.isFastClick()) {

                } else {
                    //收藏
                    mBean.setIsCollect(1);
                    // Shows the red icons with the collect animation before the request is sent.
                    setCollectionAction(Action.Collect);
                    String time = String.valueOf((DateUtils.getTimes() + 5 * 60 * 1000) / 1000);
                    mPid = mBean.getAudio_id() + "";
                    Map pwd = SinginUtils.orderByNum(setPwdMap(mPid, "addcollection", time));
                    String sign = SinginUtils.restuleMD5Str(pwd);
                    getPresenter().addCollect(mBean, "addcollection", time, sign);
                }
                break;
            case R.id.img_share_top:
            case R.id.ly_share:
            // All three views share; both shareBean and mBean must already be set.
            case R.id.tv_get_money:

                if (!DoubleClickUtils.isFastClick()) {
                    MobclickAgent.onEvent(this, "productDetail_2_0", "分享");

                    if (shareBean == null || mBean == null) {
                        return;
                    }

                    startActivity(ShareViewAct.Companion.newIntent(this, shareBean, mBean));
                }
                break;
            case R.id.btn_buy:

                MobclickAgent.onEvent(this, "productDetail_2_0", "购买");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }

                // Buying requires login; mBean and its album count are passed to the order screen.
                startActivity(OrderSureAct.Companion.newIntent(this,
                        "", mBean, 0, 3, mBean.getAlbumCount(), true));
                break;
        }
    }

    //类型
    private void showType(int typeCode) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.shouquan_type_popuwindow, null);
        // 设置按钮的点击事件
        LinearLayout mLyStandard = contentView.findViewById(R.id.ly_standard);
        LinearLayout mLyExpansion = contentView.findViewById(R.id.ly_expansion);

        ImageView mImgStandard = contentView.findViewById(R.id.img_standard);
        ImageView mImgExpansion = contentView.findViewById(R.id.img_expansion);

        if (typeCode == 0) {
            mImgStandard.setVisibility(View.VISIBLE);
            mImgExpansion.setVisibility(View.GONE);
        } else {
            mImgStandard.setVisibility(View.GONE);
            mImgExpansion.setVisibility(View.VISIBLE);
        }

        // Choosing a row updates mType and the label and then closes the popup; the next showType
        // call uses the new mType.
        mLyStandard.setOnClickListener(view -> {
            //标准授权
            mType = 0;
            mTvType.setText("标准授权");
            mTypePopuWindow.dismiss();
        });


        mLyExpansion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //扩展授权
                mType = 1;
                mTvType.setText("扩展授权");
                mTypePopuWindow.dismiss();
            }
        });


        mTypePopuWindow = new PopupWindow();
        mTypePopuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mTypePopuWindow.setContentView(contentView);
        mTypePopuWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mTypePopuWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体的背景
        mTypePopuWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置popup获取焦点
        mTypePopuWindow.setFocusable(true);
        // 设置点击外部可关闭popup
        mTypePopuWindow.setOutsideTouchable(true);
        // With clipping off, the popup may extend past the screen edges.
        mTypePopuWindow.setClippingEnabled(false);

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Logs analytics for tabs 0 and 1 only; the comments tab logs nothing.
     */
    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case 0:
                MobclickAgent.onEvent(this, "productDetail_2_0", "简介");
                break;
            case 1:
                MobclickAgent.onEvent(this, "productDetail_2_0", "节目");
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Tab taps move the pager; setViewPager in addFragments moves the tab strip when the pager
     * changes.
     */
    @Override
    public void onTabSelect(int position) {
        mPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Titles come from mTitles by position, so mFragment may hold at most three entries.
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
     * 添加fragment,绑定前向后台请求数据
     */
    public void addFragments(MaterialDetailBean mDetailBean, MaterialBean mAudio, int count, int showType) {
        PictureIntroductionFrag brandInfoFrag = PictureIntroductionFrag.newInstance();
        AudioListFragment productFrag = AudioListFragment.newInstance();
        CommentListFrag commentListFrag = CommentListFrag.newInstance();

        //绑定简介页面bean
        Bundle briefBundle = new Bundle();
        briefBundle.putSerializable("bean", mDetailBean);
        brandInfoFrag.setArguments(briefBundle);

        Bundle productBundle = new Bundle();
        productBundle.putSerializable("detailbean", mAudio);
        productFrag.setArguments(productBundle);

        Bundle commentBundle = new Bundle();
        commentBundle.putString("audioId", mAudio.getAudio_id() + "");
        commentBundle.putInt("count", count);
        commentListFrag.setArguments(commentBundle);

        // Fragments are created only when mFragment is null; on later calls the new fragments and
        // bundles are discarded, but the adapter and tab binding are still rebuilt.
        if (mFragment == null) {
            mFragment = new ArrayList<>();
            mFragment.add(brandInfoFrag);
            mFragment.add(productFrag);
            mFragment.add(commentListFrag);
        }

        MyPagerAdapters mAdapter = new MyPagerAdapters(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        mPager.setCanScroll(true);
        mTablayout.setViewPager(mPager);
        // Example: showType 1 opens tab 1; showType 0 opens tab 0.
        if (showType != 0) {
            mPager.setCurrentItem(1);
        }else {
            mPager.setCurrentItem(0);
        }
        mPager.addOnPageChangeListener(this);
        mTablayout.setOnTabSelectListener(this);

    }

    /**
     * 不同的点击事件带来的效果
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
     * Four keys make up the signed payload; the caller sorts and hashes them, so key names must
     * match what the request sends.
     */
    public Map<String, String> setPwdMap(String id, String state, String time) {
        Map<String, String> map = new HashMap<>();
        map.put("audio_id", id);//节目ID
        map.put("collect_action", state);//收藏，取消收藏行为
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", time);//时间戳
        return map;
    }


    /**
     * On refresh the old list is cleared, then the field is pointed at the event's list; a page of
     * 0 keeps the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioList(AudioList audio) {
        if (audio.isRefresh()) {
            mAudioList.clear();
        }

        mAudioList = audio.getAudios();
        mIsSort = audio.isSortAsc();
        if (audio.getCurrentPage() != 0) {
            mCurrentPage = audio.getCurrentPage();
        }


    }

    /**
     * Built from mBean, which must be non-null; e.g. 4 stored comments shows "5评论".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentOk(AudioComment type) {
        mTvViewCount.setText(mBean.getPaly_count() + "浏览" + " / " + mBean.getCollect_count() + "收藏" + " / " + (mBean.getComments_count() + 1) + "评论");
    }


    /**
     * Unregisters EventBus and both receivers, and resets mPid to "".
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppUtils.unregisterLocalBroadcast( this, payOkBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, updateCollectionBroadcastReceiver);
        setmPid("");


    }

    /**
     * Reads the "isFmBottom" preference on each "payResultOK" broadcast: true hides the buy
     * button, false shows it.
     */
    BroadcastReceiver payOkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean flag = PreferencesUtils.getBoolean("isFmBottom");
            if (flag) {
                mBtnBuy.setVisibility(View.GONE);
            } else {
                mBtnBuy.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Registers both receivers here; onDestroy unregisters them. Also hides the progress bar and
     * re-enables cover clicks.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        AppUtils.registerLocalBroadcast(this, payOkBroadcastReceiver,new IntentFilter("payResultOK"));
        AppUtils.registerLocalBroadcast(this, updateCollectionBroadcastReceiver,new IntentFilter("COLLECTIONS"));

        mLoadingPro.setVisibility(View.GONE);
        mImgCover.setClickable(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }



    /**
     * "collection" equal to 1 shows the red icons; any other value, including a missing extra that
     * defaults to 0, shows the blue icons, with no animation.
     */
    BroadcastReceiver updateCollectionBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int collect = intent.getIntExtra("collection", 0);//没收藏
            if (collect == 1) {
                //收藏
                mImgRedCollection.setVisibility(View.VISIBLE);
                mImgRedCollectionTop.setVisibility(View.VISIBLE);
                mImgBlueCollection.setVisibility(View.GONE);
                mImgBlueCollectionTop.setVisibility(View.GONE);

            } else {
                //未收藏
                mImgRedCollection.setVisibility(View.GONE);
                mImgRedCollectionTop.setVisibility(View.GONE);
                mImgBlueCollection.setVisibility(View.VISIBLE);
                mImgBlueCollectionTop.setVisibility(View.VISIBLE);

            }

        }
    };


}
