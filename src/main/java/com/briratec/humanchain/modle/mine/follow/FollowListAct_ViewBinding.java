/*
 * Binds the follow list activity's banner, refresh layout and recycler view from its inflated
 * layout, and clears those fields on unbind.
 */
package com.briratec.humanchain.modle.mine.follow;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class FollowListAct_ViewBinding<T extends FollowListAct> extends RxBaseActivity_ViewBinding<T> {
    @UiThread
    public FollowListAct_ViewBinding(T target, View source) {
        super(target, source);

        // If an id is absent from the layout, the lookup throws with the given field description.
        target.mNavBanner = Utils.findRequiredView(source, R.id.top, "field 'mNavBanner'");
        target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mSwipeRefersh'", SwipeRefreshLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Nulling the fields drops the activity's references to the views after unbind.
        target.mNavBanner = null;
        target.mSwipeRefersh = null;
        target.mRecycleView = null;
    }
}
