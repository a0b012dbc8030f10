/*
 * Opens the about screen from the me tab and checks the contact texts it loads from the stub
 * backend. Tapping the hotline must start a dial intent for that number, and the licence entry
 * must open ZhiZhaoAct under its title.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MeTab;
import com.milevex.juyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 47: about us from the me tab: the server's contacts, a call to the hotline, the business licence. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsContactsDialsTheHotlineAndOpensTheLicence() {
        Backend.start();
        // The screen is built from the intent that MeTab.tap returns for the rl_about row.
        AboutUs about = Robolectric.buildActivity(AboutUs.class, MeTab.tap(MeTab.open(), R.id.rl_about)).setup().get();
        TextView tel = about.findViewById(R.id.call_phone_num);
        // The contacts arrive from the backend, so the test waits for the hotline text before
        // reading the other fields.
        Backend.idleUntil(() -> "400-000-0000".contentEquals(tel.getText()));
        assertEquals("400-000-0001", ((TextView) about.findViewById(R.id.complaint_email)).getText().toString());
        assertEquals("服务时间：每天 09:00-22:00", ((TextView) about.findViewById(R.id.work_time_tv)).getText().toString());

        tel.performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        about.findViewById(R.id.yyzz).performClick();
        Intent licence = shadowOf(about).getNextStartedActivity();
        assertEquals("营业执照", Robolectric.buildActivity(ZhiZhaoAct.class, licence).setup().get().getTitleMiddleText());
    }
}
