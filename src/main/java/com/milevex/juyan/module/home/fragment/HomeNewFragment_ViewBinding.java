/*
 * Connects HomeNewFragment's view fields to views in its inflated layout and later releases them.
 * The constructor fills nine fields by id from the source view, and unbind nulls the same nine
 * fields. The two lists must stay in step when a view field is added to or removed from the
 * fragment.
 */
package com.milevex.juyan.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.milevex.juyan.R;

public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind. Afterwards it is null, which marks
   * the binding as cleared.
   */
  private HomeNewFragment target;

  @UiThread
  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted field name goes into that error message. Every layout this fragment binds
    // must therefore contain all nine ids.
    target.ll_select_city = Utils.findRequiredViewAsType(source, R.id.ll_select_city, "field 'll_select_city'", LinearLayout.class);
    target.tv_home_city = Utils.findRequiredViewAsType(source, R.id.tv_home_city, "field 'tv_home_city'", TextView.class);
    // The field and id names differ here: mContentBanner is filled from R.id.banner.
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mContentBanner'", BGABanner.class);
    target.center_menu = Utils.findRequiredViewAsType(source, R.id.center_menu, "field 'center_menu'", GridView.class);
    target.load_more_list = Utils.findRequiredViewAsType(source, R.id.load_more_list, "field 'load_more_list'", RecyclerView.class);
    target.hot_rcy = Utils.findRequiredViewAsType(source, R.id.hot_rcy, "field 'hot_rcy'", RecyclerView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.floatbutton = Utils.findRequiredViewAsType(source, R.id.floatbutton, "field 'floatbutton'", FloatingActionButton.class);
    target.rm = Utils.findRequiredViewAsType(source, R.id.rm, "field 'rm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields are nulled makes a second unbind call fail at the
    // check above instead of running again.
    this.target = null;

    target.ll_select_city = null;
    target.tv_home_city = null;
    target.mContentBanner = null;
    target.center_menu = null;
    target.load_more_list = null;
    target.hot_rcy = null;
    target.tv_search = null;
    target.floatbutton = null;
    target.rm = null;
  }
}
