package com.briratec.humanchain.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briratec.humanchain.R;

/**
 * Full-screen dimmed notice with one message and a 确定 button; the button, a tap on the dimmed
 * area or back closes it. The caller shows it with showAtLocation.
 */
public class AlertMsgPopuWindow extends PopupWindow {

    public AlertMsgPopuWindow(Activity context, String msg) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.widget_alert_msg_popup, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background is needed for outside touches and back to close a PopupWindow on older
        // Android versions; a transparent one lets the layout's own dimming show.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        // With clipping off the window may extend past the screen bounds, so the dim can reach the
        // screen edges.
        setClippingEnabled(false);

        ((TextView) contentView.findViewById(R.id.tv_alert_msg)).setText(msg);
        // 确定 only closes the pop-up and reports nothing to the caller.
        contentView.findViewById(R.id.tv_alert_ok).setOnClickListener(v -> dismiss());
        // Only the dimmed root gets this click; taps inside the message box do not close it.
        contentView.findViewById(R.id.alert_msg_root).setOnClickListener(v -> dismiss());
    }
}
