/*
 * Sets up a customer with two orders for different services and pays for one of them. It then
 * signs in as the technician's phone and checks that the technician's order list shows only that
 * order, switching status tabs through SORDERLIST requests. The first test uses the activity form
 * and follows a row into the detail screen. The second hosts the list fragment in a bare
 * AppCompatActivity, changes the order's status on the server and resumes the host so that the
 * list reloads.
 */
package com.milevex.juyan.module.self.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.module.self.fragment.TechnicianOrderListFra;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 63: a technician lists the orders of their own shop by status tab and opens one. */
@RunWith(RobolectricTestRunner.class)
public class TechnicianOrderActTest {

    @Test
    public void technicianListsOwnOrdersByTabAndOpensTheDetail() {
        BackendServer server = Backend.start();
        // addUser returns the new user's record; only its uid is kept.
        String customer = String.valueOf(server.addUser("13800000001", "123456").get("uid"));
        String booked = Backend.placeOrder(server, customer, "1001");
        Backend.placeOrder(server, customer, "1003"); // another technician's
        // Only the paid order is expected in the first tab, which holds exactly one row.
        server.pay(booked);
        Backend.signIn(server, "13800000101"); // the phone of technician 101
        TechnicianOrderAct aty = Robolectric.buildActivity(TechnicianOrderAct.class).setup().get();
        ListView list = aty.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The stub stores the order time in seconds; it is multiplied by 1000 below for Date.
        long time = ((Number) server.order(booked).get("time")).longValue();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("全身推拿 60分钟", text(row, R.id.tv_type));
        assertEquals("下单时间：" + new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date(1000 * time)), text(row, R.id.tv_order_time));

        // The rl_ok tab holds no row, while returning to rl_no_dispose brings the paid order back.
        aty.findViewById(R.id.rl_ok).performClick();
        Backend.idleUntil(() -> list.getAdapter().getCount() == 0);
        aty.findViewById(R.id.rl_no_dispose).performClick();
        Backend.idleUntil(() -> list.getAdapter().getCount() == 1);
        // Each tab tap sends a new request, so the last recorded one shows that the to-handle tab
        // asks with con "1".
        assertEquals("1", server.calls("SORDERLIST").get(server.calls("SORDERLIST").size() - 1).get("con"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_look_detail).performClick();
        // The detail is built from the intent the row's button started, so it loads the same
        // order.
        Activity detail = Robolectric.buildActivity(TechnicineOrderDetailAct.class, shadowOf(aty).getNextStartedActivity()).setup().get();
        // The detail is typed as Activity, so the text is read from its decor view.
        Backend.idleUntil(() -> "全身推拿 60分钟".equals(text(detail.getWindow().getDecorView(), R.id.tv_service_name)));
    }

    /** The list's fragment form: an order handled since leaves the "to handle" tab when the tab is shown again. */
    @Test
    public void theListFragmentEmptiesWhenARefreshFindsNoOrders() {
        BackendServer server = Backend.start();
        String booked = Backend.placeOrder(server, String.valueOf(server.addUser("13800000001", "123456").get("uid")), "1001");
        server.pay(booked);
        Backend.signIn(server, "13800000101");
        // The tab index is given both to getInstance and as a string "index" argument.
        Fragment tab = TechnicianOrderListFra.getInstance(1);
        Bundle args = new Bundle();
        args.putString("index", "1");
        tab.setArguments(args);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView list = tab.getView().findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Backend.settle();
        // The status changes on the server only; the app is not told.
        server.setStatus(booked, "4");
        // Pausing and resuming the host makes the fragment ask again, and the reloaded list is
        // empty.
        host.pause().resume();
        Backend.idleUntil(() -> list.getAdapter().getCount() == 0);
    }
}
