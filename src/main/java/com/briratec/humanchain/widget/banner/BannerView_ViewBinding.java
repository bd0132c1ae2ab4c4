/*
 * Binds a BannerView's pager, points layout and title text to views found by id in a source view,
 * and clears those fields on unbind. Each lookup throws, naming the field, if the id is absent or
 * the view has another type.
 */
package com.briratec.humanchain.widget.banner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

/**
 * 功能描述 : 轮播图
 */
public class BannerView_ViewBinding implements Unbinder {
    private BannerView target;

    public BannerView_ViewBinding(BannerView target) {
        // With only the target, the banner view itself is searched for its child views.
        this(target, target);
    }

    public BannerView_ViewBinding(BannerView target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.layout_banner_viewpager, "field 'viewPager'", ViewPager.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.layout_banner_points_group, "field 'points'", LinearLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BannerView target = this.target;
        // Target is nulled below on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.points = null;
        target.mTitle = null;
    }
}
