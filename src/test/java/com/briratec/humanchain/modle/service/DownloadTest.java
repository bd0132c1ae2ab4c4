package com.briratec.humanchain.modle.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.sunshine.dao.db.AudioBeanDao;
import com.briratec.humanchain.utils.AudioDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * Jobs 76-77: a free or bought episode downloads from the course's episode list and its record is
 * kept, as a plain MP3 or through the Aliyun VOD downloader.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /** Signs in, opens the course's episode list and taps the download of its episode at row. */
    private static RecyclerView downloadEpisode(int courseId, int row, String phone, String password) {
        Host.backend();
        Host.grantPermissions();
        Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.connectServices();
        Host.signIn(phone, password);
        MaterialBean course = new MaterialBean();
        course.setAudio_id(courseId);
        // The course bean carries only its id.
        Activity details = Host.start(FMDetailsAct.newIntent(Host.app(), course, false, ""));
        Host.await(() -> details.findViewById(R.id.mRecyclerView) != null);
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView episodes = details.findViewById(R.id.mRecyclerView);
        // More children than row means the wanted row is bound.
        Host.await(() -> episodes.getChildCount() > row);
        Host.click(episodes.getChildAt(row).findViewById(R.id.btn_down));
        return episodes;
    }

    /** The file of the episode's download record, once it is kept. */
    private static File recorded(String episodeId) {
        AudioDaoUtils records = new AudioDaoUtils(Host.app());
        // The record is written after the download ends, so its appearance is awaited. The id is
        // bound into the query, not pasted into it.
        Host.await(() -> !records.queryMeiziByNativeSql("where AUDIO_ID = ?", episodeId).isEmpty());
        List<AudioBeanDao> found = records.queryMeiziByNativeSql("where AUDIO_ID = ?", episodeId);
        return new File(found.get(0).getCacheFileName());
    }

    @Test
    public void freeEpisodeDownloadsAndIsRecorded() {
        downloadEpisode(1002, 1, "13800000001", "linyue2020");
        // File.length() is 0 for a missing file, so a positive length proves the file both exists
        // and has content.
        assertTrue(recorded("10022").length() > 0);
    }

    /** Course 1004 is served through VOD: the downloader fetches the vid's media and the row shows it downloaded. */
    @Test
    public void vodEpisodeDownloadsAndShowsDownloaded() {
        RecyclerView episodes = downloadEpisode(1004, 0, "13800000001", "linyue2020");
        assertTrue(recorded("10041").length() > 0);
        // Once downloaded, the row swaps its download button for the downloaded mark.
        Host.await(() -> episodes.getChildAt(0).findViewById(R.id.btn_downed).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, episodes.getChildAt(0).findViewById(R.id.btn_down).getVisibility());
    }

    /** 13800000074 bought course 1004: its paid episode offers its download and downloads. */
    @Test
    public void boughtPaidEpisodeDownloads() {
        downloadEpisode(1004, 1, "13800000074", "h23buyer74");
        assertTrue(recorded("10042").length() > 0);
    }
}
