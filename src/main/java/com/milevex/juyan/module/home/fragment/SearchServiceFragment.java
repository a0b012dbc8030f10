/*
 * Shows service search results in a vertical RecyclerView and opens a detail screen when a result
 * is tapped. initData registers with the default EventBus and sets the layout manager. After that,
 * a posted SearchMsgModel reaches onEvent, which drops shop searches and passes the text to
 * searchTechData. The network callback either shows the empty view or builds a fresh
 * ServiceItemAdapter from the returned list, so each search replaces the previous results rather
 * than appending to them.
 */
package com.milevex.juyan.module.home.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment2;
import com.milevex.juyan.module.home.adapter.ServiceItemAdapter;
import com.milevex.juyan.module.home.bean.SearchMsgModel;
import com.milevex.juyan.module.technician.act.TechnicianActDetail;
import com.milevex.juyan.module.technician.act.TechnicianDetailsAty;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.NewServiceBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.utils.Tips;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchServiceFragment extends BaseFragment2 {
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.load_more_list)
    RecyclerView listContent;
    /**
     * Recreated for every non-empty result, so it always refers to the latest search.
     */
    ServiceItemAdapter serviceItemAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.model_home_service_fragment_;
    }

    /**
     * Runs on the main thread, so it can touch views and start the request directly. Blank or null
     * text shows a centered tip and stops, and events whose isShop() is true are left to the shop
     * tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchMsgModel model) {
        if (StringUtils.isEmptyOrNull(model.getSearchContent())){
            Tips.instance.showCenterShort("请输入搜索内容");
            return;
        }
        if (!model.isShop())
            searchTechData(model.getSearchContent());
    }

    @Override
    protected void loadData() {

    }
    public void searchTechData(String searchContent) {
        // Only searchContent changes between calls. Every other argument is a fixed string.
        TechnicianDataTool.getInstance().getNewServiceList(mContext, "3", "", "2", "20", "", 1 + "", searchContent, 0 + "", "", "", new VolleyCallBack<NewServiceBean>() {
            @Override
            public void loadSucceed(NewServiceBean result) {
                // A failed request clears the previous list and shows the empty view.
                initListView(result.getSers());
            }

            @Override
            public void loadFailed(VolleyError error) {
                // A network failure shows the empty view and hides the list without any tip.
                empty_view.setVisibility(View.VISIBLE);
                listContent.setVisibility(View.GONE);
            }
        });
    }
    private void initListView(List<NewServiceBean.SersBean> list) {
        // Zero matches show empty_view and hide the RecyclerView. The earlier adapter, if any,
        // stays attached but hidden.
        if (list.size()==0){
            empty_view.setVisibility(View.VISIBLE);
            listContent.setVisibility(View.GONE);
        }else {
            empty_view.setVisibility(View.GONE);
            listContent.setVisibility(View.VISIBLE);
            serviceItemAdapter = new ServiceItemAdapter(R.layout.service_item_model, list);
            listContent.setAdapter(serviceItemAdapter);
            // The listener indexes the same list the adapter was built from, so position maps
            // directly to the tapped item.
            serviceItemAdapter.setOnItemClickListener((adapter, view, position) -> {
                // 跳转到详情
                NewServiceBean.SersBean sersBean = list.get(position);
                Intent intent = new Intent(mContext, TechnicianDetailsAty.class);
                // The extras use TechnicianActDetail's key constants while the Intent targets
                // TechnicianDetailsAty. The shop address id goes under a literal key.
                intent.putExtra(TechnicianActDetail.SID, sersBean.getSid());
                intent.putExtra(TechnicianActDetail.PROVINCE, sersBean.getProvince());
                intent.putExtra(TechnicianActDetail.CITY, sersBean.getCity());
                intent.putExtra(TechnicianActDetail.AREA, sersBean.getArea());
                intent.putExtra(TechnicianActDetail.ADDRESS, sersBean.getAddress());
                intent.putExtra("shopAddressId",sersBean.getShop_address_id());
                startActivity(intent);
            });
        }

    }

    @Override
    protected void initData() {
        // The fragment reacts to search events only after this registration has run.
        EventBus.getDefault().register(this);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        listContent.setLayoutManager(manager);
    }
}
