/*
 * Shows the locally stored browse history in a refreshable list, reading records from
 * BrowseRecordDaoUtils instead of going through the presenter. initViews sets up the adapter with
 * a loading placeholder as its empty view and then calls getData, the same method each
 * pull-to-refresh runs. getData sorts the records, copies each into a MaterialBean and wraps it in
 * a HomeCategoryItemBean whose first argument picks the item type. It then replaces the adapter
 * data, and an empty or null result swaps in the no-history view.
 */
package com.briratec.humanchain.modle.mine.browse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.entitys.HomeCategoryItemBean
import com.briratec.humanchain.modle.mine.collection.MyCollectionsAdp
import com.briratec.humanchain.sunshine.dao.db.BrowseRecordBean
import com.briratec.humanchain.sunshine.dao.db.BrowseRecordDaoUtils
import java.util.Collections

class MyBrowseListAct : RxBaseActivity<MyBrowsePreswnter>() {
    companion object {
        fun newIntent(context: Context) = Intent(context, MyBrowseListAct::class.java)
    }

    @BindView(R.id.my_recycleview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.my_swiperefersh)
    lateinit var mSwipeRefreshLayout: SmartRefreshLayout
    /**
     * Set when the first record with images is met and never cleared in getData, so later
     * refreshes never produce a type 6 item again.
     */
    var isHadThreePic = false



    @BindView(R.id.top)
    lateinit var mToolBar: View
    lateinit var mAdapter: MyCollectionsAdp
    lateinit var notDataView: View
    lateinit var loadView:View
    override fun getLayoutId() = R.layout.layout_my_remark_list

    override fun initToolBar() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true);
        nvSetBarTitle("浏览历史")
        mSwipeRefreshLayout.autoRefresh()
        mSwipeRefreshLayout.setOnRefreshListener {
            getData()
        }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = MyCollectionsAdp(null)
        mRecyclerView.adapter = mAdapter
        notDataView =
            layoutInflater.inflate(R.layout.layout_empty_view_new, mRecyclerView.parent as ViewGroup, false)
        val tv_empty_info = notDataView.findViewById<View>(R.id.tv_empty_info) as TextView
        tv_empty_info.text = "您没有浏览过任何内容"
        loadView =
            layoutInflater.inflate(R.layout.app_logo_view, mRecyclerView.parent as ViewGroup, false)

        // The logo view shows while the list is empty before the first load. getData replaces it
        // with notDataView when there are no records.
        mAdapter.emptyView = loadView

        getData()
    }

   // Orders browse records by time, newest first
   inner class SortClass:Comparator<Any>{
       override  fun compare(  o1:Any?,  o2:Any?):Int{
            var bean1:BrowseRecordBean=o1 as BrowseRecordBean
            var bean2:BrowseRecordBean=o2 as BrowseRecordBean
           return (bean2.time).compareTo(bean1.time)
       }

    }

    fun getData() {
        // The database read below returns its result directly, so the refresh indicator is closed
        // straight away.
        mSwipeRefreshLayout.finishRefresh()
        val dbs = BrowseRecordDaoUtils(this)
        val queryAll = dbs.queryAllBrowseRecord()
        var dataList = ArrayList<BrowseRecordBean>()
        if (queryAll != null) {
            if (queryAll.size > 0) {
                // SortClass casts both arguments, so it must only see BrowseRecordBean elements,
                // as here.
                Collections.sort(queryAll, SortClass())
                mAdapter.data.clear()
                var materialList = ArrayList<MaterialBean>()

                queryAll.indices.forEach {
                    dataList.add(queryAll.get(it))
                    // dataList gains one record on each pass, so index it always points at the
                    // record just added.
                    val bean: BrowseRecordBean = dataList.get(it)
                    var materialBean = MaterialBean()
                    // product_id is converted with toInt into audio_id; the other fields are
                    // copied across unchanged.
                    materialBean.audio_id = bean.product_id.toInt()
                    materialBean.cover_image_src = bean.cover_img
                    materialBean.updated_at = bean.time
                    materialBean.title = bean.title
                    materialBean.author_id = bean.author_id
                    materialBean.author_name = bean.author_name
                    materialBean.author_image_src = bean.author_image_src
                    materialBean.comments_count = bean.comment_count
                    materialBean.paly_count = bean.view_count
                    materialBean.isCollect = bean.isCollect
                    materialBean.collect_count = bean.collection_count
                    materialBean.money = bean.mainPrice
                    materialBean.category = bean.category
                    materialList.add(materialBean)
                }
                var newList = ArrayList<HomeCategoryItemBean>()
                materialList.indices.forEach {
                    val bean = materialList.get(it)
                    var item: HomeCategoryItemBean

                    // Until the first record with a non-empty image_list, such a record gets type
                    // 6 and sets isHadThreePic. Every other item gets 7 at indices 4 and 9 and 5
                    // elsewhere; for example, with 12 records without images, indices 4 and 9 are
                    // type 7 and the other ten are type 5.
                    if (!isHadThreePic) {
                        if (bean.image_list == null || bean.image_list.size == 0) {
                            if (it == 4 || it == 9) {
                                item = HomeCategoryItemBean(
                                    7,
                                    1
                                )
                            } else {
                                item = HomeCategoryItemBean(
                                    5,
                                    1
                                )
                            }
                        } else {
                            isHadThreePic = true
                            item = HomeCategoryItemBean(
                                6,
                                1
                            )
                        }
                    } else {
                        if (it == 4 || it == 9) {
                            item = HomeCategoryItemBean(
                                7,
                                1
                            )
                        } else {
                            item = HomeCategoryItemBean(
                                5,
                                1
                            )
                        }

                    }
                    item.data = bean
                    newList.add(item)
                }
                // Fills the list cleared above with the wrapped items in sorted order.
                mAdapter.setNewData(newList)


            } else {
                // With no records, the no-history view replaces the loading view as the adapter's
                // empty view.
                mAdapter.emptyView = notDataView
                mSwipeRefreshLayout.finishRefresh()
            }
        } else {
            mAdapter.emptyView = notDataView
            mSwipeRefreshLayout.finishRefresh()
        }

    }

}
