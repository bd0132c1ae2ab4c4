/*
 * Signs in, collects article 2004 from its details screen and waits for the success toast. It then
 * goes from the launched home screen through the Mine tab's collection entry. It checks that the
 * screen opened is MyCollectionsAct and that it lists the article's title.
 */
package com.briratec.humanchain.modle.mine.collection;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 42: an article collected on its screen is in my collections on the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionsTest {

    @Test
    public void collectedArticleIsInMyCollections() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000043", "tangning4343");
        Activity details = Host.start(ProductDetailsAct.newIntent(Host.app(), "2004"));
        // The collect icon is tapped only once the loaded-content layout is visible, so the click
        // reaches a screen whose article data has arrived.
        Host.await(() -> details.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE);
        Host.click(details.findViewById(R.id.img_add_colection));
        Host.await(() -> "收藏成功".equals(Host.toastText()));

        // The home screen is reached from a fresh launch with a three-second duration handed to
        // Host.follow, so the collection list is loaded after the collect has been acknowledged.
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        Host.click(home.findViewById(R.id.ly_my_collection));
        Activity collections = Host.follow(home, Duration.ZERO);

        assertTrue(collections instanceof MyCollectionsAct);
        Host.await(() -> Host.visibleTexts(collections.getWindow().getDecorView()).contains("《百年孤独》里的时间"));
    }
}
