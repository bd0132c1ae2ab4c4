/*
 * Robolectric tests that start the app through Host with a fresh backend, granted permissions and
 * connected services, and follow the launch screen to the home activity within three seconds. From
 * there they check the home feed's section titles, the category list reached from btn_look_more,
 * and a search that finds a seeded title. JUnit runs openHome before every test, so each test
 * starts from a newly reached home activity.
 */
package com.briratec.humanchain.modle.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entitys.HomeNewBean;
import com.briratec.humanchain.modle.classification.ClassificationActivity;
import com.briratec.humanchain.modle.searchs.SearchAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 19-22: the home feed, a banner, browsing by category and searching, on the stand-in's
 * seeded content.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Set anew by openHome before each test; the tests read views from it and follow the screens
     * it starts.
     */
    private Activity home;

    @Before
    public void openHome() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        home = Host.follow(Host.launch(), Duration.ofSeconds(3));
    }

    /**
     * Waits until the list has an adapter holding more than one item, so a list with a single row
     * keeps the wait going.
     */
    private static void awaitRows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        Host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void homeFeedShowsTheSeededSections() {
        RecyclerView feed = home.findViewById(R.id.my_recycleview);
        Host.await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);

        List<String> sections = new ArrayList<>();
        // The adapter's data holds one HomeNewBean per section, so these titles are in data order
        // and leave out the adapter's header rows.
        for (HomeNewBean section : ((HomeFragmentAdp) feed.getAdapter()).getData()) {
            sections.add(section.getTitle());
        }
        assertTrue(sections.contains("今日推荐"));
        // A row of 最近更新 names the author and the item's introduction.
        feed.scrollToPosition(sections.indexOf("最近更新") + ((HomeFragmentAdp) feed.getAdapter()).getHeaderLayoutCount());
        Host.await(() -> Host.visibleTexts(home.getWindow().getDecorView()).contains("小明 · 三十秒讲清你是谁"));
    }

    @Test
    public void moreCategoriesListTheCategories() {
        awaitRows(home, R.id.my_recycleview);
        Host.click(home.findViewById(R.id.btn_look_more));
        // Duration.ZERO follows the activity that the tap just started on home, with no extra
        // wait.
        Activity categories = Host.follow(home, Duration.ZERO);
        assertTrue(categories instanceof ClassificationActivity);

        awaitRows(categories, R.id.rv_category);
    }

    @Test
    public void searchFindsASeededTitle() {
        Host.click(home.findViewById(R.id.ly_search));
        Activity search = Host.follow(home, Duration.ZERO);
        assertTrue(search instanceof SearchAct);

        EditText box = search.findViewById(R.id.et_content);
        box.setText("沟通");
        // Fires the IME search action on the box directly, as the keyboard's search key would,
        // with no button tap.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Passes once the result title shows anywhere in the search screen's view tree.
        Host.await(() -> Host.visibleTexts(search.getWindow().getDecorView()).contains("高效沟通的 7 堂课"));
    }
}
