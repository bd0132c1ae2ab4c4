/*
 * Binds the views of AppAndH5InteractiveAct by id. The constructor finds five required views,
 * stores them in the activity's fields, and sends clicks on the back image to the activity's
 * onClick through a debouncing listener. unbind undoes each binding, clearing the fields and
 * detaching the listener, then hands off to the superclass. It can run only once.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tamic.jswebview.browse.BridgeWebView;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class AppAndH5InteractiveAct_ViewBinding extends RxBaseActivity_ViewBinding {
    private AppAndH5InteractiveAct target;

    private View view7f080345;

    public AppAndH5InteractiveAct_ViewBinding(AppAndH5InteractiveAct target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AppAndH5InteractiveAct_ViewBinding(final AppAndH5InteractiveAct target, View source) {
        super(target, source);

        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebview'", BridgeWebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.nv_tv_title, "field 'mTvTitle'", TextView.class);
        target.mLyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'mLyTop'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.nv_back_img, "method 'onClick'");
        // The clicked view is kept in a field so unbind can remove its listener later.
        view7f080345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AppAndH5InteractiveAct target = this.target;
        // A second unbind throws instead of doing nothing, because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mWebview = null;
        target.mProgressBar = null;
        target.mTvTitle = null;
        target.mLyTop = null;

        view7f080345.setOnClickListener(null);
        view7f080345 = null;

        // The superclass clears its own bindings only after this class has released everything it
        // set.
        super.unbind();
    }
}
