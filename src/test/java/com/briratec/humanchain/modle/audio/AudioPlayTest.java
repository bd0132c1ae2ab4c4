package com.briratec.humanchain.modle.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.BaseAppHelper;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.HomeAct;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.receiver.LaunchNowPlayingReceiver;
import com.briratec.humanchain.modle.service.PlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Jobs 30, 31, 80 and 81: an episode of an audio course plays from the course's episode list,
 * pauses and goes on to the next, and the mini player bar brings it back; its handout opens from
 * the player; a paid episode plays only its trial, a bought one in full; a phone call pauses
 * playback; the now-playing broadcast brings the player back.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayTest {

    @Test
    public void episodePlaysPausesAndGoesToTheNext() {
        Activity player = openEpisode(1002, 0);

        Host.click(player.findViewById(R.id.btn_play));
        assertEquals(1, service().getPlayState());
        Host.click(player.findViewById(R.id.btn_next));
        Host.await(() -> service().getPlayState() == 2);
        assertEquals(10022, service().getPlayMusic().getAudio_id());
    }

    @Test
    public void miniPlayerBarBringsThePlayerBack() {
        openEpisode(1002, 0);

        Activity home = Host.start(new Intent(Host.app(), HomeAct.class));

        Host.await(() -> home.findViewById(R.id.ly_show_play_info).getVisibility() == View.VISIBLE);
        assertEquals("清单的力量", ((TextView) home.findViewById(R.id.tv_audio_name)).getText().toString());
        Host.click(home.findViewById(R.id.btn_open));
        assertTrue(Host.follow(home, Duration.ZERO) instanceof AudioPlayAct);
    }

    @Test
    public void handoutOpensFromThePlayer() {
        Activity player = openEpisode(1002, 0);
        Host.await(() -> player.findViewById(R.id.ly_text).getVisibility() == View.VISIBLE);

        Host.click(player.findViewById(R.id.ly_text));
        Activity handout = Host.follow(player, Duration.ZERO);

        assertTrue(handout instanceof ProTextInfoAct);
        assertTrue(shadowOf((WebView) handout.findViewById(R.id.text_webview)).getLastLoadDataWithBaseURL()
                .data.contains("把要做的事写下来"));
    }

    @Test
    public void paidEpisodeStopsAtTheEndOfItsTrial() throws InterruptedException {
        Activity player = openEpisode(1001, 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The player drops progress updates that come within 500 ms of real time of the last one.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, service().getPlayState());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ly_try_listener_end).getVisibility());
    }

    /** 13800000074 bought course 1004: its paid episode plays on past the 120 s trial. */
    @Test
    public void boughtEpisodePlaysInFull() throws InterruptedException {
        Activity player = openEpisode(1004, 1, "13800000074", "h23buyer74");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, service().getPlayState());
        assertEquals(View.GONE, player.findViewById(R.id.ly_try_listener_end).getVisibility());
    }

    @Test
    public void ringingPhonePausesPlayback() {
        openEpisode(1002, 0);

        Host.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Host.app().getSystemService(TelephonyManager.class))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        // The system hands the receiver's commands to the running service.
        for (Intent command; (command = shadowOf(Host.app()).getNextStartedService()) != null; ) {
            service().onStartCommand(command, 0, 1);
        }

        assertEquals(1, service().getPlayState());
    }

    @Test
    public void nowPlayingBroadcastBringsThePlayingEpisodeBack() {
        openEpisode(1002, 0).finish();

        Host.app().sendBroadcast(new Intent(Host.app(), LaunchNowPlayingReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Activity player = Host.start(shadowOf(Host.app()).getNextStartedActivity());

        assertTrue(player instanceof AudioPlayAct);
        assertEquals("清单的力量", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, service().getPlayState());
    }

    /** The player service comes up before any screen, as at a phone's start; an episode then still plays. */
    @Test
    public void episodePlaysWhenThePlayerServiceStartedBeforeAnyScreen() {
        Host.backend();
        Host.grantPermissions();
        RxBaseActivity.mActivity = null;
        Host.connectServices();
        Host.follow(Host.launch(), Duration.ofSeconds(3));

        playEpisode(1002, 0);
        assertEquals(10021, service().getPlayMusic().getAudio_id());
    }

    /** A user who took back the storage permission picks the course's second episode from the player's list. */
    @Test
    public void episodePickedInThePlayerPlaysWithoutStoragePermission() {
        Host.backend();
        Host.grantPermissions();
        Host.follow(Host.launch(), Duration.ofSeconds(3));
        shadowOf(Host.app()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Activity player = playEpisode(1002, 0);

        Host.click(player.findViewById(R.id.ly_choose));
        // The list's drawer slides in as the screen draws its frames.
        View screen = player.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        RecyclerView list = player.findViewById(R.id.list_recyclerview);
        Host.await(() -> {
            screen.draw(new Canvas(frame));
            return list.getChildCount() > 1 && list.isShown();
        });
        Host.click(list.getChildAt(1).findViewById(R.id.ly_item));

        Host.await(() -> service().getPlayMusic().getAudio_id() == 10022);
    }

    /**
     * Signs in if asked, opens the course's episode list, taps the episode and waits until the
     * player plays it.
     */
    private static Activity openEpisode(int courseId, int index, String... phoneAndPassword) {
        Host.backend();
        if (phoneAndPassword.length == 2) {
            Host.signIn(phoneAndPassword[0], phoneAndPassword[1]);
        }
        Host.grantPermissions();
        Host.follow(Host.launch(), Duration.ofSeconds(3));
        return playEpisode(courseId, index);
    }

    private static Activity playEpisode(int courseId, int index) {
        Host.connectServices();
        MaterialBean course = new MaterialBean();
        course.setAudio_id(courseId);
        Activity details = Host.start(FMDetailsAct.newIntent(Host.app(), course, false, ""));
        Host.await(() -> details.findViewById(R.id.mRecyclerView) != null);
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView episodes = details.findViewById(R.id.mRecyclerView);
        Host.await(() -> episodes.getChildCount() > index);

        Host.click(episodes.getChildAt(index));
        Activity player = Host.follow(details, Duration.ZERO);

        assertTrue(player instanceof AudioPlayAct);
        Host.await(() -> service().getPlayState() == 2);
        return player;
    }

    private static PlayService service() {
        return BaseAppHelper.get().getPlayService();
    }
}
