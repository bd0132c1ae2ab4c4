/*
 * Presenter for MoreClassItemAct that loads paged items of one category and that category's filter
 * options. getData turns each page into HomeCategoryItemBean rows with a layout type. It then
 * replaces or appends the adapter data and sets the load-more state from the page size.
 * isHadThreePic is shared between calls, so the three-picture layout goes only to the first image
 * item this presenter sees. getOptions fills the left options list, and puts the first option's
 * children into the right list.
 */
package com.briratec.humanchain.modle.classification

import android.view.View
import com.google.gson.Gson
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entitys.CategoryData
import com.briratec.humanchain.entitys.HomeCategoryItemBean
import com.briratec.humanchain.http.modle.GoodsModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.ToastUtil

class MoreClassItemPresenter : BasePresenter<MoreClassItemAct>() {
    //是否已经出现过三图样式
    var isHadThreePic: Boolean = false

    /**
     * isRefresh chooses between replacing and appending rows. page and count go to the request,
     * but the end-of-list check below compares against a fixed 10.
     */
    fun getData(isRefresh: Boolean, page: Int, count: Int, categoryId: String, orderBy: String) {
        GoodsModle.searchById(page, count, categoryId, orderBy)
                .subscribe(object : BaseSubscriber(view) {
                    override fun onSuccess(json: String) {
                        view.mSwipeRefreshLayout.finishRefresh()//完成刷新 收起
                        val mMaterialHomeBean = Gson().fromJson(json, MaterialBean::class.java)

                        //如果某次没拿到数据  上传加载更多的时候接口还是要传正确的page
                        view.mNextRequestPage += 1

                        // Size of this page only, used for the empty, append and end-of-list
                        // decisions.
                        val currentSize = mMaterialHomeBean.data.size

                        //处理数据
                        //只有第一篇带图片列表的用三图样式 其余的按位置区分
                        val databaseList = ArrayList<HomeCategoryItemBean>()
                        for (i in mMaterialHomeBean.data.indices) {

                            val pBean: HomeCategoryItemBean

                            //还没有出现过三图
                            if (!isHadThreePic) {
                                //三图
                                if (mMaterialHomeBean. data[i].image_list != null && mMaterialHomeBean.data[i]. image_list.size != 0) {
                                    isHadThreePic = true
                                    // The first item with a non-empty image_list takes type 6 and
                                    // sets the flag, so later items in this and later pages do not
                                    // get that type.
                                    pBean = HomeCategoryItemBean(6, 1)
                                } else {
                                    //不是
                                    //章节占位
                                    if (i == 4 || i == 9) {
                                        // Indexes 4 and 9 are positions within this page, not
                                        // within the whole list. In a ten-item page without
                                        // images, items 4 and 9 get type 7 and the rest get type
                                        // 5.
                                        pBean = HomeCategoryItemBean(7, 1)

                                    } else {
                                        pBean = HomeCategoryItemBean(5, 1)
                                    }

                                }
                            } else {
                                //章节占位
                                if (i == 4 || i == 9) {
                                    pBean = HomeCategoryItemBean(7, 1)

                                } else {
                                    pBean = HomeCategoryItemBean(5, 1)
                                }
                            }

                            pBean.setData(mMaterialHomeBean.data[i])

                            databaseList.add(pBean)
                        }

                        // A refresh replaces all rows, setting the empty view first when the page
                        // is empty. A load-more appends only a non-empty page.
                        if (isRefresh) {
                            if (currentSize == 0) {
                                view.mAdapter.setEmptyView(view.notDataView)
                            }
                            view.mAdapter.setNewData(databaseList)
                        } else {
                            if (currentSize > 0) view.mAdapter.addData(databaseList)
                        }

                        // Fewer than 10 items ends paging. A refresh with 6 items calls
                        // loadMoreEnd(false) to show the end footer, a refresh with 0 calls
                        // loadMoreEnd(true) to hide it, and any short load-more page shows it.
                        if (currentSize < 10) {
                            //不满一页 说明已经到底
                            if (isRefresh) {
                                //有数据但不满一页 显示到底
                                if (currentSize > 0 && currentSize < 10) {
                                    view.mAdapter.loadMoreEnd(false)
                                } else {
                                    //一条数据都没有 不显示到底
                                    view.mAdapter.loadMoreEnd(true)
                                }
                            } else {
                                //如果 已经到了底部
                                view.mAdapter.loadMoreEnd(false)
                            }


                        } else {
                            //满一页 可能还是有数据的
                            view.mAdapter.loadMoreComplete()
                        }

                        // Runs for both refresh and load-more whenever the page is empty.
                        if (currentSize == 0) view.mAdapter.setEmptyView(view.notDataView)
                    }

                    // A failure also marks load-more as failed, stops the refresh animation and
                    // switches the empty view to the error view. The page counter is not advanced.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        view.mAdapter.loadMoreFail()//加载失败
                        view.mSwipeRefreshLayout.finishRefresh()
                        view.mAdapter.setEmptyView(view.errorView)
                    }
                })
    }

    //请求获取选项
    fun getOptions(categoryId: String) {
        GoodsModle.getOptions(categoryId).subscribe(object : BaseSubscriber(view) {
            override fun onSuccess(json: String) {
                val mCategoryData = Gson().fromJson(json, CategoryData::class.java)

                if (mCategoryData.code == 0) {
                    // With no options, the chooser icon is hidden but keeps its layout space, and
                    // the chooser text is disabled.
                    if (mCategoryData.data.items == null || mCategoryData.data.items.size <= 0) {
                        ToastUtil.showShort("暂无数据")
                        view.mImgChoose.visibility = View.INVISIBLE
                        view.mTvChooseItem.isEnabled = false
                        return
                    }
                    view.mLeftOptionsAdp.setNewData(mCategoryData.data.items)
                    //显示右侧
                    if (mCategoryData.data.items[0].children != null) {
                        // The right list starts with the first option's children. When those are
                        // null, the right adapter keeps its previous data.
                        view.mRightOptionsAdp.setNewData(mCategoryData.data.items[0].children)
                    }
                }
            }
        })
    }
}
