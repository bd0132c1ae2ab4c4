/*
 * Shows the user's locally stored browse history as a list and opens the matching detail screen
 * when a row is tapped. initViews sets up the bar, the RecyclerView with a MyCollectionAdp, the
 * empty view and the tap dispatch, then calls getdata once. A swipe refresh calls getdata again.
 * getdata reads every BrowseRecordBean through BrowseRecordDaoUtils, sorts them with SortClass and
 * copies each into a MaterialBean, the type that both the adapter and the detail screens take.
 */
package com.briratec.humanchain.modle.mine.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.personals.mybuy.MyCollectionAdp;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.sunshine.dao.db.BrowseRecordBean;
import com.briratec.humanchain.sunshine.dao.db.BrowseRecordDaoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 展示历史记录
 */
public class BrowseListAct extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Assigned in BrowseListAct_ViewBinding from the layout returned by getLayoutId, and set back
     * to null on unbind.
     */
    @BindView(R.id.my_swiperefersh)
    SwipeRefreshLayout mSwiperefershLayout;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecyclerView;

    /**
     * Cast to Toolbar in initViews, so the view with id top must be a Toolbar or that cast throws
     * ClassCastException.
     */
    @BindView(R.id.top)
    View mView;

    MyCollectionAdp mAdapter;
    /**
     * Shown by the adapter in place of rows whenever its item list is empty.
     */
    private View notDataView;
    /**
     * Retry view whose click reruns getdata.
     */
    private View errorView;

    /**
     * Takes no extras because all the data comes from the local database.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, BrowseListAct.class);
    }

    /**
     * Left empty because the bar is set up in initViews through initImmersionBar2 and
     * nvSetBarTitle.
     */
    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView,android.R.color.white,true);
        nvSetBarTitle("我的历史");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyCollectionAdp();
        mRecyclerView.setAdapter(mAdapter);
        mSwiperefershLayout.setOnRefreshListener(this);
        // Inflated against the RecyclerView's parent with attachToRoot false, so its layout params
        // resolve without the view being added there; the adapter places it itself.
        notDataView = this.getLayoutInflater().inflate(R.layout.layout_top_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tv_empty_info =(TextView) notDataView.findViewById(R.id.tv_empty_info);
        tv_empty_info.setText("您没有浏览过任何内容");

        errorView = this.getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               getdata();

            }
        });

        // From here on, an empty adapter shows notDataView; for example, a first getdata that
        // finds no records leaves this view on screen.
        mAdapter.setEmptyView(notDataView);



        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The license label is written into the adapter's own item before it is passed on,
                // so the row keeps that value afterwards.
                final MaterialBean bean = mAdapter.getItem(position);
                bean.setLicense("标准授权");
                // The category picks the target: 1 opens PictureDetailsAct, 4 opens FMDetailsAct,
                // 9997 opens ProductDetailsAct, and 2 or 3 open TemplateDetailsAct; any other
                // value opens nothing.
                if (bean.getCategory() == 1) {
                    startActivity(PictureDetailsAct.newIntent(BrowseListAct.this,bean,false));
                } else if(bean.getCategory()==4){
                    startActivity(FMDetailsAct.newIntent(BrowseListAct.this, bean,false,""));
                }else if (bean.getCategory()==9997){
                    // ProductDetailsAct takes a BlogBean, so the needed fields are copied across;
                    // audio_id carries the record's product id, as set in getdata.
                    BlogBean blog =new BlogBean();
                    blog.setId(bean.getAudio_id());
                    blog.setBlog_image_src(bean.getCover_image_src());
                    blog.setUser_image_src(bean.getAuthor_image_src());
                    blog.setUser_id(bean.getAuthor_id());
                    blog.setUser_name(bean.getAuthor_name());
                    blog.setTitle(bean.getTitle());
                    startActivity(ProductDetailsAct.newIntent(BrowseListAct.this,blog));
                } else if (bean.getCategory() == 2 ||bean.getCategory()==3)  {
                    startActivity(TemplateDetailsAct.newIntent(BrowseListAct.this, bean));
                }
            }
        });

        // Runs last, so the adapter, the empty view and the listener all exist before the first
        // load fills the list.
        getdata();
    }

    /**
     * Reads the database synchronously on the calling thread and creates a new DAO helper on each
     * call.
     */
    private void getdata() {
        BrowseRecordDaoUtils browseRecordDaoUtils=new BrowseRecordDaoUtils(this);
        List<BrowseRecordBean> list =browseRecordDaoUtils.queryAllBrowseRecord();
        List<BrowseRecordBean> mList=new ArrayList<>();

        // With a null or empty result the adapter is left untouched, so any rows already shown
        // stay on screen.
        if (list!=null&&list.size()>0){
            //列表按时间降序排列
            Collections.sort(list,new SortClass());
            // Clears the old rows so a refresh rebuilds the list instead of appending duplicates.
            mAdapter.getData().clear();
            List<MaterialBean> materialBeanList=new ArrayList<>();
            // mList is filled index for index with list, so mList.get(i) is the record that was
            // just added.
            for (int i=0;i<list.size();i++){
                mList.add(list.get(i));
                BrowseRecordBean bean =mList.get(i);
                MaterialBean mValue = new MaterialBean();
                // product_id goes into audio_id, which the 9997 branch of the tap handler reads
                // back as the blog id.
                mValue.setAudio_id(Integer.valueOf(bean.getProduct_id()));
                mValue.setCover_image_src(bean.getCover_img());
                mValue.setUpdated_at(bean.getTime());
                mValue.setTitle(bean.getTitle());
                mValue.setAuthor_id(bean.getAuthor_id());
                mValue.setAuthor_name(bean.getAuthor_name());
                mValue.setAuthor_image_src(bean.getAuthor_image_src());
                mValue.setComments_count(bean.getComment_count());
                mValue.setPaly_count(bean.getView_count());
                mValue.setIsCollect(bean.getIsCollect());
                mValue.setCollect_count(bean.getCollection_count());
                mValue.setMoney(bean.getMainPrice());
                mValue.setCategory(bean.getCategory());
                materialBeanList.add(mValue);
                // The adapter is handed the same growing list on each pass; after the last pass it
                // holds every record, so three sorted records give three rows in that order.
                mAdapter.setNewData(materialBeanList);
          }
        }
    }



    /**
     * Negates the natural compareTo of getTime(): if a's time compares greater than b's, compare
     * returns a negative value and a is placed first. Both arguments are cast to BrowseRecordBean,
     * so this comparator only fits lists of that type.
     */
    static class SortClass implements Comparator<Object> {
        public int compare(Object a, Object b) {
            BrowseRecordBean b1 = (BrowseRecordBean) a;
            BrowseRecordBean b2 = (BrowseRecordBean) b;
            return -b1.getTime().compareTo(b2.getTime());

        }
    }


    /**
     * The spinner is stopped at once because getdata reads the local database and finishes before
     * this method returns.
     */
    @Override
    public void onRefresh() {
        mSwiperefershLayout.setRefreshing(false);
        getdata();


    }




    /**
     * The layout must contain my_swiperefersh, my_recycleview and top, because the binding
     * requires all three ids.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_my_remark_list;
    }
}
