/*
 * Shows one product's introduction: the upload time, file type, size and type label, plus its HTML
 * description in a WebView. The view fields are filled by the ButterKnife binding class, and
 * lazyLoad uses all of them, so it needs that binding in place. lazyLoad configures the WebView,
 * reads a serialized ProductTypeBean from the "proType" argument and fills the views from it.
 * Touch listeners on the scroll view and the WebView keep the outer container from taking over a
 * gesture until the finger lifts. onResume and onPause bracket analytics page timing under one
 * page name.
 */
package com.briratec.humanchain.modle.fm;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.entity.ProductTypeBean;

public class FmIntroductionFrag extends RxBaseLazyFragment {

    public static FmIntroductionFrag newInstance() {
        FmIntroductionFrag fragment = new FmIntroductionFrag();
        return fragment;
    }

    @BindView(R.id.tv_upload_time)
    TextView mTvUploadTime;
    @BindView(R.id.tv_file_type)
    TextView mTvFileType;
    @BindView(R.id.tv_file_size)
    TextView mTvFileSize;
    @BindView(R.id.tv_info_one)
    TextView mTvInfoOne;

    @BindView(R.id.my_webview)
    WebView mWebView;

    @BindView(R.id.my_scrollview)
    ScrollView mScrollView;

    /**
     * Left empty on purpose, because all view setup happens in lazyLoad.
     */
    @Override
    public void finishCreateView(Bundle state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The name must match the onPageEnd string in onPause, or the analytics cannot pair the
        // start and end of the page visit.
        MobclickAgent.onPageStart("FmIntroductionFrag");
    }

    @Override
    protected void lazyLoad() {
        WebSettings webSettings = mWebView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //不允许访问文件数据
        webSettings.setAllowFileAccess( false ); //设置不可以访问文件
        webSettings.setBuiltInZoomControls( false ); //设置是否支持缩放
        mWebView.getSettings().setDefaultTextEncodingName("utf-8") ;//设置默认为utf-8
        // TEXT_AUTOSIZING exists only from KitKat (API 19), so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // This is null when there is no "proType" entry, and then the text views and the web
        // content are left unset.
        ProductTypeBean mProductTypeBean = (ProductTypeBean) getArguments().getSerializable("proType");

        //背景色透明
        mWebView.setBackgroundColor(0);
        mWebView.getBackground().setAlpha(0);

        // Without a custom client, tapped links could open outside the app; this one keeps
        // navigation inside this WebView.
        mWebView.setWebViewClient(new webViewClient());
        if (mProductTypeBean != null) {
            mTvFileSize.setText(mProductTypeBean.getSize());
            mTvFileType.setText(mProductTypeBean.getFile_type());
            mTvUploadTime.setText(mProductTypeBean.getCreate_at());
            mTvInfoOne.setText(mProductTypeBean.getProducttype());
            mWebView.getSettings().setJavaScriptEnabled(true);
            // loadDataWithBaseURL takes the HTML as a string, not a URL, so the description needs no
            // network fetch of its own.
            mWebView.loadDataWithBaseURL(null, mProductTypeBean.getContent(), "text/html", "utf-8", null);

        }
        // Every event except ACTION_UP asks the scroll view's parent not to intercept, so the
        // parent cannot take over a gesture in progress; ACTION_UP allows interception again.
        // Returning false still lets the scroll view handle the event itself.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // This uses the same rule as the scroll view and also targets the scroll view's parent,
        // not the WebView's own parent, so touches on the web content hold the same ancestor.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true marks the navigation as handled
            // here.
            view.loadUrl(url);
            return true;
        }
    }
    @Override
    public int getLayoutResId() {
        // This layout must contain all six ids that the binding class looks up, or binding throws.
        return R.layout.frag_fm_introduction;
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FmIntroductionFrag");
    }
}
