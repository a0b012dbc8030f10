/*
 * Converts timestamps given as decimal strings of seconds since the epoch into date and time text
 * in the device's default time zone, and turns a count of seconds into either a zero-padded clock
 * string or a "小时/分/秒" remaining-time phrase. Each date method parses the string with
 * Long.valueOf, multiplies by 1000, loads a Calendar and formats with a new SimpleDateFormat, so
 * no formatter is shared between calls. Only getTimeByMill and getTimeByMill2 return "" for null
 * or empty input; the others, and any non-numeric text, throw NumberFormatException.
 */
package com.milevex.juyan.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtil {

    /**
     * 86400 seconds; thirty days is 2,592,000, well inside the int range.
     */
    private static final int seconds_of_1day  = 24 * 60 * 60;
    private static final int seconds_of_30days  = 30 * seconds_of_1day  ;
    public static  String getTimeByMill(String time){
        if(TextUtils.isEmpty(time)){
            return "";
        }
        // The pattern puts two spaces between date and time, so "0" gives "1970-01-01  00:00" when
        // the default zone is UTC.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        long lcc = Long.valueOf(time);
        // Seconds become milliseconds here; input already in milliseconds would land about a
        // thousand times further from the epoch.
        lcc = lcc * 1000;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lcc);
        String ctime = format.format(c.getTime());
        return ctime;
    }



    public static  String getTimeByMill2(String time){
        if(TextUtils.isEmpty(time)){
            return "";
        }
        // Month and day only, with no year, in the same two-space layout.
        DateFormat format = new SimpleDateFormat("MM月dd日  HH:mm");
        long lcc = Long.valueOf(time);
        lcc = lcc * 1000;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lcc);
        String ctime = format.format(c.getTime());
        return ctime;
    }

    public static  String getTimeForSendMsg(String time){
        // Twelve digits with no separators; "0" gives "197001010000" in UTC.
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        long lcc = Long.valueOf(time);
        lcc = lcc * 1000;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lcc);
        String ctime = format.format(c.getTime());
        return ctime;
    }


    public static  String getTimeForpay(String time){
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        long lcc = Long.valueOf(time);
        lcc = lcc * 1000;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lcc);
        String ctime = format.format(c.getTime());
        return ctime;
    }
    public static  String getYMDByMill(String time){
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        long lcc = Long.valueOf(time);
        lcc = lcc * 1000;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lcc);
        String ctime = format.format(c.getTime());
        return ctime;
    }

    public static  String getYMDByMillFormar(String time){
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long lcc = Long.valueOf(time);
        lcc = lcc * 1000;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lcc);
        String ctime = format.format(c.getTime());
        return ctime;
    }

    //格式到秒
    public static String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        // intValue keeps only the low 32 bits, and a null Long throws NullPointerException.
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        // Hours are not wrapped at 24, so 90000 gives "25:00:00", and 3725 gives "01:02:05".
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        String strtime = (hour < 10 ? "0" +hour :hour + "") + ":" + (minute < 10 ? "0" +minute :minute+"") + ":" + (second <10? "0" +second:second +"");
        return  strtime;

    }

    public static String formatLongToResidueTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        // Zero parts are left out, so 3605 gives "1小时5秒" and 0 gives an empty string.
        String strtime = (hour > 0 ? hour + "小时" : "") + (minute > 0 ? minute + "分" : "")+ (second >0? second +"秒" :"") ;
        return  strtime;

    }

}
