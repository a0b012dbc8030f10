package com.milevex.juyan.utils;

/**
 * 图形验证码工具（登录页只持有字段，未调用任何方法）。
 */
public class CodeUtils {
}
