/*
 * Shows a list of images as ViewPager pages, one ImageView per list item, with an optional
 * indicator laid over the pager and an auto-play loop driven by a main-thread Handler. Callers
 * store settings through the setters and setImages, then call start(), which builds the indicator,
 * installs a fresh adapter, shows page 0 and posts the auto-play task. Every page change, whether
 * from a swipe, the task or setViewpagerCurrentItem, comes back through onPageSelected, which
 * repaints the indicator and passes the position on to the caller's listener. A touch or detaching
 * from the window stops the task, and lifting the finger posts it again.
 */
package com.briratec.humanchain.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner with the youth-banner style of setup: set the style, loader and listeners, then
 * setImages and start. Pages are the images in order (positions are list indexes); auto play, when
 * on, moves to the next page every delay and wraps to the first. The indicator is a "2/5" counter
 * (style 2) or a row of dots (style 1) at the bottom, placed left, centre or right by indicator
 * gravity 5, 6 or 7; style 0 shows none.
 */
public class MyBanner extends FrameLayout implements ViewPager.OnPageChangeListener {
    private static final int NOT_INDICATOR = 0;
    private static final int CIRCLE_INDICATOR = 1;
    private static final int NUM_INDICATOR = 2;
    /**
     * Indicator gravity codes. Any value other than 5 or 6 puts the indicator at the bottom right,
     * so 7 works through that fallback in setupIndicator.
     */
    private static final int GRAVITY_LEFT = 5;
    private static final int GRAVITY_CENTER = 6;

    private final MyViewPager mViewPager;
    private final TextView mNumIndicator;
    private final LinearLayout mCircleIndicator;
    /**
     * Bound to the main looper, so the auto-play task runs on the UI thread, where the ViewPager
     * may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The banner's own copy of the images. Page positions, click positions and indicator positions
     * all index this list.
     */
    private final List<Object> mImages = new ArrayList<>();

