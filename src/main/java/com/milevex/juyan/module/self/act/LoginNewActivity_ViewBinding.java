/*
 * Connects the login screen's widgets and tap handlers to a LoginNewActivity and later detaches
 * them. The constructor finds each required view under a root view, assigns it to the activity's
 * fields, and gives nine views a DebouncingOnClickListener that forwards the tap to a named
 * activity method. It keeps those nine views in its own fields so that unbind can remove their
 * listeners. unbind is meant to run once after construction: it nulls the activity's view fields
 * and the listeners, and a second call throws IllegalStateException.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, which uses null as
   * the sign that the bindings are already cleared.
   */
  private LoginNewActivity target;

  /**
   * This field and the eight view fields after it each hold a view that was given a click
   * listener. They are kept only so that unbind can remove that listener and drop the reference.
   */
  private View view2131690479;

  private View view2131690476;

  private View view2131690478;

  private View view2131690481;

  private View view2131690482;

  private View view2131689781;

  private View view2131690459;

  private View view2131690462;

  private View view2131690477;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // The window's decor view is used as the search root, so the activity's content must already
    // be in place. Each required-view lookup below throws if its view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click handler, so it can be stored and given a listener
    // after the lookup.
    View view;
    // findRequiredViewAsType throws instead of returning null when the id is absent under source
    // or the view is not of the given class. The quoted text only names the field in that error,
    // so every field assigned here is non-null afterwards.
    target.login_action = Utils.findRequiredViewAsType(source, R.id.login_action, "field 'login_action'", Button.class);
    target.send_sms_code_action = Utils.findRequiredViewAsType(source, R.id.send_sms_code_action, "field 'send_sms_code_action'", TextView.class);
    target.sms_code_view = Utils.findRequiredViewAsType(source, R.id.sms_code_view, "field 'sms_code_view'", LinearLayout.class);
    target.pgone_num = Utils.findRequiredViewAsType(source, R.id.pgone_num, "field 'pgone_num'", EditText.class);
    target.sms_code_et = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'sms_code_et'", EditText.class);
    target.clear_phone = Utils.findRequiredViewAsType(source, R.id.clear_phone, "field 'clear_phone'", ImageView.class);
    target.passwordLogin = Utils.findRequiredViewAsType(source, R.id.password_login, "field 'passwordLogin'", TextView.class);
    // The two hint views are bound as plain View with no cast, so any view type with that id is
    // accepted.
    target.passwordLoginHint = Utils.findRequiredView(source, R.id.password_login_hint, "field 'passwordLoginHint'");
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", TextView.class);
    target.loginPhoneHint = Utils.findRequiredView(source, R.id.login_phone_hint, "field 'loginPhoneHint'");
    target.loginPasswordLayout = Utils.findRequiredViewAsType(source, R.id.login_password_layout, "field 'loginPasswordLayout'", LinearLayout.class);
    target.loginPhoneLayout = Utils.findRequiredViewAsType(source, R.id.login_phone_layout, "field 'loginPhoneLayout'", LinearLayout.class);
    // Each view with a handler follows the same steps: look it up once, cast it for the field if
    // there is one, store it for unbind, then attach the listener. The listener calls through the
    // final constructor parameter, not this.target.
    view = Utils.findRequiredView(source, R.id.register_action, "field 'registerAction' and method 'registerAction'");
    target.registerAction = Utils.castView(view, R.id.register_action, "field 'registerAction'", TextView.class);
    view2131690479 = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a fast double tap calls registerAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_gone_pwd, "field 'showGonePWD' and method 'showGonePwd'");
    target.showGonePWD = Utils.castView(view, R.id.show_gone_pwd, "field 'showGonePWD'", ImageView.class);
    view2131690476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGonePwd(p0);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.pwd_login_account, "field 'account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_login_action, "field 'loginByPwd' and method 'loginAction'");
    target.loginByPwd = Utils.castView(view, R.id.pwd_login_action, "field 'loginByPwd'", Button.class);
    view2131690478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginAction(p0);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cb'", CheckBox.class);
    // From here on, the views only get a tap handler and have no activity field. unbind therefore
    // only clears their listeners.
    view = Utils.findRequiredView(source, R.id.use_agree_, "method 'toUseAgreement'");
    view2131690481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUseAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agree_, "method 'toPrivacyAgreement'");
    view2131690482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrivacyAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_action, "method 'goBack'");
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'doPhoneLoginAction'");
    view2131690459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPhoneLoginAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login, "method 'doAccountLoginAction'");
    view2131690462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAccountLoginAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'goToForgetPwd'");
    view2131690477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToForgetPwd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNewActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of calling setOnClickListener on
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_action = null;
    target.send_sms_code_action = null;
    target.sms_code_view = null;
    target.pgone_num = null;
    target.sms_code_et = null;
    target.clear_phone = null;
    target.passwordLogin = null;
    target.passwordLoginHint = null;
    target.loginPhone = null;
    target.loginPhoneHint = null;
    target.loginPasswordLayout = null;
    target.loginPhoneLayout = null;
    target.registerAction = null;
    target.showGonePWD = null;
    target.passwordEt = null;
    target.account = null;
    target.loginByPwd = null;
    target.cb = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view2131690479.setOnClickListener(null);
    view2131690479 = null;
    view2131690476.setOnClickListener(null);
    view2131690476 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
    view2131690481.setOnClickListener(null);
    view2131690481 = null;
    view2131690482.setOnClickListener(null);
    view2131690482 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131690459.setOnClickListener(null);
    view2131690459 = null;
    view2131690462.setOnClickListener(null);
    view2131690462 = null;
    view2131690477.setOnClickListener(null);
    view2131690477 = null;
  }
}
