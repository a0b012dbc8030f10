/*
 * Lists the services of one shop and opens their detail screen. initViews reads sid and the
 * province, city, area and address strings from the arguments, requests the first page through
 * TechnicianDataTool, and registers an item click handler. Successful replies flow into
 * initListData, which fills shopBeanList and the ShopServiceAdapter. A tap looks up the tapped
 * ShopBean in that list and starts ServiceDetailAct with its id and the stored location strings.
 */
package com.milevex.juyan.module.shop.fra;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.shop.adapter.ShopServiceAdapter;
import com.milevex.juyan.module.technician.act.ServiceDetailAct;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.TechnicianinfoResult;
import com.milevex.juyan.net.VolleyCallBack;

import java.util.ArrayList;
import java.util.List;

public class ShopServiceFra extends BaseFragment {

    @BindView(R.id.lv_content)
    ListView lv_content;
    /**
     * Backs both the adapter and the click handler, since row positions index straight into it.
     */
    private List<TechnicianinfoResult.ShopBean> shopBeanList = new ArrayList<>();
    private ShopServiceAdapter shopServiceAdapter;
    private String sid = "";
    private String province = "";
    private String city = "";
    private String area = "";
    private String address = "";
    /**
     * Argument keys that whoever creates this fragment uses to pass the values read in initViews.
     */
    public static String SID = "sid";
    public static String PROVINCE = "province";
    public static String CITY = "city";
    public static String AREA = "area";
    public static String ADDRESS = "address";
    private int status;

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // All five values are expected in the arguments. A missing key leaves its field null, and
        // that null is then forwarded in the intent.
        sid = getArguments().getString(SID);
        province = getArguments().getString(PROVINCE);
        city = getArguments().getString(CITY);
        area = getArguments().getString(AREA);
        address = getArguments().getString(ADDRESS);
        getInfo(1, false);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position i is used directly as the list index, which lines up only
                // while the ListView has no header views shifting positions.
                TechnicianinfoResult.ShopBean shopBean = shopBeanList.get(i);
                Intent intent = new Intent(getActivity(), ServiceDetailAct.class);
                intent.putExtra(ServiceDetailAct.ID, shopBean.getId());
                intent.putExtra(ServiceDetailAct.PROVINCE, province);
                intent.putExtra(ServiceDetailAct.CITY, city);
                intent.putExtra(ServiceDetailAct.AREA, area);
                intent.putExtra(ServiceDetailAct.ADDRESS, address);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fra_technician_service;
    }

    public static Fragment getInstance(int page) {
        ShopServiceFra fragment = new ShopServiceFra();
        return fragment;
    }
    private void initListData(List<TechnicianinfoResult.ShopBean> shopBeans, boolean isloadMore, int page) {
        if (!isloadMore) {
            shopBeanList.clear();
        }
        // A null shop list stops after the optional clear, so on that path the adapter is neither
        // created nor notified.
        if (shopBeans == null) {
            return;
        }
        shopBeanList.addAll(shopBeans);
        if (null == shopServiceAdapter || lv_content.getAdapter() == null) { // also when the pager rebuilt the view
            shopServiceAdapter = new ShopServiceAdapter(getActivity(), shopBeanList);
            lv_content.setAdapter(shopServiceAdapter);
        } else {
            shopServiceAdapter.notifyDataSetChanged();
        }
    }
    private void getInfo(final int page, final boolean isloadMore) {
        // Sends sid with the fixed value 1, then PAGECOUNT and the page as strings, and an empty
        // string as the last filter. Failures are ignored and leave the list unchanged.
        TechnicianDataTool.getInstance().gettTechnicianinfo(true, getActivity(), sid, "1",
                String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), String.valueOf(page), "", new VolleyCallBack<TechnicianinfoResult>() {
            @Override
            public void loadSucceed(TechnicianinfoResult result) {
                if (result.isSucc()) {
                    initListData(result.getShop(), isloadMore, page);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

}
