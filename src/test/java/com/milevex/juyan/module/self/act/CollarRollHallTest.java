/*
 * Checks the coupon hall grid opened from the me tab. Two coupons load. A signed-in user's claim
 * on the first row changes its label from claim-now to go-use and grants coupon "3" on the server,
 * and a second tap on that row closes the hall. A guest's tap opens login instead, and no
 * coupon_receive call is made.
 */
package com.milevex.juyan.module.self.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MeTab;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/** Job 11: claiming coupons in the coupon hall, opened from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class CollarRollHallTest {

    @Test
    public void claimingACouponMarksItReceived() {
        BackendServer server = Backend.start();
        Map<String, Object> user = Backend.signIn(server, "13800000001");
        Intent next = MeTab.tap(MeTab.open(), R.id.rl_coll_hall);
        CollarRollHall hall = Robolectric.buildActivity(CollarRollHall.class, next).setup().get();
        assertEquals("领券大厅", hall.getTitleMiddleText());
        GridView grid = hall.findViewById(R.id.list_collar);
        // The grid fills asynchronously, so the test waits for both entries before reading a row.
        Backend.idleUntil(() -> grid.getAdapter().getCount() == 2);
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("推拿满减券", text(row, R.id.name));
        assertEquals("立即领取", text(row, R.id.lingqu_tv));

        row.findViewById(R.id.use_action).performClick();
        // The wait is for a second coupon_evn call after the claim, so the label is read again
        // from refreshed data.
        Backend.idleUntil(() -> server.calls("coupon_evn").size() == 2);
        // getView is called again each time because the row view built earlier does not update on
        // its own.
        Backend.idleUntil(() -> "去使用".equals(text(grid.getAdapter().getView(0, null, grid), R.id.lingqu_tv)));
        assertEquals(Collections.singleton("3"), server.coupons(String.valueOf(user.get("uid"))));

        // On a claimed coupon the same button closes the hall instead of claiming again.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.use_action).performClick();
        assertTrue(hall.isFinishing());
    }

    @Test
    public void guestIsSentToLogin() {
        BackendServer server = Backend.start();
        CollarRollHall hall = Robolectric.buildActivity(CollarRollHall.class).setup().get();
        GridView grid = hall.findViewById(R.id.list_collar);
        // The grid loads for a guest too; the sign-in check happens only when claiming.
        Backend.idleUntil(() -> grid.getAdapter().getCount() == 2);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.use_action).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.calls("coupon_receive").isEmpty());
    }
}
