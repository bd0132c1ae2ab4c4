/*
 * Shows one page of team-profit rows for a given user and role, loading them 10 at a time from
 * UserModel.myTeamProfitLists and parsing each JSON reply with Gson into ProfitDetailBean.
 * finishCreateView reads the "position" and "userId" arguments, wires the list, its placeholder
 * views and its listeners, then requests page 1. Pull-to-refresh, the error view and load-more all
 * go back through getMyTeamData. There the isRefresh flag decides whether a reply replaces the
 * list or is appended, and mNextRequestPage carries the paging state between calls. Tapping a row
 * opens a detail screen chosen by the row's category.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseFragment;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entitys.ProfitDetailBean;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.personals.ProfitAdapter;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;

import java.util.List;

public class MyTeamProfitFrag extends RxBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.my_smartrefreshlayout)
    SwipeRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecycleView;
    ProfitAdapter mAdapter;
    private View errorView;
    private View notDataView;
    private View loadView;
    /**
     * Page the next load-more will ask for; it starts at 1 and only a successful response moves
     * it.
     */
    int mNextRequestPage = 1;
    /**
     * "parent" for argument position 0 and "root" for any other position; it is passed unchanged
     * with every request.
     */
    String mRole;
    String mUserId;


    public static MyTeamProfitFrag newInstance() {
        return new MyTeamProfitFrag();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_my_team_profit;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // getArguments() must be non-null here, so the fragment only works when it is created with
        // a bundle holding "position" and "userId", as the hosting pager does.
        int position = getArguments().getInt("position");
        if (position == 0) {
            mRole = "parent";
        } else {
            mRole = "root";
        }
        mUserId = getArguments().getString("userId");
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load, which starts at the end of this method; both
        // response callbacks clear it.
        mSmartRefreshLayout.setRefreshing(true);
        mAdapter = new ProfitAdapter(true);
        mRecycleView.setAdapter(mAdapter);

        // These placeholders are inflated against the list's parent without being attached, so the
        // adapter can take them as its empty view: loadView while the first load runs, notDataView
        // after a refresh returns no rows, and errorView after a failure.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new,
                (ViewGroup) mRecycleView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tv_empty_info)).setText("暂无团队收益");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error,
                (ViewGroup) mRecycleView.getParent(), false);
        // A retry from the error view restarts at page 1 as a refresh, so the list is replaced
        // rather than appended.
        errorView.setOnClickListener(v -> {
            getMyTeamData(true, 1, 10, mUserId, mRole);
        });

        loadView = getLayoutInflater().inflate(R.layout.app_logo_view,
                (ViewGroup) mRecycleView.getParent(), false);
        mAdapter.setEmptyView(loadView);
        // Load-more uses mNextRequestPage with isRefresh false, so its rows are appended; both the
        // request and the end-of-list test in getMyTeamData assume a page size of 10.
        mAdapter.setOnLoadMoreListener(
                () -> getMyTeamData(false, mNextRequestPage, 10, mUserId, mRole),
                mRecycleView);

        mAdapter.setOnItemClickListener((adapter, view, position1) -> {
            ProfitDetailBean profitDetailBean = mAdapter.getItem(position1);
            MaterialBean bean = new MaterialBean();
            bean.setTitle(profitDetailBean.getName());
            bean.setCover_image_src(profitDetailBean.getSrc());
            bean.setMoney(profitDetailBean.getPrice());
            bean.setLicense(profitDetailBean.getLicense());
            bean.setDownload_productid(profitDetailBean.getProduct_id() + "");
            // The audio id comes from parent_id when it is present and from product_id otherwise;
            // for example, an empty parent_id with product_id 12 gives audio id 12.
            if (TextUtils.isEmpty(profitDetailBean.getParent_id())) {
                bean.setAudio_id(Integer.valueOf(profitDetailBean.getProduct_id()));
            } else {
                bean.setAudio_id(Integer.valueOf(profitDetailBean.getParent_id()));
            }
            // The category picks the screen: 1 opens PictureDetailsAct, 4 opens FMDetailsAct, 2 or
            // 3 opens TemplateDetailsAct, and 9997 or 9998 opens ProductDetailsAct with a BlogBean
            // built from the row. Any other category does nothing on tap.
            if (profitDetailBean.getCategory() == 1) {
                startActivity(PictureDetailsAct.newIntent(getActivity(), bean, false));
            } else if (profitDetailBean.getCategory() == 4) {
                startActivity(FMDetailsAct.newIntent(getActivity(), bean, false, ""));
            } else if (profitDetailBean.getCategory() == 2 || profitDetailBean.getCategory() == 3) {
                startActivity(TemplateDetailsAct.newIntent(getActivity(), bean));
            } else if (profitDetailBean.getCategory() == 9997 || profitDetailBean.getCategory() == 9998) {
                BlogBean blogBean = new BlogBean();
                blogBean.setId(Integer.valueOf(profitDetailBean.getProduct_id()));
                blogBean.setBlog_image_src(profitDetailBean.getSrc());
                blogBean.setUser_image_src("");
                blogBean.setUser_id(Integer.valueOf(profitDetailBean.getSeller_id()));
                blogBean.setUser_name(profitDetailBean.getSeller_name());
                blogBean.setTitle(profitDetailBean.getName());
                startActivity(ProductDetailsAct.newIntent(getActivity(), blogBean));
            }
        });
        getMyTeamData(true, 1, 10, mUserId, mRole);
    }

    /**
     * Requests one page for the given user id and role. On success it hides the spinner. When
     * isRefresh is true it replaces the list, and an empty reply also swaps in notDataView;
     * otherwise it appends non-empty pages. It then tells the adapter whether more pages may
     * follow.
     */
    public void getMyTeamData(boolean isRefresh, int page, int pageSize, String id, String role) {
        UserModel.myTeamProfitLists(page, pageSize, id, role)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String t) {
                        mSmartRefreshLayout.setRefreshing(false);
                        ProfitDetailBean s = new Gson().fromJson(t, ProfitDetailBean.class);
                        List<ProfitDetailBean> data = s.getData();
                        // Set after every successful response, refresh or not, to the page after
                        // the one loaded. After page 1 loads, the next load-more asks for page 2.
                        mNextRequestPage = page + 1;
                        // A missing data list counts as zero rows.
                        int size = data == null ? 0 : data.size();
                        if (isRefresh) {
                            if (size == 0) {
                                mAdapter.setEmptyView(notDataView);
                            }
                            mAdapter.setNewData(data);
                        } else {
                            if (size > 0) {
                                mAdapter.addData(data);
                            }
                        }
                        // Fewer than 10 rows means no further page. A refresh with 7 rows calls
                        // loadMoreEnd(false), a refresh with 0 rows calls loadMoreEnd(true), and a
                        // load-more with 3 rows calls loadMoreEnd(false). Any reply of 10 or more
                        // rows calls loadMoreComplete, so the next scroll asks for page + 1.
                        if (size < 10) {//最后一页/第一页
                            if (isRefresh) {//如果是刷新==说明是第一次加载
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
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAdapter.loadMoreFail();
                        mAdapter.setEmptyView(errorView);
                        mSmartRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Paging is reset when page 1 loads, so the next load-more after this refresh asks for
        // page 2. The spinner is hidden at once, so a pull-to-refresh shows no progress while
        // the request runs.
        mSmartRefreshLayout.setRefreshing(false);
        // Same request as the first load: page 1, replacing the list.
        getMyTeamData(true, 1, 10, mUserId, mRole);
    }

}
