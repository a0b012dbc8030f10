/*
 * Binds ShopServiceFra's lv_content from the fragment's root view and clears it again on unbind.
 * The constructor throws if the id is missing or is not a ListView, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.milevex.juyan.module.shop.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class ShopServiceFra_ViewBinding implements Unbinder {
  private ShopServiceFra target;

  @UiThread
  public ShopServiceFra_ViewBinding(ShopServiceFra target, View source) {
    this.target = target;

    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopServiceFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_content = null;
  }
}