    /**
     * Defaults are dots, centred, auto play on and 2000 ms per page. Style and gravity are read
     * only by start(), so changing them later needs another start().
     */
    private int mBannerStyle = CIRCLE_INDICATOR;
    private int mIndicatorGravity = GRAVITY_CENTER;
    private boolean mIsAutoPlay = true;
    private int mDelayTime = 2000;
    private GlideImageLoader mImageLoader;
    private OnBannerListener mOnBannerListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Auto-play loop: each run moves one page forward and posts itself again. It stops when it is
     * removed from the handler, or on the first run that finds auto play off or fewer than two
     * images.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1 && mIsAutoPlay) {
                // The modulo wraps from the last page to the first. With 3 images, current 2 gives
                // (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImages.size());
                // Reads mDelayTime on every post, so a new delay takes effect from the next page.
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public MyBanner(Context context) {
        this(context, null);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new MyViewPager(context);
        mViewPager.addOnPageChangeListener(this);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Density rounded to a whole number of pixels per dp. At density 2.75 this is 3, so 8 * dp
        // is 24 px.
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        mNumIndicator = new TextView(context);
        mNumIndicator.setTextColor(Color.WHITE);
        mNumIndicator.setTextSize(12);
        mNumIndicator.setPadding(8 * dp, 2 * dp, 8 * dp, 2 * dp);
        GradientDrawable numBg = new GradientDrawable();
        numBg.setColor(Color.parseColor("#66000000"));
        numBg.setCornerRadius(10 * dp);
        mNumIndicator.setBackground(numBg);
        // The indicators are added after the pager, so the FrameLayout draws them on top of the
        // pages.
        addView(mNumIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mCircleIndicator = new LinearLayout(context);
        mCircleIndicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(mCircleIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param bannerStyle 0 no indicator, 1 dots, 2 page counter
     */
    public void setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /**
     * Read live by the task and by the touch handling. Turning it off ends the loop at its next
     * run.
     */
    public void isAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
    }

    /**
     * @param delayTime time each page stays during auto play, in milliseconds
     */
    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    /**
     * @param type 5 left, 6 centre, 7 right
     */
    public void setIndicatorGravity(int type) {
        mIndicatorGravity = type;
    }

    /**
     * Applies at once and only blocks swiping. Auto play and setViewpagerCurrentItem still change
     * pages.
     */
    public void setViewPagerIsScroll(boolean isScroll) {
        mViewPager.setCanScroll(isScroll);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mOnBannerListener = listener;
    }

    /**
     * The listener hears the banner's page changes with list positions.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Copies the items, and null is treated as an empty list. Nothing is shown until start() is
     * called.
     */
    public void setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
    }

    /**
     * Shows the images set by setImages from the first one, and starts auto play if it is on.
     */
    public void start() {
        // Removes any loop left from an earlier start(), so two tasks never run side by side.
        stopAutoPlay();
        // Builds the dots from the current image count before the adapter shows the pages.
        setupIndicator();
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(0, false);
        // Marks page 0 directly, because selecting the page that is already current does not raise
        // onPageSelected.
        updateIndicator(0);
        startAutoPlay();
    }

    /**
     * Moves the banner to the page at this list position.
     */
    public void setViewpagerCurrentItem(int position) {
        // Scrolls smoothly. The indicator follows through onPageSelected.
        mViewPager.setCurrentItem(position);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    private void startAutoPlay() {
        // Clears any pending post first, so repeated calls, such as an UP after a CANCEL, leave at
        // most one task queued.
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mIsAutoPlay && mImages.size() > 1) {
            mHandler.postDelayed(mAutoPlayTask, mDelayTime);
        }
    }

    /**
     * A finger on the banner holds auto play until it lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the posted task does not keep running and holding the banner once it
        // has left the window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void setupIndicator() {
        // Always bottom aligned. Gravity 5 gives left, 6 gives centre, and anything else gives
        // right.
        int gravity = Gravity.BOTTOM | (mIndicatorGravity == GRAVITY_LEFT ? Gravity.LEFT
                : mIndicatorGravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
        int dp = Math.round(getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        lp.setMargins(10 * dp, 10 * dp, 10 * dp, 10 * dp);
        mNumIndicator.setLayoutParams(lp);
        // A copy of lp, so each indicator has its own params object with the same gravity and 10
        // dp margins.
        mCircleIndicator.setLayoutParams(new LayoutParams(lp));

        // Old dots are removed on every start, so the dot count always equals the current image
        // count.
        mCircleIndicator.removeAllViews();
        if (mBannerStyle == CIRCLE_INDICATOR) {
            for (int i = 0; i < mImages.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(6 * dp, 6 * dp);
                dotLp.setMargins(3 * dp, 0, 3 * dp, 0);
                // Each dot gets its own drawable, because updateIndicator colours the dots one by
                // one through getBackground().
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                dot.setBackground(bg);
                mCircleIndicator.addView(dot, dotLp);
            }
        }
        // With no images both indicators are hidden, whatever the style. Style 0 hides both in
        // every case.
        boolean hasPages = mImages.size() > 0;
        mNumIndicator.setVisibility(mBannerStyle == NUM_INDICATOR && hasPages ? View.VISIBLE : View.GONE);
        mCircleIndicator.setVisibility(mBannerStyle == CIRCLE_INDICATOR && hasPages ? View.VISIBLE : View.GONE);
    }

    private void updateIndicator(int position) {
        if (mBannerStyle == NUM_INDICATOR) {
            // The position is 0-based, so position 1 of 5 reads "2/5".
            mNumIndicator.setText((position + 1) + "/" + mImages.size());
        } else if (mBannerStyle == CIRCLE_INDICATOR) {
            for (int i = 0; i < mCircleIndicator.getChildCount(); i++) {
                GradientDrawable bg = (GradientDrawable) mCircleIndicator.getChildAt(i).getBackground();
                // Only the dot at the selected position is opaque white. The rest are translucent
                // white.
                bg.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll progress and scroll state are passed on unchanged to the caller's listener.
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Marks position (a list index) in the indicator and tells the page listener.
     */
    @Override
    public void onPageSelected(int position) {
        // Positions outside the list are dropped, so the indicator and the listener only ever see
        // indexes from 0 to size - 1.
        if (mImages.isEmpty() || position < 0 || position >= mImages.size()) {
            return;
        }
        updateIndicator(position);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Exactly one page per image, with no extra pages for looping. Wrapping is done by the
            // task jumping back to 0.
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a view matches only
            // itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a loader the page is a blank ImageView that still reacts to clicks.
            if (mImageLoader != null) {
                mImageLoader.displayImage(container.getContext(), mImages.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerListener != null) {
                        // Reports the list index captured when the page was created.
                        mOnBannerListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
