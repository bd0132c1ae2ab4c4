/*
 * Shows the shop tab of search results for the keyword held by the host SearchAct, with
 * swipe-to-refresh and pages of 10. finishCreateView builds the list, its empty and error views
 * and its listeners, then loads page 1. getData asks GoodsModle.search for type "shop" and either
 * replaces or appends rows, and the number returned drives the load-more footer. A row tap opens
 * ShopAct. A follow tap either sends the user to sign in or sends a signed request through
 * addFollows, which writes the new follow state back into the bean.
 */
package com.briratec.humanchain.modle.searchs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.bean.AddFansiBean;
import com.briratec.humanchain.entity.ShopBean;
import com.briratec.humanchain.entity.UserBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.shop.ShopAct;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;

import java.util.Map;

public class ShopSearchFrag extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.my_refershlayout)
    SwipeRefreshLayout mRefershLayout;

    /**
     * Page number for the next load-more; it goes up after each successful response and onRefresh
     * sets it back to 1.
     */
    private int mNextRequestPage = 1;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;

    ShopAdapter mAdapter;
    private View notDataView;
    private View errorView;

    String search;

    public static ShopSearchFrag newInstance() {
        return new ShopSearchFrag();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_other_search;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The key is read once, when the view is created; the cast throws ClassCastException if
        // any activity other than SearchAct hosts the fragment.
        search = ((SearchAct) getActivity()).getKey();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefershLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load, which starts at the end of this method; getData
        // hides it when the request ends.
        mRefershLayout.setRefreshing(true);
        isAddScrollLis(mRecycleView);
        mAdapter = new ShopAdapter();
        mRecycleView.setAdapter(mAdapter);
        // The RecyclerView's parent is passed only for layout params, and attachToRoot is false so
        // the adapter can own the view as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView tvHint = notDataView.findViewById(R.id.tv_empty_info);
        tvHint.setText("很遗憾没找到您想要的资源\n您可以换个关键词试试…");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        // Retry reloads page 1 as a refresh, replacing whatever the list holds.
        errorView.setOnClickListener((v) -> {
            getData(true, 1, 10, search);
        });
        mAdapter.setEmptyView(notDataView);


        //item点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The shop is turned into a UserBean because ShopAct.newIntent takes the owner's user
            // data plus the shop id as a string.
            ShopBean resultBean = mAdapter.getItem(position);
            UserBean shopwBean = new UserBean();
            shopwBean.setUser_id(resultBean.getShop_user_id());
            shopwBean.setUser_name(resultBean.getShopname());
            shopwBean.setUser_image_src(resultBean.getShopimage());
            shopwBean.setIntroduction(resultBean.getShopintroduction());
            startActivity(ShopAct.newIntent(getActivity(), shopwBean, resultBean.getShop_id() + ""));
        });
        // The adapter calls this when the list is scrolled to its end; it asks for the page in the
        // counter, not a fixed page.
        mAdapter.setOnLoadMoreListener(() -> {
            getData(false, mNextRequestPage, 10, search);
        }, mRecycleView);

        mAdapter.setOnFollowListener(new ShopAdapter.OnFollowListener() {
            @Override
            public void onFollowClick(ShopBean userInfobeans) {
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(getActivity()));
                } else {
                    // Timestamp parameter: five minutes (300000) are added to DateUtils.getTimes()
                    // and the sum is divided by 1000. For example, 1,700,000 gives (1,700,000 +
                    // 300,000) / 1000 = 2000.
                    String userid_s = (DateUtils.getTimes() + 5 * 60 * 1000) / 1000 + "";
                    String userid = String.valueOf(userInfobeans.getShop_user_id());
                    Map<String, String> mMap = AutographUtils.setAddFollowMap(userid, userid_s);
                    // SinginUtils orders the parameter map before hashing, so the signature is
                    // always built over the same key order.
                    Map<String, String> startStr = SinginUtils.orderByNum(mMap);
                    String sing = SinginUtils.restuleMD5Str(startStr);
                    addFollows(userInfobeans, userid, userid_s, sing);
                }
            }
        });
        // Registering a second time replaces the click listener set above; this one builds the
        // same UserBean and opens ShopAct.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShopBean resultBean = mAdapter.getItem(position);
            UserBean shopwBean = new UserBean();
            shopwBean.setUser_id(resultBean.getShop_user_id());
            shopwBean.setUser_name(resultBean.getShopname());
            shopwBean.setUser_image_src(resultBean.getShopimage());
            shopwBean.setIntroduction(resultBean.getShopintroduction());
            startActivity(ShopAct.newIntent(getActivity(), shopwBean, resultBean.getShop_id() + ""));
        });
        getData(true, 1, 10, search);
    }


    /**
     * When isRefresh is true the response replaces the list, and when it is false the response is
     * appended; page and pageSize go straight into the request.
     */
    public void getData(boolean isRefresh, int page, int pageSize, String key) {
        GoodsModle.search(page, pageSize, key, "shop", "")
                .subscribe(new BeanSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String o) {
                        SearchBeans bean = new Gson().fromJson(o, SearchBeans.class);
                        // Goes up on every success, whatever page was asked for, so refreshing
                        // page 1 leaves it at 2 for the next load-more.
                        mNextRequestPage++;
                        // Number of shops returned; a missing list counts as 0.
                        int code = bean.getShop() == null ? 0 : bean.getShop().size();
                        if (isRefresh) {
                            // On refresh the list is replaced even when no shops came back, which
                            // lets the empty view show.
                            mAdapter.setNewData(bean.getShop());
                        } else {
                            if (code > 0) {
                                mAdapter.addData(bean.getShop());
                            }
                        }
                        // A page shorter than 10 means there are no more pages. On refresh, 1-9
                        // shops end paging with the end footer shown, while 0 shops pass true,
                        // which hides the footer so only the empty view shows. A short load-more
                        // page shows the end footer. A full page of 10 calls loadMoreComplete so
                        // the next scroll loads again.
                        if (code < 10) {
                            if (isRefresh) {
                                if (code > 0 && code < 10) {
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
                        mRefershLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Marks the load-more footer as failed and makes the error view the empty
                        // view; tapping it retries page 1.
                        mAdapter.loadMoreFail();
                        mAdapter.setEmptyView(errorView);
                        mRefershLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * 关注作者
     */
    public void addFollows(ShopBean userBean, String userid, String userid_s, String sing) {
        // The loading view stays up until one of the three callbacks below hides it.
        showLoadingView();
        UserModel.addFollows(userid, userid_s, sing).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String o) {
                hideLoadingView();
                AddFansiBean mAddFansi = new Gson().fromJson(o, AddFansiBean.class);
                // Code 0 takes the new follow state from the response; any other code keeps the
                // bean's current follow_type.
                if (mAddFansi.getCode() == 0) {
                    userBean.setFollow_type(mAddFansi.getData().getType());
                } else {
                    userBean.setFollow_type(userBean.getFollow_type());
                }
                // Redraws every row so the tapped shop's button shows its new follow_type.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingView();
            }

            @Override
            public void onFail(int type, String fail) {
                super.onFail(type, fail);
                hideLoadingView();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset before the request, so the success handler moves it on to 2.
        mNextRequestPage = 1;
        // The swipe spinner is hidden at once, and the reload runs without it.
        mRefershLayout.setRefreshing(false);
        getData(true, 1, 10, search);
    }

    /**
     * Left empty, since the first load starts from finishCreateView.
     */
    @Override
    protected void lazyLoad() {

    }
}
