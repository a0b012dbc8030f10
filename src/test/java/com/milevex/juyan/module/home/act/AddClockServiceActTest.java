/*
 * Opens the add-time payment screen directly with an order number extra and presses its pay button
 * three times. The first press is against an unpaid order: it only shows the unpaid tip and leaves
 * the screen open. After the server marks the order paid, the second press finishes the screen
 * with a success tip. A second screen on the same order then gets the unpaid tip again.
 */
package com.milevex.juyan.module.home.act;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddClockServiceActTest {

    /** Opened as the order row's add-time button opens it (that button is hidden in every row the adapter binds). */
    @Test
    public void addingTimePaysUnderTheOrderAndClosesOncePaid() {
        BackendServer server = Backend.start();
        String id = Backend.placeOrder(server, String.valueOf(Backend.signIn(server, "13800000001").get("uid")), "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddClockServiceAct.class).putExtra(AddClockServiceAct.ORDERNO, id);
        AddClockServiceAct addTime = Robolectric.buildActivity(AddClockServiceAct.class, intent).setup().get();
        // The title shows the order number passed in the extra.
        assertEquals("订单编号：" + id, ((TextView) addTime.findViewById(R.id.tv_pay_title)).getText().toString());
        addTime.findViewById(R.id.tv_pay_action).performClick();
        Backend.idleUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, addTime.isFinishing());

        server.pay(id);
        // The order is paid and moved to status 3 before the second press.
        server.setStatus(id, "3");
        addTime.findViewById(R.id.tv_pay_action).performClick();
        Backend.idleUntil(addTime::isFinishing);
        assertEquals("加钟成功", ShadowToast.getTextOfLatestToast());
        // Index 1 is the second PAYMENT request, and it is sent under the same order number.
        assertEquals(id, server.calls("PAYMENT").get(1).get("order_sn"));

        AddClockServiceAct again = Robolectric.buildActivity(AddClockServiceAct.class, intent).setup().get();
        again.findViewById(R.id.tv_pay_action).performClick();
        // Waiting first for the third request keeps the toast left from the first press from
        // satisfying the wait that follows.
        Backend.idleUntil(() -> server.calls("PAYMENT").size() == 3);
        Backend.idleUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, again.isFinishing());
    }
}
