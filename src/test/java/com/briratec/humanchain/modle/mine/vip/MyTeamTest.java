/*
 * Signs in as a team leader and opens my team from the Mine tab. The test waits for three members,
 * then checks the two earnings totals and the first two rows. From there it opens the invitation
 * screen and checks that a QR image is set. Last, it taps the link entry and checks the clipboard
 * text: the fixed invitation sentence, the backend's base URL followed by "s/", then a short
 * word-character code.
 */
package com.briratec.humanchain.modle.mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 65 and 66: my team from the Mine tab, with its earnings header and members, and inviting
 * a friend from it with a short link and its QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {

    @Test
    public void teamShowsMembersAndInvitesWithAShortLink() {
        // Host.backend() is called here first, so the expected prefix uses the base URL of the
        // backend this test runs against.
        String link = "@团长五三邀请你，免费领取500金币。链接：" + Host.backend().baseUrl() + "s/";
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000053", "h11team53");
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        Host.click(home.findViewById(R.id.ly_invitation_friends));
        Activity team = Host.follow(home, Duration.ZERO);
        assertTrue(team instanceof MyTeamAct);
        RecyclerView members = team.findViewById(R.id.my_recycleview);
        // The adapter's data size is awaited rather than the child count, so all three members
        // must have loaded, not just been laid out.
        Host.await(() -> ((MyTeamAdp) members.getAdapter()).getData().size() == 3);
        // The totals are read from the activity's own fields, not looked up by id.
        assertEquals("50.00", text(((MyTeamAct) team).mTvAllMoney));
        assertEquals("3.19", text(((MyTeamAct) team).mTvHistoryMoney));
        assertEquals(Arrays.asList("队员五四", "一级团队", "¥20.00"), rowTexts(members.getChildAt(0)));
        // Only the name and team level of the second row are compared; its amount is not checked.
        assertEquals(Arrays.asList("二级五六", "二级团队"), rowTexts(members.getChildAt(1)).subList(0, 2));

        Host.click(team.findViewById(R.id.btn_invitation_friends));
        Activity invite = Host.follow(team, Duration.ZERO);
        assertTrue(invite instanceof InvitationFriendsAct);
        Host.await(() -> invite.findViewById(R.id.ly_share).getVisibility() == View.VISIBLE);
        // A non-null drawable on the code image shows the QR code was set.
        assertTrue(((android.widget.ImageView) invite.findViewById(R.id.img_code)).getDrawable() != null);

        Host.click(invite.findViewById(R.id.ly_link));
        ClipboardManager clipboard = (ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must start with the expected link, and the rest must be one or more word
        // characters. The copied text is given as the message, so a failure shows it.
        assertTrue(copied, copied.startsWith(link) && copied.substring(link.length()).matches("\\w+"));
    }

    /**
     * Returns the name, tv_time and amount texts in that order; tv_time holds the team-level label
     * here.
     */
    private static List<String> rowTexts(View row) {
        return Arrays.asList(text(row.findViewById(R.id.tv_user_name)), text(row.findViewById(R.id.tv_time)),
                text(row.findViewById(R.id.tv_money)));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
