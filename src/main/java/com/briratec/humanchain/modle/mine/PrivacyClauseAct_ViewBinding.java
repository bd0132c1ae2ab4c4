/*
 * Looks up the WebView and progress bar of a PrivacyClauseAct's layout by id and stores them in
 * its fields. Binding fails if either view is absent or has another type, and unbind clears both
 * fields.
 */
package com.briratec.humanchain.modle.mine;

import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class PrivacyClauseAct_ViewBinding<T extends PrivacyClauseAct> extends RxBaseActivity_ViewBinding<T> {
  @UiThread
  public PrivacyClauseAct_ViewBinding(T target, View source) {
    super(target, source);

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields below can be cleared, whatever the parent does with
    // this.target.
    T target = this.target;
    super.unbind();

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
