/*
 * Reply of ADDRESSLIST: one page of the user's addresses.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class AddressListResult extends BaseResponse {

    private List<AddressBean> address;

    public List<AddressBean> getAddress() {
        return address;
    }
}
