/*
 * Binds SwitchAccountAct's list, scroll view and top bar by id from a source view, by default the
 * window's decor view. Clicks on the add-account button go to the activity's onClick through a
 * debouncing listener. unbind undoes this once: it nulls the fields and removes the button's
 * listener, and it throws IllegalStateException if called again.
 */
package com.briratec.humanchain.modle.mine.withdraw;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class SwitchAccountAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private SwitchAccountAct target;

  private View viewBtnAddAccount;

  public SwitchAccountAct_ViewBinding(SwitchAccountAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchAccountAct_ViewBinding(final SwitchAccountAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    // The lookup's description names the onClick method, so a layout without this button fails
    // here with a message that points to the click handler rather than to a field.
    view = Utils.findRequiredView(source, R.id.btn_add_account, "method 'onClick'");
    viewBtnAddAccount = view;
    // The button view is kept in a field so unbind can detach this listener, which captures the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchAccountAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
    target.mScrollview = null;
    target.mView = null;

    // Removing the listener before super.unbind drops the activity reference held by this button
    // even though the base binding still has its own views to clear.
    viewBtnAddAccount.setOnClickListener(null);
    viewBtnAddAccount = null;

    super.unbind();
  }
}
