/*
 * Binds MyFansiAndFollowingAct's tab layout, pager and top view from the source view by id, then
 * nulls them on unbind after the base binding has unbound.
 */
package com.briratec.humanchain.modle.mine.personals.fansi;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public class MyFansiAndFollowingAct_ViewBinding<T extends MyFansiAndFollowingAct> extends RxBaseActivity_ViewBinding<T> {
    @UiThread
    public MyFansiAndFollowingAct_ViewBinding(T target, View source) {
        super(target, source);

        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
        // mView is bound as a plain View, but the activity casts it to Toolbar, so a view of
        // another type here fails only at that cast.
        target.mView = Utils.findRequiredView(source, R.id.my_view, "field 'mView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mTablayout = null;
        target.mViewPager = null;
        target.mView = null;
    }
}
