/*
 * Walks the first-run flow: from the loading screen, skip opens the identity choice, whose labels
 * come from the backend, and choosing an identity opens the skill grid. Entering stays disabled
 * until a skill is tapped; entering then opens HomeAct and keeps the chosen skill's title in
 * preferences. Each step follows the activity the previous tap started and waits for data that
 * loads asynchronously.
 */
package com.briratec.humanchain.modle.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.HomeAct;
import com.briratec.humanchain.modle.LoadingAct;
import com.briratec.humanchain.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 3: the first-run guide, the identity choice (from the stand-in) and the skill choice, which
 * is kept and leads to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void guideLeadsThroughIdentityAndSkillToHome() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity guide = Host.start(new Intent(Host.app(), LoadingAct.class));
        Host.click(guide.findViewById(R.id.tv_skip));
        Activity identity = Host.follow(guide, Duration.ZERO);
        // Skipping must finish the guide, so back does not return to it.
        assertTrue(guide.isFinishing());

        TextView second = identity.findViewById(R.id.tv_name_two);
        // The identity labels come from the backend; this wait ensures the second option has
        // loaded before its text is checked.
        Host.await(() -> "职场人".equals(second.getText().toString()));
        assertEquals("工作进阶，持续成长", ((TextView) identity.findViewById(R.id.tv_desc_two)).getText().toString());
        Host.click(identity.findViewById(R.id.btn_job));
        Activity skills = Host.follow(identity, Duration.ZERO);
        // The skill screen's title is the chosen identity.
        assertEquals("职场人", ((TextView) skills.findViewById(R.id.tv_title)).getText().toString());

        // Nothing chosen yet: entering is not possible.
        TextView enter = skills.findViewById(R.id.btn_into);
        assertFalse(enter.isEnabled());
        RecyclerView grid = skills.findViewById(R.id.my_recyclerview);
        // At least two items must be bound before getChildAt(1) is read.
        Host.await(() -> grid.getChildCount() > 1);
        // The title is read before the tap, so the value saved to preferences can be compared with
        // it.
        String chosen = ((TextView) grid.getChildAt(1).findViewById(R.id.tv_title)).getText().toString();
        Host.click(grid.getChildAt(1));
        assertTrue(enter.isEnabled());

        Host.click(enter);
        assertTrue(Host.follow(skills, Duration.ZERO) instanceof HomeAct);
        // The chosen skill's title is stored under mChooseTitle.
        assertEquals(chosen, PreferencesUtils.getString("mChooseTitle"));
    }
}
