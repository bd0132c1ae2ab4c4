/*
 * Binds the views of CommunityManagementAct. After the base class binds its own views, the
 * constructor looks up the tab strip, pager and top view in the given root and assigns them to the
 * activity's fields, and unbind clears them again. The one-argument constructor uses the window's
 * decor view as the root.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public class CommunityManagementAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private CommunityManagementAct target;

  public CommunityManagementAct_ViewBinding(CommunityManagementAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityManagementAct_ViewBinding(CommunityManagementAct target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has another type.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
  }

  @Override
  public void unbind() {
    CommunityManagementAct target = this.target;
    // Because target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewPager = null;
    target.mView = null;

    // This class's fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
