package com.briratec.humanchain.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.briratec.humanchain.R;

/**
 * Plain toasts with a Context, and centred custom toasts: an icon with a message (collect, save
 * picture) and the reading-task reward.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Icon and message, e.g. the collect result.
     */
    public static void toastMessage(Activity activity, @DrawableRes int icon, String msg) {
        // Same layout and look as toastView.
        showIconToast(activity, icon, msg);
    }

    /**
     * Icon and message, e.g. whether a picture was saved.
     */
    public static void toastView(Activity activity, @DrawableRes int icon, String msg) {
        // Same layout and look as toastMessage.
        showIconToast(activity, icon, msg);
    }

    /**
     * The reading-task toast. With isProgress the task is under way: count articles read of the
     * fraction_or_count needed ("已阅读 3/5 篇"); otherwise the reward was received ("+10 积分"),
     * count is then 0.
     */
    public static void toastReadView(Activity activity, int count, String fraction, boolean isProgress) {
        View view = View.inflate(activity, R.layout.toast_read_task, null);
        TextView title = view.findViewById(R.id.tv_toast_title);
        TextView msg = view.findViewById(R.id.tv_toast_msg);
        // fraction is shown as given, so any text fits in "已阅读 count/fraction 篇".
        if (isProgress) {
            title.setText("阅读任务");
            msg.setText("已阅读 " + count + "/" + fraction + " 篇");
        } else {
            title.setText("阅读奖励");
            // Here fraction holds the points: "10" shows "+10 积分".
            msg.setText("+" + fraction + " 积分");
        }
        showCentred(activity, view);
    }

    private static void showIconToast(Activity activity, @DrawableRes int icon, String text) {
        View view = View.inflate(activity, R.layout.toast_icon_message, null);
        ImageView image = view.findViewById(R.id.img_toast_icon);
        TextView msg = view.findViewById(R.id.tv_toast_msg);
        image.setImageResource(icon);
        msg.setText(text);
        showCentred(activity, view);
    }

    private static void showCentred(Activity activity, View view) {
        // Built on the application context so the toast does not hold the activity. The view
        // itself is inflated with the activity.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centred, with no offset from the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
