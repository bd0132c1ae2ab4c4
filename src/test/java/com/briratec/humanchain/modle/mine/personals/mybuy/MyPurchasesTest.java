/*
 * Checks the two purchases screens against the backend that Host.backend() sets up. The first test
 * signs in, reaches the tabbed purchases screen through the Mine tab, and steps the ViewPager
 * through pages 0, 1 and 2, waiting on each for one bought title. The second starts the other
 * purchases screen directly and scrolls its single list to reach a title further down.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 52: what I bought, by kind on the Mine tab's purchases screen, and all of it on the
 * banner's purchases screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPurchasesTest {

    @Test
    public void boughtItemsAreListedByKind() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000042", "xuqing4242");
        // The launch is followed with a three-second allowance, while each later tap is followed
        // with no wait.
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        Host.click(home.findViewById(R.id.ly_my_buy));
        Activity bought = Host.follow(home, Duration.ZERO);
        assertTrue(bought instanceof MyPurchaseAct);
        ViewPager pages = bought.findViewById(R.id.my_viewpager);

        Host.await(() -> Host.visibleTexts(bought.getWindow().getDecorView()).contains("时间管理入门"));
        // Each page fills its list asynchronously, so every title is awaited, not asserted, after
        // the page is switched.
        pages.setCurrentItem(1);
        Host.await(() -> Host.visibleTexts(bought.getWindow().getDecorView()).contains("《原则》读书笔记"));
        pages.setCurrentItem(2);
        Host.await(() -> Host.visibleTexts(bought.getWindow().getDecorView()).contains("海边日落"));
    }

    @Test
    public void bannerPurchasesScreenListsEverythingBought() {
        Host.backend();
        Host.signIn("13800000042", "xuqing4242");
        // Starting the screen by intent skips the launch, permissions and services steps the first
        // test needs for the Mine tab.
        Activity bought = Host.start(MyBuyAct.newIntent(Host.app()));

        Host.await(() -> Host.visibleTexts(bought.getWindow().getDecorView()).contains("海边日落"));
        ((RecyclerView) bought.findViewById(R.id.recycleview)).scrollToPosition(2);
        // The scroll to position 2 is needed because this title sits below the first rows the list
        // shows.
        Host.await(() -> Host.visibleTexts(bought.getWindow().getDecorView()).contains("时间管理入门"));
    }
}
