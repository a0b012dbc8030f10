/*
 * Assigns seven view fields of AddAddressAct from the root view. It also wires the
 * delete_address_action view both as a field and as the trigger for target.deleteAddressAction.
 * The view is kept in deleteAddressActionView so unbind can detach its listener after clearing
 * every field.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class AddAddressAct_ViewBinding implements Unbinder {
  private AddAddressAct target;

  /**
   * Kept only so unbind can remove the click listener. It is the same view as
   * target.deleteAddressAction.
   */
  private View deleteAddressActionView;

  @UiThread
  public AddAddressAct_ViewBinding(AddAddressAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressAct_ViewBinding(AddAddressAct target, View source) {
    this.target = target;

    View view;
    target.ll_select_address = Utils.findRequiredViewAsType(source, R.id.ll_select_address, "field 'll_select_address'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.et_address_detail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'et_address_detail'", EditText.class);
    target.checkBox_default = Utils.findRequiredViewAsType(source, R.id.checkBox_default, "field 'checkBox_default'", CheckBox.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", TextView.class);
    // The view is fetched untyped first because it serves both a field and a method binding;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.delete_address_action, "field 'deleteAddressAction' and method 'deleteAddressAction'");
    target.deleteAddressAction = Utils.castView(view, R.id.delete_address_action, "field 'deleteAddressAction'", TextView.class);
    deleteAddressActionView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not
    // trigger the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view through, so the handler receives the delete view itself.
        target.deleteAddressAction(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressAct target = this.target;
    // A repeated unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_select_address = null;
    target.et_name = null;
    target.et_phone = null;
    target.address_tv = null;
    target.et_address_detail = null;
    target.checkBox_default = null;
    target.submit_btn = null;
    target.deleteAddressAction = null;

    // Detaching the listener breaks the link from the view back to the captured activity. It must
    // use the saved view, because target.deleteAddressAction has already been nulled above.
    deleteAddressActionView.setOnClickListener(null);
    deleteAddressActionView = null;
  }
}
