/*
 * Wires ShopImgTextFra's text view and list view from its inflated layout and clears them on
 * unbind. The constructor must run after inflation, and unbind works only once: a second call
 * throws IllegalStateException.
 */
package com.milevex.juyan.module.shop.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class ShopImgTextFra_ViewBinding implements Unbinder {
  private ShopImgTextFra target;

  @UiThread
  public ShopImgTextFra_ViewBinding(ShopImgTextFra target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or if the view there is of another type.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopImgTextFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.lv_content = null;
  }
}
