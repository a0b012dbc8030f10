/*
 * Wraps one AccountBean that is set only in the constructor and has no setter, so each instance
 * keeps the bean it was built with.
 */
package com.milevex.juyan.module.self.model;

public class AccountInfo {
    private AccountBean accountBean;

    public AccountBean getAccountBean() {
        return accountBean;
    }

    public AccountInfo (AccountBean accountBean){
        this.accountBean = accountBean;
    }
}
