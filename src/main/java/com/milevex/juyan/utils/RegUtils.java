/*
 * Validates mobile numbers: exactly eleven digits, a 1 followed by a digit from 3 to 9; null
 * returns false.
 */
package com.milevex.juyan.utils;

public class RegUtils {

    /** 11 位大陆手机号 */
    public static boolean isMobileRight(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }
}
