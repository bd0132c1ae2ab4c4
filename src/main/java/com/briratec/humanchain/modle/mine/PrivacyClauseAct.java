/*
 * Displays the privacy terms page in a WebView titled "隐私条款", with a progress bar shown until the
 * page finishes loading. The WebView settings are applied before the URL is loaded. Analytics page
 * tracking starts in onResume and ends in onPause.
 */
package com.briratec.humanchain.modle.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;

/**
 * 隐私条款
 */

public class PrivacyClauseAct extends RxBaseActivity {

    @BindView(R.id.my_webview)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, PrivacyClauseAct.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_privacy_clause;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews(Bundle savedInstanceState) {
        nvSetTitle("隐私条款");

        WebSettings settings = mWebView.getSettings();
        // Pages may run JavaScript and open windows without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(false);
        // Cached resources are used even when they have expired; the network is used only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        // Requests single-column text layout with a wide viewport, and allows zooming with
        // on-screen controls.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        // The device's default user agent with "/rrlapp/Android" appended becomes the user agent
        // for every request this WebView sends.
        String cacheDirPath = settings.getUserAgentString() + "/rrlapp/Android";
        mWebView.getSettings().setUserAgentString(cacheDirPath);

        mWebView.loadUrl("https://portal.example/app-terms-of-privacy");
        mWebView.setWebChromeClient(new WebChromeClient() {
            // At 100 the bar is hidden. Any lower value makes it visible again if it was hidden
            // and sets it, so a later load reporting 30 brings the bar back at 30.
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void initToolBar() {
        nvSetTitle("隐私条款");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PrivacyClauseAct");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PrivacyClauseAct");
        MobclickAgent.onPause(this);
    }
}
