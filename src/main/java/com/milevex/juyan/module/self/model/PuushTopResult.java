/*
 * Response on BaseResponse with getters and setters only. cen is kept as a String, while ccen,
 * cutfee and total_cny are doubles that read 0.0 until set.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

public class PuushTopResult extends BaseResponse {

    /**
     * Unlike ccen, this value arrives as text, so any arithmetic on it needs parsing first.
     */
    private String cen;
    private double ccen;
    private double cutfee;
    private double total_cny;

    public String getCen() {
        return cen;
    }

    public void setCen(String cen) {
        this.cen = cen;
    }

    public double getCcen() {
        return ccen;
    }

    public void setCcen(double ccen) {
        this.ccen = ccen;
    }

    public double getCutfee() {
        return cutfee;
    }

    public void setCutfee(double cutfee) {
        this.cutfee = cutfee;
    }

    public double getTotal_cny() {
        return total_cny;
    }

    public void setTotal_cny(double total_cny) {
        this.total_cny = total_cny;
    }
}
