// Stand-in for BridgeHandler of tamic JsBridge, written from the app's call sites.
package com.tamic.jswebview.browse;

/**
 * Stand-in for tamic JsBridge's BridgeHandler: a Java handler the page calls by name through
 * {@code WebViewJavascriptBridge.callHandler(name, data, callback)}.
 */
public interface BridgeHandler {

    /**
     * @param data     what the page sent
     * @param function answers the page's callback
     */
    void handler(String data, CallBackFunction function);
}
