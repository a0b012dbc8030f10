/*
 * Checks two order lists against one order placed for service 1001: my orders shows the creation
 * time and service name, and the appointment search finds that service by keyword. Each screen is
 * built directly, and the test waits for its adapter before reading rows.
 */
package com.milevex.juyan.module.self.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.module.appoint.activity.AppointSearchAct;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The customer's older order lists: my orders with their creation time, and the appointment search. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActTest {

    @Test
    public void myOrdersShowTheTimeAndTheSearchShowsTheService() {
        BackendServer server = Backend.start();
        // Signs in, places an order for service 1001 as that user, and keeps the order id to look
        // up its stored time.
        String id = Backend.placeOrder(server, String.valueOf(Backend.signIn(server, "13800000001").get("uid")), "1001");
        MyOrderAct mine = Robolectric.buildActivity(MyOrderAct.class).setup().get();
        ListView list = mine.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        // The stub keeps the time in seconds, so it is multiplied by 1000 for Date, and the format
        // has two spaces between date and time, matching the row text.
        long time = ((Number) server.order(id).get("time")).longValue();
        assertEquals("下单时间：" + new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date(1000 * time)), text(row, R.id.tv_order_time));
        assertEquals("全身推拿 60分钟", text(row, R.id.tv_type));

        AppointSearchAct search = Robolectric.buildActivity(AppointSearchAct.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_content)).setText("推拿");
        // The search runs only on the search icon tap, not while typing.
        search.findViewById(R.id.iv_search).performClick();
        ListView found = search.findViewById(R.id.lv_content);
        // "推拿" matches exactly one service.
        Backend.idleUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals("服务内容：全身推拿 60分钟", text(found.getAdapter().getView(0, null, found), R.id.tv_service_content));
    }
}
