/*
 * Each test reaches the home screen in the @Before method. openH5Banner then turns the banner
 * pager to its third page, lays out the window so the pages get positions, taps the page on
 * screen, and starts the web screen whose intent the tap queued. pageCalls makes the call the
 * page's JavaScript would make: it fetches the object the web view registered as
 * BridgeWebViewNative and invokes its callHandler by reflection. It then idles the main looper so
 * the handler's work is done before the assertions. The backend field supplies the base URL that
 * the loaded page and the share data use.
 */
package com.briratec.humanchain.modle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.active.OneDollarWinListAct;
import com.briratec.humanchain.modle.searchs.PictureAdapter;
import com.briratec.humanchain.widget.SharePopWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.BackendStandIn;

/**
 * Job 20: the H5 campaign banner opens its page in the app's JS-bridge web view, and the page's
 * "one-yuan" call opens the one-yuan list. Robolectric's WebView runs no JavaScript, so the tests
 * make the calls the page would make, through the bridge object the view gives the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {
    private BackendStandIn backend;
    private Activity home;

    @Before
    public void openHome() {
        backend = Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        home = Host.follow(Host.launch(), Duration.ofSeconds(3));
    }

    @Test
    public void h5BannerLoadsItsPageAndThePageCanCloseIt() {
        Activity page = openH5Banner();

        String loaded = shadowOf((WebView) page.findViewById(R.id.my_webview)).getLastLoadedUrl();
        // The loaded URL must start with the backend's newcomer page and carry a query string
        // after it.
        assertTrue(loaded, loaded.startsWith(backend.baseUrl() + "files/h5/newcomer.html?"));

        pageCalls(page, "appCloseWebView", "");
        // The appCloseWebView handler must finish the web screen.
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageOpensTheOneYuanList() {
        Activity page = openH5Banner();

        pageCalls(page, "appOpenYiYuanList", "");
        Activity list = Host.follow(page, Duration.ZERO);
        assertTrue(list instanceof OneDollarWinListAct);

        assertTrue(Host.visibleTexts(list.getWindow().getDecorView()).contains("一元专区"));
        // The seed has three paid items priced 1.00: a course, a blog and a photo.
        PictureAdapter rows = (PictureAdapter) ((RecyclerView) list.findViewById(R.id.list_recyclerview)).getAdapter();
        // The list loads asynchronously; it is complete when it holds the three seeded one-yuan
        // items.
        Host.await(() -> rows.getData().size() == 3);
        List<String> titles = new ArrayList<>();
        for (MaterialBean item : rows.getData()) {
            titles.add(item.getTitle());
        }
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("职场写作 21 天", "《百年孤独》里的时间", "海边日落")));
    }

    @Test
    public void pageSharingWithoutAShareTypeOpensTheSharePopup() {
        Activity page = openH5Banner();

        // The data has no shareType key, so the app is expected to fall back to its own share
        // pop-up.
        pageCalls(page, "appToShare", "{\"shareTitle\":\"新人礼\",\"shareUrl\":\"" + backend.baseUrl() + "files/h5/newcomer.html\"}");

        assertTrue(shadowOf(Host.app()).getLatestPopupWindow() instanceof SharePopWindow);
        assertTrue(shadowOf(Host.app()).getLatestPopupWindow().isShowing());
    }

    /** Turns the home banner to its third page (banner_type 20) and taps it. */
    private Activity openH5Banner() {
        Host.await(() -> pager(home.findViewById(R.id.bga_banner)) != null
                && pager(home.findViewById(R.id.bga_banner)).getAdapter().getCount() == 3);
        ViewPager pager = pager(home.findViewById(R.id.bga_banner));
        // Passing false moves the pager at once, with no scroll animation to wait for.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View root = home.getWindow().getDecorView();
        // A fixed 480×800 measure and layout gives the pager's pages real left edges to compare
        // against its scroll offset.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals scrollX. For example, with
            // pages 480 px wide at item 2, scrollX is 960 and the child laid out at 960 is chosen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        Host.click(shown);

        // Under Robolectric the tap only queues the intent. It is checked for the web screen's
        // class and then started by hand.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AppAndH5InteractiveAct.class.getName(), opened.getComponent().getClassName());
        return Host.start(opened);
    }

    private static ViewPager pager(ViewGroup group) {
        // Only direct children are searched. A null group yields null, so the wait can poll before
        // the banner exists.
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * What the page's {@code WebViewJavascriptBridge.callHandler(name, data)} does: calls the
     * view's JavaScript interface, which runs the app's handler on the main thread.
     */
    private static void pageCalls(Activity page, String handler, String data) {
        WebView view = page.findViewById(R.id.my_webview);
        // The third string argument of callHandler is passed empty.
        Object bridge = shadowOf(view).getJavascriptInterface("BridgeWebViewNative");
        try {
            Method call = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
            // setAccessible lets invoke work even when the bridge's own class is not public.
            call.setAccessible(true);
            call.invoke(bridge, handler, data, "");
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown as test failures instead of checked exceptions.
            throw new AssertionError(e);
        }
        // The handler's work is posted to the main thread, so the looper is idled before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
