/*
 * Loads paged follower and following lists for FansiAndFollowListAct and changes the follow state
 * of a single row, driving the view's adapter, refresh layout and loading view from network
 * callbacks. Each list call goes through UserModel and parses the response body with Gson into
 * FansiBean. It then bumps the view's mNextRequestPage and either replaces or appends adapter
 * data, sets the load-more footer state and ends the refresh. Follow-change calls post the row's
 * current type and user id with a timestamp and signature from the caller. On success the returned
 * type is written back into the same row object, and the row is redrawn or removed.
 */
package com.briratec.humanchain.modle.mine.fansi

import com.google.gson.Gson
import com.briratec.humanchain.bean.AddFansiBean
import com.briratec.humanchain.entity.FansiBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.BeanSubscriber
import com.briratec.humanchain.http.modle.UserModel
import com.briratec.humanchain.mvp.BasePresenter

class FansiAndFollowListPresenter : BasePresenter<FansiAndFollowListAct>() {


    /**
     * Fetches one page of followers, and isRefresh decides whether that page replaces the adapter
     * contents or is appended to them. pageSize only goes into the request, because the
     * end-of-list test below uses a fixed 10.
     */
    fun getData(isRefresh:Boolean,pageIndex:Int,pageSize:Int,queryId:String){
        UserModel.fansiList(pageIndex,pageSize,queryId)
            .subscribe(object : BeanSubscriber(view){
                override fun onSuccess(t: String) {
                    val bean = Gson().fromJson(t, FansiBean::class.java)
                    // Incremented on every successful response before the list is read, so an
                    // empty page still advances the counter.
                    view.mNextRequestPage++
                    val mReceiptBean = bean.followers
                    // A response with no followers list makes this throw instead of being treated
                    // as empty.
                    val size = mReceiptBean!!.size
                    if(isRefresh){
                        if (size == 0) {
                            view.mAdapter.setEmptyView(view.notDataView)
                        }
                        view.mAdapter.setNewData(bean.followers)
                    }else{
                        // On load-more, an empty page leaves the current rows and the empty view
                        // untouched.
                        if ( size > 0) {
                            view.mAdapter.addData(bean.followers)
                        }
                    }
                    // Fewer than 10 rows counts as the last page whatever pageSize was, so
                    // pageSize 20 with 15 rows returned still reaches loadMoreComplete.
                    if  (size < 10) {
                        if (isRefresh){
                            // Size is already below 10 inside this branch, so this test only
                            // separates a refresh with 1 to 9 rows, which passes false, from a
                            // refresh that returned nothing, which passes true.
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

                    // Reached on both the refresh and load-more paths, so the refresh indicator is
                    // stopped either way.
                    view.mSwipeRefersh.finishRefresh()
                }
                // Exceptions and server-reported failures through onFail get the same handling:
                // the refresh stops, load-more is marked failed and errorView becomes the
                // adapter's empty view.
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
     * Works the same way as getData but for the following list, calling UserModel.guanzhuList and
     * reading bean.following.
     */
    fun getGuanzhuData(isRefresh: Boolean, pageIndex: Int, pageSize: Int, queryId: String) {
        UserModel.guanzhuList(pageIndex, pageSize, queryId)
            .subscribe(object : BeanSubscriber(view) {
                override fun onSuccess(t: String) {
                    val bean = Gson().fromJson(t, FansiBean::class.java)
                    view.mNextRequestPage++
                    val mReceiptBean = bean.following
                    val size = mReceiptBean!!.size
                    if (isRefresh) {
                        if (size == 0) {
                            view.mAdapter.setEmptyView(view.notDataView)
                        }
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
     * Changes the follow state of one follower row and lets the server's reply decide the row's
     * new type. Only code 0 is acted on. The row is updated in place when its user_id equals
     * either the returned fans_id or user_id, and the item at position is redrawn even when
     * neither matches.
     */
    fun addGuanzhuFansi(
        mBean: FansiBean.FollowersBean,
        position: Int,
        timestamp: String,
        signature: String
    ) {
        view.showLoadingView()
        // Both type and user must be non-null here, and they are sent to the request as strings.
        UserModel.fansiAddFollows(mBean.type!!.toString(), mBean.user!!.user_id.toString(),timestamp,signature)
            .subscribe(object : BaseSubscriber(view) {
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

                // On an exception the loading view is hidden and the row is left as it was.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.hideLoadingView()
                }
            })
    }


    /**
     * Variant of addGuanzhuFansi that picks which returned id to match by the row's current type
     * and can drop the row from the list.
     */
    fun addGuanzhu(
        mBean: FansiBean.FollowersBean,
        position: Int,
        timestamp: String,
        signature: String
    ) {
        view.showLoadingView()
        UserModel.fansiAddFollows(mBean.type!!.toString(), mBean.user!!.user_id.toString(),timestamp,signature)
            .subscribe(object : BaseSubscriber(view) {
                override fun onSuccess(t: String) {
                    view.hideLoadingView()
                    val bean = Gson().fromJson(t, AddFansiBean::class.java)
                    if (bean.code==0){
                        var usrId = bean.data!!.fans_id
                        // Type 0 or 1 compares the row against the returned user_id and type 2
                        // against fans_id, while any other value, null included, keeps the fans_id
                        // default. For example, a type-1 row whose user_id equals data.user_id
                        // takes the returned type.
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
                        // A returned type of 0 removes the row from the adapter data and the view.
                        if (bean.data!!.type == 0) {
                            // The index comes from looking up the bean object rather than from the
                            // position argument, so it reflects where the row currently sits in
                            // the data list.
                            view.mAdapter.remove(view.mAdapter.data.indexOf(mBean))
                        } else {
                            // Any non-zero returned type keeps the row and redraws it at the given
                            // position.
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
