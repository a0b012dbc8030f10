// Stand-in for the DiDi taxi open SDK's DIOpenSDK (com.sdu.didi.openapi, not served by any registry): only the members this app calls.
package com.sdu.didi.openapi;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

/** No taxi service here: registering is recorded and the booking page only says it can't open. */
public final class DIOpenSDK {
    private static String appId;

    private DIOpenSDK() {
    }

    public static void registerApp(Context context, String id, String secret) {
        appId = id;
    }

    public static void showDDPage(Context context, HashMap<String, String> params) {
        Toast.makeText(context, appId == null ? "打车服务未初始化" : "暂不支持打车服务", Toast.LENGTH_SHORT).show();
    }
}
