/*
 * Connects ServiceFra's lv_content_service field to the ReviewsListView with id
 * lv_content_service, and releases it on unbind.
 */
package com.milevex.juyan.module.technician.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;
import com.milevex.juyan.views.ReviewsListView;

public class ServiceFra_ViewBinding implements Unbinder {
  private ServiceFra target;

  @UiThread
  public ServiceFra_ViewBinding(ServiceFra target, View source) {
    this.target = target;

    // Throws if the view is absent or of another type, with the field name in the error.
    target.lv_content_service = Utils.findRequiredViewAsType(source, R.id.lv_content_service, "field 'lv_content_service'", ReviewsListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFra target = this.target;
    // The first call nulls target, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_content_service = null;
  }
}
