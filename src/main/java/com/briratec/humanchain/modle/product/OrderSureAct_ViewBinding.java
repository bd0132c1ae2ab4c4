/*
 * Connects OrderSureAct's fields to its layout's views and routes taps on four of them to the
 * activity's single onClick. The constructor runs the superclass binding first, then looks up each
 * required view by id, casting where a field needs a concrete type. Clickable views get a
 * debounced listener and are kept in fields of this class. unbind reverses this: it marks the
 * binding cleared, nulls the bound fields on the activity, detaches the four listeners and finally
 * lets the superclass clean up.
 */
package com.briratec.humanchain.modle.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.NewRoundImageView;

public final class OrderSureAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Cleared to null on unbind, which is also how a repeat unbind is detected.
   */
  private OrderSureAct target;

  /**
   * These four views carry listeners that capture target, so unbind must clear them.
   */
  private View imgCheckedView;
  private View btnSureBuyView;
  private View lyChooseView;
  private View btnRechargeView;

  public OrderSureAct_ViewBinding(OrderSureAct target) {
    // Uses the decor view of the activity's window, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSureAct_ViewBinding(final OrderSureAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // mToolbars is bound as a plain View with no cast, so any view type with this id works.
    target.mToolbars = Utils.findRequiredView(source, R.id.topview, "field 'mToolbars'");
    target.mTvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'mTvChooseNum'", TextView.class);
    target.mTvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTvTypeTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_checked, "field 'mImgChecked' and method 'onClick'");
    target.mImgChecked = Utils.castView(view, R.id.img_checked, "field 'mImgChecked'", ImageView.class);
    imgCheckedView = view;
    // The clicked view is passed through unchanged, so onClick must branch on it to tell the check
    // box, buy button, chooser and recharge button apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_buy, "field 'mBtnSureBuy' and method 'onClick'");
    target.mBtnSureBuy = Utils.castView(view, R.id.btn_sure_buy, "field 'mBtnSureBuy'", TextView.class);
    btnSureBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to the project's NewRoundImageView; a layout that uses a different class for this id
    // fails at bind time.
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'mImgCover'", NewRoundImageView.class);
    target.mTvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_pro_title, "field 'mTvProTitle'", TextView.class);
    target.mTvProAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_pro_author_name, "field 'mTvProAuthorName'", TextView.class);
    target.mTvAccountCoin = Utils.findRequiredViewAsType(source, R.id.tv_account_coin, "field 'mTvAccountCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_choose, "field 'mLyChoose' and method 'onClick'");
    target.mLyChoose = Utils.castView(view, R.id.ly_choose, "field 'mLyChoose'", LinearLayout.class);
    lyChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUserGoldInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_gold_info, "field 'mTvUserGoldInfo'", TextView.class);
    target.mLyGoldView = Utils.findRequiredViewAsType(source, R.id.ly_gold_view, "field 'mLyGoldView'", LinearLayout.class);
    target.mLyRrpointView = Utils.findRequiredViewAsType(source, R.id.ly_rrpoint_view, "field 'mLyRrpointView'", LinearLayout.class);
    // Only the method is bound here, so btnRechargeView is the sole reference to this view.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSureAct target = this.target;
    // Fails fast on a second call instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbars = null;
    target.mTvChooseNum = null;
    target.mTvTypeTitle = null;
    target.mTvPrice = null;
    target.mImgChecked = null;
    target.mTvTips = null;
    target.mBtnSureBuy = null;
    target.mImgCover = null;
    target.mTvProTitle = null;
    target.mTvProAuthorName = null;
    target.mTvAccountCoin = null;
    target.mLyChoose = null;
    target.mTvUserGoldInfo = null;
    target.mLyGoldView = null;
    target.mLyRrpointView = null;

    // Without this the views would keep listeners that hold the activity after it is unbound.
    imgCheckedView.setOnClickListener(null);
    imgCheckedView = null;
    btnSureBuyView.setOnClickListener(null);
    btnSureBuyView = null;
    lyChooseView.setOnClickListener(null);
    lyChooseView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;

    // Superclass cleanup goes last, mirroring the constructor, where it ran first.
    super.unbind();
  }
}
