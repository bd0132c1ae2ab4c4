package com.briratec.humanchain.modle.mine.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.mine.personals.PersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Job 71: the 人人分 screen from the Mine tab: a transfer to another user's address over the
 * balance is refused, one within it goes through and is in the records of what was used.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonScoreTest {

    private static final String SONG_YU_ADDRESS = "0x40a1b2c3d4e5f60718293a4b5c6d7e8f90a1b2c3";

    private static void transfer(Activity score, String points) throws InterruptedException {
        // The confirm tap is dropped within 500 ms of an earlier guarded tap (DoubleClickUtils).
        Thread.sleep(600);
        Host.click(score.findViewById(R.id.btn_transfer_accounts));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_user_accound_address)).setText(SONG_YU_ADDRESS);
        ((TextView) dialog.findViewById(R.id.et_score)).setText(points);
        Host.click(dialog.findViewById(R.id.btn_sure));
    }

    /** A person's tap that comes at once, quicker than Host.click waits between taps. */
    private static void tapAtOnce(View view) {
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void transferOverTheBalanceIsRefusedAndOneWithinItIsRecorded() throws InterruptedException {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000043", "tangning4343");
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        // The entry ignores a tap within 500 ms of an earlier guarded one (DoubleClickUtils).
        Thread.sleep(600);
        // The task tab has a view of the same id, so the Mine tab's own is looked up in its page.
        for (Fragment page : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (page instanceof PersonalFragment) {
                Host.click(page.getView().findViewById(R.id.ly_score));
            }
        }
        Activity score = Host.follow(home, Duration.ZERO);
        assertTrue(score instanceof PersonScoreAct);
        assertEquals("200", ((TextView) score.findViewById(R.id.tv_score)).getText().toString());
        Host.await(() -> score.findViewById(R.id.ly_bottom).getVisibility() == View.VISIBLE);

        transfer(score, "1000");
        Host.await(() -> "转账失败".equals(Host.toastText()));
        transfer(score, "30");
        Host.await(() -> "转账成功".equals(Host.toastText()));

        // A dialog cancelled and reopened at once still submits, and closes on success.
        Host.click(score.findViewById(R.id.btn_transfer_accounts));
        tapAtOnce(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle));
        tapAtOnce(score.findViewById(R.id.btn_transfer_accounts));
        Dialog reopened = ShadowDialog.getLatestDialog();
        ((TextView) reopened.findViewById(R.id.et_user_accound_address)).setText(SONG_YU_ADDRESS);
        ((TextView) reopened.findViewById(R.id.et_score)).setText("20");
        Thread.sleep(600);
        Host.click(reopened.findViewById(R.id.btn_sure));
        Host.await(() -> !reopened.isShowing());

        Host.click(score.findViewById(R.id.tv_score));
        Activity records = Host.follow(score, Duration.ZERO);
        assertTrue(records instanceof ScoreListAct);
        ((ViewPager) records.findViewById(R.id.my_viewpager)).setCurrentItem(1);
        Host.await(() -> Host.visibleTexts(records.getWindow().getDecorView()).contains("-30"));
        assertTrue(Host.visibleTexts(records.getWindow().getDecorView()).contains("转出"));
    }
}
