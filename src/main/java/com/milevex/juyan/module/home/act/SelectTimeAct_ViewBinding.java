/*
 * Assigns SelectTimeAct's indicator and pager fields by id lookup under a root view, and unbind
 * sets both back to null, which is allowed only once.
 */
package com.milevex.juyan.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;
import com.milevex.juyan.views.ViewPagerLineIndicator;

public class SelectTimeAct_ViewBinding implements Unbinder {
  private SelectTimeAct target;

  @UiThread
  public SelectTimeAct_ViewBinding(SelectTimeAct target) {
    // Defaults the root to the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimeAct_ViewBinding(SelectTimeAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view isn't a
    // ViewPagerLineIndicator, and names the field in its message.
    target.indicator_view = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicator_view'", ViewPagerLineIndicator.class);
    target.vp_mo_container = Utils.findRequiredViewAsType(source, R.id.vp_mo_container, "field 'vp_mo_container'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeAct target = this.target;
    // Calling unbind a second time throws rather than silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator_view = null;
    target.vp_mo_container = null;
  }
}
