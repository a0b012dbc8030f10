package com.milevex.juyan;

import com.milevex.juyan.stubserver.BackendServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Sets up server state through its own routes, as another screen of the app would have (key, value, ...). */
public final class ServerCalls {
    private ServerCalls() {
    }

    public static String post(BackendServer server, String route, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + route).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** A paid order of service 1001 for tomorrow, finished by the technician; its order number. */
    public static String finishedOrder(BackendServer server, String uid) throws Exception {
        post(server, "PLACEORDER", "uid", uid, "sid", "1001", "go_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400), "phone", "13800000001");
        String sn = String.valueOf(server.orders().get(server.orders().size() - 1).get("order_sn"));
        server.pay(sn);
        server.setStatus(sn, "4");
        return sn;
    }
}
