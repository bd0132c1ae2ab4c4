/*
 * Keeps its own copy of the items and, on each setData call, builds one image view and one dot per
 * item. The pager's page number is reduced modulo the item count to pick the title and the
 * highlighted dot. showItem is the single place that paints the title and the dots.
 */
package com.briratec.humanchain.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briratec.humanchain.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 : 轮播图
 * Endless image carousel of BannerEntity items: each page shows the item's blog image, the bar
 * at the bottom shows the current item's title and a dot per item.
 */
public class BannerView extends FrameLayout {
    ViewPager viewPager;
    LinearLayout points;
    TextView mTitle;

    /**
     * Filled only by setData. Its order matches the dots in points and the images handed to the
     * adapter, so one index means the same item in all three.
     */
    private final List<BannerEntity> mData = new ArrayList<>();
    private BannerAdapter mAdapter;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_banner_view, this, true);
        ButterKnife.bind(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page far from zero maps back to an item: with 3 items, page start + 1 gives
                // item 1.
                showItem(position % mData.size());
            }
        });
    }

    /**
     * Shows these items from the first one; the pager starts mid-way so it can be swiped both
     * ways.
     */
    public void setData(List<BannerEntity> data) {
        mData.clear();
        // Copied, so the indices showItem uses do not follow later changes to the caller's list.
        mData.addAll(data);
        List<ImageView> images = new ArrayList<>();
        // Old dots are removed first, so points ends with exactly one child per new item, as
        // showItem's loop expects.
        points.removeAllViews();
        // Device pixels per dp, rounded to whole pixels. For example, density 2.75 gives 3, an 18
        // px dot and a 12 px left margin.
        int dp = Math.round(getResources().getDisplayMetrics().density);
        for (BannerEntity entity : mData) {
            ImageView imageView = new ImageView(getContext());
            Glide.with(getContext()).load(entity.blog_image_src).into(imageView);
            images.add(imageView);

            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(6 * dp, 6 * dp);
            lp.leftMargin = 4 * dp;
            // Each dot gets its own drawable, which showItem later recolours by casting the
            // background back.
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            dot.setBackground(bg);
            points.addView(dot, lp);
        }
        // With no items, the pager is left without an adapter and the title is blank; the dots
        // were already removed above.
        if (mData.isEmpty()) {
            viewPager.setAdapter(null);
            mAdapter = null;
            mTitle.setText(null);
            return;
        }
        if (mAdapter == null) {
            mAdapter = new BannerAdapter(images);
            viewPager.setAdapter(mAdapter);
        } else {
            mAdapter.setData(images);
        }
        // Starts near the middle of the int range and steps back to a multiple of the item count,
        // so the first page shown is item 0. For example, with 5 items, 1073741823 % 5 = 3 gives
        // 1073741820.
        int start = Integer.MAX_VALUE / 2;
        start -= start % mData.size();
        viewPager.setCurrentItem(start, false);
        // Called directly because setCurrentItem reports no page selection when the pager already
        // stands on that page, as after a second setData with the same item count.
        showItem(0);
    }

    private void showItem(int index) {
        mTitle.setText(mData.get(index).title);
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable bg = (GradientDrawable) points.getChildAt(i).getBackground();
            // The current dot is opaque white; the others are half-transparent white.
            bg.setColor(i == index ? Color.WHITE : Color.parseColor("#80FFFFFF"));
        }
    }
}
