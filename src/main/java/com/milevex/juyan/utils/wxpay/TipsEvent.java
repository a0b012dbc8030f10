package com.milevex.juyan.utils.wxpay;

/**
 * Carries an error description string; it starts empty and the constructor replaces it with
 * whatever is passed, including null.
 */
public class TipsEvent {

    private String err_code_des = "";

    public String getErr_code_des() {
        return err_code_des;
    }

    public TipsEvent(String err_code_des) {
        this.err_code_des = err_code_des;
    }
}
