package com.briratec.humanchain.modle.service;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

/** Jobs 76-77: a free episode downloads from the course's episode list and its record is kept. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void freeEpisodeDownloadsAndIsRecorded() {
        Host.backend();
        Host.grantPermissions();
        Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.connectServices();
        Host.signIn("13800000001", "linyue2020");
        MaterialBean course = new MaterialBean();
        course.setAudio_id(1002);
        Activity details = Host.start(FMDetailsAct.newIntent(Host.app(), course, false, ""));
        Host.await(() -> details.findViewById(R.id.mRecyclerView) != null);
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView episodes = details.findViewById(R.id.mRecyclerView);
        Host.await(() -> episodes.getChildCount() > 1);

        Host.click(episodes.getChildAt(1).findViewById(R.id.btn_down));

        AudioDaoUtils records = new AudioDaoUtils(details);
        Host.await(() -> !records.queryMeiziByNativeSql("where AUDIO_ID = ?", "10022").isEmpty());
        List<AudioBeanDao> found = records.queryMeiziByNativeSql("where AUDIO_ID = ?", "10022");
        assertTrue(new File(found.get(0).getCacheFileName()).length() > 0);
    }
}
