package com.briratec.humanchain.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briratec.humanchain.R;

/**
 * The notice of today's remaining audio downloads, popped up above the player's bottom bar.
 */
public class AlertDownloadCountUtil {

    /**
     * @param msg    e.g. "今日音频剩余下载次数：3次\n"
     * @param anchor the bottom bar the notice stands above
     * @param yOff   extra distance above the bar, in px
     */
    public static void alertLastDownloadCount(Activity activity, String msg, View anchor, int yOff) {
        View content = View.inflate(activity, R.layout.alert_download_count, null);
        TextView tvMsg = content.findViewById(R.id.tv_download_count_msg);
        TextView tvSure = content.findViewById(R.id.tv_download_count_sure);
        tvMsg.setText(msg);

        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        tvSure.setOnClickListener(v -> window.dismiss());
        window.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, anchor.getHeight() + yOff);
    }
}
