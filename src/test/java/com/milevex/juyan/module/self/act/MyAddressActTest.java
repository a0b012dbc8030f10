/*
 * Drives the service-address screens end to end against the stub backend: the list opened from the
 * me tab, the add/edit form, and the map picker that fills in the area. The main test keeps one
 * list activity alive and builds each screen it starts from the captured intent. The add result
 * reaches the list only after the list is cycled back to the foreground, and the edit and delete
 * then work from that same refreshed list. The other tests cover the picker before any location
 * fix, a retry after an empty search, and saving with no area picked.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.milevex.juyan.Backend;
import com.milevex.juyan.MeTab;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Job 43: service addresses, listed from the me tab, added (area picked on the map), edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActTest {

    /**
     * The fake fix at 32.045/118.785 only centres the picker; the saved coordinates 118.797/32.088
     * belong to the station picked from the search, which proves the search result and not the fix
     * is stored.
     */
    @Test
    public void addEditAndDeleteAnAddress() {
        BackendServer server = Backend.start();
        String uid = String.valueOf(Backend.signIn(server, "13800000001").get("uid"));
        // Without this grant the picker has no location to start from, so the nearby list would
        // never fill.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Backend.locatedAt(32.045, 118.785);
        ActivityController<MyAddressAct> controller = Robolectric.buildActivity(MyAddressAct.class,
                MeTab.tap(MeTab.open(), R.id.rl_address)).setup();
        MyAddressAct list = controller.get();
        // A new user has no addresses, so the list settles on its empty layout before anything is
        // added.
        Backend.idleUntil(() -> list.findViewById(R.id.empty_address_list_layout).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.add_address_ll).performClick();
        AddAddressAct add = Robolectric.buildActivity(AddAddressAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.ll_select_address).performClick();
        AddressSelectedInMapActivity map = Robolectric.buildActivity(AddressSelectedInMapActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        ListView near = map.findViewById(R.id.lv_content);
        // The nearby list fills only after the located area has been looked up, so the test waits
        // for it before reading the city.
        Backend.idleUntil(() -> near.getAdapter().getCount() > 0);
        assertEquals("南京市", ((TextView) map.findViewById(R.id.city_tv)).getText().toString());
        assertEquals("德基广场", firstRow(near, R.id.name_tv));
        ((EditText) map.findViewById(R.id.tv_search)).setText("站");
        ListView found = map.findViewById(R.id.search_list_view);
        Backend.idleUntil(() -> found.getAdapter().getCount() > 0);
        // Searching "站" near this fix gives exactly one hit.
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("南京市玄武区南京站", firstRow(found, R.id.detail_tv));
        // Picking the search hit moves the picker to it, and the nearby list is then rebuilt with
        // that place on its first row.
        found.performItemClick(null, 0, 0);
        Backend.idleUntil(() -> "南京站".equals(firstRow(near, R.id.name_tv)));
        // Tapping the first nearby row hands the area back to the form and closes the picker, so
        // the form shows province, city, district and place joined together.
        near.performItemClick(null, 0, 0);
        assertTrue(map.isFinishing());
        assertEquals("江苏省南京市玄武区南京站", ((TextView) add.findViewById(R.id.address_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("3栋201");
        add.findViewById(R.id.submit_btn).performClick();
        // The form closes only after the server accepts the save, so the stored address can be
        // read right after this wait.
        Backend.idleUntil(add::isFinishing);
        List<Map<String, Object>> saved = server.addresses(uid);
        assertEquals(1, saved.size());
        Map<String, Object> a = saved.get(0);
        assertEquals(Arrays.asList("江苏省", "南京市", "玄武区", "南京站", "3栋201", "118.797", "32.088"),
                Arrays.asList(a.get("province"), a.get("city"), a.get("area"), a.get("where"), a.get("location"), a.get("lon"), a.get("lat")));

        // Brings the list back to the foreground as if returning from the form; the wait below
        // shows the list reloads from the server along this path.
        controller.pause().stop().restart().start().resume();
        ListView rows = list.findViewById(R.id.lv_content);
        // The adapter may still be null until the reload answers, so the check guards against that
        // before counting rows.
        Backend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.findViewById(R.id.tv_modify).performClick();
        // The edit screen is the same form, started from the row's modify button and pre-filled
        // from the saved address.
        Intent edit = shadowOf(list).getNextStartedActivity();
        AddAddressAct modify = Robolectric.buildActivity(AddAddressAct.class, edit).setup().get();
        assertEquals("3栋201", ((EditText) modify.findViewById(R.id.et_address_detail)).getText().toString());
        ((EditText) modify.findViewById(R.id.et_name)).setText("李四");
        modify.findViewById(R.id.submit_btn).performClick();
        Backend.idleUntil(modify::isFinishing);
        // Editing replaces the one stored address rather than adding a second.
        assertEquals(1, server.addresses(uid).size());
        assertEquals("李四", server.addresses(uid).get(0).get("uname"));
        // The edit did not reopen the picker, so the stored longitude is unchanged.
        assertEquals("118.797", server.addresses(uid).get(0).get("lon"));

        // A fresh row view is built for the delete button, since the row taken before the edit may
        // show stale data.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_del).performClick();
        Backend.idleUntil(() -> list.findViewById(R.id.empty_address_list_layout).getVisibility() == View.VISIBLE);
        assertTrue(server.addresses(uid).isEmpty());
    }

    /** Without a location fix yet, the locate button and typing a search leave the map screen whole. */
    @Test
    public void beforeTheFirstFixLocatingAndSearchingKeepTheScreen() {
        Backend.start();
        AddressSelectedInMapActivity map = Robolectric.buildActivity(AddressSelectedInMapActivity.class).setup().get();
        ViewGroup mapView = map.findViewById(R.id.bmapView);
        // The map's child count before locating is the baseline; with no fix yet, locating must
        // add nothing to it.
        int children = mapView.getChildCount();
        map.findViewById(R.id.location_iv).performClick();
        Backend.settle();
        assertEquals(children, mapView.getChildCount());

        ((EditText) map.findViewById(R.id.tv_search)).setText("站");
        Backend.settle();
        // With no fix there is no area to search in, so the search panel stays hidden.
        assertEquals(View.GONE, map.findViewById(R.id.search_ll).getVisibility());
    }

    /** Tapping "no results" sets the picker up again; the location client it had keeps no longer locating. */
    @Test
    public void retryingAfterNoResultsStopsTheEarlierLocationClient() {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Backend.locatedAt(32.045, 118.785);
        AddressSelectedInMapActivity map = Robolectric.buildActivity(AddressSelectedInMapActivity.class).setup().get();
        ListView near = map.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> near.getAdapter().getCount() > 0);
        ((EditText) map.findViewById(R.id.tv_search)).setText("无此地");
        View noResults = map.findViewById(R.id.rc_tv_search_no_results);
        Backend.idleUntil(() -> noResults.getVisibility() == View.VISIBLE);
        // The client is read from the private field before the retry, so the check below looks at
        // the instance the picker had and not any new one.
        LocationClient first = ReflectionHelpers.getField(map, "mLocationClient");
        noResults.performClick();
        assertFalse(first.isStarted());
    }

    /**
     * Builds a fresh view for row 0 through the adapter (no recycled view) and returns the text of
     * the given child; the list must hold at least one row.
     */
    private static String firstRow(ListView list, int textId) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(textId)).getText().toString();
    }

    /**
     * Only name and phone are filled in and no area is picked, so the form must refuse before any
     * request is sent.
     */
    @Test
    public void savingWithoutAPickedAreaIsRefused() {
        BackendServer server = Backend.start();
        Backend.signIn(server, "13800000001");
        AddAddressAct add = Robolectric.buildActivity(AddAddressAct.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        add.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());
        // An empty call log for ADDMYADDRESS shows the refusal happens on the device.
        assertTrue(server.calls("ADDMYADDRESS").isEmpty());
    }
}
