/*
 * Loads the users a given user follows, page by page, into FollowListAct's adapter, and sends
 * follow-state changes for one of them. getGuanzhuData parses each reply with Gson, keeps that
 * page's following list, advances the activity's next-page counter and sets the adapter's data and
 * load-more footer using a page size of 10. addGuanzhu shows a loading view, posts the change,
 * copies the returned type onto matching rows of the last page, then closes the popup and
 * refreshes the activity.
 */
package com.briratec.humanchain.modle.mine.follow;

import com.google.gson.Gson;
import com.briratec.humanchain.entity.AddFansiBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;

import java.util.List;

public class FollowListPresenter extends BasePresenter<FollowListAct> {

    /**
     * Only the most recent page's following list; rows from earlier pages are not in it.
     */
    List<FansiBean.FollowersBean> followeing;

    public void getGuanzhuData(boolean isRefresh, String page, String pageSize, String userId, String userKey) {
        UserModel.guanzhuList(page, pageSize, userId, userKey).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                FansiBean bean = gson.fromJson(result, FansiBean.class);
                followeing = bean.getFollowing();

                // Incremented on refresh too, so after a page-1 load started from onRefresh or
                // onResume the counter is 2.
                getView().mNextRequestPage++;
                int size = (followeing == null ? 0 : followeing.size());
                //更新
                if (isRefresh) {
                    getView().mAdapter.setNewData(followeing);
                } else {
                    if (size > 0) {
                        getView().mAdapter.addData(followeing);
                    }
                }
                // With page size 10: a refresh with no rows hides the footer through
                // loadMoreEnd(true), a short page shows the end footer, and a full page of 10
                // calls loadMoreComplete so load-more can fire again.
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
                // Example: with type "2" and fans_id 42, rows whose user id is 42 are updated;
                // types "0" and "1" use user_id instead, and any other number keeps this fans_id
                // default.
                int targetId = bean.getFans_id();
                // The activity builds type with String.valueOf of the row's type, so it parses as
                // a number here.
                switch (Integer.valueOf(type)) {

                    case 1:
                    case 0:
                        targetId = bean.getUser_id();
                        break;

                    case 2:
                        targetId = bean.getFans_id();
                        break;
                }
                // Skipped when followeing is null, which happens when no page has loaded.
                for (int i = 0; followeing != null && i < followeing.size(); i++) {
                    if (followeing.get(i).getUser().getUser_id() == targetId) {
                        followeing.get(i).setType(bean.getType());
                    }
                }

                if (getView().window != null) {
                    getView().window.dismiss();
                }
                // onRefresh reloads page 1, replacing the adapter data with the server's current
                // list.
                getView().onRefresh();

            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoadingView();
                super.onError(e);
            }
        });
    }

}
