/*
 * Builds a URL-encoded token text of the form sign#<md5>,timestamp#<seconds> from the current time
 * and the configured appKey.
 */
package com.milevex.juyan.utils;

import com.milevex.juyan.config.ConfigServerInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TokenUtils {

    public String getToken(){
        // Seconds since the epoch. substring(3,10) takes its 4th to 10th digits, e.g. 1234567890
        // gives "4567890", which is hashed with SHA-1 and then has the full seconds value
        // appended.
        long now=System.currentTimeMillis()/1000;
        String sign=null;
        try{
            sign=SecuritySHA1Utils.computeSha1OfString(String.valueOf(now).substring(3,10));
            sign=sign+now;
        }catch (Exception e){
            e.printStackTrace();
        }
        String dom="";
        try {
            // The MD5 of appKey followed by that signed value goes into the token. The fallback
            // used when UTF-8 encoding fails leaves out appKey and is not URL-encoded.
            dom=URLEncoder.encode("sign#"+Md5Util.encode(ConfigServerInterface.getIntances().appKey+sign)+",timestamp#"+now,"UTF-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
            dom="sign#"+Md5Util.encode(sign)+",timestamp#"+now;
        }
        return dom;
    }

}
