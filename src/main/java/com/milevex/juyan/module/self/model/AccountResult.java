/*
 * Reply of ACCOUNTLIST: one page of the user's payout accounts.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class AccountResult extends BaseResponse {

    private List<AccountBean> account;

    public List<AccountBean> getAccount() {
        return account;
    }
}
