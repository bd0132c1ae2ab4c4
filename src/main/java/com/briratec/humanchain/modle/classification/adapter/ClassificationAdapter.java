package com.briratec.humanchain.modle.classification.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.CategoryGradeBean;

import java.util.List;

/**
 * Description: 分类Adapter
 */
public class ClassificationAdapter extends BaseQuickAdapter<CategoryGradeBean.DataBean.ItemsBean, BaseViewHolder> {

    private int newPosition = 0;
    private int oldPosition = -1;


    public ClassificationAdapter(int layoutResId, List<CategoryGradeBean.DataBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryGradeBean.DataBean.ItemsBean itemsBean) {
        holder.setText(R.id.tv_category_content, itemsBean.getTitle());

        ImageView mImageView = holder.getView(R.id.img_icon);
        Glide.with(mContext).load(itemsBean.getImage_src()).into(mImageView);

        LinearLayout linearLayout = holder.getView(R.id.ly_content);

        // Once the highlighted row has been drawn, oldPosition equals newPosition, so later binds
        // paint every other row backdrop while the selected row keeps its highlight.
        if (newPosition != oldPosition || newPosition == holder.getLayoutPosition()){
            if (newPosition == holder.getLayoutPosition()){
                // Records that the highlight has been drawn, which turns the outer check false on
                // later binds of the other rows.
                oldPosition = newPosition;
                linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }else{
                linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.backdrop));
            }
        }else{
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.backdrop));
        }

    }

    /**
     * Returns this so the call can be chained. It does not refresh the list, so the caller has to
     * notify the adapter before the change shows.
     */
    public ClassificationAdapter setNewPosition(int position){
        this.newPosition = position;

        return this;
    }

    /**
     * Despite its name, this takes a position and reports whether that position is the selected
     * one.
     */
    public boolean getNewPosition(int position){

        return position == newPosition;
    }

}
