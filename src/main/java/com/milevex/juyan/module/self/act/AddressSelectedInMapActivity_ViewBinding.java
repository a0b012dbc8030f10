/*
 * Binds AddressSelectedInMapActivity's annotated view fields by finding each id under a root view
 * and casting it to the field's type, and clears them all again in unbind.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

/**
 * Holds the activity only between construction and unbind; a null target means unbind has already
 * run.
 */
public class AddressSelectedInMapActivity_ViewBinding implements Unbinder {
  private AddressSelectedInMapActivity target;

  @UiThread
  public AddressSelectedInMapActivity_ViewBinding(AddressSelectedInMapActivity target) {
    // Uses the window's decor view as the root, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSelectedInMapActivity_ViewBinding(AddressSelectedInMapActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.location_iv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'location_iv'", ImageView.class);
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", EditText.class);
    target.resetInit = Utils.findRequiredViewAsType(source, R.id.reset_init, "field 'resetInit'", Button.class);
    target.resetHint = Utils.findRequiredViewAsType(source, R.id.reset_hint, "field 'resetHint'", TextView.class);
    target.search_ll = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'search_ll'", LinearLayout.class);
    target.search_list_view = Utils.findRequiredViewAsType(source, R.id.search_list_view, "field 'search_list_view'", ListView.class);
    target.rc_tv_search_no_results = Utils.findRequiredViewAsType(source, R.id.rc_tv_search_no_results, "field 'rc_tv_search_no_results'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectedInMapActivity target = this.target;
    // A second unbind throws; the target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location_iv = null;
    target.city_tv = null;
    target.lv_content = null;
    target.tv_search = null;
    target.resetInit = null;
    target.resetHint = null;
    target.search_ll = null;
    target.search_list_view = null;
    target.rc_tv_search_no_results = null;
  }
}
