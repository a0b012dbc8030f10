/*
 * Tests the orders tab of MainActivity against the stub backend. Each test seeds orders with
 * Backend.placeOrder and moves them on with server.pay and server.setStatus, then opens the tab
 * through ordersTab, which waits for an exact row count. Buttons are tapped on rows rebuilt
 * through the adapter's getView, and the results are checked in the rows' service and status
 * texts, in toasts and dialogs, and in what the server recorded (calls and order fields).
 */
package com.milevex.juyan.module.appoint.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.module.technician.act.TechnicianDetailsAty;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The Orders tab: status tabs and what each row's buttons do (OrderAdapter). */
@RunWith(RobolectricTestRunner.class)
public class AppointmentFraTest {
    private BackendServer server;
    private String uid;
    private MainActivity main;

    @Before
    public void signedIn() {
        // Each test gets a fresh server, and the signed-in user's uid is kept for placing orders.
        server = Backend.start();
        uid = String.valueOf(Backend.signIn(server, "13800000001").get("uid"));
        // Written before any MainActivity exists, since ordersTab builds it later.
        PreferenceHelper.putBoolean("isShowD", true);
        PreferenceHelper.putString("isFirstStart", "1");
        PreferenceHelper.putBoolean("isShowF", false); // the notification prompt was answered before
    }

