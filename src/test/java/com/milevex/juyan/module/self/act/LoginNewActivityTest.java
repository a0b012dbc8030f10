/*
 * Signs in on the stub backend by phone and SMS code, and by account and password. A code sign-in
 * needs the agreement box checked; it is refused without it before any server call, and refused by
 * the server for a wrong code, with no uid saved. A successful sign-in finishes the screen and
 * stores the user's uid and phone in preferences. tapLater gets past the screen's minimum gap
 * between taps by moving the last-tap time back.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    private static final String PHONE = "13800000001";

    @Test
    public void phoneAndSmsCodeSignIn() {
        BackendServer server = Backend.start();
        LoginNewActivity act = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.pgone_num)).setText(PHONE);
        act.findViewById(R.id.send_sms_code_action).performClick();
        // Both conditions are awaited because the code can be recorded before the screen shows its
        // toast.
        Backend.idleUntil(() -> server.lastCode(PHONE) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one PHOTO_VALIDATION call is made for one send tap.
        assertEquals(1, server.calls("PHOTO_VALIDATION").size());

        ((EditText) act.findViewById(R.id.sms_code_et)).setText(server.lastCode(PHONE));
        ((CheckBox) act.findViewById(R.id.cb_login)).setChecked(true);
        // The send-code tap was moments ago, so a plain tap here would fall within the gap.
        tapLater(act, R.id.login_action);
        Backend.idleUntil(act::isFinishing);
        assertEquals(String.valueOf(server.user(PHONE).get("uid")), PreferenceHelper.getString("uid", ""));
        assertEquals(PHONE, PreferenceHelper.getString("phone", ""));
    }

    @Test
    public void wrongCodeOrNoAgreementIsRefused() {
        BackendServer server = Backend.start();
        LoginNewActivity act = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.pgone_num)).setText(PHONE);
        ((EditText) act.findViewById(R.id.sms_code_et)).setText("000000");
        // With the agreement box unchecked the tap is refused on the screen itself, so no
        // LOGIN_BY_PHONE call reaches the server.
        act.findViewById(R.id.login_action).performClick();
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("LOGIN_BY_PHONE").isEmpty());

        ((CheckBox) act.findViewById(R.id.cb_login)).setChecked(true);
        // The refused tap above was only moments ago, so tapLater is needed for this one.
        tapLater(act, R.id.login_action);
        Backend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the stored uid empty, read here with "" as the default.
        assertEquals("", PreferenceHelper.getString("uid", ""));
    }

    @Test
    public void accountAndPasswordSignIn() {
        BackendServer server = Backend.start();
        server.addUser(PHONE, "secret1");
        LoginNewActivity act = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        act.findViewById(R.id.account_login).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take taps again
        assertEquals(View.VISIBLE, act.findViewById(R.id.login_password_layout).getVisibility());
        ((EditText) act.findViewById(R.id.pwd_login_account)).setText(PHONE);
        ((EditText) act.findViewById(R.id.password_et)).setText("wrong12");
        ((CheckBox) act.findViewById(R.id.cb_login)).setChecked(true);
        act.findViewById(R.id.pwd_login_action).performClick();
        Backend.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) act.findViewById(R.id.password_et)).setText("secret1");
        act.findViewById(R.id.pwd_login_action).performClick();
        Backend.idleUntil(act::isFinishing);
        assertEquals(String.valueOf(server.user(PHONE).get("uid")), PreferenceHelper.getString("uid", ""));
        // A password sign-in also stores this second preference value, checked only for being
        // non-null.
        assertNotNull(PreferenceHelper.getString("BaichuanID", null));
    }

    /** The screen ignores taps less than 4 s (wall clock) apart: the user waits that long. */
    static void tapLater(LoginNewActivity act, int id) {
        // Sets the last-tap time to the interval plus 1 ms before now, so this tap lands just past
        // the limit: with a 4000 ms interval, the field becomes now − 4001.
        ReflectionHelpers.setField(act, "mLastClickTime", System.currentTimeMillis() - LoginNewActivity.TIME_INTERVAL - 1);
        act.findViewById(id).performClick();
    }
}
