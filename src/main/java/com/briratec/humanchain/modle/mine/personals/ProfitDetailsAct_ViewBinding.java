/*
 * Assigns each view field of ProfitDetailsAct from the inflated layout, and clears those fields
 * again on unbind. The one-argument constructor uses the activity's window decor view as the root.
 * The two-argument constructor first lets the RxBaseActivity binding run, then looks up every id
 * this activity declares. Typed fields go through Utils.findRequiredViewAsType, which fails when a
 * view is missing or of another class; the quoted string names the field in that error. mView and
 * mLoadView are plain View fields, so they use findRequiredView. unbind may succeed once: it nulls
 * every field it set, then calls the superclass unbind.
 */
package com.briratec.humanchain.modle.mine.personals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.NewRoundImageView;

public class ProfitDetailsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Kept from construction until unbind; a null value marks the binding as already cleared.
   */
  private ProfitDetailsAct target;

  public ProfitDetailsAct_ViewBinding(ProfitDetailsAct target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public ProfitDetailsAct_ViewBinding(ProfitDetailsAct target, View source) {
    // The superclass binding runs first so the fields RxBaseActivity declares are set before this
    // subclass fills in its own.
    super(target, source);
    this.target = target;

    // Each id and type here must match the @BindView declaration of the same field in
    // ProfitDetailsAct. A missing view, or one of the wrong class, makes the lookup fail at bind
    // time rather than leaving the field null.
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.ic_cover, "field 'mImgCover'", NewRoundImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvEditorName = Utils.findRequiredViewAsType(source, R.id.tv_editor_name, "field 'mTvEditorName'", TextView.class);
    target.mTvProfitMoney = Utils.findRequiredViewAsType(source, R.id.tv_profit_money, "field 'mTvProfitMoney'", TextView.class);
    target.mTvSuccessShop = Utils.findRequiredViewAsType(source, R.id.tv_success_shop, "field 'mTvSuccessShop'", TextView.class);
    target.mTvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'mTvBuyer'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvGoodsHash = Utils.findRequiredViewAsType(source, R.id.tv_goods_hash, "field 'mTvGoodsHash'", TextView.class);
    target.mTvExchangeHash = Utils.findRequiredViewAsType(source, R.id.tv_exchange_hash, "field 'mTvExchangeHash'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mLyType = Utils.findRequiredViewAsType(source, R.id.ly_type, "field 'mLyType'", LinearLayout.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
    target.mTvBuyerHash = Utils.findRequiredViewAsType(source, R.id.tv_buyer_hash, "field 'mTvBuyerHash'", TextView.class);
    target.mTvBuyerHashContent = Utils.findRequiredViewAsType(source, R.id.tv_buyer_hash_content, "field 'mTvBuyerHashContent'", TextView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
    target.mTvFirstShareHash = Utils.findRequiredViewAsType(source, R.id.tv_first_share_hash, "field 'mTvFirstShareHash'", TextView.class);
    target.mTvFirstShareProfit = Utils.findRequiredViewAsType(source, R.id.tv_first_share_profit, "field 'mTvFirstShareProfit'", TextView.class);
    target.mTvFirstShareContent = Utils.findRequiredViewAsType(source, R.id.tv_first_share_content, "field 'mTvFirstShareContent'", TextView.class);
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mImgShare'", ImageView.class);
    target.mTvShareHash = Utils.findRequiredViewAsType(source, R.id.tv_share_hash, "field 'mTvShareHash'", TextView.class);
    target.mTvShareProfit = Utils.findRequiredViewAsType(source, R.id.tv_share_profit, "field 'mTvShareProfit'", TextView.class);
    target.mTvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'mTvShareContent'", TextView.class);
    target.mImg5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'mImg5'", ImageView.class);
    target.mTvEditorHash = Utils.findRequiredViewAsType(source, R.id.tv_editor_hash, "field 'mTvEditorHash'", TextView.class);
    target.mTvEditorProfit = Utils.findRequiredViewAsType(source, R.id.tv_editor_profit, "field 'mTvEditorProfit'", TextView.class);
    target.mTvEditorContent = Utils.findRequiredViewAsType(source, R.id.tv_editor_content, "field 'mTvEditorContent'", TextView.class);
    target.mTvBuyerPartentHash = Utils.findRequiredViewAsType(source, R.id.tv_buyer_partent_hash, "field 'mTvBuyerPartentHash'", TextView.class);
    target.mTvBuyerHashPartentProfit = Utils.findRequiredViewAsType(source, R.id.tv_buyer_partent_profit, "field 'mTvBuyerHashPartentProfit'", TextView.class);
    target.mTvBuyerPartentContent = Utils.findRequiredViewAsType(source, R.id.tv_buyer_partent_content, "field 'mTvBuyerPartentContent'", TextView.class);
    target.mTvBuyerNodeHash = Utils.findRequiredViewAsType(source, R.id.tv_buyer_node_hash, "field 'mTvBuyerNodeHash'", TextView.class);
    target.mTvBuyerNodeProfit = Utils.findRequiredViewAsType(source, R.id.tv_buyer_node_profit, "field 'mTvBuyerNodeProfit'", TextView.class);
    target.mTvBuyerNodeContent = Utils.findRequiredViewAsType(source, R.id.tv_buyer_node_content, "field 'mTvBuyerNodeContent'", TextView.class);
    target.mLySuccessShop = Utils.findRequiredViewAsType(source, R.id.ly_success_shop, "field 'mLySuccessShop'", LinearLayout.class);
    target.mNodeRecycleView = Utils.findRequiredViewAsType(source, R.id.node_recycleview, "field 'mNodeRecycleView'", RecyclerView.class);
    // Declared as View in the activity, so no type check is done here; the Toolbar cast happens
    // later in initViews.
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.mTvPlatForm = Utils.findRequiredViewAsType(source, R.id.platfrom_info, "field 'mTvPlatForm'", TextView.class);
    // Plain View lookup for the loading view, which the activity only shows and hides.
    target.mLoadView = Utils.findRequiredView(source, R.id.loadview, "field 'mLoadView'");
  }

  @Override
  public void unbind() {
    ProfitDetailsAct target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later call is caught by the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer refers to its
    // views once unbound. A field added to the constructor needs a matching line in this list.
    target.mTvOrderNum = null;
    target.mTvTime = null;
    target.mImgCover = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mTvPrice = null;
    target.mTvEditorName = null;
    target.mTvProfitMoney = null;
    target.mTvSuccessShop = null;
    target.mTvBuyer = null;
    target.mTvLevel = null;
    target.mTvGoodsHash = null;
    target.mTvExchangeHash = null;
    target.mTvDate = null;
    target.mLyType = null;
    target.mImg1 = null;
    target.mTvBuyerHash = null;
    target.mTvBuyerHashContent = null;
    target.mImg2 = null;
    target.mTvFirstShareHash = null;
    target.mTvFirstShareProfit = null;
    target.mTvFirstShareContent = null;
    target.mImgShare = null;
    target.mTvShareHash = null;
    target.mTvShareProfit = null;
    target.mTvShareContent = null;
    target.mImg5 = null;
    target.mTvEditorHash = null;
    target.mTvEditorProfit = null;
    target.mTvEditorContent = null;
    target.mTvBuyerPartentHash = null;
    target.mTvBuyerHashPartentProfit = null;
    target.mTvBuyerPartentContent = null;
    target.mTvBuyerNodeHash = null;
    target.mTvBuyerNodeProfit = null;
    target.mTvBuyerNodeContent = null;
    target.mLySuccessShop = null;
    target.mNodeRecycleView = null;
    target.mView = null;
    target.mTvPlatForm = null;
    target.mLoadView = null;

    // The superclass unbind runs last, after this class has cleared its own fields, reversing the
    // order used in the constructor.
    super.unbind();
  }
}
