/*
 * Builds the health column activity against the stub backend and waits for its two articles.
 * Clicking the first one starts the detail activity, which is built from that intent. The detail's
 * title and its plain-text body are checked after the body has arrived.
 */
package com.milevex.juyan.module.home.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 53: the health column lists its articles and shows one as text. */
@RunWith(RobolectricTestRunner.class)
public class HealthColumnActTest {

    @Test
    public void articleOpensAsPlainText() {
        Backend.start();
        HealthColumnAct column = Robolectric.buildActivity(HealthColumnAct.class).setup().get();
        ListView list = column.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // With a null view and id 0, the item listener gets only position 0, which is enough to
        // start the detail.
        list.performItemClick(null, 0, 0);
        HealthColumnDetailAct detail = Robolectric.buildActivity(HealthColumnDetailAct.class, shadowOf(column).getNextStartedActivity()).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        // The body is filled asynchronously, so the title and the body are read after it is
        // non-empty.
        Backend.idleUntil(() -> content.getText().length() > 0);
        assertEquals("久坐族的肩颈保养", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("每小时起身活动五分钟。", content.getText().toString());
    }
}
