/*
 * Reads a read-only SQLite database of provinces, cities and areas from the app's files directory
 * and turns its rows into picker data or single address records. Every method opens the database
 * itself and runs a query that left-joins areas to cities and then to provinces. It then walks the
 * cursor and closes both cursor and database before returning, so no connection is held between
 * calls. getAddressList groups the flat rows into a province, city and area tree. The three lookup
 * methods filter the same joined view and copy the matched row's names and ids into an
 * AddressModel.
 */
package com.milevex.juyan.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.milevex.juyan.app.App;
import com.milevex.juyan.module.self.model.AddressModel;
import com.milevex.juyan.module.self.model.AddressPickerBean;

import java.util.ArrayList;
import java.util.List;

public class LocationDao {
    private static final String COLUMN_CITY_NAME="city";
    private static final String COLUMN_PRVINCE_ID="provinceid";
    private static final String COLUMN_AREA_NAME="area";
    private static final String COLUMN_ARREA_ID="areaid";
    private static final String COLUMN_CITY_ID="cityid";
    private static final String COLUMN_PROVINCE_NAME="province";
    /**
     * Resolved once, when the class is first initialised, so App.getContext() must already return
     * a context by then. The file is expected to exist at this path, because every method opens it
     * read-only without a create flag.
     */
    private static final String path=App.getContext().getFilesDir().getAbsolutePath()+"/china_city2.db";
    public static ArrayList<AddressPickerBean> getAddressList(){
        SQLiteDatabase database=SQLiteDatabase.openDatabase(path,null,SQLiteDatabase.OPEN_READONLY);
        ArrayList<AddressPickerBean> mList=new ArrayList<>();
        // Each row is one area together with its city and province; the left joins keep areas
        // whose city or province is missing, with null names. The grouping below only merges a row
        // into the previous province and city, so rows of one province and city must arrive next
        // to each other, and the query gives no ORDER BY.
        Cursor cursor=database.rawQuery("  select  c.city as city ,  c.areaid as areaid,c.area as area ,c.cityid as cityid , c.provinceid  as provinceid ,d.province as province from (select a.areaid ,a.area,a.cityid,b.city,b.provinceid from areas a left join cities b on  a.cityid=b.cityid)  c left join provinces d on c.provinceid=d.provinceid",null);
        while (cursor.moveToNext()) {
            String provinceid=cursor.getString(cursor.getColumnIndex(COLUMN_PRVINCE_ID));
            String  provinceName=cursor.getString(cursor.getColumnIndex(COLUMN_PROVINCE_NAME));
            String cityName=cursor.getString(cursor.getColumnIndex(COLUMN_CITY_NAME));
            String areaName=cursor.getString(cursor.getColumnIndex(COLUMN_AREA_NAME));
            // Rows without a province name are skipped, including areas whose city has no
            // province.
            if(!TextUtils.isEmpty(provinceName)){
                if(mList.size()>0){
                    // Only the last province in the list is compared, so a province name that
                    // reappears after another province starts a second entry with the same name.
                    if(mList.get(mList.size()-1).getName().equals(provinceName)){
                        AddressPickerBean pro= mList.get(mList.size()-1);
                        // Same province as the previous row: the area joins the last city if the
                        // names match, else a new city is started. For example, rows (P1,C1,A1),
                        // (P1,C1,A2), (P1,C2,A3) give P1 with C1 [A1, A2] and C2 [A3].
                        if(pro.getCityList().get(pro.getCityList().size()-1).getName().equals(cityName)){
                            List<String> area=pro.getCityList().get(pro.getCityList().size()-1).getArea();
                            area.add(areaName);
                            pro.getCityList().get(pro.getCityList().size()-1).setArea(area);
                        }else{
                            AddressPickerBean.CityBean city=new AddressPickerBean.CityBean();
                            city.setName(cityName);
                            List<String> area=city.getArea();
                            area.add(areaName);
                            city.setArea(area);
                            pro.addCity(city);
                        }

                    }else{
                        // A new province name starts a new entry holding its first city and area;
                        // the province id is taken from this first row only.
                        AddressPickerBean pro=new AddressPickerBean();
                        pro.setName(provinceName);
                        AddressPickerBean.CityBean city=new AddressPickerBean.CityBean();
                        city.setName(cityName);
                        city.addArea(areaName);
                        pro.addCity(city);
                        pro.setProvinceId(provinceid);
                        mList.add(pro);
                    }
                }else{
                    // The first row that has a province name opens the list.
                    AddressPickerBean pro=new AddressPickerBean();
                    pro.setName(provinceName);
                    pro.setProvinceId(provinceid);
                    AddressPickerBean.CityBean city=new AddressPickerBean.CityBean();
                    city.setName(cityName);
                    city.addArea(areaName);
                    pro.addCity(city);
                    mList.add(pro);
                }
            }

        }
        cursor.close();
        database.close();
        return mList;
    }

