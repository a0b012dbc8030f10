/*
 * Binds ReservationAgreementActivity's web_view field from either the activity's decor view or a
 * given view, and clears it again on unbind.
 */
package com.milevex.juyan.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class ReservationAgreementActivity_ViewBinding implements Unbinder {
  private ReservationAgreementActivity target;

  @UiThread
  public ReservationAgreementActivity_ViewBinding(ReservationAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationAgreementActivity_ViewBinding(ReservationAgreementActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks web_view or it is not a WebView.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationAgreementActivity target = this.target;
    // Calling unbind twice throws; clearing target first keeps any later unbind from touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
  }
}
