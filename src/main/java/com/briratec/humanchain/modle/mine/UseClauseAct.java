/*
 * Displays the terms-of-use page in a WebView titled "使用条款", with a progress bar shown while it
 * loads. It reuses the privacy clause layout and applies the same WebView settings as
 * PrivacyClauseAct before loading its URL. Page start and end are reported to analytics in
 * onResume and onPause.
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
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;

/**
 * 使用条款
 */

public class UseClauseAct extends RxBaseActivity {

    @BindView(R.id.my_webview)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, UseClauseAct.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with PrivacyClauseAct, so both binders look up the same my_webview and
        // progressBar ids.
        return R.layout.layout_privacy_clause;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews(Bundle savedInstanceState) {
        nvSetTitle("使用条款");

        WebSettings settings = mWebView.getSettings();
        // JavaScript is on and may open windows without a user gesture. Below, expired cache
        // entries are still used in preference to the network.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        // The default user agent plus "/rrlapp/Android" is set as this WebView's user agent, the
        // same suffix PrivacyClauseAct uses.
        String cacheDirPath = settings.getUserAgentString() + "/rrlapp/Android";
        mWebView.getSettings().setUserAgentString(cacheDirPath);

        mWebView.loadUrl("https://portal.example/app-terms-of-user");
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Progress 100 hides the bar. Below 100 the bar is made visible again if it was hidden
            // and set to the value, so 55 shows 55.
            public void onProgressChanged(WebView view, int newProgress) {
            if(newProgress == 100){
                mProgressBar.setVisibility(View.GONE);
                }else {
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
        // initViews sets the same title, so the result is the same whichever of the two runs last.
        nvSetTitle("使用条款");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UseClauseAct");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UseClauseAct");
        MobclickAgent.onPause(this);
    }

    class MyWebViewClient extends WebViewClient{

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mWebView.stopLoading();
            mWebView.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);//强制在当前WebView中加载url
            return true;
        }
    }
}
