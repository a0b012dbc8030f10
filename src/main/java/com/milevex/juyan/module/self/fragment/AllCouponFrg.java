/*
 * Shows the user's coupons in a vertical list and lets the user expand the rule text of one coupon
 * at a time. initData builds the list and adapter. On every resume, loadData runs getCouponList,
 * whose successful reply collapses every coupon, resets selectTag and swaps in the new data. The
 * rule-click handler and the reply handler share selectTag and the show flag on each coupon bean,
 * which together mark the one expanded coupon.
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

public class AllCouponFrg extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.data_list)
    RecyclerView dataList;
    @BindView(R.id.empty_view_coupon)
    LinearLayout emptyViewCoupon;
    private CouponAdapter2 adapter;
    /**
     * Position of the coupon whose rule is expanded, or -1 when none is; at most one is expanded
     * because the click handler collapses the previous one.
     */
    private int selectTag = -1;
    /**
     * Handed to the adapter in initListView; the rule-click handler reads coupons from it by
     * clicked position.
     */
    private List<CouponListBean.DatasBean> list = new ArrayList<>();

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen refetches the coupons and collapses
        // any open rule.
        loadData();
    }

    @Override
    public void onRefresh() {
    }


    @Override
    protected void loadData() {
        getCouponList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_model_use_all;
    }

    @Override
    protected void initData() {
        initListView();
    }

    private void initListView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        dataList.setLayoutManager(manager);
        adapter = new CouponAdapter2(R.layout.coupon_item_layout, list);
        dataList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, dataList);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // The lambda's third parameter is the clicked position but is named selectTag, hiding the
        // field, so the field is reached through frg.
        AllCouponFrg frg = this;
        adapter.setOnItemChildClickListener((adapter, view, selectTag) -> {
            // 点击切换优惠劵规则显示
            if (view.getId() == R.id.coupon_rule) {
                // Example: with coupon 2 open (field is 2), clicking coupon 5's rule shows 5,
                // hides 2 and stores 5; clicking 5 again hides it and stores -1.
                if (selectTag == frg.selectTag) {
                    ((list.get(selectTag))).setShow(false);
                    frg.selectTag = -1;
                } else {
                    (list.get(selectTag)).setShow(true);
                    if (frg.selectTag != -1) {
                        (list.get(frg.selectTag)).setShow(false);
                    }
                    frg.selectTag = selectTag;
                }
                // Redraws all rows so both the newly shown and the newly hidden rule update.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void getCouponList() {
        String id = "0";
        SelfDataTool.getInstance().getCouponList(getContext(), id, "", new VolleyCallBack<CouponListBean>() {
            @Override
            public void loadSucceed(CouponListBean bean) {
                if (bean.isSucc()) {
                    // A successful reply without a data list leaves the views and the current
                    // coupons unchanged.
                    if (bean.getDatas() == null)
                        return;
                    // The old open position may not exist in the new data, so every coupon starts
                    // collapsed and selectTag goes back to -1.
                    for (CouponListBean.DatasBean bean1 : bean.getDatas()) {
                        bean1.setShow(false);
                    }
                    selectTag = -1;
                    emptyViewCoupon.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    adapter.replaceData(bean.getDatas());
                    adapter.notifyDataSetChanged();
                    // Ends load-more after each successful reply, so no further page is asked for.
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                } else {
                    // Any reply that isn't a success hides the list and shows the empty view.
                    // A later successful reply shows the list again.
                    emptyViewCoupon.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadFailed(VolleyError e) {

            }
        });
    }

}
