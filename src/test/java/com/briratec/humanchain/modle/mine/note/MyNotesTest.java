/*
 * Follows one note through its life. It is written on the note screen, opened with a MaterialBean
 * for audio 1002, then edited from my notes. The edited text is found in everyone's notes, and
 * finally the note is deleted and the test waits for the empty-list text. openFromMineTab launches
 * the app afresh on each visit, so every list is loaded again rather than reused.
 */
package com.briratec.humanchain.modle.mine.note;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.note.NoteAct;
import com.briratec.humanchain.modle.remark.RemarkAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Jobs 45 and 46: a note written on a course is in my notes, where it is edited and deleted, and
 * in everyone's notes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNotesTest {

    /**
     * Returns whatever activity the entry's tap starts; callers check its type themselves.
     */
    private static Activity openFromMineTab(int entry) {
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        Host.click(home.findViewById(entry));
        return Host.follow(home, Duration.ZERO);
    }

    /** The first row of the notes list once it shows the text. */
    private static View rowWith(Activity notes, String text) {
        ViewGroup list = notes.findViewById(R.id.my_recycleview);
        Host.await(() -> Host.visibleTexts(list).contains(text));
        // Returns the first attached child, not the row whose text matched, so the note must be
        // listed first for its buttons to be found.
        return list.getChildAt(0);
    }

    @Test
    public void noteIsEditedAndDeletedInMyNotesAndShownToAll() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000042", "xuqing4242");
        // Written on the audio player's note screen, opened as AudioPlayAct opens it.
        MaterialBean album = new MaterialBean();
        album.setAudio_id(1002);
        album.setTitle("时间管理入门");
        // Arguments are given as AudioPlayAct passes them, with the album carrying id 1002 and its
        // title.
        Activity remark = Host.start(RemarkAct.newIntent(Host.app(), "1002", "product", "", album));
        ((TextView) remark.findViewById(R.id.et_content)).setText("先列清单再排优先级");
        Host.click(remark.findViewById(R.id.tv_save));
        // Waiting for the note screen to finish marks the save as complete before my notes is
        // opened.
        Host.await(remark::isFinishing);

        Activity notes = openFromMineTab(R.id.ly_my_note);
        assertTrue(notes instanceof MyNoteListAct);
        Host.click(rowWith(notes, "先列清单再排优先级").findViewById(R.id.btn_edit));
        Activity edit = Host.follow(notes, Duration.ZERO);
        assertTrue(edit instanceof EditNoteAct);
        ((TextView) edit.findViewById(R.id.et_content)).setText("先列清单，再排优先级，最后留白");
        // The edit screen's save action is the navigation bar's right button, taken from the
        // activity itself.
        Host.click(((EditNoteAct) edit).nvShowRightBar());
        Host.await(edit::isFinishing);

        Activity all = openFromMineTab(R.id.ly_find_note);
        assertTrue(all instanceof NoteAct);
        Host.await(() -> Host.visibleTexts(all.getWindow().getDecorView()).contains("先列清单，再排优先级，最后留白"));

        Activity again = openFromMineTab(R.id.ly_my_note);
        // After the delete tap the list is reopened rather than reread. The wait passes only when
        // the empty-notes text appears.
        Host.click(rowWith(again, "先列清单，再排优先级，最后留白").findViewById(R.id.btn_delete));
        Activity third = openFromMineTab(R.id.ly_my_note);
        Host.await(() -> Host.visibleTexts(third.getWindow().getDecorView()).contains("你还没有笔记~"));
    }
}
