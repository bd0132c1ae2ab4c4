/*
 * Opens the url passed in the intent in a full-page WebView with JavaScript and DOM storage on.
 * initViews sets up the bar and the WebView. A WebViewClient keeps navigation inside that WebView,
 * and a WebChromeClient drives the progress bar and copies each page title into the bar.
 */
package com.briratec.humanchain.modle.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;

/**
 * Shows a link opened from a web page (an article's or a goods' details) in its own page.
 */
public class BlogWebviewAct extends RxBaseActivity {

    @BindView(R.id.top)
    View mTop;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.my_webview)
    WebView mWebView;

    /**
     * The url travels as the "url" extra, which initViews reads for the first load.
     */
    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, BlogWebviewAct.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_blog_webview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The view bound as mTop must be a Toolbar, or this cast throws.
        initImmersionBar2((Toolbar) mTop, R.color.white, true);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // Overview mode with a wide viewport scales pages built for wider screens to fit the
        // view's width.
        settings.setUseWideViewPort(true);
        // Further links stay in this page.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the url was handled here, after it has been
                // loaded in the same view.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only 100 hides the bar; any lower value shows it again, so the next navigation
                // brings it back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                nvSetBarTitle(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initToolBar() {

    }
}
