/*
 * Shows a vertical list of services for one state and pid, fetched once when loadData runs. The
 * two-argument constructor stores both values in the fragment arguments, and initData reads them
 * back. loadData passes them to TechnicianDataTool.getNewServiceList, and a successful response
 * goes to setServiceData, which builds the layout manager and the ServiceItemAdapter.
 */
package com.milevex.juyan.module.technician.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment2;
import com.milevex.juyan.module.home.adapter.ServiceItemAdapter;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.NewServiceBean;
import com.milevex.juyan.net.VolleyCallBack;

import java.util.List;

/**
 * Takes state and pid in its constructor and keeps them as arguments, so the system can recreate
 * it through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public  class HomeServiceListFragment extends BaseFragment2 {
    @BindView(R.id.service_list)
    RecyclerView serviceList;

    private String state;
    private String pid;

    public HomeServiceListFragment() {
    }

    @SuppressLint("ValidFragment")
    public HomeServiceListFragment(String state, String pid) {
        // pid must not be null because equals is called on it; a null state is accepted and stored
        // as it is.
        if (pid.equals("")){
            this.pid = "";
        }else {
            this.pid = pid;
        }

        this.state = state;
        Bundle args = new Bundle();
        args.putString("state", this.state);
        args.putString("pid", this.pid);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.model_home_service_fragment_;
    }

    @Override
    protected void initData() {
        // Reads the values from the arguments rather than relying on the fields, so an instance
        // rebuilt through the empty constructor still gets the state and pid saved in the bundle.
        state = getArguments().getString("state");
        pid = getArguments().getString("pid");
    }

    @Override
    protected void loadData() {
        getNewServiceList(state, pid);
    }



    private void getNewServiceList(String state, String pid) {
        // pid is passed before state here, which is the reverse of this method's own parameter
        // order.
        TechnicianDataTool.getInstance().getNewServiceList(getContext(),"3",pid,state,"20","","1","","0"
                ,"","", new VolleyCallBack<NewServiceBean>() {
                    @Override
                    public void loadSucceed(NewServiceBean newServiceBean) {
                                setServiceData( newServiceBean.getSers());
                    }

                    @Override
                    public void loadFailed(VolleyError error) {

                    }
                });
    }

    ServiceItemAdapter serviceItemAdapter ;
    // 设置列表
    public void setServiceData(List<NewServiceBean.SersBean> dataList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        serviceList.setLayoutManager(layoutManager);

        serviceItemAdapter = new ServiceItemAdapter(R.layout.service_item_model, dataList);
        serviceList.setAdapter(serviceItemAdapter);
    }




}
