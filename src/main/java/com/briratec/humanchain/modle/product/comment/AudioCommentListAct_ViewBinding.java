/*
 * Butter Knife binding for AudioCommentListAct: the constructor looks up the swipe layout and
 * RecyclerView into the activity's fields and routes clicks on ly_comment to the activity's
 * onClick through a debouncing listener. unbind reverses these steps and then lets the base
 * binding clear its own state. The required-view lookups fail with an exception if an id is
 * missing from the layout or has another view type.
 */
package com.briratec.humanchain.modle.product.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class AudioCommentListAct_ViewBinding extends RxBaseActivity_ViewBinding {
    private AudioCommentListAct target;

    public AudioCommentListAct_ViewBinding(AudioCommentListAct target) {
        // The one-argument form uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AudioCommentListAct_ViewBinding(AudioCommentListAct target, View source) {
        super(target, source);

        this.target = target;

        target.mListSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mListSwipeRefresh'", SwipeRefreshLayout.class);
        target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mListRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ly_comment, "method 'onClick'");
        // Kept so unbind can detach the click listener from this view.
        view2131231320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


    }

    @Override
    public void unbind() {
        AudioCommentListAct target = this.target;
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListSwipeRefresh = null;
        target.mListRecyclerView = null;

        view2131231320.setOnClickListener(null);
        view2131231320 = null;

        // The base binding is cleared last, after this class has released its own fields and
        // listener.
        super.unbind();
    }
    private View view2131231320;
}
