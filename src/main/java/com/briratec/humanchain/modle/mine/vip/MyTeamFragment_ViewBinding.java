/*
 * Binds MyTeamFragment's swipe layout, list and invite button to their fields, wires the button to
 * onClick, and releases them in unbind. Each lookup is required, so a layout missing one of these
 * ids fails at bind time naming the field. Unlike the activity binding, it has no base class, so
 * unbind clears only these three fields and the one listener.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class MyTeamFragment_ViewBinding implements Unbinder {
    private MyTeamFragment target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View view2131230902;

    public MyTeamFragment_ViewBinding(final MyTeamFragment target, View source) {
        this.target = target;

        target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mRefershLayout'", SwipeRefreshLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_invitation_friends, "field 'mBtnInvitationFriends' and method 'onClick'");
        target.mBtnInvitationFriends = Utils.castView(view, R.id.btn_invitation_friends, "field 'mBtnInvitationFriends'", TextView.class);
        view2131230902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyTeamFragment target = this.target;
        // A second unbind throws rather than touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefershLayout = null;
        target.mRecycleView = null;
        target.mBtnInvitationFriends = null;

        view2131230902.setOnClickListener(null);
        view2131230902 = null;
    }
}
