/*
 * Ends both the pull-to-refresh state and the load-more state of a refresh layout in one call,
 * whichever one was running.
 */
package com.milevex.juyan.utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class RefreshUtils {
    public static void endLoading(BGARefreshLayout ref){
        ref.endRefreshing();
        ref.endLoadingMore();
    }
}
