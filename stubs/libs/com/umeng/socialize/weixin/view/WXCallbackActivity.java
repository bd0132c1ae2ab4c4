// Stand-in for WXCallbackActivity of Umeng share (sign-in and share SDK), written from the app's call sites.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng share's WXCallbackActivity, the screen the WeChat client answers a sign-in
 * or share to. The sign-in and share service is not rebuilt and nothing is ever sent to WeChat,
 * so there is no answer to pass on: the screen closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
