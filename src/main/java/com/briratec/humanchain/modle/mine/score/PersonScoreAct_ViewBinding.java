/*
 * ButterKnife binding for PersonScoreAct that extends the base activity binding, so the base class
 * binds its own views first and unbinds them last. It assigns seven required views to the
 * activity's fields and sends clicks from six views to the activity's single onClick through
 * debouncing listeners. Each clickable view is kept in a field of this class so that unbind can
 * detach its listener.
 */
package com.briratec.humanchain.modle.mine.score;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class PersonScoreAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private PersonScoreAct target;

  /**
   * These six fields hold each view that has a click listener; two are also activity fields, and
   * the other four exist only for their clicks.
   */
  private View tvScoreView;

  private View lyLoadingErrorView;

  private View lyScoreQuestionView;

  private View btnTransferAccountsView;

  private View btnScoreExchangeView;

  private View tvCopyView;

  @UiThread
  public PersonScoreAct_ViewBinding(PersonScoreAct target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonScoreAct_ViewBinding(final PersonScoreAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is found once and then cast, so a missing id or a wrong widget type fails with an
    // exception naming the field.
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'mTvScore' and method 'onClick'");
    target.mTvScore = Utils.castView(view, R.id.tv_score, "field 'mTvScore'", TextView.class);
    this.tvScoreView = view;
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
    this.lyLoadingErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'mLyBottom'", LinearLayout.class);
    // No field is assigned for this id; the view is looked up only to attach the click listener,
    // and it must still be present.
    view = Utils.findRequiredView(source, R.id.ly_score_question, "method 'onClick'");
    this.lyScoreQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer_accounts, "method 'onClick'");
    this.btnTransferAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_score_exchange, "method 'onClick'");
    this.btnScoreExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    this.tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonScoreAct target = this.target;
    // Unbinding twice throws, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScore = null;
    target.mTvAccountAddress = null;
    target.mTvTypeTitle = null;
    target.mTop = null;
    target.mTvType = null;
    target.mLyLoadingError = null;
    target.mLyBottom = null;

    // Listeners are removed so the views no longer hold references back to the activity after it
    // is destroyed.
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
    lyLoadingErrorView.setOnClickListener(null);
    lyLoadingErrorView = null;
    lyScoreQuestionView.setOnClickListener(null);
    lyScoreQuestionView = null;
    btnTransferAccountsView.setOnClickListener(null);
    btnTransferAccountsView = null;
    btnScoreExchangeView.setOnClickListener(null);
    btnScoreExchangeView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    // The base binding is released last, after every field of this class is cleared.
    super.unbind();
  }
}
