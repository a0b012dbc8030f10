/*
 * Robolectric tests of MainActivity's bottom tabs and update check against the fresh test backend
 * from Backend.start. Tabs are tapped through the children of nav_layout, and a tab counts as
 * shown when the ViewPager is on it and its nav child is selected. Started activities and dialogs
 * are read from Robolectric's shadows, and waits go through Backend.idleUntil.
 */
package com.milevex.juyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import com.milevex.juyan.module.self.act.LoginNewActivity;
import com.milevex.juyan.stubserver.BackendServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void tap(MainActivity main, int tab) {
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(tab).performClick();
        // A condition already true still runs one 50 ms pass of the main looper, so work posted by
        // the click is done before the asserts.
        Backend.idleUntil(() -> true);
    }

    private static void assertOn(MainActivity main, int tab) {
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(tab).isSelected());
    }

    @Test
    public void signedInUserSwitchesToEveryTab() {
        Backend.signIn(Backend.start(), "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertOn(main, 0);
        // Ending on tab 0 checks the way back to the first tab as well.
        for (int tab : new int[]{1, 2, 3, 0}) {
            tap(main, tab);
            assertOn(main, tab);
        }
        // A signed-in user is never sent to the login screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void signedOutOrdersAndMeLeadToLogin() {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, 3);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Tab 3 with nobody signed in shows the toast and starts the login screen with a plain
        // start, leaving the pager on tab 0.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertOn(main, 0);

        tap(main, 2);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginNewActivity.class.getName(), login.intent.getComponent().getClassName());
        // Tab 2 opens the login screen for a result with request code 200; a canceled result keeps
        // tab 0, while tab 1 opens without any login.
        assertEquals(200, login.requestCode);
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertOn(main, 0);
        tap(main, 1);
        assertOn(main, 1);
    }


    /** Job 4: main asks for an update with its version; only a newer latest version brings the update dialog, which downloads its url. */
    @Test
    public void updateCheckOffersOnlyANewerVersion() {
        BackendServer server = Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> !server.calls("CHECKUPDATE").isEmpty());
        long asked = System.currentTimeMillis();
        // A recorded request does not mean its reply has been handled, so half a second more
        // passes before checking that no dialog came.
        Backend.idleUntil(() -> System.currentTimeMillis() - asked > 500);
        assertEquals("1", server.calls("CHECKUPDATE").get(0).get("version"));
        assertNull(updateDialog());
        assertFalse(main.isFinishing());

        // Seeding version 2, above the "1" the app sends, makes the next activity's check bring
        // the dialog.
        server.seed("update").put("version", 2);
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> updateDialog() != null);
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idleUntil(() -> true);
        DownloadManager dm = (DownloadManager) later.getSystemService(Context.DOWNLOAD_SERVICE);
        // The positive button enqueues a DownloadManager request whose URI is the seeded url.
        assertEquals(server.seed("update").get("url"), shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    private static AlertDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Matches a framework AlertDialog still showing by its title; none gives null, which
            // the waits poll on.
            if (d instanceof AlertDialog && d.isShowing() && "版本更新".equals(shadowOf((AlertDialog) d).getTitle())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }
}
