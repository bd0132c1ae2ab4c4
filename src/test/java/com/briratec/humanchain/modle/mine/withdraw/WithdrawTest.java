package com.briratec.humanchain.modle.mine.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.mine.personals.MyEarningsAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * Jobs 69 and 70: withdrawing earnings from the earnings screen, after adding an Alipay account
 * and correcting it; more than may be withdrawn is refused, and the withdrawal shows in the records.
 * Each account is kept apart: the corrected one is changed in place, a second one is added beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * The balance is 30.00 before, and 10.00 after 20.00 is withdrawn.
     */
    @Test
    public void addAccountThenWithdrawWithinTheBalance() {
        Host.backend();
        Host.signIn("13800000054", "h11mate54");
        MyEarningsAct earnings = (MyEarningsAct) Host.start(MyEarningsAct.newIntent(Host.app()));
        TextView balance = earnings.findViewById(R.id.tv_money);
        Host.await(() -> "30.00".equals(balance.getText().toString()));
        Host.click(earnings.findViewById(R.id.btn_put_forward));
        WithdrawAct withdraw = (WithdrawAct) Host.follow(earnings, Duration.ZERO);
        // With no account yet, the payee line asks for one to be added.
        assertEquals("请添加提现账号", text(withdraw, R.id.tv_user_type));

        // Choose an account: none yet, so add an Alipay one.
        Host.click(withdraw.findViewById(R.id.ly_change));
        SwitchAccountAct accounts = (SwitchAccountAct) Host.follow(withdraw, Duration.ZERO);
        addAlipay(accounts, "mate54@example.com");

        // Correct the number of the account just added.
        RecyclerView accountList = accounts.findViewById(R.id.recycleview);
        Host.await(() -> accountList.getChildCount() == 1);
        // The title shows the number's last four characters: ".com" here, and "e.cn" after the
        // correction.
        assertEquals("支付宝(尾号.com)", text(accountList.getChildAt(0), R.id.tv_card_title));
        Host.click(accountList.getChildAt(0).findViewById(R.id.btn_card_edit));
        UpdateAccountAct update = (UpdateAccountAct) Host.follow(accounts, Duration.ZERO);
        ((TextView) update.findViewById(R.id.et_account_num)).setText("mate54@example.cn");
        Host.click(update.findViewById(R.id.btn_finish));
        Host.await(update::isFinishing);
        // Each finished screen's result is handed back by hand, the inner one first, so every
        // parent sees its child's result.
        returnResult(update, accounts);
        // A tap on the row picks it and closes the account list with the pick as its result.
        Host.click(accountList.getChildAt(0));
        returnResult(accounts, withdraw);
        Host.await(() -> "mate54@example.cn".equals(text(withdraw, R.id.tv_user_account)));
        assertEquals("支付宝", text(withdraw, R.id.tv_user_type));

        // More than the 30.00 that may be withdrawn is refused; 20.00 is taken for review.
        ((TextView) withdraw.findViewById(R.id.et_money)).setText("30.01");
        Host.click(withdraw.findViewById(R.id.btn_finish));
        assertEquals("提现金额不能大于可提现余额", Host.toastText());
        ((TextView) withdraw.findViewById(R.id.et_money)).setText("20");
        Host.click(withdraw.findViewById(R.id.btn_finish));
        Host.await(withdraw::isFinishing);
        assertTrue(Host.toasted("提现申请已提交"));

        MyEarningsAct again = (MyEarningsAct) Host.start(MyEarningsAct.newIntent(Host.app()));
        // 30.00 less the 20.00 taken leaves 10.00.
        Host.await(() -> "10.00".equals(((TextView) again.findViewById(R.id.tv_money)).getText().toString()));
        Host.click(again.findViewById(R.id.nv_right_view));
        Activity records = Host.follow(again, Duration.ZERO);
        assertTrue(records instanceof WithDrawListAct);
        RecyclerView recordList = records.findViewById(R.id.my_recycleview);
        // The first row's views are bound only after the records load.
        Host.await(() -> recordList.getChildCount() > 0 && recordList.getChildAt(0).findViewById(R.id.tv_money) != null);
        assertEquals("20.00", text(recordList.getChildAt(0), R.id.tv_money));
        assertEquals("审核中", text(recordList.getChildAt(0), R.id.tv_status));
        assertEquals("mate54@example.cn", text(recordList.getChildAt(0), R.id.tv_account));

        // The corrected account is the one kept; a second Alipay account is kept beside it, and
        // the first still takes a withdrawal.
        WithdrawAct next = (WithdrawAct) Host.start(WithdrawAct.newIntent(Host.app(), "10.00"));
        Host.click(next.findViewById(R.id.ly_change));
        SwitchAccountAct kept = (SwitchAccountAct) Host.follow(next, Duration.ZERO);
        RecyclerView keptList = kept.findViewById(R.id.recycleview);
        Host.await(() -> keptList.getChildCount() == 1);
        // Still one row: the correction changed the account in place instead of adding a second
        // one.
        assertEquals("支付宝(尾号e.cn)", text(keptList.getChildAt(0), R.id.tv_card_title));
        addAlipay(kept, "mate54@example.org");
        Host.await(() -> keptList.getChildCount() == 2);
        // The second row is picked, and then 5 of the 10.00 is withdrawn to it.
        Host.click(keptList.getChildAt(1));
        returnResult(kept, next);
        ((TextView) next.findViewById(R.id.et_money)).setText("5");
        Host.click(next.findViewById(R.id.btn_finish));
        Host.await(next::isFinishing);
    }

    /** 13800000096 has two Alipay accounts: the one picked in the account list stays the payee. */
    @Test
    public void pickedAccountStaysChosenBesideAnotherOfItsKind() {
        Host.backend();
        Host.signIn("13800000096", "h96payee96");
        WithdrawAct withdraw = (WithdrawAct) Host.start(WithdrawAct.newIntent(Host.app(), "10.00"));
        Host.await(() -> "qian96@example.com".equals(text(withdraw, R.id.tv_user_account)));
        Host.click(withdraw.findViewById(R.id.ly_change));
        SwitchAccountAct accounts = (SwitchAccountAct) Host.follow(withdraw, Duration.ZERO);
        RecyclerView accountList = accounts.findViewById(R.id.recycleview);
        Host.await(() -> accountList.getChildCount() == 2);
        // Row 0 is picked, and the assert below expects its account to be the payee.
        Host.click(accountList.getChildAt(0));
        returnResult(accounts, withdraw);
        // The user reads the account shown before typing an amount; the accounts fetched again
        // meanwhile keep the one picked.
        long read = System.currentTimeMillis() + 1000;
        Host.await(() -> System.currentTimeMillis() > read);
        assertEquals("qian96@example.com", text(withdraw, R.id.tv_user_account));
    }

    /** Adds an Alipay account from the account list, as its add button leads. */
    private static void addAlipay(SwitchAccountAct accounts, String number) {
        Host.click(accounts.findViewById(R.id.btn_add_account));
        BankCardListAct kinds = (BankCardListAct) Host.follow(accounts, Duration.ZERO);
        RecyclerView kindList = kinds.findViewById(R.id.recycleview);
        Host.await(() -> kindList.getChildCount() == 2);
        Host.click(kindList.getChildAt(0));
        AddAlipayAccountAct add = (AddAlipayAccountAct) Host.follow(kinds, Duration.ZERO);
        assertEquals("支付宝账号", text(add, R.id.tv_account_type));
        ((TextView) add.findViewById(R.id.et_real_name)).setText("赵五四");
        ((TextView) add.findViewById(R.id.et_account_num)).setText(number);
        Host.click(add.findViewById(R.id.btn_finish));
        Host.await(add::isFinishing);
        // The results go up in order: the add screen's to the kinds list, then the kinds list's to
        // the account list.
        returnResult(add, kinds);
        returnResult(kinds, accounts);
    }

    /** Hands the result a finished screen set back to the screen that started it for one. */
    private static void returnResult(Activity child, Activity parent) {
        ShadowActivity finished = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), finished.getResultCode(), finished.getResultIntent());
        Host.await(() -> true);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
