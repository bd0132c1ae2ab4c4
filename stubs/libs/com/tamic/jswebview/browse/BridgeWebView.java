// Stand-in for BridgeWebView of tamic JsBridge, written from the app's call sites.
package com.tamic.jswebview.browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for tamic JsBridge's BridgeWebView: a WebView with a two-way bridge between Java
 * handlers and the page's JavaScript. Once a page has loaded, the view defines
 * {@code window.WebViewJavascriptBridge} in it ({@code init}, {@code registerHandler},
 * {@code callHandler}) and fires the {@code WebViewJavascriptBridgeReady} event. The page's
 * {@code callHandler(name, data, callback)} runs the Java handler registered under that name on
 * the main thread; {@link #callHandler} runs the page's handler registered under the name (or
 * the one given to {@code init}) and passes its answer to the {@link CallBackFunction}. Calls
 * made before the page is ready wait for it.
 * <p>
 * The view installs its own WebViewClient to set up the bridge; replacing it ends the bridge.
 */
public class BridgeWebView extends WebView {

    private static final String JS_INTERFACE = "BridgeWebViewNative";

    private static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}, callbacks = {}, messageHandler = null, uid = 0;"
            + "function str(d) { return d === undefined || d === null ? '' :"
            + " (typeof d === 'string' ? d : JSON.stringify(d)); }"
            + "var bridge = {"
            + " init: function(handler) { messageHandler = handler; },"
            + " registerHandler: function(name, handler) { handlers[name] = handler; },"
            + " callHandler: function(name, data, callback) {"
            + "  var id = '';"
            + "  if (callback) { id = 'js_cb_' + (++uid); callbacks[id] = callback; }"
            + "  " + JS_INTERFACE + ".callHandler(name, str(data), id); },"
            + " _respond: function(id, data) {"
            + "  var callback = callbacks[id];"
            + "  if (callback) { delete callbacks[id]; callback(data); } },"
            + " _call: function(name, data, id) {"
            + "  var handler = handlers[name] || messageHandler;"
            + "  if (!handler) { return; }"
            + "  handler(data, function(answer) {"
            + "   if (id) { " + JS_INTERFACE + ".respond(id, str(answer)); } }); }"
            + "};"
            + "window.WebViewJavascriptBridge = bridge;"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge = bridge;"
            + "document.dispatchEvent(event);"
            + "})();";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    /** Scripts of Java calls made before the page was ready. */
    private List<String> mPendingScripts = new ArrayList<>();
    private long mCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), JS_INTERFACE);
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mPendingScripts == null) {
                    mPendingScripts = new ArrayList<>();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_JS, null);
                List<String> pending = mPendingScripts;
                mPendingScripts = null;
                if (pending != null) {
                    for (String script : pending) {
                        evaluateJavascript(script, null);
                    }
                }
            }
        });
    }

    /** Lets the page call {@code handler} by {@code name}. */
    public void registerHandler(String name, BridgeHandler handler) {
        mHandlers.put(name, handler);
    }

    /** Calls the page's handler {@code name} with {@code data}; its answer goes to {@code callback}. */
    public void callHandler(String name, String data, CallBackFunction callback) {
        String id = "";
        if (callback != null) {
            id = "java_cb_" + (++mCallbackId);
            mCallbacks.put(id, callback);
        }
        String script = "WebViewJavascriptBridge._call(" + JSONObject.quote(name) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ");";
        if (mPendingScripts != null) {
            mPendingScripts.add(script);
        } else {
            evaluateJavascript(script, null);
        }
    }

    /** The page's side of the bridge; called on the WebView's JavaScript thread. */
    private class NativeSide {

        @JavascriptInterface
        public void callHandler(final String name, final String data, final String callbackId) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = mHandlers.get(name);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId == null || callbackId.isEmpty()) {
                                return;
                            }
                            evaluateJavascript("WebViewJavascriptBridge._respond("
                                    + JSONObject.quote(callbackId) + ","
                                    + JSONObject.quote(answer == null ? "" : answer) + ");", null);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = mCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
