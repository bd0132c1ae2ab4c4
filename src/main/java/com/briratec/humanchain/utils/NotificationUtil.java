/*
 * Builds and shows the ongoing player notification for PlayService, using a custom layout. init
 * must run first: it stores the service and the NotificationManager in static fields that the
 * other methods read. showPlay builds the notification with a pause icon and makes the service
 * foreground. showPause builds it with a play icon and posts it through notify. Both use
 * NOTIFICATION_ID, so each call replaces the notification shown before. On API 26+,
 * buildNotification creates channel "rrl". When no item is given, it falls back to the saved play
 * record. It loads the cover through Glide and wires three buttons to broadcasts sent to
 * NotificationStatusBarReceiver.
 */
package com.briratec.humanchain.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.PlayRecordBean;
import com.briratec.humanchain.modle.receiver.NotificationStatusBarReceiver;
import com.briratec.humanchain.modle.service.PlayService;

@TargetApi(Build.VERSION_CODES.O)
public class NotificationUtil {

    /**
     * Shared by showPlay, showPause and startForeground, so every post updates one notification
     * instead of adding a new one.
     */
    private static final int NOTIFICATION_ID = 111;
    /**
     * Set only by the first init call; showPause and cancelAll dereference it, so calling them
     * before init throws NullPointerException.
     */
    private static NotificationManager mNotificationManager;
    private static PlayService playService;
    static NotificationChannel mNotificationChannel;
    static Notification.Builder mBuilder;

