package com.milevex.juyan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.milevex.juyan.stubserver.BackendServer;
import com.milevex.juyan.utils.PreferenceHelper;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the backend replacement, fresh for each test, with the app pointed at it
 * through the "url" setting, and a bounded wait that lets the main looper deliver replies (its
 * clock moves on as the real one does, so timers fire too).
 */
public final class Backend {
    private Backend() {
    }

    public static BackendServer start() {
        BackendServer server = BackendServer.shared();
        server.reset();
        PreferenceHelper.putString("url", server.baseUrl());
        return server;
    }

    /** A registered user, signed in as a phone login leaves the app (uid and BaichuanID stored). */
    public static Map<String, Object> signIn(BackendServer server, String mobile) {
        Map<String, Object> user = server.addUser(mobile, "123456");
        PreferenceHelper.putString("uid", String.valueOf(user.get("uid")));
        PreferenceHelper.putString("BaichuanID", String.valueOf(user.get("baichuan_id")));
        return user;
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
