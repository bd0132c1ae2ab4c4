/*
 * Connects CategoryListAct's refresh layout, list, top bar and sort-tab views to its fields by id.
 * Clicks on the default, newest, price and sales tabs are routed to the activity's onClick. The
 * clickable views are also kept in the view7f… fields so unbind can detach their listeners; unbind
 * then clears every field and hands off to the parent binding.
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

public class CategoryListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private CategoryListAct target;

  /**
   * Kept only so unbind can remove click listeners; the four fields hold ly_price, tv_default,
   * tv_sell and tv_news, in that order.
   */
  private View view7f0802af;

  private View view7f080460;

  private View view7f0804fb;

  private View view7f0804c0;

  public CategoryListAct_ViewBinding(CategoryListAct target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryListAct_ViewBinding(CategoryListAct target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwipeRefersh'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    View view;
    // findRequiredView throws if the id is missing from the layout, and this text is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_default, "field 'mTvDefault' and method 'onClick'");
    target.mTvDefault = Utils.castView(view, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    view7f080460 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that come too soon after one it
    // accepted. All four tabs call the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'mTvNew' and method 'onClick'");
    target.mTvNew = Utils.castView(view, R.id.tv_news, "field 'mTvNew'", TextView.class);
    view7f0804c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price label and arrow get no listeners; price taps come from the ly_price container.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'mTvSell' and method 'onClick'");
    target.mTvSell = Utils.castView(view, R.id.tv_sell, "field 'mTvSell'", TextView.class);
    view7f0804fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'mBtnPrice'", ImageView.class);
    // ly_price has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.ly_price, "method 'onClick'");
    view7f0802af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryListAct target = this.target;
    // Calling unbind twice throws.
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

    // Listeners are removed so the views stop referencing the target through these anonymous
    // listeners.
    view7f080460.setOnClickListener(null);
    view7f080460 = null;
    view7f0804c0.setOnClickListener(null);
    view7f0804c0 = null;
    view7f0804fb.setOnClickListener(null);
    view7f0804fb = null;
    view7f0802af.setOnClickListener(null);
    view7f0802af = null;

    super.unbind();
  }
}
