package com.briratec.humanchain.modle.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.mine.set.SetAct;
import com.briratec.humanchain.modle.taskcenter.TaskTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.BackendStandIn;

/**
 * Job 61: the integral mall from the task tab: a gift exchanged for credits, the success page and
 * the exchange records; a gift dearer than the balance can't be exchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralExchangeTest {

    /** The gift in the mall's list whose title reads name, or null. */
    private static View gift(Activity mall, String name) {
        // Only rows laid out as RecyclerView children are searched, so a gift not yet bound or
        // scrolled away gives null.
        RecyclerView list = mall.findViewById(R.id.my_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without a tv_title are passed over by the null check instead of failing.
            if (title != null && name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The view is cast to TextView, so an id of another view type throws ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** 13800000034 (300 credits) exchanges 学习笔记本 (100); 蓝牙耳机 (1000) stays out of reach. */
    @Test
    public void exchangingAGiftDebitsCreditsButNotBeyondTheBalance() {
        BackendStandIn backend = Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity home = TaskTabTest.openTaskTab("13800000034", "h9task2034");
        Host.click(home.findViewById(R.id.btn_exchange_integral));
        Activity mall = Host.follow(home, Duration.ZERO);
        assertTrue(mall instanceof IntegralExchangeAct);
        assertEquals("300", text(mall, R.id.tv_all_integral));
        // The gift list fills in after the mall opens, so both rows are awaited before either is
        // tapped.
        Host.await(() -> gift(mall, "学习笔记本") != null && gift(mall, "蓝牙耳机") != null);

        Host.click(gift(mall, "蓝牙耳机"));
        Activity dear = Host.follow(mall, Duration.ZERO);
        Host.await(() -> "蓝牙耳机".equals(text(dear, R.id.tv_title)));
        // The 1000-credit price is over the 300 balance, so the exchange button is disabled and
        // the balance line carries the shortfall note.
        assertFalse(dear.findViewById(R.id.btn_exchange).isEnabled());
        assertEquals("余额 300（您的余额不足）", text(dear, R.id.tv_account));
        // Finishing this page leaves the mall on top, so the next gift tap is followed from the
        // mall again.
        dear.finish();

        Host.click(gift(mall, "学习笔记本"));
        Activity details = Host.follow(mall, Duration.ZERO);
        // Waiting for the price confirms the details have loaded before the balance line is read.
        Host.await(() -> "100".equals(text(details, R.id.tv_price)));
        assertEquals("余额 300学分", text(details, R.id.tv_account));
        Host.click(details.findViewById(R.id.btn_exchange));
        Host.await(() -> "兑换成功".equals(Host.toastText()));
        assertEquals("200", backend.balanceOf("13800000034")[0]);
        Activity success = Host.follow(details, Duration.ZERO);
        assertTrue(success instanceof ExchangeSuccessAct);
        assertEquals("学习笔记本已成功兑换，快去联系客服试用吧！", text(success, R.id.tv_goods_name));
        Host.click(success.findViewById(R.id.btn_to_home));
        // Going home from the success page also finishes the details screen under it.
        assertTrue(details.isFinishing());

        Host.click(mall.findViewById(R.id.nv_right_view));
        Activity records = Host.follow(mall, Duration.ZERO);
        assertTrue(records instanceof ExchangeRecordsListAct);
        View list = records.findViewById(R.id.my_recyclerview);
        Host.await(() -> Host.visibleTexts(list).contains("学习笔记本"));
        // The record shows the spend as a negative amount, −100 for the 100-credit gift.
        assertTrue(Host.visibleTexts(list).contains("-100"));
    }

    /** Signed out in Settings while the mall is open, its exchange records show the load error. */
    @Test
    public void exchangeRecordsOpenedAfterSigningOutShowTheLoadError() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity home = TaskTabTest.openTaskTab("13800000034", "h9task2034");
        Host.click(home.findViewById(R.id.btn_exchange_integral));
        Activity mall = Host.follow(home, Duration.ZERO);
        // Settings is started directly on top, so the mall stays alive behind it while the user
        // signs out.
        Activity settings = Host.start(SetAct.newIntent(Host.app()));
        Host.click(settings.findViewById(R.id.btn_login_out));

        Host.click(mall.findViewById(R.id.nv_right_view));
        Activity records = Host.follow(mall, Duration.ZERO);
        View list = records.findViewById(R.id.my_recyclerview);
        // The failure shows as the list's own retry row, not as a toast.
        Host.await(() -> Host.visibleTexts(list).contains("加载失败，点击重试"));
    }
}
