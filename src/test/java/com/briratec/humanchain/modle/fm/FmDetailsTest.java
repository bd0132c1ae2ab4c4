package com.briratec.humanchain.modle.fm;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 29: the audio course screen, opened from the home banner, shows the course from the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FmDetailsTest {

    @Test
    public void audioCourseShowsItsTitle() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.await(() -> home.findViewById(R.id.bga_banner) != null
                && firstImage(home.findViewById(R.id.bga_banner)) != null);

        Host.click(firstImage(home.findViewById(R.id.bga_banner)));
        Activity course = Host.follow(home, Duration.ZERO);

        assertTrue(course instanceof FMDetailsAct);
        Host.await(() -> Host.visibleTexts(course.getWindow().getDecorView()).contains("高效沟通的 7 堂课"));
    }

    private static ImageView firstImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                return (ImageView) child;
            }
            if (child instanceof ViewGroup && firstImage((ViewGroup) child) != null) {
                return firstImage((ViewGroup) child);
            }
        }
        return null;
    }
}
