/*
 * Assigns ModifyAddressAct's four layout views from a root view and nulls them again in unbind. A
 * second unbind throws IllegalStateException.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class ModifyAddressAct_ViewBinding implements Unbinder {
  private ModifyAddressAct target;

  @UiThread
  public ModifyAddressAct_ViewBinding(ModifyAddressAct target) {
    // Searches from the window's decor view, so the activity's layout must already be set; each
    // required lookup throws if its view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressAct_ViewBinding(ModifyAddressAct target, View source) {
    this.target = target;

    target.ll_modify = Utils.findRequiredViewAsType(source, R.id.ll_modify, "field 'll_modify'", LinearLayout.class);
    target.tv_provice = Utils.findRequiredViewAsType(source, R.id.tv_provice, "field 'tv_provice'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_arrea = Utils.findRequiredViewAsType(source, R.id.tv_arrea, "field 'tv_arrea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAddressAct target = this.target;
    // Clearing target first marks the binding as cleared, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_modify = null;
    target.tv_provice = null;
    target.tv_city = null;
    target.tv_arrea = null;
  }
}
