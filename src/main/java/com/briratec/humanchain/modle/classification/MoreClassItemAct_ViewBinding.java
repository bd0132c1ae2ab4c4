/*
 * Binds MoreClassItemAct's views with ButterKnife and wires three text views to the activity's
 * single onClick method. The clickable views are kept in fields so that unbind can detach their
 * listeners after it clears the activity's view fields. unbind may run only once; a second call
 * throws.
 */
package com.briratec.humanchain.modle.classification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class MoreClassItemAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private MoreClassItemAct target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the two fields below.
   */
  private View chooseItemView;

  private View dateView;

  private View viewCountView;

  public MoreClassItemAct_ViewBinding(MoreClassItemAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreClassItemAct_ViewBinding(final MoreClassItemAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // mToolBar is bound with no type check, unlike the other fields.
    target.mToolBar = Utils.findRequiredView(source, R.id.topview, "field 'mToolBar'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The view is found once and used both for the field and for the click listener; the same
    // two-step pattern repeats for the date and view-count views.
    view = Utils.findRequiredView(source, R.id.tv_choose_item, "field 'mTvChooseItem' and method 'onClick'");
    target.mTvChooseItem = Utils.castView(view, R.id.tv_choose_item, "field 'mTvChooseItem'", TextView.class);
    chooseItemView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous click on
    // a debounced view is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views route to the same onClick, which receives the clicked view; that view is
        // what lets the shared handler tell the three apart.
        target.onClick(p0);
      }
    });
    // mImgChoose and mLySelect are bound with no click handler.
    target.mImgChoose = Utils.findRequiredViewAsType(source, R.id.btn_choose_item, "field 'mImgChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_count, "field 'mTvViewCount' and method 'onClick'");
    target.mTvViewCount = Utils.castView(view, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
    viewCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLySelect = Utils.findRequiredViewAsType(source, R.id.ly_select, "field 'mLySelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreClassItemAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvChooseItem = null;
    target.mImgChoose = null;
    target.mTvDate = null;
    target.mTvViewCount = null;
    target.mLySelect = null;

    // Listeners are removed from the kept views so that they no longer call into the activity
    // after unbind.
    chooseItemView.setOnClickListener(null);
    chooseItemView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    viewCountView.setOnClickListener(null);
    viewCountView = null;

    super.unbind();
  }
}
