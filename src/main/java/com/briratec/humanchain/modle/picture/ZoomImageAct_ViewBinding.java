/*
 * Wires ZoomImageAct's image, save button and pager fields to views in the given root, after the
 * base class has bound its own views. Clicks on the save button and the back view are routed to
 * the activity's onClick. Both clickable views are kept so that unbind can detach their listeners
 * before running the base unbind last.
 */
package com.briratec.humanchain.modle.picture;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.ZoomImageView;

public class ZoomImageAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private ZoomImageAct target;

  private View view7f0800d6;

  private View view7f080344;

  public ZoomImageAct_ViewBinding(ZoomImageAct target) {
    // With no explicit root given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZoomImageAct_ViewBinding(final ZoomImageAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mImg = Utils.findRequiredViewAsType(source, R.id.zoom_image, "field 'mImg'", ZoomImageView.class);
    // The save button is looked up once and serves both as the field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_save_image, "field 'mImgSave' and method 'onClick'");
    target.mImgSave = Utils.castView(view, R.id.btn_save_image, "field 'mImgSave'", ImageView.class);
    view7f0800d6 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.nv_back, "method 'onClick'");
    view7f080344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZoomImageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mImgSave = null;
    target.mViewpager = null;

    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
    view7f080344.setOnClickListener(null);
    view7f080344 = null;

    super.unbind();
  }
}
