/*
 * Runs a keyword search that lists either shops or technician services in one pull-to-refresh
 * ListView, picking the kind by whether the launching intent carried a non-empty "flag" extra. The
 * search button, the keyboard search action and pull-down refresh each request page 1 and replace
 * the list, while pull-up load-more advances mPage and appends. Every fetch reads the city and
 * coordinates from preferences, and its callback merges the results into the matching list and
 * adapter, then ends the refresh or load-more spinner. Each fetch also reinstalls the list's item
 * click listener, so tapping a row opens either the shop detail or the technician detail for that
 * position.
 */
package com.milevex.juyan.module.home.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.shop.act.ShopDetailAct;
import com.milevex.juyan.module.shop.adapter.ShopAdapter;
import com.milevex.juyan.module.shop.factory.ShopDataTool;
import com.milevex.juyan.module.technician.act.TechnicianActDetail;
import com.milevex.juyan.module.technician.act.TechnicianDetailsAty;
import com.milevex.juyan.module.technician.adapter.TechnicianAdapter;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.ServiceResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.RefreshUtils;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */

public class SearchAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Intent extra key: a missing or empty value selects the shop search, and any other value
     * selects the technician service search.
     */
    public static String FLAG = "flag";
    /**
     * Read once in initViews and then consulted by every search, refresh and load-more to choose
     * between getShopListData and getHomeListData.
     */
    private String flag = "";

    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.iv_search)
    TextView iv_search;
    @BindView(R.id.rl_search_left)
    RelativeLayout rl_search_left;
    @BindView(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.lv_content)
    ListView lv_content;

    /**
     * These two tab labels and their indicators are only restyled by chooseShangMen and
     * chooseDaoDian; nothing here uses them to change which data is fetched.
     */
    @BindView(R.id.daodian_text)
    TextView daoDianText;
    @BindView(R.id.choose_daodian)
    View daoDianView;
    @BindView(R.id.shangmen)
    TextView shangmenText;
    @BindView(R.id.choose_door)
    View chooseDoor;

    /**
     * Created on the first technician result and attached to lv_content; later results only notify
     * it.
     */
    private TechnicianAdapter appointmentAdapter;
    /**
     * Backing rows for the technician list; the technician click handler indexes into it by
     * ListView position.
     */
    private List<ServiceResult.SersBean> appointmentBeanList = new ArrayList<>();
    /**
     * Backing rows for the shop list; the shop click handler indexes into it by ListView position.
     */
    private List<ServiceResult.SersBean> shopSersBeanList = new ArrayList<>();
    private ShopAdapter shopAdapter;
    /**
     * Last requested page, starting at 1. Load-more increments it before fetching, and a failed
     * load-more decrements it again: with page 2 shown, a pull-up asks for 3, a failure resets it
     * to 2, and the next pull-up retries page 3.
     */
    private int mPage = 1;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_search;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("搜素结果");
        showTitleLeftBtn();
        mToolbar.setVisibility(View.GONE);
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // like "", so that case selects the shop search.
        flag = getIntent().getStringExtra(FLAG);
        initRefreshLayout();


        // Button and keyboard searches both request page 1, replace the list and reset mPage.
        iv_search.setOnClickListener(v -> {
            // The text is trimmed first, so whitespace-only input counts as empty and only shows a
            // toast without sending a request.
            if (TextUtils.isEmpty(et_search_content.getText().toString().trim())) {
                Tips.instance.tipShort("请输入搜索内容");
            } else {
                // Reset before a fresh search so that the next load-more continues from page 2.
                mPage = 1;
                if (TextUtils.isEmpty(flag)) {
                    getShopListData(et_search_content.getText().toString().trim(), 1, false);
                } else {
                    getHomeListData(et_search_content.getText().toString().trim(), 1, false);
                }
            }
        });


        rl_search_left.setOnClickListener(v -> {
            finish();
        });

        //软件盘搜素监听
        et_search_content.setOnEditorActionListener(
                (v, actionId, event) -> {
                    // Only the IME search action is handled here; returning false for any other
                    // action leaves it to the editor's default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        InputMethodManager manager = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        if (manager.isActive()) {
                            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }

                        if (TextUtils.isEmpty(et_search_content.getText().toString().trim())) {
                            Tips.instance.tipShort("请输入搜索内容");
                        } else {
                            mPage = 1;
                            if (TextUtils.isEmpty(flag)) {
                                getShopListData(et_search_content.getText().toString().trim(), 1, false);
                            } else {
                                getHomeListData(et_search_content.getText().toString().trim(), 1, false);
                            }
                        }
                        // The search action is consumed even when the input was empty and only the
                        // toast was shown.
                        return true;
                    }
                    return false;
                });

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        // When dark status bar icons can't be set (the call returns false), the status bar is
        // given the app bar colour instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.appBarColor));
        }
    }

    /**
     * Fetches one shop page for the keyword, sending the page number and ConfigServerInterface's
     * PAGECOUNT as strings. isLoadMore decides whether the result replaces or extends the list and
     * whether a failure rolls mPage back.
     */
    private void getShopListData(String keyword, int page, boolean isLoadMore) {
        String city = PreferenceHelper.getString("city", "");
        String longitude = PreferenceHelper.getString("longitude", "");
        String latitude = PreferenceHelper.getString("latitude", "");

        ShopDataTool.getInstance().getShopList(true, SearchAct.this, city, String.valueOf(page), String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), "", longitude, latitude, "1",keyword,new VolleyCallBack<ServiceResult>() {

            @Override
            public void loadSucceed(ServiceResult serviceResult) {
                // A response that isn't marked successful or has no list leaves the current rows
                // untouched, but the spinner is still ended below.
                if (serviceResult.isSucc() && serviceResult.getSers() != null) {
                    initShopListData(serviceResult.getSers(), isLoadMore);
                }
                RefreshUtils.endLoading(mRefreshLayout);
            }

            // On network failure the spinner is ended and a failed load-more page is requested again next time.
            @Override
            public void loadFailed(VolleyError error) {
                if (isLoadMore) {
                    mPage--;
                }
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });

        // Registered again on every call and replaces any technician listener; the position
        // indexes shopSersBeanList, the list behind ShopAdapter.
        lv_content.setOnItemClickListener((adapterView, view, position, id) -> {
            ServiceResult.SersBean shopBeanItem = shopSersBeanList.get(position);
            Intent intent = new Intent(this, ShopDetailAct.class);
            intent.putExtra(ShopDetailAct.SID, shopBeanItem.getSid());
            intent.putExtra(ShopDetailAct.PROVINCE, shopBeanItem.getProvince());
            intent.putExtra(ShopDetailAct.CITY, shopBeanItem.getCity());
            intent.putExtra(ShopDetailAct.AREA, shopBeanItem.getArea());
            intent.putExtra(ShopDetailAct.ADDRESS, shopBeanItem.getAddress());
            startActivity(intent);
        });
    }

    /**
     * Technician counterpart of getShopListData, with a fixed page size of "20" instead of
     * PAGECOUNT; the other literal arguments are passed as they stand.
     */
    private void getHomeListData(String keyword, int page, boolean isLoadMore) {
        String city = PreferenceHelper.getString("city", "");
        String longitude = PreferenceHelper.getString("longitude", "");
        String latitude = PreferenceHelper.getString("latitude", "");

        TechnicianDataTool.getInstance().getServiceList(true, SearchAct.this, city, "3", String.valueOf(page), "20", "", longitude, latitude, "2",keyword,new VolleyCallBack<ServiceResult>() {

            @Override
            public void loadSucceed(ServiceResult appointmentDataBean) {
                // Same rule as the shop fetch: a non-successful response or a null list changes
                // nothing, and loading is ended either way.
                if (appointmentDataBean.isSucc() && appointmentDataBean.getSers() != null) {
                    initListData(appointmentDataBean.getSers(), isLoadMore);
                }
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                if (isLoadMore) {
                    mPage--;
                }
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });

        // Opens TechnicianDetailsAty using TechnicianActDetail's extra keys; the position indexes
        // appointmentBeanList.
        lv_content.setOnItemClickListener((adapterView, view, position, id) -> {
            ServiceResult.SersBean appointmentBeanItem = appointmentBeanList.get(position);
            Intent intent = new Intent(this, TechnicianDetailsAty.class);
            intent.putExtra(TechnicianActDetail.SID, appointmentBeanItem.getSid());
            intent.putExtra(TechnicianActDetail.PROVINCE, appointmentBeanItem.getProvince());
            intent.putExtra(TechnicianActDetail.CITY, appointmentBeanItem.getCity());
            intent.putExtra(TechnicianActDetail.AREA, appointmentBeanItem.getArea());
            intent.putExtra(TechnicianActDetail.ADDRESS, appointmentBeanItem.getAddress());
            intent.putExtra(TechnicianActDetail.ADDRESS, appointmentBeanItem.getAddress());
            startActivity(intent);
        });
    }

    /**
     * A fresh search (isLoadMore false) clears the rows first, and load-more keeps them and
     * appends. The adapter is created and attached on the first call, and later calls only notify
     * it.
     */
    private void initListData(List<ServiceResult.SersBean> data, boolean isLoadMore) {
        if (!isLoadMore) {
            appointmentBeanList.clear();
        }
        appointmentBeanList.addAll(data);
        if (appointmentAdapter == null) {
            appointmentAdapter = new TechnicianAdapter(this, appointmentBeanList);
            lv_content.setAdapter(appointmentAdapter);
        } else {
            appointmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh re-sends the current trimmed text as page 1. Unlike the button path,
        // there is no empty check here, so an empty keyword is sent as it is.
        if (TextUtils.isEmpty(flag)) {
            getShopListData(et_search_content.getText().toString().trim(), 1, false);
        } else {
            getHomeListData(et_search_content.getText().toString().trim(), 1, false);
        }
        // The request above already uses a literal 1, so setting mPage after the call still leaves
        // the next load-more asking for page 2.
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // advance to the next page before appending
        mPage++;
        if (TextUtils.isEmpty(flag)) {
            getShopListData(et_search_content.getText().toString().trim(), mPage, true);
        } else {
            getHomeListData(et_search_content.getText().toString().trim(), mPage, true);
        }
        // Returning true keeps the layout in its loading-more state until the callback ends it
        // through RefreshUtils.endLoading.
        return true;
    }

    /**
     * Makes this activity the delegate, so pull gestures reach the two callbacks above; the true
     * argument to BGANormalRefreshViewHolder enables the load-more view.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * 店铺
     *
     * @param data
     * @param isLoadMore
     */
    private void initShopListData(List<ServiceResult.SersBean> data, boolean isLoadMore) {
        // Same replace-or-append rule as initListData, applied to the shop rows. Both adapters
        // attach to the same lv_content, and whichever was set last is the one shown.
        if (!isLoadMore) {
            shopSersBeanList.clear();
        }
        shopSersBeanList.addAll(data);
        if (shopAdapter == null) {
            shopAdapter = new ShopAdapter(this, shopSersBeanList);
            lv_content.setAdapter(shopAdapter);
        } else {
            shopAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Highlights the door-service tab and its indicator and dims the in-store tab; it only changes
     * styling and does not refetch.
     */
    public void chooseShangMen(View view) {
        daoDianText.setTextColor(Color.parseColor("#333333"));
        daoDianView.setVisibility(View.INVISIBLE);
        shangmenText.setTextColor(Color.parseColor("#FE2B89"));
        chooseDoor.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of chooseShangMen: highlights the in-store tab and hides the door-service indicator,
     * with no refetch.
     */
    public void chooseDaoDian(View view) {
        daoDianText.setTextColor(Color.parseColor("#FE2B89"));
        daoDianView.setVisibility(View.VISIBLE);
        shangmenText.setTextColor(Color.parseColor("#333333"));
        chooseDoor.setVisibility(View.INVISIBLE);
    }
}
