// Stand-in for VcPlayerLog of the Aliyun VOD player SDK, written from the app's call sites.
package com.alivc.player;

import android.util.Log;

/**
 * Stand-in for Aliyun's VcPlayerLog, the player's log helper: writes to the Android log.
 */
public class VcPlayerLog {

    private VcPlayerLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
