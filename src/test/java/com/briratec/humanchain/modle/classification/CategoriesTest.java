package com.briratec.humanchain.modle.classification;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.CategoryBean;
import com.briratec.humanchain.entitys.HomeNewBean;
import com.briratec.humanchain.modle.cloud.CloudGoodsAct;
import com.briratec.humanchain.modle.home.HomeFragmentAdp;
import com.briratec.humanchain.modle.product.AudioCategoryListAct;
import com.briratec.humanchain.modle.product.CategoryListAct;
import com.briratec.humanchain.modle.product.FmCategoryListAct;
import com.briratec.humanchain.modle.special.SpecialListAct;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

/**
 * Jobs 20-21: browsing by category from the home tab, and the lists behind the home feed's
 * "more" links, on the stand-in's seeded content.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    private Activity home;
    private RecyclerView feed;

    @Before
    public void openHome() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        feed = home.findViewById(R.id.my_recycleview);
        // The adapter's count also covers header and empty views, so more than one item is
        // awaited.
        Host.await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
    }

    /** Waits until the list's adapter holds data (not just its empty view). */
    private static void awaitData(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // getData() holds the rows alone. The item count would also include the empty view.
        Host.await(() -> list.getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    /** Waits until the screen shows the given text, which its list's rows must bind. */
    private static void awaitText(Activity screen, String text) {
        Host.await(() -> Host.visibleTexts(screen.getWindow().getDecorView()).contains(text));
    }

    /** Taps "查看更多" on the home feed's section with the given title. */
    private Activity openMoreOf(String title) {
        // Adapter positions put headers first. For example, with one header, data index 2 is
        // adapter position 3. If titles repeat, the last match wins.
        HomeFragmentAdp adapter = (HomeFragmentAdp) feed.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            HomeNewBean section = adapter.getData().get(i);
            if (title.equals(section.getTitle())) {
                position = i + adapter.getHeaderLayoutCount();
            }
        }
        assertTrue("no section " + title, position >= 0);
        // Rows off the screen have no view holder, so the list is scrolled first and the holder
        // awaited.
        feed.scrollToPosition(position);
        final int at = position;
        Host.await(() -> feed.findViewHolderForAdapterPosition(at) != null);
        View row = feed.findViewHolderForAdapterPosition(at).itemView;
        Host.click(row.findViewById(R.id.btn_look_more));
        return Host.follow(home, Duration.ZERO);
    }

    @Test
    public void aCategoryListsItsItems() {
        // findViewById returns the first btn_look_more in the home tree, which opens the category
        // screen.
        Host.click(home.findViewById(R.id.btn_look_more));
        Activity categories = Host.follow(home, Duration.ZERO);
        assertTrue(categories instanceof ClassificationActivity);
        awaitData(categories, R.id.rv_multi_category);

        RecyclerView groups = categories.findViewById(R.id.rv_multi_category);
        Host.await(() -> groups.getChildCount() > 0);
        // Each group row holds a nested list with the same id, so it is looked up inside the first
        // group row.
        RecyclerView cells = groups.getChildAt(0).findViewById(R.id.rv_multi_category);
        Host.await(() -> cells.getChildCount() > 0);
        Host.click(cells.getChildAt(0));

        Activity items = Host.follow(categories, Duration.ZERO);
        assertTrue(items instanceof MoreClassItemAct);
        awaitData(items, R.id.my_recyclerview);
        awaitText(items, "高效沟通的 7 堂课");
    }

    /** The network is down when the categories open: the loading spinner stops. */
    @Test
    public void categoriesStopLoadingWhenTheNetworkIsDown() throws IOException {
        // Kept to restore in finally so later tests reach the backend again.
        String api = System.getProperty("humanchain.api");
        int closedPort;
        // A loopback port is bound and then closed, so nothing is listening on it when the app
        // connects.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // Set after home has opened, so only the category screen's requests fail.
        System.setProperty("humanchain.api", "http://127.0.0.1:" + closedPort + "/");
        try {
            Host.click(home.findViewById(R.id.btn_look_more));
            Activity categories = Host.follow(home, Duration.ZERO);

            SwipeRefreshLayout spinner = categories.findViewById(R.id.swiperefersh);
            // The test fails by timeout if a failed load leaves the spinner running.
            Host.await(() -> !spinner.isRefreshing());
        } finally {
            System.setProperty("humanchain.api", api);
        }
    }

    @Test
    public void aSectionsMoreListsItsItems() {
        Activity list = openMoreOf("最近更新");
        assertTrue(list instanceof FmCategoryListAct);
        awaitData(list, R.id.recycleview);
        awaitText(list, "时间管理入门");
    }

    @Test
    public void theSpecialsMoreListsTopicsThatOpenTheirCategory() {
        Activity specials = openMoreOf("专题推荐");
        assertTrue(specials instanceof SpecialListAct);
        awaitData(specials, R.id.my_recycleview);
        awaitText(specials, "专题-读书");

        RecyclerView topics = specials.findViewById(R.id.my_recycleview);
        Host.await(() -> topics.getChildCount() > 0);
        Host.click(topics.getChildAt(0));
        Activity series = Host.follow(specials, Duration.ZERO);
        assertTrue(series instanceof CategoryListAct);
        awaitData(series, R.id.recycleview);
        awaitText(series, "每天读一本书");
    }

    /**
     * An album (format 20) section's "more" opens the audio list; the seed has no such section,
     * so this starts it with the intent HomeFragment builds for one.
     */
    @Test
    public void anAlbumListsItsAudio() {
        CategoryBean bean = new CategoryBean();
        bean.setCategory_id(201);
        bean.setName("音频课程");
        // AudioCategoryListAct builds its intent on its Kotlin companion object.
        Activity list = Host.start(AudioCategoryListAct.Companion.newIntent(home, bean));
        awaitData(list, R.id.recycleview);
        awaitText(list, "高效沟通的 7 堂课");
    }

    /**
     * A banner of type 14 opens the cloud goods for a signed-in user; the seed has no such banner,
     * so this starts it with the intent StartActByBannerTypeUtils builds. Its first tab
     * (CloudAllFrag) lists the first cloud category's items.
     */
    @Test
    public void cloudGoodsListTheFirstCategory() {
        Host.signIn("13800000001", "linyue2020");
        Activity cloud = Host.start(CloudGoodsAct.newIntent(home));
        awaitText(cloud, "高效沟通的 7 堂课");
    }
}
