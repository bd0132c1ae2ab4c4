/*
 * Finds PrivacyAndUseClauseAct's toolbar, progress bar and web view by id and stores them in its
 * fields, then clears them again on unbind; the base binding handles the parent class's views
 * first.
 */
package com.briratec.humanchain.modle.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds PrivacyAndUseClauseAct's views in the form ButterKnife generates, since the build runs no
 * annotation processor.
 */
public class PrivacyAndUseClauseAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private PrivacyAndUseClauseAct target;

  public PrivacyAndUseClauseAct_ViewBinding(PrivacyAndUseClauseAct target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyAndUseClauseAct_ViewBinding(PrivacyAndUseClauseAct target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredView(source, R.id.top, "field 'mToolBar'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyAndUseClauseAct target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mProgressBar = null;
    target.mWebView = null;

    super.unbind();
  }
}
