/*
 * Looks up the refresh layout, the RecyclerView and the empty-view container in the inflated
 * coupon layout and writes them into the fragment's fields. unbind nulls all three, and a second
 * call throws IllegalStateException.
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

public class UnuseCouponFrg_ViewBinding implements Unbinder {
  private UnuseCouponFrg target;

  @UiThread
  public UnuseCouponFrg_ViewBinding(UnuseCouponFrg target, View source) {
    this.target = target;

    // Each id must exist with the stated type, or binding fails with an exception that names the
    // field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", RecyclerView.class);
    target.emptyViewCoupon = Utils.findRequiredViewAsType(source, R.id.empty_view_coupon, "field 'emptyViewCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first is what lets a repeated unbind be detected by the check below.
    UnuseCouponFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.dataList = null;
    target.emptyViewCoupon = null;
  }
}
