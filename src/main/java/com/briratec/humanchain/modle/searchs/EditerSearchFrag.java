/*
 * Shows user search results for the keyword from the hosting SearchAct as a paged list. Refresh
 * requests page 1 and load-more requests mNextRequestPage, and both go through getData, which
 * fills or extends the adapter. Tapping a user opens PersonalHomePageAct with the author's data.
 * Tapping the follow button opens sign-in when no one is logged in. Otherwise it builds a signed
 * request from setPwdMap and sends it through addGuanzhu, which writes the returned follow type
 * back into the same list item and redraws the list.
 */
package com.briratec.humanchain.modle.searchs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.bean.AddFansiBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;

import java.util.HashMap;
import java.util.Map;

public class EditerSearchFrag extends RxBaseLazyFragment {
    @BindView(R.id.my_refershlayout)
    SmartRefreshLayout mRefershLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    EditorAdapter mAdapter;
    private int mNextRequestPage = 1;

    private View notDataView;
    private View errorView;
    private View loadView;

    String search;


    public static EditerSearchFrag newInstance() {

        return new EditerSearchFrag();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void finishCreateView(Bundle state) {
        // The cast requires SearchAct as the host, or it throws ClassCastException.
        search = ((SearchAct) getActivity()).getKey();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefershLayout.autoRefresh();
        mRefershLayout.setOnRefreshListener(refreshlayout -> {
            mNextRequestPage = 1;
            getData(true, 1, 10,search);
        });

        isAddScrollLis(mRecycleView);
        mAdapter = new EditorAdapter();
        mRecycleView.setAdapter(mAdapter);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView tvEmptyInfo = (TextView) notDataView.findViewById(R.id.tv_empty_info);
        tvEmptyInfo.setText("很遗憾没找到您想要的资源\n您可以换个关键词试试…");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        // Retry calls getData for page 1 directly rather than starting the refresh animation.
        errorView.setOnClickListener(v -> getData(true, 1, 10,search));
        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecycleView.getParent(), false);
        mAdapter.setEmptyView(loadView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped author's fields are copied into a UserBean inside a FollowersBean, which
            // is the type PersonalHomePageAct.Companion.newIntent accepts.
            SearchUserBean bean=mAdapter.getItem(position);
            FansiBean.FollowersBean followersBean=new FansiBean.FollowersBean();
            FansiBean.FollowersBean.UserBean userBean=new FansiBean.FollowersBean.UserBean();
            userBean.setUser_id(bean.getAuthor_id());
            userBean.setUser_name(bean.getAuthor_name());
            userBean.setUser_image_src(bean.getAuthor_image_src());
            userBean.setIntroduction(bean.getIntroduction());
            followersBean.setUser(userBean);
            startActivity(PersonalHomePageAct.Companion.newIntent(getActivity(),followersBean));
        });
        mAdapter.setOnFollowListener(new EditorAdapter.OnFollowListener() {
            @Override
            public void onFollowClick(SearchUserBean searchUserBean) {
                if (!UserConfig.isLogin()) {
                    //跳转到登录页面
                    startActivity(SignInAct.newIntent(getActivity()));
                } else {
                    // Adds 1000*60*5 = 300000 to DateUtils.getTimes() and then integer-divides by
                    // 1000. For example, 2,000,000 gives 2300.
                    String timestamp = String.valueOf((DateUtils.getTimes() + 1000 * 60 * 5) / 1000);
                    String follow_type = String.valueOf(searchUserBean.getFollow_type());
                    String user_id = String.valueOf(searchUserBean.getAuthor_id());
                    // The same follow_type, user_id and timestamp strings go both into the map and
                    // into the request, so the signed values match the ones that are sent. The map
                    // passes through SinginUtils.orderByNum and then SinginUtils.restuleMD5Str.
                    String md5Str = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(follow_type,user_id,timestamp)));

                    addGuanzhu(searchUserBean,follow_type,user_id,timestamp,md5Str);
                }
            }
        });

        // The next page number comes from mNextRequestPage, which the last successful response
        // advanced.
        mAdapter.setOnLoadMoreListener(() -> {
            getData(false, mNextRequestPage, 10, search);

        }, mRecycleView);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_other_search;
    }

    public void getData(boolean isRefresh, int page, int row,String search) {
        // The search type is "user", and results are read from the user list of SearchUserBean
        // items.
        GoodsModle.search(page,row,search,"user","").subscribe(new BeanSubscriber(getActivity()) {
            @Override
            public void onSuccess(String userBeanList) {

                SearchBeans goodsBeanList = new Gson().fromJson(userBeanList, SearchBeans.class);
                mNextRequestPage++;
                int sum;
                // A missing user list counts as zero results, so a refresh shows notDataView.
                if(goodsBeanList.getUser()==null){
                    sum=0;
                }else {
                    sum = goodsBeanList.getUser().size();
                }
                if (isRefresh) {
                    if (sum == 0) {
                        mAdapter.setEmptyView(notDataView);
                    }
                    mAdapter.setNewData(goodsBeanList.getUser());
                } else {
                    if (sum > 0) {
                        mAdapter.addData(goodsBeanList.getUser());
                    }
                }

                // A short page ends loading. An empty refresh hides the footer with
                // loadMoreEnd(true), and a refresh with 1 to 9 users or any short load-more shows
                // it. A full page of 10 calls loadMoreComplete, so scrolling can request the next
                // page.
                if (sum < 10) {
                    if (isRefresh) {
                        if (sum > 0 && sum < 10) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    mAdapter.loadMoreComplete();
                }
                mRefershLayout.finishRefresh();
            }


            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The page counter is not advanced on error, so a retried load-more repeats the
                // same page. errorView only appears while the list is empty.
                mAdapter.loadMoreFail();
                mAdapter.setEmptyView(errorView);
                mRefershLayout.finishRefresh();
            }
        });
    }


    /**
     * The loading view is hidden on both success and error, so it never stays up after the request
     * ends. searchUserBean is the adapter's own item, so setting its follow type from the response
     * and calling notifyDataSetChanged redraws that row's button.
     */
    public void addGuanzhu(SearchUserBean searchUserBean,String follow_type, String user_id, String timestamp, String md5Str) {
        showLoadingView();
        UserModel.fansiAddFollows(follow_type,user_id,timestamp,md5Str).subscribe(new BeanSubscriber(getActivity()) {
            @Override
            public void onSuccess(String userBeanList) {
                hideLoadingView();
                AddFansiBean addedWechatBeans=new Gson().fromJson(userBeanList, AddFansiBean.class);
                searchUserBean.setFollow_type(addedWechatBeans.getType());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

                hideLoadingView();
            }
        });
    }

    /**
     * Builds the five key-value pairs that the follow request is signed over. list_type is always
     * "following" and apitoken is fixed. follow_type, user_id and timestamp come from the caller.
     */
    public Map<String, String> setPwdMap(String follow_type, String user_id, String timestamp) {
        Map<String, String> map = new HashMap<>();

        map.put("list_type", "following");

        map.put("follow_type", follow_type);

        map.put("user_id", user_id);

        map.put("apitoken", "YOUR_API_TOKEN");

        map.put("timestamp", timestamp);
        return map;
    }
}
