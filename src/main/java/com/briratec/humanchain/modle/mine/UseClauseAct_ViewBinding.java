/*
 * Looks up a UseClauseAct's WebView and progress bar in the shared layout by id and stores them in
 * its fields. Binding throws if either view is missing or has another type, and unbind sets both
 * fields back to null.
 */
package com.briratec.humanchain.modle.mine;

import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class UseClauseAct_ViewBinding<T extends UseClauseAct> extends RxBaseActivity_ViewBinding<T> {
  @UiThread
  public UseClauseAct_ViewBinding(T target, View source) {
    super(target, source);

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the fields can still be cleared, whatever the parent does
    // with this.target.
    T target = this.target;
    super.unbind();

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
