/*
 * Keeps the time of the last back press in one shared instance; isExit returns true only when
 * called again within 2000 ms of the press it recorded.
 */
package com.milevex.juyan.utils;

import android.content.Context;

/**
 * 再按一次退出：两秒内第二次按返回键才退出。
 */
public class ExitUtils {

    private static final ExitUtils instance = new ExitUtils();
    private long lastTime;

    public static ExitUtils getInstance() {
        return instance;
    }

    public boolean isExit(Context context) {
        long now = System.currentTimeMillis();
        // lastTime starts at 0, so the first call always shows the tip; a second call 1500 ms
        // later returns true, while one 2500 ms later shows the tip again and resets the time.
        if (now - lastTime > 2000) {
            lastTime = now;
            Tips.instance.tipShort("再按一次退出程序");
            return false;
        }
        return true;
    }
}
