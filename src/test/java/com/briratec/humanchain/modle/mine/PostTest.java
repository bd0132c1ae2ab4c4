/*
 * Robolectric test of PostAct, opened for a work through PostAct.newIntent by a signed-in user. An
 * empty send is refused with a toast; a written post closes the screen and adds one post to the
 * backend's list. The count taken before sending lets the test check that exactly one post was
 * added and read it from the end of the list.
 */
package com.briratec.humanchain.modle.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.BackendStandIn;

/**
 * Job 48: a signed-in user writes a post about a work; an empty one is refused, a written one is
 * accepted by the stand-in and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    @Test
    public void writtenPostIsSentAndTheScreenCloses() {
        BackendStandIn backend = Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000061", "heqing2026");
        Activity screen = Host.start(PostAct.newIntent(Host.app(), "1001", "高效沟通的 7 堂课", ""));
        int before = backend.posts().size();

        Host.click(screen.findViewById(R.id.btn_send));
        assertEquals("请输入内容", Host.toastText());

        ((TextView) screen.findViewById(R.id.et_content)).setText("第三课讲倾听，最有用");
        Host.click(screen.findViewById(R.id.btn_send));
        Host.await(screen::isFinishing);
        assertEquals("发布成功", Host.toastText());
        List<JsonObject> posts = backend.posts();
        assertEquals(before + 1, posts.size());
        // The new post is the last one in the list. It carries the signed-in user's id, 61, and
        // the typed text under content_sig.
        JsonObject post = posts.get(posts.size() - 1);
        assertEquals(61, post.get("userid").getAsInt());
        assertEquals("第三课讲倾听，最有用", post.get("content_sig").getAsString());
    }
}
