package com.briratec.humanchain.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.briratec.humanchain.entity.SectionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Section adapter over SectionBean rows with a header and a footer per section: isHeader rows use
 * the header layout (convertHead), isFooter rows the footer layout (convertFoot), and the rest the
 * item layout (convert). Header and footer rows span the full width in a grid.
 */
public abstract class BaseItemHeadAndFootAdapter<T extends SectionBean, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    /**
     * Must differ from SECTION_FOOTER_VIEW and from 0, the type of item rows.
     */
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    /**
     * Must differ from SECTION_HEADER_VIEW and from 0.
     */
    protected static final int SECTION_FOOTER_VIEW = 0x00000445;

    protected int mSectionHeadResId;
    protected int mSectionFootResId;

    public BaseItemHeadAndFootAdapter(@LayoutRes int layoutResId, @LayoutRes int sectionHeadResId,
                                      @LayoutRes int sectionFootResId) {
        super(layoutResId);
        this.mSectionHeadResId = sectionHeadResId;
        this.mSectionFootResId = sectionFootResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        // isHeader is checked first, so a row with both flags set is treated as a header.
        if (item.isHeader) {
            return SECTION_HEADER_VIEW;
        }
        if (item.isFooter) {
            return SECTION_FOOTER_VIEW;
        }
        // Rows with neither flag set are items bound by convert.
        return 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(parent, mSectionHeadResId);
        }
        if (viewType == SECTION_FOOTER_VIEW) {
            // Footer rows use their own layout, separate from both header and item layouts.
            return createBaseViewHolder(parent, mSectionFootResId);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        // Headers and footers are both fixed types, so both take the full width in a grid.
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW || type == SECTION_FOOTER_VIEW;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == SECTION_HEADER_VIEW) {
            // The binding position counts header views. Subtracting them indexes the data: with
            // one header view, adapter position 3 is item 2.
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else if (type == SECTION_FOOTER_VIEW) {
            // Same offset as for headers, since footers are rows in the same data list.
            convertFoot(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            // Item rows are bound by convert through the normal path.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Binds a section's header row; the section value is in item.header.
     */
    protected abstract void convertHead(K helper, T item);

    /**
     * Binds a section's footer row; the section value is in item.header (and item.footer).
     */
    protected abstract void convertFoot(K helper, T item);
}
