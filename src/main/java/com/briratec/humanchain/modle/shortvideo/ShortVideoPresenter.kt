/*
 * Fetches the short-video tabs and turns them into the fragment's tab strip and pages. getVideoTab
 * parses the GoodModle.shortVideoTab reply into TabBean. On code 0 it builds parallel title and
 * type lists for view.addFragment and a HomeNewBean list for view.mSelectAdapter.
 */
package com.briratec.humanchain.modle.shortvideo

import android.view.View

import com.google.gson.Gson
import com.briratec.humanchain.bean.TabBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entitys.HomeNewBean
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter

class ShortVideoPresenter : BasePresenter<ShortVideoFragment>() {

    fun getVideoTab() {
        GoodModle.shortVideoTab.subscribe(object : BaseSubscriber(view.activity) {
            override fun onSuccess(t: String?) {
                val tabTitleBean = Gson().fromJson(t, TabBean::class.java);
                // A nonzero code leaves the view untouched, so no page is added.
                if(tabTitleBean.code==0){
                    val listType = tabTitleBean.data
                    val fragmentTitleList = java.util.ArrayList<String>()
                    val fragmentTypeList = java.util.ArrayList<String>()
                    // An empty tab list hides the strip but still adds one page with empty title
                    // and type, so a code-0 reply always yields at least one page.
                    if (listType.isNotEmpty()) {
                        view.isShowTabView = true
                        view.mLyTabView.visibility = View.VISIBLE
                        val beanList = ArrayList<HomeNewBean>()
                        for (i in listType.indices) {
                            // Adding blanks instead of skipping keeps both lists as long as
                            // listType, so index i matches tab i. For example, tabs "" and "Hot"/3
                            // give titles ["", "Hot"] and types ["", "3"].
                            if(listType[i].title.isEmpty()){
                                fragmentTitleList.add("")
                                fragmentTypeList.add("")
                            }else{
                                fragmentTitleList.add(listType[i].title)
                                fragmentTypeList.add(listType[i].type.toString())
                            }
                            var bean = HomeNewBean()
                            bean.type = listType[i].type
                            bean.title = listType[i].title
                            beanList.add(bean)
                        }

                        view.addFragment(fragmentTitleList, fragmentTypeList)
                        view.mSelectAdapter.setNewData(beanList)
                    }else{
                        view.mLyTabView.visibility = View.GONE
                        view.isShowTabView = false
                        fragmentTitleList.add("")
                        fragmentTypeList.add("")
                        view.addFragment(fragmentTitleList, fragmentTypeList)
                    }

                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)

            }
        })
    }
}
