/*
 * Runs the service order screen end to end against the stub backend. Each test signs a user in and
 * gives them an address through the same API the app uses. It then opens the screen with a service
 * id, a shop id and a shop address id, and works through price, headcount, coupon, points, time
 * slot, notice and phone confirmation. Assertions read both the screen and the orders and calls
 * the stub server recorded. signedInWithAddress must run first: it sets server and uid, which
 * post, book and every server check depend on.
 */
package com.milevex.juyan.module.home.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.module.self.act.OpenVipAty;
import com.milevex.juyan.module.self.act.TechOrderDetailAct;
import com.milevex.juyan.module.technician.act.PayAgreementAty;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServicePlactOrderActTest {

    /**
     * Set by signedInWithAddress and null until then, so post and every server check need that
     * call first.
     */
    private BackendServer server;
    /**
     * The signed-in user's id as text, sent as the first form field of every post.
     */
    private String uid;

    /** A request as another screen of the app would send it (to set up addresses, coupons, orders). */
    private void post(String route, String... kv) throws Exception {
        // Form body: uid first, then each key and value pair from kv, with values URL-encoded in
        // UTF-8 and keys sent as they are. kv must hold an even count, because an odd one throws
        // on kv[i + 1]. For example, post("coupon_receive", "cid", "3") sends uid=…&cid=3.
        StringBuilder body = new StringBuilder("uid=" + uid);
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + route).openConnection();
        // With output enabled, HttpURLConnection sends a POST with the body as its content.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the exchange. getInputStream throws IOException on an
        // error status, so a refused setup call fails the test here.
        c.getInputStream().close();
    }

    private Map<String, Object> signedInWithAddress() throws Exception {
        // The stub server must be running before signIn and post, which both talk to it.
        server = Backend.start();
        // Changes made to this map show up in later replies, and spent points show up in it (see
        // memberPaysPartWithPoints), so tests treat it as the live user record.
        Map<String, Object> user = Backend.signIn(server, "13800000001");
        uid = String.valueOf(user.get("uid"));
        // The user's only address. The order screen shows it as the consignee 赵先生, and its phone
        // comes back grouped in the confirm dialog.
        post("ADDMYADDRESS", "uname", "赵先生", "phone", "13900000009", "province", "江苏省", "city", "南京市", "area", "玄武区",
                "address", "北京东路1号", "location", "3栋");
        return user;
    }

    private ServicePlactOrderAct book(String fid, String sid, String shopAddressId) {
        // FID and SID carry the two ids through the screen's own keys, while shopAddressId is read
        // under its literal key.
        Intent i = new Intent().setClassName("com.milevex.juyan", ServicePlactOrderAct.class.getName())
                .putExtra(ServicePlactOrderAct.FID, fid).putExtra(ServicePlactOrderAct.SID, sid).putExtra("shopAddressId", shopAddressId);
        ServicePlactOrderAct aty = Robolectric.buildActivity(ServicePlactOrderAct.class, i).setup().get();
        // tv_name stays empty until the service details arrive, so a non-empty name means the
        // first load is done and prices can be checked.
        Backend.idleUntil(() -> !text(aty, R.id.tv_name).isEmpty());
        return aty;
    }

    /** A tap, then the main looper runs on (ButterKnife takes the next tap only after that). */
    private static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopup() {
        // Robolectric records popup windows on the application shadow. This returns null before
        // any popup has shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the slot sheet, goes to tomorrow and picks its first free slot. */
    private static void pickTomorrowSlot(ServicePlactOrderAct aty) {
        tap(aty, R.id.rl_time);
        // Right after the tap, the slot sheet is the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tomorrow).performClick();
        ListView slots = sheet.findViewById(R.id.time_list);
        // Tomorrow's slots arrive from the backend after the tab change, so the list is empty
        // until then.
        Backend.idleUntil(() -> slots.getAdapter().getCount() > 0);
        // A null view is enough here, because the list's item listener is called with position 0
        // and id 0.
        slots.performItemClick(null, 0, 0);
        assertTrue(text(aty, R.id.tv_time).contains("(明天)"));
    }

    private static void confirmPhone(String shown) {
        // The dialog shows the address phone grouped 3-4-4, so 13900000009 reads 139 0000 0009.
        // submit_action is what sends the order.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(shown, ((TextView) confirm.findViewById(R.id.phone_num_tv)).getText().toString());
        confirm.findViewById(R.id.submit_action).performClick();
    }

    /** Job 20: two people, a coupon, tomorrow's first slot, the notice ticked; the order is placed and its detail opens. */
    @Test
    public void bookingPlacesTheOrderWithHeadcountCouponAndSlot() throws Exception {
        signedInWithAddress();
        post("coupon_receive", "cid", "3");
        ServicePlactOrderAct aty = book("1001", "101", "1011");
        // 168 is the price for one person, before headcount, coupon or points.
        assertEquals("¥168", text(aty, R.id.tv_prince));
        assertEquals("赵先生", text(aty, R.id.tv_consignee));
        // The coupon received just above is the one usable coupon.
        assertEquals("1张可用", text(aty, R.id.coupon_money));
        assertEquals(View.VISIBLE, aty.findViewById(R.id.open_member).getVisibility());
        // A non-member sees the points but cannot use them, and open_member offers membership.
        assertEquals("您有100爽豆不可用,开通会员即可抵扣", text(aty, R.id.points));

        // The headcount starts at 1. add raises it to 2, which makes the base price 2 × 168 = 336.
        tap(aty, R.id.add);
        assertEquals("2", text(aty, R.id.result_good_nums));
        tap(aty, R.id.choose_coupon_action);
        ListView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.coupon_address_list);
        // The coupon sheet's list loads asynchronously, and exactly one coupon is expected.
        Backend.idleUntil(() -> coupons.getAdapter().getCount() == 1);
        coupons.performItemClick(null, 0, 0);
        // 336 less the coupon gives 306. The message argument prints the whole cost text if the
        // check fails.
        assertTrue(text(aty, R.id.tv_cost), text(aty, R.id.tv_cost).contains("306"));
        pickTomorrowSlot(aty);

        // Without the notice ticked, submit only shows a toast.
        tap(aty, R.id.tv_submit);
        assertEquals("请确认已阅读购买须知", ShadowToast.getTextOfLatestToast());
        tap(aty, R.id.is_choose);
        tap(aty, R.id.tv_submit);
        confirmPhone("139 0000 0009");
        // Placing the order is asynchronous. A started activity appearing marks the server's
        // reply.
        Backend.idleUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);

        Map<String, Object> order = server.orders().get(0);
        // The order's fields are strings: the headcount, the coupon id, and the total after the
        // coupon with two decimals.
        assertEquals("2", order.get("total_count"));
        assertEquals("3", order.get("cid"));
        assertEquals("306.00", order.get("total_cny"));
        assertEquals("赵先生", order.get("r_name"));
        Intent detail = shadowOf(aty).getNextStartedActivity();
        assertEquals(TechOrderDetailAct.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the new order's server id, and the order screen finishes
        // behind it.
        assertEquals(order.get("id"), detail.getStringExtra(TechOrderDetailAct.ID));
        assertTrue(aty.isFinishing());
    }

    /** A member sees the points switch; switched on, the order is sent with is_score and the points are spent. */
    @Test
    public void memberPaysPartWithPoints() throws Exception {
        Map<String, Object> user = signedInWithAddress();
        // A far-off vip_end makes the user a member. It is set before book, since opening the
        // screen loads the member state.
        user.put("vip_end", "2099-12-31");
        ServicePlactOrderAct aty = book("1001", "101", "1011");
        assertEquals(View.GONE, aty.findViewById(R.id.open_member).getVisibility());
        // 100 points are worth 1.00 yuan here, so switching them on takes the cost from 168 to
        // 167.
        assertEquals("共100爽豆，可用100爽豆抵扣1.00元", text(aty, R.id.points));
        tap(aty, R.id.open_switch);
        assertTrue(text(aty, R.id.tv_cost), text(aty, R.id.tv_cost).contains("167"));
        pickTomorrowSlot(aty);
        tap(aty, R.id.is_choose);
        tap(aty, R.id.tv_submit);
        confirmPhone("139 0000 0009");
        Backend.idleUntil(() -> !server.orders().isEmpty());
        // is_score 1 marks that the points switch was on. All 100 points are spent, which leaves
        // score at 0.
        assertEquals("1", server.calls("PLACEORDER").get(0).get("is_score"));
        assertEquals(0, ((Number) user.get("score")).intValue());
    }

    /** Rules before sending: a contact number in the remark is refused; the agreement links open their texts. */
    @Test
    public void remarkWithAPhoneNumberIsRefusedAndAgreementsOpen() throws Exception {
        signedInWithAddress();
        ServicePlactOrderAct aty = book("1001", "101", "1011");
        // With no slot chosen, submit stops at the slot check first.
        tap(aty, R.id.tv_submit);
        assertEquals("请选择上门时间", ShadowToast.getTextOfLatestToast());
        pickTomorrowSlot(aty);
        tap(aty, R.id.is_choose);
        ((EditText) aty.findViewById(R.id.et_remark)).setText("加我微信abc123456");
        tap(aty, R.id.tv_submit);
        assertEquals("您的备注中可能存在联系方式等敏感词，请修改后提交", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("PLACEORDER").size());

        tap(aty, R.id.go_service_agreement);
        Intent agreement = shadowOf(aty).getNextStartedActivity();
        // type 1 marks the service agreement, and its text travels in webContent.
        assertEquals(1, agreement.getIntExtra("type", 0));
        assertEquals("服务前请保持环境整洁、通风。", agreement.getStringExtra("webContent"));
        // Building the agreement screen from that intent checks that it starts with these extras.
        Robolectric.buildActivity(PayAgreementAty.class, agreement).setup();
        tap(aty, R.id.go_refund_agreement);
        // The refund link uses the same extras, with a text containing 退款协议.
        assertTrue(shadowOf(aty).getNextStartedActivity().getStringExtra("webContent").contains("退款协议"));
    }

    /** Picks a slot, ticks the notice, submits and confirms; waits for the popup the reply brings. */
    private PopupWindow submitForPopup(ServicePlactOrderAct aty) {
        // Kept so the wait below ends only on a popup shown by this submit, not on one left over
        // from an earlier call.
        PopupWindow before = latestPopup();
        pickTomorrowSlot(aty);
        tap(aty, R.id.is_choose);
        tap(aty, R.id.tv_submit);
        confirmPhone("139 0000 0009");
        Backend.idleUntil(() -> latestPopup() != null && latestPopup() != before);
        return latestPopup();
    }

    /** Over the booking limit (2 in 40 minutes, members 4): a non-member gets the VIP popup (103), a member the countdown (102). */
    @Test
    public void bookingLimitShowsTheVipPopupThenTheCountdown() throws Exception {
        Map<String, Object> user = signedInWithAddress();
        // Tomorrow at 10:00 local time, as epoch seconds. The go_time values below step 1800 s (30
        // minutes) from it, so each order has its own slot.
        long tomorrow = java.time.LocalDate.now().plusDays(1).atTime(10, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        // Orders 0 and 1 go through the API. At k == 2 the non-member is at the limit of 2, so
        // submitting on the screen brings the VIP popup instead of an order. The user then becomes
        // a member, and orders 2 and 3 are placed, reaching the member limit of 4.
        for (int k = 0; k < 4; k++) {
            if (k == 2) {
                ServicePlactOrderAct aty = book("1001", "101", "1011");
                // vippay_ok leads to the membership screen.
                submitForPopup(aty).getContentView().findViewById(R.id.vippay_ok).performClick();
                assertEquals(OpenVipAty.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
                user.put("vip_end", "2099-12-31");
            }
            post("PLACEORDER", "id", "101", "sid", "1001", "go_time", String.valueOf(tomorrow + 1800 * k), "phone", "13900000009");
        }
        Map<String, Object> first = server.orders().get(0);
        first.put("time", ((Number) first.get("time")).longValue() - 600); // booked ten minutes ago: 30 minutes left
        // A fifth booking by the member is over the limit of 4, so the reply is the countdown
        // popup.
        View pop = submitForPopup(book("1001", "101", "1011")).getContentView();
        // Time left in seconds is 60 × minutes + seconds. The first order, now 600 s old, frees a
        // place in 40 − 10 = 30 minutes, which is 1800 s, and up to 10 s of test time is allowed
        // for.
        int left = 60 * Integer.parseInt(((TextView) pop.findViewById(R.id.orderpop_minute)).getText().toString())
                + Integer.parseInt(((TextView) pop.findViewById(R.id.orderpop_second)).getText().toString());
        assertTrue(String.valueOf(left), left > 1790 && left <= 1800);
        // Neither popup submit added an order, so only the four API orders exist.
        assertEquals(4, server.orders().size());
    }

    /** Back from another screen (e.g. an agreement): the default address still shown is the one the order is sent to. */
    @Test
    public void comingBackFromAnotherScreenKeepsTheShownAddress() throws Exception {
        signedInWithAddress();
        Intent i = new Intent().setClassName("com.milevex.juyan", ServicePlactOrderAct.class.getName())
                .putExtra(ServicePlactOrderAct.FID, "1001").putExtra(ServicePlactOrderAct.SID, "101").putExtra("shopAddressId", "1011");
        // Built inline rather than through book so the controller is at hand to drive the
        // lifecycle.
        ActivityController<ServicePlactOrderAct> screen = Robolectric.buildActivity(ServicePlactOrderAct.class, i).setup();
        ServicePlactOrderAct aty = screen.get();
        // Waits for both the service details and the default address before leaving the screen.
        Backend.idleUntil(() -> !text(aty, R.id.tv_name).isEmpty() && "赵先生".equals(text(aty, R.id.tv_consignee)));
        // Takes the screen through leaving and coming back, as a return from another activity
        // would.
        screen.pause().stop().restart().start().resume();
        Backend.settle();
        assertEquals("赵先生", text(aty, R.id.tv_consignee));
        pickTomorrowSlot(aty);
        tap(aty, R.id.is_choose);
        tap(aty, R.id.tv_submit);
        // The missing-address toast would mean the shown address was dropped on return.
        assertNotEquals("请选择上门地址", ShadowToast.getTextOfLatestToast());
        confirmPhone("139 0000 0009");
        Backend.idleUntil(() -> !server.orders().isEmpty());
        assertEquals("赵先生", server.orders().get(0).get("r_name"));
    }
}
