/*
 * Connects ForgotPwdAct's annotated fields and click methods to the views of its layout, and
 * undoes this in unbind. The one-argument constructor searches the activity's decor view, while
 * the two-argument form accepts any root view. Each required lookup throws if the id is missing or
 * has the wrong type, naming the field in its message. The two clickable views are kept in fields
 * so unbind can detach their listeners.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class ForgotPwdAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call hits the IllegalStateException below.
   */
  private ForgotPwdAct target;

  /**
   * Holds the show_pwd_gone view so its click listener can be removed in unbind.
   */
  private View view2131689783;

  /**
   * Holds the back_action view so its click listener can be removed in unbind.
   */
  private View view2131689781;

  @UiThread
  public ForgotPwdAct_ViewBinding(ForgotPwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPwdAct_ViewBinding(final ForgotPwdAct target, View source) {
    this.target = target;

    View view;
    target.tv_reset_pwd = Utils.findRequiredViewAsType(source, R.id.tv_reset_pwd, "field 'tv_reset_pwd'", Button.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_reset_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd1, "field 'et_reset_pwd1'", EditText.class);
    target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'et_msg_code'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // One lookup serves both the showPwdGone field and the showPassword click method, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.show_pwd_gone, "field 'showPwdGone' and method 'showPassword'");
    target.showPwdGone = Utils.castView(view, R.id.show_pwd_gone, "field 'showPwdGone'", ImageView.class);
    view2131689783 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so showPassword
    // cannot toggle twice from one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword(p0);
      }
    });
    // back_action has no field in the activity, so only its click is bound to goBack.
    view = Utils.findRequiredView(source, R.id.back_action, "method 'goBack'");
    view2131689781 = view;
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
    ForgotPwdAct target = this.target;
    // target is cleared first, then every bound field is nulled and both listeners are detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reset_pwd = null;
    target.tv_get_code = null;
    target.et_reset_pwd1 = null;
    target.et_msg_code = null;
    target.et_phone = null;
    target.showPwdGone = null;

    view2131689783.setOnClickListener(null);
    view2131689783 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
  }
}
