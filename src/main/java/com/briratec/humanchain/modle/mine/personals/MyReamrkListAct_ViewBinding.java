/*
 * Connects MyReamrkListAct's swipe layout, list and top view to their layout ids when constructed,
 * and clears those three fields on unbind after the base binding's own unbind.
 */
package com.briratec.humanchain.modle.mine.personals;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class MyReamrkListAct_ViewBinding<T extends MyReamrkListAct> extends RxBaseActivity_ViewBinding<T> {
    @UiThread
    public MyReamrkListAct_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing from the source view or has the wrong type, so a
        // layout mismatch surfaces at bind time instead of later as a null field.
        target.mSwiperefershLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSwiperefershLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mSwiperefershLayout = null;
        target.mRecyclerView = null;
        target.mView = null;
    }
}
