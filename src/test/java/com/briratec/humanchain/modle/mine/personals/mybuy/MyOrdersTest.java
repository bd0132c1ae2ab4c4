/*
 * Opens the orders screen for a signed-in account that has one unpaid order. It tries to pay by
 * WeChat through the payment popup and expects a toast saying the order stays unpaid. It then
 * cancels the order through an AlertDialog and checks the cancelled status and that the pay button
 * is hidden.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 53: my orders (the banner's screen): an unpaid order stays unpaid when paid by WeChat, and
 * is cancelled on request.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Test
    public void unpaidOrderStaysUnpaidAndIsCancelled() {
        Host.backend();
        Host.signIn("13800000043", "tangning4343");
        Activity orders = Host.start(MyOrderAct.newIntent(Host.app()));
        View root = orders.getWindow().getDecorView();
        Host.await(() -> Host.visibleTexts(root).contains("待付款"));
        assertTrue(Host.visibleTexts(root).contains("职场写作 21 天"));
        // The order's buttons are on its last row, below the item.
        RecyclerView list = orders.findViewById(R.id.recycleview);
        // Position 2 is scrolled to so the row holding the buttons is attached; until it is,
        // findViewById on the root returns null.
        list.scrollToPosition(2);
        Host.await(() -> root.findViewById(R.id.tv_pay) != null);

        Host.click(root.findViewById(R.id.tv_pay));
        // The payment choice is a popup window, so it is reached through the app shadow's latest
        // popup rather than through the activity's views.
        View choose = shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        Host.click(choose.findViewById(R.id.ly_wechat));
        Host.click(choose.findViewById(R.id.btn_sure));
        Host.await(() -> "支付未开通，订单未支付".equals(Host.toastText()));

        list.scrollToPosition(2);
        // The scroll is repeated before the cancel button is looked up, so its row is attached
        // again.
        Host.await(() -> root.findViewById(R.id.tv_cancle) != null);
        Host.click(root.findViewById(R.id.tv_cancle));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Host.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Host.await(() -> "已取消".equals(Host.toastText()));
        // The status text sits on the first row, so the list is scrolled back to position 0 to see
        // it.
        list.scrollToPosition(0);
        Host.await(() -> Host.visibleTexts(root).contains("已取消"));
        list.scrollToPosition(2);
        Host.await(() -> root.findViewById(R.id.tv_pay) != null);
        // After cancellation the pay button is still in the row but hidden, so its visibility is
        // checked rather than its absence.
        assertEquals(View.GONE, root.findViewById(R.id.tv_pay).getVisibility());
    }
}
