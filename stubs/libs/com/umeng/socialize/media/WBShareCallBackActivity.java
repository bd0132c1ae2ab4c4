// Stand-in for WBShareCallBackActivity of Umeng share (sign-in and share SDK), written from the app's call sites.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng share's WBShareCallBackActivity, the screen the Weibo client answers a share
 * to. The share service is not rebuilt and no share is ever sent, so there is no answer to pass
 * on: the screen closes at once.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
