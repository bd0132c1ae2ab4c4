/*
 * Robolectric tests of the gold-coin screens. Each test reaches them through openMyGold from the
 * task tab that TaskTabTest.openTaskTab opens for a signed-in account. They cover joining a gold
 * task, which takes its principal from the gold balance, and the task's calendar page; the income
 * and spend records; and transferring gold to another account's address, with its fee and balance
 * limit. Balances are read from the backend kept in the backend field: index 0 of balanceOf is
 * credits, index 1 gold and index 2 the account's address.
 */
package com.briratec.humanchain.modle.mine.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.taskcenter.TaskTabTest;
import com.briratec.humanchain.widget.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

import standin.BackendStandIn;

/**
 * Jobs 58 to 60: the gold coins screen (task tab → credits to gold → my gold), joining a gold task
 * and following its days, the gold records and giving gold to another user.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldCoinTest {

    /** The stand-in; Host.backend() signs the app out, so it is called once per test. */
    private BackendStandIn backend;

    @Before
    public void backend() {
        // Runs before each test, so every test starts with a fresh backend; the field keeps it for
        // the balance checks.
        backend = Host.backend();
        Host.grantPermissions();
        Host.connectServices();
    }

    /** Opens the task tab as the user, then credits to gold and my gold coins from there. */
    private static Activity openMyGold(Activity home) {
        // btn_exchange_dollor on the task tab opens the exchange screen, whose ly_my_gold opens
        // MyGoldCoinAct; each step follows the activity just started.
        Host.click(home.findViewById(R.id.btn_exchange_dollor));
        Activity exchange = Host.follow(home, Duration.ZERO);
        Host.click(exchange.findViewById(R.id.ly_my_gold));
        Activity gold = Host.follow(exchange, Duration.ZERO);
        assertTrue(gold instanceof MyGoldCoinAct);
        return gold;
    }

    /**
     * Returns the gold screen's GoldCoinFrag whose getMPosition equals position. The tests use 0
     * for the tasks to join and 1 for the user's own tasks. Throws AssertionError if no such page
     * exists yet.
     */
    private static GoldCoinFrag tab(Activity gold, int position) {
        for (Fragment f : ((FragmentActivity) gold).getSupportFragmentManager().getFragments()) {
            if (f instanceof GoldCoinFrag && ((GoldCoinFrag) f).getMPosition() == position) {
                return (GoldCoinFrag) f;
            }
        }
        throw new AssertionError("no task tab " + position);
    }

    /** The row of the task list whose name reads name, once it shows (the list scrolls to it). */
    private static View row(GoldCoinFrag tab, String name) {
        // Each poll first looks for a laid-out row titled name. If there is none, it scrolls the
        // list to the adapter entry with that name so a later poll finds the row laid out, and
        // returns that row's view.
        RecyclerView list = tab.getView().findViewById(R.id.list_recyclerview);
        View[] found = new View[1];
        Host.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_type_name);
                if (title != null && name.equals(title.getText().toString())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            // If several entries share the name, the scroll ends at the last of them.
            for (int i = 0; i < tab.mAdapter.getData().size(); i++) {
                if (name.equals(tab.mAdapter.getData().get(i).getName())) {
                    list.scrollToPosition(i);
                }
            }
            return false;
        });
        return found[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the calendar on today's cell (the grid starts on Sunday, below a 32dp week-day header). */
    private static void tapToday(CalendarView calendar) {
        // cell is today's index in a grid that starts on Sunday: DAY_OF_WEEK of the 1st minus
        // SUNDAY gives the leading blank cells, then day − 1 is added. For a month whose 1st is a
        // Wednesday (DAY_OF_WEEK 4), the 10th gives cell = 4 − 1 + 10 − 1 = 12, which is row 1,
        // column 5.
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        int cell = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // The 32dp header is converted to pixels; the height left is split into six rows and the
        // width into seven columns.
        float header = 32 * calendar.getResources().getDisplayMetrics().density;
        float width = calendar.getWidth() / 7f;
        float height = (calendar.getHeight() - header) / 6f;
        // Taps the centre of the cell: in a 700 px wide calendar each column is 100 px, so column
        // 5 gives x = 550.
        float x = width * (cell % 7) + width / 2;
        float y = header + height * (cell / 7) + height / 2;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point make a tap for the calendar's
        // touch handling.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * 13800000032 (20 gold) signs in for the day (5 credits), joins 初级学霸 for its 10 gold and
     * sees its days: today lacks 25 of the 30 credits a day. 中级学霸 wants 50 gold: refused.
     */
    @Test
    public void joiningAGoldTaskPaysItsPrincipalAndShowsItsDays() {
        Activity home = TaskTabTest.openTaskTab("13800000032", "h9task2032");
        RecyclerView strip = home.findViewById(R.id.signin_recyclerview);
        // The sign-in strip's first cell reads 今日可领 while today's sign-in can be claimed; tapping
        // it adds 5 credits.
        Host.await(() -> strip.getChildCount() > 0
                && "今日可领".equals(text(strip.getChildAt(0), R.id.tv_day)));
        Host.click(strip.getChildAt(0).findViewById(R.id.ly_item));
        Host.await(() -> "5".equals(backend.balanceOf("13800000032")[0]));

        Activity gold = openMyGold(home);
        assertEquals("20", text(gold, R.id.tv_my_coins));
        GoldCoinFrag tasks = tab(gold, 0);

        // A task costing more gold than the balance shows the refusal text in a dialog and does
        // not join. The dialog is dismissed so the next tap starts clean.
        Host.click(row(tasks, "中级学霸").findViewById(R.id.btn_get_task));
        assertEquals("当前金币不足，无法领取任务", text(tasks.getDialogWindow().getContentView(), R.id.tv_score_info));
        tasks.getDialogWindow().dismiss();

        // Joining asks for confirmation in the same dialog. Once it is confirmed, the button reads
        // 进行中 and 10 of the 20 gold are taken, shown to three decimals.
        TextView join = row(tasks, "初级学霸").findViewById(R.id.btn_get_task);
        assertEquals("领取任务", join.getText().toString());
        Host.click(join);
        Host.click(tasks.getDialogWindow().getContentView().findViewById(R.id.btn_sure));
        Host.await(() -> "进行中".equals(join.getText().toString()));
        assertEquals("10.000", text(gold, R.id.tv_my_coins));
        assertEquals("10.000", backend.balanceOf("13800000032")[1]);

        ((ViewPager) gold.findViewById(R.id.my_viewpager)).setCurrentItem(1, false);
        GoldCoinFrag mine = tab(gold, 1);
        Host.click(row(mine, "初级学霸").findViewById(R.id.btn_to_details));
        Activity details = Host.follow(gold, Duration.ZERO);
        assertTrue(details instanceof TaskDetailsAct);
        // The day's target is 30 credits and 5 are earned, so the screen reports 25 missing.
        Host.await(() -> "今日还差25即可完成任务".equals(text(details, R.id.tv_today_distance_score)));
        assertEquals("5", text(details, R.id.tv_current_score));

        CalendarView calendar = details.findViewById(R.id.my_calender);
        Host.await(() -> calendar.getWidth() > 0);
        ((TextView) details.findViewById(R.id.tv_current_score)).setText("");
        tapToday(calendar);
        Host.await(() -> "5".equals(text(details, R.id.tv_current_score)));
    }

    /** 13800000031's gold records: the gold its credits bought, and none spent. */
    @Test
    public void goldRecordsListIncomeAndSpendApart() {
        Activity gold = openMyGold(TaskTabTest.openTaskTab("13800000031", "h9task2031"));
        Host.click(gold.findViewById(R.id.tv_my_coins));
        Activity records = Host.follow(gold, Duration.ZERO);
        assertTrue(records instanceof GoldCoinDetailsAct);
        // The records screen's score shows the gold held, 1.
        assertEquals("1", ((GoldCoinDetailsAct) records).mTvScore.getText().toString());

        // TaskTabTest.page gives the view of one page of the records pager: page 0 holds income
        // and page 1 spending.
        View income = TaskTabTest.page((FragmentActivity) records, 0);
        View spend = TaskTabTest.page((FragmentActivity) records, 1);
        Host.await(() -> Host.visibleTexts(income).contains("学分兑换") && Host.visibleTexts(spend).contains("暂无数据"));
        assertTrue(Host.visibleTexts(income).contains("+1"));
    }

    /** 13800000033 gives 4 of its 10 gold to 13800000034, who gets them less the 2‰ fee; 0.5 can't be typed, 100 is refused. */
    @Test
    public void givingGoldMovesItButNotBeyondTheBalance() {
        Activity gold = openMyGold(TaskTabTest.openTaskTab("13800000033", "h9task2033"));
        // The receiver's address comes from the backend, at index 2 of its balance.
        String address = backend.balanceOf("13800000034")[2];

        Host.click(gold.findViewById(R.id.btn_right_button));
        TransferGoldCoinAct transfer = (TransferGoldCoinAct) Host.follow(gold, Duration.ZERO);
        assertEquals("10", text(transfer, R.id.tv_score));
        // Waits for the sender's own address to load before filling in the form.
        Host.await(() -> backend.balanceOf("13800000033")[2].equals(text(transfer, R.id.tv_my_address)));
        ((EditText) transfer.findViewById(R.id.et_get_user_address)).setText(address);
        ((EditText) transfer.findViewById(R.id.et_transfer_coin)).setText("4");
        assertTrue(transfer.findViewById(R.id.btn_transfer_accounts).isEnabled());
        Host.click(transfer.findViewById(R.id.btn_transfer_accounts));
        View confirm = transfer.dialogWindow.getContentView();
        // The confirm dialog shows what arrives after the 2‰ fee: 4 − 4 × 0.002 = 3.992.
        assertEquals("3.992", text(confirm, R.id.tv_gold_coin));
        Host.click(confirm.findViewById(R.id.btn_sure));
        Host.await(transfer::isFinishing);
        assertEquals("转账成功", Host.toastText());
        // The sender pays the full 4 (10 − 4 = 6.000), and the receiver gets 3.992.
        assertEquals("6.000", backend.balanceOf("13800000033")[1]);
        assertEquals("3.992", backend.balanceOf("13800000034")[1]);

        Host.click(gold.findViewById(R.id.btn_right_button));
        TransferGoldCoinAct again = (TransferGoldCoinAct) Host.follow(gold, Duration.ZERO);
        ((EditText) again.findViewById(R.id.et_get_user_address)).setText(address);
        // The amount takes whole numbers: typing 0.5 leaves out the point.
        EditText amount = again.findViewById(R.id.et_transfer_coin);
        // Sends key presses one at a time, as a keyboard would, so the field's key handling
        // decides which characters enter.
        for (int key : new int[]{KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("05", amount.getText().toString());
        // An amount above the 6 left gets through the form and the confirm dialog and is then
        // refused with 金币余额不足; both balances stay as they were.
        amount.setText("100");
        Host.click(again.findViewById(R.id.btn_transfer_accounts));
        Host.click(again.dialogWindow.getContentView().findViewById(R.id.btn_sure));
        Host.await(() -> "金币余额不足".equals(Host.toastText()));
        assertEquals("6.000", backend.balanceOf("13800000033")[1]);
        assertEquals("3.992", backend.balanceOf("13800000034")[1]);
    }
}
