/*
 * Loads a user's followers page by page into the view's adapter and sends follow-state changes for
 * one of them. getData parses each reply with Gson, keeps that page's list in followers, advances
 * the view's mNextRequestPage, then replaces or appends adapter data and sets the load-more footer
 * using a page size of 10. addGuanzhu shows a loading view, posts the change, copies the returned
 * type onto matching rows of the last loaded page, closes the view's popup if one is open and asks
 * the view to refresh.
 */
package com.briratec.humanchain.modle.mine.fansi;

import com.google.gson.Gson;
import com.briratec.humanchain.entity.AddFansiBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;

import java.util.List;

public class FansiListPresenter extends BasePresenter<FansiListAct> {

    /**
     * Holds only the list from the most recent successful page, not every loaded row; addGuanzhu
     * searches it.
     */
    List<FansiBean.FollowersBean> followers;

    public void getData(boolean isRefresh, String page, String pageSize, String userId, String userKey) {
        UserModel.fansiList(page, pageSize, userId, userKey).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                FansiBean bean = gson.fromJson(result, FansiBean.class);
                followers = bean.getFollowers();

                // Incremented on every success, refresh included, so a page-1 load leaves the
                // counter pointing at page 2.
                getView().mNextRequestPage++;
                int size = (followers == null ? 0 : followers.size());
                //更新
                if (isRefresh) {
                    getView().mAdapter.setNewData(followers);
                } else {
                    if (size > 0) {
                        getView().mAdapter.addData(followers);
                    }
                }
                // Ten is the page size the callers pass. A refresh with 0 rows calls
                // loadMoreEnd(true), which hides the footer; a refresh with 7 rows or a load-more
                // with 0 to 9 rows calls loadMoreEnd(false); exactly 10 rows calls
                // loadMoreComplete so scrolling can fetch the next page.
                if (size < 10) {
                    //第一页如果不够PAGE_SIZE就不显示加载更多
                    if (isRefresh) {
                        if (size > 0 && size < 10) {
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
                getView().mSwipeRefersh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().mAdapter.loadMoreFail();
                getView().mAdapter.setEmptyView(getView().errorView);
                getView().mSwipeRefersh.setRefreshing(false);
            }
        });
    }

    public void addGuanzhu(String type, String userId, String timestamp, String sign, String userKey) {
        getView().showLoadingView();
        UserModel.fansiAddFollows(type, userId, timestamp, sign, userKey).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                getView().hideLoadingView();
                Gson gson = new Gson();
                AddFansiBean bean = gson.fromJson(result, AddFansiBean.class);

                // Nothing is updated locally if the last page returned no followers array.
                for (int i = 0; followers != null && i < followers.size(); i++) {
                    // A row matches when its user id equals either the fans_id or the user_id in
                    // the reply.
                    if (followers.get(i).getUser().getUser_id() == bean.getFans_id()
                            || followers.get(i).getUser().getUser_id() == bean.getUser_id()) {
                        followers.get(i).setType(bean.getType());
                    }
                }

                if (getView().window != null) {
                    getView().window.dismiss();
                }
                // Reloads from the server after the local type change.
                getView().onRefresh();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
            }
        });
    }

}
