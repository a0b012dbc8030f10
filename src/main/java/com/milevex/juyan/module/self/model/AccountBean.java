/*
 * One payout account of ACCOUNTLIST; passed to AddAccountAct as a Serializable extra. stype "1"
 * marks the default account.
 */
package com.milevex.juyan.module.self.model;

import java.io.Serializable;

public class AccountBean implements Serializable {

    private String id;
    private String account_bank;
    private String make_accounts;
    private String accounts_uname;
    private String stype;
    private String bank;

    public String getId() {
        return id;
    }

    public String getAccount_bank() {
        return account_bank;
    }

    public String getMake_accounts() {
        return make_accounts;
    }

    public String getAccounts_uname() {
        return accounts_uname;
    }

    public String getStype() {
        return stype;
    }

    public String getBank() {
        return bank;
    }
}
