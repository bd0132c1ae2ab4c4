/*
 * Binds RemarkAct's views and click handlers. The constructor looks up each view field and wires
 * the cancel, save and header views to target.onClick. unbind reverses this by clearing the fields
 * and detaching the listeners, and each instance may be unbound only once.
 */
package com.briratec.humanchain.modle.remark;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.NewRoundImageView;

public class RemarkAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, which also marks the binding as already cleared.
   */
  private RemarkAct target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f08043f;

  private View view7f0804f4;

  private View view7f0802b0;

  public RemarkAct_ViewBinding(RemarkAct target) {
    // With no explicit source, views are looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RemarkAct_ViewBinding(final RemarkAct target, View source) {
    // The base activity's bindings are made first, before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing from the layout or has a different
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'mImgCover'", NewRoundImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgAuthorHead = Utils.findRequiredViewAsType(source, R.id.img_author_head, "field 'mImgAuthorHead'", ImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view7f08043f = view;
    // The debouncing listener suppresses a second click that arrives before the first is
    // processed. This limits duplicate saves or duplicate detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view7f0804f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_pro_item, "method 'onClick'");
    view7f0802b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RemarkAct target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtContent = null;
    target.mImgCover = null;
    target.mTvTitle = null;
    target.mImgAuthorHead = null;
    target.mTvAuthorName = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    view7f08043f.setOnClickListener(null);
    view7f08043f = null;
    view7f0804f4.setOnClickListener(null);
    view7f0804f4 = null;
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
