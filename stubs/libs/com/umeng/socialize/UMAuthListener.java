// Stand-in for UMAuthListener of Umeng share (sign-in and share SDK), written from the app's call sites.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for Umeng share's UMAuthListener: how a third-party sign-in reports back.
 */
public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    /** @param data the user's profile, e.g. "uid", "openid", "unionid", "name", "gender", "iconurl" */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
