/*
 * Checks the settings screen against the stub backend from Backend.start, with a user signed in
 * through Backend.signIn. Most tests reach their screen through open, which taps a settings row
 * and builds the activity from the intent it started. They then fill fields with type and check
 * toasts, login state and the server's user record. Backend.idleUntil runs the app until a
 * network-driven condition holds, so asserts placed after it see the reply already applied. The
 * map that signIn returns is read at the end of a flow to confirm the server changed the password
 * or the mobile number.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingActTest {

    /**
     * The signed-in account's number; cancelAccount expects it shown as 138****0006, which keeps
     * the first three and last four digits and masks the middle four.
     */
    private static final String PHONE = "13800000006";

    @Test
    public void changePassword() {
        BackendServer server = Backend.start();
        Map<String, Object> user = Backend.signIn(server, PHONE);
        ModifyPwdAct act = open(R.id.rl_modify_pwd, ModifyPwdAct.class);
        // The first submit gives a different old password from the second, so the server's
        // rejection toast must come before any change is made.
        type(act, R.id.et_old_pwd, "654321");
        type(act, R.id.et_new_pwd_1, "abcdef");
        type(act, R.id.et_new_pwd_2, "abcdef");
        act.findViewById(R.id.tv_submit).performClick();
        Backend.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(act, R.id.et_old_pwd, "123456");
        act.findViewById(R.id.tv_submit).performClick();
        // Success is detected by the screen finishing; only then are the toast and the server-side
        // password read.
        Backend.idleUntil(act::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abcdef", user.get("password"));
    }

    @Test
    public void changeBoundMobile() {
        BackendServer server = Backend.start();
        Map<String, Object> user = Backend.signIn(server, PHONE);
        PreferenceHelper.putString("phone", PHONE);
        // A second account is registered on this number so that the first binding attempt fails
        // because the number is already taken.
        server.addUser("13900000008", "123456");
        BindMobileAct act = open(R.id.rl_bind_mobile, BindMobileAct.class);
        assertEquals("当前手机号:" + PHONE, ((TextView) act.findViewById(R.id.tv_now_phone)).getText().toString());

        type(act, R.id.et_modile, "13900000008");
        act.findViewById(R.id.tv_get_code).performClick();
        Backend.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code request for binding must carry type "3", read from the first recorded GETCODE
        // call.
        assertEquals("3", server.calls("GETCODE").get(0).get("type"));
        // server.lastCode returns the code the stub issued to that number, so the code is valid
        // and the only cause of failure is the number being taken.
        type(act, R.id.et_msg_code, server.lastCode("13900000008"));
        act.findViewById(R.id.tv_sumbit).performClick();
        Backend.idleUntil(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));

        type(act, R.id.et_modile, "13900000007");
        // Moves the main looper's clock 121 seconds ahead so that delayed work posted after the
        // first code request has run before the get-code button is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        act.findViewById(R.id.tv_get_code).performClick();
        Backend.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(act, R.id.et_msg_code, server.lastCode("13900000007"));
        act.findViewById(R.id.tv_sumbit).performClick();
        Backend.idleUntil(act::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000007", user.get("mobile"));
    }

    @Test
    public void logOutFromSettings() {
        Backend.signIn(Backend.start(), PHONE);
        // Built directly rather than through open because logging out starts no new screen.
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        setting.findViewById(R.id.rl_login_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the dialog's confirm button run before login state and finishing
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountUtil.getInstance().isLogin());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void cancelAccount() {
        Backend.signIn(Backend.start(), PHONE);
        PreferenceHelper.putString("phone", PHONE);
        CancelAccountActivity act = open(R.id.rl_cancel, CancelAccountActivity.class);
        assertEquals("将138****0006所绑定的账号注销", ((TextView) act.findViewById(R.id.cancel_title)).getText().toString());
        act.findViewById(R.id.cancel_next).performClick();
        // Four seconds of looper time let the delayed work posted by the next tap run, after which
        // the account is signed out and the success layout is visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(AccountUtil.getInstance().isLogin());
        assertEquals(View.VISIBLE, act.findViewById(R.id.cancel_success_layout).getVisibility());
        act.findViewById(R.id.cancel_success_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a fresh settings screen, taps the given row and asserts that the started intent
     * targets screen. The target is then built from that same intent, so any extras the settings
     * screen put on it reach the new activity.
     */
    private static <T extends Activity> T open(int row, Class<T> screen) {
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        setting.findViewById(row).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Sets the text directly, without key events, so any listeners see a single change.
     */
    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }
}
