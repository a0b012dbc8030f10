/*
 * Fills LinkPhoneAct's four view fields from their layout ids and clears them again on unbind.
 * Binding must happen after the layout is set, since each lookup requires the view to exist. A
 * second unbind throws, since the target is dropped the first time.
 */
package com.milevex.juyan.Wxlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class LinkPhoneAct_ViewBinding implements Unbinder {
  private LinkPhoneAct target;

  @UiThread
  public LinkPhoneAct_ViewBinding(LinkPhoneAct target) {
    // Uses the window's decor view as the root, so all four ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkPhoneAct_ViewBinding(LinkPhoneAct target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'et_msg_code'", EditText.class);
    target.tv_reset_pwd = Utils.findRequiredViewAsType(source, R.id.tv_reset_pwd, "field 'tv_reset_pwd'", TextView.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkPhoneAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_msg_code = null;
    target.tv_reset_pwd = null;
    target.tv_get_code = null;
  }
}
