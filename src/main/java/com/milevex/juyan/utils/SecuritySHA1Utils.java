/*
 * Hashes text as UTF-8 SHA-1 into 40 lowercase hex digits; unlike Md5Util, a null text or any
 * failure throws to the caller.
 */
package com.milevex.juyan.utils;

import java.security.MessageDigest;

public class SecuritySHA1Utils {

    /** 字符串的 SHA-1（小写十六进制） */
    public static String computeSha1OfString(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff turns a byte such as -1 into 255, which prints as ff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
