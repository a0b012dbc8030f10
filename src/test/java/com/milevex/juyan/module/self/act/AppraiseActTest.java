/*
 * Drives the rating screen against the stub backend for one order that has been placed, paid, set
 * to status "3" and flagged as arrived, so that its row offers the rating action that opens the
 * screen. Submitting is tried three times. It fails first on text that is too short, then on a
 * missing star score, and passes once a touch has set the bar. The test then checks the recorded
 * EVALUTE call, the stored comment and the order's new status code.
 */
package com.milevex.juyan.module.self.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppraiseActTest {

    @Test
    public void ratingAServedOrderNeedsTenCharactersAndStars() {
        BackendServer server = Backend.start();
        String id = Backend.placeOrder(server, String.valueOf(Backend.signIn(server, "13800000001").get("uid")), "1001");
        server.pay(id);
        server.setStatus(id, "3");
        // The order map is changed in place on the stub server, so the row that fromOrderRow reads
        // already carries the arrived flag.
        server.order(id).put("confirm_arrive", "1");
        AppraiseAct rate = Robolectric.buildActivity(AppraiseAct.class, TechOrderDetailActTest.fromOrderRow(R.id.tv_temp, "去评价")).setup().get();
        assertEquals(server.order(id).get("shop_name"), text(rate, R.id.user_nike_name));
        EditText content = rate.findViewById(R.id.content);
        content.setText("很好");
        rate.findViewById(R.id.present_action).performClick();
        assertEquals("评价至少输入10个字", ShadowToast.getTextOfLatestToast());
        content.setText("手法专业，力度合适，很准时");
        rate.findViewById(R.id.present_action).performClick();
        assertEquals("请给商家打分", ShadowToast.getTextOfLatestToast());

        View stars = rate.findViewById(R.id.rating_bar);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_UP, one pixel in from the bar's right edge at y = 1, is the only touch
        // sent; the "5.0" check below relies on that x giving full marks.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        rate.findViewById(R.id.present_action).performClick();
        Backend.idleUntil(rate::isFinishing);
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
        assertEquals("5.0", server.calls("EVALUTE").get(0).get("star"));
        // The newest comment is the last entry, so comments stored earlier cannot satisfy the
        // check.
        Map<String, Object> comment = server.comments().get(server.comments().size() - 1);
        assertEquals("手法专业，力度合适，很准时", comment.get("content"));
        assertTrue("comment_yes".equals(server.order(id).get("status_code")));
    }
}
