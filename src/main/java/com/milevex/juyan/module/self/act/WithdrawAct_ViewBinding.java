/*
 * Binds WithdrawAct's four views from a source view by id and sets them back to null on unbind.
 * The one-argument constructor uses the activity's decor view, so it needs the layout to be in
 * place first.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class WithdrawAct_ViewBinding implements Unbinder {
  private WithdrawAct target;

  @UiThread
  public WithdrawAct_ViewBinding(WithdrawAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAct_ViewBinding(WithdrawAct target, View source) {
    this.target = target;

    // Throws if an id is missing or belongs to a view of another class, so a mismatch with the
    // layout shows up at bind time.
    target.et_banlance = Utils.findRequiredViewAsType(source, R.id.et_banlance, "field 'et_banlance'", EditText.class);
    target.iv_choose_account = Utils.findRequiredViewAsType(source, R.id.iv_choose_account, "field 'iv_choose_account'", ImageView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAct target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_banlance = null;
    target.iv_choose_account = null;
    target.tv_account = null;
    target.tv_ok = null;
  }
}
