/*
 * Response on BaseResponse holding a numeric fee, which is 0.0 when never set, and a success value
 * kept as a String rather than a boolean.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

public class PayFeeResult extends BaseResponse {
    private double fee;
    private String success;

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
