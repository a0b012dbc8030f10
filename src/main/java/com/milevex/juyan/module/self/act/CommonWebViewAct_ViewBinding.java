/*
 * Binds CommonWebViewAct's single webView field from the activity's decor view or from a given
 * root, and fails if the id is missing or the view is not a ProgressWebView. unbind sets the field
 * back to null and throws if it is called a second time.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;
import com.milevex.juyan.views.customwebview.ProgressWebView;

public class CommonWebViewAct_ViewBinding implements Unbinder {
  private CommonWebViewAct target;

  @UiThread
  public CommonWebViewAct_ViewBinding(CommonWebViewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewAct_ViewBinding(CommonWebViewAct target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewAct target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
