package com.briratec.humanchain.modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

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
        BackendStandIn backend = Host.backend();
        JsonObject version = new JsonObject();
        version.addProperty("new_version_number", "2.0");
        version.addProperty("version_update_content", "新版本");
        JsonArray compulsory = new JsonArray();
        compulsory.add("1.0");
        version.add("compulsory_version_number", compulsory);
        JsonObject before = backend.publishVersion(version);
        Host.grantPermissions();
        try {
            Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
            Host.await(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();

            dialog.onBackPressed();
            Host.click(home.findViewById(R.id.rdo_main_menu_mine));

            assertTrue(dialog.isShowing());
            assertEquals(0, ((ViewPager) home.findViewById(R.id.main_viewpager)).getCurrentItem());
        } finally {
            backend.publishVersion(before);
        }
    }

    /** 更新 downloads the release from the APK address (the stand-in) and opens the installer on it. */
    @Test
    public void updateDownloadsTheReleaseAndOpensTheInstaller() throws Exception {
        BackendStandIn backend = Host.backend();
        JsonObject version = new JsonObject();
        version.addProperty("new_version_number", "2.1");
        version.addProperty("version_update_content", "新版本");
        version.add("compulsory_version_number", new JsonArray());
        JsonObject before = backend.publishVersion(version);
        Host.grantPermissions();
        shadowOf(Host.app().getPackageManager()).setCanRequestPackageInstalls(true);
        try {
            Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
            Host.await(() -> ShadowDialog.getLatestDialog() != null);
            Host.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

            Intent[] installer = new Intent[1];
            Host.await(() -> {
                for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                    if (Intent.ACTION_VIEW.equals(next.getAction())) {
                        installer[0] = next;
                    }
                }
                return installer[0] != null;
            });
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
            assertEquals("com.briratec.humanchain.fileprovider", installer[0].getData().getAuthority());
            File apk = new File(home.getExternalFilesDir(null), "app-release.apk");
            assertEquals("app-release 2.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            backend.publishVersion(before);
        }
    }

    @Test
    public void useTimeIsReportedWhenTheAppGoesToTheBackground() {
        BackendStandIn backend = Host.backend();
        Host.signIn("13800000001", "linyue2020");
        int reported = backend.useTimes().size();
        ActivityController<HomeAct> home = Robolectric.buildActivity(HomeAct.class).setup();

        home.pause().stop();

        Host.await(() -> backend.useTimes().size() > reported);
        List<JsonObject> useTimes = backend.useTimes();
        assertEquals(1, useTimes.get(useTimes.size() - 1).get("userid").getAsInt());
    }
}
