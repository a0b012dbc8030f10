/*
 * Shows the user's saved addresses in a pull-to-refresh list, fetched ten per page through
 * SelfDataTool.getAddressList. getData either replaces addressBeanList (page 1) or appends to it
 * (load more), and mPage holds the next page to request. A pull-to-refresh, onRestart and the
 * adapter's changeAddressAction callback each reload page 1. A row tap opens AddAddressAct for
 * editing when no selection flag came in the intent; with the flag set, the tap posts the address
 * on EventBus, stores a preference marker and closes the screen.
 */
package com.milevex.juyan.module.self.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.action.AddressAction;
import com.milevex.juyan.module.self.adapter.MyAddressAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.AddressBean;
import com.milevex.juyan.module.self.model.AddressListResult;
import com.milevex.juyan.module.technician.model.ServiceBeanEvent;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.RefreshUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyAddressAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, AddressAction {
    @BindView(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.add_address_ll)
    LinearLayout add_address_ll;
    @BindView(R.id.empty_address_list_layout)
    LinearLayout emptyAddressListLayout;
    /**
     * Intent extra key. Any non-empty value under this key turns row taps into selection instead
     * of editing.
     */
    public static String SELECTADDRESSFLAG = "selectaddressflag";
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
     */
    private List<AddressBean> addressBeanList = new ArrayList<>();
    private MyAddressAdapter adapter;
    /**
     * Next page for load more. After the page-1 response brings rows, it is 2.
     */
    private int mPage = 1;
    /**
     * getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null like
     * an empty string.
     */
    private String selectaddressflag = "";

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_my_address;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("地址管理");
        selectaddressflag = getIntent().getStringExtra(SELECTADDRESSFLAG);
        showTitleLeftBtn();
        initRefreshLayout();
        getData(1, false);
        lv_content.setOnItemClickListener(((parent, view1, position, id) -> {
            // position indexes addressBeanList directly, which is the list the adapter displays.
            AddressBean addressBean = addressBeanList.get(position);
            if (TextUtils.isEmpty(selectaddressflag)) {//进入编辑界面
                Intent intent = new Intent(this, AddAddressAct.class);
                // The whole AddressBean is passed under the key "province" for AddAddressAct to
                // read.
                intent.putExtra("province", addressBean);
                intent.putExtra(AddAddressAct.TITLE, "修改地址");
                startActivity(intent);
            } else {
                EventBus.getDefault().post(new ServiceBeanEvent(addressBean));
                PreferenceHelper.putString("DELADDRESS","1");
                finish();
            }
        }));
        add_address_ll.setOnClickListener(view1 -> {
            Intent intent = new Intent(this, AddAddressAct.class);
            intent.putExtra(AddAddressAct.TITLE, "添加地址");
            startActivity(intent);
        });
    }

    private void getData(final int currentPage, final boolean isLoadMore) {
        // Requests page currentPage with ten rows per page; both values are sent as strings.
        SelfDataTool.getInstance().getAddressList(true, this, String.valueOf(currentPage),"10", new VolleyCallBack<AddressListResult>() {
            @Override
            public void loadSucceed(AddressListResult result) {
                if (result.isSucc()) {
                    // An empty first page replaces the whole list with the empty view; an empty
                    // load-more page keeps the rows already shown.
                    if (result.getAddress().size() == 0 && !isLoadMore) {
                        mRefreshLayout.setVisibility(View.GONE);
                        emptyAddressListLayout.setVisibility(View.VISIBLE);
                    } else {
                        initListData(result.getAddress(), isLoadMore);
                        // This is false only for an empty load-more page, so each non-empty page
                        // moves mPage forward by one.
                        if (result.getAddress().size() > 0){
                            mPage = mPage + 1;
                        }
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        emptyAddressListLayout.setVisibility(View.GONE);
                    }
                } else {
                  // A response that does not report success also shows the empty view, even if
                  // earlier pages were on screen.
                  mRefreshLayout.setVisibility(View.GONE);
                  emptyAddressListLayout.setVisibility(View.VISIBLE);
              }
                // The refresh and load-more indicators stop after every response.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                // A network failure leaves the list, the visible view and mPage unchanged.
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    /**
     * 填充list数据
     *
     * @param result
     * @param isLoadMore
     */
    private void initListData(List<AddressBean> result, boolean isLoadMore) {
        // Only a first-page load discards earlier rows; load more keeps them and appends.
        if (!isLoadMore) {
            addressBeanList.clear();
        }
        addressBeanList.addAll(result);
        // The adapter is created on the first non-empty result, with this activity as its
        // AddressAction. Later loads only notify it of the change.
        if (adapter == null) {
            adapter = new MyAddressAdapter(this, addressBeanList);
            lv_content.setAdapter(adapter);
            adapter.setAddressAction(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The second argument enables the load-more footer in the refresh header holder.
        BGANormalRefreshViewHolder normalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(normalRefreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData(1, false);
        // If the page-1 response arrives after this reset, a non-empty result raises mPage to 2,
        // so the next load more asks for page 2.
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Always requests mPage and reports a load in progress. An empty page leaves mPage
        // unchanged, so the same page is asked for again next time.
        getData(mPage, true);
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from AddAddressAct, reloads page 1 so that added
        // or edited addresses appear.
        getData(1, false);
        mPage = 1;
    }

    @Override
    public void changeAddressAction() {
        // Called by the adapter through AddressAction and handled like a pull-to-refresh.
        getData(1, false);
        mPage = 1;
    }
}
