/*
 * Shows the services that HomeDataTool.getHomeListData returns for one index, and opens the order
 * screen for a tapped service. initViews hides the base toolbar and line, reads the index,
 * requests page 1 and sets the click handler. The response callback passes its data to
 * initListData, which fills serviceBeanArrayList, the same list the ServiceAdapter displays.
 */
package com.milevex.juyan.module.technician.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.module.home.act.ServicePlactOrderAct;
import com.milevex.juyan.module.home.adapter.ServiceAdapter;
import com.milevex.juyan.module.home.bean.HomeRsult;
import com.milevex.juyan.module.home.bean.ServiceBean;
import com.milevex.juyan.module.home.factory.HomeDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.views.ReviewsListView;

import java.util.ArrayList;
import java.util.List;

public class ServiceFra extends BaseFragment {
    @BindView(R.id.lv_content_service)
    ReviewsListView lv_content_service;//商家服务类型lv
    /**
     * Backs the adapter directly: initListData changes this list in place and then notifies the
     * adapter, and the click handler looks up entries in it by position.
     */
    private List<ServiceBean> serviceBeanArrayList = new ArrayList<>();
    private ServiceAdapter adapter;
    private String indexPosition = "";

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // Reads "index" from the arguments bundle; getInstance does not set one, so without
        // setArguments the default stays.
        if (getArguments() != null) {
            indexPosition = getArguments().getString("index");
        }
        // Requests the first page and replaces any current items; the index from the arguments is
        // sent as the service id filter.
        getHomeServiceTypeData(1,indexPosition,false);
        lv_content_service.setFocusable(false);
        lv_content_service.setOnItemClickListener((parent, view, position, id) -> {
            ServiceBean serviceBean = serviceBeanArrayList.get(position);
            Intent intent = new Intent(getActivity(),ServicePlactOrderAct.class);
            intent.putExtra(ServicePlactOrderAct.FID,String.valueOf(serviceBean.getId()));
            getActivity().startActivity(intent);
        });
    }

    public static Fragment getInstance(int position) {
        ServiceFra serviceFra = new ServiceFra();

        return serviceFra;
    }


    @Override
    protected int getChildInflateLayout() {
        return R.layout.fra_service;
    }

    /**
     * When isloadMore is false the list is emptied before the new page is added, so a refresh
     * replaces the items and a load-more appends them. The adapter is made on the first call and
     * only notified after that.
     */
    private void initListData(List<ServiceBean> serviceBeans, boolean isloadMore){
        if (!isloadMore){
            serviceBeanArrayList.clear();
        }
        serviceBeanArrayList.addAll(serviceBeans);
        if (adapter == null){
            adapter = new ServiceAdapter(getActivity(),serviceBeanArrayList);
            lv_content_service.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    private void getHomeServiceTypeData(int pagenow, String serviceId, boolean isloadMore) {
        HomeDataTool.getInstance().getHomeListData(true, getActivity(), "3", String.valueOf(pagenow), serviceId, new VolleyCallBack<HomeRsult>() {
            @Override
            public void loadSucceed(HomeRsult homeRsult) {
                // A response whose isSucc is false leaves the list unchanged.
                if (homeRsult.isSucc()) {
                    initListData(homeRsult.getService(), isloadMore);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
}
