/*
 * Robolectric tests of the actions on an article's details screen, which each test opens by id
 * through ProductDetailsAct.newIntent after Host.backend() resets the backend. The actions are
 * collecting and uncollecting an article, starting a tip whose payment method is not enabled, and
 * sharing an article's poster when the sharing app is registered but the share fails. Each test
 * waits for ly_had_data or ly_share to become visible before tapping, and treats that as the sign
 * that the article has loaded. collectStatus reads the label that the collect checks compare.
 */
package com.briratec.humanchain.modle.knowledge.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.knowledge.BlogRewardAct;
import com.briratec.humanchain.modle.template.ShareViewAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Jobs 24, 26 and 43 on an article: collecting it, tipping its author and sharing its poster.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleActionsTest {

    @Test
    public void collectedArticleStaysCollected() throws InterruptedException {
        Host.backend();
        Host.signIn("13800000005", "zhouyu2021");
        // Article 2002 starts uncollected for this account, so the label first reads 收藏.
        Activity details = Host.start(ProductDetailsAct.newIntent(Host.app(), "2002"));
        Host.await(() -> details.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE);
        assertEquals("收藏", collectStatus(details));

        // The tap collects the article; the test waits for the label, then checks the toast and
        // that the cancel icon now shows.
        Host.click(details.findViewById(R.id.img_add_colection));
        Host.await(() -> "已收藏".equals(collectStatus(details)));
        assertEquals("收藏成功", Host.toastText());
        assertEquals(View.VISIBLE, details.findViewById(R.id.img_cancle_collection).getVisibility());

        // A fresh details screen for the same id shows that the collected state persists beyond
        // the first screen's views, and that the add icon is hidden there.
        Activity again = Host.start(ProductDetailsAct.newIntent(Host.app(), "2002"));
        Host.await(() -> again.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE);
        assertEquals("已收藏", collectStatus(again));
        assertEquals(View.GONE, again.findViewById(R.id.img_add_colection).getVisibility());

        // The details screen ignores a tap within 500 ms of the one before (DoubleClickUtils).
        Thread.sleep(600);
        // Uncollecting from the second screen and then opening a third checks that the reverse
        // change persists too.
        Host.click(again.findViewById(R.id.img_cancle_collection));
        Host.await(() -> "收藏".equals(collectStatus(again)));
        Activity third = Host.start(ProductDetailsAct.newIntent(Host.app(), "2002"));
        Host.await(() -> third.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE);
        assertEquals("收藏", collectStatus(third));
    }

    @Test
    public void tipWithWeChatStaysUnpaid() {
        Host.backend();
        Host.signIn("13800000005", "zhouyu2021");
        Activity details = Host.start(ProductDetailsAct.newIntent(Host.app(), "2003"));
        Host.await(() -> details.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE);

        // Opens the tip screen, picks the btn_two amount and pays, which shows the payment-method
        // dialog held in BlogRewardAct.dialogWindow.
        Host.click(details.findViewById(R.id.ly_reward));
        Activity reward = Host.follow(details, Duration.ZERO);
        assertTrue(reward instanceof BlogRewardAct);
        Host.click(reward.findViewById(R.id.btn_two));
        Host.click(reward.findViewById(R.id.btn_pay));
        View methods = ((BlogRewardAct) reward).dialogWindow.getContentView();
        Host.click(methods.findViewById(R.id.ly_wechat));
        Host.click(methods.findViewById(R.id.btn_sure));

        // An order made with a payment method that is not enabled stays unpaid: the test expects
        // this toast, the dialog closed, and the tip screen still open.
        Host.await(() -> "支付未开通，订单未支付".equals(Host.toastText()));
        assertFalse(((BlogRewardAct) reward).dialogWindow.isShowing());
        assertFalse(reward.isFinishing());
    }

    @Test
    public void sharingPosterToWeChatReportsTheError() {
        Host.backend();
        // Registers a package named com.tencent.mm with Robolectric's package manager, so the app
        // finds it installed and shows the ly_wechat share option.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(Host.app().getPackageManager()).installPackage(weChat);
        Activity details = Host.start(ProductDetailsAct.newIntent(Host.app(), "2001"));
        Host.await(() -> details.findViewById(R.id.ly_share).getVisibility() == View.VISIBLE);

        Host.click(details.findViewById(R.id.ly_share));
        Activity share = Host.follow(details, Duration.ZERO);
        assertTrue(share instanceof ShareViewAct);
        assertEquals("如何在会议上清晰表达观点", ((TextView) share.findViewById(R.id.tv_pro_title)).getText().toString());
        assertEquals(View.VISIBLE, share.findViewById(R.id.ly_wechat).getVisibility());

        Host.click(share.findViewById(R.id.ly_wechat));
        // The share still fails and the screen reports it in a toast, which is read right after
        // the click with no wait.
        assertEquals("分享失败：没有安装应用", Host.toastText());
    }

    /**
     * Returns the text of tv_coll_status, which the tests expect to read 收藏 when uncollected and
     * 已收藏 when collected.
     */
    private static String collectStatus(Activity details) {
        return ((TextView) details.findViewById(R.id.tv_coll_status)).getText().toString();
    }
}
