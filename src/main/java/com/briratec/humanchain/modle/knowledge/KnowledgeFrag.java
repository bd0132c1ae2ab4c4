/*
 * Shows a paged list of notes in a lazily loaded fragment with pull-to-refresh and load-more. The
 * first visible load, a pull, and a tap on the error view each request page 1 and replace the
 * adapter data. Load-more requests mNextRequestPage and appends, and every successful response
 * advances that counter. Row callbacks from the adapter toggle note expansion, send a signed
 * follow request, open a detail screen chosen by category, or open the author's shop. The status
 * bar is set up through ImmersionBar after the views are created.
 */
package com.briratec.humanchain.modle.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.AddFansiBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entitys.RemarkBean;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.login.SignInAct;
import com.briratec.humanchain.modle.mine.otheruser.shop.UserShopAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 知识
 */

public class KnowledgeFrag extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.my_recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.my_swiperefersh)
    SwipeRefreshLayout mSwipeRefershLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created in finishCreateView; getData and every row callback assume it is already set.
     */
    KnowledgeFragAdp mAdapter;
    protected ImmersionBar mImmersionBar;
    /**
     * Next page for load-more. It starts at 1, onRefresh resets it to 1, and every successful
     * response increments it, refresh or not, so after a page-1 load it is 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Becomes the adapter's empty view after a failed request; tapping it reloads page 1.
     */
    private View errorView;
    /**
     * Default empty view, shown while the list has no notes.
     */
    private View notDataView;

    public static KnowledgeFrag newInstance() {
        return new KnowledgeFrag();
    }

    @Override
    public void finishCreateView(Bundle state) {
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new KnowledgeFragAdp(false);
        mSwipeRefershLayout.setOnRefreshListener(this);
        // The spinner is shown up front because the first load, from lazyLoad, does not turn it on
        // itself.
        mSwipeRefershLayout.setRefreshing(true);
        mRecycleview.setAdapter(mAdapter);
        isAddScrollLis(mRecycleview);
        // Inflated against the recycler's parent so its layout params suit that container, but not
        // attached (false), because the adapter hosts it as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleview.getParent(), false);
        TextView tvEmpty = notDataView.findViewById(R.id.tv_empty_info);
        tvEmpty.setText("暂时还没有笔记~");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleview.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示刷新View
                mSwipeRefershLayout.setRefreshing(true);
                getData(true, String.valueOf(1), String.valueOf(10), UserConfig.getUserKey());
            }
        });
        mAdapter.setEmptyView(notDataView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page size of 10 here must match the size < 10 end-of-list check in getData.
                getData(false, String.valueOf(mNextRequestPage), String.valueOf(10), UserConfig.getUserKey());
            }
        }, mRecycleview);
        mAdapter.setOnLookAllListener(new KnowledgeFragAdp.OnLookAllListener() {
            @Override
            public void onLookAllClick(int position, RemarkBean bean) {
                // Flips the note's expanded flag and rebinds only that row; the adapter reads
                // isLong to choose between the short and the long text view.
                if (bean.isLong()) {
                    bean.setLong(false);
                } else {
                    bean.setLong(true);
                }
                mAdapter.notifyItemChanged(position);
                // Keeps the toggled row on screen after its height changes.
                mRecycleview.scrollToPosition(position);
            }
        });
        mAdapter.setOnFollowListener(new KnowledgeFragAdp.OnFollowListener() {
            @Override
            public void onFollowClick(int position, RemarkBean bean) {
                // Users who are not logged in are sent to sign-in instead of following.
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(getActivity()));
                } else {
                    // Example: if DateUtils.getTimes() returns 1,000,000, the stamp is (1,000,000
                    // + 300,000) / 1000 = 1300; integer division drops any remainder.
                    String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000L);
                    // The note author's id is the user to follow.
                    String user_id = bean.getNote_audio_id();
                    // The same user_id and timestamp feed both the MD5 signature, built over the
                    // parameters after SinginUtils.orderByNum orders them, and the request itself.
                    String param = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(AutographUtils.setAddFollowMap(user_id, timestamp)));
                    addFollows(bean, user_id, timestamp, param, UserConfig.getUserKey(), position);
                }
            }
        });
        mAdapter.setOnProClickListener(new KnowledgeFragAdp.OnProClickListener() {
            @Override
            public void onProClickClick(int position, RemarkBean bean) {
                MaterialBean materialBean = new MaterialBean();
                materialBean.setTitle(bean.getTitle());
                materialBean.setAuthor_id(Integer.valueOf(bean.getAuthor_id()));
                materialBean.setAuthor_name(bean.getAuthor_name());
                materialBean.setAudio_id(Integer.valueOf(bean.getAudio_id()));
                materialBean.setCover_image_src(bean.getCover_image_src());//添加配图
                materialBean.setCategory(bean.getCategory());
                // The category picks the screen: 1 opens picture details, 2 or 3 template details,
                // 4 FM details, 9997 product details by audio id; any other value opens nothing.
                if (bean.getCategory() == 1) {//图文
                    Intent i2 = PictureDetailsAct.newIntent(getActivity(), materialBean, false);
                    startActivity(i2);
                } else if (bean.getCategory() == 2 || bean.getCategory() == 3) {
                    Intent i2 = TemplateDetailsAct.newIntent(getActivity(), materialBean);
                    startActivity(i2);
                } else if (bean.getCategory() == 4) {
                    Intent i2 = FMDetailsAct.newIntent(getActivity(), materialBean, false, "");
                    startActivity(i2);
                } else if (bean.getCategory() == 9997) {
                    /*产品*/
                    Intent i7 = ProductDetailsAct.newIntent(getActivity(), bean.getAudio_id());
                    startActivity(i7);
                }
            }
        });
        mAdapter.setOnHeadClickListener(new KnowledgeFragAdp.OnHeadClickListener() {
            @Override
            public void onHeadClickClick(int position, RemarkBean bean) {
                // Logs an analytics event before opening the shop screen.
                MobclickAgent.onEvent(getActivity(), "discovery_2_0", "点击店铺");
                FansiBean.FollowersBean followersBean = new FansiBean.FollowersBean();
                FansiBean.FollowersBean.UserBean userBean = new FansiBean.FollowersBean.UserBean();
                // The note's author id and name fill a minimal follower record, the shape
                // UserShopAct.newIntent takes.
                userBean.setUser_id(Integer.valueOf(bean.getNote_audio_id()));
                userBean.setUser_name(bean.getNote_user_name());
                followersBean.setUser(userBean);
                startActivity(UserShopAct.newIntent(getActivity(), followersBean));
            }
        });
        // initImmersionBar must run first, because initImmersionBar2 uses the mImmersionBar it
        // creates.
        initImmersionBar();
        initImmersionBar2(mToolbar, android.R.color.white, true);
    }

    @Override
    protected void lazyLoad() {
        // First load: page 1, page size 10, with the saved user key as the token.
        getData(true, String.valueOf(1), String.valueOf(10), UserConfig.getUserKey());
    }

    /**
     * 获取笔记列表
     */
    private void getData(final boolean isRefresh, String page, String pageSize, String token) {
        // isRefresh decides whether the parsed page replaces the list or is appended to it. The
        // JSON body is parsed into a RemarkBean, whose getData list holds the page's notes.
        GoodsModle.remarkNoteList(page, pageSize, token)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String o) {
                        RemarkBean remarkBean = new Gson().fromJson(o, RemarkBean.class);
                        // Incremented on every success, even when the page comes back empty.
                        mNextRequestPage++;
                        // A null data list counts as zero rows.
                        final int size = remarkBean.getData() == null ? 0 : remarkBean.getData().size();
                        if (isRefresh) {
                            // On refresh the list is replaced even when the new page is empty,
                            // which lets the empty view show.
                            mAdapter.setNewData(remarkBean.getData());
                        } else {
                            if (size > 0) {
                                mAdapter.addData(remarkBean.getData());
                            }
                        }

                        //数据不足一页
                        if (size < 10) {
                            if (isRefresh) {
                                if (size > 0 && size < 10) {
                                    mAdapter.loadMoreEnd(false);
                                } else {//完全没有数据
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // Stops the spinner on both the refresh path and the load-more path.
                        mSwipeRefershLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Puts the load-more footer into its failed state and swaps in the retry
                        // view, which only appears while the list is empty.
                        mAdapter.loadMoreFail();
                        //加载失败
                        mAdapter.setEmptyView(errorView);
                        mSwipeRefershLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 关注粉丝
     */
    public void addFollows(RemarkBean userBean, String user_id, String timestamp,
                           String param, String apitoken, final int position) {
        // A loading view covers the follow request, and each of onSuccess, onError and onFail
        // hides it.
        showLoadingView();
        UserModel.addFollows(user_id, timestamp, param, apitoken)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String t) {
                        hideLoadingView();
                        int status = 0;
                        AddFansiBean addFansiBean = new Gson().fromJson(t, AddFansiBean.class);
                        // Code 0 means success. The returned type becomes the row's follow status:
                        // 0 means unfollowed, 1 or 2 means followed, and each shows a toast.
                        if (addFansiBean.getCode() == 0) {
                            userBean.setNote_follow_status(addFansiBean.getData().getType());
                            status = addFansiBean.getData().getType();
                            switch (status) {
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
                        } else {
                            userBean.setNote_follow_status(userBean.getNote_follow_status());
                        }
                        // Rebinding the row lets the adapter show or hide the follow button for
                        // the new status.
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingView();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoadingView();
                        // Unlike onError, onFail also shows a short toast.
                        ToastUtil.showShort(R.string.play_error);
                    }
                });
    }

    /**
     * 关注（取消）
     */
    public Map<String, String> setPwdMap(String follow_type, String user_id, String timestamp) {
        // Builds five string entries for a following-list request from the given follow type, user
        // id and timestamp.
        Map<String, String> map = new HashMap<>();
        map.put("list_type", "following");
        map.put("follow_type", follow_type);
        map.put("user_id", user_id);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }

    @Override
    public void onRefresh() {
        // Resets paging before the page-1 reload, so after success the next load-more asks for
        // page 2.
        mNextRequestPage = 1;
        // The spinner is cleared right away, and getData clears it again when its result arrives.
        mSwipeRefershLayout.setRefreshing(false);
        getData(true, String.valueOf(1), String.valueOf(10), UserConfig.getUserKey());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.knowledge_fragment_new;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-applies the bar settings each time the fragment becomes visible; before
        // finishCreateView the bar is still null and this step is skipped.
        if (isVisibleToUser && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar instance created in initImmersionBar.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    /**
     * ImmersionBar
     */
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public void initImmersionBar2(Toolbar mToolbar, @ColorRes int barColor, boolean fitsSystemWindows) {
        // Pads for the toolbar under the status bar and colors the navigation bar, and the same
        // color resource is used for the toolbar background.
        mImmersionBar.titleBar(mToolbar).navigationBarColor(barColor).init();
        mToolbar.setBackgroundColor(getResources().getColor(barColor));
        // Where dark status-bar text is supported, the flag is applied directly; otherwise a new
        // ImmersionBar is given 0.2 as the darkening alpha.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(fitsSystemWindows).init();
        } else {
            //不支持状态栏字体变色时，加深状态栏
            ImmersionBar.with(this).statusBarDarkFont(fitsSystemWindows, 0.2f).init();
        }

    }
}
