/*
 * Wires a ModifyPwdAct to its layout. The three password EditTexts are looked up in a root view
 * and stored on the activity's fields, and the submit view gets a click listener that forwards to
 * changePassword. unbind reverses all of this and may run only once per binding object.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class ModifyPwdAct_ViewBinding implements Unbinder {
  private ModifyPwdAct target;

  /**
   * Kept so that unbind can detach the click listener it set on the submit view.
   */
  private View tvSubmitView;

  @UiThread
  public ModifyPwdAct_ViewBinding(ModifyPwdAct target) {
    // With no explicit root, views are searched in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdAct_ViewBinding(final ModifyPwdAct target, View source) {
    this.target = target;

    View view;
    target.et_new_pwd_2 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_2, "field 'et_new_pwd_2'", EditText.class);
    target.et_new_pwd_1 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_1, "field 'et_new_pwd_1'", EditText.class);
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    // The description names the changePassword method, so an error for a missing tv_submit view
    // points at that handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'changePassword'");
    tvSubmitView = view;
    // The debouncing listener filters rapid repeat taps before changePassword runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdAct target = this.target;
    // The first call clears target, so any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_new_pwd_2 = null;
    target.et_new_pwd_1 = null;
    target.et_old_pwd = null;

    // Removing the listener drops its reference to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
