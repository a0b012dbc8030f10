/*
 * Connects TechnicianServiceListFragment's serviceList and refreshLayout fields to the
 * RecyclerView service_list and the SwipeRefreshLayout refresh_view under the given root view, and
 * clears both on unbind.
 */
package com.milevex.juyan.module.technician.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class TechnicianServiceListFragment_ViewBinding implements Unbinder {
  private TechnicianServiceListFragment target;

  @UiThread
  public TechnicianServiceListFragment_ViewBinding(TechnicianServiceListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has another type, and names the field in the
    // error.
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'serviceList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianServiceListFragment target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;
    target.refreshLayout = null;
  }
}
