/*
 * Binds the list, refresh layout and top view of CommentsListAct on top of the base class
 * bindings, and sends taps on the comment bar to the activity's onClick. unbind clears the fields,
 * removes the listener and then unbinds the base class.
 */
package com.briratec.humanchain.modle.knowledge.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds CommentsListAct's views and clicks in the form ButterKnife generates, since the build runs
 * no annotation processor.
 */
public class CommentsListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private CommentsListAct target;

  /**
   * Holds the comment bar only so unbind can detach its listener; the activity has no field for
   * it.
   */
  private View lyCommentView;

  public CommentsListAct_ViewBinding(CommentsListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentsListAct_ViewBinding(final CommentsListAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mListRecyclerView'", RecyclerView.class);
    target.mListSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mListSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTop = Utils.findRequiredView(source, R.id.topview, "field 'mTop'");
    // Looked up as a required view even though no field takes it, so a layout without ly_comment
    // fails here.
    view = Utils.findRequiredView(source, R.id.ly_comment, "method 'onClick'");
    lyCommentView = view;
    // The debouncing listener drops a tap that comes too soon after another, and passes the rest
    // on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentsListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.mListRecyclerView = null;
    target.mListSwipeRefresh = null;
    target.mTop = null;

    lyCommentView.setOnClickListener(null);
    lyCommentView = null;

    super.unbind();
  }
}
