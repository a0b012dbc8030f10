/*
 * Reply of SERVICECENTRE: the membership page (fees of the three plans, the member's end date
 * vipEndTime: "-1" never a member, "0" expired, else a date; the *_last_time values go with the
 * plan paid for).
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * The three plans come as fee pairs, and each getter returns what the reply sent, with no
 * arithmetic or checks.
 */
public class ServiceCentreResult extends BaseResponse {

    private String nickname;
    private String head;
    private AgreementBean agreement;
    private List<String> nextVipTime;
    /**
     * These are primitive floats, so a fee the reply omits reads as 0.0 rather than null, and a
     * free plan cannot be told apart from a missing one.
     */
    private float monthFee;
    private float monthDiscountFee;
    private float quarterFee;
    private float quarterDiscountFee;
    private float yearFee;
    private float yearDiscountFee;
    /**
     * Held as text because it mixes codes and a date, so compare with "-1".equals(vipEndTime) and
     * "0".equals(vipEndTime) first; parsing a date string as a number would throw.
     */
    private String vipEndTime;
    /**
     * A plain last_time sits beside the three per-plan values, and nothing here ties it to any one
     * plan.
     */
    private String last_time;
    private String month_last_time;
    private String quarter_last_time;
    private String year_last_time;

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public AgreementBean getAgreement() {
        return agreement;
    }

    public List<String> getNextVipTime() {
        return nextVipTime;
    }

    public float getMonthFee() {
        return monthFee;
    }

    public float getMonthDiscountFee() {
        return monthDiscountFee;
    }

    public float getQuarterFee() {
        return quarterFee;
    }

    public float getQuarterDiscountFee() {
        return quarterDiscountFee;
    }

    public float getYearFee() {
        return yearFee;
    }

    public float getYearDiscountFee() {
        return yearDiscountFee;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getMonth_last_time() {
        return month_last_time;
    }

    public String getQuarter_last_time() {
        return quarter_last_time;
    }

    public String getYear_last_time() {
        return year_last_time;
    }

    /**
     * Wraps only the agreement text; getAgreement() is null when the reply leaves it out.
     */
    public static class AgreementBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
