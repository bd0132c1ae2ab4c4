/*
 * Shows a home feed of content grouped by category, with a sideways banner row in the list header,
 * kept current by pull-to-refresh, pull-up paging and a preference cache. On first load, lazyLoad
 * shows the cached first page if it is under 30 minutes old, and otherwise triggers a refresh.
 * onRefresh and onLoadMore set the page number and the isRefreshMore flag, which the shared
 * success and failure handlers read to choose between replacing and appending. Both data lists are
 * handed to their adapters, edited in place and then announced with notify calls. Follow taps are
 * signed and sent through addFollows.
 */
package com.briratec.humanchain.modle.product;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.AddFansiBean;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.CategoryBean;
import com.briratec.humanchain.entity.DryMatterBannerBean;
import com.briratec.humanchain.entity.DryMatterBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.classification.ClassificationActivity;
import com.briratec.humanchain.modle.knowledge.DryMatterAdapter;
import com.briratec.humanchain.modle.knowledge.DryMatterBannerAdapter;
import com.briratec.humanchain.modle.knowledge.OnRvItemClickListener;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.login.SignInAct;
import com.briratec.humanchain.modle.searchs.SearchAct;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 首页
 * 知识圈
 */
public class KnowledgeCircleFragNew extends RxBaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.rv_dry_matter)
    RecyclerView mRvDryMatter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initImmersionBar and used by initImmersionBar2, setUserVisibleHint and onDestroy;
     * it stays null until initImmersionBar runs.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Header view inflated in initViews. It holds both the banner row and the look-more link, and
     * its visibility follows whether any banner entries arrived.
     */
    LinearLayout mLinearHeadSlideLabel;
    RecyclerView mRvHeadSlide;
    LinearLayout mLinearLookMore;

    final String CATEGORY_ID = "1016";
    /**
     * True for a refresh, where page 1 replaces the list and is cached; false for a load-more,
     * where results are appended and a failure rolls the page number back.
     */
    private boolean isRefreshMore = true;// 上拉加载/下拉刷新
    /**
     * One-based page number sent with each list request; reset to 1 on refresh and incremented
     * before each load-more.
     */
    private int mPageCount = 1;// 页码
    /**
     * Sent alongside the page number on every list request.
     */
    private final int PAGE_COUNT_SIZE = 3;
    /**
     * mDryMatterAdapter is built from this list. The fragment edits it in place and then notifies
     * the adapter, and the click handlers index into it by adapter position.
     */
    private List<DryMatterBean.DataBean> mDryMatterBeans;
    private DryMatterAdapter mDryMatterAdapter;


    private DryMatterBannerAdapter mDryBannerAdapter;
    /**
     * The banner adapter is built from this list, and the banner click handler reads from it by
     * position.
     */
    private List<DryMatterBannerBean.DataBean> mDryMatterBannerBeans;

    public static KnowledgeCircleFragNew newInstance() {
        return new KnowledgeCircleFragNew();
    }

    /**
     * Both lists are created here, before initViews hands them to the adapters, and they are never
     * reassigned.
     */
    public KnowledgeCircleFragNew() {
        mDryMatterBeans = new ArrayList<>();
        mDryMatterBannerBeans = new ArrayList<>();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.frag_knowledge_circle_new;
    }

    /**
     * 布局完成
     */
    @Override
    public void finishCreateView(Bundle state) {
        // 初始化沉浸式
        initImmersionBar();
        // Needs mImmersionBar, so it must come after initImmersionBar; it gives a white toolbar
        // with dark status-bar text.
        initImmersionBar2(mToolbar, android.R.color.white, true);
        // Installs the refresh and load-more listeners that the autoRefresh calls elsewhere depend
        // on.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Receives taps from the search box and the category button, which the view binding class
     * wires up; any other id is ignored.
     */
    @OnClick({R.id.ly_search, R.id.btn_category})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_search:
                startActivity(SearchAct.newIntent(getActivity()));
                break;
            case R.id.btn_category:
                startActivity(ClassificationActivity.newIntent(getActivity()));
                break;
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // 判断本地是否有数据，如果没有去请求 否则跟新数据
        if (TextUtils.isEmpty(PreferencesUtils.getString("homefragmentKnowdata"))) {
            // With no cached page, autoRefresh reaches onRefresh through the listener set in
            // initViews, and onRefresh fetches page 1 and the banners.
            mRefreshLayout.autoRefresh();
        } else {
            //计算过期时间
            long time = 0;
            long mTime = 30 * 60 * 1000L;
            // The cache expires at the saved time plus 1,800,000. Example: saved at 10,000,000, it
            // stays fresh until 11,800,000, so a check at 12,000,000 refreshes and one at
            // 11,000,000 uses the cache. A missing timestamp reads as 0, so the cache counts as
            // expired.
            long mCurTime = PreferencesUtils.getLong("knowtime", time) + mTime;
            if (DateUtils.getCurrTime() > mCurTime) {
                mRefreshLayout.autoRefresh();
            } else {
                getLocalData();
            }
        }
    }

    private void initViews() {
        // Inflated without a parent because the adapter adds it as a header view further down.
        mLinearHeadSlideLabel = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_head_knowledge, null);
        mLinearLookMore = mLinearHeadSlideLabel.findViewById(R.id.linear_look_more);
        mRvHeadSlide = mLinearHeadSlideLabel.findViewById(R.id.rv_head_slide);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableAutoLoadMore(false);//上拉加载更多关闭

        // A horizontal row, so banner entries scroll sideways inside the vertical list's header.
        mRvHeadSlide.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvHeadSlide.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDryBannerAdapter = new DryMatterBannerAdapter(mDryMatterBannerBeans);
        mRvHeadSlide.setAdapter(mDryBannerAdapter);

        mDryBannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳分类列表页面
                DryMatterBannerBean.DataBean dataBean = mDryMatterBannerBeans.get(position);
                CategoryBean bean = new CategoryBean();
                bean.setCategory_id(dataBean.getCategory_id());
                bean.setName(dataBean.getCategory_name());
                startActivity(CategoryListAct.newIntent(getActivity(), bean, 1));

            }
        });

        mRvDryMatter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mDryMatterAdapter = new DryMatterAdapter(mDryMatterBeans);
        // The header sits ahead of the data rows, which is why the item click handler below
        // subtracts one from position.
        mDryMatterAdapter.addHeaderView(mLinearHeadSlideLabel);
        mRvDryMatter.setAdapter(mDryMatterAdapter);

        //去分类页面
        mLinearLookMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ClassificationActivity.newIntent(getActivity()));
            }
        });

        //点击关注
        mDryMatterAdapter.setOnFollowListener(new DryMatterAdapter.OnFollowListener() {
            @Override
            public void onFollowClick(int parPos, int pos, DryMatterBean.DataBean.ObjectDataBean objectDataBean, List<DryMatterBean.DataBean.ObjectDataBean> objectDataBeans) {

                // Logged-out users are sent to sign-in, and no request is made.
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(getActivity()));
                } else {
                    // Adds 300,000 to getTimes() and divides by 1000 with integer division; for
                    // example 1,000,000,500 becomes 1,000,300.
                    long time = (DateUtils.getTimes() + 1000 * 60 * 5) / 1000;
                    String times = String.valueOf(time);
                    String authorID = String.valueOf(objectDataBean.getAuthor_id());
                    // The map of author id and time goes through orderByNum and restuleMD5Str to
                    // produce the autograph value, which is sent together with the user key.
                    Map<String, String> map = AutographUtils.setAddFollowMap(authorID, times);
                    String autograph = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(map));
                    addFollows(objectDataBean, authorID, times, autograph, UserConfig.getUserKey(), parPos,pos,objectDataBeans);
                }
            }
        });

        //点击事件
        mDryMatterAdapter.setListener(new OnRvItemClickListener.OnDryMatterRvItemClickListener() {
            @Override
            public void onRvItemClick(View view, int position, int relPos) {
                switch (view.getId()) {
                    case R.id.ly_item:// 内容
                        //跳详情页面
                        BlogBean beans = new BlogBean();
                        // Position is reduced by one to skip the header row, and relPos picks the
                        // item inside that category's object data.
                        DryMatterBean.DataBean.ObjectDataBean objectDataBean = mDryMatterBeans.get(position - 1).getObject_data().get(relPos);
                        beans.setId(objectDataBean.getAudio_id());
                        beans.setTitle(objectDataBean.getTitle());
                        beans.setBlog_image_src(objectDataBean.getCover_image_src());
                        beans.setUser_id(objectDataBean.getAuthor_id());
                        beans.setUser_name(objectDataBean.getAuthor_name());
                        beans.setUser_image_src(objectDataBean.getAuthor_image_src());
                        startActivity(ProductDetailsAct.newIntent(getActivity(), beans));

                        break;
                    case R.id.tv_head_more:
                        //跳分类列表页面
                        DryMatterBean.DataBean dataBean = mDryMatterBeans.get(position - 1);
                        CategoryBean bean = new CategoryBean();
                        bean.setCategory_id(dataBean.getCategory_id());
                        bean.setName(dataBean.getCategory_name());
                        startActivity(CategoryListAct.newIntent(getActivity(), bean, 1));
                        break;
                }
            }

            @Override
            public void onRvItemRefresh() {
            }
        });

        // Retry on the error view shows the loading indicator and starts a fresh page-1 refresh.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                mRefreshLayout.autoRefresh();
            }
        });

    }


    /**
     * 获取本地数据
     */
    private void getLocalData() {
        //DryMatterBean
        String dryMatterJson = PreferencesUtils.getString("homefragmentKnowdata");
        // Restores the cached first page through the same handler as a network reply, after
        // forcing refresh mode and page 1 so that it replaces the list. A cached body without data
        // triggers a refresh instead, and any other outcome leaves the list untouched.
        DryMatterBean dryMatterBean = new Gson().fromJson(dryMatterJson, DryMatterBean.class);
        if (dryMatterBean != null && dryMatterBean.getCode() == 0) {
            if (dryMatterBean.getData() != null) {
                isRefreshMore = true;
                mPageCount = 1;
                onLoadListDryMatterSuccess(dryMatterBean);
            } else {
                mRefreshLayout.autoRefresh();
            }
        }

        //DryMatterBannerBean
        String dryMatterBannerBeanJson = PreferencesUtils.getString("com.home.fragment.dry.matter.banner");
        // Banners are restored from their own key, independently of the list cache; a cached body
        // without data triggers a banner request.
        DryMatterBannerBean dryMatterBannerBean = new Gson().fromJson(dryMatterBannerBeanJson, DryMatterBannerBean.class);
        if (dryMatterBannerBean != null && dryMatterBannerBean.getCode() == 0) {
            if (dryMatterBannerBean.getData() != null) {
                onLoadListDryMatterBannerSuccess(dryMatterBannerBean);
            } else {
                loadDryMatterBannerListData();
            }
        }
    }


    /**
     * Sends a follow request. On a code-0 reply it stores the returned type as the entry's follow
     * status and toasts 已取消 for 0 or 已关注 for 1 and 2. It then copies the status into
     * objectDataBeans at pos and redraws adapter row parPos. onError only hides the loading view,
     * while onFail also shows a toast.
     */
    public void addFollows(DryMatterBean.DataBean.ObjectDataBean objectDataBean, String authorId, String times, String autograph, String userId, final int parPos ,final int pos,final List<DryMatterBean.DataBean.ObjectDataBean> objectDataBeans) {
        showLoadingView();
        UserModel.addFollows(authorId, times, autograph, userId)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String json) {
                        // 取消显示加载提示
                        hideLoadingView();
                        AddFansiBean addFansiBean = new Gson().fromJson(json, AddFansiBean.class);
                        if (addFansiBean.getCode() == 0) {
                            // Types other than 0, 1 and 2 still set the status but show no toast.
                            objectDataBean.setFollow_status(addFansiBean.getData().getType());
                            switch (addFansiBean.getData().getType()) {
                                case 0:
                                    ToastUtils.show(getActivity(), "已取消");
                                    break;
                                case 1://关注
                                case 2:// 相互关注
                                    ToastUtils.show(getActivity(), "已关注");
                                    break;
                            }
                        } else {
                            objectDataBean.setFollow_status(objectDataBean.getFollow_status());
                        }
                        // The copy is made only when the element at pos has the same author id as
                        // the tapped entry.
                        if(objectDataBean.getAuthor_id() == objectDataBeans.get(pos).getAuthor_id()){
                            objectDataBeans.get(pos).setFollow_status(objectDataBean.getFollow_status());
                        }
                        // Redraws row parPos so its follow button shows the new status.
                        mDryMatterAdapter.notifyItemChanged(parPos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingView();
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        super.onFail(errCode, msg);
                        hideLoadingView();
                        ToastUtil.showShort(R.string.play_error);
                    }
                });
    }


    /**
     * 获取干货数据  请求成功
     */
    private void onLoadListDryMatterSuccess(DryMatterBean dryMatterBean) {
        List<DryMatterBean.DataBean> dataBeans = dryMatterBean.getData();
        // The iterator allows entries to be dropped during the loop. Entries without a category
        // name are removed, the 猜你喜欢 category gets item type 242 and all other categories get 241.
        Iterator<DryMatterBean.DataBean> iterator = dataBeans.iterator();
        while (iterator.hasNext()) {
            DryMatterBean.DataBean data = iterator.next();
            if (!TextUtils.isEmpty(data.getCategory_name())) {
                if (data.getCategory_name().equals("猜你喜欢")) {
                    data.setItemType(242);
                } else {
                    data.setItemType(241);
                }
            } else {
                // 没有分类名的条目不显示
                iterator.remove();
            }
        }

        // For a load-more, the footer is closed first. If filtering left nothing, no-more-data is
        // set and the list is left as it was; for example, a page whose entries all lack names
        // ends paging.
        if (!isRefreshMore) {
            mRefreshLayout.finishLoadMore(true);
            if (dataBeans.size() < 1) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        } else {
            // A refresh clears the old rows and re-enables load-more after an earlier no-more-data
            // state.
            mDryMatterBeans.clear();
            mRefreshLayout.resetNoMoreData();
            mRefreshLayout.finishRefresh(true);
        }

        mDryMatterBeans.addAll(dataBeans);
        mDryMatterAdapter.notifyDataSetChanged();
    }

    /**
     * 获取干货数据  请求失败
     */
    private void onLoadListDryMatterFail(String error_msg) {
        if (!isRefreshMore) {
            // Undoes the increment from onLoadMore so the next pull-up asks for the same page. For
            // example, a failed page 3 leaves mPageCount at 2, and the next load-more requests
            // page 3 again.
            mPageCount--;
            mRefreshLayout.finishLoadMore(false);
        } else {
            mRefreshLayout.finishRefresh(false);
        }
        // The error view is shown for both refresh and load-more failures. The toast says 无网络 when
        // offline and otherwise shows the passed message.
        mMultipleStatusView.showError();
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showShort("无网络");
        } else {
            ToastUtil.showShort(error_msg);
        }

    }


    /**
     * 获取轮播图 请求成功
     */
    private void onLoadListDryMatterBannerSuccess(DryMatterBannerBean dryMatterBannerBean) {
        // Replaces the banner entries, and hides the whole header, including the look-more link,
        // when none remain.
        mDryMatterBannerBeans.clear();
        mDryMatterBannerBeans.addAll(dryMatterBannerBean.getData());
        if (mDryMatterBannerBeans.size() > 0) {
            mLinearHeadSlideLabel.setVisibility(View.VISIBLE);
        } else {
            mLinearHeadSlideLabel.setVisibility(View.GONE);
        }

        mDryBannerAdapter.notifyDataSetChanged();
    }

    /**
     * 获取轮播图 请求失败
     */
    private void onLoadListDryMatterBannerFail(String error_msg) {

    }


    /**
     * 请求干货数据
     */
    public void loadDryMatterListData() {
        // Uses the page number set by onRefresh or onLoadMore. The reply goes to the success or
        // failure handler, and both read isRefreshMore.
        GoodsModle.loadDryMatter(mPageCount, PAGE_COUNT_SIZE, UserConfig.getUserKey())
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String json) {
                        // Runs for every reply that reaches onSuccess, before the code is checked.
                        hideLoadingView();
                        mMultipleStatusView.showContent();
                        Log.i(TAG, "loadDryMatterListData -> json = " + json);
                        DryMatterBean bean = new Gson().fromJson(json, DryMatterBean.class);
                        // Only first-page responses with code 0 are cached, and the time is stamped
                        // even when data is null, which restarts the 30-minute window.
                        if (bean.getCode() == 0) {
                            if (isRefreshMore) {
                                PreferencesUtils.putLong("knowtime", DateUtils.getCurrTime());
                                // Only the first page is cached, so the cache always matches the
                                // start of the list.
                                PreferencesUtils.putString("homefragmentKnowdata", json);
                            }
                            if (bean.getData() != null) {
                                onLoadListDryMatterSuccess(bean);
                            } else {
                                // A code-0 reply with null data goes down the failure path.
                                onLoadListDryMatterFail(bean.getMsg());
                            }
                        } else {
                            onLoadListDryMatterFail(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingView();
                        // Errors go through the same failure path, which also rolls back the page
                        // number on a load-more.
                        onLoadListDryMatterFail(e.getMessage());
                    }
                });
    }

    /**
     * 请求banner 数据
     */
    public void loadDryMatterBannerListData() {
        // Every code-0 reply is cached under the banner key, whatever the page state. Only a reply
        // that carries data changes the screen.
        GoodsModle.loadDryMatterBanner(UserConfig.getUserKey())
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String json) {
                        Log.i(TAG, "loadDryMatterBannerListData -> json = " + json);
                        DryMatterBannerBean bean = new Gson().fromJson(json, DryMatterBannerBean.class);
                        if (bean.getCode() == 0) {
                            PreferencesUtils.putString("com.home.fragment.dry.matter.banner", json);
                            if (bean.getData() != null) {
                                onLoadListDryMatterBannerSuccess(bean);
                            } else {
                                onLoadListDryMatterBannerFail(bean.getMsg());
                            }
                        } else {
                            onLoadListDryMatterBannerFail(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoadListDryMatterBannerFail(e.getMessage());
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking, paired with onPageEnd in onPause under the same name.
        MobclickAgent.onPageStart("KnowledgeCircleFrag"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("KnowledgeCircleFrag");
    }


    /**
     * 对用户可见时重新初始化沉浸式
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reapplies the bar styling each time this page becomes visible, once the bar exists.
        if (isVisibleToUser && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    public void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * Uses mToolbar as the title bar, sets the navigation bar and toolbar colour from the colors
     * resource, then sets status-bar font darkness from flag.
     */
    public void initImmersionBar2(Toolbar mToolbar, int colors, boolean flag) {
        mImmersionBar.titleBar(mToolbar).navigationBarColor(colors).init();
        mToolbar.setBackgroundColor(getResources().getColor(colors));
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(flag).init();  //状态栏字体是深色，不写默认为亮色
        } else {
            // On devices without dark status-bar font support, a new ImmersionBar is built with
            // statusBarDarkFont(flag, 0.2f) instead.
            ImmersionBar.with(this)
                    .statusBarDarkFont(flag, 0.2f)
                    .init();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Append mode. The page is advanced before the request, and onLoadListDryMatterFail rolls
        // it back if the request fails.
        isRefreshMore = false;
        showLoadingView();
        mPageCount++;
        loadDryMatterListData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.e("TAG", "onRefresh - ");
        // Page 1 in refresh mode. The list and banners are requested together and complete
        // independently.
        isRefreshMore = true;
        mPageCount = 1;
        loadDryMatterListData();
        loadDryMatterBannerListData();
    }

}
