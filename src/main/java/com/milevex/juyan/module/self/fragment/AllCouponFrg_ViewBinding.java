/*
 * Binds AllCouponFrg's list, refresh layout and empty view to their views in the inflated layout,
 * and clears them again on unbind. Each lookup is required and typed, so a missing view or a view
 * of the wrong class fails at binding time instead of leaving a null field.
 */
package com.milevex.juyan.module.self.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class AllCouponFrg_ViewBinding implements Unbinder {
    private AllCouponFrg target;

    @UiThread
    public AllCouponFrg_ViewBinding(AllCouponFrg target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", RecyclerView.class);
        target.emptyViewCoupon = Utils.findRequiredViewAsType(source, R.id.empty_view_coupon, "field 'emptyViewCoupon'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCouponFrg target = this.target;
        // target is checked and cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a layout that is going away.
        target.refreshLayout = null;
        target.dataList = null;
        target.emptyViewCoupon = null;
    }
}
