/*
 * Goes from MainActivity's search box to NewSearchAct and searches three times in one activity: a
 * keyword with one match, a keyword with none, and a blank entry. Each search writes the input and
 * taps the search icon. The SERVICE requests recorded by the server show what was sent, or that
 * nothing was. The @After hook settles pending replies so they don't spill into the next test.
 */
package com.milevex.juyan.module.home.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.ScreenText;
import com.milevex.juyan.module.technician.act.TechnicianActDetail;
import com.milevex.juyan.module.technician.act.TechnicianDetailsAty;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewSearchActTest {

    @After
    public void settle() {
        Backend.settle();
    }

    @Test
    public void searchFromHomeListsMatchesAndOpensOne() {
        BackendServer server = Backend.start();
        // Set before MainActivity is built, so the notification prompt is treated as already
        // answered.
        PreferenceHelper.putBoolean("isShowF", false);
        PreferenceHelper.putString("city", "南京市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        NewSearchAct search = Robolectric.buildActivity(NewSearchAct.class, next).setup().get();
        EditText input = search.findViewById(R.id.et_search_content);
        RecyclerView results = search.findViewById(R.id.search_recyclerView);

        input.setText("足底");
        search.findViewById(R.id.iv_search).performClick();
        // Waits for exactly one result row, so rows for the other technicians must be left out.
        Backend.idleUntil(() -> results.getChildCount() == 1);
        // Checks the keyword of the latest SERVICE request only, since the screen may have asked
        // before.
        assertEquals("足底", server.calls("SERVICE").get(server.calls("SERVICE").size() - 1).get("keywords"));
        List<String> texts = ScreenText.of(results);
        assertTrue(texts.contains("李强") && texts.contains("足底按摩 60分钟"));
        assertFalse(texts.contains("王丽"));
        results.getChildAt(0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(TechnicianDetailsAty.class.getName(), detail.getComponent().getClassName());
        // The one matching row opens the technician details with SID 102.
        assertEquals("102", detail.getStringExtra(TechnicianActDetail.SID));

        input.setText("针灸");
        search.findViewById(R.id.iv_search).performClick();
        // A search with no match shows the empty view and hides the list.
        Backend.idleUntil(() -> search.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());

        // Counted before the blank search so the assertion below can show that no request was
        // sent.
        int calls = server.calls("SERVICE").size();
        input.setText("  ");
        search.findViewById(R.id.iv_search).performClick();
        // Whitespace-only input counts as empty; the tip is shown at once, without idling.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.calls("SERVICE").size());
    }
}
