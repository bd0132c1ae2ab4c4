package com.briratec.humanchain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;

/**
 * Card for one material in a home category block: cover on the left, title and author on the
 * right; the whole card takes the click listener given with the data.
 */
public class AddCategoryView extends LinearLayout {
    NewRoundImageView mImgCover;
    TextView mTvTitle;
    TextView mTvAuthor;

    public AddCategoryView(Context context) {
        this(context, null);
    }

    public AddCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 10dp in px, rounded: density 3.0 gives 30 px, 2.75 gives 28 px (27.5 rounded).
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // attachToRoot true puts the layout inside this view, where the lookups below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.widget_add_category, this, true);
        mImgCover = findViewById(R.id.img_category_cover);
        mTvTitle = findViewById(R.id.tv_category_title);
        mTvAuthor = findViewById(R.id.tv_category_author);
    }

    public void setData(MaterialBean bean, View.OnClickListener listener) {
        // A null bean leaves the previous title, author and cover showing, but the listener is
        // still set.
        if (bean != null) {
            mTvTitle.setText(bean.getTitle());
            mTvAuthor.setText(bean.getAuthor_name());
            // Loads the cover through this view's context.
            Glide.with(getContext()).load(bean.getCover_image_src()).into(mImgCover);
        }
        setOnClickListener(listener);
    }
}
