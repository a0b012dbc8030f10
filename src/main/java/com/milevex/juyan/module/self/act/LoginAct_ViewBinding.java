/*
 * Looks up LoginAct's six bound views by id, assigns them to its fields and clears them in unbind.
 * It attaches no listeners, since LoginAct sets its own in initViews.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class LoginAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws IllegalStateException.
   */
  private LoginAct target;

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(LoginAct target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_forgot_pwd = Utils.findRequiredViewAsType(source, R.id.tv_forgot_pwd, "field 'tv_forgot_pwd'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.lly_wx = Utils.findRequiredViewAsType(source, R.id.lly_wx, "field 'lly_wx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAct target = this.target;
    // Guards against unbinding twice before the fields below are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;
    target.tv_forgot_pwd = null;
    target.tv_register = null;
    target.et_pwd = null;
    target.et_phone_number = null;
    target.lly_wx = null;
  }
}
