/*
 * Shows one of four web pages, chosen by the integer "isUse" extra that newIntent puts into the
 * launching Intent. initViews sets the bar title and page address for that value, attaches a
 * progress handler, configures the WebView and then loads the page. A value outside 0 to 3 matches
 * no branch, so no title is set and url keeps its initial value. onResume and onPause report page
 * start and end to MobclickAgent around the activity's visible lifetime.
 */
package com.briratec.humanchain.modle.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import com.umeng.analytics.MobclickAgent
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.mvp.RequiresPresenter

/**
 *         用户隐私条款
 *
 */
@RequiresPresenter(PrivacyAndUseClausePresenter::class)
class PrivacyAndUseClauseAct : RxBaseActivity<PrivacyAndUseClausePresenter>() {

    /**
     * Declared as View but cast to Toolbar in initViews, so the R.id.top element must be a Toolbar
     * or that cast throws ClassCastException.
     */
    @BindView(R.id.top)
    lateinit var mToolBar: View
    @BindView(R.id.progressBar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.my_webview)
    lateinit var mWebView: WebView

    override fun getLayoutId(): Int {
        return R.layout.layout_privacy_clause
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        var url = ""
        // A missing extra defaults to 0, which selects the terms-of-use page.
        val titleType = intent.getIntExtra("isUse", 0)
        when (titleType) {
            0 -> {
                nvSetBarTitle("使用条款")
                url = "https://www.appsite.example/app-terms-of-user"

            }
            1 -> {
                nvSetBarTitle("隐私条款")
                url = "https://www.appsite.example/app-terms-of-privacy"

            }
            // Values 2 and 3 pick a base address through a contains test on a fixed string, then
            // append their own path segment.
            2 -> {
                nvSetBarTitle("学分规则")
                // 规则页面在移动站点上
                url = (if ("https://www.appsite.example/".contains("appsite")) "https://m.appsite.example/" else "http://m.fallback.example/") + "login-award"

            }
            3 -> {
                nvSetBarTitle("任务说明")
                url = (if ("https://www.appsite.example/".contains("appsite")) "https://m.appsite.example/" else "http://m.fallback.example/") + "taskSpecification"

            }
        }


        // The progress bar follows the page load and hides when it reaches 100.
        mWebView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {

                if (newProgress == 100) {
                    mProgressBar.visibility = View.GONE//加载完网页进度条消失
                } else {
                    // Shows the bar again when progress below 100 arrives after an earlier load
                    // hid it at 100.
                    if (mProgressBar.visibility == View.GONE) {
                        mProgressBar.visibility = View.VISIBLE
                    }
                    mProgressBar.progress = newProgress//开始加载
                }
                super.onProgressChanged(view, newProgress)
            }

        }

        val webSettings = mWebView.settings
        webSettings.javaScriptCanOpenWindowsAutomatically = true //设置允许JS弹窗
        webSettings.setAppCacheEnabled(false)
        webSettings.javaScriptEnabled = true
        // A cached copy is used whenever one exists, even if expired, and the network is used only
        // when nothing is cached.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.setAppCachePath("")
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.useWideViewPort = true //将图片调整到适合webView的大小
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局
        webSettings.setDisplayZoomControls(true)
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Requests carry the WebView's default user agent with "/rrlapp/Android" appended.
        webSettings.userAgentString = webSettings.userAgentString + "/rrlapp/Android"
        mWebView.loadUrl(url)
    }

    override fun initToolBar() {
    }

    companion object {
        /**
         * isUse should be 0 to 3 to match a branch in initViews.
         */
        fun newIntent(context: Context, isUse: Int): Intent {
            val intent = Intent(context, PrivacyAndUseClauseAct::class.java)
            intent.putExtra("isUse", isUse)
            return intent
        }
    }

    override fun onResume() {
        super.onResume()
        // The page name matches the one passed to onPageEnd in onPause, so the start and end of
        // each visit are paired.
        MobclickAgent.onPageStart("PrivacyAndUseClauseAct") //统计页面
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("PrivacyAndUseClauseAct")
        MobclickAgent.onPause(this);

    }
}
