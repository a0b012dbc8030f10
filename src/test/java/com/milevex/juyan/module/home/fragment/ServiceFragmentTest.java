/*
 * Checks the service tab of MainActivity against the stub backend: its category tabs, the list
 * page in view, and the sort and filter popups whose choices go out as request fields. Each step
 * counts the SERVICE requests before acting. It then waits for a newer request and for the page in
 * view to show an expected name, and reads the fields of the last request. Shared configuration
 * values are cleared before and after each test.
 */
package com.milevex.juyan.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.ScreenText;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.home.act.NewSearchAct;
import com.milevex.juyan.module.home.act.SelectCityAct;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {
    /**
     * Set by each test before any helper runs, since shownAfterReload, lastCall and popupList read
     * it.
     */
    private BackendServer server;
    private MainActivity main;

    /** What a fresh process starts with: the tab's menu not yet loaded, no category, sort or filter chosen. */
    @Before
    public void freshProcess() {
        // The tab reads these values from ConfigServerInterface. Resetting them keeps one test's
        // category, sort or filter from carrying into the next.
        ConfigServerInterface.isExce = false;
        ConfigServerInterface c = ConfigServerInterface.getIntances();
        // The chained assignment sets all five fields to the empty string.
        c.pid = c.state = c.sort = c.auth = c.label = "";
    }

    @After
    public void settle() {
        Backend.settle();
        freshProcess();
    }

    /** Waits for a new service list request and for the page shown to list the given name, then gives its texts. */
    private List<String> shownAfterReload(int calls, String name) {
        // calls is the SERVICE count taken before the action, so a larger count means a request
        // was made after it.
        Backend.idleUntil(() -> server.calls("SERVICE").size() > calls && shown().contains(name));
        return shown();
    }

    private List<String> shown() {
        ViewPager pages = main.findViewById(R.id.list_content);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // ViewPager lays its pages side by side, one width apart, so the child whose left edge
            // is currentItem × width is the page in view. Before layout no child may match, and an
            // empty list comes back.
            if (pages.getChildAt(i).getLeft() == pages.getCurrentItem() * pages.getWidth()) {
                return ScreenText.of(pages.getChildAt(i));
            }
        }
        return java.util.Collections.emptyList();
    }

    private Map<String, String> lastCall() {
        List<Map<String, String>> calls = server.calls("SERVICE");
        // Throws if no SERVICE request has been made yet.
        return calls.get(calls.size() - 1);
    }

    /** The popup content's list, laid out so its rows can be tapped. */
    private RecyclerView popupList(int id) {
        View content = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        // Popup content is not laid out here, and a RecyclerView adds its row views only during
        // layout, so a fixed 480 × 800 pass creates rows to tap.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        return content.findViewById(id);
    }

    @Test
    public void browseByCategorySortAndFilter() {
        server = Backend.start();
        PreferenceHelper.putBoolean("isShowF", false);
        PreferenceHelper.putString("city", "南京市");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(1).performClick();
        TabLayout tabs = main.findViewById(R.id.tabs);
        Backend.idleUntil(() -> tabs.getTabCount() == 4);
        assertEquals(Arrays.asList("全部", "中式按摩", "足疗", "SPA"), ScreenText.of(tabs));
        // This wait needs more than three SERVICE requests and the full list showing 王丽.
        assertTrue(shownAfterReload(3, "王丽").contains("李强"));

        int n = server.calls("SERVICE").size();
        // Tab 2 is 足疗. Its request carries pid 2, and its second-level titles appear.
        tabs.getTabAt(2).select();
        List<String> feet = shownAfterReload(n, "足底按摩 60分钟");
        assertEquals("2", lastCall().get("pid"));
        assertEquals(Arrays.asList("足底按摩", "修脚"), ScreenText.of(main.findViewById(R.id.service_sec_title)));
        assertTrue(feet.contains("李强"));
        assertFalse(feet.contains("王丽"));

        n = server.calls("SERVICE").size();
        tabs.getTabAt(0).select();
        shownAfterReload(n, "王丽");
        n = server.calls("SERVICE").size();
        main.findViewById(R.id.service_sort).performClick();
        // Row 1 of the sort list is 销量最高, which is sent as sort 4.
        popupList(R.id.service_sort_list).getChildAt(1).performClick();
        shownAfterReload(n, "王丽");
        assertEquals("4", lastCall().get("sort"));
        assertEquals(Arrays.asList("销量最高"), ScreenText.of(main.findViewById(R.id.service_sort_text)));

        n = server.calls("SERVICE").size();
        main.findViewById(R.id.service_filtrate).performClick();
        RecyclerView groups = popupList(R.id.service_filtrate_list);
        ((RecyclerView) groups.getChildAt(0).findViewById(R.id.recyclerView1)).getChildAt(3).performClick();
        ((View) groups.getParent()).findViewById(R.id.service_filtrate_over).performClick();
        Backend.idleUntil(() -> shown().contains("王丽") && !shown().contains("李强"));
        assertEquals("4", lastCall().get("shop_auth"));
    }

    @Test
    public void cityAndSearchOpenFromTheServiceTab() {
        Backend.start();
        PreferenceHelper.putInt("phonecode", 2);
        PreferenceHelper.putBoolean("isShowF", false);
        PreferenceHelper.putBoolean("isShowI", true);
        PreferenceHelper.putBoolean("isShowH", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(1).performClick();
        // Reached from the service tab, the city entry opens the picker and the search entry opens
        // search.
        main.findViewById(R.id.ll_city).performClick();
        assertEquals(SelectCityAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.service_search).performClick();
        assertEquals(NewSearchAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
