package com.briratec.humanchain.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares web links through Umeng share.
 */
public class ShareUtil {

    /**
     * Shares a link card to the platform; the result is toasted.
     *
     * @param imageUrl    thumbnail address; when empty, defaultIcon is the thumbnail
     * @param defaultIcon drawable thumbnail used without imageUrl
     */
    public static void shareWeb(Activity activity, String url, String title, String desc,
                                String imageUrl, @DrawableRes int defaultIcon, SHARE_MEDIA platform) {
        // The link card opened on the platform; title and desc are shown as given.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // A null or empty imageUrl falls back to the drawable, so the card always has a thumbnail.
        web.setThumb(TextUtils.isEmpty(imageUrl)
                ? new UMImage(activity, defaultIcon)
                : new UMImage(activity, imageUrl));
        // Umeng reports the outcome to SHARE_LISTENER, which toasts it.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(SHARE_LISTENER)
                .share();
    }

    /**
     * A single static listener for all shares. Created in a static context, it holds no activity.
     */
    private static final UMShareListener SHARE_LISTENER = new UMShareListener() {
        // No toast when sharing starts; only the outcome is shown.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A throwable without a message shows "分享失败：null".
            ToastUtil.showShort("分享失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShort("分享取消");
        }
    };
}
