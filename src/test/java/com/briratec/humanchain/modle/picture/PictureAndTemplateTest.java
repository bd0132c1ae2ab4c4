package com.briratec.humanchain.modle.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.ShadowNumericAddress;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.mine.personals.mybuy.MyOrderAct;
import com.briratec.humanchain.modle.product.OrderSureAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.utils.FileUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Job 32: pictures and templates from search and the knowledge market: the details, the zoomed
 * picture, a free one downloaded through OSS into rrlFile, and a paid one not bought offering
 * only to buy it, then bought with R-points; a template's licence bought and listed in my orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNumericAddress.class)
public class PictureAndTemplateTest {
    private Activity home;

    @Before
    public void signInAndOpenHome() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000020", "downloader20");
        home = Host.follow(Host.launch(), Duration.ofSeconds(3));
    }

    /** Searches from the home tab and opens the picture row with the title. */
    private Activity searchPicture(String keyword, String title) {
        Host.click(home.findViewById(R.id.ly_search));
        Activity search = Host.follow(home, Duration.ZERO);
        EditText box = search.findViewById(R.id.et_content);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.await(() -> search.findViewById(R.id.pic_recycleview) != null
                && ((RecyclerView) search.findViewById(R.id.pic_recycleview)).getChildCount() > 0);
        Host.click(((RecyclerView) search.findViewById(R.id.pic_recycleview)).getChildAt(0));
        Activity picture = Host.follow(search, Duration.ZERO);
        assertTrue(picture instanceof PictureDetailsAct);
        Host.await(() -> Host.visibleTexts(picture.getWindow().getDecorView()).contains(title));
        return picture;
    }

    /** Taps the download button and waits for the toast that ends the OSS download. */
    private static void download(Activity screen, String fileName, String content) throws Exception {
        Host.click(screen.findViewById(R.id.ly_down));
        Host.await(() -> "下载保存成功".equals(Host.toastText()));
        assertEquals("打开", ((TextView) screen.findViewById(R.id.btn_down)).getText().toString());
        File file = new File(FileUtil.SDPATH + "rrlFile", fileName);
        assertEquals(content + "\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void freePictureZoomsAndDownloads() throws Exception {
        Activity picture = searchPicture("山谷", "晨雾中的山谷");
        assertTrue(Host.visibleTexts(picture.getWindow().getDecorView()).contains("免费"));

        Host.click(picture.findViewById(R.id.img_cover));
        Activity zoom = Host.follow(picture, Duration.ZERO);
        assertTrue(zoom instanceof ZoomImageAct);
        Host.await(() -> zoom.findViewById(R.id.btn_save_image).getVisibility() == View.VISIBLE);

        download(picture, "30011晨雾中的山谷.jpg", "晨雾中的山谷");
    }

    /** The picture's description, a line of text, shows on its introduction page. */
    @Test
    public void pictureDescriptionIsShown() {
        Activity picture = searchPicture("山谷", "晨雾中的山谷");
        Host.await(() -> picture.findViewById(R.id.ly_desc) != null
                && picture.findViewById(R.id.ly_desc).isShown());
    }

    /** A recommended picture's row shows the introduction sent with it and, beside it, its price. */
    @Test
    public void recommendedRowShowsIntroductionAndPrice() {
        Activity picture = searchPicture("山谷", "晨雾中的山谷");
        RecyclerView recommend = picture.findViewById(R.id.recyclevie_recomment);
        Host.await(() -> recommend.getChildCount() > 0);
        View row = recommend.getChildAt(0);
        assertEquals("海边日落", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("平面设计师，做海报、模板和风景摄影", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        assertTrue(Host.visibleTexts(row).contains("¥1.00"));
    }

    @Test
    public void freeTemplateFromTheMarketDownloads() throws Exception {
        Activity template = marketTemplate("读书会邀请函模板");
        download(template, "32031读书会邀请函模板.psd", "读书会邀请函模板");
    }

    /** Opens the knowledge market from the Mine tab and the template row with the title. */
    private Activity marketTemplate(String title) {
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        Host.click(home.findViewById(R.id.ly_knowledge_market));
        Activity market = Host.follow(home, Duration.ZERO);
        RecyclerView list = market.findViewById(R.id.my_recycleview);
        Host.await(() -> list.getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int row = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (title.equals(((MaterialBean) adapter.getData().get(i)).getTitle())) {
                row = i + adapter.getHeaderLayoutCount();
            }
        }
        list.scrollToPosition(row);
        final int at = row;
        Host.await(() -> list.findViewHolderForAdapterPosition(at) != null);
        Host.click(list.findViewHolderForAdapterPosition(at).itemView);
        Activity template = Host.follow(market, Duration.ZERO);
        assertTrue(template instanceof TemplateDetailsAct);
        Host.await(() -> Host.visibleTexts(template.getWindow().getDecorView()).contains(title));
        return template;
    }

    /**
     * 13800000070 holds R-points: the paid picture offers only to buy; its licence bought, it
     * downloads at once, shows as bought when reopened and can't be bought again.
     */
    @Test
    public void paidPictureIsBoughtWithPoints() throws Exception {
        Host.signIn("13800000070", "h18buyer70");
        Activity picture = searchPicture("日落", "海边日落");
        TextView buy = picture.findViewById(R.id.btn_buy);
        Host.await(() -> "购买¥ 1.00".equals(buy.getText().toString()));
        // The loaded details, not bought, hide the download entry.
        Host.await(() -> picture.findViewById(R.id.ly_down).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, buy.getVisibility());

        buyWithPoints(picture);
        download(picture, "30031海边日落.jpg", "海边日落");

        PictureDetailsAct again = (PictureDetailsAct) Host.start(PictureDetailsAct.newIntent(Host.app(), "3003", false));
        // Both start shown, so the loaded state is the buy button gone beside the download entry.
        Host.await(() -> again.findViewById(R.id.ly_down).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.btn_buy).getVisibility() == View.GONE);
        Activity order = Host.start(OrderSureAct.Companion.newIntent(Host.app(), "", again.mBean, 0, 1, 0, false));
        Host.click(order.findViewById(R.id.btn_sure_buy));
        Host.await(() -> Host.toasted("您已经购买此商品，无需再次购买"));
        assertEquals("4.00", UserConfig.getInstance().getUserInfo().getRrpoint());
    }

    /** 13800000074 buys a template's licence with R-points: it downloads at once and my orders show it. */
    @Test
    public void paidTemplateIsBoughtWithPointsAndListedInMyOrders() throws Exception {
        Host.signIn("13800000074", "h23buyer74");
        Activity template = marketTemplate("年终总结 PPT 模板");
        Host.await(() -> template.findViewById(R.id.btn_buy).getVisibility() == View.VISIBLE);

        buyWithPoints(template);
        download(template, "32021年终总结 PPT 模板.pptx", "年终总结 PPT 模板");

        Activity orders = Host.start(MyOrderAct.newIntent(Host.app()));
        Host.await(() -> Host.visibleTexts(orders.getWindow().getDecorView()).contains("年终总结 PPT 模板"));
        // The order's total is on its last row, below the item.
        ((RecyclerView) orders.findViewById(R.id.recycleview)).scrollToPosition(2);
        Host.await(() -> Host.visibleTexts(orders.getWindow().getDecorView()).contains("合计：¥25.00"));
    }

    /** Pays the screen's licence on the order screen; the download entry shows at once. */
    private static void buyWithPoints(Activity screen) {
        Host.click(screen.findViewById(R.id.btn_buy));
        Activity order = Host.follow(screen, Duration.ZERO);
        assertTrue(order instanceof OrderSureAct);
        Host.click(order.findViewById(R.id.btn_sure_buy));
        Host.await(order::isFinishing);
        assertTrue(Host.toasted("支付成功"));
        Host.await(() -> screen.findViewById(R.id.ly_down).getVisibility() == View.VISIBLE);
        assertEquals("下载", ((TextView) screen.findViewById(R.id.btn_down)).getText().toString());
    }
}
