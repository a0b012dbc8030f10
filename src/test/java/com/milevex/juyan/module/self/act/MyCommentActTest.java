/*
 * Checks the my-comments screen opened from the me tab: a comment posted on a finished order is
 * listed with its service and no shop reply, and deleting it needs confirmation. The comment is
 * created through the server API first, so the screen only has to load and delete it. Cancelling
 * the dialog must send nothing; confirming removes the row and the stored comment.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MeTab;
import com.milevex.juyan.R;
import com.milevex.juyan.ServerCalls;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 44: my comments, listed from the me tab and deleted after confirming. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentActTest {

    @Test
    public void myCommentIsListedAndDeletedOnlyWhenConfirmed() throws Exception {
        BackendServer server = Backend.start();
        String uid = String.valueOf(Backend.signIn(server, "13800000001").get("uid"));
        // The comment is posted straight to the stub server against a finished order, so the test
        // does not need the rating screen.
        ServerCalls.post(server, "EVALUTE", "uid", uid, "order_sn", ServerCalls.finishedOrder(server, uid), "content", "很专业", "star", "5");
        // The stored count is taken here so the deletion can be checked as exactly one fewer,
        // whatever else the stub holds.
        int before = server.comments().size();

        MyCommentAct mine = Robolectric.buildActivity(MyCommentAct.class, MeTab.tap(MeTab.open(), R.id.rl_my_comment)).setup().get();
        ListView list = mine.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("很专业", ((TextView) row.findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals("服务项目：全身推拿 60分钟", ((TextView) row.findViewById(R.id.tv_service_name)).getText().toString());
        // No shop has replied yet, so the reply block is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.shop_reply_layout).getVisibility());

        row.findViewById(R.id.iv_del).performClick();
        // The negative button cancels, and the empty DELCOMMENT log shows no request left the
        // device.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(server.calls("DELCOMMENT").isEmpty());
        row.findViewById(R.id.iv_del).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a confirmed delete the list drops the row locally, leaving zero rows.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(before - 1, server.comments().size());
    }
}
