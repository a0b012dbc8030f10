/*
 * Lists the coupons returned for type "2" in a RecyclerView, fetched through
 * SelfDataTool.getCouponList each time the fragment resumes. The adapter is built over list, new
 * results go in with replaceData, and the click handler reads list by position. Each row can
 * toggle its rule section, tracked by selectTag. The empty view and the list swap visibility
 * depending on whether data arrived. Pull-to-refresh and load-more only close the adapter's
 * load-more state and send no request.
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

public class UnuseCouponFrg extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.data_list)
    RecyclerView dataList;
    @BindView(R.id.empty_view_coupon)
    LinearLayout emptyViewCoupon;
    private CouponAdapter2 adapter;
    /**
     * Position of the one expanded coupon, or -1 when none is open.
     */
    private int selectTag = -1;

    /**
     * The same list the adapter was built with; the click handler indexes it by adapter position.
     */
    private List<CouponListBean.DatasBean> list = new ArrayList<>();

    /**
     * Every resume fetches the coupons again through loadData.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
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

    /**
     * Closes the adapter's load-more state only; no request is sent.
     */
    @Override
    public void onRefresh() {
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    /**
     * loadMoreEnd marks that nothing more will load, since getCouponList fetches the list in one
     * request.
     */
    @Override
    public void onLoadMoreRequested() {
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    private void initListView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataList.setLayoutManager(linearLayoutManager);
        adapter = new CouponAdapter2(R.layout.coupon_item_layout, list);
        dataList.setAdapter(adapter);
        // Called after the adapter is attached to dataList, so disableLoadMoreIfNotFullPage can
        // check whether the first items fill the screen.
        adapter.setOnLoadMoreListener(this, dataList);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Tapping a coupon's rule toggles its details; only one stays expanded at a time
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.coupon_rule:
                    // Example: tapping position 2 while 0 is open opens 2, closes 0 and sets
                    // selectTag to 2. Tapping 2 again closes it and sets selectTag back to -1.
                    if (position == selectTag) {
                        list.get(position).setShow(false);
                        selectTag = -1;
                    } else {
                        list.get(position).setShow(true);
                        if (selectTag != -1) {
                            list.get(selectTag).setShow(false);
                        }
                        selectTag = position;
                    }
                    // A full refresh is used because two rows can change in one tap.
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    break;
            }
        });
    }

    public void getCouponList() {
        // Uses the fixed type "2" and an empty second argument on every call.
        SelfDataTool.getInstance().getCouponList(getContext(), "2", "", new VolleyCallBack<CouponListBean>() {
            @Override
            public void loadSucceed(CouponListBean couponListBean) {
                if (couponListBean.isSucc()) {
                    List<CouponListBean.DatasBean> datas = couponListBean.getDatas();
                    // A null list in a successful response leaves the current items and views
                    // untouched.
                    if (datas == null) return;
                    // Every item starts collapsed, which matches selectTag being reset to -1
                    // below.
                    for (CouponListBean.DatasBean i : datas)
                        i.setShow(false);
                    // replaceData puts in the new items, and selectTag is reset so it cannot
                    // point at an old position.
                    selectTag = -1;
                    adapter.replaceData(couponListBean.getDatas());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    // loadMoreEnd after loadMoreComplete marks the list as complete, so the
                    // adapter does not request more.
                    adapter.loadMoreEnd();
                    boolean empty = datas.isEmpty();
                    emptyViewCoupon.setVisibility(empty ? View.VISIBLE : View.GONE);
                    refreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
                } else {
                    // The empty view appears when the server reports failure or returns an
                    // empty list.
                    emptyViewCoupon.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadFailed(VolleyError volleyError) {
                // A network error hides the list even if earlier items were showing.
                emptyViewCoupon.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                adapter.loadMoreComplete();
            }
        });
    }
}
