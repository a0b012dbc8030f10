/*
 * Resets a password over SMS on the stub backend, starting from login's forgot-password link. A
 * registered phone stored in preferences pre-fills the field. The sent code, read from the server,
 * and a new password then finish the screen and replace the stored password. An unregistered
 * number gets a refusal toast, and no code is recorded for it.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class ForgotPwdActTest {

    private static final String PHONE = "13800000003";

    @Test
    public void resetPasswordWithSmsCode() {
        BackendServer server = Backend.start();
        // The account has to exist with an old password for the reset to have something to
        // replace.
        server.addUser(PHONE, "oldpass");
        // The phone saved in preferences is expected to pre-fill the phone field, as checked just
        // below.
        PreferenceHelper.putString("phone", PHONE);
        ForgotPwdAct act = open();
        assertEquals(PHONE, ((EditText) act.findViewById(R.id.et_phone)).getText().toString());
        act.findViewById(R.id.tv_get_code).performClick();
        Backend.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) act.findViewById(R.id.et_msg_code)).setText(server.lastCode(PHONE));
        ((EditText) act.findViewById(R.id.et_reset_pwd1)).setText("newpass");
        // The code typed in is the one the server last issued for this phone.
        act.findViewById(R.id.tv_reset_pwd).performClick();
        Backend.idleUntil(act::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass", server.user(PHONE).get("password"));
    }

    @Test
    public void unregisteredMobileGetsNoCode() {
        BackendServer server = Backend.start();
        ForgotPwdAct act = open();
        ((EditText) act.findViewById(R.id.et_phone)).setText(PHONE);
        act.findViewById(R.id.tv_get_code).performClick();
        Backend.idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // A null code shows the server sent nothing for the unregistered number.
        assertNull(server.lastCode(PHONE));
    }

    /**
     * Going through login's forget link, rather than building ForgotPwdAct directly, also checks
     * that the link starts this screen.
     */
    private static ForgotPwdAct open() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.forget_pwd).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPwdAct.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ForgotPwdAct.class, next).setup().get();
    }
}
