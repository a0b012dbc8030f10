/*
 * Assigns ModifyNickNameAct's text field from a root view and nulls it in unbind, which throws
 * IllegalStateException if called twice.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class ModifyNickNameAct_ViewBinding implements Unbinder {
  private ModifyNickNameAct target;

  @UiThread
  public ModifyNickNameAct_ViewBinding(ModifyNickNameAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameAct_ViewBinding(ModifyNickNameAct target, View source) {
    this.target = target;

    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickNameAct target = this.target;
    // The null target shows the field was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nickname = null;
  }
}
