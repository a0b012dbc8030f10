// Stand-in for the Baidu map SDK's BaiduMapRoutePlan (not served by any registry): only the members this app calls.
package com.baidu.mapapi.utils.route;

import android.content.Context;

/** Route planning opens nothing here, so there is nothing to finish. */
public final class BaiduMapRoutePlan {
    private BaiduMapRoutePlan() {
    }

    public static void finish(Context context) {
    }
}
