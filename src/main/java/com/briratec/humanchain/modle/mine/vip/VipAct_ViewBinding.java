/*
 * Binds the VIP screen's end-time text, head image, top view and to-VIP button into its activity's
 * fields, throwing if a view is missing or mistyped. The to-VIP button and the back image both get
 * debouncing listeners that call the same onClick. The back image is stored only privately, so
 * unbind can detach its listener.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class VipAct_ViewBinding<T extends VipAct> extends RxBaseActivity_ViewBinding<T> {
  private View view2131230883;

  private View view2131231045;

  @UiThread
  public VipAct_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    target.mTvVipEndTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'mTvVipEndTime'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.ic_head_img, "field 'mImgHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_vip, "field 'mBtnToVip' and method 'onClick'");
    target.mBtnToVip = Utils.castView(view, R.id.btn_to_vip, "field 'mBtnToVip'", TextView.class);
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the four activity fields, then removes both listeners and drops the stored views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTvVipEndTime = null;
    target.mImgHead = null;
    target.mBtnToVip = null;
    target.mTop = null;

    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
  }
}
