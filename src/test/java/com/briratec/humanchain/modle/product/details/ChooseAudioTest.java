package com.briratec.humanchain.modle.product.details;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 37: choosing episodes of a course to buy. Free episodes can't be chosen, the count and sum
 * follow the choice, and the order goes to the stand-in, whose payment stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseAudioTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenEpisodesAreOrderedButStayUnpaid() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000062", "songlan2026");
        Activity screen = Host.start(ChooseAudioAct.newIntent(Host.app(), "1001"));
        RecyclerView list = screen.findViewById(R.id.recycleview);
        // Three rows bound means all three episodes have loaded.
        Host.await(() -> list.getChildCount() == 3);
        assertEquals("共3集", text(screen, R.id.tv_all_num));
        // The first episode is free, so it has no checkbox.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.my_checkbox).getVisibility());

        Host.click(list.getChildAt(1));
        assertEquals("已选1集", text(screen, R.id.tv_count));
        // One paid episode is chosen, at ¥19.90.
        assertEquals("¥19.90", text(screen, R.id.tv_money));

        // Choosing all leaves the free first episode out of the order.
        Host.click(screen.findViewById(R.id.ly_choose));
        assertEquals("已选2集", text(screen, R.id.tv_count));
        // Two paid episodes at 19.90 each make 39.80.
        assertEquals("¥39.80", text(screen, R.id.tv_money));
        assertEquals("取消全选", text(screen, R.id.tv_choose));

        Host.click(screen.findViewById(R.id.btn_buy_choose));
        // The confirm button lives in the popup's content view, not in the activity's layout.
        Host.click(((ChooseAudioAct) screen).dialogWindow.getContentView().findViewById(R.id.btn_sure));
        // The order is placed, but the toast reports that it stays unpaid.
        Host.await(() -> "支付未开通，订单未支付".equals(Host.toastText()));
    }
}
