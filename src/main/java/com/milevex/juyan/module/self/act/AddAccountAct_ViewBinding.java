/*
 * Finds the eight views that AddAccountAct declares with @BindView in the given root and assigns
 * them to the activity's fields. unbind nulls the same fields, so the activity no longer holds its
 * views.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class AddAccountAct_ViewBinding implements Unbinder {
  private AddAccountAct target;

  @UiThread
  public AddAccountAct_ViewBinding(AddAccountAct target) {
    // Uses the activity's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAccountAct_ViewBinding(AddAccountAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, with the field name
    // in the message. The assignments are independent, so their order does not matter.
    target.rl_choose_card_type = Utils.findRequiredViewAsType(source, R.id.rl_choose_card_type, "field 'rl_choose_card_type'", RelativeLayout.class);
    target.ll_bank_address = Utils.findRequiredViewAsType(source, R.id.ll_bank_address, "field 'll_bank_address'", LinearLayout.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_bank_address = Utils.findRequiredViewAsType(source, R.id.et_bank_address, "field 'et_bank_address'", EditText.class);
    target.checkBox_default = Utils.findRequiredViewAsType(source, R.id.checkBox_default, "field 'checkBox_default'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAccountAct target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, dropping the activity's references to
    // its views.
    target.rl_choose_card_type = null;
    target.ll_bank_address = null;
    target.tv_bank = null;
    target.tv_ok = null;
    target.et_name = null;
    target.et_account = null;
    target.et_bank_address = null;
    target.checkBox_default = null;
  }
}
