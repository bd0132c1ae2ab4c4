/*
 * Covers the member level center opened from the Mine tab for two signed-in users. levelCenter
 * takes the path from launch to the center and waits for its four level rows. A VIP user sees
 * level LV.1 and an expiry date, and the open-VIP entry is hidden. A non-VIP user opens VIP and
 * pays with Alipay, which is refused with a toast. The header text stays unchanged afterwards.
 */
package com.briratec.humanchain.modle.mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Jobs 63 and 64: the member level center from the Mine tab, and opening VIP from it, which
 * stays unpaid as Alipay is not open here.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Callers must set up the backend and sign in first; this helper only grants permissions,
     * connects services and navigates.
     */
    private static Activity levelCenter() {
        Host.grantPermissions();
        Host.connectServices();
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        Host.click(home.findViewById(R.id.ly_vip));
        Activity center = Host.follow(home, Duration.ZERO);
        assertTrue(center instanceof LevelCenterAct);
        RecyclerView levels = center.findViewById(R.id.level_recyclerview);
        // Four level rows laid out marks the center as loaded before its texts are read.
        Host.await(() -> levels.getChildCount() == 4);
        return center;
    }

    @Test
    public void vipSeesLevelAndExpiry() {
        Host.backend();
        Host.signIn("13800000052", "h11vip52");
        Activity center = levelCenter();

        assertEquals("LV.1", text(center, R.id.tv_level));
        assertEquals("您的VIP会员截止日期：2031-06-30到期", text(center, R.id.tv_vip_info));
        // For a VIP the open-VIP text is GONE, not just invisible.
        assertEquals(View.GONE, center.findViewById(R.id.tv_open_vip).getVisibility());
    }

    @Test
    public void openingVipWithAlipayStaysUnpaid() {
        Host.backend();
        Host.signIn("13800000051", "h11short51");
        Activity center = levelCenter();
        assertEquals("尊享VIP，立享八大权益", text(center, R.id.tv_vip_info));

        Host.click(center.findViewById(R.id.ly_open_vip));
        Activity open = Host.follow(center, Duration.ZERO);
        assertTrue(open instanceof OpenVipAct);
        Host.click(open.findViewById(R.id.ly_open_vip));
        // The payment choice appears in the activity's dialogWindow, so its views are found
        // through that window's content view.
        View methods = ((OpenVipAct) open).dialogWindow.getContentView();
        Host.click(methods.findViewById(R.id.ly_alipay));
        Host.click(methods.findViewById(R.id.btn_sure));

        Host.await(() -> Host.toasted("支付未开通，订单未支付"));
        // The open-VIP screen still shows the non-VIP text, as the order stayed unpaid.
        assertEquals("尊享VIP，立享八大权益", text(open, R.id.tv_vip_info));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
