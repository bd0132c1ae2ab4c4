/*
 * Binds the three view fields of PictureListAct in ButterKnife's pattern, on top of the base
 * activity binding. The one-argument constructor uses the window's decor view as the root for
 * lookups. unbind clears this class's fields first and then lets the base binding clear its own.
 */
package com.briratec.humanchain.modle.picture;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class PictureListAct_ViewBinding extends RxBaseActivity_ViewBinding {
    private PictureListAct target;

    public PictureListAct_ViewBinding(PictureListAct activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * The base class binds its fields first, then this class binds the activity's own views.
     */
    public PictureListAct_ViewBinding(PictureListAct target, View source) {
        super(target, source);
        this.target = target;

        target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mRefershLayout'", SwipeRefreshLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
        // mTop is looked up as a plain View, so no type check is made.
        target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
    }

    @Override
    public void unbind() {
        PictureListAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefershLayout = null;
        target.mRecycleView = null;
        target.mTop = null;

        // The base unbind runs last, after this class's fields are cleared; it also runs the base
        // class's own already-cleared check.
        super.unbind();
    }
}
