/*
 * Decides whether a date falls after 22:59:59 of the current day, using the device's default time
 * zone.
 */
package com.milevex.juyan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {


    public  boolean isShowTomorrow(Date m){
        return m.getTime() > getDay();
    }

    public  long getDay(){
        Date date=new Date();
        // Today's date is formatted and re-parsed with a fixed 22:59:59 time to get that cutoff in
        // milliseconds. If the parse failed, 0 would be returned, so every later date would count
        // as after it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date1=format.format(date);
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time=0;
        try{
            Date date3=format2.parse(date1+" 22:59:59");
             time=date3.getTime();
        } catch (ParseException e){
            e.printStackTrace();
        }
        return time;
    }
}
