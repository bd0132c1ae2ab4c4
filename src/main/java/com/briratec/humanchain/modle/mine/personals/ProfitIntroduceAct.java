/*
 * Shows one of two fixed web pages inside a WebView and sets the bar title to match. The choice
 * comes from the boolean extra that newIntent puts on the launch intent. initViews reads that
 * extra, configures the WebView settings and user agent, loads the page, and drives the progress
 * bar from page-load progress. onResume and onPause report the page's visibility to the analytics
 * agent.
 */
package com.briratec.humanchain.modle.mine.personals;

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

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;

public class ProfitIntroduceAct extends RxBaseActivity {


    @BindView(R.id.my_webview)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.top)
    View mView;

    /**
     * True selects the earnings-details page and false the credit-rules page; the flag is stored
     * under the same key that initViews reads.
     */
    public static Intent newIntent(Context context, boolean isIntroduct) {
        Intent mainIntent = new Intent(context, ProfitIntroduceAct.class);
        mainIntent.putExtra("isIntroduct", isIntroduct);
        return mainIntent;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // mView is cast to Toolbar here, so the layout's top view must be a Toolbar or the cast
        // throws.
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);


        // A missing extra defaults to true, so a launch that skips newIntent shows the earnings
        // page.
        boolean isIntroduct = getIntent().getBooleanExtra("isIntroduct", true);
        String url = "";
        if (isIntroduct) {
            nvSetBarTitle("收益详情");
            url = "https://m.sample-site.example/" + "my/earn/explain";
        } else {
            nvSetBarTitle("学分规则");
            url = "https://m.sample-site.example/" + "login-award";
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置 WebView 是否开启http缓存
        webSettings.setAppCacheEnabled(false);

        // Uses cached resources even when they have expired, and goes to the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);

        webSettings.setUseWideViewPort(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);

        //用于设置网页在加载的时候是否支持多个窗口
        webSettings.setSupportMultipleWindows(true);

        String userAgent = webSettings.getUserAgentString();

        // Appends a fixed suffix to the WebView's default user agent and leaves the stock string
        // intact at the front.
        String ua = userAgent + "/rrlapp" + "/" + "Android";
        mWebView.getSettings().setUserAgentString(ua);


        mWebView.setWebViewClient(new WebViewClient() {
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
        });
        mWebView.loadUrl(url);

        // Replaces the empty chrome client set above, so only this client receives progress
        // updates from here on.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value, such as 40, shows the bar again if it
                // was hidden and sets it to 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd so that the analytics agent pairs
        // the start and end of the visit.
        MobclickAgent.onPageStart("ProfitIntroduceAct");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProfitIntroduceAct");
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_profit_introduce;
    }

    @Override
    public void initToolBar() {
    }
}