    @Test
    public void ordersTabListsMyOrdersByStatusAndMeShortcutsPickTheTab() {
        server.user(uid).put("vip_end", "2099-12-31"); // members may book three times within 40 minutes
        Backend.placeOrder(server, uid, "1001");
        server.pay(Backend.placeOrder(server, uid, "1002"));
        String done = Backend.placeOrder(server, uid, "1003");
        server.pay(done);
        server.setStatus(done, "4");

        ListView list = ordersTab(3);
        // Rows come newest first: the 1003 order, placed last and set finished, heads the list,
        // and the first-placed 1001 order ends it.
        assertEquals("[肩颈理疗 45分钟 已完成, 精油SPA 90分钟 待服务, 全身推拿 60分钟 待付款]", rows(list).toString());
        TabLayout tabs = main.findViewById(R.id.order_menu);
        // Picking the second status tab asks again with type order_new, and only the unpaid 1001
        // order is left.
        tabs.getTabAt(1).select();
        Backend.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("[全身推拿 60分钟 待付款]", rows(list).toString());
        assertEquals("order_new", last(server.calls("ORDERLIST")).get("type"));

        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(3).performClick();
        // From the fourth nav entry, the completed-orders shortcut must switch back to the orders
        // tab with its fourth status tab selected, and must ask the server for that status.
        main.findViewById(R.id.my_order_completed).performClick();
        Backend.idleUntil(() -> tabs.getSelectedTabPosition() == 3 && list.getAdapter().getCount() == 1
                && rows(list).get(0).startsWith("肩颈"));
        assertEquals("order_success", last(server.calls("ORDERLIST")).get("type"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void comingBackToTheOrdersTabShowsTheSameListWithWholeTabLabels() {
        Backend.placeOrder(server, uid, "1001");
        ListView list = ordersTab(1);
        ViewGroup nav = main.findViewById(R.id.nav_layout);
        // Leaves the orders tab and comes back to it.
        nav.getChildAt(0).performClick();
        nav.getChildAt(2).performClick();
        // Waits on the same ListView object, so the wait can end only if that view is attached
        // again with its one row.
        Backend.idleUntil(() -> list.isAttachedToWindow() && list.getAdapter().getCount() == 1);
        assertEquals("[全身推拿 60分钟 待付款]", rows(list).toString());
        TabLayout tabs = main.findViewById(R.id.order_menu);
        // Line counts need real text measuring, which the fixed screen size and native graphics on
        // this test provide.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertEquals(1, ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.service_menu_item)).getLineCount());
        }
    }

    @Test
    public void cancellingAnOrderNeedsAReasonWithoutContactDetails() {
        String id = Backend.placeOrder(server, uid, "1001");
        ListView list = ordersTab(1);
        // On an unpaid row, tv_modify opens the cancel dialog.
        row(list, 0).findViewById(R.id.tv_modify).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView hint = dialog.findViewById(R.id.error_hint);
        // An empty reason is refused first, then a reason with a phone-like run of digits, and
        // only plain text is sent.
        dialog.findViewById(R.id.but_up).performClick();
        assertEquals("*取消原因不能为空！", hint.getText().toString());
        ((EditText) dialog.findViewById(R.id.cancel_cause)).setText("请打13912345678");
        dialog.findViewById(R.id.but_up).performClick();
        assertEquals("*取消原因中可能存在联系方式等信息，请重新填写", hint.getText().toString());

        ((EditText) dialog.findViewById(R.id.cancel_cause)).setText("临时有事");
        dialog.findViewById(R.id.but_up).performClick();
        // The row's status text changes to 已取消 only once the cancel reply is bound, and the reason
        // typed is the one stored on the order.
        Backend.idleUntil(() -> rows(list).get(0).endsWith("已取消"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("临时有事", server.order(id).get("reason"));
    }

    @Test
    public void refundShowsTheInstructionsThenDialsCustomerService() {
        String id = Backend.placeOrder(server, uid, "1001");
        server.pay(id);
        server.setStatus(id, "4");
        ListView list = ordersTab(1);
        // The same tv_modify button reads 申请退款 once the order is paid and set to status 4.
        TextView refund = row(list, 0).findViewById(R.id.tv_modify);
        assertEquals("申请退款", refund.getText().toString());
        refund.performClick();
        // Waits both for the instructions request and for the alert, since the alert depends on
        // that reply.
        Backend.idleUntil(() -> server.calls("REFUNDINSTRUCTION").size() == 1 && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dial intent may be started on a later looper task, so the test waits until one is
        // queued.
        Backend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void confirmingArrivalTurnsTheButtonIntoRating() {
        String id = Backend.placeOrder(server, uid, "1001");
        server.pay(id);
        server.setStatus(id, "3");
        ListView list = ordersTab(1);
        TextView arrive = row(list, 0).findViewById(R.id.tv_temp);
        assertEquals("确认到达", arrive.getText().toString());
        arrive.performClick();
        // Tapping the dialog's btn_cancel is what leads to the confirm request, as the
        // confirm_arrive check below shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        Backend.idleUntil(() -> "去评价".equals(((TextView) row(list, 0).findViewById(R.id.tv_temp)).getText().toString()));
        assertEquals("已经确认到达", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.order(id).get("confirm_arrive"));
    }

    @Test
    public void deletingAFinishedOrderRemovesItsRow() {
        String id = Backend.placeOrder(server, uid, "1001");
        server.pay(id);
        server.setStatus(id, "4");
        ListView list = ordersTab(1);
        View delete = row(list, 0).findViewById(R.id.tv_delete02);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // As with arrival, the dialog's btn_cancel view is the one that goes ahead with the
        // delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        Backend.idleUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, server.order(id).get("deleted"));
    }

    @Test
    public void buyingACancelledOrderAgainOpensTheTechnician() {
        String id = Backend.placeOrder(server, uid, "1001");
        server.setStatus(id, "-1");
        Map<String, Object> order = server.order(id);
        ListView list = ordersTab(1);
        TextView again = row(list, 0).findViewById(R.id.tv_modify);
        assertEquals("再次购买", again.getText().toString());
        again.performClick();
        // Read without idling: the started intent is already queued when performClick returns.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TechnicianDetailsAty.class.getName(), next.getComponent().getClassName());
        assertEquals(order.get("shop_uid"), next.getStringExtra("sid"));
        Robolectric.buildActivity(TechnicianDetailsAty.class, next).setup();
        // Building the technician screen sends GET_SHOP_INFO for the shop_uid the order carried.
        Backend.idleUntil(() -> !server.calls("GET_SHOP_INFO").isEmpty());
        assertEquals(order.get("shop_uid"), server.calls("GET_SHOP_INFO").get(0).get("shop_uid"));
    }

    @Test
    public void loadingMoreAfterTheFirstPageBringsTheSecondPage() {
        // Both limits are raised to 20 so that twelve orders can be placed for one user.
        server.seed("booking_limit").put("other", 20);
        server.seed("booking_limit").put("member", 20);
        for (int k = 0; k < 12; k++) {
            Backend.placeOrder(server, uid, "1001");
        }
        // Twelve orders but ten rows: the first page holds ten, which leaves two for page 2.
        ListView list = ordersTab(10);
        BGARefreshLayout refresh = main.findViewById(R.id.refresh);
        refresh.beginLoadingMore(); // what scrolling to the end of the list does
        // Three list requests are expected: the two first-page requests from opening the tab plus
        // the load-more one.
        Backend.idleUntil(() -> server.calls("ORDERLIST").size() == 3 && !refresh.isLoadingMore());
        assertEquals("2", last(server.calls("ORDERLIST")).get("page_no"));
        assertEquals(12, list.getAdapter().getCount());
    }

    /**
     * Builds a fresh MainActivity, switches to the third nav entry and waits until the list has
     * exactly count rows. A different count makes the wait never succeed.
     */
    private ListView ordersTab(int count) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(2).performClick();
        ListView list = main.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        Backend.settle(); // both first-page replies (the tab's start and its onStart) have landed
        // Drains intents that main started on its own, so later getNextStartedActivity calls see
        // only what the test's taps start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened on its own start (notification settings)
        }
        return list;
    }

    /**
     * Throws on an empty list.
     */
    private static <T> T last(List<T> l) {
        return l.get(l.size() - 1);
    }

    /**
     * With no convertView, each call inflates and binds a new row for position i. Clicks on it run
     * the adapter's listeners, but it is not the view on screen, so rows are fetched again after a
     * change.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * One "service name status" string per row, in adapter order.
     */
    private static List<String> rows(ListView list) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            r.add(((TextView) row.findViewById(R.id.tv_service_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_status)).getText());
        }
        return r;
    }
}
