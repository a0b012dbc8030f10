/*
 * Checks the rules the network layer rests on, mostly through the classes directly, plus one
 * activity and one real post to the stub server. Preferences are the shared state: each test
 * writes keys such as url, uid or isShowD with PreferenceHelper, then reads the effect back
 * through the class that consumes them. GsonRequest is only built, never queued, to inspect its
 * parameters, while VolleyUtil really sends a request. The test then pumps the main looper until a
 * callback fires.
 */
package com.milevex.juyan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.R;
import com.milevex.juyan.module.self.act.ModifyNickNameAct;
import com.milevex.juyan.module.self.model.CityfromBean;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.Md5Util;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The rules the app's plumbing rests on: request parameters, JSON parsing, login state, routes. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {

    /**
     * Rebuilds the expected signing key as the MD5 of a prefix, the TimeUtil form of the time and
     * the mobile. It returns two candidates, for now and for 60 seconds earlier, so the check
     * still matches if the clock moves on between building the request and recomputing the key.
     */
    private static List<String> keys(String mobile) {
        long now = System.currentTimeMillis() / 1000;
        return Arrays.asList(Md5Util.encode("jy" + TimeUtil.getTimeForSendMsg(String.valueOf(now)) + mobile),
                Md5Util.encode("jy" + TimeUtil.getTimeForSendMsg(String.valueOf(now - 60)) + mobile));
    }

    /**
     * Builds a POST GsonRequest with no-op listeners only to read the parameter map it would send.
     * Nothing is queued.
     */
    private static Map<String, String> params(String url, Map<String, String> in) throws Exception {
        return new GsonRequest<>(Request.Method.POST, url, in, String.class, r -> { }, e -> { }).getParams();
    }

    @Test
    public void gsonRequestAddsKeySourceTokenAndVersionAfterAgreement() throws Exception {
        // With isShowD unset, a request must carry key, system_source and token but no
        // app_version. No mobile is passed, so the key is built from an empty one.
        Map<String, String> p = params("http://h/api/LOGIN", new HashMap<>());
        assertTrue(keys("").contains(p.get("key")));
        assertEquals("Android", p.get("system_source"));
        assertEquals("YOUR_API_TOKEN", p.get("token"));
        assertFalse(p.containsKey("app_version"));

        // Once isShowD is true, both version fields are added, and the GETCODE key is built with
        // the request's own mobile value.
        PreferenceHelper.putBoolean("isShowD", true);
        Map<String, String> sms = new HashMap<>();
        sms.put("mobile", "13900001111");
        p = params(ConfigServerInterface.getIntances().GETCODE, sms);
        assertTrue(keys("13900001111").contains(p.get("key")));
        assertTrue(p.containsKey("app_version") && p.containsKey("system_version"));
    }

    @Test
    public void jsonUtilsKeepsStringBodiesAndParsesBeans() {
        // A body that is not JSON, asked for as a String, comes back unchanged instead of failing
        // to parse.
        assertEquals("<p>x</p>", JSONUtils.readJSONToObject("<p>x</p>", String.class));
        BaseResponse r = JSONUtils.readJSONToObject("{\"succ\":false,\"error\":\"bad\"}", BaseResponse.class);
        assertFalse(r.isSucc());
        assertEquals("bad", r.getError());
        Map<String, String> in = new HashMap<>();
        // RequestUtil turns a null value into an empty string. The last test relies on this when
        // it posts version=null.
        in.put("a", null);
        assertEquals("", RequestUtil.getParams(in).get("a"));
    }

    @Test
    public void loginStateNeedsUidAndBaichuanId() {
        // Login state needs both uid and BaichuanID in preferences. uid alone still reads as
        // logged out, and clearUserInfo leaves the user logged out again.
        AccountUtil account = AccountUtil.getInstance();
        assertFalse(account.isLogin());
        PreferenceHelper.putString("uid", "7");
        assertFalse(account.isLogin());
        PreferenceHelper.putString("BaichuanID", "bc7");
        assertTrue(account.isLogin());
        account.clearUserInfo();
        assertFalse(account.isLogin());
    }

    @Test
    public void routesFollowTheUrlPreference() {
        // With the url preference removed, the base comes from the base_url string resource. The
        // config is fetched again after the preference changes, and the route is then the
        // preference value followed by /api/LOGIN.
        PreferenceHelper.remove("url");
        ConfigServerInterface config = ConfigServerInterface.getIntances();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.base_url), config.BASE_COM_URL);
        PreferenceHelper.putString("url", "http://10.0.2.2:9000");
        config = ConfigServerInterface.getIntances();
        assertEquals("http://10.0.2.2:9000/api/LOGIN", config.LOGIN);
        assertTrue(config.ABOUTUS.contains("?") && config.GETCODE_NEW.contains("sendmsg"));
    }

    @Test
    public void baseActivityShowsTitleBarAndChildLayout() {
        // Written before setup because ModifyNickNameAct is expected to prefill its field from
        // this preference.
        PreferenceHelper.putString("username", "小明");
        ModifyNickNameAct act = Robolectric.buildActivity(ModifyNickNameAct.class).setup().get();
        assertEquals("昵称", ((TextView) act.findViewById(R.id.public_title_center)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.public_title_left).getVisibility());
        assertEquals("保存", ((TextView) act.findViewById(R.id.public_title_right)).getText().toString());
        assertEquals("小明", ((TextView) act.findViewById(R.id.et_nickname)).getText().toString());
        // The left title button must finish the activity.
        act.findViewById(R.id.public_title_left).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void volleyUtilPostsToTheBackendAndParsesTheBean() throws Exception {
        // Points the url preference at the shared server so that the getcityfrom route resolves to
        // it.
        BackendServer server = BackendServer.shared();
        PreferenceHelper.putString("url", server.baseUrl());
        AtomicReference<CityfromBean> bean = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        Map<String, String> p = new HashMap<>();
        // version=null passes through RequestUtil and must reach the server as an empty string.
        p.put("version", null);
        VolleyUtil.getInstance().post(false, RuntimeEnvironment.getApplication(), ConfigServerInterface.getIntances().getcityfrom,
                RequestUtil.getParams(p), CityfromBean.class, new VolleyCallBack<CityfromBean>() {
                    @Override
                    public void loadSucceed(CityfromBean response) {
                        bean.set(response);
                    }

                    @Override
                    public void loadFailed(VolleyError e) {
                        error.set(e);
                    }
                });
        // Volley delivers its callbacks on the main looper, which Robolectric does not run by
        // itself. The loop idles it every 20 ms until either callback fires or ten seconds pass.
        long deadline = System.currentTimeMillis() + 10_000;
        while (bean.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The assertion message is the error's text, so a failed post shows its cause.
        assertNull(String.valueOf(error.get()), error.get());
        assertEquals("南京市", bean.get().getCity());
        List<Map<String, String>> calls = server.calls("getcityfrom");
        // Takes the last recorded call rather than the first, since the shared server may already
        // hold getcityfrom calls from other tests.
        Map<String, String> last = calls.get(calls.size() - 1);
        assertEquals("Android", last.get("system_source"));
        assertEquals("", last.get("version"));
    }
}
