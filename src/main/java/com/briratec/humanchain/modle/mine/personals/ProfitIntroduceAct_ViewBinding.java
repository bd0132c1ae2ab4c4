/*
 * Binds the activity's web view, progress bar and top view by id from a source view, and clears
 * them again in unbind. The base activity binding handles the inherited fields in both steps.
 */
package com.briratec.humanchain.modle.mine.personals;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class ProfitIntroduceAct_ViewBinding extends RxBaseActivity_ViewBinding {

    private ProfitIntroduceAct target;

    public ProfitIntroduceAct_ViewBinding(ProfitIntroduceAct target) {
        // With no source given, lookups run against the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ProfitIntroduceAct_ViewBinding(ProfitIntroduceAct target, View source) {
        super(target, source);
        this.target = target;

        // A required lookup throws if the id is missing from the layout or the view has another
        // type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    }


    @Override
    public void unbind() {
        ProfitIntroduceAct target = this.target;
        // A second unbind throws, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
        target.mView = null;

        super.unbind();
    }
}
