/*
 * Checks how the agreement web screen is opened. From the agreement list, both texts load server
 * pages whose links come from a single NEW_REGISTERAGREEMENT call. From settings and from login,
 * the screen receives only a code in the Url extra: "2" for the user agreement and "3" for
 * privacy. The looper is run between the login taps so that the second tap is accepted.
 */
package com.milevex.juyan.module.self.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MeTab;
import com.milevex.juyan.R;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 48: the user agreement and privacy policy, from the agreement list, settings and login. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActTest {

    @Test
    public void agreementListOpensBothTextsTheSecondFromTheCachedLinks() {
        BackendServer server = Backend.start();
        XieyiAct list = Robolectric.buildActivity(XieyiAct.class, MeTab.tap(MeTab.open(), R.id.rl_xieyi)).setup().get();
        list.findViewById(R.id.yhxy).performClick();
        CommonWebViewAct user = Robolectric.buildActivity(CommonWebViewAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
        WebView userPage = user.findViewById(R.id.webView);
        // The first screen has a URL only after the link call returns, so the test polls for it.
        Backend.idleUntil(() -> shadowOf(userPage).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "page/agreement_user", shadowOf(userPage).getLastLoadedUrl());
        assertEquals("用户使用协议", user.getTitleMiddleText());

        list.findViewById(R.id.yszc).performClick();
        CommonWebViewAct privacy = Robolectric.buildActivity(CommonWebViewAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // There is no wait here: the privacy page loads at once from the links cached by the first
        // screen.
        assertEquals(server.baseUrl() + "page/agreement_pwd", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("隐私政策", privacy.getTitleMiddleText());
        // Exactly one call shows that the second screen did not fetch the links again.
        assertEquals(1, server.calls("NEW_REGISTERAGREEMENT").size());
    }

    @Test
    public void settingsAndLoginAskForTheirTexts() {
        Backend.start();
        SettingAct settings = Robolectric.buildActivity(SettingAct.class).setup().get();
        settings.findViewById(R.id.rl_privacy).performClick();
        // Settings passes just the code "3", not a URL.
        assertEquals("3", shadowOf(settings).getNextStartedActivity().getStringExtra(CommonWebViewAct.Url));
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.use_agree_).performClick();
        // Each intent is taken right after its tap, before the next tap adds another to the queue.
        Intent user = shadowOf(login).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle(); // the binding ignores a second tap until the looper has run
        login.findViewById(R.id.privacy_agree_).performClick();
        Intent privacy = shadowOf(login).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", user.getStringExtra(CommonWebViewAct.Url));
        assertEquals("3", privacy.getStringExtra(CommonWebViewAct.Url));
        assertEquals(CommonWebViewAct.class.getName(), privacy.getComponent().getClassName());
    }
}
