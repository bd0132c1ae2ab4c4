/*
 * Shows one paged list of user relationships: the fans list when the "position" argument is 0, and
 * the following list otherwise. finishCreateView wires the adapter, the empty and error views and
 * the listeners, then asks the presenter for page 1. The presenter writes results back into
 * mAdapter, mSwipeRefersh, errorView and mNextRequestPage, so those fields are shared with it. A
 * follow action builds a signed request from setPwdMap. Type 0 sends it straight away, while types
 * 1 and 2 send it after the confirm popup. The presenter reloads the list after a change succeeds.
 */
package com.briratec.humanchain.modle.mine.personals.fansi;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.modle.mine.fansi.FansiListAdp;
import com.briratec.humanchain.modle.mine.login.SignInAct;
import com.briratec.humanchain.modle.mine.otheruser.shop.UserShopAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;

import java.util.HashMap;
import java.util.Map;

@RequiresPresenter(MyFansiAndFollowingPresenter.class)
public class MyFansiAndFollowingFrag extends RxBaseLazyFragment<MyFansiAndFollowingPresenter> implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Package-visible so the presenter can make it the adapter's empty view when a request fails;
     * tapping it reloads page 1.
     */
    View errorView;
    private View notDataView;
    @BindView(R.id.ly_view)
    View                   mNavBanner;
    @BindView(R.id.list_swiperefresh)
    SwipeRefreshLayout     mSwipeRefersh;
    @BindView(R.id.list_recyclerview)
    RecyclerView           mRecycleView;
    @BindView(R.id.bottom_view)
    View                   mBottomView;
    TextView mBtnCancle;
    public TextView mBtnSure;
    FansiListAdp mAdapter;
    /**
     * Page number for the next load-more call. It is reset to 1 on refresh or retry and raised by
     * one in the presenter after every successful response, so after the first page it holds 2.
     */
    int                mNextRequestPage = 1;
    /**
     * 0 selects the fans list and addGuanzhuFansi; any other value selects the following list and
     * addGuanzhu.
     */
    int                mPosition;
    String mUserId;
    /**
     * Latest confirm popup; each showPopuWindow call replaces it, and the presenter dismisses it
     * after a follow change succeeds.
     */
    PopupWindow window;
    /**
     * Sets no arguments, yet finishCreateView reads "position" from getArguments(), so callers
     * must attach a Bundle holding it before the view is created.
     */
    public static MyFansiAndFollowingFrag newInstance() {
        return new MyFansiAndFollowingFrag();
    }

    @Override
    public void finishCreateView(Bundle state) {
        mPosition=getArguments().getInt("position");
        // The user id is read once here and reused for every page request.
        mUserId=UserConfig.getInstance().getUserInfo().getUserid();
        mBottomView.setVisibility(View.GONE);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new FansiListAdp();
        mRecycleView.setAdapter(mAdapter);

        mSwipeRefersh.setOnRefreshListener(this);
        // The spinner is shown at once because the page-1 request at the end of this method starts
        // without a pull gesture; the presenter clears it on success or failure.
        mSwipeRefersh.setRefreshing(true);

        notDataView = getLayoutInflater().inflate(R.layout.layout_follow_empty_view, (ViewGroup) mRecycleView.getParent(), false);
        TextView mTv=(TextView) notDataView.findViewById(R.id.tv_infos);
        // The empty-view text depends on the tab: no fans for position 0, and no followed users
        // otherwise.
        if (mPosition==0){
            mTv.setText("您还没有粉丝哦~~");
        }else {
            mTv.setText("您还没有关注任何人哦~");
        }
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry resets mNextRequestPage, like onRefresh, so a later load-more
                // continues from page 2.
                mNextRequestPage=1;
                mSwipeRefersh.setRefreshing(true);
                if (mPosition==0){
                    getPresenter().getData(true,"1",String.valueOf(10),mUserId, UserConfig.getUserKey());
                }else {
                    getPresenter().getGuanzhuData(true,"1",String.valueOf(10),mUserId,UserConfig.getUserKey());
                }
            }
        });

        // The no-data view is the default empty view; the presenter swaps in errorView after a
        // failed request.
        mAdapter.setEmptyView(notDataView);
        // Load-more asks for mNextRequestPage with isRefresh false, so the presenter appends
        // instead of replacing. The page size is fixed at 10, the same threshold the presenter
        // uses to decide whether more pages exist.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if (mPosition==0){
                    getPresenter().getData(false,String.valueOf(mNextRequestPage),String.valueOf(10),mUserId,UserConfig.getUserKey());
                }else {
                    getPresenter().getGuanzhuData(false,String.valueOf(mNextRequestPage),String.valueOf(10),mUserId,UserConfig.getUserKey());
                }
            }
        },mRecycleView);

       mAdapter.setOnFollowListener(new FansiListAdp.OnFollowListener() {
           @Override
           public void onFollowClick(FansiBean.FollowersBean bean) {
               // When not logged in, this opens sign-in and sends nothing.
               if (!UserConfig.isLogin()) {
                   startActivity(SignInAct.newIntent(getActivity()));
                   return;
               }
               // Type 0 sends the follow request immediately; types 1 and 2 first ask for
               // confirmation in the popup; any other type does nothing.
               switch (bean.getType()){
                   case 0:
                       // The timestamp is (DateUtils.getTimes() + 300000) / 1000 with integer
                       // division; for example, 1,000,000 gives 1300. The same string goes into
                       // the signed map and into the request.
                       String timestamps = String.valueOf((DateUtils.getTimes() + 300000L) / 1000);
                       String fansId= String.valueOf(bean.getUser().getUser_id());
                       Map<String, String> followingsMap = setPwdMap(String.valueOf(bean.getType()),fansId, timestamps);
                       // The sign is derived from the five map entries through orderByNum and then
                       // restuleMD5Str, so the map values must match the parameters sent with it.
                       String sixSigned = SinginUtils.orderByNum(followingsMap);
                       String sign = SinginUtils.restuleMD5Str(sixSigned);
                       // The fans tab routes through addGuanzhuFansi and the following tab through
                       // addGuanzhu; both call the same endpoint and differ only in how they
                       // update the cached rows.
                       if (mPosition==0){
                           getPresenter().addGuanzhuFansi(String.valueOf(bean.getType()),fansId,timestamps,sign, UserConfig.getUserKey());
                       }else {
                           getPresenter().addGuanzhu(String.valueOf(bean.getType()),fansId,timestamps,sign, UserConfig.getUserKey());
                       }
                       break;
                   case 1: case 2:
                       showPopuWindow(mNavBanner,bean);
                       break;
               }
           }
       });
       //头像点击事件
        mAdapter.setOnHeadListener(new FansiListAdp.OnHeadListener() {
            @Override
            public void onHeadClick(FansiBean.FollowersBean bean) {
                startActivity(UserShopAct.newIntent(getActivity(),bean));
            }
        });

       // Initial page-1 load; lazyLoad is empty, so loading starts here as soon as the view is
       // built.
       if (mPosition==0){
           getPresenter().getData(true,"1",String.valueOf(10),mUserId,UserConfig.getUserKey());
       }else {
           getPresenter().getGuanzhuData(true,"1",String.valueOf(10),mUserId,UserConfig.getUserKey());
       }

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 means the presenter's increment leaves 2 for the next load-more. The
        // spinner is turned off at once here, and the presenter also calls this after a follow
        // change, so that reload shows no spinner.
        mNextRequestPage=1;
        mSwipeRefersh.setRefreshing(false);
        if (mPosition==0){
            getPresenter().getData(true,"1",String.valueOf(10),mUserId,UserConfig.getUserKey());
        }else {
            getPresenter().getGuanzhuData(true,"1",String.valueOf(10),mUserId,UserConfig.getUserKey());
        }
    }


    /**
     * Builds a new full-screen confirm popup on each call. Confirming repeats the signed follow
     * request from onFollowClick with the row's own type, and cancel only dismisses the popup.
     */
    private void showPopuWindow(View witch,FansiBean.FollowersBean bean) {
        View view =getLayoutInflater().inflate(R.layout.layout_cancle_follow,null);
        mBtnSure=(TextView) view.findViewById(R.id.btn_sure);
        mBtnCancle=(TextView) view.findViewById(R.id.btn_cancle);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(getActivity()));
                    return;
                }else{
                    String timestamps = String.valueOf((DateUtils.getTimes() + 300000L) / 1000);
                    String fansId= String.valueOf(bean.getUser().getUser_id());
                    Map<String, String> followingsMap = setPwdMap(String.valueOf(bean.getType()),fansId, timestamps);
                    String sixSigned = SinginUtils.orderByNum(followingsMap);
                    String sign = SinginUtils.restuleMD5Str(sixSigned);
                    if (mPosition==0){
                        getPresenter().addGuanzhuFansi(String.valueOf(bean.getType()),fansId,timestamps,sign, UserConfig.getUserKey());
                    }else {
                        getPresenter().addGuanzhu(String.valueOf(bean.getType()),fansId,timestamps,sign, UserConfig.getUserKey());
                    }

                }
            }
        });
        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        //创建PopuWindow对象，全屏显示
        window = new PopupWindow();
        window.setContentView(view);
        // -1 is MATCH_PARENT, so the popup fills the window and is shown centred over the anchor's
        // window.
        window.setWidth(-1);
        window.setHeight(-1);
        //设置获取焦点（就是可以点击）
        window.setFocusable(true);
        //设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        //设置PopuWindow显示的位置
        window.showAtLocation(witch, Gravity.CENTER, 0, 0);
    }


    /**
     * Builds the parameters that get signed. list_type is "following" on both tabs, and the caller
     * must send the same type, user id and timestamp in the request.
     */
    public Map<String, String> setPwdMap(String type,String user_id,String timestamps){
        Map<String, String> keys = new HashMap<>();
        keys.put("list_type", "following");
        keys.put("follow_type", type);
        keys.put("user_id",user_id);
        keys.put("apitoken", "YOUR_API_TOKEN");
        keys.put("timestamp",timestamps);
        return keys;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fansi_guanzhu_recycleview;
    }

    @Override
    protected void lazyLoad() {

    }
}
