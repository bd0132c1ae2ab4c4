/*
 * Builds one dot per entry of PAGES before the pager gets its adapter, so dot i and page i share
 * an index. A page-change listener then keeps exactly one dot marked. Pages are made on demand as
 * plain images of the PAGES drawables. Tapping the skip text is the only way forward the code
 * sets, and it also finishes this screen.
 */
package com.briratec.humanchain.modle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.modle.welcome.IdentitySelectionAct;
import com.briratec.humanchain.utils.DisplayUtils;

/**
 * The first-run guide: a few pages with one dot each in {@code points}; skipping goes on to the
 * identity choice of the onboarding (IdentitySelectionAct, then ChooseSkillAct, then HomeAct).
 */
public class LoadingAct extends RxBaseActivity {

    /** The guide pages (plain placeholders until the artwork is had). */
    private static final int[] PAGES = {R.drawable.loading_page_bg_shape, R.drawable.loading_page_bg_shape,
            R.drawable.loading_page_bg_shape};

    ViewPager vpLoading;
    TextView mTvSkip;
    LinearLayout points;

    @Override
    public int getLayoutId() {
        return R.layout.layout_loading;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The first dot starts selected because the pager opens on page 0.
        for (int i = 0; i < PAGES.length; i++) {
            View dot = new View(this);
            // Each dot is a 7 dp square.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this, 7), DisplayUtils.dp2px(this, 7));
            // This margin is in raw pixels, unlike the dp size above.
            params.leftMargin = 15;
            dot.setLayoutParams(params);
            dot.setBackgroundResource(i == 0 ? R.mipmap.ic_detail_dot_selected : R.mipmap.ic_detail_dot_normal);
            points.addView(dot);
        }
        vpLoading.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The check holds because instantiateItem returns the page view itself as the key
                // object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(LoadingAct.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view the pager releases so that pages beyond its offscreen limit do
                // not stay attached.
                container.removeView((View) object);
            }
        });
        // ViewPager does not call onPageSelected for the initial page, which is why page 0's dot
        // is preset when the dots are built.
        vpLoading.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every child of points is treated as a dot, so the container must hold only the
                // dots added above.
                for (int i = 0; i < points.getChildCount(); i++) {
                    points.getChildAt(i).setBackgroundResource(i == position ? R.mipmap.ic_detail_dot_selected : R.mipmap.ic_detail_dot_normal);
                }
            }
        });
        mTvSkip.setOnClickListener(v -> {
            startActivity(IdentitySelectionAct.Companion.newIntent(this));
            // Finished so that pressing Back from the identity screen does not return to the
            // guide.
            finish();
        });
    }

    @Override
    public void initToolBar() {
    }
}
