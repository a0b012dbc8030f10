/*
 * Follows opening VIP from the me tab: the plan prices load, the agreement link opens the
 * agreement screen, paying needs the agreement ticked, and the pay screen saves an unpaid service
 * order. Renewal is checked by saving and paying a month order through the server, after which the
 * screen offers renewal and shows the end date. The last test pays with no plan picked and gets
 * the month plan.
 */
package com.milevex.juyan.module.self.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MeTab;
import com.milevex.juyan.R;
import com.milevex.juyan.ServerCalls;
import com.milevex.juyan.module.technician.act.PayAgreementAty;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

/** Job 45: opening VIP from the me tab: plan, agreement, then the pay screen saves the order. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipAtyTest {

    @Test
    public void yearPlanWithAgreementSavesAnUnpaidVipOrder() {
        BackendServer server = Backend.start();
        String uid = String.valueOf(Backend.signIn(server, "13800000001").get("uid"));
        OpenVipAty vip = Robolectric.buildActivity(OpenVipAty.class, MeTab.tap(MeTab.open(), R.id.bt_apply)).setup().get();
        TextView pay = vip.findViewById(R.id.pay_action);
        // The plan prices come from the server, so the test waits for the year price before
        // reading the labels.
        Backend.idleUntil(() -> "268.00".equals(text(vip, R.id.year_current_cost)));
        assertEquals("立即开通", pay.getText().toString());
        assertEquals("开通会员，尊享N大特权", text(vip, R.id.vip_type));

        View checkAgree = vip.findViewById(R.id.check_agree);
        ViewGroup row = (ViewGroup) checkAgree.getParent();
        // The agreement link is the view right after the checkbox in the same row.
        row.getChildAt(row.indexOfChild(checkAgree) + 1).performClick();
        Intent agreement = shadowOf(vip).getNextStartedActivity();
        // The agreement is opened with type 8 and its text passed in webContent.
        assertEquals(8, agreement.getIntExtra("type", 0));
        assertTrue(agreement.getStringExtra("webContent").contains("会员服务协议"));
        assertEquals("会员服务协议", Robolectric.buildActivity(PayAgreementAty.class, agreement).setup().get().getTitleMiddleText());

        vip.findViewById(R.id.choose_year).performClick();
        pay.performClick();
        assertEquals("请先勾选协议", ShadowToast.getTextOfLatestToast());
        // With the agreement unticked nothing is started, so no intent is waiting.
        assertNull(shadowOf(vip).getNextStartedActivity());
        checkAgree.performClick();
        pay.performClick();
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(Vip2PayAty.class.getName(), next.getComponent().getClassName());

        Vip2PayAty payScreen = Robolectric.buildActivity(Vip2PayAty.class, next).setup().get();
        assertEquals("年卡会员", text(payScreen, R.id.tv_pay_title));
        assertEquals("¥268.00", text(payScreen, R.id.tv_pay_desc));
        payScreen.findViewById(R.id.tv_pay_action).performClick();
        // The WeChat toast shows payment could not start, yet the order was already saved.
        Backend.idleUntil(() -> "请先安装微信！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> saved = server.calls("SAVESERVICEORDER").get(0);
        // The year plan is sent as type 4 at 268.00, ending one year from today.
        assertEquals("4", saved.get("type"));
        assertEquals("268.00", saved.get("fee"));
        assertEquals(LocalDate.now().plusYears(1).toString(), saved.get("last_time"));
        // The order is unpaid, so the user's VIP end stays empty.
        assertEquals("", server.user(uid).get("vip_end"));
    }

    @Test
    public void paidMemberIsOfferedRenewal() throws Exception {
        BackendServer server = Backend.start();
        String uid = String.valueOf(Backend.signIn(server, "13800000001").get("uid"));
        String end = LocalDate.now().plusMonths(1).toString();
        // A month order (type 2, fee 29) ending one month from today is saved through the API.
        String reply = ServerCalls.post(server, "SAVESERVICEORDER", "uid", uid, "type", "2", "fee", "29", "last_time", end);
        // The regex pulls order_sn out of the JSON reply, and paying it turns the user into a
        // member until end.
        server.pay(reply.replaceAll(".*\"order_sn\":\"([^\"]+)\".*", "$1"));
        OpenVipAty vip = Robolectric.buildActivity(OpenVipAty.class).setup().get();
        Backend.idleUntil(() -> "立即续费".equals(text(vip, R.id.pay_action)));
        assertEquals("您的会员将于" + end + " 到期", text(vip, R.id.vip_type));
    }

    /** Paying without picking a plan opens the pay screen for the default month plan. */
    @Test
    public void payWithoutPickingAPlanTakesTheMonthPlan() {
        Backend.signIn(Backend.start(), "13800000001");
        OpenVipAty vip = Robolectric.buildActivity(OpenVipAty.class).setup().get();
        Backend.idleUntil(() -> "29.00".equals(text(vip, R.id.month_current_cost)));
        vip.findViewById(R.id.check_agree).performClick();
        vip.findViewById(R.id.pay_action).performClick();
        Intent next = shadowOf(vip).getNextStartedActivity();
        // The month plan ends one month from today, passed to the pay screen as last_time.
        assertEquals(LocalDate.now().plusMonths(1).toString(), next.getStringExtra("last_time"));
        assertEquals("月卡会员", text(Robolectric.buildActivity(Vip2PayAty.class, next).setup().get(), R.id.tv_pay_title));
    }
}
