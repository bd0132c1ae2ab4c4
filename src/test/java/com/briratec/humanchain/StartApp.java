package com.briratec.humanchain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The start command (see the README): starts the backend stand-in and points the app at it,
 * starts the app from its launcher, follows the splash screen to the screen it hands over to,
 * draws that screen to target/screen.png and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + Host.backend().baseUrl());
        Host.grantPermissions();
        Host.connectServices();
        Activity splash = Host.launch();
        System.out.println("Started " + splash.getClass().getSimpleName());
        Activity screen = Host.follow(splash, Duration.ofSeconds(3));
        // If the splash started nothing, the splash itself is drawn.
        if (screen == null) {
            screen = splash;
        }
        // Give the screen's first requests time to come back from the stand-in.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The screen is drawn only after the wait, so it shows what the first requests filled in.
        Host.screenshot(screen, "target/screen.png");
        System.out.println("Showing " + screen.getClass().getSimpleName() + ": "
                + Host.visibleTexts(screen.getWindow().getDecorView()));
        System.out.println("Picture: target/screen.png");
    }
}
