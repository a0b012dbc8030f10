/*
 * Fills SettingAct's view fields from the given root and routes clicks on the logout and
 * bind-mobile rows to the activity's handlers. The other rows are only assigned here, and their
 * click listeners come from SettingAct.initListener. unbind clears the fields and the two
 * listeners, and it may run only once.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  private View logoutView;

  private View bindMobileView;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    // The decor view root covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.rl_modify_pwd = Utils.findRequiredViewAsType(source, R.id.rl_modify_pwd, "field 'rl_modify_pwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_login_out, "field 'rl_login_out' and method 'showLogoutAction'");
    target.rl_login_out = Utils.castView(view, R.id.rl_login_out, "field 'rl_login_out'", RelativeLayout.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogoutAction(p0);
      }
    });
    // One view serves the field and two handler methods, so a single listener is installed for it.
    view = Utils.findRequiredView(source, R.id.rl_bind_mobile, "field 'rl_bind_mobile', method 'showMyAddressAty', and method 'doBindMonbile'");
    target.rl_bind_mobile = Utils.castView(view, R.id.rl_bind_mobile, "field 'rl_bind_mobile'", RelativeLayout.class);
    bindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click runs showMyAddressAty and then doBindMonbile, in that order.
        target.showMyAddressAty(p0);
        target.doBindMonbile(p0);
      }
    });
    target.rl_base_info = Utils.findRequiredViewAsType(source, R.id.rl_base_info, "field 'rl_base_info'", RelativeLayout.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.rl_privacy = Utils.findRequiredViewAsType(source, R.id.rl_privacy, "field 'rl_privacy'", RelativeLayout.class);
    target.rl_cancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rl_cancel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAct target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.rl_modify_pwd = null;
    target.rl_login_out = null;
    target.rl_bind_mobile = null;
    target.rl_base_info = null;
    target.rl_address = null;
    target.rl_privacy = null;
    target.rl_cancel = null;

    // Only the two rows given listeners here are detached; listeners set on other rows elsewhere
    // remain.
    logoutView.setOnClickListener(null);
    logoutView = null;
    bindMobileView.setOnClickListener(null);
    bindMobileView = null;
  }
}
