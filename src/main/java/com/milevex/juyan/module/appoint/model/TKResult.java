package com.milevex.juyan.module.appoint.model;

import com.milevex.juyan.base.BaseResponse;

/**
 * REFUNDINSTRUCTION reply: the refund instructions text.
 */
public class TKResult extends BaseResponse {

    private String refund;

    public String getRefund() {
        return refund;
    }
}
