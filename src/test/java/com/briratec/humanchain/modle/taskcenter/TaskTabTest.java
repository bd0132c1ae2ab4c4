/*
 * Drives the task tab of the main screen: each test resets the backend and the session, signs a
 * user in through openTaskTab, then taps views and polls with Host.await until labels, credit
 * counts or the backend's balance match. The helpers day, label and page find a sign-in strip item
 * by its label, a strip label by adapter position, and a credit-records page's view. Credits are
 * read off the screen before each action and then asserted as differences from that reading. Where
 * nothing should change, a test waits a fixed time and checks the values are still the same.
 */
package com.briratec.humanchain.modle.taskcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.bean.SignInList;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.personals.ProfitIntroduceAct;
import com.briratec.humanchain.modle.taskcenter.exchange.GoldExchangeAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import standin.BackendStandIn;
import java.math.RoundingMode;
import java.time.Duration;

/**
 * Jobs 54 to 57 and 62: the daily sign-in on the task tab, claiming a task's reward, the tasks
 * that fill as the user acts, the credit records, credits to gold and the credit rules.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {

    /** The stand-in; Host.backend() signs the app out, so it is called once per test. */
    private BackendStandIn backend;

    @Before
    public void backend() {
        // Kept in a field so a test can ask the backend for a balance directly, as the reward test
        // does with balanceOf.
        backend = Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        // Comes after the backend reset, so each test's own signIn starts from no signed-in user.
        UserConfig.logOut();
    }

    /**
     * Signs in 13800000005 and opens the task tab once its score block has come. The stand-in
     * lives as long as the test JVM, so the balances are read rather than assumed.
     */
    private static Activity openTaskTab() {
        // The default account for tests that need no particular starting state; the others pass
        // their own account to the public overload.
        return openTaskTab("13800000005", "zhouyu2021");
    }

    /**
     * Signs in before launching, follows to the screen the launch opens within three seconds, taps
     * the menu button that shows the task tab, and blocks until some visible text starts with 级别V.
     */
    public static Activity openTaskTab(String phone, String password) {
        Host.signIn(phone, password);
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_zhishi));
        View screen = home.getWindow().getDecorView();
        // The score block arrives asynchronously; without this wait, number() would read an empty
        // label and throw NumberFormatException.
        Host.await(() -> Host.visibleTexts(screen).stream().anyMatch(t -> t.startsWith("级别V")));
        return home;
    }

    /**
     * Integer.parseInt throws on empty or non-numeric text, so call it only after the counts have
     * loaded.
     */
    private static int number(TextView view) {
        return Integer.parseInt(view.getText().toString());
    }

    /** The day in the sign-in strip whose label reads text, or null. */
    private static View day(Activity home, String text) {
        RecyclerView strip = home.findViewById(R.id.signin_recyclerview);
        // Only attached children are scanned, so a day laid out off screen is not found and the
        // result is null; the label must match exactly, as 今日可领 before the tap and 1天 after it.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View item = strip.getChildAt(i);
            if (text.equals(((TextView) item.findViewById(R.id.tv_day)).getText().toString())) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void signingInTodayMarksTheDayAndAddsCreditsOnce() {
        Activity home = openTaskTab();
        TextView credits = home.findViewById(R.id.tv_all_score);
        // Waits for today's item to be claimable before reading the starting count, so the delta
        // below is measured from loaded data.
        Host.await(() -> day(home, "今日可领") != null);
        int before = number(credits);

        Host.click(day(home, "今日可领").findViewById(R.id.ly_item));

        Host.await(() -> day(home, "1天") != null);
        // One sign-in adds exactly 5: a reading of 120 must become 125.
        assertEquals(before + 5, number(credits));

        // A second sign-in the same day is refused: the day stays as it was and no credits come.
        TaskFragment tab = null;
        // The last TaskFragment found wins; if there is none, tab stays null and the presenter
        // call below throws.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskFragment) {
                tab = (TaskFragment) f;
            }
        }
        // The assertion below checks that getStatus is still 0 afterwards, which shows the refused
        // call did not mark this object.
        SignInList again = new SignInList(5, 1, 0, 1, 1, 0);
        // Calls the presenter directly rather than the strip, so the test covers the backend's
        // answer to a repeat sign-in.
        tab.getPresenter().signIn("+5", again);
        long until = System.currentTimeMillis() + 1500;
        // With no change to wait for, the poll just lets 1.5 seconds pass, so a late reply has
        // time to land before the unchanged values are checked.
        Host.await(() -> System.currentTimeMillis() > until);
        assertEquals(0, again.getStatus());
        assertEquals(before + 5, number(credits));
    }

    /** 13800000099 has never signed in: the day after today reads 明日可领, before and after signing in. */
    @Test
    public void theDayAfterTodayIsMarkedTomorrow() {
        Activity home = openTaskTab("13800000099", "h24sign99");
        RecyclerView strip = home.findViewById(R.id.signin_recyclerview);
        Host.await(() -> day(home, "今日可领") != null);
        // Adapter position 1 must read 明日可领 and position 2 its reward, 10分; the same labels are
        // checked again after signing in.
        assertEquals("明日可领", label(strip, 1));
        assertEquals("10分", label(strip, 2));

        Host.click(day(home, "今日可领").findViewById(R.id.ly_item));
        Host.await(() -> day(home, "1天") != null);
        assertEquals("明日可领", label(strip, 1));
        assertEquals("10分", label(strip, 2));
    }

    private static String label(RecyclerView strip, int position) {
        // Positions are adapter positions, not child indices; findViewHolderForAdapterPosition
        // gives null for a position that is not laid out, which ends in a NullPointerException.
        View item = strip.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.tv_day)).getText().toString();
    }

    @Test
    public void creditsTurnIntoGoldButNotBeyondTheBalance() {
        Activity home = openTaskTab();
        Host.click(home.findViewById(R.id.btn_exchange_dollor));
        Activity exchange = Host.follow(home, Duration.ZERO);
        assertTrue(exchange instanceof GoldExchangeAct);
        RecyclerView tiers = exchange.findViewById(R.id.exchange_recyclerview);
        // The three tiers must be bound before getChildAt(0) and getChildAt(2) below can return
        // them.
        Host.await(() -> tiers.getChildCount() == 3);

        TextView credits = exchange.findViewById(R.id.tv_score);
        TextView gold = exchange.findViewById(R.id.tv_my_gold_coin);
        int creditsBefore = number(credits);
        // Expected gold is the shown amount plus the first tier's 1, rounded HALF_UP to three
        // places: 2.5 becomes 3.5 and prints as 3.500, so the screen must also show three
        // decimals.
        BigDecimal goldAfter = new BigDecimal(Double.parseDouble(gold.getText().toString()) + 1.0)
                .setScale(3, RoundingMode.HALF_UP);

        // The first tier: 100 credits for 1 gold.
        Host.click(tiers.getChildAt(0).findViewById(R.id.tv_gold_coin));
        // The confirm button is in the popup behind the activity's dialogWindow field, not in the
        // activity's own layout.
        View popup = ((GoldExchangeAct) exchange).dialogWindow.getContentView();
        Host.click(popup.findViewById(R.id.btn_sure));

        // The tier costs exactly 100, so polling for that value confirms the exchange went
        // through.
        Host.await(() -> number(credits) == creditsBefore - 100);
        assertEquals(goldAfter.toString(), gold.getText().toString());
        assertEquals("兑换成功", Host.toastText());

        // The last tier, 1000 credits, is more than the balance.
        Host.click(tiers.getChildAt(2).findViewById(R.id.tv_gold_coin));
        assertEquals("当前学分不足", Host.toastText());
        // Checked right after the tap with no wait: the refusal must leave both credits and gold
        // as they were after the first exchange.
        assertEquals(creditsBefore - 100, number(credits));
        assertEquals(goldAfter.toString(), gold.getText().toString());
    }

    /** 13800000030 has a nickname and no head image: the nickname's reward is claimable, and paid once. */
    @Test
    public void claimingATaskRewardPaysItOnce() {
        Activity home = openTaskTab("13800000030", "h9task2030");
        TextView credits = home.findViewById(R.id.tv_all_score);
        TextView nickname = home.findViewById(R.id.tv_nick_status);
        // 领取 means the nickname reward is ready to claim; the head row must still read 去完成.
        Host.await(() -> "领取".equals(nickname.getText().toString()));
        assertEquals("去完成", ((TextView) home.findViewById(R.id.tv_head_status)).getText().toString());
        int before = number(credits);

        Host.click(nickname);
        Host.await(() -> "已完成".equals(nickname.getText().toString()));
        assertEquals(before + 10, number(credits));
        // Element 0 of balanceOf is compared as a string with the on-screen credits, so the screen
        // and the backend must agree.
        assertEquals(String.valueOf(before + 10), backend.balanceOf("13800000030")[0]);

        // The row still answers a tap; the stand-in refuses a second claim.
        Host.click(nickname);
        long until = System.currentTimeMillis() + 1500;
        // Nothing is expected to change, so only a fixed wait is possible before checking that the
        // backend balance is unchanged.
        Host.await(() -> System.currentTimeMillis() > until);
        assertEquals(String.valueOf(before + 10), backend.balanceOf("13800000030")[0]);
    }

    /** 13800000031 starts with one sign-in and one exchange recorded. */
    @Test
    public void creditRecordsListIncomeAndSpendApart() {
        Activity home = openTaskTab("13800000031", "h9task2031");
        Host.click(home.findViewById(R.id.tv_all_score));
        Activity records = Host.follow(home, Duration.ZERO);
        assertTrue(records instanceof CreditDetailsAct);
        // This account's total is fixed at 260 at the start; nothing in this test adds or spends
        // credits.
        assertEquals("260", ((CreditDetailsAct) records).mTvScore.getText().toString());

        // Page 0 of the records pager holds income and page 1 holds spending, found through each
        // CreditListFrag's own position.
        View income = page((FragmentActivity) records, 0);
        View spend = page((FragmentActivity) records, 1);
        // Both lists load on their own, so the test waits until each shows its entry before
        // checking signs and separation.
        Host.await(() -> Host.visibleTexts(income).contains("每日签到") && Host.visibleTexts(spend).contains("兑换金币"));
        assertTrue(Host.visibleTexts(income).contains("+5"));
        assertTrue(Host.visibleTexts(spend).contains("-100"));
        // Income must not list the exchange, so entries are split by kind and not shown in both
        // lists.
        assertTrue(!Host.visibleTexts(income).contains("兑换金币"));
    }

    @Test
    public void theScoreBlockOpensTheCreditRules() {
        Activity home = openTaskTab("13800000031", "h9task2031");
        Host.click(home.findViewById(R.id.ly_score));
        Activity rules = Host.follow(home, Duration.ZERO);
        assertTrue(rules instanceof ProfitIntroduceAct);
        assertEquals("学分规则", ((TextView) rules.findViewById(R.id.nv_title)).getText().toString());
    }

    /** The share tasks' 去完成 go to the tab where they are done: an article's to the blog, the invite's to home. */
    @Test
    public void shareTasksSwitchToTheirTabs() {
        Activity home = openTaskTab();
        ViewPager pager = home.findViewById(R.id.main_viewpager);
        TextView shareBlog = home.findViewById(R.id.tv_share_blog_status);
        Host.await(() -> "去完成".equals(shareBlog.getText().toString()));
        Host.click(shareBlog);
        // The share-article task moves the main pager to item 1.
        assertEquals(1, pager.getCurrentItem());

        // The first tap left the task tab, so the menu button brings it back before the invite
        // task is tapped; that task moves the pager to 0.
        Host.click(home.findViewById(R.id.rdo_main_menu_zhishi));
        Host.click(home.findViewById(R.id.tv_share_user_status));
        assertEquals(0, pager.getCurrentItem());
    }

    /** 13800000073 comments on, rates and shares a post: the day's comment, rating and share tasks fill. */
    @Test
    public void commentRatingAndShareFillTheirTasks() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Registers a package under the WeChat client's name with Robolectric's package manager,
        // so code that looks that package up finds it installed.
        shadowOf(Host.app().getPackageManager()).installPackage(weChat);
        Host.signIn("13800000073", "h18task73");
        Activity post = Host.start(ProductDetailsAct.newIntent(Host.app(), "2003"));
        Host.await(() -> post.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE);

        Host.click(post.findViewById(R.id.ly_write_comment));
        Activity write = Host.follow(post, Duration.ZERO);
        ((TextView) write.findViewById(R.id.et_comment)).setText("读完了，很受用");
        // Comments are sent from the right bar button; waiting for the screen to finish shows the
        // backend accepted the comment.
        Host.click(((RxBaseActivity<?>) write).nvShowRightBar());
        Host.await(write::isFinishing);

        RatingBar stars = post.findViewById(R.id.rating_bar);
        long now = SystemClock.uptimeMillis();
        float x = stars.getWidth() - 1;
        // A down and an up at the bar's last pixel column, at half height, set the highest rating;
        // the poll on isIndicator below shows the rating was taken.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, stars.getHeight() / 2f, 0));
        Host.await(stars::isIndicator);

        Host.click(post.findViewById(R.id.ly_share));
        Host.click(Host.follow(post, Duration.ZERO).findViewById(R.id.ly_wechat));

        // Signing in again through openTaskTab reloads the task tab, so the counts reflect the
        // comment, rating and share just made.
        Activity home = openTaskTab("13800000073", "h18task73");
        TextView comment = home.findViewById(R.id.tv_blog_commit_title);
        // The 1/1次 suffix means the day's single rewarded comment has been counted; the rating and
        // share tasks must show 领取 as well.
        Host.await(() -> comment.getText().toString().endsWith("1/1次"));
        assertEquals("领取", ((TextView) home.findViewById(R.id.tv_blog_commit_status)).getText().toString());
        assertEquals("每天最多1次奖励，已完成1/1次", ((TextView) home.findViewById(R.id.tv_blog_star_title)).getText().toString());
        assertEquals("领取", ((TextView) home.findViewById(R.id.tv_blog_star_status)).getText().toString());
        assertEquals("领取", ((TextView) home.findViewById(R.id.tv_share_blog_status)).getText().toString());
    }

    /** The view of the record list at the pager's position. */
    public static View page(FragmentActivity screen, int position) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof CreditListFrag && ((CreditListFrag) f).getMPosition() == position) {
                return f.getView();
            }
        }
        // A missing page fails the test and names the position that was asked for.
        throw new AssertionError("no record page " + position);
    }
}
