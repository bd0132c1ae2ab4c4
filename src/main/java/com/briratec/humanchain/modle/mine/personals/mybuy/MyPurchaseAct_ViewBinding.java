/*
 * Butter Knife binding for MyPurchaseAct. It looks up the tab strip, view pager and toolbar view
 * by id, assigns them to the activity's fields, and clears those fields on unbind.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public class MyPurchaseAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private MyPurchaseAct target;

  public MyPurchaseAct_ViewBinding(MyPurchaseAct target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyPurchaseAct_ViewBinding(MyPurchaseAct target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if a view is missing or of the wrong type, naming the field in the
    // message.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
    target.mView = Utils.findRequiredView(source, R.id.my_view, "field 'mView'");
  }

  @Override
  public void unbind() {
    MyPurchaseAct target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewPager = null;
    target.mView = null;

    super.unbind();
  }
}
