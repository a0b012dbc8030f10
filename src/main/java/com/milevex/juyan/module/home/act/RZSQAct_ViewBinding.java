/*
 * Binds RZSQAct's single iv_android field from a view tree, either the activity's decor view or a
 * given view, and clears it on unbind.
 */
package com.milevex.juyan.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class RZSQAct_ViewBinding implements Unbinder {
  private RZSQAct target;

  @UiThread
  public RZSQAct_ViewBinding(RZSQAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RZSQAct_ViewBinding(RZSQAct target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks iv_android or it is not an ImageView.
    target.iv_android = Utils.findRequiredViewAsType(source, R.id.iv_android, "field 'iv_android'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RZSQAct target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_android = null;
  }
}
