/*
 * Robolectric test that goes from the Mine tab to MyAccountAct, picks the second of three top-up
 * prices and pays through the ly_wechat option of the payment dialog. That payment is not enabled,
 * so after the toast a fresh account screen must show the same balance as before.
 */
package com.briratec.humanchain.modle.mine.account;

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
 * Job 51: topping up R-points from the Mine tab. WeChat Pay and Alipay are not open here, so a
 * top-up stays unpaid and the balance stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    @Test
    public void topUpWithWeChatStaysUnpaid() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000051", "h11short51");
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        Host.click(home.findViewById(R.id.ly_account));
        Activity account = Host.follow(home, Duration.ZERO);
        assertTrue(account instanceof MyAccountAct);
        RecyclerView prices = account.findViewById(R.id.my_recyclerview);
        // The price list is ready once it has laid out its three rows; the second row is the
        // 30-point price.
        Host.await(() -> prices.getChildCount() == 3);
        assertEquals("人人点余额：0.5", balance(account));
        assertEquals("30人人点", ((TextView) prices.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // Selecting the price and tapping recharge opens the payment-method dialog held in
        // dialogWindow.
        Host.click(prices.getChildAt(1));
        Host.click(account.findViewById(R.id.btn_atonce_recharge));
        View methods = ((MyAccountAct) account).dialogWindow.getContentView();
        Host.click(methods.findViewById(R.id.ly_wechat));
        Host.click(methods.findViewById(R.id.btn_sure));

        Host.await(() -> Host.toasted("支付未开通，订单未支付"));
        // A new screen reads the balance again. The wait is only for the label's prefix; the full
        // text is then compared with the earlier value.
        Activity again = Host.start(MyAccountAct.newIntent(Host.app()));
        Host.await(() -> balance(again).startsWith("人人点余额"));
        assertEquals("人人点余额：0.5", balance(again));
    }

    /**
     * Reads tv_user_account, which holds the balance label together with its number.
     */
    private static String balance(Activity account) {
        return ((TextView) account.findViewById(R.id.tv_user_account)).getText().toString();
    }
}
