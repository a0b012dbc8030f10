package com.milevex.juyan.utils.wxpay;

import com.milevex.juyan.config.ConfigServerInterface;

/**
 * Payment constants read once at class load; both notify URLs are built from the configured base
 * URL at that moment, so later changes to the base are not picked up.
 */
public class WeChatConstans {
    /** 微信分配的公众账号ID */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";	// APPID
    /** 微信支付分配的商户号 */
    public static final String PARTNER_ID = "YOUR_PARTNER_ID";			// 商户号

    /**
     * Merchant key used for request signing; keep it out of logs and anything sent to the client.
     */
    public static final String PARTNER_KEY = "YOUR_PARTNER_KEY";  // 商户号密钥

    // 微信统一下单接口
    public static final String WECHAT_UNIFIED_ORDER = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    // 微信支付异步通知地址
    public static final String NOTIFY_URL = ConfigServerInterface.getIntances().BASE_COM_URL+"index.php/home/NewUser/weChaturl";

    // 提交表单异步通知地址
    public static final String NOTIFY_URL_ADD_CLOCK = ConfigServerInterface.getIntances().BASE_COM_URL+"index.php/home/NewUser/weChat";

}
