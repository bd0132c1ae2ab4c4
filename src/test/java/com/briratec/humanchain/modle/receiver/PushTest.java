package com.briratec.humanchain.modle.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 79: a pushed message shows the unread badge on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushedMessageShowsTheUnreadBadge() {
        Host.backend();
        Host.grantPermissions();
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        Host.await(() -> home.findViewById(R.id.tv_msg_count) != null);

        // What the push SDK hands the app's receiver when a message arrives.
        Intent message = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory(Host.app().getPackageName())
                .setPackage(Host.app().getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "您有一条新消息");
        Host.app().sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_msg_count).getVisibility());
    }
}
