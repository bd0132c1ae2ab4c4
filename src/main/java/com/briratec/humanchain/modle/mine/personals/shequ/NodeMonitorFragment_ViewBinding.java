/*
 * Connects NodeMonitorFragment's four rows to its onClick method. The constructor finds each row
 * by id in the fragment's view, keeps a reference to it and sets a debouncing click listener that
 * forwards the tapped view. unbind removes those listeners and drops the references. It implements
 * Unbinder directly and binds no fields.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class NodeMonitorFragment_ViewBinding implements Unbinder {
  private NodeMonitorFragment target;

  /**
   * Each row is kept so that unbind can detach its listener later.
   */
  private View viewLyGoodsChain;

  private View viewLyTransactionChain;

  private View viewLyScoreChain;

  private View viewLyLoginChain;

  public NodeMonitorFragment_ViewBinding(final NodeMonitorFragment target, View source) {
    this.target = target;

    // One local variable is reused for all four lookups; each row is saved to its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ly_goods_chain, "method 'onClick'");
    viewLyGoodsChain = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back
    // to the main thread, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_transaction_chain, "method 'onClick'");
    viewLyTransactionChain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_score_chain, "method 'onClick'");
    viewLyScoreChain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_login_chain, "method 'onClick'");
    viewLyLoginChain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the rows from holding the anonymous listeners that reference
    // the fragment.
    viewLyGoodsChain.setOnClickListener(null);
    viewLyGoodsChain = null;
    viewLyTransactionChain.setOnClickListener(null);
    viewLyTransactionChain = null;
    viewLyScoreChain.setOnClickListener(null);
    viewLyScoreChain = null;
    viewLyLoginChain.setOnClickListener(null);
    viewLyLoginChain = null;
  }
}
