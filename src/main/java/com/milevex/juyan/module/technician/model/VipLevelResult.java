/*
 * Reply of VIP_LEVEL: the user's member level, 0 = not a member.
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

public class VipLevelResult extends BaseResponse {

    private int data;

    public int getData() {
        return data;
    }
}
