package com.milevex.juyan.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

/**
 * ButterKnife binding that fills the three RefuseDialog view fields and clears them on unbind.
 */
public class RefuseDialog_ViewBinding implements Unbinder {
  private RefuseDialog target;

  @UiThread
  public RefuseDialog_ViewBinding(RefuseDialog target) {
    // Binds against the dialog's window decor view instead of a separately given view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseDialog_ViewBinding(RefuseDialog target, View source) {
    this.target = target;

    // Each required view throws if its id is missing or has the wrong type.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.but_up = Utils.findRequiredViewAsType(source, R.id.but_up, "field 'but_up'", Button.class);
    target.error_tag = Utils.findRequiredViewAsType(source, R.id.error_tag, "field 'error_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseDialog target = this.target;
    // unbind may be called only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.but_up = null;
    target.error_tag = null;
  }
}
