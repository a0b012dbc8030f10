/*
 * Reply of ORDERINFO: one order as the technician/shop order pages show it (stype the state: "-1"
 * refused, "1" pending, "4" done, "5" complained; s_type "0" = service at home; go_time and
 * refuse_time unix seconds). AddbellBean is one added-time record of the order.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

/**
 * Every field is read as sent with no conversion; only refund, complaint and ts are ints, and all
 * others, money and times included, are strings.
 */
public class OrderDetailResult extends BaseResponse {

    private String order_number;
    private String display;
    private String total_count;
    private String r_name;
    private String phone;
    private String mobile;
    /**
     * s_type and stype differ by one character and hold different things, so mixing them up breaks
     * the state checks.
     */
    private String s_type;
    private String stype;
    /**
     * total_ocny and total_cny are two money strings side by side; neither is computed from the
     * other.
     */
    private String total_ocny;
    private String total_cny;
    private String address;
    /**
     * Unix seconds as a string: times 1000 gives Java milliseconds, so "60" becomes 60000.
     */
    private String go_time;
    private String refuse_time;
    private String reason;
    private String remark;
    /**
     * cutfee and cutcent are kept as separate strings, read independently.
     */
    private String cutfee;
    private String cutcent;
    private String comp;
    private String content;
    /**
     * refund and complaint are ints, compared with == unlike the string state fields.
     */
    private int refund;
    private int complaint;
    private String cen;
    private String orders;
    /**
     * ts is an int here, matching the list reply.
     */
    private int ts;
    private String sname;
    private String head;

    public String getOrder_number() {
        return order_number;
    }

    public String getDisplay() {
        return display;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getR_name() {
        return r_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getS_type() {
        return s_type;
    }

    public String getStype() {
        return stype;
    }

    public String getTotal_ocny() {
        return total_ocny;
    }

    public String getTotal_cny() {
        return total_cny;
    }

    public String getAddress() {
        return address;
    }

    public String getGo_time() {
        return go_time;
    }

    public String getRefuse_time() {
        return refuse_time;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getCutfee() {
        return cutfee;
    }

    public String getCutcent() {
        return cutcent;
    }

    public String getComp() {
        return comp;
    }

    public String getContent() {
        return content;
    }

    public int getRefund() {
        return refund;
    }

    public int getComplaint() {
        return complaint;
    }

    public String getCen() {
        return cen;
    }

    public String getOrders() {
        return orders;
    }

    public int getTs() {
        return ts;
    }

    public String getSname() {
        return sname;
    }

    public String getHead() {
        return head;
    }

    /**
     * One added-time record: create_time, fee and minute as strings, with no link here to the
     * order fields above.
     */
    public static class AddbellBean {

        private String create_time;
        private String fee;
        private String minute;

        public String getCreate_time() {
            return create_time;
        }

        public String getFee() {
            return fee;
        }

        public String getMinute() {
            return minute;
        }
    }
}
