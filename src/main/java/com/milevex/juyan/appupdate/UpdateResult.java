package com.milevex.juyan.appupdate;

import com.milevex.juyan.base.BaseResponse;

/**
 * Update check reply: succ means a newer package is at url.
 */
public class UpdateResult extends BaseResponse {

    private String url;

    public String getUrl() {
        return url;
    }
}
