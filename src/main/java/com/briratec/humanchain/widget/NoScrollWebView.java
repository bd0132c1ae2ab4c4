package com.briratec.humanchain.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.briratec.humanchain.modle.picture.ZoomImageAct;

import java.util.Collections;

/**
 * WebView for HTML shown inside a scrolling page: it measures to the full height of its content,
 * so the outer scroll view does all the scrolling.
 */
public class NoScrollWebView extends WebView {
    /**
     * Name under which linkJSInterface exposes the bridge to the page's scripts.
     */
    public static final String JS_INTERFACE_NAME = "imagelistener";

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits.
        // Integer.MAX_VALUE >> 2 is the largest such size, and AT_MOST with it lets the view take
        // the full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Lets the page's scripts call native code: window.imagelistener.openImage(src) opens the
     * image full screen in ZoomImageAct. JavaScript must be enabled in the settings.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void linkJSInterface() {
        // Each call registers a new bridge object under the same name.
        addJavascriptInterface(new ImageJsInterface(getContext()), JS_INTERFACE_NAME);
    }

    /**
     * Bridge object; its methods run on a WebView background thread.
     */
    static class ImageJsInterface {
        private final Context mContext;

        ImageJsInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void openImage(String src) {
            // A list holding one image, opened at index 0.
            Intent intent = ZoomImageAct.newIntent(mContext, Collections.singletonList(src), 0);
            // NEW_TASK lets this start an activity even when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
