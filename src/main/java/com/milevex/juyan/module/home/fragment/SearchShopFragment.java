/*
 * Shows shop search results in a vertical RecyclerView and opens the shop detail screen when a row
 * is tapped. initData registers with the default EventBus and sets the layout manager. A posted
 * SearchMsgModel then reaches onEvent, which handles only shop searches and hands the text to
 * searchTechData. The reply either shows the empty view or installs a new ShopItemAdapter over the
 * returned list, replacing whatever was shown before.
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
import com.milevex.juyan.module.home.adapter.ShopItemAdapter;
import com.milevex.juyan.module.home.bean.SearchMsgModel;
import com.milevex.juyan.module.home.bean.ShopItemBean;
import com.milevex.juyan.module.shop.act.ShopDetailAct;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.utils.Tips;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchShopFragment extends BaseFragment2 {
    @BindView(R.id.load_more_list)
    RecyclerView listContent;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    ShopItemAdapter serviceItemAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.model_home_service_fragment_;
    }

    /**
     * Delivered on the main thread. Blank or null text shows a centered tip and returns before any
     * request is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchMsgModel model) {
        if (StringUtils.isEmptyOrNull(model.getSearchContent())){
            Tips.instance.showCenterShort("请输入搜索内容");
            return;
        }
        // Only events with isShop() true are handled here; the service tab handles the others.
        if (model.isShop())
        searchTechData(model.getSearchContent());
    }

    @Override
    protected void loadData() {

    }
    public void searchTechData(String searchContent) {
        // Only searchContent varies between calls. The other arguments are fixed strings.
        TechnicianDataTool.getInstance().getNewShopList(mContext, "3", "", "2", "20", "", 1 + "", searchContent, 1 + "", new VolleyCallBack<ShopItemBean>() {
            @Override
            public void loadSucceed(ShopItemBean result) {
                // On failure the previous list is hidden and the empty view is shown.
                initListView(result.getSers());
            }

            @Override
            public void loadFailed(VolleyError error) {
                // On a network failure a short centered tip appears first, then the list is
                // swapped for the empty view.
                Tips.instance.showCenterShort("加载失败");
                empty_view.setVisibility(View.VISIBLE);
                listContent.setVisibility(View.GONE);
            }
        });
    }
    private void initListView(List<ShopItemBean.SersBean> list) {
        // An empty reply shows empty_view and hides the list, and the old adapter is left in place
        // but hidden.
        if (list.size()==0){
            empty_view.setVisibility(View.VISIBLE);
            listContent.setVisibility(View.GONE);
        }else {
            empty_view.setVisibility(View.GONE);
            listContent.setVisibility(View.VISIBLE);
            serviceItemAdapter = new ShopItemAdapter(R.layout.service_item_model, list);
            // setShop(true) is applied before the adapter is attached to the list.
            serviceItemAdapter.setShop(true);
            listContent.setAdapter(serviceItemAdapter);
            serviceItemAdapter.setOnItemClickListener((adapter, view, position) -> {
                // 跳转到详情
                ShopItemBean.SersBean sersBean = serviceItemAdapter.getItem(position);
                // The Intent uses getActivity() as its Context and the extras use ShopDetailAct's
                // own key constants.
                Intent intent = new Intent(getActivity(), ShopDetailAct.class);
                intent.putExtra(ShopDetailAct.SID,sersBean.getSid());
                intent.putExtra(ShopDetailAct.PROVINCE,sersBean.getProvince());
                intent.putExtra(ShopDetailAct.CITY,sersBean.getCity());
                intent.putExtra(ShopDetailAct.AREA,sersBean.getArea());
                intent.putExtra(ShopDetailAct.ADDRESS,sersBean.getAddress());
                startActivity(intent);
            });
        }

    }
    @Override
    protected void initData() {
        // Search events reach this fragment only after this registration.
        EventBus.getDefault().register(this);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        listContent.setLayoutManager(manager);
    }
}
