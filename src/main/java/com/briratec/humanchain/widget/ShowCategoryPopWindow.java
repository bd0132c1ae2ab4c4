/*
 * Shows a full-screen popup with two four-column grids of CategoryBean items, a parent list and a
 * sub-category list, each drawn by its own CategorySubAdp. A tap on either grid looks up the item
 * in that grid's adapter and forwards it, with its position, to the matching listener passed to
 * the constructor. This lets parent taps and sub taps be handled separately. The sub grid is
 * hidden when it has no items. The popup closes from its hide icon or from a release below the top
 * of the content panel.
 */
package com.briratec.humanchain.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.CategoryBean;
import com.briratec.humanchain.modle.product.CategorySubAdp;

import java.util.List;

public class ShowCategoryPopWindow extends PopupWindow {

    private Context mContext;
    /**
     * mAdapter drives the parent grid and mSubAdapter the sub grid.
     */
    private CategorySubAdp mAdapter, mSubAdapter;
    private OnItemClickListener onItemClickListener;
    private int mPartentPos;
    private View contentView;

    /**
     * linsenter receives parent-grid taps and subLinsenter receives sub-grid taps; either may be
     * null, and taps on that grid then do nothing.
     */
    public ShowCategoryPopWindow(Context context,List<CategoryBean> partenBeans, List<CategoryBean> categoryBean, OnItemClickListener linsenter, OnItemClickListener subLinsenter) {
        this.mContext = context;
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.category_popuwindow_view, null);
        ImageView imgHidden = contentView.findViewById(R.id.img_hidden);
        RecyclerView partenRecyclerView = contentView.findViewById(R.id.category_recycleview);
        partenRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        RecyclerView recyclerView = contentView.findViewById(R.id.sub_recycleview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        // Null and empty lists both hide the sub grid, though its adapter is still attached below.
        if (categoryBean != null && categoryBean.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        mSubAdapter = new CategorySubAdp();
        recyclerView.setAdapter(mSubAdapter);
        if (categoryBean != null && categoryBean.size() > 0) {

            // Items named exactly "全部" are removed from the caller's own list object before it
            // reaches the adapter, so the caller also sees the shorter list afterwards.
            for (int i = 0; i < categoryBean.size(); i ++) {
                if ("全部".equals(categoryBean.get(i).getName())) {
                    categoryBean.remove(i);
                }
            }
            mSubAdapter.setNewData(categoryBean);
        }


        mAdapter = new CategorySubAdp();
        partenRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(partenBeans);

        // The item comes from the adapter rather than the original list, so the position refers to
        // the list as the adapter holds it.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryBean category = (CategoryBean) mAdapter.getItem(position);
                if (linsenter != null) {
                    linsenter.onItemClick(category, position);
                }
            }
        });

        mSubAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryBean category = (CategoryBean) mSubAdapter.getItem(position);
                if (subLinsenter != null) {
                    subLinsenter.onItemClick(category, position);
                }
            }
        });

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses on a release whose y lies below the top edge of ly_content, and
                // returning true consumes every touch on the root. Example: with the top at 200
                // px, a release at y 500 closes the popup and one at y 100 does not.
                int height = contentView.findViewById(R.id.ly_content).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        imgHidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The content view is set only after all children are wired; the transparent background
        // and disabled clipping below let the match-parent window cover the whole screen.
        setContentView(contentView);

        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 透明背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
    }


    public void setOnItemClickListener(OnItemClickListener onItemLinseter) {
        this.onItemClickListener = onItemLinseter;
    }

    /**
     * Callers subclass this to receive the tapped CategoryBean and its adapter position; the
     * constructor takes one instance per grid.
     */
    public static abstract class OnItemClickListener {
        public abstract void onItemClick(CategoryBean categoryBean, int position);
    }


}