    /**
     * Finds the area by province id plus city and area names, passed as bound arguments.
     * String.valueOf turns a null argument into the text "null", which is then matched literally.
     * If several rows match, each loop pass overwrites the fields, so the last row wins. With no
     * match, the freshly constructed AddressModel is returned with nothing set.
     */
    public static AddressModel getAddressModleByProvinceIdAndCityNameAndAreaName(String provinceId,String cityname,String area){
        SQLiteDatabase database=SQLiteDatabase.openDatabase(path,null,SQLiteDatabase.OPEN_READONLY);
        AddressModel address=new AddressModel();
        Cursor cursor=database.rawQuery("select * from " +
                "(select  c.city as city ,  c.areaid as areaid,c.area as area ,c.cityid as cityid , c.provinceid  " +
                "as provinceid ,d.province as province from " +
                "(select a.areaid ,a.area,a.cityid,b.city,b.provinceid from areas a left join cities b on  a.cityid=b.cityid) " +
                " c left join provinces d on c.provinceid=d.provinceid) " +
                "  f  where f.provinceid =?" +
                "  and f.city=?" +
                "   and f.area =?",
                new String[]{String.valueOf(provinceId),String.valueOf(cityname),String.valueOf(area)});
        while (cursor.moveToNext()) {
            String provinceid=cursor.getString(cursor.getColumnIndex(COLUMN_PRVINCE_ID));
            String provinceName=cursor.getString(cursor.getColumnIndex(COLUMN_PROVINCE_NAME));
            String cityName=cursor.getString(cursor.getColumnIndex(COLUMN_CITY_NAME));
            String cityid=cursor.getString(cursor.getColumnIndex(COLUMN_CITY_ID));
            String areaName=cursor.getString(cursor.getColumnIndex(COLUMN_AREA_NAME));
            String areaId=cursor.getString(cursor.getColumnIndex(COLUMN_ARREA_ID));
            address.setProvince(provinceName);
            address.setProvinceId(provinceid);
            address.setCityName(cityName);
            address.setCityId(cityid);
            address.setAreaName(areaName);
            address.setAreaId(areaId);
        }
        cursor.close();
        database.close();
        return address;
    }
    /**
     * Same lookup by the three ids, but the ids are concatenated into the SQL text rather than
     * bound, so each must be text that forms a valid SQL operand, such as a numeric id. A null
     * argument becomes the word null, and the comparison then matches no row.
     */
    public static AddressModel getAddressModleByProvinceIdAndCityIdAndAreaId(String provinceId,String cityid,String areaId){
        SQLiteDatabase database=SQLiteDatabase.openDatabase(path,null,SQLiteDatabase.OPEN_READONLY);
        AddressModel address=new AddressModel();
        Cursor cursor=database.rawQuery("select * from " +
                "(select  c.city as city ,  c.areaid as areaid,c.area as area ,c.cityid as cityid , c.provinceid  " +
                "as provinceid ,d.province as province from " +
                "(select a.areaid ,a.area,a.cityid,b.city,b.provinceid from areas a left join cities b on  a.cityid=b.cityid) " +
                " c left join provinces d on c.provinceid=d.provinceid) " +
                "  f  where f.provinceid =" + provinceId + " " +
                "  and  " +
                " f.cityid =" + cityid + " and f.areaid ="+areaId,null);
        while (cursor.moveToNext()) {
            String provinceid=cursor.getString(cursor.getColumnIndex(COLUMN_PRVINCE_ID));
            String provinceName=cursor.getString(cursor.getColumnIndex(COLUMN_PROVINCE_NAME));
            String cityName=cursor.getString(cursor.getColumnIndex(COLUMN_CITY_NAME));
            String cityid1=cursor.getString(cursor.getColumnIndex(COLUMN_CITY_ID));
            String areaName=cursor.getString(cursor.getColumnIndex(COLUMN_AREA_NAME));
            String areaId1=cursor.getString(cursor.getColumnIndex(COLUMN_ARREA_ID));
            address.setProvince(provinceName);
            address.setProvinceId(provinceid);
            address.setCityName(cityName);
            address.setCityId(cityid1);
            address.setAreaName(areaName);
            address.setAreaId(areaId1);
        }
        cursor.close();
        database.close();
        return address;
    }

    /**
     * Filters by province and city id only, so every area row of that city matches. The loop keeps
     * the province and city of the last row, and the area fields are never set.
     */
    public static AddressModel getAddressModleByProvinceIdAndCityId(String provinceId,String cityid){
        SQLiteDatabase database=SQLiteDatabase.openDatabase(path,null,SQLiteDatabase.OPEN_READONLY);
        AddressModel address=new AddressModel();
        Cursor cursor=database.rawQuery("select * from"+
                "(select  c.city as city ,  c.areaid as areaid,c.area as area ,c.cityid as cityid , c.provinceid " +
                " as provinceid ,d.province as province from" +
                "(select a.areaid ,a.area,a.cityid,b.city,b.provinceid from areas a left join cities b on  a.cityid=b.cityid)" +
                "  c left join provinces d on c.provinceid=d.provinceid) " +
                "  f  where f.provinceid =" + provinceId + " " +
                "  and  " +
                " f.cityid =" + cityid ,null);
        while (cursor.moveToNext()) {
            String provinceid=cursor.getString(cursor.getColumnIndex(COLUMN_PRVINCE_ID));
            String provinceName=cursor.getString(cursor.getColumnIndex(COLUMN_PROVINCE_NAME));
            String cityName=cursor.getString(cursor.getColumnIndex(COLUMN_CITY_NAME));
            String cityid1=cursor.getString(cursor.getColumnIndex(COLUMN_CITY_ID));
            address.setProvince(provinceName);
            address.setProvinceId(provinceid);
            address.setCityName(cityName);
            address.setCityId(cityid1);
        }
        cursor.close();
        database.close();
        return address;
    }
}
