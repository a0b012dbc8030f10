/*
 * Binds and later releases the one time grid of TomorrowSelectTimeFrg. The lookup throws if
 * gridview_tomorrow_time is absent from the layout or is not a GridView.
 */
package com.milevex.juyan.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class TomorrowSelectTimeFrg_ViewBinding implements Unbinder {
  private TomorrowSelectTimeFrg target;

  @UiThread
  public TomorrowSelectTimeFrg_ViewBinding(TomorrowSelectTimeFrg target, View source) {
    this.target = target;

    target.gridview_tomorrow_time = Utils.findRequiredViewAsType(source, R.id.gridview_tomorrow_time, "field 'gridview_tomorrow_time'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TomorrowSelectTimeFrg target = this.target;
    // The first unbind clears target, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview_tomorrow_time = null;
  }
}
