/*
 * Finds the refresh layout and list view in the inflated layout and stores them in the fragment's
 * fields. unbind clears them, and a second call throws IllegalStateException.
 */
package com.milevex.juyan.module.self.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.milevex.juyan.R;

public class TechnicianOrderListFra_ViewBinding implements Unbinder {
  private TechnicianOrderListFra target;

  /**
   * Both ids must exist with the stated types, or the lookup fails when the fragment binds.
   */
  @UiThread
  public TechnicianOrderListFra_ViewBinding(TechnicianOrderListFra target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field is nulled before the views are cleared, so a repeated call is caught by the
    // check above.
    TechnicianOrderListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.lv_content = null;
  }
}
