/*
 * Connects HomeServiceListFragment's serviceList field to the RecyclerView with id service_list
 * under the given root view, and clears it again on unbind.
 */
package com.milevex.juyan.module.technician.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class HomeServiceListFragment_ViewBinding implements Unbinder {
  private HomeServiceListFragment target;

  @UiThread
  public HomeServiceListFragment_ViewBinding(HomeServiceListFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, and names the field in the message.
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'serviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServiceListFragment target = this.target;
    // The first unbind nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;
  }
}
