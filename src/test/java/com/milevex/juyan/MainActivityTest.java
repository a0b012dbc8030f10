package com.milevex.juyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Job 4: main asks for an update with its version; the server has none, so nothing is offered or forced. */
    @Test
    public void updateCheckWithNoNewVersionOffersNothing() {
        BackendServer server = Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> !server.calls("CHECKUPDATE").isEmpty());
        long asked = System.currentTimeMillis();
        Backend.idleUntil(() -> System.currentTimeMillis() - asked > 500);
        assertEquals(1, server.calls("CHECKUPDATE").size());
        assertFalse(server.calls("CHECKUPDATE").get(0).get("version").isEmpty());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) {
                assertNotEquals("版本更新", shadowOf((AlertDialog) d).getTitle());
            }
        }
        assertFalse(main.isFinishing());
    }
}
