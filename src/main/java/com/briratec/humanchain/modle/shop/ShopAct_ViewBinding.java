/*
 * Connects ShopAct's annotated fields to views in its layout, and routes clicks on the follow
 * button to ShopAct.onClick through a listener that debounces rapid repeats. The one-argument
 * constructor uses the window's decor view as the root to search. Each lookup throws if its id is
 * missing or the view has the wrong type, naming the field in the message. unbind reverses
 * everything, nulling the fields and removing the click listener, and may run only once.
 */
package com.briratec.humanchain.modle.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public class ShopAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private ShopAct target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View btnGuanzhuView;

  public ShopAct_ViewBinding(ShopAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopAct_ViewBinding(final ShopAct target, View source) {
    // The base class binds its own fields before this class binds ShopAct's.
    super(target, source);

    this.target = target;

    View view;
    // This single view both fills mBtnChangeState and receives the click listener, which is why
    // both names appear in the error description.
    view = Utils.findRequiredView(source, R.id.btn_guanzhu, "field 'mBtnChangeState' and method 'onClick'");
    target.mBtnChangeState = Utils.castView(view, R.id.btn_guanzhu, "field 'mBtnChangeState'", TextView.class);
    btnGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopDesc = Utils.findRequiredViewAsType(source, R.id.tv_shop_desc, "field 'mTvShopDesc'", TextView.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mTvFansiCount = Utils.findRequiredViewAsType(source, R.id.tv_fansi_count, "field 'mTvFansiCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopAct target = this.target;
    // A second unbind throws. target is cleared before the fields, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnChangeState = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.mImgHead = null;
    target.mTvShopName = null;
    target.mTvShopDesc = null;
    target.mTvGoodsCount = null;
    target.mTvFansiCount = null;

    // Removing the listener drops its reference to the activity held by the button view.
    btnGuanzhuView.setOnClickListener(null);
    btnGuanzhuView = null;

    super.unbind();
  }
}
