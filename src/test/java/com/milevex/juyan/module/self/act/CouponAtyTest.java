/*
 * Checks the three tabs of my coupons: unused, used and expired. Two coupons are claimed and one
 * is spent on an order through direct server posts, then each tab's list is read. rows waits until
 * the server has been asked for that tab's type, waits a further 300 ms of wall-clock time for the
 * answer to reach the list, and then reads each row's name and state in order.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MeTab;
import com.milevex.juyan.R;
import com.milevex.juyan.ServerCalls;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 12: my coupons, unused / used / expired, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class CouponAtyTest {

    @Test
    public void tabsListUnusedUsedAndExpiredCoupons() throws Exception {
        BackendServer server = Backend.start();
        String uid = String.valueOf(Backend.signIn(server, "13800000001").get("uid"));
        ServerCalls.post(server, "coupon_receive", "uid", uid, "cid", "3");
        ServerCalls.post(server, "coupon_receive", "uid", uid, "cid", "4");
        // The order spends coupon "3", so it moves to the used tab and coupon "4" stays unused;
        // go_time is one day (86400 s) ahead, in epoch seconds.
        ServerCalls.post(server, "PLACEORDER", "uid", uid, "sid", "1001", "cid", "3", "go_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400), "phone", "13800000001");

        CouponAty coupons = Robolectric.buildActivity(CouponAty.class, MeTab.tap(MeTab.open(), R.id.rl_my_coupon)).setup().get();
        assertEquals(Arrays.asList("通用优惠券", "未使用"), rows(server, coupons, 0));
        TabLayout tabs = coupons.findViewById(R.id.coupon_tab);
        tabs.getTabAt(1).select();
        assertEquals(Arrays.asList("推拿满减券", "已使用"), rows(server, coupons, 1));
        tabs.getTabAt(2).select();
        // Nothing has expired, so the third tab shows no rows.
        assertEquals(new ArrayList<String>(), rows(server, coupons, 2));
    }

    /** Name and state of each coupon row the given tab shows, once the server has answered it. */
    private List<String> rows(BackendServer server, CouponAty coupons, int tab) {
        String type = String.valueOf(tab);
        // The tab index is also the type sent to the server: tab 1 is matched by a get_coupon_path
        // call with type "1".
        Backend.idleUntil(() -> server.calls("get_coupon_path").stream().anyMatch(c -> type.equals(c.get("type"))));
        long asked = System.currentTimeMillis();
        // Seeing the call does not mean its answer has been bound, so a fixed 300 ms of wall-clock
        // time is allowed while the looper runs.
        Backend.idleUntil(() -> System.currentTimeMillis() - asked > 300);
        // Fragments are taken by index, which assumes getFragments lists them in tab order.
        RecyclerView list = coupons.getFragments().get(tab).getView().findViewById(R.id.data_list);
        List<String> texts = new ArrayList<>();
        // Only child views that are currently attached are read; for these short lists that is
        // every row.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.add(((TextView) row.findViewById(R.id.coupon_name)).getText().toString());
            texts.add(((TextView) row.findViewById(R.id.coupon_used)).getText().toString());
        }
        return texts;
    }
}
