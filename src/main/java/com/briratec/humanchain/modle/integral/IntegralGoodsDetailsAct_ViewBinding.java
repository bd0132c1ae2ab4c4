/*
 * Binds eight views of an IntegralGoodsDetailsAct into its fields: the tool bar, a cover image,
 * title, price, money and account texts, a NoScrollWebView and the exchange button. Lookups run
 * against the window's decor view unless a root is given, and each one fails if the id is absent
 * or the view cannot be cast to the requested type. unbind nulls all eight fields before the
 * parent releases its own bindings, and it may run only once.
 */
package com.briratec.humanchain.modle.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.NoScrollWebView;

public final class IntegralGoodsDetailsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private IntegralGoodsDetailsAct target;

  public IntegralGoodsDetailsAct_ViewBinding(IntegralGoodsDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralGoodsDetailsAct_ViewBinding(IntegralGoodsDetailsAct target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredView(source, R.id.tabbar, "field 'mToolBar'");
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'mImgCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The view at my_webview must be a NoScrollWebView or a subclass, because a plain WebView
    // would fail the type check.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebView'", NoScrollWebView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvUserAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvUserAccount'", TextView.class);
    // The field is typed as TextView, so a Button at btn_exchange also passes, since Button
    // extends TextView.
    target.mBtnExchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'mBtnExchange'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralGoodsDetailsAct target = this.target;
    // A null target means unbind already ran, so the guard turns a repeat call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mImgCover = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mWebView = null;
    target.mTvMoney = null;
    target.mTvUserAccount = null;
    target.mBtnExchange = null;

    super.unbind();
  }
}
