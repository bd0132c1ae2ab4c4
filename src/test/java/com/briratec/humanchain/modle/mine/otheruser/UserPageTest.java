/*
 * Checks an author's personal page and its follow toggles against the backend. On the page opened
 * for user 1, following changes the status text, the fans count is one higher on reopening, and
 * unfollowing restores the status. On article 2001 the follow state survives reopening. Tapping
 * the fans count opens the author's fans list with both expected names. openPage builds the
 * minimal FollowersBean that an avatar tap passes.
 */
package com.briratec.humanchain.modle.mine.otheruser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.fansi.FansiAndFollowListAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Jobs 34, 38 and 40: an author's page, following them from it and from an article, and their
 * fans list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    /** The page as an author's avatar opens it (AuthorInroduceFrag): id, name and image only. */
    private static Activity openPage(int userId, String name) {
        FansiBean.FollowersBean bean = new FansiBean.FollowersBean();
        FansiBean.FollowersBean.UserBean user = new FansiBean.FollowersBean.UserBean();
        user.setUser_id(userId);
        user.setUser_name(name);
        // Only the id and the name are given real values; the image path is left empty.
        user.setUser_image_src("");
        bean.setUser(user);
        return Host.start(PersonalHomePageAct.Companion.newIntent(Host.app(), bean));
    }

    @Test
    public void authorPageShowsTabsAndFollowingTogglesFromIt() {
        Host.backend();
        Host.signIn("13800000042", "xuqing4242");
        Activity page = openPage(1, "林悦");
        TextView status = page.findViewById(R.id.tv_user_status);
        Host.await(() -> "+ 关注".contentEquals(status.getText()));
        assertTrue(Host.visibleTexts(page.getWindow().getDecorView()).contains("创作"));
        // The fans count is captured before following so the reopened page can be compared with it
        // plus one; for example, 12 before must read 13 after. parseInt fails the test if the text
        // is not a plain integer.
        String fans = ((TextView) page.findViewById(R.id.tv_fansi_count)).getText().toString();

        Host.click(status);
        Host.await(() -> "已关注".contentEquals(status.getText()));

        // A new page instance is started, so the count comes from a fresh load rather than from
        // the view updated in place.
        Activity again = openPage(1, "林悦");
        TextView count = again.findViewById(R.id.tv_fansi_count);
        Host.await(() -> count.getText().toString().equals(String.valueOf(Integer.parseInt(fans) + 1)));
        Host.click(again.findViewById(R.id.tv_user_status));
        Host.await(() -> "+ 关注".contentEquals(((TextView) again.findViewById(R.id.tv_user_status)).getText()));
    }

    @Test
    public void authorFollowedOnAnArticleShowsAsFollowedWhenItIsOpenedAgain() throws InterruptedException {
        // No permissions or services are set up here; only the backend and a sign-in are needed
        // for the article's follow button.
        Host.backend();
        Host.signIn("13800000041", "hansong4141");
        Activity article = Host.start(ProductDetailsAct.newIntent(Host.app(), "2001"));
        TextView follow = article.findViewById(R.id.tv_btn_changes);
        Host.await(() -> "+ 关注".contentEquals(follow.getText()));

        // The article ignores a tap within 500 ms of an earlier guarded one (DoubleClickUtils).
        Thread.sleep(600);
        Host.click(follow);
        Host.await(() -> "已关注".contentEquals(follow.getText()));

        Activity again = Host.start(ProductDetailsAct.newIntent(Host.app(), "2001"));
        TextView state = again.findViewById(R.id.tv_btn_changes);
        Host.await(() -> "已关注".contentEquals(state.getText()));
        // The second sleep again leaves a gap longer than the 500 ms guard before the unfollow
        // tap.
        Thread.sleep(600);
        Host.click(state);
        // After unfollowing, the article shows the label without the plus sign, so the wait checks
        // that exact text.
        Host.await(() -> "关注".contentEquals(state.getText()));
    }

    @Test
    public void fansCountOpensTheAuthorsFans() {
        // No sign-in here, so the fans list is opened as a visitor once the page content is
        // visible.
        Host.backend();
        Activity page = openPage(1, "林悦");
        Host.await(() -> page.findViewById(R.id.ly_content).getVisibility() == View.VISIBLE);

        Host.click(page.findViewById(R.id.tv_fansi_count));
        Activity fans = Host.follow(page, Duration.ZERO);

        assertTrue(fans instanceof FansiAndFollowListAct);
        Host.await(() -> Host.visibleTexts(fans.getWindow().getDecorView()).contains("周屿"));
        // The second name is asserted without waiting, because the list has loaded once the first
        // name shows.
        assertTrue(Host.visibleTexts(fans.getWindow().getDecorView()).contains("小明"));
    }
}
