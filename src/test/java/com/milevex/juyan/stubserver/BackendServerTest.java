/*
 * Talks to the shared stub server over raw HttpURLConnection, with no app code in between. It
 * checks that the server listens on the loopback address and answers the city lookup. It also
 * checks that a login succeeds only with the code the server itself recorded for that number.
 */
package com.milevex.juyan.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import org.junit.Test;

/** The backend replacement answers over HTTP: the splash call and an SMS login round trip. */
public class BackendServerTest {
    private final BackendServer server = BackendServer.shared();

    /**
     * Posts a form body with key and system_source appended, and reads the whole reply. The \A
     * delimiter makes Scanner return everything as a single token. Paths are relative, because
     * baseUrl ends with a slash.
     */
    private String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write((body + "&key=k&system_source=Android").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void cityAndLogin() throws Exception {
        assertTrue(server.baseUrl().matches("http://127\\.0\\.0\\.1:\\d+/"));
        assertTrue(post("api/getcityfrom", "version=1").contains("\"city\":\"南京市\""));
        assertTrue(post("api/sendmsg_new", "mobile=13900001111&type=logon_account&app_verify=").contains("\"succ\":true"));
        // lastCode gives the code the server issued for this number, so the test never has to
        // guess it.
        String code = server.lastCode("13900001111");
        // A wrong code must be refused before the right one is tried.
        assertTrue(post("api/LOGIN_BY_PHONE", "mobile=13900001111&verify_code=1").contains("\"succ\":false"));
        String reply = post("api/LOGIN_BY_PHONE", "mobile=13900001111&verify_code=" + code + "&device=android");
        String uid = (String) server.user("13900001111").get("uid");
        assertTrue(reply, reply.contains("\"uid\":\"" + uid + "\"") && reply.contains("\"baichuan_id\":\"bc" + uid + "\""));
        // Index 1 is the second LOGIN_BY_PHONE call, the one sent with the right code.
        assertEquals(code, server.calls("LOGIN_BY_PHONE").get(1).get("verify_code"));
    }
}
