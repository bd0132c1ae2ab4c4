/*
 * Draws a catalog tree as a flat RecyclerView list with five category depths and one leaf type,
 * all backed by CatalogOneBean entries. The adapter reads each entry's item type and picks a
 * layout from the constructor's mapping. convert then fills the row: category rows show name,
 * count and an expand/collapse icon, indented 15dp more per level, while leaf rows are indented
 * from their parent level and coloured by selection. Clicks change nothing here; they pass the
 * row's position, type and bean to listeners that a caller registers through the two setters, and
 * that caller must expand, collapse or load data itself.
 */
package com.briratec.humanchain.modle.product;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entitys.CatalogOneBean;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.DisplayUtils;
import com.briratec.humanchain.utils.OnClickListener;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


        /**
         * Receives clicks on category rows of every level; stays null until setOnTreeClickListener
         * is called, and until then those clicks are silently ignored.
         */
        private OnTreeClickListener onTreeClickListener;

    /**
     * Receives clicks on leaf rows; null until setOnLoadMoreBlogListener, in which case leaf
     * clicks do nothing.
     */
    private OnLoadMoreBlogListener onLoadMoreBlogListener;

    /**
     * All five category levels share one layout and differ only by the left padding set in
     * convert; leaf rows use their own layout. Each entry's item type must be one of the TYPE_
     * constants below to get a layout.
     */
    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_1, R.layout.catalog_item_one);
        addItemType(TYPE_LEVEL_2, R.layout.catalog_item_one);
        addItemType(TYPE_LEVEL_3, R.layout.catalog_item_one);
        addItemType(TYPE_LEVEL_4, R.layout.catalog_item_one);
        addItemType(TYPE_LEVEL_5, R.layout.catalog_item_one);
        addItemType(TYPE_BLOG, R.layout.catalog_item_three);
    }

    /*分类点击的回调*/
    public abstract static class OnTreeClickListener {
        /**
         * postion is read with getAdapterPosition when the click happens, and type is one of
         * TYPE_LEVEL_1 to TYPE_LEVEL_5, so one listener can tell the depths apart.
         */
        public abstract void onTreeClickClick(int postion, int type, CatalogOneBean bean);
    }


    /*加载更多博客的回调*/
    public abstract static class OnLoadMoreBlogListener {
        public abstract void onLoadMoreBlogClick(int postion, CatalogOneBean bean);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Kept final so the anonymous click listeners can read the holder's current position at
        // click time rather than the position at bind time, which can shift as rows are inserted
        // or removed.
        final BaseViewHolder helper1 = helper;
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_1:
                // Every entry is assumed to be a CatalogOneBean; any other MultiItemEntity here
                // would throw ClassCastException.
                final CatalogOneBean bean1 = (CatalogOneBean) item;
                // Level 1 sets no padding and keeps the layout's default, since RecyclerView only
                // reuses a holder for rows of the same view type.
                LinearLayout itemView = helper.getView(R.id.ly_item);
                ImageView imgIcon = helper.getView(R.id.img_coll_expand);
                helper.setText(R.id.tv_title, bean1.getName());
                // The count is turned into a String first because an int argument would select the
                // setText overload that treats it as a string resource id.
                helper.setText(R.id.tv_count, bean1.getObject_count() + "");
                // The icon only follows isExpanded at bind time, so after toggling a bean the row
                // must be rebound to update it.
                imgIcon.setImageResource(bean1.isExpanded() ? R.mipmap.ic_expand : R.mipmap.ic_collspan);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {//一级分类
                        int postion = helper1.getAdapterPosition();
                        if (onTreeClickListener != null) {
                            onTreeClickListener.onTreeClickClick(postion, TYPE_LEVEL_1, bean1);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_2:
                final CatalogOneBean bean2 = (CatalogOneBean) item;
                LinearLayout itemView2 = helper.getView(R.id.ly_item);
                // Indent grows 15dp per level below the first: level 2 gets 15dp, level 3 30dp,
                // level 4 45dp, level 5 60dp.
                itemView2.setPadding(DisplayUtils.dp2px(mContext, 15), 0, 0, 0);
                ImageView imgIcon2 = helper.getView(R.id.img_coll_expand);
                helper.setText(R.id.tv_title, bean2.getName());
                helper.setText(R.id.tv_count, bean2.getObject_count() + "");
                imgIcon2.setImageResource(bean2.isExpanded() ? R.mipmap.ic_expand : R.mipmap.ic_collspan);
                itemView2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {//二级分类
                        int postion = helper1.getAdapterPosition();
                        if (onTreeClickListener != null) {
                            onTreeClickListener.onTreeClickClick(postion, TYPE_LEVEL_2, bean2);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_3:
                final  CatalogOneBean bean3 = (CatalogOneBean) item;
                LinearLayout itemView3 = helper.getView(R.id.ly_item);
                itemView3.setPadding(DisplayUtils.dp2px(mContext, 30), 0, 0, 0);
                ImageView imgIcon3 = helper.getView(R.id.img_coll_expand);
                helper.setText(R.id.tv_title, bean3.getName());
                helper.setText(R.id.tv_count, bean3.getObject_count() + "");
                imgIcon3.setImageResource(bean3.isExpanded() ? R.mipmap.ic_expand : R.mipmap.ic_collspan);
                itemView3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {//三级分类
                        int postion = helper1.getAdapterPosition();
                        if (onTreeClickListener != null) {
                            onTreeClickListener.onTreeClickClick(postion, TYPE_LEVEL_3, bean3);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_4:
                final  CatalogOneBean bean4 = (CatalogOneBean) item;
                LinearLayout itemView4 = helper.getView(R.id.ly_item);
                itemView4.setPadding(DisplayUtils.dp2px(mContext, 45), 0, 0, 0);
                ImageView imgIcon4 = helper.getView(R.id.img_coll_expand);
                helper.setText(R.id.tv_title, bean4.getName());
                helper.setText(R.id.tv_count,  bean4.getObject_count() + "");
                imgIcon4.setImageResource(bean4.isExpanded() ? R.mipmap.ic_expand : R.mipmap.ic_collspan);
                itemView4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {//四级分类
                        int postion = helper1.getAdapterPosition();
                        if (onTreeClickListener != null) {
                            onTreeClickListener.onTreeClickClick(postion, TYPE_LEVEL_4, bean4);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_5:
                final   CatalogOneBean bean5 = (CatalogOneBean) item;
                LinearLayout itemView5 = helper.getView(R.id.ly_item);
                itemView5.setPadding(DisplayUtils.dp2px(mContext, 60), 0, 0, 0);
                ImageView imgIcon5 = helper.getView(R.id.img_coll_expand);
                helper.setText(R.id.tv_title, bean5.getName());
                helper.setText(R.id.tv_count,  bean5.getObject_count() + "");
                imgIcon5.setImageResource(bean5.isExpanded() ? R.mipmap.ic_expand : R.mipmap.ic_collspan);
                itemView5.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {//五级分类
                        int postion = helper1.getAdapterPosition();
                        if (onTreeClickListener != null) {
                            onTreeClickListener.onTreeClickClick(postion, TYPE_LEVEL_5, bean5);
                        }
                    }
                });
                break;
            case TYPE_BLOG:
                final CatalogOneBean bean6 = (CatalogOneBean) item;
                LinearLayout itemView6= helper.getView(R.id.ly_item);
                // The leaf indent comes from its parent's level: 28 + level * 15 dp, so a leaf
                // under a level-2 category gets 28 + 30 = 58dp.
                int level = bean6.getPartentLevel();
                int left = 28 + level * 15;
                itemView6.setPadding(DisplayUtils.dp2px(mContext, left), 0, 0, 0);
                TextView tvTitle = helper.getView(R.id.tv_title);
                // Both branches set gravity, so a recycled leaf row never keeps the alignment from
                // the previous item; an audio_id of 0 centres the title.
                if (bean6.getAudio_id() == 0){
                    tvTitle.setGravity(Gravity.CENTER);
                }else {
                    tvTitle.setGravity(Gravity.START);
                }
                tvTitle.setText(bean6.getTitle());
                // Only selects == 1 highlights the title in blue; any other value shows the grey
                // colour.
                if (bean6.getSelects() ==1){
                    tvTitle.setTextColor(ColorUtil.getMyColor(mContext, R.color.main_blue));
                }else {
                    tvTitle.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_97));
                }
                itemView6.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {//博客点击
                        int postion = helper1.getAdapterPosition();
                        if (onLoadMoreBlogListener != null) {
                            onLoadMoreBlogListener.onLoadMoreBlogClick(postion, bean6);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    public void setOnTreeClickListener(OnTreeClickListener onTreeClickListener) {
        this.onTreeClickListener = onTreeClickListener;
    }

    public void setOnLoadMoreBlogListener(OnLoadMoreBlogListener onLoadMoreBlogListener) {
        this.onLoadMoreBlogListener = onLoadMoreBlogListener;
    }

    /**
     * These values must match what each entry returns as its item type, or convert falls into the
     * default case and leaves the row unbound.
     */
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_3 = 3;
    public static final int TYPE_LEVEL_4 = 4;
    public static final int TYPE_LEVEL_5 = 5;
    public static final int TYPE_BLOG = 6;


}
