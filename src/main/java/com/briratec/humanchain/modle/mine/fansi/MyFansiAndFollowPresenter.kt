/*
 * Loads paged follower and following lists for FansiAndFollowFragment and changes the follow state
 * of a single row. Requests go through GoodModle, and each subscriber is given the fragment's
 * activity. List responses are parsed with Gson into FansiBean and advance the fragment's
 * mNextRequestPage. The adapter data is then replaced or appended, the load-more footer state is
 * set and the refresh ends. Follow-change calls send the row's type and user id with a timestamp
 * and signature from the caller, then copy the returned type back into the row before redrawing or
 * removing it.
 */
package com.briratec.humanchain.modle.mine.fansi

import com.google.gson.Gson
import com.briratec.humanchain.bean.AddFansiBean
import com.briratec.humanchain.entity.FansiBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.BeanSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class MyFansiAndFollowPresenter : BasePresenter<FansiAndFollowFragment>() {
    /**
     * Fetches one page of followers, with isRefresh choosing between replacing and appending.
     * count only reaches the request, because the last-page test uses a fixed 10.
     */
    fun getData(isRefresh:Boolean,page:Int,count:Int,userId:String){
        GoodModle.fansiList(page,count,userId)
            .subscribe(object :BeanSubscriber(view.activity){
                override fun onSuccess(t: String) {
                    val bean = Gson().fromJson(t, FansiBean::class.java)
                    // Incremented on every successful response, empty pages included, before the
                    // list is checked.
                    view.mNextRequestPage++
                    val mReceiptBean = bean.followers
                    // Throws if the response has no followers list.
                    val size = mReceiptBean!!.size
                    //空
                    if (size == 0) {
                        view.mAdapter.setEmptyView(view.notDataView)
                    }
                    if(isRefresh){
                        view.mAdapter.setNewData(bean.followers)
                    }else{
                        // An empty load-more page appends nothing.
                        if ( size > 0) {
                            view.mAdapter.addData(bean.followers)
                        }
                    }
                    // Fewer than 10 rows ends loading regardless of count, so count 20 with 12
                    // rows returned still calls loadMoreComplete.
                    if  (size < 10) {
                        if (isRefresh){
                            // Size is already known to be under 10 here, so this only splits a
                            // refresh with 1 to 9 rows (false) from an empty refresh (true).
                            // Load-more pages always pass false.
                            if (size<10&&size>0){
                                view.mAdapter.loadMoreEnd(false)
                            }else{
                                view.mAdapter.loadMoreEnd(true)
                            }
                        }else{
                            view.mAdapter.loadMoreEnd(false)
                        }
                    } else {
                        view.mAdapter.loadMoreComplete()
                    }

                    // Reached after both refresh and load-more, so the refresh indicator is
                    // stopped on either path.
                    view.mSwipeRefersh.finishRefresh()
                }
                // Exceptions and onFail results are handled alike: the refresh stops, load-more is
                // flagged as failed and errorView is shown as the empty view.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.mSwipeRefersh.finishRefresh()
                    view.mAdapter.loadMoreFail()
                    view.mAdapter.setEmptyView(view.errorView)
                }

                override fun onFail(errorid: Int, errorMsg: String?) {
                    super.onFail(errorid, errorMsg)
                    view.mSwipeRefersh.finishRefresh()
                    view.mAdapter.loadMoreFail()
                    view.mAdapter.setEmptyView(view.errorView)
                }
            })
    }

    /**
     * Following-list counterpart of getData, calling GoodModle.guanzhuList and reading
     * bean.following.
     */
    fun getGuanzhuData(
        isRefresh: Boolean,
        page: Int,
        count: Int,
        userId: String
    ) {
        GoodModle.guanzhuList(page, count, userId)
            .subscribe(object : BeanSubscriber(view.activity) {
                override fun onSuccess(t: String) {
                    val bean = Gson().fromJson(t, FansiBean::class.java)
                    view.mNextRequestPage++
                    val mReceiptBean = bean.following
                    val size = mReceiptBean!!.size
                    //空
                    if (size == 0) {
                        view.mAdapter.setEmptyView(view.notDataView)
                    }
                    if (isRefresh) {
                        view.mAdapter.setNewData(bean.following)
                    } else {
                        if (size > 0) {
                            view.mAdapter.addData(bean.following)
                        }
                    }
                    if (size < 10) {
                        if (isRefresh) {
                            if (size < 10 && size > 0) {
                                view.mAdapter.loadMoreEnd(false)
                            } else {
                                view.mAdapter.loadMoreEnd(true)
                            }
                        } else {
                            view.mAdapter.loadMoreEnd(false)
                        }
                    } else {
                        view.mAdapter.loadMoreComplete()
                    }

                    view.mSwipeRefersh.finishRefresh()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.mSwipeRefersh.finishRefresh()
                    view.mAdapter.loadMoreFail()
                    view.mAdapter.setEmptyView(view.errorView)
                }

                override fun onFail(errorid: Int, errorMsg: String?) {
                    super.onFail(errorid, errorMsg)
                    view.mSwipeRefersh.finishRefresh()
                    view.mAdapter.loadMoreFail()
                    view.mAdapter.setEmptyView(view.errorView)
                }
            })
    }

    /**
     * Sends the row's type and user id to change its follow state. On code 0 the returned type is
     * copied into the row when the row's user_id equals either fans_id or user_id in the reply,
     * and the row at position is redrawn whether or not it matched.
     */
    fun addGuanzhuFansi(
        mBean: FansiBean.FollowersBean,
        position: Int,
        timestamp: String,
        signature: String
    ) {
        view.showLoadingView()
        // Both type and user must be non-null here, and they are sent as strings.
        GoodModle.fansiAddFollows(mBean.type!!.toString(), mBean.user!!.user_id.toString(), timestamp, signature)
            .subscribe(object : BaseSubscriber(view.activity) {
                override fun onSuccess(t: String) {
                    view.hideLoadingView()
                    val bean = Gson().fromJson(t, AddFansiBean::class.java)
                    if (bean.code==0){
                        if (mBean.user!!.user_id  == bean.data!!.fans_id){
                            mBean.type = bean.data!!.type

                        }else if(mBean.user!!.user_id == bean.data!!.user_id){
                            mBean.type = bean.data!!.type
                        }
                        view.mAdapter.notifyItemChanged(position)
                    }

                }

                // On an exception the loading view is hidden and the row keeps its old type.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.hideLoadingView()
                }
            })
    }


    /**
     * Variant of addGuanzhuFansi that chooses the id to match by the row's type and removes the
     * row when the reply's type is 0.
     */
    fun addGuanzhu(
        mBean: FansiBean.FollowersBean,
        position: Int,
        timestamp: String,
        signature: String
    ) {
        view.showLoadingView()
        GoodModle.fansiAddFollows(mBean.type!!.toString(), mBean.user!!.user_id.toString(), timestamp, signature)
            .subscribe(object : BaseSubscriber(view.activity) {
                override fun onSuccess(t: String) {
                    view.hideLoadingView()
                    val bean = Gson().fromJson(t, AddFansiBean::class.java)
                    if (bean.code==0){
                        var usrId = bean.data!!.fans_id
                        // Types 0 and 1 match against data.user_id and type 2 against
                        // data.fans_id, while any other value, null included, keeps the fans_id
                        // set above. For example, a type-2 row whose user_id equals data.fans_id
                        // takes data.type.
                        when (mBean.type) {
                            0 -> {
                                usrId = bean.data!!.user_id
                            }
                            1 -> {
                                usrId = bean.data!!.user_id
                            }
                            2 -> {
                                usrId = bean.data!!.fans_id
                            }
                        }
                        if (mBean.user!!.user_id == usrId){
                            mBean.type = bean.data!!.type
                        }
                        // A returned type of 0 removes the item from the adapter's data list
                        // and notifies removal.
                        if (bean.data!!.type == 0) {
                            // Removal finds the bean in the adapter data instead of using
                            // position, so the index reflects where the row currently sits.
                            view.mAdapter.remove(view.mAdapter.data.indexOf(mBean))
                        } else {
                            // Non-zero returned types keep the row and redraw it at position.
                            view.mAdapter.notifyItemChanged(position)

                        }
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.hideLoadingView()
                }
            })
    }
}
