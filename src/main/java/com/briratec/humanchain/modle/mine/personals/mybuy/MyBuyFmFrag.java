/*
 * Shows a ten-per-page, pull-to-refresh list of purchases requested with the "4" filter, and opens
 * a details screen when a row or its play action is tapped. finishCreateView sets up the adapter,
 * the placeholder views and the listeners. Refresh and load-more both call getData, which parses
 * the reply, checks each item against local download records, then replaces or appends the adapter
 * data. mNextRequestPage is the paging cursor: it is reset to 1 on refresh and moves up one after
 * each successful load.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MineBuyBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.myvideo.VideoDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.sunshine.dao.db.FileBean;
import com.briratec.humanchain.sunshine.dao.db.FileDaoUtils;
import com.briratec.humanchain.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBuyFmFrag extends RxBaseLazyFragment {

    /**
     * Loading placeholder, used as the adapter's first empty view until a response swaps in
     * notDataView or errorView.
     */
    private View loadView;

    public static MyBuyFmFrag newInstance() {
        return new MyBuyFmFrag();
    }

    /**
     * Filled by MyBuyFmFrag_ViewBinding from the fragment's root view and set back to null on
     * unbind.
     */
    @BindView(R.id.my_swiperefersh)
    SmartRefreshLayout mRefershLayout;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecycleView;

    //请求索引
    int mNextRequestPage = 1;
    /**
     * Created in finishCreateView before any request is made, since getData's callbacks write to
     * it.
     */
    MyBuyAdapter mAdapter;
    /**
     * Becomes the empty view only when a refresh returns zero items.
     */
    View notDataView;
    /**
     * Becomes the empty view after any failed request.
     */
    View errorView;
    @Override
    public void finishCreateView(Bundle state) {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefershLayout.autoRefresh();
        mAdapter = new MyBuyAdapter();
        mRecycleView.setAdapter(mAdapter);

        mRefershLayout.setOnRefreshListener(refreshLayout -> {
            // The reset must come before the request, because onSuccess increments the cursor
            // rather than setting it from the page number.
            mNextRequestPage = 1;
            getData(true, 1, 10);
        });

        //没有数据时显示的界面
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView nodata = (TextView) notDataView.findViewById(R.id.tv_empty_info);
        // The text is set in code so the shared empty layout carries this screen's own message.
        nodata.setText("暂无已购商品");
        //加载时显示的界面
        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecycleView.getParent(), false);
        mAdapter.setEmptyView(loadView);

        //错误时显示的界面
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        // The retry starts a refresh, whose listener resets mNextRequestPage and reloads page 1.
        errorView.setOnClickListener(v -> {
            mRefershLayout.autoRefresh();
        });
        // Load-more passes isRefersh false, so its results are appended instead of replacing the
        // list.
        mAdapter.setOnLoadMoreListener(() -> getData(false, mNextRequestPage, 10), mRecycleView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MineBuyBean entity = mAdapter.getData().get(position);
            MaterialBean bean = new MaterialBean();
            bean.setAudio_id(entity.getProductid());
            bean.setMoney(entity.getPrict());
            bean.setCover_image_src(entity.getCover_image_src());
            bean.setTitle(entity.getProductname());
            bean.setLicense(entity.getLicense());
            bean.setDownload_order(entity.getDownload_order());
            bean.setDownload_productid(entity.getDownload_productid() + "");

            // Category picks the screen: 1 opens PictureDetailsAct, 4 FMDetailsAct, 5
            // VideoDetailsAct, 9997 ProductDetailsAct with a BlogBean, and 2 or 3
            // TemplateDetailsAct; other values start nothing.
            if (entity.getCategory() == 1) {
                startActivity(PictureDetailsAct.newIntent(getActivity(), bean, false));
            } else if (entity.getCategory() == 4) {
                startActivity(FMDetailsAct.newIntent(getActivity(), bean, false, ""));
            }else if (entity.getCategory() == 5) {
                startActivity(VideoDetailsAct.newIntent(getActivity(), bean,""));
            } else if (entity.getCategory() == 9997) {
                // This branch builds a BlogBean instead of the MaterialBean, taking the author
                // image from getAuthor_image_src.
                BlogBean blogBean = new BlogBean();
                blogBean.setId(entity.getProductid());
                blogBean.setBlog_image_src(entity.getCover_image_src());
                blogBean.setUser_image_src(entity.getAuthor_image_src());
                blogBean.setUser_id(entity.getUser_id());
                blogBean.setUser_name(entity.getUsername());
                blogBean.setTitle(entity.getProductname());
                startActivity(ProductDetailsAct.newIntent(getActivity(), blogBean));
            } else if (entity.getCategory() == 2 || entity.getCategory() == 3) {
                startActivity(TemplateDetailsAct.newIntent(getActivity(), bean));
            }
        });

        // Play always opens FMDetailsAct, whatever the item's category, after logging a Umeng
        // event. The license is set to a fixed literal instead of the item's own.
        mAdapter.setOnPlayListener(new MyBuyAdapter.OnPlayListener() {
            @Override
            public void onPlayClick(MineBuyBean entity) {
                MobclickAgent.onEvent(getActivity(), "myBoughtProduct_2_0", "点击播放");
                MaterialBean bean = new MaterialBean();
                bean.setAudio_id(entity.getProductid());
                bean.setTitle(entity.getProductname());
                bean.setCover_image_src(entity.getCover_image_src());
                bean.setMoney(entity.getPrict());
                bean.setLicense("标准");
                bean.setDownload_order(entity.getDownload_order());
                bean.setDownload_productid(entity.getDownload_productid() + "");
                startActivity(FMDetailsAct.newIntent(getActivity(), bean, false, ""));
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 获取数据
     */
    public void getData(boolean isRefersh, int sn, int size) {
        // Every shown caller passes size 10, and the has-more check below compares against a
        // literal 10, so the two must stay equal.
        GoodModle.INSTANCE.myBuy(sn,size,"4").subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String string) {
                MineBuyBean mineBuyBean = new Gson().fromJson(string,MineBuyBean.class);
                List<MineBuyBean> list  = new ArrayList<>();
                FileDaoUtils mFileDaoUtils = new FileDaoUtils(getActivity());
                for (int i= 0 ; i< mineBuyBean.getData().size() ; i++) {
                    MineBuyBean material  = mineBuyBean.getData().get(i);
                    // The position is the index within this page, so the first item of page 2 gets
                    // 0, not 10.
                    material.setPosition(i);
                    String[] key = new String[]{material.getDownload_productid() + ""};
                    //取最后一条匹配的本地下载记录
                    FileBean bean=null;
                    for (FileBean fileBean : mFileDaoUtils.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?",key)) {
                        bean = fileBean;
                    }
                    // When a record's file is gone from disk, the record is deleted, so later
                    // loads report the item as not downloaded without a record to check.
                    if (bean != null) {
                        if (FileUtil.fileIsExists(bean.getSaveFileName())) {
                            material.setDownload(true);
                        } else {
                            mFileDaoUtils.deleteUser(bean);
                            material.setDownload(false);
                        }
                    } else {
                        material.setDownload(false);
                    }
                    list.add(material);
                }
                // Example: a refresh resets the cursor to 1, and success raises it to 2; a
                // load-more for page 2 then raises it to 3.
                mNextRequestPage++;
                int total = list.size();
                // A refresh replaces the list even when it is empty, setting notDataView first; an
                // empty load-more page leaves the list unchanged.
                if (isRefersh) {
                    if (total == 0) {
                        mAdapter.setEmptyView(notDataView);
                    }
                    mAdapter.setNewData(list);
                } else {
                    if (total > 0) {
                        mAdapter.addData(list);
                    }
                }
                //判断是否还有下一页数据
                if (total < 10) {
                    // A refresh with 3 items shows the end marker, and one with 0 hides the
                    // footer. A load-more with fewer than 10 shows the marker, while exactly 10
                    // calls loadMoreComplete so another page can be requested.
                    if (isRefersh) {
                        if (total > 0 && total < 10) {
                            //显示底部没有更多的标记
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        //显示底部没有更多的标记
                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    mAdapter.loadMoreComplete();
                }
                // Called on success and on error, so the refresh header stops after either
                // outcome.
                mRefershLayout.finishRefresh();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After BaseSubscriber's own handling, the footer shows a failure, and errorView
                // replaces the empty view; it is visible only while the list is empty.
                mAdapter.loadMoreFail();
                mAdapter.setEmptyView(errorView);
                mRefershLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_knowledge;
    }

}
