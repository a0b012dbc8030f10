/*
 * Shows a paged list of orders filtered by a status taken from the fragment's arguments, with a
 * BGARefreshLayout for pull-to-refresh and load-more. Each request goes through
 * SelfDataTool.getSorderList with the configured page size. A refresh or resume asks for page 1
 * and replaces the list, while a load-more asks for mPage and appends. orderBeanList backs the
 * adapter, and mPage moves forward only after a page with items arrives.
 */
package com.milevex.juyan.module.self.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.self.adapter.TechnicineAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.OrderResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

public class TechnicianOrderListFra extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private TechnicineAdapter adapter;

    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout mRefreshLayout;

    @BindView(R.id.lv_content)
    ListView lv_content;
    /**
     * Backing list given to the adapter once. It is changed in place and the adapter notified; the
     * list object is never replaced.
     */
    private List<OrderResult.OrderBean> orderBeanList = new ArrayList<>();

    /**
     * Status filter sent with every request. An argument of "0" is stored as an empty string, and
     * that empty string is what gets sent.
     */
    private String indexPosition = "";
    /**
     * Next page to request on load-more; starts at 1.
     */
    private int mPage = 1;

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // Must be read before the first request below, which sends indexPosition.
        indexPosition = getArguments().getString("index");
        if(indexPosition.equals("0")){
            indexPosition = "";
        }
        initRefreshLayout();
        getSorderList(1,indexPosition,false);
        lv_content.setFocusable(false);

    }

    public static Fragment getInstance(int index) {
        Fragment fragment = new TechnicianOrderListFra();
        return fragment;
    }

    /**
     * On a refresh the list is cleared first, and on load-more the new orders are appended. The
     * adapter is created on the first call; later calls only notify it, because it already holds
     * orderBeanList.
     */
    private void initListData(List<OrderResult.OrderBean> orders,boolean isLoadMore){
        if(!isLoadMore){
            orderBeanList.clear();
        }
        orderBeanList.addAll(orders);
        if(adapter==null){
            adapter = new TechnicineAdapter(getActivity(),orderBeanList);
            lv_content.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * isLoadMore decides whether the results replace or extend the list. Both the success and the
     * failure path end the spinner through RefreshUtils.
     */
    private void getSorderList(int pageindex,String orderStatus,boolean isLoadMore){
        SelfDataTool.getInstance().getSorderList(true,getActivity(),
                String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT),String.valueOf(pageindex),orderStatus,new VolleyCallBack<OrderResult>() {
                    @Override
                    public void loadSucceed(OrderResult orderResult) {
                        if (orderResult.isSucc()) {
                            // An empty page still replaces the list on a refresh; only a page
                            // with data moves mPage on.
                            if (orderResult.getOrder() != null) {
                                initListData(orderResult.getOrder(),isLoadMore);
                                if(orderResult.getOrder().size()>0){
                                    // Example: loading page 2 with three orders sets mPage to 3.
                                    // An empty page 2 leaves mPage at 2, so the next load-more
                                    // asks for page 2 again.
                                    mPage = pageindex + 1;
                                }
                            }
                        }
                        // Runs even when isSucc is false, so neither the refresh nor the load-more
                        // spinner is left running.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }

                    @Override
                    public void loadFailed(VolleyError volleyError) {
                        RefreshUtils.endLoading(mRefreshLayout);
                    }
                });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // mPage is set back to 1 after the request is sent; a non-empty first page then moves it
        // to 2 in the callback.
        getSorderList(1,indexPosition,false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells the layout a load is in progress; the callback ends it through
        // RefreshUtils.
        getSorderList(mPage,indexPosition,true);
        return true;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fra_technician_order;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 and replaces the list.
        getSorderList(1,indexPosition,false);
        mPage = 1;
    }
}
