/*
 * Robolectric tests of the application flow from BecomeAct to PerfectInformationAct. BecomeAct
 * refuses to move on while no role box is checked, and the form then shows the agreements and
 * fields for the chosen roles. The first test covers the contributor role, its agreement page and
 * the required real name, and reads the sent application back from the backend by the account it
 * was sent under. The second test picks two roles and expects the application to open
 * ApplyForOkAct.
 */
package com.briratec.humanchain.modle.mine.become;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.constant.ConstantUrl;
import com.briratec.humanchain.modle.mine.XieyiAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.BackendStandIn;

/**
 * Job 73: a signed-in user applies to become a contributor: picks the role, reads its agreement,
 * fills in the personal form and sends it; the flow closes and the stand-in holds the application.
 */
@RunWith(RobolectricTestRunner.class)
public class BecomeAuthorTest {

    @Test
    public void contributorApplicationIsSentAndTheFlowCloses() {
        BackendStandIn backend = Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000060", "chenyi2026");
        Activity become = Host.start(BecomeAct.newIntent(Host.app()));

        // With no role checked, next is refused with a toast.
        Host.click(become.findViewById(R.id.btn_become_next));
        assertEquals("请勾选类型", Host.toastText());
        // check_box_one selects the contributor role.
        Host.click(become.findViewById(R.id.check_box_one));
        Host.click(become.findViewById(R.id.btn_become_next));
        Activity form = Host.follow(become, Duration.ZERO);
        assertTrue(form instanceof PerfectInformationAct);

        // The contributor role shows its own agreement and no shop fields.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_xieyi_editer).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.tv_xieyi_shop).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ly_shop).getVisibility());
        // The contributor agreement opens XieyiAct, whose web view must have loaded
        // ConstantUrl.EDITOR_XIEYI.
        Host.click(form.findViewById(R.id.tv_xieyi_editer));
        Activity agreement = Host.follow(form, Duration.ZERO);
        assertTrue(agreement instanceof XieyiAct);
        assertTrue(Host.visibleTexts(agreement.getWindow().getDecorView()).contains("供稿人协议"));
        assertEquals(ConstantUrl.EDITOR_XIEYI, shadowOf((WebView) agreement.findViewById(R.id.my_webview)).getLastLoadedUrl());

        // Sending without a real name is refused, and no application reaches the backend.
        Host.click(form.findViewById(R.id.btn_finishs));
        assertEquals("请输入真实姓名", Host.toastText());
        assertNull(backend.creatorApplication("13800000060"));

        ((TextView) form.findViewById(R.id.et_real_name)).setText("陈一");
        Host.click(form.findViewById(R.id.btn_finishs));
        // A sent application finishes both the form and BecomeAct; its type list holds the single
        // value vender.
        Host.await(() -> form.isFinishing() && become.isFinishing());
        assertEquals("[\"vender\"]", backend.creatorApplication("13800000060").get("type").toString());
        assertEquals("陈一", backend.creatorApplication("13800000060").get("name").getAsString());
    }

    /** Shop and node together (PerfectInformationAct's case 6): the sent application opens ApplyForOkAct. */
    @Test
    public void shopAndNodeApplicationReachesApplyForOk() {
        BackendStandIn backend = Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000080", "h19become80");
        Activity become = Host.start(BecomeAct.newIntent(Host.app()));
        // Checking check_box_two and check_box_three together makes the form show the node
        // agreement as well.
        Host.click(become.findViewById(R.id.check_box_two));
        Host.click(become.findViewById(R.id.check_box_three));
        Host.click(become.findViewById(R.id.btn_become_next));
        Activity form = Host.follow(become, Duration.ZERO);
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_xieyi_node).getVisibility());

        ((TextView) form.findViewById(R.id.et_real_name)).setText("方八十");
        ((TextView) form.findViewById(R.id.et_shop_name)).setText("八十书店");
        ((TextView) form.findViewById(R.id.et_shop_introduce)).setText("好书");
        Host.click(form.findViewById(R.id.btn_finishs));
        // Waits until the form has started its next activity, then checks that it is
        // ApplyForOkAct.
        Host.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(Host.follow(form, Duration.ZERO) instanceof ApplyForOkAct);
        // The type list holds node before shop.
        assertEquals("[\"node\",\"shop\"]", backend.creatorApplication("13800000080").get("type").toString());
    }
}
