/*
 * Butter Knife binding for CommentListFrag that fills its swipe layout and RecyclerView fields
 * from the fragment's inflated view. Unlike the activity binding it has no click handlers and no
 * base binding. unbind clears both fields and throws IllegalStateException if it is called a
 * second time.
 */
package com.briratec.humanchain.modle.product.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class CommentListFrag_ViewBinding implements Unbinder {
    private CommentListFrag target;

    /**
     * source is the fragment's root view; each lookup throws if its id is missing or has another
     * view type.
     */
    public CommentListFrag_ViewBinding(CommentListFrag target, View source) {
        this.target = target;

        target.mListSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mListSwipeRefresh'", SwipeRefreshLayout.class);
        target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mListRecyclerView'", RecyclerView.class);


    }

    @Override
    public void unbind() {
        CommentListFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListSwipeRefresh = null;
        target.mListRecyclerView = null;


    }
}
