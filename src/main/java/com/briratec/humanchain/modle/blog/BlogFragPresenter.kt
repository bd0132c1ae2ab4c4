/*
 * Presenter that loads blog category tabs, the occupation list and the user's reading statistics,
 * then writes the results into BlogFragment. Each request subscribes with a BaseSubscriber built
 * from the view's activity. On success it parses the JSON with Gson and acts only when the
 * response code is 0. Both tab loaders build two lists, titles and category ids, that stay matched
 * by index, and hand them to view.addFragment.
 */
package com.briratec.humanchain.modle.blog

import com.google.gson.Gson
import com.briratec.humanchain.bean.BlogHeadBean
import com.briratec.humanchain.bean.TabBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entitys.HomeBean
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.http.modle.GoodsModle
import com.briratec.humanchain.mvp.BasePresenter

class BlogFragPresenter : BasePresenter<BlogFragment>() {
    fun getData(categoryId: String) {
        GoodModle.getBlogTab(categoryId)
                .subscribe(object : BaseSubscriber(view.activity) {
                    override fun onSuccess(json: String) {
                        val mTabBean = Gson().fromJson(json, TabBean::class.java)
                        // A nonzero code or an empty data list leaves the view untouched.
                        if (mTabBean.code == 0 && !mTabBean.data.isEmpty()) {
                            val titles = ArrayList<String>()
                            val categoryIds = ArrayList<String>()
                            for (i in mTabBean.data.indices) {
                                // An entry with an empty title still adds an empty title and an
                                // empty id, so both lists stay the same length and aligned. For
                                // titles "A", "", "C" with types 1, 2, 3, the lists become ["A",
                                // "", "C"] and ["1", "", "3"].
                                if (mTabBean.data[i].title.isEmpty()) {
                                    titles.add("")
                                    categoryIds.add("")
                                } else {
                                    titles.add(mTabBean.data[i].title)
                                    categoryIds.add(mTabBean.data[i].type.toString() + "")
                                }
                            }
                            view.addFragment( titles, categoryIds)
                        }
                    }
                })
    }

    /**
     * 获取职业列表
     */
    fun getOccupationData() {
        // Loads the classification list and turns it into occupation tabs and data for the
        // selection adapter.
        GoodsModle.getClassification()
                .subscribe(object : BaseSubscriber(view.activity) {
                    override fun onSuccess(json: String) {
                        val mHomeBean = Gson().fromJson(json, HomeBean::class.java)
                        if (mHomeBean.code == 0) {
                            val tabs = mHomeBean.data.items
                            // Returns early on an empty list, before the first entry is removed.
                            if (tabs.isEmpty()) return

                            //去掉第一个
                            mHomeBean.data.items.removeAt(0)

                            //去掉最近在看
                            var i = tabs.size - 1
                            // Walking from the last index down lets an entry be removed without
                            // shifting the entries still to be checked.
                            while (i >= 0) {
                                if ("最近在看" == tabs[i].title) {
                                    tabs.remove(tabs[i])
                                }
                                --i
                            }

                            val titles = ArrayList<String>()
                            val categoryIds = ArrayList<String>()
                            for (i1 in tabs.indices) {
                                if (tabs[i1].title.isEmpty()) {
                                    titles.add("")
                                    categoryIds.add("")
                                } else {
                                    titles.add(tabs[i1].title)
                                    categoryIds.add(tabs[i1].type.toString() + "")
                                }
                            }

                            view.addFragment( titles, categoryIds)
                            view.mSelectAdapter.setNewData(mHomeBean.data.items)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                    }
                })
    }

    /**
     * 获取用户阅读基本数据
     */
    fun getBlogHeaderData() {
        // Fills the three header counters only when the code is 0. A failed request only runs the
        // base error handling.
        GoodsModle.blogHeaderData().subscribe(object : BaseSubscriber(view.activity) {
            override fun onSuccess(json: String?) {
                val mBlogHeadBean = Gson().fromJson(json, BlogHeadBean::class.java)
                if (mBlogHeadBean.code == 0) {
                    view.mTvStudyTime.setText(mBlogHeadBean.data.read_time_count)//总阅读时长
                    view.mTvReadBlog.setText(mBlogHeadBean.data.user_read_count)//总阅读篇数
                    view.mTvReadDay.setText(mBlogHeadBean.data.login_continuity_day)//连续阅读天数
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
            }
        })
    }

    /**
     * 修改专业
     * @param category
     * @param categoryName
     * @param signature
     */
    fun changeCategory(category: String, categoryName: String, signature: String) {
        // Sends the new category, its name and the signature. The success result is ignored.
        GoodsModle.changeCategory(category, categoryName, signature).subscribe(object : BaseSubscriber(view.activity) {
            override fun onSuccess(json: String?) {

            }
        })
    }
}
