/*
 * Looks up XieyiAct's toolbar, progress bar and web view by id into its fields and nulls them on
 * unbind; target is kept by the generic base binding rather than by a field here.
 */
package com.briratec.humanchain.modle.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds XieyiAct's toolbar, progress bar and web view, in the form ButterKnife generates (the build
 * runs no annotation processor).
 */
public class XieyiAct_ViewBinding extends RxBaseActivity_ViewBinding<XieyiAct> {

  public XieyiAct_ViewBinding(XieyiAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public XieyiAct_ViewBinding(XieyiAct target, View source) {
    super(target, source);

    target.mToolBar = Utils.findRequiredView(source, R.id.top, "field 'mToolBar'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), and the three fields are nulled through
    // that copy afterwards.
    XieyiAct target = this.target;
    super.unbind();

    target.mToolBar = null;
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
