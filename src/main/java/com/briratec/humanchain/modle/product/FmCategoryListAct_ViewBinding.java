/*
 * Connects FmCategoryListAct's view fields to the views in its layout, and routes taps on four of
 * those views to the activity's onClick. The constructor runs the superclass binding first. It
 * then looks up each required view by id and casts it to the field's type. Views that are tapped
 * also get a debounced listener and are kept here so that unbind can detach it.
 */
package com.briratec.humanchain.modle.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class FmCategoryListAct_ViewBinding extends RxBaseActivity_ViewBinding {

  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private FmCategoryListAct target;

  /**
   * Held only so that unbind can remove the click listeners; the fields on target are nulled
   * separately.
   */
  private View tvDefaultView;
  private View tvNewsView;
  private View tvSellView;
  private View lyPriceView;

  public FmCategoryListAct_ViewBinding(FmCategoryListAct target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FmCategoryListAct_ViewBinding(final FmCategoryListAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwipeRefersh'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.tv_default, "field 'mTvDefault' and method 'onClick'");
    target.mTvDefault = Utils.castView(view, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    tvDefaultView = view;
    // All four listeners forward to the same target.onClick, which must tell the views apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'mTvNew' and method 'onClick'");
    target.mTvNew = Utils.castView(view, R.id.tv_news, "field 'mTvNew'", TextView.class);
    tvNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvPrice and mBtnPrice get no listener; only ly_price, bound below, does, and it has no
    // field on target.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'mTvSell' and method 'onClick'");
    target.mTvSell = Utils.castView(view, R.id.tv_sell, "field 'mTvSell'", TextView.class);
    tvSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'mBtnPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_price, "method 'onClick'");
    lyPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

  }

  @Override
  public void unbind() {
    FmCategoryListAct target = this.target;
    // A second unbind throws rather than clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefersh = null;
    target.mRecycleView = null;
    target.mView = null;
    target.mTvDefault = null;
    target.mTvNew = null;
    target.mTvPrice = null;
    target.mTvSell = null;
    target.mBtnPrice = null;

    // Detaching listeners drops the anonymous classes' references to target, so the views no
    // longer hold the activity.
    tvDefaultView.setOnClickListener(null);
    tvDefaultView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
    tvSellView.setOnClickListener(null);
    tvSellView = null;
    lyPriceView.setOnClickListener(null);
    lyPriceView = null;

    super.unbind();
  }
}
