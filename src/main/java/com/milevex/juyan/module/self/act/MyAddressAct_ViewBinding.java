/*
 * Looks up MyAddressAct's refresh layout, list view, add-address row and empty-list layout in a
 * root view and stores them on the activity. unbind nulls those four fields. No listeners are
 * attached here; the activity sets its own row and item listeners and the refresh delegate in
 * initViews.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.milevex.juyan.R;

public class MyAddressAct_ViewBinding implements Unbinder {
  private MyAddressAct target;

  @UiThread
  public MyAddressAct_ViewBinding(MyAddressAct target) {
    // Without an explicit root, lookups search the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressAct_ViewBinding(MyAddressAct target, View source) {
    this.target = target;

    // Each description names the target field, so a missing id or a view of the wrong type is
    // reported against that field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.add_address_ll = Utils.findRequiredViewAsType(source, R.id.add_address_ll, "field 'add_address_ll'", LinearLayout.class);
    target.emptyAddressListLayout = Utils.findRequiredViewAsType(source, R.id.empty_address_list_layout, "field 'emptyAddressListLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressAct target = this.target;
    // unbind clears target on its first run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.lv_content = null;
    target.add_address_ll = null;
    target.emptyAddressListLayout = null;
  }
}
