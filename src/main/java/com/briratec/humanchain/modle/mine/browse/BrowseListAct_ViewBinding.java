/*
 * Connects BrowseListAct's three view fields to the views in the inflated layout by id, and clears
 * them again on unbind.
 */
package com.briratec.humanchain.modle.mine.browse;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class BrowseListAct_ViewBinding<T extends BrowseListAct> extends RxBaseActivity_ViewBinding<T> {
    @UiThread
    public BrowseListAct_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted field name is used in that error message.
        target.mSwiperefershLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSwiperefershLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so its fields can still be cleared
        // afterwards.
        T target = this.target;

        super.unbind();

        target.mSwiperefershLayout = null;
        target.mRecyclerView = null;
        target.mView = null;
    }
}
