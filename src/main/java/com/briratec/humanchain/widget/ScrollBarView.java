/*
 * Vertical ticker that cycles through a list of ScrollBarBean items, showing each item's text and
 * a Glide-loaded image in two stacked portions that slide past each other. Callers set colours,
 * sizes and backgrounds through chainable setters, hand over the list with setScrollBarBeans, then
 * call runScroll. With more than one item, a Handler reposts mScrollRunnable every mExecuteCount
 * ms until callBack removes it. Each tick fills one portion with the current item and the other
 * with the next, then animates translationY so the second replaces the first. Clicks on the top
 * portion report mPosition and its content to OnScrollBarClickListener.
 */
package com.briratec.humanchain.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.ScrollBarBean;

import java.util.List;

public class ScrollBarView extends LinearLayout {

    private LinearLayout mScrollTopPortion, mScrollBotPortion;//滚动条的布局
    private ImageView mScrollPhotoTop, mScrollPhotoBot;//滚动条的图片指标
    private TextView mScrollTopMatter, mScrollBotMatter;//滚动条的文本
    /**
     * Optional; onCallBackClick ignores clicks while it is null.
     */
    OnScrollBarClickListener onScrollBarClickListener = null;

    /**
     * Zero or negative values mean "leave the layout default". The setters apply them at once.
     */
    private int mScrollPortionTopBackdrop = 0,//默认不设置顶部背景
            mScrollPortionBotBackdrop = 0;//默认不设置底部背景
    private int mScrollTopMatterColor = 0,//默认不设置顶部文字颜色
            mScrollBotMatterColor = 0;//默认不设置底部文字颜色
    private float mScrollTopMatterSize = -1,//默认顶部文字大小
            mScrollBotMatterSize = -1;//默认底部文字大小

    /**
     * Index the ticker last advanced to; the runnable increments and wraps it, and the click
     * handler reports it.
     */
    private int mPosition = 0;//当前位置
    Context mContext;
    /**
     * Delay in milliseconds handed to postDelayed, so 3000 means one step every 3 s;
     * setExecuteCount affects only posts made after the change.
     */
    private int mExecuteCount = 3000;//每次执行 时间差
    /**
     * Keeps repeated runScroll calls from posting more than one chain of mScrollRunnable; cleared
     * by callBack or when the list has a single item.
     */
    private boolean isScrollHasRun = false;//是否已经有滚动存在
    /**
     * Held by reference; the runnable reads it on every tick without a null check, so it must hold
     * at least two items while ticks are posted.
     */
    private List<ScrollBarBean> mScrollBarBeans = null;//滚动的内容集合

    public ScrollBarView(Context context) {
        super(context);
        mContext = context;
        initScrollBarView();
    }

