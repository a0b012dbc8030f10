/*
 * Fills each view field of SearchAct by looking up its id under a root view, where ButterKnife's
 * findRequired helpers throw if a view is missing or has the wrong type. unbind then sets every
 * field back to null and can succeed only once per binding.
 */
package com.milevex.juyan.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.milevex.juyan.R;

public class SearchAct_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  private SearchAct target;

  @UiThread
  public SearchAct_ViewBinding(SearchAct target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAct_ViewBinding(SearchAct target, View source) {
    this.target = target;

    // Each string names the field so a failed lookup's error message says which binding broke.
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", TextView.class);
    target.rl_search_left = Utils.findRequiredViewAsType(source, R.id.rl_search_left, "field 'rl_search_left'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.daoDianText = Utils.findRequiredViewAsType(source, R.id.daodian_text, "field 'daoDianText'", TextView.class);
    // daoDianView and chooseDoor are plain View fields, so they need no type cast and use
    // findRequiredView.
    target.daoDianView = Utils.findRequiredView(source, R.id.choose_daodian, "field 'daoDianView'");
    target.shangmenText = Utils.findRequiredViewAsType(source, R.id.shangmen, "field 'shangmenText'", TextView.class);
    target.chooseDoor = Utils.findRequiredView(source, R.id.choose_door, "field 'chooseDoor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAct target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references so the activity no longer holds its views after unbind.
    target.et_search_content = null;
    target.iv_search = null;
    target.rl_search_left = null;
    target.mRefreshLayout = null;
    target.lv_content = null;
    target.daoDianText = null;
    target.daoDianView = null;
    target.shangmenText = null;
    target.chooseDoor = null;
  }
}
