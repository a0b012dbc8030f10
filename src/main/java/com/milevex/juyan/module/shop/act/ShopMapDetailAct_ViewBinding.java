/*
 * Looks up the single web view of the map detail layout and assigns it to webview_content, then
 * nulls it again in unbind(). The one-argument constructor searches the window's decor view, so
 * the content view must be set first. A second unbind() throws.
 */
package com.milevex.juyan.module.shop.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;
import com.milevex.juyan.views.customwebview.ProgressWebView;

public class ShopMapDetailAct_ViewBinding implements Unbinder {
  private ShopMapDetailAct target;

  @UiThread
  public ShopMapDetailAct_ViewBinding(ShopMapDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMapDetailAct_ViewBinding(ShopMapDetailAct target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a ProgressWebView.
    target.webview_content = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webview_content'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMapDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_content = null;
  }
}
