/*
 * Opens a web page for one of three agreements, chosen by an int extra and titled to match, and
 * shows load progress in a bar above the page. newIntent puts the type into the intent, and
 * initViews reads it back, picks the title and address, sets up the WebView and loads it. onResume
 * and onPause report time on this page to Umeng analytics.
 */
package com.briratec.humanchain.modle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.constant.ConstantUrl;

/**
 * 协议: the agreement a creator accepts in PerfectInformationAct, shown as a web page.
 * type 0 is the contributor agreement, 1 the shop agreement, 2 the business-node agreement.
 */
public class XieyiAct extends RxBaseActivity {

    @BindView(R.id.top)
    View mToolBar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.my_webview)
    WebView mWebView;

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, XieyiAct.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_privacy_clause;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // mToolBar is bound as a plain View, so the view with id top must be a Toolbar or this
        // cast throws.
        initImmersionBar2((Toolbar) mToolBar, R.color.white, true);
        String url;
        // A missing extra reads as 0 and falls into default, as does any value but 1 and 2, so
        // type 5, for example, shows the contributor agreement.
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                nvSetBarTitle("开店协议");
                url = ConstantUrl.SHOP_XIEYI;
                break;
            case 2:
                nvSetBarTitle("成为业务节点协议");
                url = ConstantUrl.NODE_XIEYI;
                break;
            default:
                nvSetBarTitle("供稿人协议");
                url = ConstantUrl.EDITOR_XIEYI;
                break;
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Appends "/rrlapp/Android" to the WebView's default agent, so requests from this page
        // carry that marker.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "/rrlapp/Android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar stays visible at that value (40 shows a bar at 40); at 100 it
                // is hidden.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("XieyiAct");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XieyiAct");
        MobclickAgent.onPause(this);
    }
}
