/*
 * Binds the top view, progress bar and WebView of a BlogWebviewAct on top of the bindings of its
 * base class, and clears them again in unbind.
 */
package com.briratec.humanchain.modle.knowledge;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds BlogWebviewAct's views, in the form ButterKnife generates (the build runs no
 * annotation processor).
 */
public class BlogWebviewAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private BlogWebviewAct target;

  public BlogWebviewAct_ViewBinding(BlogWebviewAct target) {
    // With no source given, the activity's decor view is searched; it holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BlogWebviewAct_ViewBinding(final BlogWebviewAct target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    BlogWebviewAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop = null;
    target.mProgressBar = null;
    target.mWebView = null;

    // The fields of this class are cleared before the base class unbinds; a second call throws
    // before reaching this line.
    super.unbind();
  }
}
