/*
 * Places an order through the stub server and opens its detail screen from the pay button on the
 * Orders tab row, using fromOrderRow. It checks each shown field against the server's order map.
 * It then walks through the payment choices: none chosen, a method whose app is missing, and the
 * other method before and after server.pay marks the order paid. server.calls records requests by
 * name, which shows that no PAYMENT request is sent until a usable method is chosen.
 */
package com.milevex.juyan.module.self.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TechOrderDetailActTest {

    @Test
    public void payingFromTheOrderRowShowsTheDetailAndWaitsForThePaymentNotice() {
        BackendServer server = Backend.start();
        // signIn returns the user's record; its uid, as a string, is passed to placeOrder with
        // service "1001".
        String id = Backend.placeOrder(server, String.valueOf(Backend.signIn(server, "13800000001").get("uid")), "1001");
        Map<String, Object> order = server.order(id);
        TechOrderDetailAct detail = Robolectric.buildActivity(TechOrderDetailAct.class, fromOrderRow(R.id.tv_cancel, "去支付")).setup().get();
        TextView submit = detail.findViewById(R.id.tv_submit);
        // The submit button gets its pay label only once the detail has loaded, so the fields are
        // read after this wait.
        Backend.idleUntil(() -> "立即支付".contentEquals(submit.getText()));
        assertEquals("服务项目 : 全身推拿 60分钟", text(detail, R.id.tv_service_name));
        assertEquals("订单编号 : " + order.get("order_sn"), text(detail, R.id.tv_order_no));
        assertEquals("合计 : ¥" + order.get("total_cny"), text(detail, R.id.tv_order_all_money));
        // go_time is stored in seconds and is multiplied by 1000 for Date. The pattern has two
        // spaces between date and time, as the screen shows them.
        assertEquals("服务时间 : " + new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date(1000 * Long.parseLong(String.valueOf(order.get("go_time"))))),
                text(detail, R.id.tv_time));

        // With no method checked, the tap only shows a prompt.
        submit.performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.checkbox_weixin).performClick();
        submit.performClick();
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        // Neither tap so far has reached the server.
        assertTrue(server.calls("PAYMENT").isEmpty());

        detail.findViewById(R.id.checkbox_zhifubao).performClick();
        submit.performClick();
        // The other method sends exactly one PAYMENT request; the order is still unpaid, so the
        // reply is the not-paid toast and the button stays visible.
        Backend.idleUntil(() -> server.calls("PAYMENT").size() == 1 && "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(order.get("order_sn"), server.calls("PAYMENT").get(0).get("order_sn"));
        assertEquals(View.VISIBLE, submit.getVisibility());

        // Once the stub marks the order paid, the next submit hides the button and the payment
        // block, and the server status becomes "1".
        server.pay(id);
        submit.performClick();
        Backend.idleUntil(() -> submit.getVisibility() == View.GONE);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_payinfo).getVisibility());
        assertEquals("1", order.get("status"));
    }

    /** Opens the Orders tab, taps the given button of the first row and returns the screen it starts. */
    static Intent fromOrderRow(int button, String label) {
        // These are the values StartUpPageAtyTest shows being written after the agreement and the
        // guide, so MainActivity is built as on a later start.
        PreferenceHelper.putBoolean("isShowD", true);
        PreferenceHelper.putString("isFirstStart", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(2).performClick();
        // Child 2 of the bottom bar opens the Orders tab.
        ListView list = main.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row is built straight from the adapter, so no layout pass is needed before its
        // button is tapped.
        TextView tap = list.getAdapter().getView(0, null, list).findViewById(button);
        assertEquals(label, tap.getText().toString());
        // Each call removes one queued intent, so the loop stops when the queue is empty, and the
        // next intent popped is the one the tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened on its own start (notification settings)
        }
        tap.performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
