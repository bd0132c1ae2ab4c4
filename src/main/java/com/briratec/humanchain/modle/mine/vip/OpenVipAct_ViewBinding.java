/*
 * ButterKnife binding for OpenVipAct, layered on RxBaseActivity_ViewBinding. It looks up the back
 * image, the bottom bar and two text views by ID. Clicks on the back image and on ly_open_vip go
 * to the activity's onClick through DebouncingOnClickListener, which filters out rapid repeat
 * clicks. The clicked views are kept in fields so that unbind can remove their listeners, after
 * which those handlers no longer hold the activity.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class OpenVipAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private OpenVipAct target;

  private View view7f080345;

  private View view7f0802a6;

  public OpenVipAct_ViewBinding(OpenVipAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenVipAct_ViewBinding(final OpenVipAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; the cast adds the expected type.
    view = Utils.findRequiredView(source, R.id.nv_back_img, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.nv_back_img, "field 'mImgBack'", ImageView.class);
    view7f080345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom_view, "field 'mLyBottom'", LinearLayout.class);
    target.mTvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'mTvDiscountMoney'", TextView.class);
    target.mTvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'mTvVipInfo'", TextView.class);
    // No field is assigned from this view; it is kept only to carry the click listener.
    view = Utils.findRequiredView(source, R.id.ly_open_vip, "method 'onClick'");
    view7f0802a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenVipAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mLyBottom = null;
    target.mTvDiscountMoney = null;
    target.mTvVipInfo = null;

    // Listeners are removed before the view references are dropped, undoing what the constructor
    // set up.
    view7f080345.setOnClickListener(null);
    view7f080345 = null;
    view7f0802a6.setOnClickListener(null);
    view7f0802a6 = null;

    super.unbind();
  }
}
