/*
 * ButterKnife-style binding that fills PromotionWebViewActivity's toolbar, bridge WebView,
 * progress bar, title text and back icon from a root view, then nulls them all in unbind before
 * passing on to the base binding.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.tamic.jswebview.browse.BridgeWebView;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class PromotionWebViewActivity_ViewBinding extends RxBaseActivity_ViewBinding {
  private PromotionWebViewActivity target;

  public PromotionWebViewActivity_ViewBinding(PromotionWebViewActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionWebViewActivity_ViewBinding(PromotionWebViewActivity target, View source) {
    // The base class binds its own fields first, then this class adds the screen-specific ones.
    super(target, source);

    this.target = target;

    // Each lookup fails with the field name if the id is missing or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebView'", BridgeWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNvBackImg = Utils.findRequiredViewAsType(source, R.id.nv_back_img, "field 'mNvBackImg'", ImageView.class);
    target.mNvTvTitle = Utils.findRequiredViewAsType(source, R.id.nv_tv_title, "field 'mNvTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionWebViewActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.mNvBackImg = null;
    target.mNvTvTitle = null;

    super.unbind();
  }
}
