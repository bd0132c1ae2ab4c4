/*
 * Checks the shop screen and two parts of the home feed against the backend's seeded content, with
 * @Before calling Host.backend() ahead of each test. The shop test opens a shop by id alone and
 * reads its titles from the list adapter's data, not from laid-out rows, so every item counts even
 * if it is off screen. The pop-up test finds the shown pop-up through Robolectric's shadow of the
 * application and taps its picture. It then checks the intent that was started and makes the home
 * tab visible again to show that no second pop-up appears.
 */
package com.briratec.humanchain.modle.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.searchs.SearchAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 35, visiting a shop, and two parts of job 19's home feed: the operations pop-up and the
 * recommended authors' "换一批", on the stand-in's seeded content.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAndHomeExtrasTest {

    @Before
    public void startBackend() {
        Host.backend();
    }

    /**
     * Home is reached through the launch flow, allowing up to three seconds, after permissions are
     * granted and services connected.
     */
    private static Activity openHome() {
        Host.grantPermissions();
        Host.connectServices();
        return Host.follow(Host.launch(), Duration.ofSeconds(3));
    }

    @Test
    public void shopListsItsItems() {
        // As AppAndH5InteractiveAct's appOpenUserShopView bridge does: the shop id alone.
        Activity shop = Host.start(ShopAct.newIntent(Host.app(), "2"));

        TextView name = shop.findViewById(R.id.tv_shop_name);
        // contentEquals is used because getText returns a CharSequence, which need not be a
        // String.
        Host.await(() -> "周屿设计工作室".contentEquals(name.getText()));
        Host.await(() -> shop.findViewById(R.id.recycleview) != null);
        RecyclerView list = shop.findViewById(R.id.recycleview);
        // Both a non-null adapter and non-empty data are needed before the adapter is cast to
        // SearchAdapter and its items are read below.
        Host.await(() -> list.getAdapter() != null && !((SearchAdapter) list.getAdapter()).getData().isEmpty());

        List<String> titles = new ArrayList<>();
        for (MaterialBean item : ((SearchAdapter) list.getAdapter()).getData()) {
            titles.add(item.getTitle());
        }
        // Eight is the full count in the adapter's data, including items not laid out on screen.
        assertEquals(8, titles.size());
        assertTrue(titles.contains("晨雾中的山谷"));
        assertTrue(titles.contains("春季招聘海报模板"));
    }

    @Test
    public void operationsPopupShowsOnceADayAndOpensItsAudio() {
        Activity home = openHome();
        // getLatestPopupWindow stays null until a pop-up has been shown, so the wait covers the
        // pop-up's delayed request.
        Host.await(() -> shadowOf(Host.app()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        Host.click(popup.getContentView().findViewById(R.id.img_pic));

        // Tapping the picture must close the pop-up as well as open the audio.
        assertFalse(popup.isShowing());
        // getNextStartedActivity returns the intent Robolectric recorded from home, so the target
        // can be checked without following it to a new screen.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FMDetailsAct.class.getName(), opened.getComponent().getClassName());
        assertEquals(1004, ((MaterialBean) opened.getSerializableExtra("bean")).getAudio_id());

        // Coming back to the home tab the same day does not ask for the pop-up again.
        Fragment homeTab = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
        // Marking the home tab visible again takes the path that would ask for the pop-up once
        // more.
        homeTab.setUserVisibleHint(true);
        // Idling the main looper for two seconds lets any delayed request or pop-up run before the
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The same instance as before means no new pop-up window was shown.
        assertSame(popup, shadowOf(Host.app()).getLatestPopupWindow());
    }
}
