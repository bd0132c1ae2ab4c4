/*
 * Connects each @BindView field of TransactionMonitorDetailsAct to its view in the layout through
 * ButterKnife, and disconnects them on unbind. The constructor resolves all twenty-two views
 * against the given root after the base class binds its own. unbind nulls the same twenty-two
 * fields before calling the base unbind. Both lists must stay in step with the fields declared on
 * the activity.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.NewRoundImageView;

public class TransactionMonitorDetailsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private TransactionMonitorDetailsAct target;

  /**
   * Uses the window's decor view as the root, which holds the layout only after the content view
   * is set.
   */
  public TransactionMonitorDetailsAct_ViewBinding(TransactionMonitorDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree contains all of these ids, not only the window's decor
   * view.
   */
  public TransactionMonitorDetailsAct_ViewBinding(TransactionMonitorDetailsAct target, View source
  ) {
    // The base class binds its own views first; this class then binds the detail fields.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent. The typed
    // form also throws when the view has a different class, so a layout mismatch fails here at
    // bind time.
    target.mLyType = Utils.findRequiredViewAsType(source, R.id.ly_type, "field 'mLyType'", LinearLayout.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The layout's cover view must be a NewRoundImageView, because that is the field type Glide
    // loads into.
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.ic_cover, "field 'mImgCover'", NewRoundImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvEditorName = Utils.findRequiredViewAsType(source, R.id.tv_editor_name, "field 'mTvEditorName'", TextView.class);
    target.mTvSuccessShop = Utils.findRequiredViewAsType(source, R.id.tv_success_shop, "field 'mTvSuccessShop'", TextView.class);
    target.mTvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'mTvBuyer'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvGoodsHash = Utils.findRequiredViewAsType(source, R.id.tv_goods_hash, "field 'mTvGoodsHash'", TextView.class);
    target.mTvExchangeHash = Utils.findRequiredViewAsType(source, R.id.tv_exchange_hash, "field 'mTvExchangeHash'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // The top bar is bound as a plain View; the activity casts it to Toolbar itself.
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.mTvBuyerHashContent = Utils.findRequiredViewAsType(source, R.id.tv_buyer_hash_content, "field 'mTvBuyerHashContent'", TextView.class);
    target.mTvFirstShareContent = Utils.findRequiredViewAsType(source, R.id.tv_first_share_content, "field 'mTvFirstShareContent'", TextView.class);
    target.mTvEditorContent = Utils.findRequiredViewAsType(source, R.id.tv_editor_content, "field 'mTvEditorContent'", TextView.class);
    target.mTvBuyerPartentContent = Utils.findRequiredViewAsType(source, R.id.tv_buyer_partent_content, "field 'mTvBuyerPartentContent'", TextView.class);
    target.mTvBuyerNodeContent = Utils.findRequiredViewAsType(source, R.id.tv_buyer_node_content, "field 'mTvBuyerNodeContent'", TextView.class);
    target.mLySuccessShop = Utils.findRequiredViewAsType(source, R.id.ly_success_shop, "field 'mLySuccessShop'", LinearLayout.class);
    // The node list must be a RecyclerView, because initViews gives it a layout manager and
    // adapter.
    target.mNodeRecycleView = Utils.findRequiredViewAsType(source, R.id.node_recycleview, "field 'mNodeRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransactionMonitorDetailsAct target = this.target;
    // Because target is read and then cleared, a second unbind throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the destroyed activity's views be collected. The fields
    // cleared here match those bound in the constructor one for one.
    target.mLyType = null;
    target.mTvOrderNum = null;
    target.mTvTime = null;
    target.mImgCover = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mTvPrice = null;
    target.mTvEditorName = null;
    target.mTvSuccessShop = null;
    target.mTvBuyer = null;
    target.mTvLevel = null;
    target.mTvGoodsHash = null;
    target.mTvExchangeHash = null;
    target.mTvDate = null;
    target.mView = null;
    target.mTvBuyerHashContent = null;
    target.mTvFirstShareContent = null;
    target.mTvEditorContent = null;
    target.mTvBuyerPartentContent = null;
    target.mTvBuyerNodeContent = null;
    target.mLySuccessShop = null;
    target.mNodeRecycleView = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
