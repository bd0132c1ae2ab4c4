/*
 * Builds the home tab: a vertical list whose header holds an image carousel and a four-column grid
 * of shortcut entries, with click callbacks that open detail screens, start audio in the play
 * service, or send follow, score and click reports. On creation it renders the top-section JSON
 * cached in preferences if one exists, and then refreshes that cache in the background for the
 * next launch. Without a cache it asks the presenter instead. Requests that need a signature add a
 * timestamp five minutes ahead, in seconds, and an MD5 of the ordered parameter map. Carousel
 * autoplay is driven by delayed handler messages, visibility, scrolling and onStop. Receivers and
 * handler messages set up here are released in onDestroy.
 */
package com.briratec.humanchain.modle.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.bean.FractionBean;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BannerBean;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.CategoryBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entitys.HomeBean;
import com.briratec.humanchain.entitys.HomeCategoryItemBean;
import com.briratec.humanchain.entitys.HomeNewBean;
import com.briratec.humanchain.entitys.ProductItemBean;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.HomeAct;
import com.briratec.humanchain.modle.classification.ClassificationActivity;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.UserLikeAdp;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.coin.MyGoldCoinAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.market.KnowledgeMarketAct;
import com.briratec.humanchain.modle.mine.personals.shequ.CommunityManagementAct;
import com.briratec.humanchain.modle.myvideo.VideoDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.product.AudioCategoryListAct;
import com.briratec.humanchain.modle.product.FmCategoryListAct;
import com.briratec.humanchain.modle.searchs.SearchAct;
import com.briratec.humanchain.modle.special.SpecialListAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.StartActByBannerTypeUtils;
import com.briratec.humanchain.widget.GlideCircleTransform;
import com.briratec.humanchain.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getPresenter() returns the HomeFragmentPresenter named here; every network action in this
 * fragment except the cache refresh and the banner click report goes through it.
 */
@RequiresPresenter(HomeFragmentPresenter.class)
public class HomeFragment extends RxBaseLazyFragment<HomeFragmentPresenter> {

    /**
     * List adapter for the page; its header view is built by addHeaderView and attached in
     * finishCreateView.
     */
    public HomeFragmentAdp mAdapter;
    /**
     * Created in addHeaderView, so the header must be built before its click listener is set.
     */
    HomeTopAdp mTopAdapter;


    @BindView(R.id.home_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.my_swiperefersh)
    SwipeRefreshLayout mSmartRefersh;


    //headerview
    View mHeaderView;
    /**
     * Header views found in addHeaderView; they stay null until the header is built, which is why
     * setUserVisibleHint checks mBanners for null.
     */
    RecyclerView mTopRecycleView;
    BGABanner mBanners;
    /**
     * Scroll threshold in pixels, compared against the running total mScrollY.
     */
    private int mLlSearchHeight = 100;
    /**
     * Replaced, not refilled, by getLocalData, so it may become null when the parsed data has no
     * banner list.
     */
    List<BannerBean> bannerList = new ArrayList<>();

    //滑动监听
    private int mScrollY;
    /**
     * Created on each alertPicWindows call and dismissed by that popup's own click handlers.
     */
    PopupWindow mPicDialogWindow;
    /**
     * Empty until getLocalData takes the first top entry's type; the error view's retry uses it to
     * choose between reloading the top section and the bottom section.
     */
    String mCategoryId = "";//常用推荐的分类id

