/*
 * Loads data for KnowledgeMarketAct and writes the results directly into that activity's adapters
 * and fields. One request fills the category drawer. The other fetches a page of products for the
 * current category filter; it handles both refresh and load-more and uses the page size to decide
 * when the list has ended.
 */
package com.briratec.humanchain.modle.mine.market;

import com.google.gson.Gson;
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.entity.CategoryBean;
import com.briratec.humanchain.entity.CategorySectionBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeMarketPresenter extends BasePresenter<KnowledgeMarketAct> {

    public void getMateialItemList() {
        // Does nothing unless the response code is 0. It flattens the two-level tree into one
        // list, with each top category as a header row followed by its children: tops A (with x,
        // y) and B (with z) give A, x, y, B, z. Every top category's sub list is read, so it must
        // be present.
        GoodModle.INSTANCE.getMateialItemlist().subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                CategoryBean categoryBean = new Gson().fromJson(result, CategoryBean.class);
                if (categoryBean.getCode() == 0) {
                    List<CategorySectionBean> list = new ArrayList<>();
                    for (int i = 0; i < categoryBean.getData().size(); i++) {
                        CategoryBean topCategory = categoryBean.getData().get(i);
                        list.add(new CategorySectionBean(true, topCategory));
                        for (int j = 0; j < topCategory.getSub().size(); j++) {
                            CategoryBean subCategory = topCategory.getSub().get(j);
                            list.add(new CategorySectionBean(subCategory));
                        }
                    }
                    getView().mItemAdapter.setNewData(list);
                }
            }
        });
    }

    public void getData(boolean isRefersh, int pageNum, int pageSize, String categoryId) {
        GoodModle.INSTANCE.categoryBySearchs(pageNum, pageSize, categoryId, "default").subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                SearchBeans searchBeans = new Gson().fromJson(result, SearchBeans.class);
                // The counter also advances on refresh. The activity resets it to 1 first, so
                // after the first page it is 2, ready for load-more.
                getView().mNextRequestPage++;
                // A missing product list counts as zero items.
                int contentSize = searchBeans.getData().getProduct() == null ? 0 : searchBeans.getData().getProduct().size();
                //如果是空数据展示空布局
                if (0 == contentSize) {
                    // Shows only while the adapter has no rows, as after an empty refresh; an
                    // empty load-more leaves the existing rows visible.
                    getView().mAdapter.setEmptyView(getView().notDataView);
                }
                if (isRefersh) {
                    getView().mAdapter.setNewData(searchBeans.getData().getProduct());
                } else {
                    if (contentSize > 0) {
                        getView().mAdapter.addData(searchBeans.getData().getProduct());
                    }
                }
                // Fewer than 10 items means the last page, given the page size of 10 the activity
                // passes. On refresh, 1 to 9 items show the end footer and 0 items hide it. On
                // load-more the footer is shown. A full page leaves load-more open.
                if (contentSize < 10) {
                    if (isRefersh) {
                        if (contentSize > 0 && contentSize < 10) {
                            getView().mAdapter.loadMoreEnd(false);
                        } else {
                            getView().mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        getView().mAdapter.loadMoreEnd(false);
                    }
                } else {
                    getView().mAdapter.loadMoreComplete();
                }
                // Stops the refresh spinner after both refresh and load-more results.
                getView().mSmartRefersh.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                //加载失败
                getView().mAdapter.loadMoreFail();
                getView().mAdapter.setEmptyView(getView().errorView);
                getView().mSmartRefersh.finishRefresh();
            }
        });
    }
}
