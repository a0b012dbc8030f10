/*
 * Pairs a pay number string with a checked flag; both fields are public and stay changeable after
 * construction.
 */
package com.milevex.juyan.module.self.model;

public class PayNumBean {

    public String payNum;
    public boolean isCheck;

    public PayNumBean(String payNum, boolean isCheck) {
        this.payNum = payNum;
        this.isCheck = isCheck;
    }
}
