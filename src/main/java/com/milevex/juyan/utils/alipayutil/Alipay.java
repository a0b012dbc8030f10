/*
 * Provides fixed configuration strings in the nested Config class and two static helpers: isRSA2
 * returns true on every call and sign returns an empty string whatever content it gets.
 */
package com.milevex.juyan.utils.alipayutil;

/**
 * 支付宝参数。此处只有占位值，没有签名私钥：sign 返回空串，任何签名校验都不会通过。
 */
public class Alipay {

    public static class Config {
        /** 合作者身份 ID */
        public static final String partner = "YOUR_ALIPAY_PARTNER";
        /** 收款账号 */
        public static final String seller = "YOUR_ALIPAY_SELLER";
        /** 异步通知地址 */
        public static final String notify_url = "";
    }

    public static boolean isRSA2() {
        return true;
    }

    /** 没有私钥，不签名 */
    public static String sign(String content) {
        return "";
    }
}
