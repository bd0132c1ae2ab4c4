/*
 * Starts the WeChat Pay result activity with a cancelled payment answer and checks how it reports
 * the result: a 取消支付 toast, the activity finishing, one payResultFail local broadcast and a
 * BuySuccess event whose result is 0. The receiver and the Events subscriber record what arrives
 * while the activity starts. weChatAnswer builds the intent from a PayResp and the message extras
 * that the WeChat SDK reads.
 */
package com.briratec.humanchain.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.eventbus.BuySuccess;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 84: the WeChat Pay answer is passed on as the pay result broadcast and BuySuccess.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCallbacksTest {

    /** The BuySuccess events posted while it is registered. */
    public static class Events {
        /**
         * Each event's getPayResult value, in order of arrival.
         */
        final List<Integer> results = new ArrayList<>();

        @Subscribe
        public void on(BuySuccess event) {
            results.add(event.getPayResult());
        }
    }

    @Test
    public void cancelledWeChatPayIsReportedAsFailed() {
        Host.backend();
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(Host.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("payResultFail"));
        Events events = new Events();
        // Registered before the activity starts, because the event is posted while it starts.
        EventBus.getDefault().register(events);

        // In the WeChat SDK, errCode -2 means the user cancelled the payment.
        Activity result = Host.start(weChatAnswer(-2));

        // Unregistered before the assertions, so a failure does not leave the subscriber on the
        // shared default EventBus for later tests.
        EventBus.getDefault().unregister(events);
        assertEquals("取消支付", Host.toastText());
        assertTrue(result.isFinishing());
        assertEquals(List.of("payResultFail"), broadcasts);
        // A cancelled payment must reach BuySuccess subscribers exactly once, with a result of 0.
        assertEquals(List.of(0), events.results);
    }

    /** The intent the WeChat client sends back after a payment, as its SDK builds it. */
    private static Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay-9090";
        Bundle extras = new Bundle();
        // Writes the response's fields into the extras that the activity's SDK handler reads back.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The content, SDK version and package below are passed both as extras and to the call
        // whose value goes under _mmessage_checksum, so any change must be made in both places.
        int sdkVersion = 638058496;
        return new Intent(Host.app(), WXPayEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }
}
