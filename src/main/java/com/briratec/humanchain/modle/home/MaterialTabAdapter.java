/*
 * Binds each HomeHeaderBean group as a header row with a title, a horizontal strip of sub-category
 * tabs and a column of AddCategoryView cards. The checked flags on the group's sub entries decide
 * whose MaterialBean data fills the cards. Tapping a tab moves the check to it, rebuilds the
 * cards, refreshes both the tab strip and this row, and scrolls the strip toward that tab. Each
 * card opens a details screen chosen by the bean's category, and an EndLoadMoreView supplies the
 * load-more footer.
 */
package com.briratec.humanchain.modle.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.HomeHeaderBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.widget.AddCategoryView;
import com.briratec.humanchain.widget.EndLoadMoreView;

import java.util.List;

/**
 * @Description: 素材库adp
 */
public class MaterialTabAdapter extends BaseQuickAdapter<HomeHeaderBean, BaseViewHolder> {


    /**
     * Points at this adapter; the tab listener in convert uses it to refresh the tapped outer row.
     */
    MaterialTabAdapter mAdapter;
    private int mIndex;
    /**
     * Set to true by moveToPosition when the target tab lies past the last visible one; the
     * constructor starts it at false.
     */
    private boolean move;
    private OnSubItemClickListener onSubItemClickListener;
    private OnItemsClickListener onItemsClickListener;


