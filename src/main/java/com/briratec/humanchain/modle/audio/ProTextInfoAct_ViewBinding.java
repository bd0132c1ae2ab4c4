/*
 * Looks up each ProTextInfoAct view by id under a root view and writes it into the activity's
 * package-visible fields. unbind clears those fields and hands off to the base binding. The base
 * constructor runs first, so inherited bindings exist before these.
 */
package com.briratec.humanchain.modle.audio;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.NewRoundImageView;

/**
 * Binds ProTextInfoAct's views, in the form ButterKnife generates (the build runs no annotation
 * processor).
 */
public class ProTextInfoAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private ProTextInfoAct target;

  public ProTextInfoAct_ViewBinding(ProTextInfoAct target) {
    // Uses the window's decor view as the root so the whole layout is searched. This only works
    // after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ProTextInfoAct_ViewBinding(ProTextInfoAct target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in the error.
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'mImgCover'", NewRoundImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgAuthorHead = Utils.findRequiredViewAsType(source, R.id.img_author_head, "field 'mImgAuthorHead'", ImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.text_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ProTextInfoAct target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCover = null;
    target.mTvTitle = null;
    target.mImgAuthorHead = null;
    target.mTvAuthorName = null;
    target.mWebView = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
