/*
 * Starts the make-money screen without signing in and waits for the earnings ranking to load. It
 * then checks the top three names and the first place's amount. It also checks that the screen's
 * button leads to the sign-in screen.
 */
package com.briratec.humanchain.modle.mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.mine.logins.SignInAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 74: the make-money screen shows the stand-in's earnings ranking, the three who earned most
 * on the podium; its button sends a signed-out user to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeMoneyTest {

    @Test
    public void rankingShowsTheTopEarners() {
        Host.backend();
        Activity screen = Host.start(MakeMoneyAct.newIntent(Host.app()));
        TextView first = screen.findViewById(R.id.tv_one_name);

        // The ranking arrives asynchronously; once the first name is filled, the other fields are
        // asserted directly without further waits.
        Host.await(() -> first.getText().length() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_view).getVisibility());
        assertEquals("宋岚", first.getText().toString());
        assertEquals("98620.50", ((TextView) screen.findViewById(R.id.tv_first_money)).getText().toString());
        assertEquals("陆鸣", ((TextView) screen.findViewById(R.id.tv_two_name)).getText().toString());
        assertEquals("许晴", ((TextView) screen.findViewById(R.id.tv_three_name)).getText().toString());

        Host.click(screen.findViewById(R.id.btn_make_money));
        // With no user signed in, the button opens SignInAct.
        assertTrue(Host.follow(screen, Duration.ZERO) instanceof SignInAct);
    }
}
