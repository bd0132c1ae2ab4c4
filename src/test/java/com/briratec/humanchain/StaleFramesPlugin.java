package com.briratec.humanchain;

import android.view.Choreographer;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric keeps the main thread's Choreographer from one test to the next, with the frame
 * callbacks that the last test's windows left pending. The next test's first frame would lay out
 * those old windows while Robolectric is still setting up the new application (the home screen's
 * drop-down popup then fails in Robolectric's display shadow). This drops them before each test,
 * as a freshly started app has none.
 */
public class StaleFramesPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Choreographer choreographer = Choreographer.getMainThreadInstance();
        if (choreographer == null) {
            return;
        }
        for (int type = Choreographer.CALLBACK_INPUT; type <= Choreographer.CALLBACK_COMMIT; type++) {
            choreographer.removeCallbacks(type, null, null);
        }
    }
}
