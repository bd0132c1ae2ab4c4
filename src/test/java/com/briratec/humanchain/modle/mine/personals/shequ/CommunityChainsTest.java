/*
 * Opens community management from the Mine tab without signing in, then opens the goods chain and
 * score chain screens from it. Each chain screen is awaited until it shows a bookkeeping-node
 * count of 3. The goods chain must also show a 64-character lowercase hex string, the newest
 * block's hash.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.mine.personals.PersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 72: community management from the Mine tab: the goods and score chains show their blocks
 * and bookkeeping nodes.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityChainsTest {

    @Test
    public void chainsShowTheirBlocksAndNodes() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        // The entry is searched inside the PersonalFragment's own view rather than across the
        // whole activity. If no such fragment is found, nothing is clicked and the assertion below
        // fails.
        for (Fragment page : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (page instanceof PersonalFragment) {
                Host.click(page.getView().findViewById(R.id.ly_manage));
            }
        }
        Activity community = Host.follow(home, Duration.ZERO);
        assertTrue(community instanceof CommunityManagementAct);

        Host.click(community.findViewById(R.id.ly_goods_chain));
        Activity goods = Host.follow(community, Duration.ZERO);
        assertTrue(goods instanceof OtherChainAct);
        View root = goods.getWindow().getDecorView();
        Host.await(() -> Host.visibleTexts(root).contains("当前运营记账节点数:3"));
        // The newest block heads the list, with its hash.
        Host.await(() -> Host.visibleTexts(root).stream().anyMatch(t -> t.matches("[0-9a-f]{64}")));

        // The score chain is opened from the same community activity; the goods screen is left
        // open, not closed first.
        Host.click(community.findViewById(R.id.ly_score_chain));
        Activity scores = Host.follow(community, Duration.ZERO);
        assertTrue(scores instanceof ScoresChainAct);
        // Both chains are expected to report the same node count.
        Host.await(() -> Host.visibleTexts(scores.getWindow().getDecorView()).contains("当前运营记账节点数:3"));
    }
}
