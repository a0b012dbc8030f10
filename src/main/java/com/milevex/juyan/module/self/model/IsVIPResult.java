/*
 * Reply of ISVIP: whether the user is a member.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

public class IsVIPResult extends BaseResponse {

    private boolean is_VIP;

    public boolean is_VIP() {
        return is_VIP;
    }
}
