/*
 * Shows the user's coupon list in a RecyclerView and lets one coupon at a time show its rule
 * panel. Every onResume calls loadData, which calls getCouponList, so the list is fetched again
 * whenever the screen comes back. A successful fetch resets every coupon's show flag and replaces
 * the adapter data. The tap handler then flips show flags on items in list and records the open
 * row in selectTag. A failed "succ" check swaps the list for the empty view.
 */
package com.milevex.juyan.module.self.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment2;
import com.milevex.juyan.module.self.adapter.CouponAdapter2;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.CouponListBean;
import com.milevex.juyan.net.VolleyCallBack;

import java.util.ArrayList;
import java.util.List;

public class UseCouponFrg extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.data_list)
    RecyclerView dataList;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view_coupon)
    LinearLayout emptyViewCoupon;
    private CouponAdapter2 adapter;
    /**
     * Position of the coupon whose rule panel is open, or -1 when none is open.
     */
    private int selectTag = -1;
    /**
     * Backing list given to the adapter; the tap handler reads coupons from it by adapter
     * position.
     */
    private List<CouponListBean.DatasBean> list = new ArrayList<>();
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_model_use_all;
    }

    @Override
    protected void loadData() {
        getCouponList();
    }

    @Override
    protected void initData() {
        initListView();
    }

    private void initListView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        dataList.setLayoutManager(manager);
        adapter = new CouponAdapter2(R.layout.coupon_item_layout,list);
        dataList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this,dataList);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Toggles the rule panel of the tapped coupon, keeping at most one open
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Example: with row 0 open, tapping row 2 shows 2, hides 0 and sets selectTag to 2;
            // tapping row 2 again hides it and sets selectTag back to -1.
            if(view.getId()==R.id.coupon_rule){
                if(position==selectTag){
                    list.get(position).setShow(false);
                    selectTag = -1;
                }else {
                    list.get(position).setShow(true);
                    if(selectTag!=-1) list.get(selectTag).setShow(false);
                    selectTag = position;
                }
                // The whole list is redrawn because up to two rows change in one tap.
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }
        });
    }
    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {

    }

    public void getCouponList() {
        // Requests the coupon list with the fixed arguments "1" and "".
        SelfDataTool.getInstance().getCouponList(getContext(),"1","", new VolleyCallBack<CouponListBean>() {
            @Override
            public void loadSucceed(CouponListBean bean) {
                if (bean.isSucc()) {
                    // With null data the method returns early, so the list and views keep whatever
                    // they showed before.
                    if(bean.getDatas()==null) {
                        return;
                    }
                    // Each fetch brings every coupon in collapsed, whatever was open before.
                    for(CouponListBean.DatasBean datas:bean.getDatas()){
                        datas.setShow(false);
                    }
                    selectTag = -1;
                    adapter.replaceData(bean.getDatas());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    // loadMoreEnd marks that no further page follows; onLoadMoreRequested and
                    // onRefresh do nothing.
                    adapter.loadMoreEnd();
                } else {
                    // An unsuccessful response hides the refresh layout and shows the empty coupon
                    // view.
                    emptyViewCoupon.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            // Network failures are ignored and the current views stay as they are.
            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }
}
