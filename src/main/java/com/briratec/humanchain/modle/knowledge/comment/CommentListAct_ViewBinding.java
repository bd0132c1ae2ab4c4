/*
 * Connects a CommentListAct to its layout: it finds the swipe-refresh layout and the list by id
 * and stores them in the activity's fields, and routes clicks on the comment entry to the
 * activity's onClick. unbind undoes all of this.
 */
package com.briratec.humanchain.modle.knowledge.comment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class CommentListAct_ViewBinding<T extends CommentListAct> extends RxBaseActivity_ViewBinding<T> {
  private View view2131231199;

  @UiThread
  public CommentListAct_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so a layout that drops either view fails here, at bind time.
    target.mListSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mListSwipeRefresh'", SwipeRefreshLayout.class);
    target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mListRecyclerView'", RecyclerView.class);
    view2131231199 = Utils.findRequiredView(source, R.id.ly_comment, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap starts WriteCommentAct only once.
    view2131231199.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the activity's fields can still be cleared, whatever the
    // parent does with this.target.
    T target = this.target;
    super.unbind();

    target.mListSwipeRefresh = null;
    target.mListRecyclerView = null;

    // Clearing the listener drops the view's hold on the anonymous listener, which captures
    // target.
    view2131231199.setOnClickListener(null);
    view2131231199 = null;
  }
}
