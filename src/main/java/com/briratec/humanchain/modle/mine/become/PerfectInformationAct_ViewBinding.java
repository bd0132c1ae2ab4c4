/*
 * Binds the views of the information form into fields of PerfectInformationAct, wires its click
 * handlers, and undoes both in unbind. The constructor first lets the base binding run. It then
 * looks up each view by resource id and casts it to the field's type. Each clickable view gets a
 * debouncing listener that forwards to the activity. Each clickable view is also kept in a private
 * field here, because unbind needs it to remove the listener and three of those views have no
 * field on the activity. unbind may run only once, after construction.
 */
package com.briratec.humanchain.modle.mine.become;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class PerfectInformationAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private PerfectInformationAct target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View xieyiEditerView;
  private View xieyiShopView;
  private View xieyiNodeView;
  private View uploadView;
  private View getCodeView;
  private View finishView;
  private View checkPersonalView;
  private View checkEnterpriseView;
  private View xieyiView;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * window.
   */
  public PerfectInformationAct_ViewBinding(PerfectInformationAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PerfectInformationAct_ViewBinding(final PerfectInformationAct target, View source) {
    // Base-class bindings are made before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the quoted field name when the id is absent, so a layout
    // without this id fails at binding time instead of leaving the field null.
    target.mPersonalView = Utils.findRequiredView(source, R.id.ly_personal, "field 'mPersonalView'");
    target.mLyEnterpriseView = Utils.findRequiredView(source, R.id.ly_enterprise, "field 'mLyEnterpriseView'");
    target.mImgPersonal = Utils.findRequiredViewAsType(source, R.id.img_personal, "field 'mImgPersonal'", ImageView.class);
    target.mImgEnterprise = Utils.findRequiredViewAsType(source, R.id.img_enterprise, "field 'mImgEnterprise'", ImageView.class);
    // The description names both the field and the click method, so a missing-id error points at
    // both bindings; castView then checks that the same view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_xieyi_editer, "field 'mTvXieyiEditor' and method 'onClick'");
    target.mTvXieyiEditor = Utils.castView(view, R.id.tv_xieyi_editer, "field 'mTvXieyiEditor'", TextView.class);
    xieyiEditerView = view;
    // The debouncing listener drops a rapid repeat click until the main thread re-enables clicks,
    // so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Eight of the nine listeners call this same onClick and pass the clicked view so it can
        // tell the sources apart; the get-code view calls getCode instead.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi_shop, "field 'mTvXieyiShop' and method 'onClick'");
    target.mTvXieyiShop = Utils.castView(view, R.id.tv_xieyi_shop, "field 'mTvXieyiShop'", TextView.class);
    xieyiShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi_node, "field 'mTvXieyiNode' and method 'onClick'");
    target.mTvXieyiNode = Utils.castView(view, R.id.tv_xieyi_node, "field 'mTvXieyiNode'", TextView.class);
    xieyiNodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no listener, so unbind only nulls them.
    target.mLyPersonalShop = Utils.findRequiredViewAsType(source, R.id.ly_shop, "field 'mLyPersonalShop'", LinearLayout.class);
    target.mLyPersonalShops = Utils.findRequiredViewAsType(source, R.id.ly_shops, "field 'mLyPersonalShops'", LinearLayout.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtHomePage = Utils.findRequiredViewAsType(source, R.id.et_personal_main, "field 'mEtHomePage'", EditText.class);
    target.mEtShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", EditText.class);
    target.mEtShopIntroduce = Utils.findRequiredViewAsType(source, R.id.et_shop_introduce, "field 'mEtShopIntroduce'", EditText.class);
    target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'mEtContactName'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtContactPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtFixedTel = Utils.findRequiredViewAsType(source, R.id.et_fixed_telephone, "field 'mEtFixedTel'", EditText.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtZhizhaoNum = Utils.findRequiredViewAsType(source, R.id.et_zhizhao_num, "field 'mEtZhizhaoNum'", EditText.class);
    target.mEtShopNames = Utils.findRequiredViewAsType(source, R.id.et_shop_names, "field 'mEtShopNames'", EditText.class);
    target.mEtShopIntroduces = Utils.findRequiredViewAsType(source, R.id.et_shop_introduces, "field 'mEtShopIntroduces'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mTvUploadFile' and method 'onClick'");
    target.mTvUploadFile = Utils.castView(view, R.id.btn_upload, "field 'mTvUploadFile'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgZhizhao = Utils.findRequiredViewAsType(source, R.id.img_zhizhao, "field 'mImgZhizhao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'getCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This click calls getCode() and passes no view.
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finishs, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.btn_finishs, "field 'mTvFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click; the activity has no field for this view, so checkPersonalView is
    // the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.ly_check_personal, "method 'onClick'");
    checkPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_check_enterprise, "method 'onClick'");
    checkEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_xieyi, "method 'onClick'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the instance field can be nulled while the fields below are still
    // cleared through the local.
    PerfectInformationAct target = this.target;
    // A second unbind throws here instead of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonalView = null;
    target.mLyEnterpriseView = null;
    target.mImgPersonal = null;
    target.mImgEnterprise = null;
    target.mTvXieyiEditor = null;
    target.mTvXieyiShop = null;
    target.mTvXieyiNode = null;
    target.mLyPersonalShop = null;
    target.mLyPersonalShops = null;
    target.mEtRealName = null;
    target.mEtHomePage = null;
    target.mEtShopName = null;
    target.mEtShopIntroduce = null;
    target.mEtContactName = null;
    target.mEtContactPhone = null;
    target.mEtCode = null;
    target.mEtFixedTel = null;
    target.mEtCompanyName = null;
    target.mEtZhizhaoNum = null;
    target.mEtShopNames = null;
    target.mEtShopIntroduces = null;
    target.mTvUploadFile = null;
    target.mImgZhizhao = null;
    target.mTvGetCode = null;
    target.mTvFinish = null;

    // Removing each listener drops the anonymous listener that captured target, so the views no
    // longer hold a path back to the activity.
    xieyiEditerView.setOnClickListener(null);
    xieyiEditerView = null;
    xieyiShopView.setOnClickListener(null);
    xieyiShopView = null;
    xieyiNodeView.setOnClickListener(null);
    xieyiNodeView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    checkPersonalView.setOnClickListener(null);
    checkPersonalView = null;
    checkEnterpriseView.setOnClickListener(null);
    checkEnterpriseView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;

    // Released last, reversing the constructor's order.
    super.unbind();
  }
}
