/*
 * Lets the user choose a province, city and area from a three-column picker and sends the chosen
 * ids to the server. initViews reads the starting ids from the intent, shows their names, and
 * builds three option lists from LocationDao that line up by index. Tapping the row opens the
 * picker, and confirming it replaces pId, cId and areaId. The title-bar save button sends whatever
 * ids are current at that moment. The lists must be filled before the picker opens, because both
 * the picker and its callback index into them by the same positions.
 */
package com.milevex.juyan.module.self.act;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.AddressModel;
import com.milevex.juyan.module.self.model.AddressPickerBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.LocationDao;
import com.milevex.juyan.utils.Tips;

import java.util.ArrayList;

/**
 * 修改地址
 *
 */

public class ModifyAddressAct extends BaseActivity {

    @BindView(R.id.ll_modify)
    LinearLayout ll_modify;
    @BindView(R.id.tv_provice)
    TextView tv_provice;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_arrea)
    TextView tv_arrea;

    /**
     * options1Items holds the provinces. options2Items.get(i) holds the city names of province i,
     * and options3Items.get(i).get(c) holds the area names of city c. For example, if province 0
     * has two cities and the second has no areas, options2Items.get(0) has size 2 and
     * options3Items.get(0).get(1) is [""].
     */
    private ArrayList<AddressPickerBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    /**
     * Start from the ids passed in the intent and are replaced once the picker is confirmed.
     */
    private String pId = "";
    private String cId = "";
    private String areaId = "";

    /**
     * The raw intent values, which can be null. They are used only for the first name lookup.
     */
    private String province_id = "";
    private String city_id = "";
    private String arrey_id = "";

    /**
     * Intent extra keys that initViews reads the starting ids from.
     */
    public static String PROVINCE_ID = "provinceid";
    public static String CITY_ID = "cityid";
    public static String ARREA_ID = "arreyid";



    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_modify_address;
    }

    @Override
    protected void initViews() {


        province_id = getIntent().getStringExtra(PROVINCE_ID);
        city_id = getIntent().getStringExtra(CITY_ID);
        arrey_id = getIntent().getStringExtra(ARREA_ID);

        // A missing extra becomes "", so modifyAddress sends an empty string rather than null if
        // the picker is never confirmed.
        pId = province_id == null ? "" : province_id;
        cId = city_id == null ? "" : city_id;
        areaId = arrey_id == null ? "" : arrey_id;

        // Looks up the names for the starting ids so the three text views show the current address
        // before any change.
        AddressModel addressModleByProvinceIdAndCityIdAndAreaId = LocationDao.getAddressModleByProvinceIdAndCityIdAndAreaId(province_id, city_id, arrey_id);

        tv_provice.setText(addressModleByProvinceIdAndCityIdAndAreaId.getProvince());
        tv_city.setText(addressModleByProvinceIdAndCityIdAndAreaId.getCityName());
        tv_arrea.setText(addressModleByProvinceIdAndCityIdAndAreaId.getAreaName());

        setTitleMiddleText("地区");
        showTitleRightBtn("保存",0);
        showTitleLeftBtn();

        initAddressData();

        ll_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ShowPickerView();
            }
        });


        // public_title_right is inherited; the showTitleRightBtn call above shows it as a save
        // button.
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              modifyAddress();
            }
        });
    }




    private void initAddressData() {


        ArrayList<AddressPickerBean> addressList = LocationDao.getAddressList();

        // The province list is used as returned. The two inner lists are filled by adding one
        // entry per province, which keeps all three lists aligned by province index.
        options1Items = addressList;

        for (int i = 0; i < addressList.size(); i++) {// 遍历省

            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();// 该省的所有地区列表（第三极）

            for (int c = 0; c < addressList.get(i).getCityList().size(); c++) {// 遍历该省份的所有城市
                String CityName = addressList.get(i).getCityList().get(c).getName();
                CityList.add(CityName);
                ArrayList<String> City_AreaList = new ArrayList<>();


                // A city with a null or empty area list gets a single "" entry. This gives the
                // third column one item for that city, so index 0 exists there.
                if ((addressList.get(i).getCityList().get(c).getArea() == null) || (addressList.get(i).getCityList().get(c).getArea().size() == 0)) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < addressList.get(i).getCityList().get(c).getArea().size(); d++) {
                        String AreaName = addressList.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }

    }


    private void ShowPickerView() {// 弹出省市选择器

        // The callback receives the three column positions. The province is passed as an id, but
        // the city and area are passed as names, which LocationDao maps back to ids.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

             AddressModel addressModleByProvinceIdAndCityNameAndAreaName = LocationDao.getAddressModleByProvinceIdAndCityNameAndAreaName(options1Items.get(options1).getProvinceId(),
                        options2Items.get(options1).get(option2),
                        options3Items.get(options1).get(option2).get(options3));

                tv_provice.setText(addressModleByProvinceIdAndCityNameAndAreaName.getProvince());
                tv_city.setText(addressModleByProvinceIdAndCityNameAndAreaName.getCityName());
                tv_arrea.setText(addressModleByProvinceIdAndCityNameAndAreaName.getAreaName());

                // The ids change only here, so closing the picker without confirming keeps the
                // previous ids.
                pId = addressModleByProvinceIdAndCityNameAndAreaName.getProvinceId();
                cId = addressModleByProvinceIdAndCityNameAndAreaName.getCityId();
                areaId = addressModleByProvinceIdAndCityNameAndAreaName.getAreaId();

            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // Giving all three lists links the columns, so the city and area columns follow the
        // selected province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();

    }

    private void modifyAddress(){

        // On success the activity shows a toast and closes. If the server reports an error, its
        // message is shown and the screen stays open.
        SelfDataTool.getInstance().modifyAddress(true, this, pId, cId, areaId, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse baseResponse) {
                if(baseResponse.isSucc()){
                    Tips.instance.tipShort("修改成功");
                    finish();
                } else {
                    Tips.instance.tipShort(baseResponse.getError());
                }
            }

            @Override
            public void loadFailed(VolleyError e) {

            }
        });
    }

}
