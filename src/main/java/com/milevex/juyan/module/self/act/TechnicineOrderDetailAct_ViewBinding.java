/*
 * Looks up twenty-seven views by resource id inside a source view and stores each one in a field
 * of a TechnicineOrderDetailAct, then sets them all back to null on unbind. The one-argument
 * constructor uses the activity's window decor view as the source, so it must run after the
 * activity's content view is set. The only state kept here is the target reference, and unbind
 * clears it before anything else.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class TechnicineOrderDetailAct_ViewBinding implements Unbinder {
  private TechnicineOrderDetailAct target;

  @UiThread
  public TechnicineOrderDetailAct_ViewBinding(TechnicineOrderDetailAct target) {
    // Delegates using the decor view, which holds the activity's whole inflated layout; if this
    // ran before the layout was set, the required lookups below would find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicineOrderDetailAct_ViewBinding(TechnicineOrderDetailAct target, View source) {
    // The target is kept only so unbind can reach the same fields later.
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted string names the field in that error, so a layout edit that drops or retypes one
    // of these ids fails here, at bind time, rather than later when the field is used.
    target.tv_appeal_refund = Utils.findRequiredViewAsType(source, R.id.tv_appeal_refund, "field 'tv_appeal_refund'", TextView.class);
    target.tv_appeal = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'tv_appeal'", TextView.class);
    target.tv_appeal_content = Utils.findRequiredViewAsType(source, R.id.tv_appeal_content, "field 'tv_appeal_content'", TextView.class);
    target.tv_appeal_type = Utils.findRequiredViewAsType(source, R.id.tv_appeal_type, "field 'tv_appeal_type'", TextView.class);
    target.ll_appeal = Utils.findRequiredViewAsType(source, R.id.ll_appeal, "field 'll_appeal'", LinearLayout.class);
    target.rl_first_order = Utils.findRequiredViewAsType(source, R.id.rl_first_order, "field 'rl_first_order'", RelativeLayout.class);
    target.rl_order_all_money = Utils.findRequiredViewAsType(source, R.id.rl_order_all_money, "field 'rl_order_all_money'", RelativeLayout.class);
    target.rl_jifen = Utils.findRequiredViewAsType(source, R.id.rl_jifen, "field 'rl_jifen'", RelativeLayout.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
    target.tv_order_all_money = Utils.findRequiredViewAsType(source, R.id.tv_order_all_money, "field 'tv_order_all_money'", TextView.class);
    target.tv_refruse = Utils.findRequiredViewAsType(source, R.id.tv_refruse, "field 'tv_refruse'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.rl_operation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rl_operation'", RelativeLayout.class);
    target.tv_goto_address = Utils.findRequiredViewAsType(source, R.id.tv_goto_address, "field 'tv_goto_address'", TextView.class);
    target.tv_goto_time = Utils.findRequiredViewAsType(source, R.id.tv_goto_time, "field 'tv_goto_time'", TextView.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the field can be nulled before the views are released.
    TechnicineOrderDetailAct target = this.target;
    // Guards against a second unbind, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. This list must stay in
    // step with the constructor's list, or a view is left referenced after unbind.
    target.tv_appeal_refund = null;
    target.tv_appeal = null;
    target.tv_appeal_content = null;
    target.tv_appeal_type = null;
    target.ll_appeal = null;
    target.rl_first_order = null;
    target.rl_order_all_money = null;
    target.rl_jifen = null;
    target.tv_order_no = null;
    target.tv_service_name = null;
    target.tv_count = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_remark = null;
    target.tv_service_money = null;
    target.tv_first = null;
    target.tv_order_all_money = null;
    target.tv_refruse = null;
    target.tv_ok = null;
    target.tv_comment = null;
    target.tv_jifen = null;
    target.rl_operation = null;
    target.tv_goto_address = null;
    target.tv_goto_time = null;
    target.ll_reason = null;
    target.tv_cancel_time = null;
    target.tv_reason = null;
  }
}
