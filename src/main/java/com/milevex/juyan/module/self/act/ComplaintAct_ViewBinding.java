/*
 * Wires ComplaintAct's views by id: it looks up each required view under the given root, assigns
 * the typed fields, and attaches debouncing click listeners that call the activity's handlers. The
 * one-argument constructor uses the window's decor view as the root. unbind may run only once; it
 * clears the fields and listeners and throws if called again.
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
import com.milevex.juyan.views.HorizontalListView;

public class ComplaintAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private ComplaintAct target;

  /**
   * Views that hold click listeners, kept so unbind can detach them.
   */
  private View view2131690180;

  private View view2131690025;

  private View view2131690033;

  private View view2131690176;

  @UiThread
  public ComplaintAct_ViewBinding(ComplaintAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintAct_ViewBinding(final ComplaintAct target, View source) {
    this.target = target;

    View view;
    // add_image is both a bound field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.add_image, "field 'add_image' and method 'showAddImageView'");
    target.add_image = Utils.castView(view, R.id.add_image, "field 'add_image'", ImageView.class);
    view2131690180 = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddImageView(p0);
      }
    });
    target.linkman = Utils.findRequiredViewAsType(source, R.id.linkman, "field 'linkman'", EditText.class);
    target.link_phone = Utils.findRequiredViewAsType(source, R.id.link_phone, "field 'link_phone'", EditText.class);
    target.complaints_reasons = Utils.findRequiredViewAsType(source, R.id.complaints_reasons, "field 'complaints_reasons'", EditText.class);
    target.picture_list = Utils.findRequiredViewAsType(source, R.id.picture_list, "field 'picture_list'", HorizontalListView.class);
    target.text_choose = Utils.findRequiredViewAsType(source, R.id.text_choopse, "field 'text_choose'", TextView.class);
    target.shop_pro_sn = Utils.findRequiredViewAsType(source, R.id.shop_pro_sn, "field 'shop_pro_sn'", TextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    // back, submit_action and complaint_type_ are click targets only and are not stored in fields
    // of the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'goBack'");
    view2131690025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_action, "method 'pullComplaint'");
    view2131690033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pullComplaint(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_type_, "method 'showComplaintDialog'");
    view2131690176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showComplaintDialog(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintAct target = this.target;
    // A second unbind fails at once instead of clearing an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_image = null;
    target.linkman = null;
    target.link_phone = null;
    target.complaints_reasons = null;
    target.picture_list = null;
    target.text_choose = null;
    target.shop_pro_sn = null;
    target.shop_name = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    view2131690180.setOnClickListener(null);
    view2131690180 = null;
    view2131690025.setOnClickListener(null);
    view2131690025 = null;
    view2131690033.setOnClickListener(null);
    view2131690033 = null;
    view2131690176.setOnClickListener(null);
    view2131690176 = null;
  }
}
