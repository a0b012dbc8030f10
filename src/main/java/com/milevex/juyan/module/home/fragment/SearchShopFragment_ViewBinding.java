/*
 * Finds the RecyclerView and the empty-state LinearLayout under the given root view and assigns
 * them to the fragment. findRequiredViewAsType fails if either id is missing or has the wrong
 * type. unbind drops both references.
 */
package com.milevex.juyan.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

/**
 * Binds the result list and the empty view of SearchShopFragment and clears them on unbind.
 */
public class SearchShopFragment_ViewBinding implements Unbinder {
  private SearchShopFragment target;

  @UiThread
  public SearchShopFragment_ViewBinding(SearchShopFragment target, View source) {
    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.load_more_list, "field 'listContent'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind sees null and throws instead of
    // running a second time.
    this.target = null;

    target.listContent = null;
    target.empty_view = null;
  }
}
