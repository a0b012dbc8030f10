/*
 * Connects RegisterAct's annotated fields to views found under the given root. It routes clicks on
 * show_pwd, show_pwd2 and back_action to the activity's handler methods. The constructor must run
 * before the activity touches those fields. unbind removes the three click listeners and nulls
 * every field it set, and it may be called only once.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milevex.juyan.R;
import com.milevex.juyan.views.VerifyCode;

public class RegisterAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where its null value also marks that the bindings are cleared.
   */
  private RegisterAct target;

  private View showPwdView;

  private View showPwd2View;

  private View goBackView;

  @UiThread
  public RegisterAct_ViewBinding(RegisterAct target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAct_ViewBinding(final RegisterAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout that drops one of these ids fails at bind time rather than on first use.
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", EditText.class);
    target.et_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", EditText.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.et_phoe_code = Utils.findRequiredViewAsType(source, R.id.et_phoe_code, "field 'et_phoe_code'", EditText.class);
    target.et_pwd3 = Utils.findRequiredViewAsType(source, R.id.et_pwd3, "field 'et_pwd3'", EditText.class);
    target.iv_imgcode = Utils.findRequiredViewAsType(source, R.id.iv_imgcode, "field 'iv_imgcode'", VerifyCode.class);
    target.viewwe = Utils.findRequiredView(source, R.id.viewwe, "field 'viewwe'");
    // The view is kept in showPwdView as well as cast into the field, so unbind can still remove
    // its listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.show_pwd, "field 'showPwd' and method 'showPwd'");
    target.showPwd = Utils.castView(view, R.id.show_pwd, "field 'showPwd'", ImageView.class);
    showPwdView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap toggles the password only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_pwd2, "field 'showPwd2' and method 'showPwd2'");
    target.showPwd2 = Utils.castView(view, R.id.show_pwd2, "field 'showPwd2'", ImageView.class);
    showPwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPwd2(p0);
      }
    });
    // back_action has no field, only the goBack handler, so the view is remembered solely for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.back_action, "method 'goBack'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAct target = this.target;
    // A second call fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_register = null;
    target.tv_get_code = null;
    target.et_pwd1 = null;
    target.et_pwd2 = null;
    target.et_phone_num = null;
    target.et_phoe_code = null;
    target.et_pwd3 = null;
    target.iv_imgcode = null;
    target.viewwe = null;
    target.showPwd = null;
    target.showPwd2 = null;

    showPwdView.setOnClickListener(null);
    showPwdView = null;
    showPwd2View.setOnClickListener(null);
    showPwd2View = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
