/*
 * Lists the services of one technician and opens ServiceDetailAct for a tapped one. initViews
 * reads the sid and four location values from the arguments, requests page 1 through
 * gettTechnicianinfo with "1", and sets the click handler. The shop list from the response goes to
 * initListData, which fills shopBeanList, the list the TechnicianServiceAdapter shows. The
 * location values are not sent with the request; they are only forwarded to the detail screen.
 */
package com.milevex.juyan.module.technician.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.technician.act.ServiceDetailAct;
import com.milevex.juyan.module.technician.adapter.TechnicianServiceAdapter;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.TechnicianinfoResult;
import com.milevex.juyan.net.VolleyCallBack;

import java.util.ArrayList;
import java.util.List;

public class TechnicianServiceFra extends BaseFragment {
    @BindView(R.id.lv_content)
    ListView lv_content;
    private List<TechnicianinfoResult.ShopBean> shopBeanList=new ArrayList<>();
    private TechnicianServiceAdapter technicianServiceAdapter;
    private String  sid="";
    private String province="";
    private String city="";
    private String area="";
    private String address="";
    /**
     * Argument keys for this fragment; TechnicianCommentFra also reads its sid under SID.
     */
    public static String SID="sid";
    public static String PROVINCE="province";
    public static String CITY="city";
    public static String AREA="area";
    public static String ADDRESS="address";

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);

        // Arguments must be set before the view is built, because getArguments is not checked for
        // null here. getInstance sets none, so the caller has to set them.
        sid=getArguments().getString(SID);
        province=getArguments().getString(PROVINCE);
        city=getArguments().getString(CITY);
        area=getArguments().getString(AREA);
        address=getArguments().getString(ADDRESS);
        getInfo(1,false);
        // The position indexes shopBeanList, the list that was handed to the adapter, so rows and
        // entries line up.
        lv_content.setOnItemClickListener((parent, view, position, id) -> {
            TechnicianinfoResult.ShopBean shopBean=shopBeanList.get(position);
            Intent intent=new Intent(getActivity(), ServiceDetailAct.class);
            intent.putExtra(ServiceDetailAct.ID,shopBean.getId());
            intent.putExtra(ServiceDetailAct.PROVINCE, province);
            intent.putExtra(ServiceDetailAct.CITY, city);
            intent.putExtra(ServiceDetailAct.AREA, area);
            intent.putExtra(ServiceDetailAct.ADDRESS, address);
            intent.putExtra(ServiceDetailAct.FLAG, "flag");
            getActivity().startActivity(intent);
        });
    }

    public static Fragment getInstance() {
        TechnicianServiceFra technicianBusinessFra = new TechnicianServiceFra();

        return technicianBusinessFra;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fra_technician_service;
    }


    /**
     * Clears the list unless isLoadMore is set, then appends a non-null page. The adapter is
     * created on the first non-null page and notified on later ones. isShop receives the
     * response's jd_status.
     */
    private void initListData(List<TechnicianinfoResult.ShopBean> shopBeanLists, boolean isLoadMore, int isShop){
        if (!isLoadMore){
            shopBeanList.clear();
        }
        if (shopBeanLists!=null) {
            shopBeanList.addAll(shopBeanLists);
            if (technicianServiceAdapter == null) {
                technicianServiceAdapter = new TechnicianServiceAdapter(getActivity(), shopBeanList);
                lv_content.setAdapter(technicianServiceAdapter);
            } else {
                technicianServiceAdapter.notifyDataSetChanged();
            }
        }

    }

    private void getInfo(int pagenow, boolean isloadMore) {
        // Here the empty string comes before the page size and the page number, which are passed
        // as strings built from PAGECOUNT and pagenow.
        TechnicianDataTool.getInstance().gettTechnicianinfo(true, getActivity(), sid
                , "1", "", String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), String.valueOf(pagenow),new VolleyCallBack<TechnicianinfoResult>() {
            @Override
            public void loadSucceed(TechnicianinfoResult technicianinfoResult) {
                if (technicianinfoResult.isSucc()) {
                    initListData(technicianinfoResult.getShop(), isloadMore, technicianinfoResult.getJd_status());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
}
