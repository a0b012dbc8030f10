/*
 * Covers the new-user red packet through both of its entries. A signed-in user reaches the screen
 * from the home page's float button, sees two coupon rows and claims both with one tap. A second
 * claim made after the local flag is reset is refused by the server. A guest who taps the
 * first-start dialog is sent to login, and no claim call is made. Preference flags written before
 * MainActivity is built select which entry the home page shows. redPacket finds that dialog among
 * the shown dialogs by a view that only it holds.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

/** Job 10: the new-user red packet, from the home page's dialog or float button. */
@RunWith(RobolectricTestRunner.class)
public class CollarRollHallActivityTest {

    @Test
    public void floatButtonLeadsToTheRedPacketWhichClaimsTheNewUserCoupons() {
        BackendServer server = Backend.start();
        Map<String, Object> user = Backend.signIn(server, "13800000001");
        // Written before MainActivity is built, so these values are in place when its setup runs;
        // with them the float button is expected to appear instead of the dialog.
        PreferenceHelper.putBoolean("isShowF", false);
        PreferenceHelper.putString("isNew_click", "click");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View fab = main.findViewById(R.id.floatbutton);
        Backend.idleUntil(() -> fab.getVisibility() == View.VISIBLE);
        fab.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CollarRollHallActivity.class.getName(), next.getComponent().getClassName());

        CollarRollHallActivity hall = Robolectric.buildActivity(CollarRollHallActivity.class, next).setup().get();
        ListView list = hall.findViewById(R.id.collar_list);
        // The list fills asynchronously, and two rows is the count this test expects from the
        // stub.
        Backend.idleUntil(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("新人专享券", ((TextView) row.findViewById(R.id.collar_hint)).getText().toString());
        assertEquals("有效期至2027-12-31", ((TextView) row.findViewById(R.id.validity_hint)).getText().toString());

        TextView key = hall.findViewById(R.id.key2get);
        key.performClick();
        Backend.idleUntil(() -> "已领取".contentEquals(key.getText()));
        // One tap on key2get is expected to grant both coupons, ids "1" and "2", to this user on
        // the server.
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), server.coupons(String.valueOf(user.get("uid"))));
        // After the claim the local isNew flag reads "1".
        assertEquals("1", PreferenceHelper.getString("isNew", ""));
    }

    @Test
    public void claimingAgainIsRefused() {
        BackendServer server = Backend.start();
        Backend.signIn(server, "13800000001");
        CollarRollHallActivity hall = Robolectric.buildActivity(CollarRollHallActivity.class).setup().get();
        hall.findViewById(R.id.key2get).performClick();
        Backend.idleUntil(() -> server.calls("receive_new_user").size() == 1);
        // Resetting isNew to "0" makes the second screen start as if nothing had been claimed
        // locally, so the refusal has to come from the server.
        PreferenceHelper.putString("isNew", "0"); // as on another phone
        CollarRollHallActivity again = Robolectric.buildActivity(CollarRollHallActivity.class).setup().get();
        again.findViewById(R.id.key2get).performClick();
        Backend.idleUntil(() -> "您已领取过该红包".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void guestTappingTheFirstStartRedPacketIsSentToLogin() {
        BackendServer server = Backend.start();
        // Only isShowF is set and no one is signed in, so the dialog entry is expected rather than
        // the float button.
        PreferenceHelper.putBoolean("isShowF", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> redPacket() != null);
        redPacket().findViewById(R.id.pull_down_red).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The empty call list shows the guest was redirected before any claim reached the server.
        assertTrue(server.calls("receive_new_user").isEmpty());
    }

    /**
     * Returns the first shown dialog that holds pull_down_red, or null while there is none; the
     * idleUntil above polls on this.
     */
    private static Dialog redPacket() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.pull_down_red) != null) {
                return dialog;
            }
        }
        return null;
    }
}
