/*
 * Drives the complaint form opened from a paid order in status "3". Submitting is refused without
 * a type, then without a reason, and is accepted once both are given, after which the order holds
 * status "5" and the reason text. The order row then offers cancelling, which puts the status back
 * to "3". A second test checks the photo option without camera permission. tap runs the main
 * looper after each tap so that the next tap is taken.
 */
package com.milevex.juyan.module.self.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ComplaintActTest {

    @Test
    public void complainingNeedsATypeAndAReasonAndCanBeCancelledFromTheList() {
        BackendServer server = Backend.start();
        String id = Backend.placeOrder(server, String.valueOf(Backend.signIn(server, "13800000001").get("uid")), "1001");
        server.pay(id);
        server.setStatus(id, "3");
        ComplaintAct complain = Robolectric.buildActivity(ComplaintAct.class, TechOrderDetailActTest.fromOrderRow(R.id.tv_cancel, "去投诉")).setup().get();
        // The order map is kept and read after submitting to see what the server changed.
        Map<String, Object> order = server.order(id);
        assertEquals(order.get("order_sn"), text(complain, R.id.shop_pro_sn));
        tap(complain, R.id.submit_action);
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());
        tap(complain, R.id.complaint_type_);
        // Choosing the late option in the type dialog is what makes the recorded type 迟到.
        ShadowDialog.getLatestDialog().findViewById(R.id.late_ed).performClick();
        tap(complain, R.id.submit_action);
        assertEquals("请输入投诉原因", ShadowToast.getTextOfLatestToast());

        ((EditText) complain.findViewById(R.id.complaints_reasons)).setText("技师迟到半小时");
        tap(complain, R.id.submit_action);
        Backend.idleUntil(complain::isFinishing);
        assertEquals("感谢您投诉反馈，我们将在1-3个工作日内尽快处理。", ShadowToast.getTextOfLatestToast());
        assertEquals("迟到", server.calls("USERCOMPLAINTS").get(0).get("type"));
        // Status "5" follows a complaint; cancelling below takes it back to "3".
        assertEquals("5", order.get("status"));
        assertEquals("技师迟到半小时", order.get("content"));

        // Clearing the recorded dialogs makes getLatestDialog return the one the cancel action
        // opens, not the earlier type dialog.
        ShadowDialog.reset();
        // Only the dialog this row action shows is used; the returned intent is ignored.
        TechOrderDetailActTest.fromOrderRow(R.id.tv_temp, "取消投诉");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        Backend.idleUntil(() -> "取消投诉成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", order.get("status"));
    }

    @Test
    public void takingAPhotoWithoutTheCameraPermissionSaysSo() {
        BackendServer server = Backend.start();
        String id = Backend.placeOrder(server, String.valueOf(Backend.signIn(server, "13800000001").get("uid")), "1001");
        server.pay(id);
        server.setStatus(id, "3");
        ComplaintAct complain = Robolectric.buildActivity(ComplaintAct.class, TechOrderDetailActTest.fromOrderRow(R.id.tv_cancel, "去投诉")).setup().get();
        tap(complain, R.id.add_image);
        // Under Robolectric, permissions stay denied unless a test grants them, so the photo
        // choice leads to the no-permission toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.to_photo).performClick();
        assertEquals("未授权权限，部分功能不能使用！", ShadowToast.getTextOfLatestToast());
    }

    /** A tap, then the main looper runs on (the bound click handlers take one tap per frame). */
    private static void tap(ComplaintAct screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
