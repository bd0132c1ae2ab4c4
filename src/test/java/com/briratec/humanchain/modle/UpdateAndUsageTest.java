/*
 * Checks the update pop-up and usage reporting by driving the app under Robolectric against the
 * backend from Host.backend(). Both update tests publish a version record, keep the record
 * publishVersion returns, and publish it back in a finally block, so later tests see the backend
 * as it was. Those tests grant permissions, launch the app and follow it to the home screen before
 * acting on the pop-up. The usage test signs in, builds HomeAct directly, and compares the
 * backend's report count before and after pause and stop. nextStarted drains the screen's queue of
 * started activities until an intent with the wanted action turns up.
 */
package com.briratec.humanchain.modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import standin.BackendStandIn;

/**
 * Jobs 85 and 86: a version that must update gets an update pop-up it can't put off and the tabs
 * stay locked; 更新 downloads the release; the time the app was used is reported when it goes to the background.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndUsageTest {

    @Test
    public void compulsoryUpdateLocksTheTabs() {
        // publishVersion returns the record it replaced, and the finally block republishes it so
        // this version record does not reach later tests.
        BackendStandIn backend = Host.backend();
        JsonObject version = new JsonObject();
        version.addProperty("new_version_number", "2.0");
        version.addProperty("version_update_content", "新版本");
        JsonArray compulsory = new JsonArray();
        // Only the compulsory list sets this record apart from the next test's, which publishes an
        // empty array.
        compulsory.add("1.0");
        version.add("compulsory_version_number", compulsory);
        JsonObject before = backend.publishVersion(version);
        Host.grantPermissions();
        try {
            // Follows the launch screen to the screen it starts, allowing up to 3 s.
            Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
            // The pop-up can appear after home is returned, so the test polls for it instead of
            // reading it at once.
            Host.await(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();

            // Back and a tap on the mine tab are both tried; the pop-up must stay up and the main
            // pager must stay on page 0.
            dialog.onBackPressed();
            Host.click(home.findViewById(R.id.rdo_main_menu_mine));

            assertTrue(dialog.isShowing());
            assertEquals(0, ((ViewPager) home.findViewById(R.id.main_viewpager)).getCurrentItem());
        } finally {
            backend.publishVersion(before);
        }
    }

    /**
     * 更新 downloads the release from the APK address (the stand-in). A new install may not install
     * packages yet: the user refuses the install request, allows it on the unknown-apps page that
     * opens then, and the installer opens on the release.
     */
    @Test
    public void updateDownloadsTheReleaseAndOpensTheInstaller() throws Exception {
        BackendStandIn backend = Host.backend();
        JsonObject version = new JsonObject();
        // No compulsory versions here, so the pop-up's positive button, which is 更新, starts the
        // download.
        version.addProperty("new_version_number", "2.1");
        version.addProperty("version_update_content", "新版本");
        version.add("compulsory_version_number", new JsonArray());
        JsonObject before = backend.publishVersion(version);
        Host.grantPermissions();
        try {
            Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
            Host.await(() -> ShadowDialog.getLatestDialog() != null);
            Host.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

            // Robolectric shows no system permission prompt. The test waits for the request,
            // checks that its code is 105, and answers it itself.
            Host.await(() -> shadowOf(home).getLastRequestedPermission() != null);
            assertEquals(105, shadowOf(home).getLastRequestedPermission().requestCode);
            home.onRequestPermissionsResult(105, shadowOf(home).getLastRequestedPermission().requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            // After the denial the app must open the unknown-apps settings page; nextStarted skips
            // any other activities started meanwhile.
            Intent unknownApps = nextStarted(home, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            assertEquals("package:com.briratec.humanchain", unknownApps.getDataString());
            // Allowing installs before returning RESULT_OK acts out the user's choice on that
            // page, after which the installer intent is expected.
            shadowOf(Host.app().getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(home).receiveResult(unknownApps, Activity.RESULT_OK, null);

            Intent installer = nextStarted(home, Intent.ACTION_VIEW);
            assertEquals("application/vnd.android.package-archive", installer.getType());
            // The APK must reach the installer through the app's FileProvider authority, not as a
            // plain file URI.
            assertEquals("com.briratec.humanchain.fileprovider", installer.getData().getAuthority());
            File apk = new File(home.getExternalFilesDir(null), "app-release.apk");
            // Comparing the saved file's text with what the backend serves for 2.1 checks that the
            // download really happened, not just that the file name is right.
            assertEquals("app-release 2.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            backend.publishVersion(before);
        }
    }

    /** Waits for the screen to start an activity with the action, passing over others it started. */
    private static Intent nextStarted(Activity screen, String action) {
        // A one-element array lets the lambda store its result, since a captured local must be
        // effectively final.
        Intent[] found = new Intent[1];
        Host.await(() -> {
            // Each poll pops queued intents until one has the action. Intents that don't match are
            // dropped for good, and any queued after the match are left for later calls.
            for (Intent next; found[0] == null && (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                found[0] = action.equals(next.getAction()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void useTimeIsReportedWhenTheAppGoesToTheBackground() {
        BackendStandIn backend = Host.backend();
        // The backend is expected to give this account user id 1, the id the newest report must
        // carry.
        Host.signIn("13800000001", "linyue2020");
        // The count is taken first, so the wait below passes only on a new report, whatever
        // earlier tests left behind.
        int reported = backend.useTimes().size();
        ActivityController<HomeAct> home = Robolectric.buildActivity(HomeAct.class).setup();

        // Pause then stop is the move to the background. The report is awaited because it arrives
        // asynchronously.
        home.pause().stop();

        Host.await(() -> backend.useTimes().size() > reported);
        List<JsonObject> useTimes = backend.useTimes();
        assertEquals(1, useTimes.get(useTimes.size() - 1).get("userid").getAsInt());
    }
}
