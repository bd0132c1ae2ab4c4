/*
 * Binds MakeMoneyAct's fields to its views and wires the make-money and get-money buttons to its
 * onClick. The constructor looks up fourteen views by id and checks their types, then attaches a
 * debouncing listener to each button and keeps the two buttons so unbind can detach them. unbind
 * nulls the activity's fields, removes both listeners and then unbinds the base class. It may run
 * only once.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class MakeMoneyAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind to mark the bindings as cleared.
   */
  private MakeMoneyAct target;

  /**
   * Button views are kept only for detaching their listeners in unbind; neither has a field on the
   * activity.
   */
  private View viewMakeMoney;

  private View viewGetMoney;

  public MakeMoneyAct_ViewBinding(MakeMoneyAct target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MakeMoneyAct_ViewBinding(final MakeMoneyAct target, View source) {
    // The base binding is set up first, then this class binds the screen's own views.
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not the stated class, and
    // the quoted text names the field in that error.
    target.mLyAddView = Utils.findRequiredViewAsType(source, R.id.ly_add_view, "field 'mLyAddView'", LinearLayout.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mImgOneHead = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'mImgOneHead'", ImageView.class);
    target.mTvOneName = Utils.findRequiredViewAsType(source, R.id.tv_one_name, "field 'mTvOneName'", TextView.class);
    target.mImgTwoHead = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'mImgTwoHead'", ImageView.class);
    target.mTvTwoName = Utils.findRequiredViewAsType(source, R.id.tv_two_name, "field 'mTvTwoName'", TextView.class);
    target.mImgThreeHead = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'mImgThreeHead'", ImageView.class);
    target.mTvThreeName = Utils.findRequiredViewAsType(source, R.id.tv_three_name, "field 'mTvThreeName'", TextView.class);
    target.mTvSecondMoney = Utils.findRequiredViewAsType(source, R.id.tv_second_money, "field 'mTvSecondMoney'", TextView.class);
    target.mTvFirstMoney = Utils.findRequiredViewAsType(source, R.id.tv_first_money, "field 'mTvFirstMoney'", TextView.class);
    target.mTvThirdMoney = Utils.findRequiredViewAsType(source, R.id.tv_third_money, "field 'mTvThirdMoney'", TextView.class);
    target.mLyNoView = Utils.findRequiredViewAsType(source, R.id.no_view, "field 'mLyNoView'", LinearLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.ly_view, "field 'mView'", NestedScrollView.class);
    // Both buttons forward to the same onClick, which treats the two ids alike; the debounce drops
    // a click while another is pending.
    View view = Utils.findRequiredView(source, R.id.btn_make_money, "method 'onClick'");
    viewMakeMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_money, "method 'onClick'");
    viewGetMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MakeMoneyAct target = this.target;
    // A second unbind throws here; the target is cleared before its fields so a repeat call cannot
    // reach them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyAddView = null;
    target.mTvOne = null;
    target.mTvThree = null;
    target.mImgOneHead = null;
    target.mTvOneName = null;
    target.mImgTwoHead = null;
    target.mTvTwoName = null;
    target.mImgThreeHead = null;
    target.mTvThreeName = null;
    target.mTvSecondMoney = null;
    target.mTvFirstMoney = null;
    target.mTvThirdMoney = null;
    target.mLyNoView = null;
    target.mView = null;

    // Removing the listeners drops the anonymous objects that hold the activity.
    viewMakeMoney.setOnClickListener(null);
    viewMakeMoney = null;
    viewGetMoney.setOnClickListener(null);
    viewGetMoney = null;

    // The base class is unbound last, after this class's own bindings.
    super.unbind();
  }
}
