/*
 * Binds the profit list activity's refresh layout, list and top view by id from a source view, and
 * nulls them on unbind. The base activity binding handles the inherited fields in both steps.
 */
package com.briratec.humanchain.modle.mine.personals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class WorksAndShopProfitAct_ViewBinding extends RxBaseActivity_ViewBinding {

    private WorksAndShopProfitAct target;

    public WorksAndShopProfitAct_ViewBinding(WorksAndShopProfitAct target) {
        // With no source given, lookups run against the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WorksAndShopProfitAct_ViewBinding(WorksAndShopProfitAct target, View source) {
        super(target, source);
        this.target = target;

        // A required lookup throws if the id is missing from the layout or the view has another
        // type.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleView'", RecyclerView.class);
        target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    }


    @Override
    public void unbind() {
        WorksAndShopProfitAct target = this.target;
        // A second unbind throws, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecycleView = null;
        target.mView = null;

        super.unbind();
    }
}
