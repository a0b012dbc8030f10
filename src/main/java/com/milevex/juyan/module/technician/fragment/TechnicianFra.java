/*
 * Shows a paged list of service entries, filtered by a chosen category and sorted by one of three
 * tabs, above a category grid and labels for the city and service address. initViews fetches the
 * service address and the home data; once the categories arrive, setMechCategData builds grid
 * pages of ten and the first list page is requested. The shared fields pid (category), state
 * (sort) and mPage (next page) feed every getTechnicianList call. Category taps, sort tabs, city
 * picks and pull-to-refresh all reload page 1, while load-more asks for mPage. Events posted
 * elsewhere, and by this fragment's own sort tabs, arrive through the onEventMainThread overloads.
 */
package com.milevex.juyan.module.technician.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.module.home.act.SelectCityAct;
import com.milevex.juyan.module.home.adapter.HomeMechCateAdapter;
import com.milevex.juyan.module.home.bean.LocationEvent;
import com.milevex.juyan.module.home.bean.NewHomeData;
import com.milevex.juyan.module.home.bean.SelectCityData;
import com.milevex.juyan.module.home.factory.HomeDataTool;
import com.milevex.juyan.module.self.act.MyAddressAct;
import com.milevex.juyan.module.technician.act.TechnicianActDetail;
import com.milevex.juyan.module.technician.adapter.TechnicianAdapter;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.ServiceBeanEvent;
import com.milevex.juyan.module.technician.model.ServiceResult;
import com.milevex.juyan.module.technician.model.UpdateTechListIndex;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.RefreshUtils;
import com.milevex.juyan.views.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import fj.mtsortbutton.lib.Interface.ViewControl;
import fj.mtsortbutton.lib.SoreButton;

import java.util.ArrayList;
import java.util.List;

