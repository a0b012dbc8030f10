/*
 * Drives the "me" tab of MainActivity against the stub backend. It checks the profile data the tab
 * loads through USERINFO, the shortcut buttons that switch the ViewPager to the orders page with a
 * matching order filter, the VIP button, logout and the customer-service dialler. The helper tab
 * taps a bottom-bar child and idles the looper. status reads the state label of the first order
 * row.
 */
package com.milevex.juyan.module.self.fragment;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.MeTab;
import com.milevex.juyan.R;
import com.milevex.juyan.module.self.act.OpenVipAty;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.AccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewSelfFrgTest {

    @Test
    public void mePageShowsTheUserThenOrderShortcutAndLogOut() {
        BackendServer server = Backend.start();
        Map<String, Object> user = Backend.signIn(server, "13800000004");
        // The nickname is set on the server record after sign-in, so seeing it on screen shows the
        // tab displays what USERINFO returns.
        user.put("nick", "小周");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        tab(main, 3);
        // The null check covers the time before the me page's view has been inflated.
        Backend.idleUntil(() -> main.findViewById(R.id.tv_phone) != null
                && "小周".equals(text(main, R.id.tv_phone)));
        assertEquals(3, pager.getCurrentItem());
        assertEquals("爽豆 100", text(main, R.id.tv_integral_user));
        assertEquals("立即开通", text(main, R.id.bt_apply));
        // The USERINFO request carries the signed-in user's uid.
        assertEquals(user.get("uid"), server.calls("USERINFO").get(0).get("uid"));

        main.findViewById(R.id.bt_apply).performClick();
        assertEquals(OpenVipAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Lets the work posted by the VIP tap run before the next shortcut is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_order_pay).performClick();
        // The shortcut switches the pager to page 2, the orders page.
        assertEquals(2, pager.getCurrentItem());

        tab(main, 3);
        main.findViewById(R.id.rl_exit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(AccountUtil.getInstance().isLogin());
        // After logout the pager returns to the first page.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void unpaidAndPaidShortcutsShowTheOrdersTheyName() {
        BackendServer server = Backend.start();
        String uid = String.valueOf(Backend.signIn(server, "13800000004").get("uid"));
        // One order stays unpaid and the other is paid, so each shortcut should find exactly one
        // order.
        Backend.placeOrder(server, uid, "1001");
        server.pay(Backend.placeOrder(server, uid, "1002"));
        MainActivity main = MeTab.open();
        assertEquals("待付款", text(main, R.id.my_order_appointment));
        main.findViewById(R.id.my_order_appointment).performClick();
        ListView list = main.findViewById(R.id.lv_content);
        // Both conditions are waited on so that the row checked comes from the shortcut's own
        // request, whose type is "order_new", and not from an earlier load.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && "order_new".equals(server.calls("ORDERLIST").get(server.calls("ORDERLIST").size() - 1).get("type")));
        assertEquals("待付款", status(list));

        tab(main, 3);
        assertEquals("待服务", text(main, R.id.my_order_pay));
        main.findViewById(R.id.my_order_pay).performClick();
        // The same list is reused, so the wait is on the status text changing rather than on the
        // count alone.
        Backend.idleUntil(() -> list.getAdapter().getCount() == 1 && "待服务".equals(status(list)));
    }

    /**
     * Builds the first row from the adapter and returns its status text.
     */
    private static String status(ListView list) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_status)).getText().toString();
    }

    /** Job 49: customer service called from the me tab. */
    @Test
    public void customerServiceRowOpensTheDialler() {
        Backend.start();
        // MeTab.tap returns the intent the row started; here it is a dial intent for the support
        // number.
        Intent dial = MeTab.tap(MeTab.open(), R.id.rl_my_kefu);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /**
     * Taps the bottom-bar child at index and idles so that the page switch has taken effect.
     */
    private static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(index).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
