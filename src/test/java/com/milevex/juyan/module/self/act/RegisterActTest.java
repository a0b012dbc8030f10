/*
 * Checks sign-up opened from the login screen: a new mobile gets a code, and registering with it
 * stores the password. A mobile already known to the server is refused a code, and the code button
 * stays usable. Both tests reach the register screen through the same helper, which asserts the
 * login screen really starts it.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.milevex.juyan.Backend;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActTest {

    /**
     * A different number from the one the other tests sign in with, so it starts unregistered
     * unless a test adds it.
     */
    private static final String PHONE = "13800000002";

    @Test
    public void registerFromTheLoginScreen() {
        BackendServer server = Backend.start();
        RegisterAct act = open();
        ((EditText) act.findViewById(R.id.et_phone_num)).setText(PHONE);
        act.findViewById(R.id.tv_get_code).performClick();
        Backend.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // One PHOTO_VALIDATION call means the code was requested exactly once.
        assertEquals(1, server.calls("PHOTO_VALIDATION").size());

        ((EditText) act.findViewById(R.id.et_phoe_code)).setText(server.lastCode(PHONE));
        ((EditText) act.findViewById(R.id.et_pwd1)).setText("secret1");
        ((EditText) act.findViewById(R.id.et_pwd2)).setText("secret1");
        act.findViewById(R.id.tv_register).performClick();
        Backend.idleUntil(act::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The stub stores the password as typed, so it can be compared directly.
        assertEquals("secret1", server.user(PHONE).get("password"));
    }

    @Test
    public void registeredMobileGetsNoCode() {
        BackendServer server = Backend.start();
        // The mobile is registered beforehand, so the server refuses to send a code.
        server.addUser(PHONE, "secret1");
        RegisterAct act = open();
        ((EditText) act.findViewById(R.id.et_phone_num)).setText(PHONE);
        act.findViewById(R.id.tv_get_code).performClick();
        Backend.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // No code was recorded for the refused mobile.
        assertNull(server.lastCode(PHONE));
        // The button stays clickable after a refusal, so no countdown has locked it.
        assertTrue(((android.widget.TextView) act.findViewById(R.id.tv_get_code)).isClickable());
    }

    /**
     * Opens the login screen, taps its register link and builds the register screen from the
     * intent it started, failing first if that intent is not for RegisterAct.
     */
    private static RegisterAct open() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.register_action).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterAct.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterAct.class, next).setup().get();
    }
}
