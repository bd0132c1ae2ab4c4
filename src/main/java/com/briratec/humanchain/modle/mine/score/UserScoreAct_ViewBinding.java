/*
 * Binds the score screen's views to fields of a UserScoreAct and sends clicks on six views to the
 * activity's single onClick method, passing the clicked view so it can tell which one fired. The
 * constructor looks up each required view in source and casts it where a typed field is needed. It
 * keeps every clickable view in a private field, because unbind needs those references to detach
 * the listeners after clearing the target's fields. All listeners are ButterKnife debouncing
 * listeners, which suppress rapid repeated clicks.
 */
package com.briratec.humanchain.modle.mine.score;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class UserScoreAct_ViewBinding<T extends UserScoreAct> extends RxBaseActivity_ViewBinding<T> {
  /**
   * Only views that carry a click listener are kept here; views bound purely as fields, such as
   * tv_type, are reached through the target instead.
   */
  private View scoreView;

  private View loadingErrorView;

  private View questionView;

  private View transferAccountsView;

  private View scoreExchangeView;

  private View copyView;

  @UiThread
  public UserScoreAct_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with an exception if the id is absent from the layout, and the
    // description string is what that error message names.
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'mTvScore' and method 'onClick'");
    // castView checks that the found view really is a TextView before assigning it.
    target.mTvScore = Utils.castView(view, R.id.tv_score, "field 'mTvScore'", TextView.class);
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAccountAddress = Utils.findRequiredViewAsType(source, R.id.tv_account_address, "field 'mTvAccountAddress'", TextView.class);
    target.mTvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTvTypeTitle'", TextView.class);
    target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_loading_error, "field 'mLyLoadingError' and method 'onClick'");
    target.mLyLoadingError = Utils.castView(view, R.id.ly_loading_error, "field 'mLyLoadingError'", LinearLayout.class);
    loadingErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'mLyBottom'", LinearLayout.class);
    // The question row, transfer button, score exchange button and copy label have no field on the
    // target; they are looked up only to receive a click listener.
    view = Utils.findRequiredView(source, R.id.ly_score_question, "method 'onClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer_accounts, "method 'onClick'");
    transferAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_score_exchange, "method 'onClick'");
    scoreExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind() runs, so the clearing below does not
    // depend on this.target afterwards.
    T target = this.target;

    super.unbind();
    target.mTvScore = null;
    target.mTvAccountAddress = null;
    target.mTvTypeTitle = null;
    target.mTop = null;
    target.mTvType = null;
    target.mLyLoadingError = null;
    target.mLyBottom = null;

    // Each stored view loses its listener and is then nulled, so unbind is meant to run once per
    // binding.
    scoreView.setOnClickListener(null);
    scoreView = null;
    loadingErrorView.setOnClickListener(null);
    loadingErrorView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    transferAccountsView.setOnClickListener(null);
    transferAccountsView = null;
    scoreExchangeView.setOnClickListener(null);
    scoreExchangeView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
