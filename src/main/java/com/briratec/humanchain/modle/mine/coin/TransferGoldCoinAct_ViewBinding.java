/*
 * Binds the coin transfer activity's balance text, own-address text, two input fields, transfer
 * button and service text. Taps on the transfer button and the copy-address view go to the
 * activity's onClick. The binding keeps its own references to those two clickable views so unbind
 * can remove their listeners. It calls the base binding before the lookups and after the cleanup.
 */
package com.briratec.humanchain.modle.mine.coin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class TransferGoldCoinAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private TransferGoldCoinAct target;

  /**
   * Same view as the activity's mBtnTransferAccount, held separately so its listener can still be
   * removed after that field is nulled.
   */
  private View btnTransferAccountsView;

  private View tvCopyAddressView;

  public TransferGoldCoinAct_ViewBinding(TransferGoldCoinAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferGoldCoinAct_ViewBinding(TransferGoldCoinAct target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredView(source, R.id.topview, "field 'mToolBar'");
    target.mTvAllCoin = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvAllCoin'", TextView.class);
    target.mTvMyAddress = Utils.findRequiredViewAsType(source, R.id.tv_my_address, "field 'mTvMyAddress'", TextView.class);
    target.mEtGetUserAddress = Utils.findRequiredViewAsType(source, R.id.et_get_user_address, "field 'mEtGetUserAddress'", EditText.class);
    target.mEtTransferCoin = Utils.findRequiredViewAsType(source, R.id.et_transfer_coin, "field 'mEtTransferCoin'", EditText.class);
    // A single lookup feeds both the typed field and the listener; castView throws if the view is
    // not a TextView.
    View view = Utils.findRequiredView(source, R.id.btn_transfer_accounts, "field 'mBtnTransferAccount' and method 'onClick'");
    target.mBtnTransferAccount = Utils.castView(view, R.id.btn_transfer_accounts, "field 'mBtnTransferAccount'", TextView.class);
    btnTransferAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvServiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_service_info, "field 'mTvServiceInfo'", TextView.class);
    // Click-only binding: no activity field is set for the copy view.
    view = Utils.findRequiredView(source, R.id.tv_copy_address, "method 'onClick'");
    tvCopyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferGoldCoinAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvAllCoin = null;
    target.mTvMyAddress = null;
    target.mEtGetUserAddress = null;
    target.mEtTransferCoin = null;
    target.mBtnTransferAccount = null;
    target.mTvServiceInfo = null;

    // Listeners are cleared after the fields, through the binding's own references, which are then
    // dropped as well.
    btnTransferAccountsView.setOnClickListener(null);
    btnTransferAccountsView = null;
    tvCopyAddressView.setOnClickListener(null);
    tvCopyAddressView = null;

    super.unbind();
  }
}
