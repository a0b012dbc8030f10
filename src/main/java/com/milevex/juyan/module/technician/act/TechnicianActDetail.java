/*
 * Holds shared Intent key constants, such as SID, which PicActivity reads; the activity itself
 * returns layout id 0 and sets up no views.
 */
package com.milevex.juyan.module.technician.act;

import com.milevex.juyan.base.BaseActivity;

public class TechnicianActDetail extends BaseActivity{
    public static String SID = "sid";
    public static String PROVINCE = "province";
    public static String CITY = "city";
    public static String AREA = "area";
    public static String ADDRESS = "address";

    @Override
    protected int getChildInflateLayout() {
        return 0;
    }

    @Override
    protected void initViews() {

    }
}
