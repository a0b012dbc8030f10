/*
 * Checks the home screen of MainActivity against the stub backend. It covers what the screen loads
 * and shows, the notification prompt that asks once, and the location dialog with its refused,
 * granted and not-served-city outcomes. Each test stores preferences before building the activity,
 * which reads them at start. phonecode chooses whether hot posts and the location dialog appear.
 * isShowF false skips the notification prompt, and isShowI and isShowH are the values a granted
 * location dialog stores.
 */
package com.milevex.juyan.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.ScreenText;
import com.milevex.juyan.module.home.act.SelectCityAct;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {

    /** A brand flag other than 1 (stored as phonecode at start) shows hot posts and the city picker. */
    private static void otherBrand(BackendServer server) {
        // Must run before MainActivity is built, since the flag is read at start.
        PreferenceHelper.putInt("phonecode", 2);
    }

    private static Dialog locationDialog() {
        // Picks the location dialog out of every dialog shown so far by its agree_cancel button,
        // skipping dismissed ones. Returns null when none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.agree_cancel) != null) {
                return d;
            }
        }
        return null;
    }

    @After
    public void settle() {
        Backend.settle();
    }

    @Test
    public void homeShowsBannersMenuHotPostsServicesAndVip() {
        BackendServer server = Backend.start();
        otherBrand(server);
        PreferenceHelper.putBoolean("isShowF", false);
        PreferenceHelper.putBoolean("isShowI", true);
        PreferenceHelper.putBoolean("isShowH", true);
        // A far vip_end makes the app store vip true, and the wait below uses that as one of its
        // signals.
        Backend.signIn(server, "13800000001").put("vip_end", "2099-12-31");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BGABanner banner = main.findViewById(R.id.banner);
        GridView menu = main.findViewById(R.id.center_menu);
        RecyclerView hot = main.findViewById(R.id.hot_rcy);
        RecyclerView services = main.findViewById(R.id.load_more_list);
        // Everything loads asynchronously. The wait ends only once the menu, two hot posts, two
        // services and the vip flag are all in.
        Backend.idleUntil(() -> menu.getAdapter() != null && hot.getChildCount() == 2
                && services.getChildCount() == 2 && PreferenceHelper.getBoolean("vip", false));

        assertEquals("南京市", ((TextView) main.findViewById(R.id.tv_home_city)).getText().toString());
        // The first home request carries the stored city.
        assertEquals("南京市", server.calls("home").get(0).get("city"));
        assertEquals(3, banner.getItemCount());
        assertEquals(4, menu.getAdapter().getCount());
        // Texts are collected from the menu's parent, so texts shown around the grid are checked
        // as well as the menu items.
        List<String> texts = ScreenText.of((View) menu.getParent());
        assertTrue(texts.containsAll(Arrays.asList("中式按摩", "足疗", "SPA", "入驻申请", "王丽", "李强", "12", "5")));
        assertFalse(texts.contains("张敏"));
    }

    @Test
    public void notificationPromptAsksOnceAndBrandOneAsksNoLocation() {
        Backend.start();
        // No phonecode is stored here, so this start shows neither hot posts nor the location
        // dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("为了您有更好的体验请打开消息通知，如已打开请忽略本次提醒。", shadowOf(prompt).getMessage().toString());
        assertEquals(null, locationDialog());
        assertEquals(View.GONE, main.findViewById(R.id.hot_rcy).getVisibility());
        // The negative button dismisses the prompt and stores isShowF false, after which later
        // starts don't ask again.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Backend.idleUntil(() -> !prompt.isShowing());
        assertFalse(PreferenceHelper.getBoolean("isShowF", true));

        // Clearing the recorded dialogs makes the null check below mean that the second start
        // showed no prompt.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void locationRefusedFallsBackToYangzhou() {
        BackendServer server = Backend.start();
        otherBrand(server);
        PreferenceHelper.putBoolean("isShowF", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog ask = locationDialog();
        assertTrue(ask.isShowing());
        // Refusing closes the dialog, shows the denial toast and makes home fall back to 扬州市.
        ask.findViewById(R.id.agree_cancel).performClick();
        assertFalse(ask.isShowing());
        assertEquals(main.getString(R.string.permission_request_denied), ShadowToast.getTextOfLatestToast());
        Backend.idleUntil(() -> server.calls("home").stream().anyMatch(c -> "扬州市".equals(c.get("city"))));

        Robolectric.buildActivity(MainActivity.class).setup(); // asked again on the next start
        ask = locationDialog();
        // Agreeing closes the dialog and stores isShowI and isShowH as true.
        ask.findViewById(R.id.agree_success).performClick();
        assertFalse(ask.isShowing());
        assertTrue(PreferenceHelper.getBoolean("isShowI", false));
        assertTrue(PreferenceHelper.getBoolean("isShowH", false));
    }

    @Test
    public void locationGrantedShowsTheLocatedCity() {
        BackendServer server = Backend.start();
        otherBrand(server);
        PreferenceHelper.putBoolean("isShowF", false);
        // Sets the coordinates reported once location is allowed. The home request then carries
        // 上海市.
        Backend.locatedAt(31.224, 121.446);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        locationDialog().findViewById(R.id.agree_success).performClick();

        // the host's part: the system asks, the user allows, the screen comes back
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        controller.pause();
        // The permission is granted on the application before the callback runs, so the location
        // code that follows finds it held.
        shadowOf(main.getApplication()).grantPermissions(ask.requestedPermissions);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        Backend.idleUntil(() -> server.calls("home").stream().anyMatch(c -> "上海市".equals(c.get("city"))));
        assertEquals("上海市", ((TextView) main.findViewById(R.id.tv_home_city)).getText().toString());
        // The longitude is stored as text.
        assertEquals("121.446", PreferenceHelper.getString("longitude", ""));
    }

    @Test
    public void cityNotServedOffersTheCityPicker() {
        BackendServer server = Backend.start();
        otherBrand(server);
        PreferenceHelper.putBoolean("isShowF", false);
        PreferenceHelper.putBoolean("isShowI", true);
        PreferenceHelper.putBoolean("isShowH", true);
        // 杭州市 is a city the backend does not serve: home replaces it with 北京市 and shows a popup
        // offering to switch.
        PreferenceHelper.putString("city", "杭州市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> shadowOf(main.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertEquals("北京市", PreferenceHelper.getString("city", ""));
        assertEquals("北京市", ((TextView) main.findViewById(R.id.tv_home_city)).getText().toString());
        // switchover_city dismisses the popup and opens the city picker.
        pop.getContentView().findViewById(R.id.switchover_city).performClick();
        assertFalse(pop.isShowing());
        assertEquals(SelectCityAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
