package com.briratec.humanchain.utils;

import android.app.Activity;

import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.ShareBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a {@link ShareBean} to a platform named as on the share sheet.
 */
public class ShareUtils {

    /**
     * @param platform "QQ", "QZONE", "新浪" (Weibo), "微信" (WeChat chat) or "朋友圈" (WeChat Moments);
     *                 any other name shares nothing
     */
    public static void openShare(Activity activity, ShareBean shareBean, String platform) {
        SHARE_MEDIA media;
        // A null platform throws NullPointerException in this String switch.
        switch (platform) {
            case "QQ":
                media = SHARE_MEDIA.QQ;
                break;
            case "QZONE":
                media = SHARE_MEDIA.QZONE;
                break;
            case "新浪":
                media = SHARE_MEDIA.SINA;
                break;
            case "微信":
                media = SHARE_MEDIA.WEIXIN;
                break;
            case "朋友圈":
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            // An unknown name returns before anything is built or shown.
            default:
                return;
        }
        // R.mipmap.icon becomes the thumbnail when the bean has no image address.
        ShareUtil.shareWeb(activity, shareBean.getLinkUrl(), shareBean.getTitle(), shareBean.getSubTitle(),
                shareBean.getImagesAddress(), R.mipmap.icon, media);
    }
}
