/*
 * Shows one category's blog and material feed as a paged, pull-to-refresh list. The category id
 * comes from the "type" argument. lazyLoad fetches page 1, the adapter's load-more callback
 * fetches mNextRequestPage, and pull-to-refresh resets that counter and fetches page 1 again.
 * getData turns each response into HomeCategoryItemBean rows, then either replaces or appends the
 * adapter data and sets the end-of-list footer by comparing the row count with the page size of
 * 10. A follow tap passes through a login check and a signed request in addFollows, and then the
 * tapped row is rebound.
 */
package com.briratec.humanchain.modle.knowledge;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.AddFansiBean;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.SearchBeans;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entitys.HomeCategoryItemBean;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.login.SignInAct;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlogFragment extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {


    BlogMultiAdp mAdapter;
    @BindView(R.id.my_swiperefersh)
    SwipeRefreshLayout mRefershLayout;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecycleView;

    //头部
    BlogHeaderViewAdp mTopAdapter;
    View mHeaderView;
    RecyclerView mTopRecycleView;

    /**
     * Page number the next load-more request asks for. Every successful response adds one, so
     * after the first page loads it is 2. onRefresh puts it back to 1 before refetching.
     */
    private int mNextRequestPage = 1;

    /**
     * Installed as the list's empty view when a response carries no rows. errorView is installed
     * instead after a failed request, and tapping it retries page 1.
     */
    private View notDataView;
    private View errorView;

    String mCategoryId;

    boolean isHadThreePic=false;


    public static BlogFragment newInstance() {
        BlogFragment fragment = new BlogFragment();
        return fragment;
    }


    @Override
    public void finishCreateView(Bundle state) {
        mCategoryId = getArguments().getString("type");
        getArguments().getInt("position");

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefershLayout.setOnRefreshListener(this);
        // Starts the spinner before any request; the success and error handlers in getData both
        // stop it.
        mRefershLayout.setRefreshing(true);

        mAdapter = new BlogMultiAdp(null);
        mRecycleView.setAdapter(mAdapter);

        // Inflated against the list's parent with attachToRoot false, so the view gets that
        // parent's layout params without being added to it. The adapter places it later through
        // setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView tvEmpty = (TextView) notDataView.findViewById(R.id.tv_empty_info);
        tvEmpty.setText("暂无相关资源");

        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        // Tapping the error view shows the spinner again and requests page 1 as a refresh, so any
        // rows that come back replace the list.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefershLayout.setRefreshing(true);
                getData(true, "1", String.valueOf(10), mCategoryId, UserConfig.getUserKey());
            }
        });

        // Called by the adapter when the list is scrolled to its end. It asks for page
        // mNextRequestPage as a non-refresh, so the rows are appended.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isHadThreePic = false;

                getData(false, String.valueOf(mNextRequestPage), String.valueOf(10), mCategoryId, UserConfig.getUserKey());

            }
        }, mRecycleView);


        mAdapter.setOnProClickListener(new BlogMultiAdp.OnProClickListener() {
            @Override
            public void onProClickClick(MaterialBean materialBean) {

                // Copies the tapped material into a BlogBean, the type ProductDetailsAct.newIntent
                // takes. The audio id becomes the blog id, and the author fields become the user
                // fields.
                BlogBean item = new BlogBean();
                item.setId(materialBean.getAudio_id());
                item.setBlog_image_src(materialBean.getCover_image_src());
                item.setTitle(materialBean.getTitle());
                item.setUser_id(materialBean.getAuthor_id());
                item.setUser_name(materialBean.getAuthor_name());
                item.setUser_image_src(materialBean.getAuthor_image_src());
                startActivity(ProductDetailsAct.newIntent(getActivity(), item));
            }
        });

        mAdapter.setOnFollowListener(new BlogMultiAdp.OnFollowListener() {
            @Override
            public void onFollowClick(int parPos, int position, SearchUserBean mSearchUserBean, List<SearchUserBean> mSearchUserBeanList) {

                if (!UserConfig.isLogin()) {

                    startActivity(SignInAct.newIntent(getActivity()));

                } else {

                    // Time value for the signed request: getTimes() plus 300000, integer-divided
                    // by 1000. For example, 1,700,000 gives 2,000.
                    String strTime = String.valueOf((DateUtils.getTimes() + 300000) / 1000);
                    String mAuthorId = String.valueOf(mSearchUserBean.getAuthor_id());

                    // The follow parameters are reordered by SinginUtils.orderByNum and hashed
                    // into mSign. addFollows then sends that sign together with the same author id
                    // and time it was built from.
                    Map<String, String> followMap = AutographUtils.setAddFollowMap("" + mAuthorId, strTime);
                    followMap = SinginUtils.orderByNum(followMap);

                    String mSign = SinginUtils.restuleMD5Str(followMap);

                    addFollows(mSearchUserBean, "" + mAuthorId, strTime, mSign, UserConfig.getUserKey(), parPos, position, mSearchUserBeanList);
                }

            }
        });

    }

    /**
     * Fetches page 1 only when a category id is present; an empty or missing "type" sends no
     * request.
     */
    @Override
    protected void lazyLoad() {


        mCategoryId = getArguments().getString("type");
        if (!TextUtils.isEmpty(mCategoryId)) {
            getData(true, "1", String.valueOf(10), mCategoryId, UserConfig.getUserKey());
        }

    }

    /**
     * isRefresh decides whether the result replaces (true) or extends (false) the list, and how
     * the end-of-list footer is set. search_id carries the category id and search_value the user
     * key; page and pageSize go out as strings.
     */
    private void getData(final boolean isRefresh, String page, String pageSize, String search_id, String search_value) {
        GoodsModle.getBlogList(page, pageSize, search_id, search_value)
                .subscribe(new BeanSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String result) {

                        SearchBeans searchBeans = new Gson().fromJson(result, SearchBeans.class);

                        // Incremented before the rows are counted, so even an empty page moves the
                        // counter on.
                        mNextRequestPage++;

                        int size;

                        // A null productorblog list counts as zero rows, so the rest of the
                        // handler takes the empty-page path.
                        if (searchBeans.getProductorblog() == null) {
                            size = 0;
                        } else {
                            size = searchBeans.getProductorblog().size();
                        }

                        List<HomeCategoryItemBean> homeCatList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            MaterialBean item = searchBeans.getProductorblog().get(i);

                            HomeCategoryItemBean homeCategoryItemBean;

                            // Each material becomes a row of type 8 when it carries a user list,
                            // and type 5 otherwise.
                            if (item.getUser_list() != null) {
                                homeCategoryItemBean = new HomeCategoryItemBean(8, 1);
                            } else {
                                homeCategoryItemBean = new HomeCategoryItemBean(5, 1);
                            }
                            homeCategoryItemBean.setData(item);
                            homeCatList.add(homeCategoryItemBean);
                        }

                        // A refresh replaces the data even with an empty list, which clears the
                        // old rows; a load-more appends only when rows arrived.
                        if (isRefresh) {
                            mAdapter.setNewData(homeCatList);
                        } else {
                            if (size > 0) {
                                mAdapter.addData(homeCatList);
                            }
                        }

                        // Fewer than 10 rows ends paging. After a refresh, 1 to 9 rows give
                        // loadMoreEnd(false) and 0 rows give loadMoreEnd(true); a short load-more
                        // page gives loadMoreEnd(false). With 10 or more rows, loadMoreComplete
                        // lets the next scroll to the end request another page. For example, a
                        // refresh returning 4 rows ends paging at once.
                        if (size < 10) {
                            if (isRefresh) {
                                if (size > 0 && size < 10) {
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

                        if (size == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }

                        mRefershLayout.setRefreshing(false);


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Marks the pending load-more as failed, installs the error view and stops
                        // the spinner, as on success.
                        mAdapter.loadMoreFail();
                        mAdapter.setEmptyView(errorView);
                        mRefershLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_knowledge;
    }


    //添加关注
    public void addFollows(final SearchUserBean mSearchUserBean, String mAuthorId, String strTime, String mSign, final String userKey, int parPos, int position, List<SearchUserBean> mSearchUserBeanList) {
        // The loading view is hidden again in each of onSuccess, onError and onFail.
        showLoadingView();
        UserModel.addFollows(mAuthorId, strTime, mSign, userKey)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String result) {
                        hideLoadingView();
                        AddFansiBean addFansiBean = new Gson().fromJson(result, AddFansiBean.class);
                        if (addFansiBean.getCode() == 0) {
                            mSearchUserBean.setFollow_status(addFansiBean.getData().getType());

                            // Type 0 shows a cancelled toast, 1 and 2 both show a followed toast,
                            // and any other type shows none.
                            switch (addFansiBean.getData().getType()) {
                                case 0:
                                    ToastUtils.show(getActivity(), "已取消");
                                    break;
                                case 1:
                                case 2:
                                    ToastUtils.show(getActivity(), "已关注");
                                    break;
                            }


                        } else {
                            mSearchUserBean.setFollow_status(mSearchUserBean.getFollow_status());
                        }


                        if (mSearchUserBean.getAuthor_id() == mSearchUserBeanList.get(position).getAuthor_id()) {
                            mSearchUserBeanList.get(position).setFollow_status(mSearchUserBean.getFollow_status());

                        }

                        mAdapter.notifyItemChanged(parPos);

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
                        // onFail also shows a short error toast; onError only hides the loading
                        // view after the base handling.
                        ToastUtil.showShort(R.string.play_error);
                    }

                });
    }

    @Override
    public void onRefresh() {
        // Resets paging before the page-1 request, so the next load-more after it asks for page 2.
        // The refresh spinner is hidden at once instead of waiting for the response.
        mNextRequestPage = 1;
        mRefershLayout.setRefreshing(false);

        isHadThreePic = false;

        getData(true, "1", String.valueOf(10), mCategoryId, UserConfig.getUserKey());
    }
}
