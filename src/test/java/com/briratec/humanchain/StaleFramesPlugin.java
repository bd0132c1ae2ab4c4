package com.briratec.humanchain;

import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Closes the windows a test left showing (its screens, dialogs and pop-ups, such as the home
 * screen's picture pop-up) before the next test sets up, as they close when the app goes away.
 * Robolectric empties the main looper and the Choreographer between tests but leaves those
 * windows attached, so an answer that the last test's HTTP or image threads post late could lay
 * one out while the next test's instrumentation is created, before any application exists (the
 * home pop-up, re-aligned to its anchor, then fails in Robolectric's display shadow). Closed,
 * their views are detached and no frame lays them out.
 */
public class StaleFramesPlugin implements TestEnvironmentLifecyclePlugin {

    /** The windows of the test that runs now; Robolectric gives each test a new window manager. */
    private static WindowManagerGlobal windows;

    @Override
    public void onSetupApplicationState() {
        WindowManagerGlobal last = windows;
        windows = WindowManagerGlobal.getInstance();
        // The first test has no earlier windows to close.
        if (last == null) {
            return;
        }
        // Copied first, because removeView takes roots out of mRoots while the loop runs.
        List<ViewRootImpl> roots = new ArrayList<>(ReflectionHelpers.<List<ViewRootImpl>>getField(last, "mRoots"));
        for (ViewRootImpl root : roots) {
            // The emptied looper took a pending traversal's sync barrier with it; removing the
            // window would try to lift that barrier again.
            ReflectionHelpers.setField(root, "mTraversalScheduled", false);
            // Removed immediately, so the views are detached before this test's setup goes on.
            last.removeView(root.getView(), true);
        }
    }
}
