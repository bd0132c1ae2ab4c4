/*
 * Binds MyBuyAct's three annotated views by id and clears them on unbind, as Butter Knife's
 * generated bindings do. The one-argument constructor binds from the activity's decor view; the
 * two-argument one runs the base binding first, then assigns the top view, the refresh layout and
 * the recycler view, failing if a required view is missing.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class MyBuyAct_ViewBinding extends RxBaseActivity_ViewBinding {
    private MyBuyAct target;

    public MyBuyAct_ViewBinding(MyBuyAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyBuyAct_ViewBinding(MyBuyAct target, View source) {
        super(target, source);

        this.target = target;

        target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
        target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mRefershLayout'", SwipeRefreshLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyBuyAct target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mView = null;
        target.mRefershLayout = null;
        target.mRecycleView = null;

        super.unbind();
    }
}
