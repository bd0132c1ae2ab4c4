/*
 * Loads and updates the fans and following lists for MyFansiAndFollowingFrag, reaching directly
 * into its fields to fill the adapter, stop the spinner, swap in the error view and advance the
 * page counter. Each request goes through UserModel and a BeanSubscriber built from the view's
 * activity, and responses are parsed with Gson. The fetch methods cache the most recent page in
 * followers or followeing. The follow methods scan that page to update a row's type, then call the
 * view's onRefresh to reload page 1.
 */
package com.briratec.humanchain.modle.mine.personals.fansi;

import com.google.gson.Gson;
import com.briratec.humanchain.entity.AddFansiBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;

import java.util.List;

public class MyFansiAndFollowingPresenter extends BasePresenter<MyFansiAndFollowingFrag>{
    /**
     * Holds only the most recent page from getGuanzhuData, not the whole list; each successful
     * response overwrites it.
     */
    List<FansiBean.FollowersBean>  followeing;
    /**
     * Holds only the most recent page from getData, overwritten on each successful response.
     */
    List<FansiBean.FollowersBean>  followers;
    /**
     * When isRefresh is true the adapter data is replaced, and when false it is appended to; a
     * page with fewer than 10 rows is taken as the last one.
     */
    public void getGuanzhuData(boolean isRefresh,String page,String page_size,String userId,String apitoken){
        UserModel.guanzhuList(page,page_size,userId,apitoken)
                .subscribe(new BeanSubscriber(getView().getActivity()){
                    @Override
                    public void onSuccess(String response) {
                        FansiBean bean= new Gson().fromJson(response, FansiBean.class);
                        followeing =bean.getFollowing();

                        // The counter is raised on every success, refresh included, so a refresh
                        // of page 1 leaves it at 2.
                        getView().mNextRequestPage++;
                        // A null list counts as size 0.
                        int size = followeing == null ? 0 : followeing.size();
                        if (isRefresh) {
                            getView().mAdapter.setNewData(followeing);
                        } else {
                            if (size > 0) {
                                getView().mAdapter.addData(followeing);
                            }
                        }
                        // A refresh with 7 rows ends loading with the end footer shown (false). A
                        // refresh with 0 rows passes true, hiding the footer so the empty view
                        // stands alone. A load-more with 4 rows appends them and then ends with
                        // the footer. Exactly 10 rows calls loadMoreComplete, so another page can
                        // be requested.
                        if (size < 10) {
                            if (isRefresh) {
                                if (size > 0&&size<10 ) {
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
                        // A failure marks load-more as failed and makes errorView the empty view,
                        // so an empty list shows a tap-to-retry view; the page counter is not
                        // advanced.
                        getView().mAdapter.loadMoreFail();
                        getView().mAdapter.setEmptyView(getView().errorView);
                        getView().mSwipeRefersh.setRefreshing(false);
                    }
                });
    }

    /**
     * Same flow as getGuanzhuData against the fans endpoint, caching into followers.
     */
    public void getData(boolean isRefresh,String page,String page_size,String userId,String apitoken){
        UserModel.fansiList(page,page_size,userId,apitoken)
                .subscribe(new BeanSubscriber(getView().getActivity()){
                    @Override
                    public void onSuccess(String response) {
                        FansiBean bean= new Gson().fromJson(response, FansiBean.class);
                        followers =bean.getFollowers();

                        getView().mNextRequestPage++;
                        int size = followers == null ? 0 : followers.size();
                        if (isRefresh) {
                            getView().mAdapter.setNewData(followers);
                        } else {
                            if (size > 0) {
                                getView().mAdapter.addData(followers);
                            }
                        }
                        if (size < 10) {
                            if (isRefresh) {
                                if (size > 0&&size<10 ) {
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
    /**
     * Used by the following tab. The loading view stays up until the call ends; on success this
     * updates the cached row, dismisses the popup and reloads.
     */
    public void addGuanzhu(String type,String user_id,String timestamp,String key,String apitoken){
        getView().showLoadingView();
        UserModel.fansiAddFollows(type, user_id,timestamp,key,apitoken)
                .subscribe(new BeanSubscriber(getView().getActivity()){
                    @Override
                    public void onSuccess(String response) {
                        getView().hideLoadingView();
                        AddFansiBean bean = new Gson().fromJson(response, AddFansiBean.class);
                        int backAddId=bean.getFans_id();
                        // Types 0 and 1 match on the response's user_id and type 2 on fans_id; any
                        // other type keeps the fans_id default. Integer.valueOf throws if type is
                        // not numeric.
                        switch (Integer.valueOf(type)){//根据关注类型判断返回的人Id
                            case 0: case 1:
                                backAddId=bean.getUser_id();
                                break;
                            case 2:
                                backAddId=bean.getFans_id();
                                break;
                        }
                        // Only rows in the last fetched page are checked, and every match gets the
                        // new type from the response.
                        for (int i = 0; followeing != null && i < followeing.size(); i++) {
                            if (followeing.get(i).getUser().getUser_id()==backAddId){
                                followeing.get(i).setType(bean.getType());
                            }
                        }
                        if (getView().window!=null){
                            getView().window.dismiss();
                        }
                        // onRefresh resets the page counter to 1 and refetches, which replaces the
                        // adapter data.
                        getView().onRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoadingView();
                        super.onError(e);
                    }
                });

    }


    /**
     * Used by the fans tab. It sends the same request as addGuanzhu, but its row match does not
     * depend on type.
     */
    public void addGuanzhuFansi(String type,String user_id,String timestamp,String key,String apitoken){
        getView().showLoadingView();
        UserModel.fansiAddFollows(type, user_id,timestamp,key,apitoken)
                .subscribe(new BeanSubscriber(getView().getActivity()){
                    @Override
                    public void onSuccess(String response) {
                        getView().hideLoadingView();
                        AddFansiBean bean = new Gson().fromJson(response, AddFansiBean.class);
                        for (int i = 0; followers != null && i < followers.size(); i++) {

                            // A row matches if its user id equals either the fans_id or the
                            // user_id in the response.
                            if (followers.get(i).getUser().getUser_id()==bean.getFans_id()||
                                    followers.get(i).getUser().getUser_id()==bean.getUser_id()){
                                followers.get(i).setType(bean.getType());
                            }
                        }
                        if (getView().window!=null){
                            getView().window.dismiss();
                        }
                        getView().onRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading view is hidden on both paths; here it happens after the base
                        // error handling.
                        super.onError(e);
                        getView().hideLoadingView();

                    }
                });
    }
}