    /**
     * 进行初始化
     *
     * @param service service
     */
    public static void init(PlayService service) {
        // The service is replaced on every init, while the manager is kept from the first call.
        playService = service;
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * 显示通知
     */
    public static void showPlay(MaterialBean item) {
        Notification notification = buildNotification(playService, item, true);
        // startForeground with this id posts the notification and makes the service foreground in
        // one step.
        playService.startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * 显示通知
     */
    public static void showPause(MaterialBean item) {
        Notification notification = buildNotification(playService, item, false);
        // Posts under the same id, replacing the notification that showPlay showed; the play icon
        // now invites a resume.
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static Notification buildNotification(PlayService service, MaterialBean item, boolean isPlaying) {
        // A new builder is made on every call and stored in the static field, so nothing from the
        // previous build carries over.
        mBuilder = new Notification.Builder(service);
        /**适配8.0的通知栏，创建一个通知渠道*/
        if (Build.VERSION.SDK_INT >= 26) {
            mBuilder.setChannelId("rrl");
            // Creating a channel whose id already exists does not change its vibration or DND
            // settings, so the settings below take effect only when the channel is first created.
            mNotificationChannel = new NotificationChannel("rrl", "人人链", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationChannel.enableVibration(false);
            AudioAttributes audioAttributes = mNotificationChannel.getAudioAttributes();
            String group = mNotificationChannel.getGroup();
            mNotificationChannel.setBypassDnd(true);
            mNotificationChannel.setVibrationPattern(new long[]{0});
            mNotificationChannel.shouldShowLights();
            mNotificationManager.createNotificationChannel(mNotificationChannel);

        }
        //设置小图标
        mBuilder.setSmallIcon(R.mipmap.icon);

        // With no item, a bean is built from the PlayRecordBean saved under "playRecord". Only the
        // audio id and cover path are copied, so the title comes from whatever getTitle returns
        // for a fresh MaterialBean.
        if (item == null) {
            PlayRecordBean record = (PlayRecordBean) PreferencesUtils.getObject(service, "playRecord");
            item = new MaterialBean();
            item.setAudio_id(record.getAudioId());
            item.setCover_image_src(record.getCoverpath());
        }

        String title = item.getTitle();
        String musicName = PreferencesUtils.getString("mainTitle");
        RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.notification_player);
        // Glide calls this back with a bitmap requested at 80x60. The callback can come after this
        // method has already returned the notification, so the cover is not guaranteed to be in
        // the first post.
        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>(80, 60) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                remoteViews.setImageViewBitmap(R.id.iv_image, resource);

            }
        };

        Glide.with(service).asBitmap().load(item.getCover_image_src()).into(simpleTarget);
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setTextViewText(R.id.tv_artist, musicName);
        remoteViews.setImageViewResource(R.id.img_icon, R.mipmap.icon);
        remoteViews.setTextViewText(R.id.tv_app_name, "人人链");

        if (isPlaying) {
            remoteViews.setImageViewResource(R.id.btn_start, R.mipmap.ic_notific_pause);
        } else {
            remoteViews.setImageViewResource(R.id.btn_start, R.mipmap.ic_notific_play);
        }

        // Each button gets its own request code (1, 2, 3). With FLAG_UPDATE_CURRENT,
        // PendingIntents that match on request code and intent (extras are not compared) are
        // merged, and the last extra would win for all three buttons.
        remoteViews.setOnClickPendingIntent(R.id.btn_next, getReceiverPendingIntent(service, "TYPE_NEXT", 1));
        remoteViews.setOnClickPendingIntent(R.id.btn_start, getReceiverPendingIntent(service, "TYPE_START_PAUSE", 2));
        remoteViews.setOnClickPendingIntent(R.id.img_cancle, getReceiverPendingIntent(service, "CANCLE_NOTIFICTION", 3));
        mBuilder.setContent(remoteViews);
        // The expanded layout needs API 24; below that, only the collapsed content view is used.
        if (Build.VERSION.SDK_INT >= 24) {
            mBuilder.setCustomBigContentView(remoteViews);
        }
        // An ongoing notification cannot be swiped away; it goes only when cancelled or when the
        // process ends.
        mBuilder.setOngoing(true); //设置为正在进行
        mBuilder.setOnlyAlertOnce(false);  //不限制只提醒一次
        mBuilder.setAutoCancel(false);  //点击之后不自动消失

        return mBuilder.build();
    }

    /**
     * Builds the same RemoteViews as buildNotification without wrapping them in a notification.
     * With a null item, the saved "playRecord" object is cast straight to MaterialBean.
     */
    private static RemoteViews getCustomViews(PlayService service, MaterialBean item, boolean isPlaying) {
        if (item == null) {
            item = (MaterialBean) PreferencesUtils.getObject(service, "playRecord");
        }
        String title = item.getTitle();
        String musicName = PreferencesUtils.getString("mainTitle");

        final RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.notification_player);
        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>(80, 60) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                remoteViews.setImageViewBitmap(R.id.iv_image, resource);

            }
        };
        Glide.with(service).asBitmap().load(item.getCover_image_src()).into(simpleTarget);
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setTextViewText(R.id.tv_artist, musicName);
        remoteViews.setImageViewResource(R.id.img_icon, R.mipmap.icon);
        remoteViews.setTextViewText(R.id.tv_app_name, "人人链");

        if (isPlaying) {
            remoteViews.setImageViewResource(R.id.btn_start, R.mipmap.ic_notific_pause);
        } else {
            remoteViews.setImageViewResource(R.id.btn_start, R.mipmap.ic_notific_play);
        }

        remoteViews.setOnClickPendingIntent(R.id.btn_next, getReceiverPendingIntent(service, "TYPE_NEXT", 1));
        remoteViews.setOnClickPendingIntent(R.id.btn_start, getReceiverPendingIntent(service, "TYPE_START_PAUSE", 2));
        remoteViews.setOnClickPendingIntent(R.id.img_cancle, getReceiverPendingIntent(service, "CANCLE_NOTIFICTION", 3));

        return remoteViews;
    }


    /**
     * An explicit intent to NotificationStatusBarReceiver; the "extra" string tells the receiver
     * which button was pressed.
     */
    private static PendingIntent getReceiverPendingIntent(PlayService service, String extra, int requestCode) {
        Intent intent = new Intent(service, NotificationStatusBarReceiver.class);
        intent.setAction("RRL_ACTION_STATUS_BAR");
        intent.putExtra("extra", extra);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(service, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * 彻底关闭
     */
    public static void hideNotification() {
        // Ends the whole process with status 0 instead of cancelling anything; no code after this
        // call runs.
        System.exit(0);
    }


    /**
     * 取消所有通知
     */
    public static void cancelAll() {
        // Removes every notification this app has posted, not only the player one; init must have
        // run.
        mNotificationManager.cancelAll();
    }
}
