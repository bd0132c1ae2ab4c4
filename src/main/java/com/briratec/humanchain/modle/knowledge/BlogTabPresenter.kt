/*
 * Loads pages of blog posts into the fragment's list, toggles the follow state of one user, and
 * replaces one item's user list with a new batch. Each method sends one request through GoodModle
 * or UserModel, parses the JSON reply with Gson in the subscriber's success callback, and writes
 * the results back through the attached view: its adapter, refresh layout, loading view and page
 * counter. getData reads and updates two pieces of fragment state, the next page number and a flag
 * recording whether a type-6 item has been placed, so the layout choice carries across pages.
 */
package com.briratec.humanchain.modle.knowledge

import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.SearchBeans
import com.briratec.humanchain.bean.SearchUser
import com.briratec.humanchain.bean.AddFansiBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.entity.SearchUserBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.BeanSubscriber
import com.briratec.humanchain.entitys.HomeCategoryItemBean
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.http.modle.UserModel
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.AnimUtil
import com.briratec.humanchain.utils.ToastUtil

class BlogTabPresenter : BasePresenter<BlogTabFragment>() {

    /**
     * Serves both refresh and load-more: isRefresh decides whether the mapped items replace the
     * adapter's data or are appended, while page, size and categoryId go straight to the request.
     */
    fun getData(isRefresh: Boolean, page: Int, size: Int, categoryId: String){
        GoodModle.getBlogList(page, size, categoryId)
                .subscribe(object : BeanSubscriber(view.activity){
                    override fun onSuccess(t: String?) {
                        var blogBeans = Gson().fromJson<SearchBeans>(t,SearchBeans::class.java)
                        // The next page number is advanced on every successful reply, before the
                        // items are counted, so it also moves forward when a page comes back
                        // empty.
                        view.setMNextRequestPage(view.getMNextRequestPage() + 1)
                        val result = ArrayList<HomeCategoryItemBean>()
                        // A missing productorblog list counts as zero items, so the empty-result
                        // branches below run instead of indexing into null.
                        val count = if (blogBeans.productorblog == null) 0 else blogBeans.productorblog.size
                        // only the first item with images gets the three-picture type (6); items 4 and 9 use type 7
                        (0 until count).forEach{
                            var item: HomeCategoryItemBean
                            val dataTmp = blogBeans.productorblog[it] as MaterialBean
                            // Once the flag is set, by this page or an earlier one, an item with
                            // images gets the same 5-or-7 choice as an imageless one. For example,
                            // a later item with images at index 2 gets type 5, and at index 4 it
                            // gets type 7.
                            if (!view.isHadThreePic()){
                                if (dataTmp.image_list == null || dataTmp.image_list.size == 0){
                                    // Indexes 4 and 9 count positions within this page only, not
                                    // across the whole list.
                                    if (it == 4 || it == 9){
                                        item = HomeCategoryItemBean(7, 1)
                                    }else{
                                        item = HomeCategoryItemBean(5, 1)
                                    }
                                }else{
                                    view.setHadThreePic(true)
                                    item = HomeCategoryItemBean(6, 1)
                                }
                            } else{
                                if (it == 4 || it == 9){
                                    item = HomeCategoryItemBean(7, 1)
                                }else{
                                    item = HomeCategoryItemBean(5, 1)
                                }
                            }
                            item.data = dataTmp
                            result.add(item)
                        }
                        // On refresh the empty view is set only when nothing came back, but
                        // setNewData runs either way, so an empty page still clears the old items.
                        if (isRefresh){
                            if (count == 0){
                                view.mAdapter.setEmptyView(view.notDataView)
                            }
                            view.mAdapter.setNewData(result)
                        }else{
                            if (count > 0){
                                view.mAdapter.addData(result)
                            }
                        }
                        // Paging ends below 10 items, and that cut-off stays at 10 whatever size
                        // was requested. A refresh with 3 items calls loadMoreEnd(false), a
                        // refresh with 0 calls loadMoreEnd(true), any short load-more page calls
                        // loadMoreEnd(false), and 10 or more items keep load-more open.
                        if (count < 10){
                            if (isRefresh){
                                if (count in 1..9){
                                    view.mAdapter.loadMoreEnd(false)
                                }else{
                                    view.mAdapter.loadMoreEnd(true)
                                }
                            }else{
                                view.mAdapter.loadMoreEnd(false)
                            }
                        }else{
                            view.mAdapter.loadMoreComplete()
                        }
                        view.mRefershLayout.finishRefresh()
                    }

                    // On failure the pending load-more is marked failed, errorView becomes the
                    // empty view, and the refresh indicator is stopped just as on success.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        view.mAdapter.loadMoreFail()
                        view.mAdapter.setEmptyView(view.errorView)
                        view.mRefershLayout.finishRefresh()
                    }
                })
    }


    /**
     * userBean receives the new follow_status. The change is copied into userList[position] only
     * when both share an author_id, so position must be a valid index into userList.
     */
    fun addFollows(userBean: SearchUserBean, userId: String ,timestamp:String,signature:String,position: Int,userList:List<SearchUserBean>,mUserAdapter: UserLikeAdp) {
        view.showLoadingView()
        UserModel.addFollows(userId,timestamp,signature)
                .subscribe(object : BaseSubscriber(view.activity){
                    override fun onSuccess(t: String?) {
                        view.hideLoadingView()
                        val followbean = Gson().fromJson(t, AddFansiBean::class.java)
                        // A code of 0 means success: data.type becomes the new status, 0 is
                        // reported as cancelled, and 1 or 2 as followed.
                        if(followbean.code==0){
                            userBean.follow_status = followbean.data.type
                            when(followbean.data.type){
                                0-> ToastUtil.showShort("已取消")
                                1->ToastUtil.showShort("已关注")
                                2->ToastUtil.showShort("已关注")
                            }

                        }else{
                            userBean.follow_status=userBean.follow_status
                        }
                        // If the entry at position no longer has the same author_id, the list and
                        // the adapter row are left unchanged.
                        if(userBean.author_id ==userList[position].author_id){
                                userList[position].follow_status = userBean.follow_status
                                mUserAdapter.notifyItemChanged(position)
                        }
                    }

                    // The loading view opened before the request is closed on both paths.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        view.hideLoadingView()
                        ToastUtil.showShort(R.string.play_error)
                    }
                })

    }

    /**
     * Replaces itemBean's user list with a new batch from the server and redraws only the row at
     * position. The rotate animation started here is stopped in both callbacks, and a non-zero
     * code leaves the old list in place.
     */
    fun userExchange(position: Int, itemBean:HomeCategoryItemBean){
        AnimUtil.animRotateStart()
        GoodModle.getUserExchange()
                .subscribe(object : BaseSubscriber(view.activity){
                    override fun onSuccess(t: String?) {
                        AnimUtil.animRotateStop()
                        val searchUser = Gson().fromJson<SearchUser>(t, SearchUser::class.java)
                        if(searchUser.code==0){
                            itemBean.data.user_list = searchUser.data as MutableList<SearchUserBean>?
                            view.mAdapter.notifyItemChanged(position)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        AnimUtil.animRotateStop()
                    }
                })
    }

}
