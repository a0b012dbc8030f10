/*
 * Looks up the fragment's empty view and RecyclerView by id in the inflated view, checks their
 * types, and writes them into the fragment's fields. unbind then sets both fields to null, so the
 * fragment no longer holds the views after its view is destroyed.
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
 * Binds the empty view and the result list of SearchServiceFragment and clears them on unbind.
 */
public class SearchServiceFragment_ViewBinding implements Unbinder {
  private SearchServiceFragment target;

  @UiThread
  public SearchServiceFragment_ViewBinding(SearchServiceFragment target, View source) {
    this.target = target;

    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.load_more_list, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchServiceFragment target = this.target;
    // A second unbind call throws, because the first call cleared target, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_view = null;
    target.listContent = null;
  }
}