    public ScrollBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initScrollBarView();
    }

    public ScrollBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initScrollBarView();
    }

    private void initScrollBarView() {
        // Inflated without a parent and added as this layout's child at the end of initialisation,
        // so the layout file supplies the whole look.
        View vParentView = View.inflate(getContext(), R.layout.widget_scroll_bar_view_layout, null);
        mScrollTopPortion = vParentView.findViewById(R.id.linear_scroll);
        mScrollBotPortion = vParentView.findViewById(R.id.linear_scroll_assistant);
        mScrollPhotoTop = vParentView.findViewById(R.id.img_scroll_picture);
        mScrollPhotoBot = vParentView.findViewById(R.id.img_scroll_picture_assistant);
        mScrollTopMatter = vParentView.findViewById(R.id.tv_scroll_content);
        mScrollBotMatter = vParentView.findViewById(R.id.tv_scroll_content_assistant);

        if (mScrollTopMatterSize > 0)
            mScrollTopMatter.setTextSize(mScrollTopMatterSize);
        if (mScrollBotMatterSize > 0)
            mScrollBotMatter.setTextSize(mScrollBotMatterSize);

        if (mScrollTopMatterColor != 0)
            mScrollTopMatter.setTextColor(mScrollTopMatterColor);
        if (mScrollBotMatterColor != 0)
            mScrollBotMatter.setTextColor(mScrollBotMatterColor);
        if (mScrollPortionTopBackdrop != 0)
            mScrollTopPortion.setBackgroundResource(mScrollPortionTopBackdrop);
        if (mScrollPortionBotBackdrop != 0)
            mScrollBotPortion.setBackgroundResource(mScrollPortionBotBackdrop);

        mScrollTopPortion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == mScrollBarBeans || mScrollBarBeans.size() == 0)
                    return;
                // Reports the item at mPosition, which after a tick is the one just slid in.
                onCallBackClick(mPosition, mScrollBarBeans.get(mPosition).getContent());
            }
        });

        addView(vParentView);
    }

    /**
     * Each setter stores the value, applies it at once if it passes the same check as
     * initialisation, and returns this for chaining.
     */
    public ScrollBarView setScrollPortionTopBackdrop(int mScrollPortionTopBackdrop) {
        this.mScrollPortionTopBackdrop = mScrollPortionTopBackdrop;
        if (mScrollPortionTopBackdrop != 0) mScrollTopPortion.setBackgroundResource(mScrollPortionTopBackdrop);
        return this;
    }

    public ScrollBarView setScrollPortionBotBackdrop(int mScrollPortionBotBackdrop) {
        this.mScrollPortionBotBackdrop = mScrollPortionBotBackdrop;
        if (mScrollPortionBotBackdrop != 0) mScrollBotPortion.setBackgroundResource(mScrollPortionBotBackdrop);
        return this;
    }

    public ScrollBarView setScrollTopMatterColor(int mScrollTopMatterColor) {
        this.mScrollTopMatterColor = mScrollTopMatterColor;
        if (mScrollTopMatterColor != 0) mScrollTopMatter.setTextColor(mScrollTopMatterColor);
        return this;
    }

    public ScrollBarView setScrollBotMatterColor(int mScrollBotMatterColor) {
        this.mScrollBotMatterColor = mScrollBotMatterColor;
        if (mScrollBotMatterColor != 0) mScrollBotMatter.setTextColor(mScrollBotMatterColor);
        return this;
    }

    public ScrollBarView setScrollTopMatterSize(float mScrollTopMatterSize) {
        this.mScrollTopMatterSize = mScrollTopMatterSize;
        if (mScrollTopMatterSize > 0) mScrollTopMatter.setTextSize(mScrollTopMatterSize);
        return this;
    }

    public ScrollBarView setScrollBotMatterSize(float mScrollBotMatterSize) {
        this.mScrollBotMatterSize = mScrollBotMatterSize;
        if (mScrollBotMatterSize > 0) mScrollBotMatter.setTextSize(mScrollBotMatterSize);
        return this;
    }

    /**
     * Resetting mPosition does not redraw; call runScroll to show item 0, and if a tick chain is
     * already posted, runScroll will not post another.
     */
    public ScrollBarView setScrollBarBeans(List<ScrollBarBean> mScrollBarBeans) {
        this.mScrollBarBeans = mScrollBarBeans;
        mPosition = 0;
        return this;
    }

    //----------------------------滚动处理--------------------------//
    private boolean isScrollRun = false;


    /**
     * Shows the item at mPosition in the top portion, with a placeholder head icon while loading
     * or on error, then starts ticking when there are at least two items.
     */
    public void runScroll() {
        if (null == mScrollBarBeans || mScrollBarBeans.size() < 1)
            return;
        // Wraps an index left past the end of the list back to the first item.
        if (mPosition >= mScrollBarBeans.size())
            mPosition = 0;

        mScrollTopMatter.setText(mScrollBarBeans.get(mPosition).getContent());
        Glide.with(getContext())
                .load(mScrollBarBeans.get(mPosition).getImgUriPath())
                .placeholder(R.mipmap.ic_no_login_head)
                .error(R.mipmap.ic_no_login_head)
                .into(mScrollPhotoTop);

        // A single item stays static; clearing the flag lets a later runScroll with a longer list
        // start ticking.
        if (mScrollBarBeans.size() > 1) {
            if (!isScrollHasRun) {
                isScrollHasRun = true;
                mScrollHandler.postDelayed(mScrollRunnable, mExecuteCount);
            }
        } else
            isScrollHasRun = false;
    }


    /**
     * Removing every message on this handler also drops any other posts made through it.
     * isScrollRun and mPosition are kept, so a later runScroll resumes the alternation where it
     * stopped.
     */
    public void callBack() {
        isScrollHasRun = false;
        mScrollHandler.removeCallbacks(mScrollRunnable);
        mScrollHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view.
     */
    Handler mScrollHandler = new Handler();

    Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Toggled each tick to choose which portion leaves. With three items: tick 1 (true)
            // puts item 0 on top and item 1 below, leaving mPosition 1; tick 2 (false) puts item 1
            // below and item 2 on top, leaving 2; tick 3 finds mPosition equal to size - 1, resets
            // it to 0 and repeats tick 1.
            isScrollRun = !isScrollRun;
            // Resetting before the increment keeps the index read after mPosition++ inside the
            // list.
            if (mPosition == mScrollBarBeans.size() - 1) mPosition = 0;
            if (isScrollRun) {
                // Post-increment gives the outgoing portion the old index and the incoming one the
                // new; the images use mPosition - 1 and mPosition to match.
                mScrollTopMatter.setText(mScrollBarBeans.get(mPosition++).getContent());
                mScrollBotMatter.setText(mScrollBarBeans.get(mPosition).getContent());
                Glide.with(getContext())
                        .load(mScrollBarBeans.get(mPosition - 1).getImgUriPath())
                        .into(mScrollPhotoTop);
                Glide.with(getContext())
                        .load(mScrollBarBeans.get(mPosition).getImgUriPath())
                        .into(mScrollPhotoBot);
            } else {
                mScrollBotMatter.setText(mScrollBarBeans.get(mPosition++).getContent());
                mScrollTopMatter.setText(mScrollBarBeans.get(mPosition).getContent());
                Glide.with(getContext())
                        .load(mScrollBarBeans.get(mPosition - 1).getImgUriPath())
                        .into(mScrollPhotoBot);
                Glide.with(getContext())
                        .load(mScrollBarBeans.get(mPosition).getImgUriPath())
                        .into(mScrollPhotoTop);
            }

            // Offsets are in pixels, as translationY takes them: on a true tick the top slides 0
            // to -150 while the bottom rises 150 to 0; on a false tick the top rises 150 to 0
            // while the bottom leaves 0 to -150.
            int mTopStart = isScrollRun ? 0 : 150;
            int mTopEnd = isScrollRun ? -150 : 0;
            ObjectAnimator objectTopAnimator = ObjectAnimator.ofFloat(mScrollTopPortion, "translationY", mTopStart, mTopEnd);//滚动上方滑动
            // The 300 ms slide finishes well inside the default 3000 ms gap between ticks.
            objectTopAnimator.setDuration(300);
            objectTopAnimator.start();

            int mBotStart = !isScrollRun ? 0 : 150;
            int mBotEnd = isScrollRun ? 0 : -150;
            ObjectAnimator objectBotAnimator = ObjectAnimator.ofFloat(mScrollBotPortion, "translationY", mBotStart, mBotEnd);//滚动下方滑动
            objectBotAnimator.setDuration(300);
            objectBotAnimator.start();
            // Reposting at the end keeps the chain alive until callBack removes it.
            mScrollHandler.postDelayed(mScrollRunnable, mExecuteCount);
        }
    };


    /**
     * Receives the clicked index and that item's content string.
     */
    public interface OnScrollBarClickListener {
        void onScrollBarClick(int index, String name);
    }

    public ScrollBarView setExecuteCount(int mExecuteCount) {
        this.mExecuteCount = mExecuteCount;
        return this;
    }

    public void setOnScrollBarClickListener(OnScrollBarClickListener onScrollBarClickListener) {
        this.onScrollBarClickListener = onScrollBarClickListener;
    }

    private void onCallBackClick(int index, String name) {
        if (onScrollBarClickListener != null) {
            onScrollBarClickListener.onScrollBarClick(index, name);
        }
    }
}