    public MaterialTabAdapter() {
        super(R.layout.home_material_item_header);
        setLoadMoreView(new EndLoadMoreView());
        move = false;
        mAdapter = this;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHeaderBean item) {
        // Layout position at bind time, kept so the tab listener can later refresh this same outer
        // row.
        final int index = helper.getLayoutPosition();
        helper.setText(R.id.tv_title, item.getTitle());
        final RecyclerView subRecycleView = helper.getView(R.id.ly_sub_recycleview);

        // Each bind gives the inner list a new horizontal manager and a new HomeCategorySubAdp, so
        // a recycled holder never shows the previous group's tabs.
        LinearLayoutManager layoutManager =new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        subRecycleView.setLayoutManager(layoutManager);
        final HomeCategorySubAdp mAdapters = new HomeCategorySubAdp();
        subRecycleView.setAdapter(mAdapters);
        mAdapters.setNewData(item.getSub());

        final LinearLayout mLyAddView = helper.getView(R.id.ly_add_view);
        List<HomeHeaderBean> sub = item.getSub();

        // Clears cards left from an earlier bind of this recycled holder before adding the checked
        // entries' cards; without it cards would pile up on each rebind.
        mLyAddView.removeAllViews();
        if (sub.size() > 0) {
            for (int i = 0; i < sub.size(); i++) {
                // Cards are added for every checked entry in list order, so if several entries are
                // checked their cards appear one after another.
                if (sub.get(i).isChecked()) {
                        for (int j = 0; j < sub.get(i).getData().size(); j++) {
                            // Elements of the data list are cast to MaterialBean; an element of
                            // any other type throws ClassCastException here.
                            final MaterialBean mm = (MaterialBean) sub.get(i).getData().get(j);
                            // The license text is written into the bean itself before the card
                            // gets it, so the shared data keeps that value afterwards.
                            mm.setLicense("标准授权");
                            AddCategoryView addCategoryView = new AddCategoryView(mContext);
                            addCategoryView.setData(mm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Category picks the screen: 1 opens PictureDetailsAct, 4
                                    // FMDetailsAct, 2 or 3 TemplateDetailsAct, 9997
                                    // ProductDetailsAct; any other value opens nothing.
                                    if (mm.getCategory() == 1) {
                                        mContext.startActivity(PictureDetailsAct.newIntent(mContext, mm, false));
                                    } else if (mm.getCategory() == 4) {
                                        mContext.startActivity(FMDetailsAct.newIntent(mContext, mm, false,""));
                                    } else if (mm.getCategory() == 2 || mm.getCategory() == 3) {
                                        mContext.startActivity(TemplateDetailsAct.newIntent(mContext, mm));
                                    } else if (mm.getCategory() == 9997) {
                                        // ProductDetailsAct takes a BlogBean, so the material's
                                        // audio id, title, cover and author fields are copied
                                        // across one by one.
                                        BlogBean blogBean = new BlogBean();
                                        blogBean.setId(mm.getAudio_id());
                                        blogBean.setTitle(mm.getTitle());
                                        blogBean.setBlog_image_src(mm.getCover_image_src());
                                        blogBean.setUser_name(mm.getAuthor_name());
                                        blogBean.setUser_id(mm.getAuthor_id());
                                        blogBean.setUser_image_src(mm.getAuthor_image_src());
                                        mContext.startActivity(ProductDetailsAct.newIntent(mContext, blogBean));
                                    }
                                }
                            });
                            mLyAddView.addView(addCategoryView);
                        }
                }

            }
        }

        mAdapters.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeHeaderBean homeHeaderBean = mAdapters.getItem(position);
                List<HomeHeaderBean> sub0 = item.getSub();
                for (int i = 0; i < sub0.size(); i++) {
                    // Entries of another type are unchecked; for a matching type only the clicked
                    // entry is set checked, so another entry sharing that type keeps its flag.
                    if (homeHeaderBean.getType() == sub0.get(i).getType()) {
                        homeHeaderBean.setChecked(true);
                    } else {
                        sub0.get(i).setChecked(false);
                    }
                }

                // Cards are rebuilt at once from the clicked entry's data, so the new selection
                // shows before the outer row rebinds.
                mLyAddView.removeAllViews();
                for (int j = 0; j < homeHeaderBean.getData().size(); j++) {
                    AddCategoryView addCategoryView = new AddCategoryView(mContext);
                    final MaterialBean bean = (MaterialBean) homeHeaderBean.getData().get(j);
                    bean.setLicense("标准授权");
                    addCategoryView.setData(bean, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean.getCategory() == 1) {
                                mContext.startActivity(PictureDetailsAct.newIntent(mContext, bean, false));
                            } else if (bean.getCategory() == 4) {
                                mContext.startActivity(FMDetailsAct.newIntent(mContext, bean, false,""));
                            } else if (bean.getCategory() == 2 || bean.getCategory() == 3) {
                                mContext.startActivity(TemplateDetailsAct.newIntent(mContext, bean));
                            } else if (bean.getCategory() == 9997) {
                                BlogBean blogBean = new BlogBean();
                                blogBean.setId(bean.getAudio_id());
                                blogBean.setTitle(bean.getTitle());
                                blogBean.setBlog_image_src(bean.getCover_image_src());
                                blogBean.setUser_name(bean.getAuthor_name());
                                blogBean.setUser_id(bean.getAuthor_id());
                                blogBean.setUser_image_src(bean.getAuthor_image_src());
                                mContext.startActivity(ProductDetailsAct.newIntent(mContext, blogBean));
                            }
                        }
                    });
                    mLyAddView.addView(addCategoryView);
                }
                // Stores the list whose flags were just changed back on the group.
                item.setSub(sub0);
                // Redraws the tapped tab in its checked style; notifying the outer row next makes
                // convert run again for it, rebuilding the tab strip and cards from the updated
                // flags.
                mAdapters.notifyItemChanged(position);
                mAdapter.notifyItemChanged(index);
                // Scrolls the tab strip so the tapped tab comes into view.
                moveToPosition(position, subRecycleView);
            }
        });


    }


    public void setOnSubItemClickListener(OnSubItemClickListener onSubItemClickListener) {
        this.onSubItemClickListener = onSubItemClickListener;
    }

    /**
     * Callback type with one abstract method; callers subclass it and pass the instance to the
     * setter above.
     */
    public abstract static class OnSubItemClickListener {
        public abstract void onSubItemClick(int group, HomeHeaderBean headerItem, HomeHeaderBean curItem);
    }

    public void setOnItemsClickListener(OnItemsClickListener onSubItemClickListener) {
        this.onItemsClickListener = onSubItemClickListener;
    }

    public abstract static class OnItemsClickListener {
        public abstract void onItemClick(MaterialBean item);
    }

    /**
     * RecyclerView移动到当前位置，
     *
     * @param n      滑动到哪个位置
     * @param parent 所在的parent
     */
    private void moveToPosition(int n, RecyclerView parent) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        // 获取第一个可见view的位置
        int firstItem = manager.findFirstVisibleItemPosition();
        // 获取最后一个可见view的位置
        int lastItem = manager.findLastVisibleItemPosition();
        // Example with tabs 3 to 7 visible: n=2 jumps straight there, n=5 scrolls by the top of
        // child 2, n=9 jumps and sets move.
        if (n <= firstItem) {
            // 如果跳转位置在firstItem 之前(滑出屏幕的情况)，就用scrollToPosition直接跳转
            parent.scrollToPosition(n);
        } else if (n <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），用scrollBy来滑动到指定位置
            int movePosition = n - firstItem;
            // Children are indexed from the first visible item, so n minus firstItem selects the
            // child that shows position n.
            int top = parent.getChildAt(movePosition).getTop();
            parent.scrollBy(0, top);
        } else {
            // 如果要跳转的位置在lastItem 之后，则先调用scrollToPosition将要跳转的位置滚动到可见位置，并记下move标记
            parent.scrollToPosition(n);
            move = true;
        }
    }

}
