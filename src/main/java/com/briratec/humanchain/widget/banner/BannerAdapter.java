/*
 * Supplies a ViewPager with a fixed set of image views that repeat without end: the page count is
 * effectively unbounded and each position is folded onto the list by its remainder. Each image
 * shown passes taps to an optional listener with its list index. setData swaps the images and asks
 * the pager to refresh.
 */
package com.briratec.humanchain.widget.banner;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    /**
     * Holds its own copy of the caller's list contents, so later changes to the caller's list
     * reach the pager only through setData.
     */
    private List<ImageView> mList = new ArrayList<>();
    private int pos;

    BannerAdapter(List<ImageView> list) {
        mList.clear();
        mList.addAll(list);
    }

    void setmViewPagerOnItemClickListener(ViewPagerOnItemClickListener mViewPagerOnItemClickListener) {
        this.mViewPagerOnItemClickListener = mViewPagerOnItemClickListener;
    }

    private ViewPagerOnItemClickListener mViewPagerOnItemClickListener;

    public void setData(List<ImageView> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list gives no pages, which also keeps instantiateItem from taking a remainder
        // by zero; otherwise the largest int lets paging go on as if endless.
        return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages map onto the list cyclically, so with 3 images position 7 shows index 1; an empty
        // list has no pages, so this is not called for it.
        int index = position % mList.size();
        if (index < 0) {
            index += mList.size();
        }
        ImageView iv = mList.get(index);
        pos = index;
        // Each page reports its own index, not the one of the page instantiated last
        final int itemPos = index;
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // One ImageView serves every position with its index and destroyItem never removes pages,
        // so it may still have a parent; detaching it first avoids the exception Android throws
        // when a view that has a parent is added again.
        ViewParent vp = iv.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(iv);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPagerOnItemClickListener != null) {
                    mViewPagerOnItemClickListener.onItemClick(itemPos);
                }
            }
        });
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Receives the tapped image's list index, from 0 to size minus 1, not the pager position.
     */
    public interface ViewPagerOnItemClickListener {
        void onItemClick(int position);
    }

}
