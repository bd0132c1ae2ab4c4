/*
 * Drives the short-video list page. It loads pages of MaterialBean items into view.mAdapter with
 * refresh and load-more handling, and fetches play details that it hands to view.setPlaySource. It
 * also toggles favourites and follows, and opens a share popup after shortening a link. Each
 * method sends one GoodModle or UserModel request, parses the JSON reply with Gson and updates the
 * fragment through view. The favourite and follow methods change the passed bean in place and hide
 * the loading view in both callbacks.
 */
package com.briratec.humanchain.modle.shortvideo

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager

import com.cover.avmp_skinlibrary.widget.AliyunShortVodPlayerView
import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.AddFansiBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.entity.MsgBean
import com.briratec.humanchain.entity.PlayBean
import com.briratec.humanchain.entity.ShareBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.BeanSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.http.modle.UserModel
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.ColorUtil
import com.briratec.humanchain.utils.Logger
import com.briratec.humanchain.utils.ToastUtil
import com.briratec.humanchain.utils.ToastUtils
import com.briratec.humanchain.widget.SharePopWindow

import android.widget.TextView

class ShortVideoTabPresenter : BasePresenter<ShortVideoTabFragment>() {

    /**
     * view.mNextRequestPage is incremented after every code-0 reply, whichever page was requested.
     */
    fun getData(isRefresh: Boolean, page: Int, size: Int, categoryId: String) {
        GoodModle.getShortVideoList(page, size, categoryId).subscribe(object : BaseSubscriber(view.activity) {
            override fun onSuccess(t: String?) {
                // The refresh spinner stops before parsing, whatever the reply code.
                view.mSmartRefreshLayout.isRefreshing = false
                val shortVideoBean = Gson().fromJson(t, MaterialBean::class.java)
                if (shortVideoBean.code == 0) {
                    //自增下次请求的页面
                    view.mNextRequestPage++
                    val size = shortVideoBean.data.size
                    // An empty page sets the empty-state view in both refresh and load-more mode.
                    if (size == 0) view.mAdapter.setEmptyView(view.notDataView)
                    //刷新
                    if (isRefresh) {
                        //刷新时重新设置数据
                        view.mAdapter.setNewData(shortVideoBean.data)
                    } else {
                        //加载更多添加数据
                        if(size > 0)
                            view.mAdapter.addData(shortVideoBean.data)
                    }

                    // Fewer than 10 items counts as the last page; the check uses the literal 10,
                    // not the size argument. On refresh, 1 to 9 items call loadMoreEnd(false) so
                    // the no-more footer shows, while 0 items pass true to hide it under the empty
                    // view. A page of 10 or more calls loadMoreComplete so another page can load.
                    if (size < 10) {
                        if (isRefresh){
                            //第一页没有数据时隐藏没有更多数据布局
                            if (size>0&&size < 10){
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
                } else if (!isRefresh) {
                    // A nonzero code fails load-more; on refresh it only stops the spinner.
                    view.mAdapter.loadMoreFail()
                }
            }

            // A failed request stops the spinner, marks load-more failed then complete, and sets
            // the error view as the adapter's empty view.
            override fun onError(e: Throwable?) {
                super.onError(e)
                view.mSmartRefreshLayout.isRefreshing = false
                view.mAdapter.loadMoreFail()
                view.mAdapter.loadMoreComplete()
                view.mAdapter.setEmptyView(view.errorView)
            }
        })
    }

    /**
     * Requests play details for pid and passes PlayBean.list's vid, auth info, STS token, access
     * key pair and region, plus title, to view.setPlaySource for the given player.
     */
    fun getOssToken(mAliyunPlayer: AliyunShortVodPlayerView, pid: String, title: String) {
        GoodModle.playDetails(pid)
                .subscribe(object : BeanSubscriber(view.activity) {
                    override fun onSuccess(response: String) {

                        val gson = Gson()
                        val playDetailsBean = gson.fromJson(response, PlayBean::class.java)
                        view.setPlaySource(mAliyunPlayer, playDetailsBean.list.vid,
                                playDetailsBean.list.authInfo,
                                playDetailsBean.list.stsToken,
                                playDetailsBean.list.accessKeySecret,
                                playDetailsBean.list.accessKeyId,
                                playDetailsBean.list.domainRegion,
                                title)
                    }

                    // Failures are only logged, so the player gets no source.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        Logger.show("response", "请求的错误信息==============》${e!!.message}")
                    }
                })
    }

    /**
     * 添加收藏
     */
    fun addCollect(bean: MaterialBean, position: Int, action: String, timestamp: String, signature: String) {
        view.showLoadingView()
        GoodModle.addCollect(bean.audio_id.toString(), action, timestamp, signature)
                .subscribe(object : BaseSubscriber(view.activity) {
                    override fun onSuccess(t: String?) {
                        view.hideLoadingView()
                        val collect = Gson().fromJson(t, MsgBean::class.java)
                        // Success marks the bean collected (1) and raises its count in place. A
                        // nonzero code sets 2, the value unCollect sets after a successful
                        // removal. Only onError refreshes the adapter row.
                        if (collect.code == 0) {
                            bean.isCollect = 1
                            ++bean.collect_count
                            ToastUtils.toastMessage(view.activity as Activity, R.mipmap.ic_collect_selected, collect.data.msg)
                        } else {
                            bean.isCollect = 2
                            ToastUtils.toastMessage(view.activity as Activity, R.mipmap.ic_hart_bad, "收藏失败")
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        view.hideLoadingView()
                        bean.isCollect = 2
                        // Redraws the row at position so it shows the reverted state.
                        view.mAdapter.notifyItemChanged(position)
                        ToastUtils.toastMessage(view.activity as Activity, R.mipmap.ic_hart_bad, "点击重试")
                    }
                })
    }

    /**
     * 取消收藏
     */
    fun unCollect(bean: MaterialBean, position: Int, action: String, timestamp: String, signature: String) {
        view.showLoadingView()
        // Sends the same GoodModle.addCollect request as addCollect, so the caller's action value
        // is what tells the two apart.
        GoodModle.addCollect(bean.audio_id.toString(), action, timestamp, signature)
                .subscribe(object : BaseSubscriber(view.activity) {
                    override fun onSuccess(t: String?) {
                        view.hideLoadingView()
                        val collect = Gson().fromJson(t, MsgBean::class.java)
                        // Mirrors addCollect: success lowers the count and sets 2, while a nonzero
                        // code or failure restores 1.
                        if (collect.code == 0) {
                            --bean.collect_count
                            bean.isCollect = 2
                            ToastUtil.showShort(collect.data.msg)
                        } else {
                            bean.isCollect = 1
                            ToastUtil.showShort(collect.msg)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        view.hideLoadingView()
                        bean.isCollect = 1
                        view.mAdapter.notifyItemChanged(position)
                        ToastUtil.showShort("点击重试")
                    }
                })
    }

    //关注了此用户
    fun addFollows(txtView: TextView, userBean: MaterialBean, timestamp: String, signature: String) {
        view.showLoadingView()
        UserModel.addFollows(userBean.author_id.toString(), timestamp, signature)
                .subscribe(object : BaseSubscriber(view.activity) {
                    override fun onSuccess(t: String?) {
                        view.hideLoadingView()
                        val result = Gson().fromJson(t, AddFansiBean::class.java)
                        // The reply's type becomes the bean's follow_type. Type 1 or 2 shows the
                        // followed label in color_97, 0 shows the follow button in color_3c8, and
                        // any other type changes no text.
                        if (result.code == 0) {
                            userBean.follow_type = result.data.type
                            when (result.data.type) {
                                1, 2 -> {
                                    txtView.setTextColor(ColorUtil.getMyColor(view.activity as Context, R.color.color_97))
                                    txtView.text = "已关注"
                                    ToastUtil.showShort("已关注")
                                }
                                0 -> {
                                    txtView.setTextColor(ColorUtil.getMyColor(view.activity as Context, R.color.color_3c8))
                                    txtView.text = "+关注"
                                    ToastUtil.showShort("已取消")
                                }
                            }

                        } else {
                            userBean.follow_type = userBean.follow_type
                        }
                    }

                    // On failure the bean and text view stay unchanged.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        view.hideLoadingView()
                        ToastUtil.showShort(R.string.play_error)
                    }
                })

    }

    /**
     * 获取分享短连接
     */
    fun getShareShortUrl(shareBean: ShareBean, link: String, bean: MaterialBean) {
        GoodModle.getShareShortUrl(link)
                .subscribe(object : BaseSubscriber(view.activity) {
                    override fun onSuccess(t: String?) {
                        val urlBean = Gson().fromJson(t, JsonResult::class.java)
                        // The popup opens only on a code-0 reply. An empty url leaves the
                        // ShareBean's linkUrl as it was, and any other code or failure shows
                        // nothing.
                        if (urlBean.code == 0) {
                            val url = urlBean.url
                            if (!TextUtils.isEmpty(url)) shareBean.linkUrl = url
                            // The popup gets the mode value 3 and the bean's audio id, and is
                            // anchored at the top of the refresh layout.
                            val share = SharePopWindow(view.activity as Activity, shareBean, 3, bean.audio_id.toString())
                            share.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            share.setOnDismissListener { share.dismiss() }
                            share.showAtLocation(view.mSmartRefreshLayout, Gravity.TOP, 0, 0)

                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                    }
                })
    }
}
