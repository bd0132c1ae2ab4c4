/*
 * Binds the message list screen's refresh layout, recycler view, toolbar and notice panel into the
 * activity, and sends taps on the notice button to the activity's onClick. The button is also kept
 * in a field here so that unbind can detach its listener. unbind clears the activity fields, drops
 * that listener and then calls the parent unbind.
 */
package com.briratec.humanchain.modle.mine.message;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class MessageListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private MessageListAct target;

  private View btnNotice;

  public MessageListAct_ViewBinding(MessageListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageListAct_ViewBinding(final MessageListAct target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.top, "field 'mToolBar'", Toolbar.class);
    target.mLyNotice = Utils.findRequiredViewAsType(source, R.id.ly_notice, "field 'mLyNotice'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_notice, "method 'onClick'");
    btnNotice = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToolBar = null;
    target.mLyNotice = null;

    // The listener captures the activity, so it is removed here; otherwise the view would keep the
    // activity reachable after unbinding.
    btnNotice.setOnClickListener(null);
    btnNotice = null;

    super.unbind();
  }
}
