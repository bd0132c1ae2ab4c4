/*
 * Binds a list of CategoryMultiBean rows, each with an optional heading and a nested three-column
 * grid of its sub items built by ClassificationCategoryInsideAdapter. A tap on a grid cell goes to
 * the one registered OnItemCategoryMultiClickListener with both the outer row position and the
 * cell position, so a caller can find the sub item as row first, then cell.
 */
package com.briratec.humanchain.modle.classification.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.CategoryMultiBean;

import java.util.List;

/**
 * Description: 分类Adapter
 */
public class ClassificationCategoryAdapter extends BaseQuickAdapter<CategoryMultiBean, BaseViewHolder> {

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null silences
     * taps.
     */
    public void setOnItemCategoryMultiClickListener(OnItemCategoryMultiClickListener mOnItemCategoryMultiClickListener) {
        this.mOnItemCategoryMultiClickListener = mOnItemCategoryMultiClickListener;
    }

    private OnItemCategoryMultiClickListener mOnItemCategoryMultiClickListener ;


    /**
     * Callback for grid taps. outsidePosition is the outer row's layout position and
     * insidePosition is the cell index within that row's grid.
     */
    public interface OnItemCategoryMultiClickListener{
        void onItemMultiClick(View view, int outsidePosition, int insidePosition);
    }


    public ClassificationCategoryAdapter(int layoutResId, List<CategoryMultiBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryMultiBean categoryMultiBean) {
        TextView textView = holder.getView(R.id.tv_category_content);
        // A null title hides the heading with GONE so it takes no space. VISIBLE is set back
        // explicitly because a recycled holder may still carry GONE from an earlier row.
        if (categoryMultiBean.getTitle() != null){
            textView.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_category_content, categoryMultiBean.getTitle());
        }else{
            textView.setVisibility(View.GONE);
        }

        RecyclerView mRecyclerView = holder.getView(R.id.rv_multi_category);

        if (categoryMultiBean.getmCategorySubBean() != null){
            // Vertical scrolling is turned off on the grid so vertical drags go to the outer list
            // rather than the nested one.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL,false){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // A fresh inside adapter and layout manager are made on every bind, so each row's grid
            // shows exactly that row's sub list.
            ClassificationCategoryInsideAdapter adapter = new ClassificationCategoryInsideAdapter(R.layout.layout_rv_classification_multi_category_inside,categoryMultiBean.getmCategorySubBean());

            mRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (mOnItemCategoryMultiClickListener != null){
                    // The outer position is read at tap time rather than bind time, so it matches
                    // the row's current place in the list.
                    mOnItemCategoryMultiClickListener.onItemMultiClick(view,holder.getLayoutPosition(),position);
                }
            });

        }

    }

}
