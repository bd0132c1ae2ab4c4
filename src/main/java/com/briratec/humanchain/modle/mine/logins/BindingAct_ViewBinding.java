/*
 * Wires BindingAct's views into its fields and routes clicks on the next button to
 * BindingAct.onClick through a debouncing listener. The button view is kept in btnNextView so that
 * unbind can detach the listener after nulling the fields. BindingAct.onClick must stay reachable
 * from this package, because this class calls it directly.
 */
package com.briratec.humanchain.modle.mine.logins;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class BindingAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private BindingAct target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View btnNextView;

  @UiThread
  public BindingAct_ViewBinding(BindingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingAct_ViewBinding(final BindingAct target, View source) {
    super(target, source);

    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mImgClearContent = Utils.findRequiredViewAsType(source, R.id.img_clear_content, "field 'mImgClearContent'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler. The description names both so that a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.btn_to_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_to_next, "field 'mBtnNext'", TextView.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores further clicks posted before the first is handled, so a
    // double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mImgHead'", ImageView.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
  }

  @Override
  public void unbind() {
    BindingAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind throws.
    this.target = null;

    target.mEtPhone = null;
    target.mImgClearContent = null;
    target.mBtnNext = null;
    target.mImgHead = null;
    target.mView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