    /**
     * The default empty view
     */
    View notDataView;
    View errorView;
    /**
     * Created in initImmersionBar and initialised again by mHandler2 and whenever the tab becomes
     * visible.
     */
    protected ImmersionBar mImmersionBar;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_fragment;
    }

    /**
     * Left empty because all loading is started from finishCreateView.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new HomeFragmentAdp();
        mRecycleView.setAdapter(mAdapter);
        // The header must be attached here, before any code below touches mBanners or mTopAdapter,
        // because both are assigned inside addHeaderView.
        mAdapter.setHeaderView(addHeaderView());
        // Pull-to-refresh stops the carousel and reloads the top section through the presenter.
        mSmartRefersh.setOnRefreshListener(() -> {
            mBanners.stopAutoPlay();

            getPresenter().getTopData();

        });
        // Shows the refresh spinner straight away while the first data loads.
        mSmartRefersh.setRefreshing(true);
        //recycleview滑动距离监听
        isAddScrollLis(mRecycleView);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so mScrollY
                // tracks the net offset. Example: three events of 40 give 120, which is past the
                // 100 threshold and starts autoplay at once.
                mScrollY += dy;
                // While the list is within 100 pixels of the top, each scroll event queues a
                // message that starts autoplay 3000 ms later.
                if (mScrollY < mLlSearchHeight) {
                    mHandler.sendEmptyMessageDelayed(0, 3000);
                } else {
                    mBanners.startAutoPlay();
                }
            }
        });

        /**
         * 资源item点击监听
         */
        mAdapter.setOnItemsClickListener(new HomeFragmentAdp.OnItemsClickListener() {
            @Override
            public void onItemsClickListener(MaterialBean data) {
                // Category codes route the tap: 1 opens picture detail, 2 or 3 template detail, 4
                // audio detail, 9997 product detail, 5 video detail. Any other value does nothing.
                if (data.getCategory() == 1) {//图片
                    startActivity(PictureDetailsAct.newIntent(getActivity(), data, false));
                } else if (data.getCategory() == 2 || data.getCategory() == 3) {//模板
                    startActivity(TemplateDetailsAct.newIntent(getActivity(), data));
                } else if (data.getCategory() == 4) {//音频
                    startActivity(FMDetailsAct.newIntent(getActivity(), data, false, ""));

                } else if (data.getCategory() == 9997) {
                    // For category 9997 the item's audio id becomes the BlogBean id that the
                    // product screen receives.
                    BlogBean bean = new BlogBean();
                    bean.setId(data.getAudio_id());
                    bean.setUser_name(data.getAuthor_name());
                    bean.setBlog_image_src(data.getCover_image_src());
                    bean.setTitle(data.getTitle());
                    startActivity(ProductDetailsAct.newIntent(getActivity(), bean));
                } else if (data.getCategory() == 5) {//视频
                    // After opening the video screen, the host's playing view is cancelled; the
                    // cast requires the host to be a HomeAct.
                    startActivity(VideoDetailsAct.newIntent(getActivity(), data, ""));
                    ((HomeAct) getActivity()).canclePlayView();
                }
            }
        });


        /**
         * 推荐音频点击
         */
        mAdapter.setOnRecommClickListener(new HomeFragmentAdp.OnRecommClickListener() {
            @Override
            public void onRecommClickListener(ProductItemBean bean, int page, List<ProductItemBean> list) {
                // The tap is ignored when there is no play service.
                if (getPlayService() != null) {

                    //免费资源
                    if (bean.getIsFree() == 0) {
                        //试听时长
                        if (bean.getIsPurchased() == 1 || bean.getFreeListenTime() == 0) {
                            // Both isFree branches apply the same rule: the preview flag is shown
                            // only when the item is not purchased and its free-listen time is
                            // nonzero. Example: isPurchased 0 with freeListenTime 30 gives
                            // setShow(true), while isPurchased 1 gives false whatever the other
                            // values are.
                            getPlayService().setShow(false);
                        } else {
                            getPlayService().setShow(true);
                        }
                    } else {
                        //试听时长为0时
                        if (bean.getIsPurchased() == 1 || bean.getFreeListenTime() == 0) {
                            getPlayService().setShow(false);
                        } else {
                            getPlayService().setShow(true);
                        }
                    }
                    // The id, free-listen time, play permission, playlist and position are all set
                    // on the service before getPlayDetails is called last.
                    getPlayService().saveAudioId(bean.getAudio_id());
                    getPlayService().setmFreeListenerTime(bean.getFreeListenTime());
                    getPlayService().setCanPlay(true);
                    // getMateialList converts the whole visible list and also stores it in
                    // preferences under "playList".
                    getPlayService().setAudioList(getMateialList(list));
                    // The listener's page argument is used as the index of the tapped item within
                    // list.
                    getPlayService().setCurrentPlayPosition(page);
                    // The tapped item's main bean is kept in preferences under "mainFm".
                    PreferencesUtils.putObject(getActivity(), "mainFm", bean.getMainBean());
                    getPlayService().getPlayDetails(bean.getAudio_id());
                }
            }
        });

        /**
         * 专题点击
         */
        mAdapter.setOnSpecialClickListener(new HomeFragmentAdp.OnSpecialClickListener() {
            @Override
            public void onSpecialClickListener(BannerBean bean) {
                MobclickAgent.onEvent(getActivity(), "homeBannerClick_2_4", "专题点击");
                // The banner fields are copied into a MaterialBean with a fixed standard-licence
                // label, the same mapping the carousel delegate and the popup use, before routing
                // by category.
                MaterialBean materialBean = new MaterialBean();
                materialBean.setAudio_id(bean.getAudio_id());
                materialBean.setCategory(bean.getCategory());
                materialBean.setAuthor_id(bean.getAuthor_id());
                materialBean.setAuthor_name(bean.getAuthor_name());
                materialBean.setAuthor_image_src(bean.getAuthor_image_src());
                materialBean.setCover_image_src(bean.getImage_src());
                materialBean.setIsPurchased(bean.getIsPurchased());
                materialBean.setMoney(bean.getMoney());
                materialBean.setTitle(bean.getTitle());
                materialBean.setLicense("标准授权");
                StartActByBannerTypeUtils.toActByType(getActivity(), bean, bean.getCategory(), materialBean);
            }
        });

        /**
         * 加关注点击
         */
        mAdapter.setOnFollowListener(new HomeFragmentAdp.OnFollowListener() {
            @Override
            public void onFollowClick(int page, SearchUserBean userBean, List<SearchUserBean> userList, UserLikeAdp mAdapter) {

                // Without a login, the tap opens sign-in and no follow request is made.
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(getActivity()));
                } else {
                    // Adds 5 × 60 × 1000 = 300000 to DateUtils.getTimes() and divides by 1000.
                    // Example: 1000000000000 becomes 1000000300000, which gives "1000000300".
                    String addTimes = String.valueOf((DateUtils.getTimes() + 5 * 60 * 1000) / 1000);//时间戳

                    String accountID = String.valueOf(userBean.getAuthor_id());//跟随的id
                    // The signature is the MD5 of the follow map after SinginUtils.orderByNum; the
                    // same accountID and timestamp are also sent to the presenter, so they must
                    // match what was signed.
                    String myAutograph = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(AutographUtils.setAddFollowMap(accountID, addTimes)));
                    // The tapped user's position, the user list and the inner adapter are passed
                    // along with the signed values.
                    getPresenter().addFollows(userBean, accountID, addTimes, myAutograph, page, userList, mAdapter);
                }
            }

        });

        /**
         * 素材顶部分类点击
         */
        mTopAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // position indexes the grid data, which is the top list with its first entry removed
            // in getLocalData.
            HomeNewBean item = (HomeNewBean) mTopAdapter.getData().get(position);
            switch (item.getFormat()) {
                // Format 1001 opens a fixed product id when the title is the training-camp label;
                // otherwise it opens the entry's h5_src page. Formats 1002 and 1003 open the
                // community and market screens, and any other format is ignored.
                case 1001:
                    if ("训练营".equals(item.getTitle())) {
                        startActivity(ProductDetailsAct.newIntent(getActivity(), "39030"));
                    } else {
                        startActivity(AppAndH5InteractiveAct.newIntent(getActivity(), item.getH5_src(), ""));
                    }
                    break;
                case 1002://段子
                    startActivity(CommunityManagementAct.newIntent(getActivity(), 0));
                    break;
                case 1003://市场
                    startActivity(KnowledgeMarketAct.newIntent(getActivity()));
                    break;
            }
        });

        // Both receivers are unregistered in onDestroy, so these registrations and those removals
        // must stay paired.
        AppUtils.registerLocalBroadcast(getActivity(), changeFmBroadcastReceiver, new IntentFilter("fmChange"));
        AppUtils.registerLocalBroadcast(getActivity(), refershFollowStatusReceiver, new IntentFilter("refershFollowStatus"));

        // The adapter shows this logo view as its empty view while it has no data.
        notDataView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecycleView.getParent(), false);
        mAdapter.setEmptyView(notDataView);

        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        // Retry reloads the top section while no category id has been set yet, and otherwise
        // reloads the bottom section for the remembered category.
        errorView.setOnClickListener(v -> {
            mSmartRefersh.setRefreshing(true);
            if (TextUtils.isEmpty(mCategoryId)) {
                getPresenter().getTopData();
            } else {
                getPresenter().getBottomData(mCategoryId);
            }
        });

        /**
         * 查看更多点击
         */
        mAdapter.setOnMoreClickListener(new HomeFragmentAdp.OnMoreClickListener() {
            @Override
            public void onMoreClickListener(int page, HomeNewBean newBean) {
                // The category bean passed to the list screens takes its id from the entry's type
                // and its name from the title.
                CategoryBean bean = new CategoryBean();
                bean.setCategory_id(newBean.getType());
                bean.setName(newBean.getTitle());
                // Type is checked before format: 2222 opens the special list, 1111 asks the
                // presenter for an exchange, 3333 or 4444 calls the task callback if one is set,
                // and only then does format 20 open the album list. Everything else opens the FM
                // category list with the entry's article flag.
                if (newBean.getType() == 2222) {//专题
                    startActivity(SpecialListAct.Companion.newIntent(getActivity()));
                } else if (newBean.getType() == 1111) {
                    getPresenter().userExchange(page, newBean);
                } else if (newBean.getType() == 3333 || newBean.getType() == 4444) {
                    if (onBtnToTaskClick != null) {
                        onBtnToTaskClick.onClick();
                    }
                } else if (newBean.getFormat() == 20) {//专辑
                    startActivity(AudioCategoryListAct.Companion.newIntent(getActivity(), bean));
                } else {
                    startActivity(FmCategoryListAct.newIntent(getActivity(), bean, newBean.getIs_article()));
                }
            }
        });

        mAdapter.setOnCreditClickListener(new HomeFragmentAdp.OnCreditClickListener() {
            @Override
            public void onCreditClickListener(int parentPosition, int position, boolean isFree, HomeNewBean nb, FractionBean fb, List<HomeCategoryItemBean> itemBeans) {
                // The daily sign-in name is checked first, before isFree; free items then go to
                // the blog callback, and the rest request a score.
                if ("每日签到".equals(fb.getName())) {
                    onBtnToTaskClick.onClick();
                } else if (isFree) {
                    onBtnToBlogClick.onClick();
                } else {
                    // An item with status 2 sends no request.
                    if (fb.getStatus() == 2) return;
                    String addTimes = String.valueOf((DateUtils.getTimes() + 5 * 60 * 1000) / 1000);
                    String key = "";
                    String count = "";
                    // The name picks the report key, and the count comes from the first data
                    // entry's coordinate or limit. An unmatched name leaves both empty, and
                    // setScoreMap then leaves out "value".
                    switch (fb.getName()) {
                        case "阅读文章":
                            key = "read_count";
                            count = "" + fb.getData().get(0).getCoordinate();
                            break;
                        case "分享文章":
                            key = "share_count";
                            count = "" + fb.getData().get(0).getCoordinate();
                            break;
                        case "评论文章":
                            key = "commentCount";
                            count = "" + fb.getData().get(0).getLimit();
                            break;
                        case "使用时长":
                            key = "appDuration";
                            count = "" + fb.getData().get(0).getCoordinate();
                            break;
                        case "文章星级打分":
                            key = "driedScoreCount";
                            count = "" + fb.getData().get(0).getLimit();
                            break;
                    }
                    // Display text for the reward. Example: a fraction of 5 gives "+5".
                    String signStr = "+" + fb.getData().get(0).getFraction();
                    // The signature covers type, optional value, timestamp and apitoken, hashed
                    // the same way as the follow request.
                    String members = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setScoreMap(key, count, addTimes)));

                    getPresenter().getScore(key, members, addTimes, count, signStr, nb, parentPosition,
                            position, itemBeans);
                }
            }
        });

        // With no cached top JSON, data comes from the presenter. With a cache, the cache is
        // rendered and getLocalData then fetches fresh data into the cache.
        String homeTopData = PreferencesUtils.getString("homefragmentnewtopdata");
        if (TextUtils.isEmpty(homeTopData)) {
            getPresenter().getTopData();
        } else {
            getLocalData(homeTopData);
        }
        // initImmersionBar must run first because initImmersionBar2 uses the mImmersionBar it
        // creates.
        initImmersionBar();
        initImmersionBar2(mToolbar, R.color.white, true);
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the carousel whenever the fragment is no longer visible on screen.
        mBanners.stopAutoPlay();
    }


    /**
     * Copies each item field by field; the free flag goes into is_buy and order_id into
     * download_order. It also stores the result in preferences as a one-key map under "playList"
     * before returning it.
     */
    private List<MaterialBean> getMateialList(List<ProductItemBean> list) {
        List<MaterialBean> beans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ProductItemBean bean = list.get(i);
            MaterialBean itemBean = new MaterialBean();
            itemBean.setAudio_id(Integer.valueOf(bean.getAudio_id()));
            itemBean.setIs_buy(bean.getIsFree());
            itemBean.setFreeListenTime(bean.getFreeListenTime());
            itemBean.setIsPurchased(bean.getIsPurchased());
            itemBean.setTitle(bean.getTitle());
            itemBean.setCover_image_src(bean.getCover_image_src());
            itemBean.setMoney(bean.getMoney());
            itemBean.setAudio_duration(bean.getAudio_duration());
            itemBean.setDownload_order(bean.getOrder_id());
            beans.add(itemBean);
        }
        Map<String, List<MaterialBean>> map = new HashMap<>();
        map.put("playList", beans);
        PreferencesUtils.putHashMapData("playList", map);
        return beans;
    }





    /**
     * 通知界面刷新
     */
    BroadcastReceiver changeFmBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (null == getPlayService()) return;
            // Redraws only adapter position 1, and only when a play service exists.
            mAdapter.notifyItemChanged(1);
        }
    };


    /**
     * Delay in milliseconds before autoplay resumes after the tab becomes visible.
     */
    private int delayTime = 3000;

    /**
     * Each message, whatever its contents, restarts carousel autoplay; the scroll listener and
     * setUserVisibleHint post to it with a delay.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mBanners.startAutoPlay();
        }
    };
    /**
     * Initialises the immersion bar again 500 ms after the tab becomes visible.
     */
    private Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mImmersionBar.init();
        }
    };
    /**
     * Requests the picture data for today's date string.
     */
    private Handler mHandler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String topicTime = DateUtils.getCurrentDate();
            getPresenter().getPicData(topicTime);
        }
    };

    /**
     * Registered for "refershFollowStatus", but takes no action when it receives it.
     */
    BroadcastReceiver refershFollowStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {

        }
    };

    /**
     * 根据数据判断显示内容
     */
    private void getLocalData(String localData) {
        // A code of 0 is treated as success; any other code leaves the views untouched.
        HomeBean homeBean = new Gson().fromJson(localData, HomeBean.class);
        if (homeBean.getCode() == 0) {
            List<HomeNewBean> beans = homeBean.getData().getItems();
            bannerList.clear();
            bannerList = homeBean.getData().getBanner();
            if (null != bannerList && bannerList.size() > 0) {
                // Each banner image is center-cropped and then passed through GlideCircleTransform
                // with the value 6.
                mBanners.setAdapter((BGABanner.Adapter<ImageView, BannerBean>) (banner, itemView, model, position) -> {
                    BannerBean bean = (BannerBean) model;
                    Glide.with(getActivity())
                            .load(bean.getImage_src())
                            .transform(new CenterCrop(), new GlideCircleTransform(getActivity(), 6))
                            .into(itemView);
                });
                // No tip texts are passed along with the banner models.
                mBanners.setData(bannerList, null);
            }
            // This runs only the first time: the first entry's type becomes the category id for
            // the bottom request, and that entry is then dropped from the grid. Example: items A
            // (type 7), B, C give mCategoryId "7" and a grid showing B and C.
            if (TextUtils.isEmpty(mCategoryId)) {
                mCategoryId = beans.get(0).getType() + "";
                getPresenter().getBottomData(mCategoryId);
            }
            beans.remove(0);
            mTopAdapter.setNewData(beans);

        }
        // Called whatever the parsed code is, so the cache is refreshed even when the cached copy
        // was rejected.
        updateLocalTopData();
    }

    /**
     * 更新首页顶部数据
     */
    private void updateLocalTopData() {
        // Fetches fresh top data and overwrites the cache only when its code is 0; nothing on
        // screen changes until the next load.
        GoodModle.INSTANCE.getNewHomeTopData().subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String s) {
                HomeBean bean = new Gson().fromJson(s, HomeBean.class);
                if (bean.getCode() == 0) {
                    PreferencesUtils.putString("homefragmentnewtopdata", s);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Inflates the header and assigns mTopRecycleView, mBanners and mTopAdapter, which later code
     * relies on.
     */
    private View addHeaderView() {
        mHeaderView = getLayoutInflater().inflate(R.layout.home_frag_headerview, (ViewGroup) mRecycleView.getParent(), false);
        mTopRecycleView = mHeaderView.findViewById(R.id.my_headerview);
        mBanners = mHeaderView.findViewById(R.id.bga_banner);
        TextView tvTitle = mHeaderView.findViewById(R.id.tv_title);
        TextView btnMore = mHeaderView.findViewById(R.id.btn_look_more);
        ImageView btnToTask = mHeaderView.findViewById(R.id.btn_to_task);
        //加粗
        tvTitle.getPaint().setFakeBoldText(true);
        //item设为4
        mTopRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        //取消上下滑动的阴影
        mTopRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mTopAdapter = new HomeTopAdp();
        mTopRecycleView.setAdapter(mTopAdapter);

        //banner
        mBanners.setDelegate((BGABanner.Delegate<ImageView, BannerBean>) (banner, itemView, model, position) -> {
            // Before navigating, a banner tap sends a signed click report (id, type media, name,
            // timestamp, apitoken) whose result is not used.
            if (null != bannerList) {
                BannerBean bean = (BannerBean) model;
                //首页banner点击
                String clickTimes = String.valueOf((DateUtils.getTimes() + 5 * 60 * 1000) / 1000);
                String clickStr = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setCodeMap(bean.getMedia_id() + "", bean.getBrowse_name(), clickTimes)));
                clickBanner(bean.getMedia_id() + "", bean.getBrowse_name(), clickTimes, clickStr);
                MobclickAgent.onEvent(getActivity(), "homeBannerClick_2_4", "banner点击");
                MaterialBean materialBean = new MaterialBean();
                materialBean.setAudio_id(bean.getAudio_id());
                materialBean.setCategory(bean.getCategory());
                materialBean.setAuthor_id(bean.getAuthor_id());
                materialBean.setAuthor_name(bean.getAuthor_name());
                materialBean.setAuthor_image_src(bean.getAuthor_image_src());
                materialBean.setCover_image_src(bean.getImage_src());
                materialBean.setIsPurchased(bean.getIsPurchased());
                materialBean.setMoney(bean.getMoney());
                materialBean.setTitle(bean.getTitle());
                materialBean.setLicense("标准授权");
                StartActByBannerTypeUtils.toActByType(getActivity(), bean, bean.getCategory(), materialBean);
            }
        });

        // The header's "more" button opens the classification screen.
        btnMore.setOnClickListener(v -> {
            startActivity(ClassificationActivity.newIntent(getActivity()));
        });

        // The task button opens the gold-coin page for logged-in users and sign-in otherwise.
        btnToTask.setOnClickListener(view -> {
            if (UserConfig.isLogin()) {
                startActivity(MyGoldCoinAct.Companion.newIntent(getActivity()));
            } else {
                startActivity(SignInAct.newIntent(getActivity()));
            }
        });

        return mHeaderView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the tab becomes visible, autoplay resumes after 3000 ms if the carousel exists and
        // the immersion bar is refreshed after 500 ms. Picture data is requested only when today's
        // date differs from the string stored under "topicPic".
        if (isVisibleToUser) {
            if (null != mBanners)
                mHandler.sendEmptyMessageDelayed(0, delayTime);
            mHandler2.sendEmptyMessageDelayed(0, 500);
            String nowDate = DateUtils.getCurrentDate();
            if (!nowDate.equals(PreferencesUtils.getString("topicPic")))
                mHandler3.sendEmptyMessageDelayed(0, 500);
            if (null != mImmersionBar)
                mImmersionBar.init();
        } else {
            // When the tab is hidden, carousel autoplay stops.
            if (null != mBanners)
                mBanners.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending handler messages are removed along with the receivers, so no queued message
        // touches views after the fragment is destroyed.
        AppUtils.unregisterLocalBroadcast(getActivity(), changeFmBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(getActivity(), refershFollowStatusReceiver);
        mHandler.removeCallbacksAndMessages(null);
        mHandler2.removeCallbacksAndMessages(null);
        mHandler3.removeCallbacksAndMessages(null);
        if (null != mImmersionBar) mImmersionBar.destroy();

    }

    /**
     * The bar is bound to this fragment rather than to the host activity.
     */
    public void initImmersionBar() {

        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();

    }

    public void initImmersionBar2(Toolbar toolbar, int color, boolean autoDarkModeEnable) {
        // Pads the toolbar as a title bar, sets the navigation bar colour, and then paints the
        // toolbar with the given colour resource.
        mImmersionBar.titleBar(toolbar).navigationBarColor(R.color.color_00).init();
        toolbar.setBackgroundColor(getResources().getColor(color));
        // Dark status-bar text is applied directly when supported, and otherwise through a new
        // builder with a 0.2 alpha.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(autoDarkModeEnable).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(autoDarkModeEnable, 0.2f).init();//如果不支持设置深色 则设置为成深色半透明
        }
    }

    /**
     * Fire-and-forget report: a successful response is ignored and errors go to BaseSubscriber.
     */
    private void clickBanner(String id, String name, String time, String code) {
        GoodsModle.bannerClick(id, name, time, code).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String response) {

            }
        });
    }

    /**
     * 首页轮播图点击弹窗
     *
     * @param view
     */
    public void alertPicWindows(View view, BannerBean info) {
        //设置contentView
        View dialogwindowView = View.inflate(getActivity(), R.layout.window_first_person_view, null);
        // Full-screen popup with a transparent background that shows one banner image. Tapping the
        // image reports the click and routes like the carousel delegate; the cancel button only
        // dismisses.
        RelativeLayout dialogWindow = dialogwindowView.findViewById(R.id.ly_view);
        ImageView img_pic = dialogwindowView.findViewById(R.id.img_pic);
        dialogWindow.setBackgroundColor(ColorUtil.getMyColor(getActivity(), R.color.transparent));
        //初始化视图
        Glide.with(this).load(info.getImage_src()).into(img_pic);
        TextView btn_at_once = dialogwindowView.findViewById(R.id.btn_at_once);
        ImageView btn_cancle = dialogwindowView.findViewById(R.id.btn_cancle);
        btn_at_once.setVisibility(View.GONE);
        img_pic.setVisibility(View.VISIBLE);
        // The handler reads mPicDialogWindow, which is assigned further down this method; this
        // works because a tap can only happen after the window is shown.
        img_pic.setOnClickListener(v -> {
            // 处理跳转逻辑
            String clickTimes = String.valueOf((DateUtils.getTimes() + 5 * 60 * 1000) / 1000);
            String clickStr = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setCodeMap(info.getMedia_id() + "", info.getBrowse_name(), clickTimes)));
            clickBanner(info.getMedia_id() + "", info.getBrowse_name(), clickTimes, clickStr);
            MobclickAgent.onEvent(getActivity(), "homeBannerClick_2_4", "banner点击");

            MaterialBean materialBean = new MaterialBean();
            materialBean.setAudio_id(info.getAudio_id());
            materialBean.setCategory(info.getCategory());
            materialBean.setAuthor_id(info.getAuthor_id());
            materialBean.setAuthor_name(info.getAuthor_name());
            materialBean.setAuthor_image_src(info.getAuthor_image_src());
            materialBean.setCover_image_src(info.getImage_src());
            materialBean.setIsPurchased(info.getIsPurchased());
            materialBean.setMoney(info.getMoney());
            materialBean.setTitle(info.getTitle());
            materialBean.setLicense("标准授权");
            StartActByBannerTypeUtils.toActByType(getActivity(), info, info.getCategory(), materialBean);

            mPicDialogWindow.dismiss();
        });
        btn_cancle.setOnClickListener(v -> {
            // 处理取消逻辑
            mPicDialogWindow.dismiss();
        });
        //设置参数
        mPicDialogWindow = new PopupWindow();
        mPicDialogWindow.setContentView(dialogwindowView);
        mPicDialogWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPicDialogWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPicDialogWindow.setFocusable(true);
        mPicDialogWindow.setTouchable(true);
        // A fully transparent drawable lets only the inflated layout's own content be seen.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPicDialogWindow.setBackgroundDrawable(dw);
        mPicDialogWindow.setFocusable(true);
        mPicDialogWindow.setOutsideTouchable(true);
        //显示PopupWindow
        mPicDialogWindow.showAsDropDown(view);
    }

    /**
     * A HashMap has no fixed order, so callers pass this map through SinginUtils.orderByNum before
     * taking the MD5.
     */
    private Map<String, String> setCodeMap(String id, String name, String addTimes) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "media");
        map.put("name", name);
        map.put("timestamp", addTimes);
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    /**
     * "value" is added only when count is non-empty, so an unmatched credit name is signed without
     * it.
     */
    private Map<String, String> setScoreMap(String key, String count, String addTimes) {
        Map<String, String> map = new HashMap<>();
        map.put("type", key);
        if (!TextUtils.isEmpty(count)) map.put("value", count);
        map.put("timestamp", addTimes);
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    /**
     * Set by the host through setOnBtnToBlogClick and called for free credit items.
     */
    private OnBtnToBlogClick onBtnToBlogClick;

    public interface OnBtnToBlogClick {
        void onClick();
    }

    public void setOnBtnToBlogClick(OnBtnToBlogClick onBtnToBlogClick) {
        this.onBtnToBlogClick = onBtnToBlogClick;
    }

    /**
     * Set by the host and called for the daily sign-in credit and for "more" entries of type 3333
     * or 4444.
     */
    private OnBtnToTaskClick onBtnToTaskClick;

    public interface OnBtnToTaskClick {
        void onClick();
    }

    public void setOnBtnToTaskClick(OnBtnToTaskClick onBtnToTaskClick) {
        this.onBtnToTaskClick = onBtnToTaskClick;
    }

    @OnClick({R.id.ly_search})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ly_search://搜索
                // A second tap within the fast-click window is dropped before the analytics event
                // or the search screen is started.
                if (DoubleClickUtils.isFastClick()) {
                    break;
                }
                MobclickAgent.onEvent(getActivity(), "homeView_2_0", "搜索");
                Intent intent = SearchAct.newIntent(getActivity());
                startActivity(intent);
                break;
        }
    }
}
