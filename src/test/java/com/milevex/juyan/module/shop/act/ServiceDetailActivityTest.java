/*
 * Opens the service detail screen with the intent that detail builds and checks the service,
 * price, coupons, arrival estimate and review count loaded from the stub backend. Signed in, a
 * coupon is claimed from the bottom sheet, then the notice, the full review list and the booking
 * screen are each reached from the intent the screen starts. Signed out, the book button leads to
 * the login screen instead.
 */
package com.milevex.juyan.module.shop.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.module.home.act.AgreeWebActivity;
import com.milevex.juyan.module.home.act.ServicePlactOrderAct;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServiceDetailActivityTest {

    /**
     * Uses an explicit class name, so the intent resolves without a matching filter. Both tests
     * pass shop "101", service "1001" and address "1011".
     */
    static Intent detail(String shopSid, String serviceId, String shopAddressId) {
        return new Intent().setClassName("com.milevex.juyan", ServiceDetailActivity.class.getName())
                .putExtra("id", shopSid).putExtra("serviceId", serviceId).putExtra("isSuccessService", "1")
                .putExtra("shop_address_id", shopAddressId);
    }

    /** Job 19: the service, its coupons (claimed from the sheet), notice, reviews, then "book". */
    @Test
    public void serviceDetailClaimsACouponAndLeadsToBooking() {
        BackendServer server = Backend.start();
        Map<String, Object> user = Backend.signIn(server, "13800000001");
        // Set before the screen is built; the startup test shows the app itself writing 0 here on
        // default data.
        PreferenceHelper.putInt("phonecode", 2);
        ServiceDetailActivity aty = Robolectric.buildActivity(ServiceDetailActivity.class, detail("101", "1001", "1011")).setup().get();
        Backend.idleUntil(() -> "全身推拿 60分钟".equals(text(aty, R.id.detail_shop_name)));
        assertEquals("¥198", text(aty, R.id.detail_old_price));
        assertEquals("30元券", text(aty, R.id.coupon_price1));
        assertEquals("15元券", text(aty, R.id.coupon_price2));
        // A regex is used because the slot depends on the current clock: either today or tomorrow,
        // an HH:MM time and a trailing space. The failure message shows the actual text.
        assertTrue(text(aty, R.id.arrival_time), text(aty, R.id.arrival_time).matches("现在下单，最近可约 (今天|明天) \\d\\d:\\d\\d "));
        // Reviews load separately from the service, so their count gets its own wait.
        Backend.idleUntil(() -> "(2)".equals(text(aty, R.id.evaluate_num)));
        assertEquals(2, ((ListView) aty.findViewById(R.id.user_evaluate)).getAdapter().getCount());

        aty.findViewById(R.id.choose_coupon_action).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.coupon_recycler) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView coupons = sheet.findViewById(R.id.coupon_recycler);
        // Measuring and laying out at 1000 by 2000 makes the RecyclerView bind its children;
        // without a layout pass findViewHolderForAdapterPosition returns null.
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1000, 2000);
        assertEquals(2, coupons.getAdapter().getItemCount());
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.choose_coupon_layout).performClick();
        // The claim tap brings the coupon_evn count to two, after which the stub records coupon
        // "3" for this user.
        Backend.idleUntil(() -> server.calls("coupon_evn").size() == 2);
        assertEquals(Collections.singleton("3"), server.coupons(String.valueOf(user.get("uid"))));

        aty.findViewById(R.id.cancel_agreement).performClick();
        Intent notice = shadowOf(aty).getNextStartedActivity();
        assertEquals(AgreeWebActivity.class.getName(), notice.getComponent().getClassName());
        // Building the activity from the notice intent checks that it sets up with the extras it
        // was given.
        Robolectric.buildActivity(AgreeWebActivity.class, notice).setup();

        aty.findViewById(R.id.evaluate_layout).performClick();
        Intent all = shadowOf(aty).getNextStartedActivity();
        ServiceEvaluateActivity reviews = Robolectric.buildActivity(ServiceEvaluateActivity.class, all).setup().get();
        Backend.idleUntil(() -> "(2)".equals(text(reviews, R.id.evaluate_num)));

        // The booking intent carries the service id under FID, the shop id under SID and the
        // address id as "shopAddressId".
        aty.findViewById(R.id.tv_pay).performClick();
        Intent book = shadowOf(aty).getNextStartedActivity();
        assertEquals(ServicePlactOrderAct.class.getName(), book.getComponent().getClassName());
        assertEquals("1001", book.getStringExtra(ServicePlactOrderAct.FID));
        assertEquals("101", book.getStringExtra(ServicePlactOrderAct.SID));
        assertEquals("1011", book.getStringExtra("shopAddressId"));
    }

    /** Booking needs a login: a signed-out tap on "book" goes to login instead. */
    @Test
    public void bookingAsksSignedOutUsersToLogIn() {
        Backend.start();
        // No sign-in happens here, so the screen runs as a signed-out user.
        ServiceDetailActivity aty = Robolectric.buildActivity(ServiceDetailActivity.class, detail("101", "1001", "1011")).setup().get();
        Backend.idleUntil(() -> "全身推拿 60分钟".equals(text(aty, R.id.detail_shop_name)));
        aty.findViewById(R.id.tv_pay).performClick();
        assertEquals("com.milevex.juyan.module.self.act.LoginNewActivity",
                shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        // In this signed-out run the review row stays hidden.
        assertEquals(View.GONE, aty.findViewById(R.id.evaluate_layout).getVisibility());
    }
}
