package com.milevex.juyan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.android.volley.RequestQueue;
import com.milevex.juyan.net.VolleyUtil;
import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the backend replacement, fresh for each test, with the app pointed at it
 * through the "url" setting, a bounded wait that lets the main looper deliver replies (its
 * clock moves on as the real one does, so timers fire too), and the device's last known position.
 */
public final class Backend {
    private Backend() {
    }

    public static BackendServer start() {
        cancelRequestsOfEarlierTests();
        BackendServer server = BackendServer.shared();
        server.reset();
        PreferenceHelper.putString("url", server.baseUrl());
        return server;
    }

    /** An earlier test's requests and taps must not reach this test's screens: Volley drops canceled requests. */
    private static void cancelRequestsOfEarlierTests() {
        try {
            Field queue = VolleyUtil.class.getDeclaredField("queue");
            queue.setAccessible(true);
            RequestQueue pending = (RequestQueue) queue.get(VolleyUtil.getInstance());
            if (pending != null) {
                pending.cancelAll(request -> true);
            }
            // ButterKnife ignores taps until its re-enable post runs; an earlier test may have ended first
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's last known GPS position, which the location stand-in hands out as its fix. */
    public static void locatedAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** A registered user, signed in as a phone login leaves the app (uid and BaichuanID stored). */
    public static Map<String, Object> signIn(BackendServer server, String mobile) {
        Map<String, Object> user = server.addUser(mobile, "123456");
        PreferenceHelper.putString("uid", String.valueOf(user.get("uid")));
        PreferenceHelper.putString("BaichuanID", String.valueOf(user.get("baichuan_id")));
        return user;
    }

    /** An order placed through the server's booking route as the booking form sends it (unpaid, status "2"); its id. */
    public static String placeOrder(BackendServer server, String uid, String goodsId) {
        long goTime = System.currentTimeMillis() / 1000 + 86400 + 1800L * server.orders().size();
        String form = "uid=" + uid + "&sid=" + goodsId + "&count=1&go_time=" + goTime + "&phone=13800000001&r_name=%E5%BC%A0%E4%B8%89"
                + "&province=%E6%B1%9F%E8%8B%8F%E7%9C%81&city=%E5%8D%97%E4%BA%AC%E5%B8%82&area=%E7%8E%84%E6%AD%A6%E5%8C%BA&address=1%E5%8F%B7";
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/PLACEORDER").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            Map<?, ?> reply = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
            return String.valueOf(reply.get("order_id"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Lets replies still in flight land before the test ends, so none reaches the next test's screens. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting on the main looper");
    }
}
