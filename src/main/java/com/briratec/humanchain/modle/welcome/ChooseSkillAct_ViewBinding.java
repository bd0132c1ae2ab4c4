/*
 * Binds ChooseSkillAct's toolbar, title, list, progress bar and 'into' button, and sends taps on
 * both the 'into' and 'choose' buttons to the same onClick. unbind clears every field and
 * listener, so the released binding keeps nothing of the activity.
 */
package com.briratec.humanchain.modle.welcome;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds ChooseSkillAct's views and clicks in the form ButterKnife generates, since the build runs
 * no annotation processor.
 */
public class ChooseSkillAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private ChooseSkillAct target;

  private View btnIntoView;
  /**
   * Held only so unbind can detach its listener; unlike btn_into, it has no field in the activity.
   */
  private View btnChooseView;

  public ChooseSkillAct_ViewBinding(ChooseSkillAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSkillAct_ViewBinding(final ChooseSkillAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredView(source, R.id.topview, "field 'mToolBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up once and used twice: it is cast to TextView for the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_into, "field 'mBtnInto' and method 'onClick'");
    target.mBtnInto = Utils.castView(view, R.id.btn_into, "field 'mBtnInto'", TextView.class);
    btnIntoView = view;
    // Both buttons call the same onClick with the tapped view, so the activity tells them apart by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onClick'");
    btnChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSkillAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mBtnInto = null;
    target.mProgress = null;

    // Listeners are removed before super.unbind, since each one still holds the activity through
    // the final target.
    btnIntoView.setOnClickListener(null);
    btnIntoView = null;
    btnChooseView.setOnClickListener(null);
    btnChooseView = null;

    super.unbind();
  }
}
