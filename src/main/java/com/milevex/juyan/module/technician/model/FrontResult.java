/*
 * Reply of PLACEORDER: the new order's id on success; otherwise result 103 = membership needed,
 * 102 = too many open orders (error then holds their number).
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
