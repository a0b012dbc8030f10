/*
 * Reply of PLACEORDER: the new order's id on success; otherwise result 103 = a non-member's booking
 * limit reached (membership allows more), 102 = booking limit reached (error then holds the seconds
 * until the next booking is possible).
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

public class FrontResult extends BaseResponse {

    private int result;
    private String order_id;

    public int getResult() {
        return result;
    }

    public String getOrder_id() {
        return order_id;
    }
}
