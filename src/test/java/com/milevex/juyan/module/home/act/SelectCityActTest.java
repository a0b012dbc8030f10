/*
 * Drives the city picker through Robolectric against the stub backend. One test enters it from the
 * home screen's city row, checks the nearby, hot and full lists, taps a hot city and follows that
 * choice back into a home reload. The other test finds a city by name through the search box.
 * While the picker is open, the test object itself is subscribed to EventBus, so each choice the
 * picker posts lands in picks.
 */
package com.milevex.juyan.module.home.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.ScreenText;
import com.milevex.juyan.module.home.bean.SelectCityData;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActTest {
    /**
     * Filled only by onEventMainThread. JUnit builds a fresh test object for each test, so the
     * list starts empty every time.
     */
    private final List<SelectCityData> picks = new ArrayList<>();

    /**
     * EventBus finds this handler by its method name and parameter type once register(this) has
     * run. Each SelectCityData posted while the object is registered is appended here in order.
     */
    public void onEventMainThread(SelectCityData pick) {
        picks.add(pick);
    }

    /**
     * Asks the adapter for a new row view (null convertView) and clicks it, so the activity's item
     * listener runs as it would for a real tap. The position is passed as both the position and
     * the row id, and the adapter must already be set.
     */
    static void tapItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @After
    public void settle() {
        Backend.settle();
    }

    @Test
    public void homeCityRowPicksAHotCityAndHomeReloadsForIt() {
        BackendServer server = Backend.start();
        PreferenceHelper.putInt("phonecode", 2);
        PreferenceHelper.putBoolean("isShowF", false);
        PreferenceHelper.putBoolean("isShowI", true);
        PreferenceHelper.putBoolean("isShowH", true);
        PreferenceHelper.putString("city", "南京市");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.ll_select_city).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectCityAct.class.getName(), next.getComponent().getClassName());

        // Registered only around the tap, so the choice the picker posts is caught. Unregistering
        // right after keeps later steps from adding to picks.
        EventBus.getDefault().register(this);
        SelectCityAct pick = Robolectric.buildActivity(SelectCityAct.class, next).setup().get();
        AdapterView<?> hot = pick.findViewById(R.id.gridview_hot_city);
        AdapterView<?> all = pick.findViewById(R.id.lv_content);
        // Both lists fill from the backend asynchronously, so the test waits for their adapters
        // before counting rows.
        Backend.idleUntil(() -> hot.getAdapter() != null && all.getAdapter() != null);
        assertEquals(Arrays.asList("南京市"), ScreenText.of(pick.findViewById(R.id.gridview_near)));
        assertEquals(3, hot.getAdapter().getCount());
        assertEquals(4, all.getAdapter().getCount());
        // Position 1 of the three hot cities is 上海市. The tap finishes the picker, posts the choice
        // and stores the name under city.
        tapItem(hot, 1);
        EventBus.getDefault().unregister(this);
        assertTrue(pick.isFinishing());
        assertEquals("上海市", picks.get(0).getCityBean().getName());
        assertEquals("上海市", PreferenceHelper.getString("city", ""));

        // Pausing and resuming home is what makes it reload. The wait passes once some recorded
        // home request carries 上海市 as its city.
        home.pause().resume();
        Backend.idleUntil(() -> server.calls("home").stream().anyMatch(c -> "上海市".equals(c.get("city"))));
        assertEquals("上海市", ((TextView) main.findViewById(R.id.tv_home_city)).getText().toString());
    }

    @Test
    public void searchFindsCitiesByName() {
        Backend.start();
        SelectCityAct pick = Robolectric.buildActivity(SelectCityAct.class).setup().get();
        AdapterView<?> all = pick.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> all.getAdapter() != null);
        ((EditText) pick.findViewById(R.id.et_city)).setText("杭");
        // With 杭 typed, search shows the separate search list holding the one match. Tapping that
        // match stores 杭州市.
        pick.findViewById(R.id.iv_search).performClick();
        AdapterView<?> found = pick.findViewById(R.id.lv_search_content);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        tapItem(found, 0);
        assertEquals("杭州市", PreferenceHelper.getString("city", ""));
    }
}
