// Stand-in for CallBackFunction of tamic JsBridge, written from the app's call sites.
package com.tamic.jswebview.browse;

/**
 * Stand-in for tamic JsBridge's CallBackFunction: receives the answer to a bridge call.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
