/*
 * Edits the signed-in user's profile and checks each change after signing in again, by reading
 * UserConfig's user info, so the check covers what the backend saved and not only what the screen
 * shows. Each test starts from a fresh backend, a signed-out session and one account with the
 * profile opened by newIntent with false. The head-image test signs in another account and opens
 * the profile with true, then checks the result code.
 */
package com.briratec.humanchain.modle.updateinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Jobs 14-15: editing the profile, against the backend stand-in; what is saved comes back with
 * the next sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Activity profile;

    @Before
    public void openProfile() {
        Host.backend();
        UserConfig.logOut();
        Host.signIn("13800000001", "linyue2020");
        profile = Host.start(PersonalInfosAct.newIntent(Host.app(), false));
    }

    /**
     * Logs out first, so the following signIn reloads the user info instead of keeping the copy
     * from before.
     */
    private static void signInAgain() {
        UserConfig.logOut();
        Host.signIn("13800000001", "linyue2020");
    }

    @Test
    public void nicknameIsSavedAndAnEmptyOneRefused() {
        Host.click(profile.findViewById(R.id.ly_nickname));
        Activity edit = Host.follow(profile, Duration.ZERO);
        EditText name = edit.findViewById(R.id.et_username);
        name.setText("");
        Host.click(edit.findViewById(R.id.nv_right_view));
        // An empty nickname is refused with a toast and the edit screen stays open for the second
        // try.
        assertEquals("请输入昵称", Host.toastText());

        name.setText("林悦读书");
        Host.click(edit.findViewById(R.id.nv_right_view));
        // The edit screen finishes only when the save is accepted, so this wait must pass before
        // signing in again.
        Host.await(edit::isFinishing);

        signInAgain();
        assertEquals("林悦读书", UserConfig.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void sexIsChosenAndSaved() {
        Host.click(profile.findViewById(R.id.ly_sex));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the sex dialog's list is 女, which is saved as the value 1.
        shadowOf(dialog.getListView()).performItemClick(1);
        Host.await(() -> "女".contentEquals(((TextView) profile.findViewById(R.id.tv_sex)).getText()));

        signInAgain();
        assertEquals(1, UserConfig.getInstance().getUserInfo().getSex());
    }

    /** The head-image task's picture is sent; the screen answers the task with RESULT_OK. */
    @Test
    public void pickedHeadImageIsSent() throws Exception {
        // Drops the account from the setup, because this test needs an account that has no head
        // image.
        UserConfig.logOut();
        Host.signIn("13800000082", "h19picture82");
        Activity task = Host.start(PersonalInfosAct.newIntent(Host.app(), true));
        Host.click(task.findViewById(R.id.ly_head_image));
        Host.pickPicture(task);

        // Polls, because the result is set only after the picked picture has been sent.
        Host.await(() -> shadowOf(task).getResultCode() == Activity.RESULT_OK);
    }
}
