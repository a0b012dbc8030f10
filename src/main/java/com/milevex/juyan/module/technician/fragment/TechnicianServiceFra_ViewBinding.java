package com.milevex.juyan.module.technician.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

/**
 * Binds lv_content as a ListView when created and clears it in unbind, which can be called once.
 */
public class TechnicianServiceFra_ViewBinding implements Unbinder {
  private TechnicianServiceFra target;

  @UiThread
  public TechnicianServiceFra_ViewBinding(TechnicianServiceFra target, View source) {
    this.target = target;

    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianServiceFra target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_content = null;
  }
}
