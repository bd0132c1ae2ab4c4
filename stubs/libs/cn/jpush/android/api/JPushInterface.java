// Stand-in for JPushInterface of JPush (push SDK), written from the app's call sites.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's JPushInterface: the push service is not part of this build, so there is
 * no push connection to stop or resume.
 */
public class JPushInterface {

    private JPushInterface() {
    }

    /** Resumes push delivery; with no push connection there is nothing to resume. */
    public static void resumePush(Context context) {
    }
}
