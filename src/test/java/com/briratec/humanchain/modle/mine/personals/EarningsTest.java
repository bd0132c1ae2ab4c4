/*
 * Checks the earnings overview amounts for one signed-in account, then follows the works entry to
 * the works earnings list and the first row's order details. The second test drives the overview's
 * lifecycle by hand through an ActivityController. It pauses and stops the overview while the
 * works list is open, then restarts and resumes it to check the total is unchanged. row finds the
 * first attached child that has a details area, and text reads any view as a TextView.
 */
package com.briratec.humanchain.modle.mine.personals;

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
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Jobs 67 and 68: the earnings overview (opened as its banner opens it), the works earnings list
 * and one earning's order.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    @Test
    public void earningsLeadToTheWorksListAndAnOrder() {
        Host.backend();
        Host.signIn("13800000053", "h11team53");
        MyEarningsAct earnings = (MyEarningsAct) Host.start(MyEarningsAct.newIntent(Host.app()));
        // Only the two 50.00 fields are waited for. The history, withdrawn and share amounts are
        // read directly once those have appeared.
        Host.await(() -> "50.00".equals(text(earnings.mTvZuoPinMoney)));
        Host.await(() -> "50.00".equals(text(earnings.mTvAllMoney)));
        // 53.19 is 50.00 plus 3.19, the values shown in the available and withdrawn fields.
        assertEquals("53.19", text(earnings.mTvHistoryMoney));
        assertEquals("3.19", text(earnings.mTvHadGetMoney));
        assertEquals("3.19", text(earnings.mTvShareMoney));

        Host.click(earnings.findViewById(R.id.ly_zuipin));
        Activity works = Host.follow(earnings, Duration.ZERO);
        assertTrue(works instanceof WorksAndShopProfitAct);
        // The list is read through the activity's field, not through a view id.
        RecyclerView list = ((WorksAndShopProfitAct) works).mRecycleView;
        // row is called twice, once inside the wait and again to take the view; while the list is
        // unchanged, both calls find the same first matching child.
        Host.await(() -> row(list) != null);
        View row = row(list);
        assertEquals("职场写作 21 天", text(row.findViewById(R.id.tv_title)));
        assertEquals("¥50.00", text(row.findViewById(R.id.tv_profit_money)));

        Host.click(row.findViewById(R.id.ly_details));
        Activity details = Host.follow(works, Duration.ZERO);
        assertTrue(details instanceof ProfitDetailsAct);
        Host.await(() -> "RRL202403250003".equals(text(details.findViewById(R.id.tv_order_num))));
        assertEquals("¥50.00", text(details.findViewById(R.id.tv_profit_money)));
        // The order's shares: the seller's, and 0.00 for the share it has none of.
        assertEquals("作品收益：¥50.00", text(details.findViewById(R.id.tv_editor_profit)));
        assertEquals("分享收益：¥0.00", text(details.findViewById(R.id.tv_first_share_profit)));
    }

    /** Back from the works list, the amount shown is still the one that may be withdrawn. */
    @Test
    public void amountStaysTheWithdrawableOneOnReturn() {
        Host.backend();
        Host.signIn("13800000053", "h11team53");
        ActivityController<MyEarningsAct> screen =
                Robolectric.buildActivity(MyEarningsAct.class, MyEarningsAct.newIntent(Host.app())).setup();
        MyEarningsAct earnings = screen.get();
        Host.await(() -> "50.00".equals(text(earnings.mTvAllMoney)));

        Host.click(earnings.findViewById(R.id.ly_zuipin));
        // Pause comes before following the works list and stop after it, the order Android uses
        // when one activity covers another.
        screen.pause();
        Activity works = Host.follow(earnings, Duration.ZERO);
        screen.stop();
        // Finishing the works list before the restart stands for going back. The assert reads the
        // field right after resume without waiting, so it must still show 50.00 at that point.
        works.finish();
        screen.restart().resume();
        assertEquals("50.00", text(earnings.mTvAllMoney));
    }

    /** The first earning row on screen, or null. */
    private static View row(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A child counts as an earning row only if it has a ly_details view. Other children
            // are skipped, and null is returned when none matches.
            if (list.getChildAt(i).findViewById(R.id.ly_details) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View view) {
        // The cast is unchecked, so passing a view that is not a TextView throws
        // ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
