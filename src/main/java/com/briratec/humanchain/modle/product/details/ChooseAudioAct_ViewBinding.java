/*
 * Connects ChooseAudioAct's view fields to the views in its layout. Clicks on the buy-all button,
 * the choose row and the buy-chosen button all go to the activity's single onClick method. The
 * constructor finds every view under the source view. unbind later removes those listeners and
 * nulls the fields, so each runs once, in that order, before the superclass binding is released.
 */
package com.briratec.humanchain.modle.product.details;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class ChooseAudioAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private ChooseAudioAct target;

  /**
   * Kept so unbind can remove this view's click listener; view2131297305 and view2131297428 do the
   * same for the other two clickable views.
   */
  private View view2131297426;

  private View view2131297305;

  private View view2131297428;

  public ChooseAudioAct_ViewBinding(ChooseAudioAct target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAudioAct_ViewBinding(final ChooseAudioAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the view is missing from the layout, so a wrong layout fails
    // here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.btn_buy_all, "field 'mBtnBuyAll' and method 'onClick'");
    target.mBtnBuyAll = Utils.castView(view, R.id.btn_buy_all, "field 'mBtnBuyAll'", TextView.class);
    view2131297426 = view;
    // The debouncing listener drops rapid repeat clicks. onClick is shared by three views, so it
    // must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mLyLoadingView = Utils.findRequiredView(source, R.id.ly_loading, "field 'mLyLoadingView'");
    target.mLoadingError = Utils.findRequiredView(source, R.id.ly_loading_error, "field 'mLoadingError'");
    target.mTvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'mTvAllNum'", TextView.class);
    target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_choose, "field 'mLyChoose' and method 'onClick'");
    target.mLyChoose = Utils.castView(view, R.id.ly_choose, "field 'mLyChoose'", RelativeLayout.class);
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_choose, "field 'mBtnBuyChoose' and method 'onClick'");
    target.mBtnBuyChoose = Utils.castView(view, R.id.btn_buy_choose, "field 'mBtnBuyChoose'", TextView.class);
    view2131297428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
  }

  @Override
  public void unbind() {
    ChooseAudioAct target = this.target;
    // Nulling target before clearing anything makes a second unbind throw instead of running again
    // on the released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBuyAll = null;
    target.mRecycleView = null;
    target.mTvMoney = null;
    target.mTvCount = null;
    target.mLyLoadingView = null;
    target.mLoadingError = null;
    target.mTvAllNum = null;
    target.mTvChoose = null;
    target.mLyChoose = null;
    target.mBtnBuyChoose = null;
    target.mView = null;

    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297428.setOnClickListener(null);
    view2131297428 = null;

    // Superclass bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
