/*
 * Links TechnicianCommentFra's recyclerView and swipeRefresh fields to the views with those ids in
 * a layout, and clears them again on unbind.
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

public class TechnicianCommentFra_ViewBinding implements Unbinder {
  private TechnicianCommentFra target;

  @UiThread
  public TechnicianCommentFra_ViewBinding(TechnicianCommentFra target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or names a view of another type, so the layout must
    // hold both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianCommentFra target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding the old views after unbind.
    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
