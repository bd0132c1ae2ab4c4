/*
 * Hosts the blog feed: a swipe-to-refresh list whose header holds a horizontal category strip and
 * whose rows come from NewBlogFragAdp. lazyLoad and onRefresh request page one of the feed plus
 * the header data, and scrolling to the end asks for mNextRequestPage, which rises after each
 * successful page. Each response is parsed with Gson, rows are typed by category name, and the
 * load-more footer and the empty or error views are chosen from the raw row count. Taps on rows,
 * the header strip and the toolbar open detail, category, search and sign-in screens. Follow taps
 * send a signed request and then rebind the tapped row.
 */
package com.briratec.humanchain.modle.knowledge;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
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
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.login.SignInAct;
import com.briratec.humanchain.modle.product.CategoryListAct;
import com.briratec.humanchain.modle.searchs.SearchAct;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.Iterator;
import java.util.List;

public class NewBlogFragment extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.my_swiperefersh)
    SwipeRefreshLayout mRefershLayout;

    /**
     * Assigned in addHeaderView, which must run before finishCreateView attaches its item click
     * listener.
     */
    BlogHeaderViewAdp mTopAdapter;
    RecyclerView mTopRecycleView;
    NewBlogFragAdp mAdapter;
    View mHeaderView;

    //当前需要请求的页码
    private int mNextRequestPage = 1;
    //单页的数据长度
    private final int PAGE_COUNT_SIZE = 3;
    //空布局视图
    private View errorView, notDataView;

    /**
     * Created in initImmersionBar and released in onDestroy.
     */
    protected ImmersionBar mImmersionBar;

    public static NewBlogFragment newInstance() {
        NewBlogFragment fragment = new NewBlogFragment();
        return fragment;
    }

    @Override
    public void finishCreateView(Bundle state) {
        //改变沉浸状态栏背景颜色
        initImmersionBar();
        // Must come after initImmersionBar, since it configures the bar object created there.
        initImmersionBar2(mToolbar, android.R.color.white, true);

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //下拉刷新监听
        mRefershLayout.setOnRefreshListener(this);
        //默认设置成刷新状态
        mRefershLayout.setRefreshing(true);
        // Starts without rows, which getData supplies later. The header is added next, and that
        // call also creates mTopAdapter, so it has to come before the header click listener set
        // further down.
        mAdapter = new NewBlogFragAdp(null);
        //添加Head视图
        mAdapter.setHeaderView(addHeaderView());
        mRecycleView.setAdapter(mAdapter);

        //初始化无数据视图
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tv_empty_info)).setText("暂无相关资源");
        //初始化错误视图
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        //服务器请求数据失败时点击重试逻辑
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefershLayout.setRefreshing(true);
                // Retry reloads page 1 as a refresh, replacing whatever the list holds.
                getData(true, 1, PAGE_COUNT_SIZE, UserConfig.getUserKey());
            }
        });
        //添加上拉加载监听器
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page; a success appends the rows and raises mNextRequestPage.
                getData(false, mNextRequestPage, PAGE_COUNT_SIZE, UserConfig.getUserKey());
            }
        }, mRecycleView);

        //添加点击事件监听器
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps the tapped category into a CategoryBean so its list screen can be opened.
                DryMatterBannerBean.DataBean bean = mTopAdapter.getItem(position);
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCategory_id(bean.getCategory_id());
                categoryBean.setName(bean.getCategory_name());
                startActivity(CategoryListAct.newIntent(getActivity(), categoryBean,1));
            }
        });

        mAdapter.setOnFollowListener(new DryMatterAdapter.OnFollowListener() {
            @Override
            public void onFollowClick(final int parPosition, final int position, DryMatterBean.DataBean.ObjectDataBean bean, final List<DryMatterBean.DataBean.ObjectDataBean> userList) {
                // Signed-out users are sent to sign-in and no follow request is made.
                if(!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(getActivity()));
                }else {
                    // Adds 300000 to DateUtils.getTimes() and divides by 1000; for example, a
                    // value of 1000000 gives "1300".
                    String timestamp = String.valueOf((DateUtils.getTimes() + 5 * 60 * 1000) / 1000);
                    final String user_id = String.valueOf(bean.getAuthor_id());
                    // The follow parameters are ordered by SinginUtils.orderByNum and passed
                    // through restuleMD5Str. The result goes out as the sign argument alongside
                    // the same timestamp.
                    String orderByStr = SinginUtils.orderByNum(AutographUtils.setAddFollowMap(user_id, timestamp));
                    final String restuleMD5Str = SinginUtils.restuleMD5Str(orderByStr);
                    addFollows(bean,user_id,timestamp,restuleMD5Str, UserConfig.getUserKey(),parPosition,position, userList);
                }
            }
        });
        
        mAdapter.setListener(new OnRvItemClickListener.OnDryMatterRvItemClickListener() {
            @Override
            public void onRvItemClick(View view, int parPosition, int position) {
                // Dispatches on the tapped view's id; a tap on the more button arrives with
                // position -1 and only its own case uses it.
                switch (view.getId()) {
                    case R.id.ly_item://跳到 商品详情界面

                        BlogBean blogBean = new BlogBean();
                        // parPosition is a layout position that counts the header, so the row
                        // index is parPosition - 1. For example, the first feed row reports 1 and
                        // reads item 0, and position then picks the entry inside that row.
                        DryMatterBean.DataBean.ObjectDataBean object_data = mAdapter.getItem(parPosition - 1).getObject_data().get(position);

                        blogBean.setId(object_data.getAudio_id());
                        blogBean.setTitle(object_data.getTitle());
                        blogBean.setBlog_image_src(object_data.getCover_image_src());
                        blogBean.setUser_id(object_data.getAuthor_id());
                        blogBean.setUser_name(object_data.getAuthor_name());
                        blogBean.setUser_image_src(object_data.getAuthor_image_src());

                        startActivity(ProductDetailsAct.newIntent(getActivity(),blogBean));
                        break;

                    case R.id.tv_head_more://跳 到 全部界面

                        // Same header offset as above: layout position 1 maps to feed item 0.
                        DryMatterBean.DataBean dataBean = mAdapter.getItem(parPosition - 1);
                        CategoryBean categoryBean = new CategoryBean();
                        categoryBean.setCategory_id(dataBean.getCategory_id());
                        categoryBean.setName(dataBean.getCategory_name());
                        startActivity(CategoryListAct.newIntent(getActivity(), categoryBean,1));
                        break;
                }
            }

            @Override
            public void onRvItemRefresh() {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        // First load once the fragment becomes visible: page 1 as a refresh, plus the header
        // strip.
        getData(true, 1, PAGE_COUNT_SIZE, UserConfig.getUserKey());
        getBannerData();
    }

    /**
     * 请求数据
     *
     * @param isRefersh 是否是刷新界面
     * @param page      页码
     * @param pageSize  请求的条目
     */
    private void getData(final boolean isRefersh, int page, int pageSize, String user_key) {
        // Refresh and load-more both use this subscriber; isRefersh decides whether rows replace
        // or extend the list.
        GoodsModle.loadDryMatter(page, pageSize, user_key).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String model) {
                // The page counter is raised on every successful response, even an empty one.
                DryMatterBean dryMatterBean = new Gson().fromJson(model, DryMatterBean.class);
                //数据加载成功PagePosition + 1 主要是为了下次加载下一页数据
                mNextRequestPage++;

                //无论下拉刷新还是上拉加载，加载成功之后都是使用dataBeanList判断是否在继续显示空页面
                int dataBeanListCount = dryMatterBean.getData() == null ? 0 : dryMatterBean.getData().size();

                // The count above is taken before filtering, so rows removed below still count
                // toward the paging decision.
                List<DryMatterBean.DataBean> data = dryMatterBean.getData();

                // Rows whose category name equals the string tested below get type 242, and other
                // named rows get type 241. Rows with an empty name are removed, so no untyped row
                // reaches the adapter.
                if (data != null) {
                    Iterator<DryMatterBean.DataBean> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        DryMatterBean.DataBean dataBean = iterator.next();
                        if(!TextUtils.isEmpty(dataBean.getCategory_name())){
                            if(dataBean.getCategory_name().equals("猜你喜欢")){
                                dataBean.setItemType(242);
                            }else {
                                dataBean.setItemType(241);
                            }
                        }else {
                            iterator.remove();
                        }
                    }
                }

                // A refresh replaces the rows even when the response has none; a load-more only
                // appends non-empty pages.
                if (isRefersh) {
                    //下拉刷新
                    mAdapter.setNewData(data);
                } else {
                    if (dataBeanListCount > 0) {
                        mAdapter.addData(data);
                    }
                }

                //判断是否继续显示上拉加载界面
                if (dataBeanListCount < PAGE_COUNT_SIZE) {
                    // With PAGE_COUNT_SIZE 3, a refresh returning 1 or 2 rows shows the end
                    // footer, and one returning 0 hides the footer. A load-more returning fewer
                    // than 3 rows shows the end footer.
                    if (isRefersh) {
                        if (dataBeanListCount > 0 && dataBeanListCount < PAGE_COUNT_SIZE) {
                            //如果下拉刷新数据条目小于指定的请求条目，说明没有数据了，显示加载结束
                            mAdapter.loadMoreEnd(false);
                        } else {
                            //没有数据时隐藏上拉加载视图
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    // A full page means more may exist, so the footer goes back to waiting for the
                    // next scroll.
                    mAdapter.loadMoreComplete();
                }

                // Set on any zero-row response, including an empty load-more page.
                if (dataBeanListCount == 0) {
                    //空页面
                    mAdapter.setEmptyView(notDataView);
                }
                // Clears the spinner set in finishCreateView or by the retry tap.
                mRefershLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                // A failure marks the load-more footer as failed and swaps in the error view,
                // whose tap retries page 1.
                super.onError(e);
                //请求失败
                mAdapter.loadMoreFail();
                //页面错误
                mAdapter.setEmptyView(errorView);
                mRefershLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 关注与取关
     * @param user_id
     * @param timestamp
     * @param sign
     * @param token
     */
    public void addFollows(final DryMatterBean.DataBean.ObjectDataBean userBean, String user_id, String timestamp, String sign, String token, final int parPosition, final int position, final List<DryMatterBean.DataBean.ObjectDataBean> userList){
        // The loading view is hidden again in each of the three outcomes below.
        showLoadingView();
        UserModel.addFollows(user_id,timestamp,sign,token).subscribe(new BaseSubscriber(getActivity()){

            @Override
            public void onSuccess(String model) {
                hideLoadingView();
                AddFansiBean followBean = new Gson().fromJson(model, AddFansiBean.class);
                // Code 0 means the server accepted the request. Data type 0 is shown as unfollowed
                // and 1 or 2 as followed, and that type becomes the bean's follow status.
                if(followBean.getCode() == 0) {//成功
                    userBean.setFollow_status(followBean.getData().getType());
                    switch (followBean.getData().getType()) {
                        case 0:
                            ToastUtils.show(getActivity(), "已取消");
                            break;
                        case 1:
                            ToastUtils.show(getActivity(), "已关注");
                            break;
                        case 2:
                            ToastUtils.show(getActivity(), "已关注");
                            break;
                    }
                }else {
                    userBean.setFollow_status(userBean.getFollow_status());
                }
                // Copies the status to the entry at position only when it belongs to the same
                // author, so an entry for another author is left alone.
                if(userBean.getAuthor_id() == userList.get(position).getAuthor_id()){
                    userList.get(position).setFollow_status(userBean.getFollow_status());
                }
                // Rebinds the whole row, and convert then builds a new strip adapter from the
                // row's object data.
                mAdapter.notifyItemChanged(parPosition);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingView();
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                // Besides hiding the loading view, onFail shows a short toast from a string
                // resource.
                hideLoadingView();
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_new_blog;
    }

    /**
     * 下拉刷新回调接口
     */
    @Override
    public void onRefresh() {
        //默认是请求第一页数据
        mNextRequestPage = 1;
        // The swipe spinner is cleared at once here, rather than when the data arrives.
        mRefershLayout.setRefreshing(false);
        // mNextRequestPage was reset to 1 above, so the success increment leaves it at 2 for the
        // next load-more.
        getData(true, 1, PAGE_COUNT_SIZE, UserConfig.getUserKey());
        getBannerData();
    }

    /**
     * 向列表添加header
     *
     * @return
     */
    private View addHeaderView() {
        // Inflated against the list's parent without attaching; the adapter attaches it as the
        // header.
        mHeaderView = getLayoutInflater().inflate(R.layout.blog_header_view, (ViewGroup) mRecycleView.getParent(), false);
        mTopRecycleView = mHeaderView.findViewById(R.id.header_recyclerview);
        LinearLayout btn_look_more = mHeaderView.findViewById(R.id.btn_look_more);

        //适配header列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopRecycleView.setLayoutManager(linearLayoutManager);
        mTopRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The strip adapter is created here, so mTopAdapter is null until this method has run.
        mTopAdapter = new BlogHeaderViewAdp();
        mTopRecycleView.setAdapter(mTopAdapter);

        //查看更多
        btn_look_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ClassificationActivity.newIntent(getActivity()));
            }
        });
        return mHeaderView;
    }

    //请求头数据
    private void getBannerData() {
        GoodsModle.loadDryMatterBanner(UserConfig.getUserKey()).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String model) {
                DryMatterBannerBean dryMatterBannerBean = new Gson().fromJson(model, DryMatterBannerBean.class);
                // Replaces all strip items with the response data.
                mTopAdapter.setNewData(dryMatterBannerBean.getData());
            }
        });
    }

    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * Needs mImmersionBar from initImmersionBar. It fits the toolbar as the title bar, sets the
     * navigation color, and paints the toolbar the same color. It then applies dark status-bar
     * text, or, where that is unsupported, dark font with 0.2 alpha on a fresh bar.
     */
    public void initImmersionBar2(Toolbar mToolbar, int resid, boolean isdark) {
        mImmersionBar.titleBar(mToolbar).navigationBarColor(resid).init();
        mToolbar.setBackgroundColor(getResources().getColor(resid));
        // 不支持状态栏深色字体时改用透明度
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(isdark).init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(isdark, 0.2f).init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when finishCreateView never ran, since that is the only place the bar is created.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @OnClick({ R.id.ly_search, R.id.btn_category})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_category://点击查看更多 跳到分类界面
                startActivity(ClassificationActivity.newIntent(getActivity()));
                break;
            case R.id.ly_search://搜索界面
                startActivity(SearchAct.newIntent(getActivity()));
                break;
            default:
                break;
        }
    }

}
