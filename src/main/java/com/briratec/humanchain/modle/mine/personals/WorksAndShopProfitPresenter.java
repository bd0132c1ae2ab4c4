/*
 * Fetches one page of profit records of a given type and applies the result to the activity's list
 * through its fields. A refresh replaces the rows and a load-more appends them. A page shorter
 * than ten ends paging, while a full page of ten leaves load-more open.
 */
package com.briratec.humanchain.modle.mine.personals;

import com.google.gson.Gson;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entitys.ProfitDetailBean;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.mvp.BasePresenter;

import java.util.List;

public class WorksAndShopProfitPresenter extends BasePresenter<WorksAndShopProfitAct> {
    /**
     * nextRequestPage is the page number, page is the page size (every caller passes 10), and type
     * is the profit kind string.
     */
    public void getData(boolean isRefresh, int nextRequestPage, int page, String type) {
        GoodModle.INSTANCE.profitLists(
                nextRequestPage, page, type
        ).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String responseBean) {
                // The refresh spinner is stopped on every success, even for load-more calls.
                getView().mSmartRefreshLayout.finishRefresh();
                ProfitDetailBean profitBean = new Gson().fromJson(responseBean, ProfitDetailBean.class);
                List<ProfitDetailBean> userCourses = profitBean.getData();
                // Incremented on every success, so after a page-1 refresh the counter points at
                // page 2.
                getView().mNextRequestPage++;
                int mSize = userCourses == null ? 0 : userCourses.size();
                if (isRefresh) {
                    // An empty refresh swaps in the no-data view, which setNewData then shows
                    // below the header.
                    if (mSize == 0) {
                        getView().mAdapter.setEmptyView(getView().notDataView);
                    }

                    getView().mAdapter.setNewData(userCourses);
                } else {
                    if (mSize > 0) {
                        getView().mAdapter.addData(userCourses);
                    }
                }
                // Examples: a refresh returning 7 rows ends paging with the end footer shown; a
                // refresh returning 0 rows ends it with the footer hidden; 10 rows calls
                // loadMoreComplete, so the next scroll asks for the following page.
                if (mSize < 10) {
                    if (isRefresh) {
                        // 已经显示了所有数据,空页面时,只显示所有,不显示没有更多
                        if (mSize > 0 && mSize < 10) {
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

            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Marks the load-more as failed and shows the error view in place of the empty
                // view, whose tap triggers a fresh page-1 request.
                getView().mAdapter.loadMoreFail();
                getView().mAdapter.setEmptyView(getView().errorView);
                getView().mSmartRefreshLayout.finishRefresh();


            }
        });
    }
}
