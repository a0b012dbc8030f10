/*
 * Hashes text as UTF-8 MD5 and returns the 16 digest bytes as 32 lowercase hex digits.
 * String.valueOf turns null into "null", which is then hashed, and any exception yields an empty
 * string.
 */
package com.milevex.juyan.utils;

import java.security.MessageDigest;

public class Md5Util {

    /** 32 位小写 MD5 */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
