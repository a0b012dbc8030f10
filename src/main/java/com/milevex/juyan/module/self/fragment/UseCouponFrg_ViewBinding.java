/*
 * Butter Knife view binding for UseCouponFrg. The constructor finds the three views by id inside
 * source and assigns them to the fragment's fields. It fails if a view is missing or has the wrong
 * type. unbind nulls those fields and drops the target.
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

public class UseCouponFrg_ViewBinding implements Unbinder {
  private UseCouponFrg target;

  @UiThread
  public UseCouponFrg_ViewBinding(UseCouponFrg target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", RecyclerView.class);
    target.emptyViewCoupon = Utils.findRequiredViewAsType(source, R.id.empty_view_coupon, "field 'emptyViewCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCouponFrg target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.dataList = null;
    target.emptyViewCoupon = null;
  }
}
