/*
 * Robolectric test that opens article 2001's details screen, then starts the app from launch and
 * opens the browse history from the Mine tab, where the article's title must show.
 */
package com.briratec.humanchain.modle.mine.browse;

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
 * Job 49: an article read is in the browse history on the Mine tab (kept on the phone).
 */
@RunWith(RobolectricTestRunner.class)
public class MyBrowseListTest {

    @Test
    public void readArticleIsInTheHistory() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        // Waiting for ly_had_data means the article has loaded before the test leaves it.
        Activity details = Host.start(ProductDetailsAct.newIntent(Host.app(), "2001"));
        Host.await(() -> details.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE);

        // The home screen is reached through the launch screen, as in a normal start.
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        Host.click(home.findViewById(R.id.ly_my_history));
        Activity history = Host.follow(home, Duration.ZERO);

        assertTrue(history instanceof MyBrowseListAct);
        Host.await(() -> Host.visibleTexts(history.getWindow().getDecorView()).contains("如何在会议上清晰表达观点"));
    }
}
