/*
 * Looks up the two check-mark ImageViews and the two row RelativeLayouts of ModifySexAct in a root
 * view and assigns them to the activity's fields. unbind nulls the same four fields. No listeners
 * are set here; the activity's initViews attaches them.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class ModifySexAct_ViewBinding implements Unbinder {
  private ModifySexAct target;

  @UiThread
  public ModifySexAct_ViewBinding(ModifySexAct target) {
    // Falls back to the decor view of the activity's window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySexAct_ViewBinding(ModifySexAct target, View source) {
    this.target = target;

    // Each description names the field, so a missing id or a view of the wrong type is reported
    // against that field.
    target.check_sex_women = Utils.findRequiredViewAsType(source, R.id.check_sex_women, "field 'check_sex_women'", ImageView.class);
    target.check_sex_men = Utils.findRequiredViewAsType(source, R.id.check_sex_men, "field 'check_sex_men'", ImageView.class);
    target.rl_sex_men = Utils.findRequiredViewAsType(source, R.id.rl_sex_men, "field 'rl_sex_men'", RelativeLayout.class);
    target.rl_sex_women = Utils.findRequiredViewAsType(source, R.id.rl_sex_women, "field 'rl_sex_women'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySexAct target = this.target;
    // target is cleared on the first unbind, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_sex_women = null;
    target.check_sex_men = null;
    target.rl_sex_men = null;
    target.rl_sex_women = null;
  }
}
