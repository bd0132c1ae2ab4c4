/*
 * Binds MindMapAct's web view, progress bar and top view to the views in its layout, with no click
 * handling, and clears those fields again in unbind. The superclass binding runs before the
 * lookups and after the clearing.
 */
package com.briratec.humanchain.modle.product;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.tamic.jswebview.browse.BridgeWebView;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class MindMapAct_ViewBinding extends RxBaseActivity_ViewBinding {

  private MindMapAct target;

  public MindMapAct_ViewBinding(MindMapAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MindMapAct_ViewBinding(MindMapAct target, View source) {
    super(target, source);

    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebview'", BridgeWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mLyTop = Utils.findRequiredView(source, R.id.top_view, "field 'mLyTop'");

  }

  @Override
  public void unbind() {
    MindMapAct target = this.target;
    // The null target, set by the first unbind, makes any second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mProgressBar = null;
    target.mLyTop = null;

    super.unbind();
  }
}
