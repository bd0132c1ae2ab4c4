/*
 * Connects NewBlogFragment to its layout. The constructor looks up the toolbar, list and refresh
 * layout into the fragment's fields and routes the search and category views to its onClick, and
 * unbind undoes all of it exactly once.
 */
package com.briratec.humanchain.modle.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class NewBlogFragment_ViewBinding<T extends NewBlogFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener from the search view.
     */
    private View view2131231284;

    /**
     * Kept so unbind can remove the listener from the category view.
     */
    private View view2131230820;

    @UiThread
    public NewBlogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or of another type; the quoted text
        // names the field in that error.
        target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mRefershLayout'", SwipeRefreshLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ly_search, "method 'onClick'");
        view2131231284 = view;

        // DebouncingOnClickListener filters rapid repeat taps before calling target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_category, "method 'onClick'");
        view2131230820 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefershLayout = null;
        target.mRecycleView = null;
        target.mToolbar = null;

        // Removing the listeners drops the views' hold on the fragment.
        view2131231284.setOnClickListener(null);

        view2131231284 = null;
        view2131230820.setOnClickListener(null);

        view2131230820 = null;
    }
}
