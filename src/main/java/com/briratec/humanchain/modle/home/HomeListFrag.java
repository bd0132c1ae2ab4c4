/*
 * Shows one home category as a paged, pull-to-refresh list, fetching pages from GoodModle and
 * rendering them through SearchBlogAdapter. finishCreateView reads the category id and list type
 * from the arguments and wires the empty view, error view, item taps and load-more; lazyLoad then
 * asks for the first page. getData serves both refresh and append. mNextRequestPage holds the next
 * page to ask for: it advances on each success and is reset by onRefresh. Each response decides
 * whether more pages may follow, and taps open a detail screen chosen by the item's category.
 */
package com.briratec.humanchain.modle.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.searchs.SearchBlogAdapter;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;

import java.util.ArrayList;
import java.util.List;

public class HomeListFrag extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.my_swiperefersh)
    SwipeRefreshLayout mSwipeRefersh;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecycleView;
    SearchBlogAdapter mAdapter;
    private View notDataView, errorView;
    /**
     * Next page to request when loading more. Pages are counted from 1.
     */
    private int mNextRequestPage = 1;
    String   mCategoryId;
    /**
     * Selects which list of the response is shown: 1 shows appblog, any other value shows
     * productorblog.
     */
    int      mType;

    public HomeListFrag() {
    }

    public static HomeListFrag newInstance() {
        return new HomeListFrag();
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The arguments must carry "type" (the category id). "isType" defaults to 0.
        mCategoryId = getArguments().getString("type");
        mType = getArguments().getInt("isType", 0);

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefersh.setOnRefreshListener(this);
        // The spinner appears at once and stays until the first response or error clears it.
        mSwipeRefersh.setRefreshing(true);
        mAdapter = new SearchBlogAdapter();
        mRecycleView.setAdapter(mAdapter);
        isAddScrollLis(mRecycleView);
        // Inflated against the RecyclerView's parent for layout params, without attaching. It is
        // shown only when a page comes back empty.
        notDataView = getLayoutInflater().inflate(R.layout.layout_top_empty_view,
                (ViewGroup) mRecycleView.getParent(), false);
        TextView textView = (TextView) notDataView.findViewById(R.id.tv_empty_info);
        textView.setText("暂无相关资源");

        errorView = getLayoutInflater().inflate(R.layout.list_top_loading_error,
                (ViewGroup) mRecycleView.getParent(), false);
        // Tapping the error view retries page 1 as a refresh.
        errorView.setOnClickListener((v) -> {
            getData(true, 1, 10, mCategoryId, mType);
        });

        mAdapter.setOnItemClickListener((adapter, view, p) -> {
            MaterialBean proDetailsBean = mAdapter.getItem(p);
            // The license text is set on the bean before it goes to any detail screen.
            proDetailsBean.setLicense("标准授权");
            // The category picks the screen: 1 opens pictures, 4 opens FM, and 2 or 3 open
            // templates. 9997 opens a product screen fed a BlogBean built from the item; any other
            // category opens nothing.
            if (proDetailsBean.getCategory() == 1) {
                startActivity(PictureDetailsAct.newIntent(getActivity(), proDetailsBean, false));
            } else if (proDetailsBean.getCategory() == 4) {
                startActivity(FMDetailsAct.newIntent(getActivity(), proDetailsBean, false, ""));
            } else if (proDetailsBean.getCategory() == 2 || proDetailsBean.getCategory() == 3) {
                startActivity(TemplateDetailsAct.newIntent(getActivity(), proDetailsBean));
            } else if (proDetailsBean.getCategory() == 9997) {
                BlogBean bean = new BlogBean();
                // The item's audio id becomes the blog id.
                bean.setId(proDetailsBean.getAudio_id());
                bean.setUser_image_src(proDetailsBean.getAuthor_image_src());
                bean.setUser_name(proDetailsBean.getAuthor_name());
                bean.setUser_id(proDetailsBean.getAuthor_id());
                bean.setTitle(proDetailsBean.getTitle());
                startActivity(ProductDetailsAct.newIntent(getActivity(), bean));
            }
        });
        // Load-more asks for page mNextRequestPage with a page size of 10 and appends the result.
        mAdapter.setOnLoadMoreListener(() -> {
            getData(false, mNextRequestPage, 10, mCategoryId, mType);
        }, mRecycleView);
        // Every tab, the one at position 0 included, loads through lazyLoad once it is visible.
    }

    @Override
    protected void lazyLoad() {
        // lazyLoad runs after finishCreateView has read the arguments; nothing is fetched while
        // mCategoryId is null.
        if (mCategoryId != null) {
            getData(true, 1, 10, mCategoryId, mType);
        }
    }

    public void getData(boolean isRefre, int nextRequestPage, int pageSize, String categoryId, int type) {
        // isRefre chooses between replacing and appending. The page size of 10 is also the
        // threshold below which a page counts as the last one.
        GoodModle.INSTANCE.getNewHomeListData(nextRequestPage, pageSize, categoryId, type).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String respose) {
                mSwipeRefersh.setRefreshing(false);
                Gson gson = new Gson();
                SearchBeans infoBean = gson.fromJson(respose, SearchBeans.class);
                // The counter advances on refreshes too. Example: refresh, page 1 succeeds,
                // counter becomes 2; load-more asks for page 2, succeeds, counter becomes 3.
                mNextRequestPage++;
                int size = 0;
                List<MaterialBean> school = new ArrayList<>();
                if (type == 1) {
                    school = infoBean.getData().getAppblog();
                } else {
                    school = infoBean.getData().getProductorblog();
                }
                // A null list counts as size 0, so it never reaches addData.
                if (school == null) {
                    size = 0;
                } else {
                    size = school.size();
                }
                if (isRefre) {
                    mAdapter.setNewData(school);
                } else {
                    if (size > 0) {
                        mAdapter.addData(school);
                    }
                }
                // Size 0 shows the empty view and, on a load-more, ends paging. 1 to 9 items end
                // paging as a short last page, and 10 or more complete this load so another may
                // follow. Example: a load-more returning 4 items appends them and calls
                // loadMoreEnd(false).
                if (size == 0) {
                    mAdapter.setEmptyView(notDataView);
                    if (!isRefre) {
                        mAdapter.loadMoreEnd(false);
                    }
                } else if (size < 10) {
                    if (isRefre) {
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
                // The base subscriber handles the error first. Then the spinner stops, the pending
                // load-more is marked failed, and the error view becomes the empty state.
                super.onError(e);
                mSwipeRefersh.setRefreshing(false);
                mAdapter.loadMoreFail();
                mAdapter.setEmptyView(errorView);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the Umeng page timing covers only the span while
        // the fragment is resumed.
        MobclickAgent.onPageStart("HomeListFrag");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeListFrag");
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 here means the next success moves the counter to 2.
        mNextRequestPage = 1;
        // The swipe spinner is stopped right away, while the refresh request still runs.
        mSwipeRefersh.setRefreshing(false);
        getData(true, 1, 10, mCategoryId, mType);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.frag_knowledge;
    }
}
