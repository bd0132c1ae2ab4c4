/*
 * Three separate tests check notes and browse records, and each starts with Host.backend(). In the
 * first, an empty note is refused with a toast, and a filled one reaches the backend's notes with
 * its object, type, text and user id. In the second, an article opened while signed out is stored
 * locally in two tables: the browse records and the blog browse list. In the third, signing in
 * after such a visit uploads the blog browse entries to the backend's read histories and empties
 * that local list. The local tables are read through the DAO utility classes, built on the
 * activity.
 */
package com.briratec.humanchain.modle.remark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;


import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entitys.HomeCategoryItemBean;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.sunshine.dao.db.BlogBrowsBean;
import com.briratec.humanchain.sunshine.dao.db.BlogBrowsBeanUtils;
import com.briratec.humanchain.sunshine.dao.db.BrowseRecordBean;
import com.briratec.humanchain.sunshine.dao.db.BrowseRecordDaoUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.BackendStandIn;

/**
 * Job 44 (a note on an audio item) and the browse records: kept on the phone while reading, and
 * uploaded after sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesAndRecordsTest {

    @Test
    public void noteOnAudioItemIsSavedAndAnEmptyOneRefused() {
        BackendStandIn backend = Host.backend();
        // The asserted userid 1 ties the saved note to this account.
        Host.signIn("13800000001", "linyue2020");
        // The only caller, AudioPlayAct's "write a note" button, belongs to the audio player,
        // so the screen is opened as that caller builds it: the album's id, "product",
        // no remark, and the album's MaterialBean.
        MaterialBean album = new MaterialBean();
        album.setAudio_id(1001);
        album.setTitle("高效沟通的 7 堂课");
        album.setAuthor_id(1);
        album.setAuthor_name("林悦");
        album.setCategory(4);
        // The int audio id is turned into the string id by joining it with "", so 1001 becomes
        // "1001", as the note's object checks below.
        Activity remark = Host.start(RemarkAct.newIntent(Host.app(), album.getAudio_id() + "", "product", "", album));
        assertEquals("高效沟通的 7 堂课", ((TextView) remark.findViewById(R.id.tv_title)).getText().toString());

        Host.click(remark.findViewById(R.id.tv_save));
        // A save with nothing typed must only toast, leaving the screen open for input.
        assertEquals("请输入笔记内容", Host.toastText());
        assertFalse(remark.isFinishing());

        ((TextView) remark.findViewById(R.id.et_content)).setText("先听后说，周会上试了");
        Host.click(remark.findViewById(R.id.tv_save));
        Host.await(remark::isFinishing);
        List<JsonObject> notes = backend.notes();
        // The newest entry is the one read, so notes already held before this save do not affect
        // the checks.
        JsonObject last = notes.get(notes.size() - 1);
        assertEquals("1001", last.get("object").getAsString());
        assertEquals("product", last.get("type").getAsString());
        assertEquals("先听后说，周会上试了", last.get("note").getAsString());
        assertEquals(1, last.get("userid").getAsInt());
    }

    @Test
    public void articleOpenedFromBlogTabIsRecordedLocally() {
        Host.backend();
        // Signing out makes the visit a guest's, which is the case that must still be recorded
        // locally.
        UserConfig.logOut();
        // Opened with the id, as the blog list's items and the banners open an article.
        String id = "2001";
        Activity details = Host.start(ProductDetailsAct.newIntent(Host.app(), id));
        // The records are read only after the article's data is shown, which is when the visit has
        // been loaded.
        Host.await(() -> details.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE);

        BrowseRecordBean record = null;
        // Other records may be in the table, so the loop picks the one whose product id equals the
        // opened id.
        for (BrowseRecordBean r : new BrowseRecordDaoUtils(details).queryAllBrowseRecord()) {
            if (id.equals(r.getProduct_id())) {
                record = r;
            }
        }
        assertTrue(record != null);
        assertEquals("林悦", record.getAuthor_name());
        assertEquals(9997, record.getCategory());
        // A guest also keeps the post for the upload after sign-in.
        boolean kept = false;
        for (BlogBrowsBean b : new BlogBrowsBeanUtils(details).queryAllBlogBrows()) {
            // The numeric audio id is joined with "" to compare as text, so 2001 matches "2001".
            kept |= id.equals(b.getAudioId() + "");
        }
        assertTrue(kept);
    }

    @Test
    public void browseRecordsAreUploadedAfterSignIn() {
        BackendStandIn backend = Host.backend();
        UserConfig.logOut();
        Host.connectServices();
        // Counting the uploads already present means the first upload after sign-in sits at index
        // before; with two earlier uploads, it is at index 2.
        int before = backend.readHistories().size();
        Activity details = Host.start(ProductDetailsAct.newIntent(Host.app(), "2003"));
        // Sign-in waits until the guest visit is stored locally, so there is an entry for the
        // upload to send.
        Host.await(() -> !new BlogBrowsBeanUtils(details).queryAllBlogBrows().isEmpty());

        Host.signIn("13800000005", "zhouyu2021");

        Host.await(() -> backend.readHistories().size() > before);
        JsonObject upload = backend.readHistories().get(before);
        assertEquals(5, upload.get("userid").getAsInt());
        boolean sent = false;
        for (JsonElement record : upload.getAsJsonArray("object")) {
            // Any record with audioId 2003 passes, because the upload may carry other records as
            // well.
            sent |= record.getAsJsonObject().get("audioId").getAsInt() == 2003;
        }
        assertTrue(sent);
        // The local list emptying after the upload shows that sent entries are cleared from the
        // phone.
        Host.await(() -> new BlogBrowsBeanUtils(details).queryAllBlogBrows().isEmpty());
    }
}
