/*
 * Connects AppointSearchAct's four annotated view fields to views looked up by id under a root
 * view, and sets them back to null on unbind.
 */
package com.milevex.juyan.module.appoint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.milevex.juyan.R;

public class AppointSearchAct_ViewBinding implements Unbinder {
  private AppointSearchAct target;

  @UiThread
  public AppointSearchAct_ViewBinding(AppointSearchAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointSearchAct_ViewBinding(AppointSearchAct target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the given class, and the
    // quoted field name goes into that error.
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointSearchAct target = this.target;
    // A second unbind throws, because this.target is nulled before the fields are cleared; the
    // local copy still lets the clearing run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_content = null;
    target.iv_search = null;
    target.lv_content = null;
    target.mRefreshLayout = null;
  }
}
