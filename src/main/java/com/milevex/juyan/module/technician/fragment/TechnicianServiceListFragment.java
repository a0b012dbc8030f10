/*
 * Shows a paged list of services with pull-to-refresh; every filter comes from
 * ConfigServerInterface, not from this fragment. onViewCreated builds the adapter through
 * setServiceData. A pull-down, a city change found in onResume, and MyBroadCast each reset the
 * page to 1 and reload, while reaching the list's end fetches the next page with isLoadMore set. A
 * reply either replaces or appends the adapter's data, and a page of fewer than 20 items ends
 * loading more. The page counter and the broadcast hook are static, so every instance shares them.
 */
package com.milevex.juyan.module.technician.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment2;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.home.adapter.ServiceItemAdapter2;
import com.milevex.juyan.module.technician.act.TechnicianActDetail;
import com.milevex.juyan.module.technician.act.TechnicianDetailsAty;
import com.milevex.juyan.module.technician.action.SetDate;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.NewServiceBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class TechnicianServiceListFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.service_list)
    RecyclerView serviceList;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;  // 下拉刷新控件

    private String state = "";
    private String pid = "";
    private String sort = "";
    /**
     * The next page to request. It starts at 1 and goes up by one after each full page of 20;
     * because it is static, a new instance starts from whatever value an earlier one left.
     */
    private static int limit = 1; // 页数
    private List<NewServiceBean.SersBean> dataList = new ArrayList<>();
    private ServiceItemAdapter2 serviceItemAdapter = null;

    /**
     * Static hook set in loadData. MyBroadCast calls it, so it points at the most recently loaded
     * instance until that instance is destroyed.
     */
    private static SetDate setDate;
    /**
     * Instance copy of the hook, so onDestroy can tell whether the static setDate still refers to
     * this instance.
     */
    private SetDate hook;

    /**
     * Replaces the static hook that MyBroadCast calls; the next loadData overwrites whatever is
     * set here.
     */
    public static void setSetDate(SetDate setDate) {
        TechnicianServiceListFragment.setDate = setDate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ConfigServerInterface.city holds the city of the last load, so a different stored value
        // means the city has changed since then. serviceItemAdapter is used here, so
        // setServiceData must already have run, which onViewCreated ensures before the fragment
        // resumes.
        String strCity = PreferenceHelper.getString("city", "");
        if (!ConfigServerInterface.city.equals(strCity)) {// 如果新值与旧值不等 则说明改动过
            limit = 1;
            refreshLayout.setRefreshing(false);
            onRefresh();
            serviceItemAdapter.notifyDataSetChanged();
            // Recording the new city stops the next resume from reloading again.
            ConfigServerInterface.city = strCity;// 再将新值赋值给旧值
        }
    }

    private boolean isLoadMore = false;
    private int requestSeq = 0;

    // 参数只做记录，请求使用 ConfigServerInterface 中的筛选条件
    public void getNewServiceList(String state, String pid, String sort) {
        refreshLayout.setRefreshing(false);
        this.page = limit;
        // Example: a refresh sends seq 3 and a load-more then sends seq 4; when reply 3 arrives,
        // requestSeq is 4, so reply 3 is discarded.
        final int seq = ++requestSeq;
        final boolean loadMore = isLoadMore;

        this.state = state;
        this.sort = sort;
        this.pid = pid;
        TechnicianDataTool.getInstance().getNewServiceList(mContext, "3", ConfigServerInterface.getIntances().pid,
                ConfigServerInterface.getIntances().state, "20", ConfigServerInterface.getIntances().sort, limit + "",
                "", "0",
                ConfigServerInterface.getIntances().auth, ConfigServerInterface.getIntances().label,
                new VolleyCallBack<NewServiceBean>() {
                    @Override
                    public void loadSucceed(NewServiceBean newServiceBean) {
                        // Only the latest request is applied, and isLoadMore is taken when the
                        // request is sent.
                        if (seq != requestSeq) {
                            return;
                        }
                        // A load-more appends the page; otherwise both the backing list and the
                        // adapter's data are cleared and then replaced with this page.
                        if (loadMore) {
                            serviceItemAdapter.addData(newServiceBean.getSers());
                        } else {
                            dataList.clear();

                            serviceItemAdapter.getData().clear();
                            serviceItemAdapter.replaceData(newServiceBean.getSers());
                        }
                        ConfigServerInterface.isServiceFirst = false;
                        serviceItemAdapter.notifyDataSetChanged();
                        serviceItemAdapter.loadMoreComplete();
                        refreshLayout.setRefreshing(false);
                        // A page shorter than 20 means there are no more pages, so loading more is
                        // switched off, while a full page moves limit on. Example: limit 1 returns
                        // 20 items and limit becomes 2; page 2 returns 7 items, so loadMoreEnd
                        // runs and limit stays 2.
                        if (newServiceBean.getSers().size() < 20) {
                            serviceItemAdapter.loadMoreEnd();
                        } else {
                            limit++;
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        // A failure only stops the refresh spinner; limit and the list stay as
                        // they were.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    // 设置列表
    public void setServiceData() {


        // 初始化 并赋值
        serviceItemAdapter = new ServiceItemAdapter2(R.layout.service_item_model2, dataList);
        // 加载动画
        serviceItemAdapter.openLoadAnimation();

        refreshLayout.setEnabled(true);
        // 开启加载更多
        serviceItemAdapter.setEnableLoadMore(true);
        // 设置空布局
        serviceItemAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.emptyservice, null));
        // 加载更多触发事件
        serviceItemAdapter.setOnLoadMoreListener(this, serviceList);
        // 不满一页时不触发加载更多
        serviceItemAdapter.disableLoadMoreIfNotFullPage();
        // 下拉刷新事件
        refreshLayout.setOnRefreshListener(this);
        // 缓存的条目数量
        serviceList.setItemViewCacheSize(limit * 20);


        // The item cache size above was taken from limit when this ran, for example 20 rows at
        // limit 1, or 60 if an earlier instance left limit at 3.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        serviceList.setLayoutManager(layoutManager);
        // 显示列表
        serviceList.setAdapter(serviceItemAdapter);
        // A click reads from dataList by position, the list the adapter was built with, and passes
        // the tapped service's sid, province, city, area, address and shop address id to
        // TechnicianDetailsAty.
        serviceItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, TechnicianDetailsAty.class);
            intent.putExtra("sid", dataList.get(position).getSid());
            intent.putExtra(TechnicianActDetail.PROVINCE, dataList.get(position).getProvince());
            intent.putExtra("city", dataList.get(position).getCity());
            intent.putExtra(TechnicianActDetail.AREA, dataList.get(position).getArea());
            intent.putExtra(TechnicianActDetail.ADDRESS, dataList.get(position).getAddress());
            intent.putExtra("shopAddressId", dataList.get(position).getShop_address_id());
            startActivity(intent);
        });
    }

    // 下拉刷新时的数据加载触发事件
    @Override
    public void onRefresh() {
        // 下拉时，页数重置为1
        limit = 1;
        // Clearing isLoadMore makes the reply replace the list instead of appending to it.
        isLoadMore = false;
        getNewServiceList("", "", "");

    }

    public int page = 0;

    // 加载更多触发事件
    @Override
    public void onLoadMoreRequested()

    {
        // With fewer than 20 items loaded there can be no next page, so loading more ends without
        // a request; otherwise the page held in limit is fetched and appended.
        isLoadMore = true;
        if (serviceItemAdapter.getData().size() < 20) {
            serviceItemAdapter.loadMoreEnd();
        } else {
            getNewServiceList("", "", "");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.public_list_model;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        // The hook ignores its arguments and refreshes from page 1, since the request reads its
        // filters from ConfigServerInterface anyway. Storing it in both fields lets onDestroy
        // recognise it.
        setDate = hook = new SetDate() {
            @Override
            public void setDate(String state, String pid, String sort, int type) {
                limit = 1;
                refreshLayout.setRefreshing(false);
                onRefresh();
            }
        };
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setServiceData();
        serviceItemAdapter.setEnableLoadMore(true);
    }

    //	 自定义广播
    public static class MyBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //改动地点，获取列表数据
            if (setDate != null) {
                // Calls the hook of the last instance whose loadData ran, if that instance has not
                // been destroyed; the hook does not use these arguments.
                setDate.setDate(ConfigServerInterface.getIntances().state, ConfigServerInterface.getIntances().pid
                        , ConfigServerInterface.getIntances().sort, 3);
            }
            // Ends an ordered broadcast here, so receivers with lower priority do not get it.
            abortBroadcast();
        }
    }

    private Context context;

    @Override
    public void onDestroy() {
        // Clears the static hook only while it is still this instance's, so destroying an older
        // fragment does not remove a newer one's hook.
        if (setDate == hook) {
            setDate = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
