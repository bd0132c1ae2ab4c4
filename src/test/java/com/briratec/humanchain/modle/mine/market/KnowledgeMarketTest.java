/*
 * Opens the knowledge market from the Mine tab of the launched home screen and passes once its
 * list's adapter holds at least one item.
 */
package com.briratec.humanchain.modle.mine.market;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 33: the knowledge market, opened from the Mine tab, lists the stand-in's materials.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeMarketTest {

    @Test
    public void marketListsMaterials() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        Host.click(home.findViewById(R.id.ly_knowledge_market));
        Activity market = Host.follow(home, Duration.ZERO);
        assertTrue(market instanceof KnowledgeMarketAct);

        RecyclerView list = market.findViewById(R.id.my_recycleview);
        // The null check comes first, so the count is read only once an adapter is set. The
        // condition stays false while the list has no adapter or an empty one.
        Host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }
}
