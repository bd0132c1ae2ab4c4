package com.briratec.humanchain.modle.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.account.MyAccountAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.BackendStandIn;

/**
 * Job 50: buying a paid article with R-points or gold from its details screen, and the top-up
 * offered when the points fall short.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSureTest {

    /** Opens the paid article 2004 (1.00 R-points) and its order screen. */
    private static Activity orderScreen(Activity details) {
        // The continue-read bar is shown only after the post loads, and only while it is unbought.
        Host.await(() -> details.findViewById(R.id.ly_continue_read).getVisibility() == View.VISIBLE);
        Host.click(details.findViewById(R.id.ly_continue_read));
        Activity order = Host.follow(details, Duration.ZERO);
        assertTrue(order instanceof OrderSureAct);
        return order;
    }

    @Test
    public void paidArticleIsBoughtWithPointsAndOpens() {
        Host.backend();
        Host.signIn("13800000050", "h11buyer50");
        Activity details = Host.start(ProductDetailsAct.newIntent(Host.app(), "2004"));
        Activity order = orderScreen(details);
        // The balance covers the 1.00 price, so the shortfall tip stays hidden.
        assertEquals("余额：30.00人人点", text(order, R.id.tv_account_coin));
        assertEquals(View.GONE, order.findViewById(R.id.tv_tips).getVisibility());

        Host.click(order.findViewById(R.id.btn_sure_buy));

        Host.await(order::isFinishing);
        // Other screens' requests may toast later, so the toast is looked for among all shown.
        assertTrue(Host.toasted("支付成功"));
        // 30.00 minus the 1.00 price leaves 29.00.
        assertEquals("29.00", UserConfig.getInstance().getUserInfo().getRrpoint());
        // The details screen loads the post again on the pay result: the whole text, no buy bar.
        Host.await(() -> details.findViewById(R.id.ly_continue_read).getVisibility() == View.GONE);
        // A fresh screen shows that the server now serves the whole post to this buyer.
        Activity again = Host.start(ProductDetailsAct.newIntent(Host.app(), "2004"));
        Host.await(() -> again.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.ly_continue_read).getVisibility());
    }

    /** 13800000071 holds gold and no R-points: the article's gold price pays it whole. */
    @Test
    public void paidArticleIsBoughtWithGold() {
        BackendStandIn backend = Host.backend();
        Host.signIn("13800000071", "h18gold71");
        Activity order = orderScreen(Host.start(ProductDetailsAct.newIntent(Host.app(), "2004")));
        assertEquals(View.VISIBLE, order.findViewById(R.id.ly_gold_view).getVisibility());
        // With no R-points, confirming is disabled until gold is ticked.
        assertFalse(order.findViewById(R.id.btn_sure_buy).isEnabled());

        Host.click(order.findViewById(R.id.img_checked));
        // Ticking gold brings the R-points due to 0.00.
        assertEquals("0.00人人点/确认支付", text(order, R.id.btn_sure_buy));
        Host.click(order.findViewById(R.id.btn_sure_buy));

        Host.await(order::isFinishing);
        assertTrue(Host.toasted("支付成功"));
        assertEquals("2", backend.balanceOf("13800000071")[1]);
    }

    @Test
    public void tooFewPointsOffersATopUp() {
        Host.backend();
        Host.signIn("13800000051", "h11short51");
        Activity order = orderScreen(Host.start(ProductDetailsAct.newIntent(Host.app(), "2004")));
        // The balance is under the price, so the tip shows and confirming stays disabled.
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_tips).getVisibility());
        assertFalse(order.findViewById(R.id.btn_sure_buy).isEnabled());

        // The recharge entry leads to the account screen.
        Host.click(order.findViewById(R.id.btn_recharge));
        assertTrue(Host.follow(order, Duration.ZERO) instanceof MyAccountAct);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
