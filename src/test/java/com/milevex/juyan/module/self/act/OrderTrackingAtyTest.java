package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderTrackingAtyTest {

    @Test
    public void aSettledComplaintShowsTheOrderTrack() {
        BackendServer server = Backend.start();
        String id = Backend.placeOrder(server, String.valueOf(Backend.signIn(server, "13800000001").get("uid")), "1001");
        server.pay(id);
        server.setStatus(id, "5");
        server.order(id).put("status_code", "complaint_success");
        OrderTrackingAty track = Robolectric.buildActivity(OrderTrackingAty.class, TechOrderDetailActTest.fromOrderRow(R.id.tv_temp, "查看结果")).setup().get();
        ListView list = track.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.order_track_title)).getText().toString());
        }
        assertEquals("[订单状态更新, 支付成功, 订单已提交]", titles.toString());
        assertEquals(id, server.calls("GETORDERLOG").get(0).get("order_id"));
    }
}
