/*
 * Hosts a web page in a JavaScript-bridge WebView under a custom toolbar, showing a progress bar
 * while it loads. The page can call the "toMakeMoney" handler, which logs an analytics event and
 * opens the invite-friends screen for a logged-in user or the sign-in screen otherwise. The user
 * agent gets an app suffix, JavaScript and DOM storage are switched on, and only then is the URL
 * loaded.
 */
package com.briratec.humanchain.modle.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.tamic.jswebview.browse.BridgeHandler;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.browse.CallBackFunction;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.vip.InvitationFriendsAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.OnClickListener;

/**
 * 轻松赚钱页面webview
 */
@RequiresPresenter(PromotionWebViewPresenter.class)
public class PromotionWebViewActivity extends RxBaseActivity<PromotionWebViewPresenter> {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.my_webview)
    BridgeWebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.nv_tv_title)
    TextView mNvTvTitle;
    @BindView(R.id.nv_back_img)
    ImageView mNvBackImg;

    public static Intent newIntent(Context context) {
        return new Intent(context, PromotionWebViewActivity.class);
    }

    @Override
    public int getLayoutId() {
        // Runs the immersion bar setup as a side effect of the layout id being requested.
        initImmersionBar();
        return R.layout.activity_promotion_webview;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        initImmersionBar2(mToolbar, android.R.color.white, true);

        // The progress bar follows the page load and hides when it reaches 100.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {//WebView载入进度，0<=newProgress<=100
                // At 100 the bar is hidden; any lower value shows it again, so a new navigation
                // brings it back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Called from page script through the bridge; repeated taps are dropped when isFastClick
        // reports true.
        mWebView.registerHandler("toMakeMoney", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (!DoubleClickUtils.isFastClick()) {
                    MobclickAgent.onEvent(PromotionWebViewActivity.this, "myProfile_2_0", "邀请好友");
                    if (UserConfig.isLogin()) {
                        // Logged-in users go to the invitation screen, everyone else to sign in.
                        PromotionWebViewActivity.this.startActivity(InvitationFriendsAct.Companion.newIntent(PromotionWebViewActivity.this));
                    } else {
                        PromotionWebViewActivity.this.startActivity(SignInAct.newIntent(PromotionWebViewActivity.this));
                    }

                }
            }
        });

        String userAgentString = mWebView.getSettings().getUserAgentString();
        // The suffix is appended to the platform default rather than replacing it, so the original
        // tokens stay in the header.
        String newUserAgent = userAgentString + "/rrlapp/Android";
        mWebView.getSettings().setUserAgentString(newUserAgent);


        // The bridge handlers rely on script running in the page.
        mWebView.getSettings().setJavaScriptEnabled(true);//启用支持 JavaScript
        //------------H5缓存机制-------
        WebSettings bSet = mWebView.getSettings();
        bSet.setDomStorageEnabled(true); //开启dom缓存
        // LOAD_DEFAULT lets the WebView use its cache according to the normal HTTP cache rules.
        bSet.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Loaded last so the first request already carries the changed user agent and settings.
        mWebView.loadUrl("https://m.easyearn.example/qsz");

    }

    @Override
    public void initToolBar() {
        mNvTvTitle.setText(getResources().getString(R.string.easy_money));
        mNvBackImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon simply closes this screen.
                finish();
            }
        });

    }

}
