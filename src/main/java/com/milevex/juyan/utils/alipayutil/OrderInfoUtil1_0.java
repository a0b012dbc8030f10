/*
 * Builds an Alipay mobile payment request. getOrderInfo joins the order fields and fixed service
 * settings as key="value" pairs separated by &. getPayParams signs that text with Alipay.sign and
 * appends the URL-encoded signature and its type. Pass the exact result of getOrderInfo to
 * getPayParams, since the signature covers that text.
 */
package com.milevex.juyan.utils.alipayutil;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 对订单的参数等进行签名等处理
 *
 */
public class OrderInfoUtil1_0 {
    /**
     * 构造支付订单参数列表
     */
    public static String getOrderInfo(String out_trade_no, String subject, String body, String total_fee, String notifyUrl) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + Alipay.Config.partner + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + Alipay.Config.seller + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + total_fee + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + (TextUtils.isEmpty(notifyUrl) ? Alipay.Config.notify_url : notifyUrl) + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间，30分钟
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付成功后跳转的页面
        orderInfo += "&return_url=\"m.alipay.com\"";

        // An empty or null notifyUrl falls back to Alipay.Config.notify_url, and unpaid orders
        // time out after the fixed 30 minutes.
        return orderInfo;
    }

    /**
     * 获取支付参数
     *
     * @param content
     *            参与签名的内容
     */
    public static String getPayParams(String content) {
        // Only the signature is URL-encoded; the content is signed and sent as built.
        String sign = Alipay.sign(content);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice; if it were, the signature would go out unencoded.
            e.printStackTrace();
        }
        // The sign_type label is "RSA2" or "RSA" depending on Alipay.isRSA2().
        return content + "&sign=\"" + sign + "\"&sign_type=\"" + (Alipay.isRSA2() ? "RSA2" : "RSA")+ "\"";
    }
}
