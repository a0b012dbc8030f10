/*
 * Shows the user's orders in a pull-to-refresh ListView, filtered by a five-tab status bar whose
 * tabs map to a stype string. Selecting a tab, pulling down, onStart and the adapter's refreshData
 * callback all reload page 1, while pulling up requests the page held in mPage and appends it.
 * Replies go through initListData, which refills or extends orderBeanArrayList, creates
 * OrderAdapter on first data and toggles the empty view. A String posted on EventBus holding a tab
 * index selects that tab. Tapping a row opens TechOrderDetailAct, and the empty view's button asks
 * the host through ChangeStatus to switch pages.
 */
package com.milevex.juyan.module.appoint.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.appoint.factory.ApponintmentDataTool;
import com.milevex.juyan.module.self.act.TechOrderDetailAct;
import com.milevex.juyan.module.shop.adapter.OrderAdapter;
import com.milevex.juyan.module.shop.model.OrderResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentFra extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, OrderAdapter.NotifyData {
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.refresh)
    BGARefreshLayout mRefreshLayout;

    @BindView(R.id.order_empty)
    LinearLayout order_empty;
    @BindView(R.id.order_menu)
    TabLayout order_menu;
    /**
     * Passed to OrderAdapter when it is created. It is cleared and refilled rather than replaced,
     * so the adapter keeps reading this same list.
     */
    private List<OrderResult.OrderBean> orderBeanArrayList = new ArrayList<>();
    private OrderAdapter orderAdapter;
    /**
     * Page that the next load-more asks for. Every refresh path resets it to 1, and the success
     * callback in getOrederList advances it.
     */
    private int mPage = 1;
    /**
     * goMain calls it without a check, so the host must set it before the place-order button can
     * be tapped.
     */
    private ChangeStatus changeStatus;
    /**
     * Titles in tab order, matching the onTabSelected cases: 0 order_all, 1 order_new, 2
     * order_pay, 3 order_success, 4 order_complaint.
     */
    String[] orderStatus = {"全部", "预约中", "已付款", "已完成", "售后订单"};
    /**
     * Sent as the type parameter with every list request; it starts as "order_all" to match tab 0,
     * which addTabLayoutData selects.
     */
    private String stype = "order_all";

    public void setChangeStatus(ChangeStatus changeStatus) {
        this.changeStatus = changeStatus;
    }

    @Override
    protected void initViews() {
        ConfigServerInterface.isOrder = true;
        // Registered here and unregistered in onDestroy, so onEvent receives String posts for the
        // fragment's whole life.
        EventBus.getDefault().register(this);

        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        initRefreshLayout();

        // The clicked position is used directly as an index into orderBeanArrayList, the list the
        // adapter displays.
        lv_content.setOnItemClickListener((parent, view, position, id) -> {
            OrderResult.OrderBean orderBean = orderBeanArrayList.get(position);
            Intent intent = new Intent(getActivity(), TechOrderDetailAct.class);
            intent.putExtra(TechOrderDetailAct.ID, orderBean.getId());
            intent.putExtra(TechOrderDetailAct.ORDERNO, orderBean.getId());
            intent.putExtra(TechOrderDetailAct.STATUS, orderBean.getStatus());
            intent.putExtra("shopAddressId", orderBean.getShop_address_id());
            getActivity().startActivity(intent);

        });

        //订单状态筛选

        addTabLayoutData();
        // The tabs are added before this listener is attached, so selecting tab 0 inside
        // addTabLayoutData triggers no load; the call at the end of initViews does that instead.
        order_menu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getCustomView() != null) {
                    View customView = tab.getCustomView();
                    TextView tabTextView = customView.findViewById(R.id.service_menu_item);
                    View tabTagView = customView.findViewById(R.id.check_tag);

                    tabTextView.setTextSize(13);
                    tabTextView.setTextColor(Color.BLACK);
                    tabTagView.setVisibility(View.VISIBLE);

                    tabTextView.getPaint().setFakeBoldText(true);
                }
                // Empties the rows before the new filter's request; initListData clears the list
                // again when the reply arrives, because isLoadMore is false.
                orderBeanArrayList.clear();
                // Each case sets stype first because getOrederList reads that field when it builds
                // the request. mPage is reset to 1 after the call; if that page comes back with
                // rows, the success callback later sets it to 2.
                switch (tab.getPosition()) {
                    case 0:
                        stype = "order_all";
                        getOrederList(1, false);
                        mPage = 1;
                        break;
                    case 1:
                        stype = "order_new";
                        getOrederList(1, false);
                        mPage = 1;
                        break;
                    case 2:
                        stype = "order_pay";
                        getOrederList(1, false);
                        mPage = 1;
                        break;
                    case 3:
                        stype = "order_success";
                        getOrederList(1, false);
                        mPage = 1;
                        break;
                    case 4:
                        stype = "order_complaint";
                        getOrederList(1, false);
                        mPage = 1;
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected style that addTabLayoutData gives every tab except the
                // first: grey text, plain weight and a hidden marker.
                if (tab.getCustomView() != null) {
                    View customView = tab.getCustomView();
                    TextView tabTextView = customView.findViewById(R.id.service_menu_item);
                    View tabTagView = customView.findViewById(R.id.check_tag);

                    tabTextView.setTextSize(13);
                    tabTextView.setTextColor(Color.parseColor("#333333"));
                    tabTagView.setVisibility(View.INVISIBLE);
                    tabTextView.getPaint().setFakeBoldText(false);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // Initial load for tab 0; onStart requests page 1 again when the fragment starts.
        getOrederList(1, false);

    }

    public static AppointmentFra getInstance() {
        // Returns a new fragment on every call, not a shared one.
        return new AppointmentFra();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //获取订单列表
    private void getOrederList(int mPage, boolean isLoadMore) {
        // The parameter mPage shadows the field. A successful page that has rows sets the field to
        // the page after it, so after a refresh at page 1 the next load-more asks for page 2.
        ApponintmentDataTool.getInstance().getOrderList(true, getActivity(), ConfigServerInterface.getIntances().PAGECOUNT + "", mPage + "", stype,
                new VolleyCallBack<OrderResult>() {
                    @Override
                    public void loadSucceed(OrderResult result) {
                        // A reply that is not succ leaves the list as it was, but the refresh
                        // indicator is still ended below.
                        if (result.isSucc()) {
                            // Example: page 3 returning 10 rows sets mPage to 4, while an empty
                            // page leaves mPage unchanged so the next pull-up asks for the same
                            // page again. With a zero count the data is still passed on, so a
                            // refresh clears the list and shows the empty view.
                            if (result.getCount() != 0) {
                                initListData(result.getData(), isLoadMore);
                                if (result.getData().size() > 0) {
                                    AppointmentFra.this.mPage = mPage + 1;
                                }
                            } else {
                                initListData(result.getData(), isLoadMore);
                            }
                        }
                        // Ends both the pull-down and pull-up indicators after any reply.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        // A failed request changes neither the list nor mPage, so a later pull-up
                        // retries the same page.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }
                });
    }

    private void initRefreshLayout() {
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        // 设置下拉刷新和上拉加载更多的风格
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * isLoadMore false replaces the rows and true appends them. The adapter is built on the first
     * reply and only notified afterwards.
     */
    private void initListData(List<OrderResult.OrderBean> servers, boolean isLoadMore) {
        if (isLoadMore == false) { //理解为刷新 先清空
            orderBeanArrayList.clear();
        }
        orderBeanArrayList.addAll(servers);
        if (orderAdapter == null) {
            orderAdapter = new OrderAdapter(getActivity(), orderBeanArrayList);
            orderAdapter.setNotifyData(this);
            lv_content.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyDataSetChanged();
        }

        // The empty view appears when the adapter has no rows, e.g. after a refresh whose page
        // came back empty.
        if (orderAdapter.getCount() == 0) {
            order_empty.setVisibility(View.VISIBLE);
        } else {
            order_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // mPage is reset after starting the request, matching the tab and onStart paths.
        getOrederList(1, false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the stored next page and appends it. Returning true keeps the load-more
        // indicator showing until the callback ends it.
        getOrederList(mPage, true);
        return true;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fra_appointment;
    }

    //通知宿主切换页面
    @OnClick(R.id.place_order_immediately)
    public void goMain(View view) {
        changeStatus.checkChange();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 1 of the current tab's filter each time the fragment starts.
        getOrederList(1, false);
        mPage = 1;
    }

    /**
     * Implemented by the hosting screen to switch away to its ordering page.
     */
    public interface ChangeStatus {
        void checkChange();
    }

    private void addTabLayoutData() {
        // Builds one custom view per title. The first tab is added selected, with black bold text
        // and a visible marker; the others get grey text and a hidden marker, the same two looks
        // onTabSelected and onTabUnselected apply.
        for (int i = 0; i < orderStatus.length; i++) {
            View tabItemView = LayoutInflater.from(getActivity()).inflate(R.layout.service_menu_item_adapter_model, null);
            TextView tabTextView = tabItemView.findViewById(R.id.service_menu_item);
            tabTextView.setText(orderStatus[i]);
            TabLayout.Tab tabItem = order_menu.newTab();
            tabItem.setCustomView(tabItemView);
            if (i == 0) {
                View tabTagView = tabItemView.findViewById(R.id.check_tag);

                tabTextView.setTextSize(13);
                tabTextView.setTextColor(Color.BLACK);
                tabTagView.setVisibility(View.VISIBLE);

                tabTextView.getPaint().setFakeBoldText(true);
                order_menu.addTab(tabItem, true);
            } else {
                View tabTagView = tabItemView.findViewById(R.id.check_tag);

                tabTextView.setTextSize(13);
                tabTextView.setTextColor(Color.parseColor("#333333"));
                tabTagView.setVisibility(View.INVISIBLE);
                tabTextView.getPaint().setFakeBoldText(false);
                order_menu.addTab(tabItem);
            }

        }

    }

    @Override
    public void refreshData() {
        // NotifyData callback from OrderAdapter; reloads page 1 of the current filter.
        getOrederList(1,false);
        mPage = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        //更新滑动条
        int i = Integer.parseInt(msg);
        // msg must be a decimal tab index from 0 to 4: parseInt throws on anything else, and
        // getTabAt returns null outside that range. Selecting a different tab runs onTabSelected
        // and reloads, while selecting the current tab reaches only the empty onTabReselected.
        order_menu.getTabAt(i).select();

    }
}
