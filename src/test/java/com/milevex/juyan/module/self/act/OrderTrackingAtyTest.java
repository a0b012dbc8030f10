/*
 * Checks order tracking after a complaint: an order is paid, moved to status 3, complained about
 * with one photo, and the complaint is resolved on the server. The tracking list is then read row
 * by row into title|content pairs and a count of shown photos per row. Only the complaint step
 * carries its type and the photo.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The complaint screen and the tracking screen are both opened from the order row's buttons
 * through the helper in TechOrderDetailActTest.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackingAtyTest {

    @Test
    public void aResolvedComplaintShowsItsResultAndOnlyTheComplaintStepItsType() {
        BackendServer server = Backend.start();
        String id = Backend.placeOrder(server, String.valueOf(Backend.signIn(server, "13800000001").get("uid")), "1001");
        server.pay(id);
        // Status 3 is in service, the step shown as 服务中 below, and the state where the row offers
        // a complaint.
        server.setStatus(id, "3");
        ComplaintAct complain = Robolectric.buildActivity(ComplaintAct.class, TechOrderDetailActTest.fromOrderRow(R.id.tv_cancel, "去投诉")).setup().get();
        complain.findViewById(R.id.complaint_type_).performClick();
        // Runs the queued main-thread work so the type dialog is showing before its option is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.late_ed).performClick();
        ((EditText) complain.findViewById(R.id.complaints_reasons)).setText("技师迟到半小时");
        complain.findViewById(R.id.add_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.to_feature).performClick();
        // The picker intent is captured so the result can be delivered back against it.
        Intent pick = shadowOf(complain).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // An 8x8 PNG is registered under the content URI, so the screen can read real image bytes
        // when it loads the picked photo.
        shadowOf(complain.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(complain).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The photo is loaded off the click, so the test waits for the picture list to appear
        // before submitting.
        Backend.idleUntil(() -> complain.findViewById(R.id.picture_list).getVisibility() == View.VISIBLE);
        complain.findViewById(R.id.submit_action).performClick();
        Backend.idleUntil(complain::isFinishing);

        // The stub resolves the complaint with this result text, which becomes the newest step.
        server.resolveComplaint(id, "已核实，退还服务费");
        OrderTrackingAty track = Robolectric.buildActivity(OrderTrackingAty.class, TechOrderDetailActTest.fromOrderRow(R.id.tv_temp, "查看结果")).setup().get();
        ListView list = track.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter() != null);
        List<String> steps = new ArrayList<>();
        List<Integer> photos = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            steps.add(((TextView) row.findViewById(R.id.order_track_title)).getText() + "|" + ((TextView) row.findViewById(R.id.order_track_content)).getText());
            int shown = 0;
            for (int image : new int[]{R.id.image_1, R.id.image_2, R.id.image_3}) {
                shown += row.findViewById(image).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            // A row counts its shown images only when its image block is visible; otherwise it
            // counts 0.
            photos.add(row.findViewById(R.id.image_layout).getVisibility() == View.VISIBLE ? shown : 0);
        }
        // Steps run newest first, from the resolution back to the order being placed, and the
        // complaint step holds its type and reason on two lines.
        assertEquals("[投诉处理完成|已核实，退还服务费, 已提交投诉|投诉类型：迟到\n投诉内容：技师迟到半小时, 订单状态更新|服务中, 支付成功|等待技师上门, 订单已提交|请尽快支付]",
                steps.toString());
        // Only the complaint step, the second row, shows the one uploaded photo.
        assertEquals("[0, 1, 0, 0, 0]", photos.toString());
        // The log is fetched for this order's id.
        assertEquals(id, server.calls("GETORDERLOG").get(0).get("order_id"));
    }
}
