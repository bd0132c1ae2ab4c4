package com.briratec.humanchain.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.briratec.humanchain.entity.CategorySectionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Section adapter over CategorySectionEntity rows: a row whose isHeader is set uses the header
 * layout and is bound by convertHead, every other row uses the item layout and is bound by
 * convert. Header rows span the full width in a grid.
 */
public abstract class BaseItemHeadAdapter<T extends CategorySectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    /**
     * Must differ from 0, the type getDefItemViewType gives item rows.
     */
    protected static final int SECTION_HEADER_VIEW = 0x00000444;

    protected int mSectionHeadResId;

    public BaseItemHeadAdapter(@LayoutRes int layoutResId, @LayoutRes int sectionHeadResId) {
        super(layoutResId);
        this.mSectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // position indexes mData, which does not count the adapter's header views.
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            // Header rows are inflated from the section header layout, not the item layout.
            return createBaseViewHolder(parent, mSectionHeadResId);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        // Fixed view types are what the adapter gives the full span in a grid.
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // The binding position counts header views. Subtracting them indexes the data: with
            // one header view, adapter position 3 is item 2.
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            // Item rows go to the normal path and are bound by convert.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Binds a header row; the header value is in item.header.
     */
    protected abstract void convertHead(K helper, T item);
}
