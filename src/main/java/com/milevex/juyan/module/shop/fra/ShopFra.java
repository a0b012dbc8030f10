/*
 * Shows the shop tab: a paged grid of shop categories on top and a sortable, pull-to-refresh list
 * of shops below, filtered by the stored city, a chosen category and a sort index. Startup
 * requests home data, builds the category pages from it and then loads page 1 of the list.
 * Category taps, sort tab taps and event-bus events change the shared filters pid and state, or
 * the stored city, and lead to a reload of page 1 through getShopList, which either replaces or
 * appends to appointmentBeanList. mPage tracks the next page for load-more.
 */
package com.milevex.juyan.module.shop.fra;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.module.home.act.SelectCityAct;
import com.milevex.juyan.module.home.adapter.HomeShopAdapter;
import com.milevex.juyan.module.home.bean.LocationEvent;
import com.milevex.juyan.module.home.bean.NewHomeData;
import com.milevex.juyan.module.home.bean.SelectCityData;
import com.milevex.juyan.module.home.factory.HomeDataTool;
import com.milevex.juyan.module.shop.act.ShopDetailAct;
import com.milevex.juyan.module.shop.adapter.NewShopAdapter;
import com.milevex.juyan.module.shop.factory.ShopDataTool;
import com.milevex.juyan.module.shop.model.GoToShopResult;
import com.milevex.juyan.module.shop.model.UpdateShopIndex;
import com.milevex.juyan.module.technician.model.ShopServiceBeanEvent;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.RefreshUtils;
import com.milevex.juyan.views.ReviewsListView;
import com.milevex.juyan.views.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import fj.mtsortbutton.lib.Interface.ViewControl;
import fj.mtsortbutton.lib.SoreButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ShopFra extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.ll_city_sel)
    private LinearLayout ll_city_sel;
    @ViewInject(R.id.tv_location_city)
    private TextView tv_location_city;
    @ViewInject(R.id.shopSoreButton)
    private SoreButton shopSoreButton;
    private List<Integer> shopViewList;

    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_content_shop)
    private ReviewsListView lv_content_shop;

    /**
     * Backing list shared with the shop adapter and read by the item click handler, so list
     * positions map straight to entries.
     */
    private List<GoToShopResult.SersBean> appointmentBeanList = new ArrayList<>();
    private NewShopAdapter shopAdapter;
    /**
     * Next page for load-more; the reload handlers reset it to 1 and each non-empty successful
     * response adds one, so after page 1 returns, load-more asks for page 2.
     */
    private int mPage = 1;
    /**
     * Category filter sent with every list request; empty until a category is picked.
     */
    private String pid = "";
    /**
     * Sort index sent with every list request; the tabs post 1, 2 or 3, and the default 1 matches
     * the comment-count tab's index.
     */
    private int state = 1;

    @ViewInject(R.id.tv_comment_count)
    private TextView tv_comment_count;
    @ViewInject(R.id.iv_comment_count)
    private ImageView iv_comment_count;//评论数箭头

    @ViewInject(R.id.tv_distance)
    private TextView tv_distance;
    @ViewInject(R.id.iv_distance)
    private ImageView iv_distance;

    @ViewInject(R.id.tv_sales)
    private TextView tv_sales;
    @ViewInject(R.id.iv_sales)
    private ImageView iv_sales;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fra_shop;
    }

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        getHomeData();
        initRefreshLayout();
        // The city label comes from the preference stored under "city", the same key every list
        // request reads; it is empty when none is stored.
        String city = PreferenceHelper.getString("city", "");
        tv_location_city.setText(city);
        ll_city_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectCityAct.class);
                startActivity(intent);
            }
        });

        // The tab does not reload itself: it posts UpdateShopIndex, which the handler in this
        // class, when delivered, turns into the sort state and a page-1 reload.
        tv_comment_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab shows its own arrow and posts its own index.
                changeTextColor(tv_comment_count, iv_comment_count);
                EventBus.getDefault().post(new UpdateShopIndex(1));
            }
        });

        tv_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTextColor(tv_distance, iv_distance);
                EventBus.getDefault().post(new UpdateShopIndex(2));
            }
        });

        tv_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTextColor(tv_sales, iv_sales);
                EventBus.getDefault().post(new UpdateShopIndex(3));
            }
        });
        lv_content_shop.setFocusable(false);
        // Only the sid and the address fields of the tapped shop are passed to the detail screen.
        lv_content_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoToShopResult.SersBean shopesction = appointmentBeanList.get(position);
                Intent intent = new Intent(getActivity(), ShopDetailAct.class);
                intent.putExtra(ShopDetailAct.SID, shopesction.getSid());
                intent.putExtra(ShopDetailAct.PROVINCE, shopesction.getProvince());
                intent.putExtra(ShopDetailAct.CITY, shopesction.getCity());
                intent.putExtra(ShopDetailAct.AREA, shopesction.getArea());
                intent.putExtra(ShopDetailAct.ADDRESS, shopesction.getAddress());
                getActivity().startActivity(intent);
            }
        });
    }

    public static Fragment getInstance() {
        return new ShopFra();
    }

    /**
     * 接收更多选项中的商家指数
     *
     * @param event
     */
    public void onEventMainThread(UpdateShopIndex event) {
        // Indices of 0 or below are ignored; a positive one becomes the sort state, mPage is reset
        // and page 1 is fetched to replace the list. For example, tapping distance posts 2 and the
        // list is requested again with state 2.
        if (event.getIndex() > 0) {
            state = event.getIndex();
            mPage = 1;
            getShopList(1, false);
        }
    }

    //收到发修改主页数据的通知
    public void onEventMainThread(ShopServiceBeanEvent event) {
        // A null category leaves the filter alone; otherwise its id becomes pid, and
        // beginRefreshing runs the refresh delegate, which loads page 1.
        if (event.getShopCateBean() != null) {
            pid = event.getShopCateBean().getId();
            mRefreshLayout.beginRefreshing();
        }
    }

    public void onEventMainThread(SelectCityData event) {
        // The new city is stored before getShopList runs because the request reads the city from
        // preferences, not from the label.
        if (event.getCityBean() != null) {
            tv_location_city.setText(event.getCityBean().getName());
            PreferenceHelper.putString("city", event.getCityBean().getName());
            getShopList(1, false);
            mPage = 1;
        }
    }

    public void onEventMainThread(LocationEvent event) {
        // Only the label changes; the stored city, and so the list request, stay as they were.
        if(event.getMsg()!=null){
            tv_location_city.setText(event.getMsg());
        }
    }

    private void getHomeData() {
        // Home data only supplies the categories here; a failed request or a non-success result
        // builds no category pages, and the list is not loaded from here.
        HomeDataTool.getInstance().getHomeData(true, getActivity(), "2", "", PreferenceHelper.getString("city", ""), new VolleyCallBack<NewHomeData>() {
            @Override
            public void loadSucceed(NewHomeData result) {
                if (result.isSucc()) {
                    setShopData(result.getShop_cate());
                    // The first list load follows the categories, however many there are.
                    getShopList(1, false);
                }

            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * Builds the category pager: one page per ten categories, each page a grid bound to its own
     * slice, and a tap on a category sets pid and starts a refresh.
     */
    private void setShopData(final List<NewHomeData.ShopCateBean> shopCateBeanList) {
        shopSoreButton.setViewControl(new ViewControl() {
            @Override
            public void setView(View view, int viewCount) {
                // Every page gets a grid with its own slice; pages other than 1 share the first
                // branch.
                switch (viewCount) {
                    case 0:
                    default:
                        GridView gridView = (GridView) view.findViewById(R.id.gridView);
                        final List<NewHomeData.ShopCateBean> indexPageShopData = getIndexPageShopData(shopCateBeanList, viewCount);
                        HomeShopAdapter adapter = new HomeShopAdapter(getActivity(), indexPageShopData);
                        gridView.setAdapter(adapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override//商家点击
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                pid = indexPageShopData.get(position).getId();
                                mRefreshLayout.beginRefreshing();
                            }
                        });
                        break;
                    case 1:
                        GridView gridView1 = (GridView) view.findViewById(R.id.gridView);
                        final List<NewHomeData.ShopCateBean> indexPageShopData1 = getIndexPageShopData(shopCateBeanList, viewCount);
                        HomeShopAdapter adapter1 = new HomeShopAdapter(getActivity(), indexPageShopData1);
                        gridView1.setAdapter(adapter1);
                        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override//商家点击
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                pid = indexPageShopData1.get(position).getId();
                                mRefreshLayout.beginRefreshing();
                            }
                        });
                        break;
                }
            }
        });
        shopViewList = new ArrayList<>();
        // geyViewCount rounds up, so 23 categories give three pages and 20 give two; an empty list
        // gives none.
        for (int i = 0; i < geyViewCount(shopCateBeanList.size()); i++) {
            shopViewList.add(R.layout.home_viewpager_page);
        }
        shopSoreButton.setView(shopViewList).init();
    }

    /**
     * Ceiling of size / 10: 23 gives 2 + 1 = 3, 20 gives exactly 2, and 0 gives 0.
     */
    private int geyViewCount(int size) {
        int viewCount;
        if (size % 10 == 0) {
            viewCount = size / 10;
        } else {
            viewCount = (size / 10) + 1;
        }
        return viewCount;
    }

    /**
     * Returns the categories at indices self_Page * 10 up to but not including (self_Page + 1) *
     * 10; with 23 categories, page 2 gets indices 20 to 22, and a page past the end gets an empty
     * list.
     */
    private List<NewHomeData.ShopCateBean> getIndexPageShopData(List<NewHomeData.ShopCateBean> mechCateBeanList1, int self_Page) {
        List<NewHomeData.ShopCateBean> pageShopBeanList = new ArrayList<>();
        for (int i = 0; i < mechCateBeanList1.size(); i++) {
            if (i >= self_Page * 10 && i < (self_Page + 1) * 10) {
                pageShopBeanList.add(mechCateBeanList1.get(i));
            }
        }
        return pageShopBeanList;
    }

    /**
     * Resets all three sort tabs to the unselected text color with hidden arrows, then marks the
     * tapped one, so exactly one tab is highlighted after each call.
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
     * Fetches one page of 20 shops for the stored city, coordinates, category pid and sort state;
     * isLoadMore decides whether the result is appended or replaces the list.
     */
    private void getShopList(int page, final boolean isLoadMore) {
        String city = PreferenceHelper.getString("city", "");
        String lon = PreferenceHelper.getString("longitude", "");
        String lat = PreferenceHelper.getString("latitude", "");
        ShopDataTool.getInstance().getGoToShopList(true, getActivity(), city, String.valueOf(page), String.valueOf(20), pid, lon, lat, String.valueOf(state), "", new VolleyCallBack<GoToShopResult>() {
            @Override
            public void loadSucceed(GoToShopResult result) {
                if (result.isSucc()) {
                    initListData(result.getSers(), isLoadMore);
                    // An empty page does not advance mPage, so a later load-more asks for the same
                    // page again.
                    if (result.getSers().size() > 0) {
                        mPage += 1;
                    }
                }
                // Loading is ended after any response, success or not, so the refresh or load-more
                // indicator does not stay open.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                // A failed request leaves the list and mPage unchanged.
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });

    }

    /**
     * A reload clears the list before adding, and a load-more appends. The adapter is created once
     * over appointmentBeanList itself, so later changes only need notifyDataSetChanged.
     */
    private void initListData(List<GoToShopResult.SersBean> list, boolean isLoadMore) {
        if (!isLoadMore) {
            appointmentBeanList.clear();
        }
        appointmentBeanList.addAll(list);
        if (shopAdapter == null) {
            shopAdapter = new NewShopAdapter(getActivity(), appointmentBeanList);
            lv_content_shop.setAdapter(shopAdapter);
        } else {
            shopAdapter.notifyDataSetChanged();
        }
    }

    private void initRefreshLayout() {
        // This fragment is the delegate, so pull-down and load-more call the two methods at the
        // end of the class.
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always requests page 1 as a replacement and resets the load-more counter.
        getShopList(1, false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the page in mPage and appends it; returning true tells the layout a load has
        // started, which RefreshUtils.endLoading closes in the callback.
        getShopList(mPage, true);
        return true;
    }

}
