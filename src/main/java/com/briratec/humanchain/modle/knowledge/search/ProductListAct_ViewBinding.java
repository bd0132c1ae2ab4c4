/*
 * Looks up the three views that ProductListAct uses, on top of the base activity binding, and
 * clears them again on unbind. The lookups are required, so a missing view or a view of the wrong
 * type throws at bind time, and the activity can use these fields without null checks. The
 * one-argument constructor binds against the window's decor view.
 */
package com.briratec.humanchain.modle.knowledge.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class ProductListAct_ViewBinding extends RxBaseActivity_ViewBinding {
    private ProductListAct target;

    public ProductListAct_ViewBinding(ProductListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductListAct_ViewBinding(ProductListAct target, View source) {
        // The base class binds its own fields first, before this class fills in the screen's
        // fields.
        super(target, source);

        this.target = target;

        target.mListSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mListSwipeRefresh'", SwipeRefreshLayout.class);
        target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mListRecyclerView'", RecyclerView.class);
        target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
    }

    @Override
    public void unbind() {
        ProductListAct target = this.target;
        // Calling unbind a second time throws here, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListSwipeRefresh = null;
        target.mListRecyclerView = null;
        target.mTop = null;

        // The base bindings are released only after this class has cleared its own fields.
        super.unbind();
    }
}