public class TechnicianFra extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @ViewInject(R.id.mechcatSoreButton)
    private SoreButton mechcatSoreButton;
    /**
     * Layout ids for the category pager, one entry per page of ten categories.
     */
    private List<Integer> mechcatViewList;
    @ViewInject(R.id.lv_content_technician)
    private ListView lv_content_technician;
    private TechnicianAdapter appointmentAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
     * so notifyDataSetChanged sees the new rows.
     */
    private List<ServiceResult.SersBean> appointmentBeanList = new ArrayList<>();
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.iv_selected_address)
    private ImageView iv_selected_address;
    /**
     * Next page to request on load-more; every full reload resets it to 1, and only a non-empty
     * successful response moves it forward.
     */
    private int mPage = 1;
    private int state = 1;//1:默认  2：距离   3：销量
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.tv_tec_city)
    private TextView tv_tec_city;
    @ViewInject(R.id.ll_city)
    private LinearLayout ll_city;
    @ViewInject(R.id.tv_comment_count)
    private TextView tv_comment_count;
    @ViewInject(R.id.tv_distance)
    private TextView tv_distance;
    @ViewInject(R.id.tv_sales)
    private TextView tv_sales;
    @ViewInject(R.id.iv_comment_count)
    private ImageView iv_comment_count;
    @ViewInject(R.id.iv_distance)
    private ImageView iv_distance;
    @ViewInject(R.id.iv_sales)
    private ImageView iv_sales;
    /**
     * Category id sent with every list request; empty until a category is picked from the grid or
     * arrives in a ServiceBeanEvent.
     */
    private String pid = "";

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fra_technician;
    }

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // Only fills the address label; the entry list is not loaded here but after getHomeData
        // returns.
        getServiceListData();
        lv_content_technician.setFocusable(false);
        iv_selected_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MyAddressAct.class);
                intent.putExtra(MyAddressAct.SELECTADDRESSFLAG, "flag");
                startActivity(intent);
            }
        });
        // The city is read from preferences, which the SelectCityData handler rewrites, so the
        // label shows the last stored city or stays empty.
        String city = PreferenceHelper.getString("city", "");
        tv_tec_city.setText(city);
        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectCityAct.class);
                startActivity(intent);
            }
        });
        tv_comment_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab shows its own arrow and posts its own index.
                changeTextColor(tv_comment_count, iv_comment_count);
                EventBus.getDefault().post(new UpdateTechListIndex(1));
            }
        });
        tv_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTextColor(tv_distance, iv_distance);
                EventBus.getDefault().post(new UpdateTechListIndex(2));
            }
        });
        tv_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTextColor(tv_sales, iv_sales);
                EventBus.getDefault().post(new UpdateTechListIndex(3));
            }
        });
        // The delegate must be set before any category tap calls beginRefreshing, because that
        // callback is what issues the reload.
        initRefreshLayout();
        // The home data request carries the stored city; its success path both builds the category
        // grid and triggers the first list load.
        getHomeData();
        lv_content_technician.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes appointmentBeanList directly, which lines up because the
                // adapter was built on that same list instance.
                ServiceResult.SersBean sersBean = appointmentBeanList.get(position);

                Intent intent = new Intent(getActivity(), TechnicianActDetail.class);
                intent.putExtra(TechnicianActDetail.SID, sersBean.getSid());
                intent.putExtra(TechnicianActDetail.PROVINCE, sersBean.getProvince());
                intent.putExtra(TechnicianActDetail.CITY, sersBean.getCity());
                intent.putExtra(TechnicianActDetail.AREA, sersBean.getArea());
                intent.putExtra(TechnicianActDetail.ADDRESS, sersBean.getAddress());
                getActivity().startActivity(intent);
            }
        });
    }
    private void getServiceListData() {
        String lon = PreferenceHelper.getString("longitude", "");
        String lat = PreferenceHelper.getString("latitude", "");
        TechnicianDataTool.getInstance().getServiceList(true, getActivity(), "1", "", lon, lat , "", new VolleyCallBack<ServiceResult>() {
            @Override
            public void loadSucceed(ServiceResult result) {
                // A failed request or an unsuccessful result leaves the address label as it was.
                if (result.isSucc()) {
                    tv_address.setText("上门地址：" + result.getAddress());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

    public void onEventMainThread(ServiceBeanEvent event) {
        // Either part of the event may be null and each is handled on its own; a category replaces
        // pid and goes through the same pull-to-refresh path as a grid tap, which reloads page 1.
        if (event.getAddressBean() != null) {
            tv_address.setText("上门地址：" + event.getAddressBean().getDi_zhi());
        }
        if (event.getMechCateBean() != null) {
            pid = event.getMechCateBean().getId();
            mRefreshLayout.beginRefreshing();
        }
    }

    public void onEventMainThread(SelectCityData event) {
        if (event.getCityBean() != null) {
            tv_tec_city.setText(event.getCityBean().getName());
            // The new city is saved before the reload because getTechnicianList reads the city
            // from preferences, not from the event.
            PreferenceHelper.putString("city", event.getCityBean().getName());
            getTechnicianList(1, false);
            // mPage is reset after the request is sent; the increment on success happens later, in
            // the callback.
            mPage = 1;
        }
    }

    public void onEventMainThread(LocationEvent event) {
        if (event.getMsg() != null) {
            // Only the label changes here; the stored city and the list are left as they are.
            tv_tec_city.setText(event.getMsg());
        }
    }

    /**
     * Greys all three tabs and hides all three arrows first, then marks the given pair, so exactly
     * one tab is highlighted at a time.
     */
    private void changeTextColor(TextView textView, ImageView imageView) {
        tv_comment_count.setTextColor(Color.parseColor("#ff909090"));
        tv_distance.setTextColor(Color.parseColor("#ff909090"));
        tv_sales.setTextColor(Color.parseColor("#ff909090"));
        iv_sales.setVisibility(View.INVISIBLE);
        iv_distance.setVisibility(View.INVISIBLE);
        iv_comment_count.setVisibility(View.INVISIBLE);
        textView.setTextColor(Color.parseColor("#fff55555"));
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Plain factory with no arguments set.
     */
    public static TechnicianFra getInstance() {
        TechnicianFra fragment = new TechnicianFra();
        return fragment;
    }

    private void getHomeData() {
        HomeDataTool.getInstance().getHomeData(true, getActivity(), "1", "", PreferenceHelper.getString("city", ""), new VolleyCallBack<NewHomeData>() {
            @Override
            public void loadSucceed(NewHomeData result) {
                if (result.isSucc()) {
                    setMechCategData(result.getMech_cate());
                    // The list is loaded once the categories have come back, whatever their count.
                    if (result.getMech_cate() != null) {
                        getTechnicianList(1,false);
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

    private void setMechCategData(final List<NewHomeData.MechCateBean> mechCategDataList) {

        // Pages needed for the categories, ten per page; for example 23 categories give 3 pages.
        int mechCarePage = geyViewCount(mechCategDataList.size());
        mechcatSoreButton.setViewControl(new ViewControl() {
            @Override
            public void setView(final View view, int position) {
                // Every page gets a grid adapter built on its own slice of the categories.
                switch (position) {
                    // The default label falls through into case 0, and case 1 repeats the same
                    // code, so every position is handled the same way and position only picks
                    // which slice of ten the grid shows.
                    default:
                    case 0:
                        final GridView gridView = (GridView) view.findViewById(R.id.gridView);
                        final List<NewHomeData.MechCateBean> indexMechCatePageData = getIndexMechCatePageData(mechCategDataList, position);
                        final HomeMechCateAdapter adapter = new HomeMechCateAdapter(getActivity(), indexMechCatePageData);
                        gridView.setAdapter(adapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // This inner position shadows the page position and indexes the
                                // page's own slice, so it maps straight to the tapped category.
                                pid = indexMechCatePageData.get(position).getId();
                                // Starting the refresh animation calls
                                // onBGARefreshLayoutBeginRefreshing, which reloads page 1 with the
                                // new pid.
                                mRefreshLayout.beginRefreshing();
                            }
                        });
                        break;
                    case 1:
                        final GridView gridView2 = (GridView) view.findViewById(R.id.gridView);
                        final List<NewHomeData.MechCateBean> indexMechCatePageData2 = getIndexMechCatePageData(mechCategDataList, position);
                        final HomeMechCateAdapter adapter2 = new HomeMechCateAdapter(getActivity(), indexMechCatePageData2);
                        gridView2.setAdapter(adapter2);
                        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                pid = indexMechCatePageData2.get(position).getId();
                                mRefreshLayout.beginRefreshing();
                            }
                        });
                        break;
                }
            }
        });

        // The list is rebuilt on every call, with one copy of the same page layout for each page
        // counted above.
        mechcatViewList = new ArrayList<>();
        for (int i = 0; i < mechCarePage; i++) {
            mechcatViewList.add(R.layout.home_viewpager_page);
        }
        mechcatSoreButton.setView(mechcatViewList)
                .init();
    }

    /**
     * 计算有多少个page view
     * @param size
     * @return
     */
    private int geyViewCount(int size) {
        // Ceiling of size / 10: 20 gives 2, 23 gives 2 + 1 = 3, and 0 gives 0 pages.
        return (size % 10 == 0) ? size / 10 : size / 10 + 1;
    }

    /**
     * 把总体数据变成带有page下标从0开始
     * @param mechCateBeanList
     * @param page
     * @return
     */
    private List<NewHomeData.MechCateBean> getIndexMechCatePageData(List<NewHomeData.MechCateBean> mechCateBeanList, int page) {
        List<NewHomeData.MechCateBean> pageMechCatBeanList = new ArrayList<>();
        for (int i = 0; i < mechCateBeanList.size(); i++) {
            // Keeps indices page*10 through page*10+9; for 23 items, page 2 yields indices 20 to
            // 22, and a page past the end yields an empty list.
            if (i >= (page * 10) && i < ((page + 1) * 10))

            {
                pageMechCatBeanList.add(mechCateBeanList.get(i));
            }
        }
        return pageMechCatBeanList;
    }


    private void initListData(List<ServiceResult.SersBean> list, boolean isLoadMore) {
        // A reload replaces the rows, while load-more appends them to the rows already shown.
        if (!isLoadMore) {
            appointmentBeanList.clear();
        }
        appointmentBeanList.addAll(list);
        // The adapter is created on the first result and reused after that, so the list keeps a
        // single adapter.
        if (appointmentAdapter == null) {
            appointmentAdapter = new TechnicianAdapter(getActivity(), appointmentBeanList);
            lv_content_technician.setAdapter(appointmentAdapter);
        } else {
            appointmentAdapter.notifyDataSetChanged();
        }
    }

    private void getTechnicianList(final int page, final boolean isLoadmore) {
        String city = PreferenceHelper.getString("city", "");
        String lon = PreferenceHelper.getString("longitude", "");
        String lat = PreferenceHelper.getString("latitude", "");
        // The page size is fixed at 20; city, location, pid and state are read at call time, so
        // the latest city, category and sort tab always apply.
        TechnicianDataTool.getInstance().getGotoHomeList(true, getActivity(), city, "3", String.valueOf(page), String.valueOf(20), pid , lon , lat , String.valueOf(state) ,  "" , new VolleyCallBack<ServiceResult>() {
            @Override
            public void loadSucceed(ServiceResult result) {
                if (result.isSucc()) {
                    initListData(result.getSers(), isLoadmore);
                    // mPage moves only when rows came back, so after an empty page the next
                    // load-more asks for the same page again.
                    if (result.getSers().size()>0) {
                        mPage++;
                    }
                }
                // endLoading runs on success, on an unsuccessful result and on failure, so the
                // refresh or load-more indicator is closed in every case.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    public void onEventMainThread(UpdateTechListIndex event) {
        // An index of 0 or below is ignored; a valid index becomes the sort state and reloads the
        // list from page 1.
        if (event.getIndex() > 0) {
            state = event.getIndex();
            mPage = 1;
            getTechnicianList(1, false);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always fetches page 1 as a reload, replacing the rows, and then resets mPage
        // so later load-more calls start after it.
        getTechnicianList(1, false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more asks for mPage and appends, and true is returned on every call, even when the
        // last page came back empty.
        getTechnicianList(mPage, true);
        return true;
    }

}
