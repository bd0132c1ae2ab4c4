/*
 * Handles the push library's broadcasts by switching on the intent action. Registration,
 * notification-received, rich-push and connection actions are only logged. A custom message also
 * raises a local "noticeCount" broadcast. An opened notification has its JSON extra parsed into a
 * banner and a material bean, and the matching screen is started. printBundle formats every extra
 * for the log line written before dispatch, and any exception anywhere in handling ends in the
 * empty catch.
 */
package com.briratec.humanchain.modle.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.briratec.humanchain.entity.BannerBean;
import com.briratec.humanchain.entity.JPushJson;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.StartActByBannerTypeUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception in any branch is caught below and nothing further happens for that
        // broadcast. This includes a null extras bundle, bad push JSON or a non-numeric banner
        // type.
        try {
            // Starts the push library's service on every broadcast, before the action is even
            // examined.
            context.startService(new Intent(context, cn.jpush.android.service.PushService.class));
            Bundle bundle = intent.getExtras();
            // printBundle calls keySet on the bundle, so a broadcast without extras throws here
            // and is dropped by the catch.
            Logger.show(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.show(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.show(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
                // Sent after the custom message is read, so local listeners can refresh their
                // notice count.
                AppUtils.sendLocalBroadcast(context, new Intent("noticeCount"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.show(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the ID extra is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.show(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.show(TAG, "[MyReceiver] 用户点击打开了通知");
                String title = bundle.getString("cn.jpush.android.ALERT");
                bundle.getString("cn.jpush.android.MESSAGE");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                // EXTRA is expected to be JSON matching JPushJson; a null or non-JSON extra makes
                // jPushJson null or throws, and the catch ends handling before anything opens.
                JPushJson jPushJson = new Gson().fromJson(extra, JPushJson.class);
                int id = jPushJson.getId();//资源ID
                BannerBean banner = new BannerBean();
                // parseInt throws NumberFormatException for a null or non-numeric banner_type. The
                // catch then ends handling and no screen opens.
                banner.setBanner_type(Integer.parseInt(jPushJson.getBanner_type()));//资源类型
                String category = jPushJson.getCategory();//栏目ID
                banner.setWeb_url(jPushJson.getWeb_url());//web_url

                MaterialBean bean = new MaterialBean();
                bean.setAudio_id(id);
                bean.setTitle(title);
                // The category is set only when present. Otherwise the bean keeps its default
                // value, which is what is passed to toActByType.
                if (!TextUtils.isEmpty(category))
                    bean.setCategory(Integer.valueOf(category));
                // Opens the resource as a banner of its type does; started from a receiver, each
                // screen starts in a new task.
                StartActByBannerTypeUtils.toActByType(new ContextWrapper(context) {
                    @Override
                    public void startActivity(Intent intent) {
                        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }, banner, bean.getCategory(), bean);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.show(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.show(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.show(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Known keys are read with their typed getters. Any other key falls back to the untyped
        // get.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra is logged and skipped, so it adds nothing to the
                // result.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.show(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON field becomes its own line. For example, extra
                        // {"id":5,"category":"4"} yields "key:cn.jpush.android.EXTRA, value: [id -
                        // 5]" and a second line for category.
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // When the extra is not valid JSON, only this log is written and the entry is
                    // left out of the result.
                    Logger.show(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String ex = bundle.getString("cn.jpush.android.EXTRA");
    }

}
