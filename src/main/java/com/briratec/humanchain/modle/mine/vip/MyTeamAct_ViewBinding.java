/*
 * Binds MyTeamAct's annotated views to its fields and click handler after the base-class binding
 * runs, and releases them in unbind. Each lookup is required, so a layout missing one of these ids
 * fails at bind time with a message naming the field or method. The tv_money view is both the
 * mTvAllMoney field and a click source. ly_history_earn_money is only a click source.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public class MyTeamAct_ViewBinding extends RxBaseActivity_ViewBinding {
    private MyTeamAct target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View view2131231919;
    private View view2131231348;

    public MyTeamAct_ViewBinding(MyTeamAct target) {
        // Binds against the window's decor view, so each id is searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public MyTeamAct_ViewBinding(final MyTeamAct target, View source) {
        super(target, source);

        this.target = target;

        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
        target.mView = Utils.findRequiredViewAsType(source, R.id.my_view, "field 'mView'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_money, "field 'mTvAllMoney' and method 'onClick'");
        target.mTvAllMoney = Utils.castView(view, R.id.tv_money, "field 'mTvAllMoney'", TextView.class);
        view2131231919 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvHistoryMoney = Utils.findRequiredViewAsType(source, R.id.ly_history_money, "field 'mTvHistoryMoney'", TextView.class);
        target.mTvHadGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_had_get_money, "field 'mTvHadGetMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_history_earn_money, "method 'onClick'");
        view2131231348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyTeamAct target = this.target;
        // A second unbind throws instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTablayout = null;
        target.mViewPager = null;
        target.mView = null;
        target.mTvAllMoney = null;
        target.mTvHistoryMoney = null;
        target.mTvHadGetMoney = null;

        view2131231919.setOnClickListener(null);
        view2131231919 = null;
        view2131231348.setOnClickListener(null);
        view2131231348 = null;

        // Base-class bindings are released last, after this class has released its own.
        super.unbind();
    }
}
