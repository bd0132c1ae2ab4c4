/*
 * A second player-notification helper for PlayService, using id 4884 and channel "play_service".
 * It shows the title, the formatted playback position, the cover image, and
 * previous/next/start-pause buttons that send "RRL_ACTION_STATUS_BAR" broadcasts. Tapping the
 * notification opens AudioPlayAct. init must run before showPlay, showPause or cancelAll. showPlay
 * makes the service foreground. showPause first drops foreground status without removing the
 * notification, then posts it again with the play icon. Static helpers also decode a Base64 image
 * and check whether notifications are allowed.
 */
package com.briratec.humanchain.utils;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.audio.AudioPlayAct;
import com.briratec.humanchain.modle.service.PlayService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * Differs from NotificationUtil's id, so the two helpers post separate notifications.
     */
    private static final int NOTIFICATION_ID = 4884;
    private static final String CHANNEL_ID = "play_service";
    private static NotificationManager notificationManager;
    private static PlayService playService;
    static Notification.Builder mBuilder;

    /**
     * 进行初始化
     * @param service service
     */
    public static void init(PlayService service) {
        playService = service;
        // Unlike NotificationUtil, the manager is fetched again on every init.
        notificationManager =  (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 显示通知
     */
    public static void showPlay(MaterialBean item, long pos) {
        Notification notification = buildNotification(playService, item, pos,true);
        playService.startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * 显示通知
     */
    public static void showPause(MaterialBean item, long pos) {
        // stopForeground(false) ends foreground status but keeps the notification; the notify
        // below then updates it in place under the same id.
        playService.stopForeground(false);
        Notification notification = buildNotification(playService, item, pos,false);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }


    /**
     * 取消所有通知
     */
    public static void cancelAll() {
        notificationManager.cancelAll();
    }


    private static Notification buildNotification(PlayService service, MaterialBean item, long pos, boolean isPlaying){
        // CLEAR_TOP with SINGLE_TOP means an AudioPlayAct already at the top gets onNewIntent
        // instead of a second instance. NEW_TASK is required when starting an activity from a
        // non-activity context.
        Intent intent = new Intent(service, AudioPlayAct.class);
        intent.putExtra("extra_notification", true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each build.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= 26) {
            // IMPORTANCE_LOW shows the notification without sound. Creating an existing channel
            // again leaves it unchanged.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "人人链", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            mBuilder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            mBuilder = new Notification.Builder(service);
        }
        mBuilder.setSmallIcon(R.mipmap.icon);
        mBuilder.setContentIntent(pendingIntent);
        // getCustomViews is called twice, so the content and expanded views are separate
        // RemoteViews objects, each with its own cover load.
        mBuilder.setContent(getCustomViews(service, item, pos,isPlaying));
        if(Build.VERSION.SDK_INT >= 24) {
            mBuilder.setCustomBigContentView(getCustomViews(service, item, pos,isPlaying));
        }
        mBuilder.setOngoing(true); //设置为正在进行
        mBuilder.setAutoCancel(false);  //点击之后不自动消失

        return mBuilder.build();
    }

    private static RemoteViews getCustomViews(PlayService service, MaterialBean item, long currentPosition,boolean isPlaying){
        // There is no null fallback here: a null item throws NullPointerException at getTitle.
        String title = item.getTitle();
        // The position is narrowed to int, so values above Integer.MAX_VALUE wrap before
        // formatting.
        String time = Formatter.formatTime((int) currentPosition);

        final RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.notification_player);
        // No size is given, so Glide loads the cover at its original size; the bitmap is set
        // whenever the callback arrives.
        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                remoteViews.setImageViewBitmap(R.id.iv_image, resource);
            }
        };
        Glide.with(service).asBitmap().load(item.getCover_image_src()).into(simpleTarget);
        remoteViews.setTextViewText(R.id.tv_title,title);
        remoteViews.setTextViewText(R.id.tv_artist,time);
        remoteViews.setImageViewResource(R.id.img_icon,R.mipmap.icon);
        remoteViews.setTextViewText(R.id.tv_app_name,"人人链");

        if (isPlaying){
            remoteViews.setImageViewResource(R.id.btn_start,R.mipmap.ic_notific_pause);
        }else{
            remoteViews.setImageViewResource(R.id.btn_start,R.mipmap.ic_notific_play);
        }

        // The intents name only an action, with no component, so any receiver registered for
        // "RRL_ACTION_STATUS_BAR" gets them. Distinct request codes keep the three extras apart.
        remoteViews.setOnClickPendingIntent(R.id.btn_pre, getReceiverPendingIntent(service, "TYPE_PRE", 1));
        remoteViews.setOnClickPendingIntent(R.id.btn_next, getReceiverPendingIntent(service, "TYPE_NEXT", 2));
        remoteViews.setOnClickPendingIntent(R.id.btn_start, getReceiverPendingIntent(service, "TYPE_START_PAUSE", 3));

        return remoteViews;
    }


    private static PendingIntent getActivityPendingIntent(PlayService service){
        Intent intent = new Intent(service, AudioPlayAct.class);
        intent.putExtra("extra_notification", true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private static PendingIntent getReceiverPendingIntent(PlayService service, String extra, int requestCode){
        Intent intent = new Intent("RRL_ACTION_STATUS_BAR");
        intent.putExtra("extra", extra);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(service, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }


    /**
     * Decodes Base64 (DEFAULT flags) into a Bitmap. Any thrown exception, such as invalid Base64
     * or a null string, is caught and null is returned. decodeByteArray also returns null for
     * bytes that are not an image.
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    protected void requestPermission(int requestCode) {
        // Every Android version satisfies SDK_INT >= 1, so this branch always opens the general
        // Settings screen and returns.
        if (Build.VERSION.SDK_INT >= 1) {
            ActivityUtils.startActivity(new Intent(Settings.ACTION_SETTINGS));
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityUtils.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }


    /**
     * 判断是否开启允许通知权限
     *
     * @param context context
     * @return true:已开启
     * 反射实现
     */
    public static boolean isNotificationEnabled(Context context) {
        // Uses reflection to look up AppOpsManager.checkOpNoThrow(int, int, String) and the
        // OP_POST_NOTIFICATION constant, then calls them with the app's uid and package. It
        // returns true only for MODE_ALLOWED, and any reflection failure returns false.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the argument passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否开启允许通知权限
     *
     * @param context context
     * @return true:已开启
     */
    public static boolean isNotificationEnableds(Context context) {
        // Starts false, so an exception from NotificationManagerCompat reports notifications as
        // disabled.
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

}
