/*
 * Binds and later releases the single time grid of ToadySelectTimeFrg. The lookup throws if the
 * layout lacks gridview_today_time or that view is not a GridView.
 */
package com.milevex.juyan.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class ToadySelectTimeFrg_ViewBinding implements Unbinder {
  private ToadySelectTimeFrg target;

  @UiThread
  public ToadySelectTimeFrg_ViewBinding(ToadySelectTimeFrg target, View source) {
    this.target = target;

    target.gridview_today_time = Utils.findRequiredViewAsType(source, R.id.gridview_today_time, "field 'gridview_today_time'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToadySelectTimeFrg target = this.target;
    // target is cleared on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview_today_time = null;
  }
}
