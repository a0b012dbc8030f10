/*
 * Connects AppointmentDetailAct's 39 view fields to views found by id under a root view, and sets
 * each of them back to null on unbind. All binding happens in the constructor, so the activity's
 * fields hold views only from construction until unbind.
 */
package com.milevex.juyan.module.appoint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.views.RatingBar;

/**
 * Holds the activity from construction until unbind and is null afterwards.
 */
public class AppointmentDetailAct_ViewBinding implements Unbinder {
  private AppointmentDetailAct target;

  @UiThread
  public AppointmentDetailAct_ViewBinding(AppointmentDetailAct target) {
    // The decor view is the root, so the layout holding all 39 ids must already be in the window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailAct_ViewBinding(AppointmentDetailAct target, View source) {
    // Storing the target first lets unbind reach the same activity later.
    this.target = target;

    // Every lookup is required: a missing id or a view of another class fails immediately and
    // names the quoted field in the error. A layout lacking any one of these ids therefore stops
    // the whole binding. The lookups do not depend on each other, so their order carries no
    // meaning.
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_cen = Utils.findRequiredViewAsType(source, R.id.tv_cen, "field 'tv_cen'", TextView.class);
    target.tv_cen_discount = Utils.findRequiredViewAsType(source, R.id.tv_cen_discount, "field 'tv_cen_discount'", TextView.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    target.tv_order_all_money = Utils.findRequiredViewAsType(source, R.id.tv_order_all_money, "field 'tv_order_all_money'", TextView.class);
    target.tv_other_pay = Utils.findRequiredViewAsType(source, R.id.tv_other_pay, "field 'tv_other_pay'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    // iv_content and iv_tec_content are bound as Fresco's SimpleDraweeView, so the layout must
    // declare that class at those ids.
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", SimpleDraweeView.class);
    // The three checkboxes are bound as plain CheckBox views; this binding adds no grouping or
    // listeners between them.
    target.checkbox_zhifubao = Utils.findRequiredViewAsType(source, R.id.checkbox_zhifubao, "field 'checkbox_zhifubao'", CheckBox.class);
    target.checkbox_weixin = Utils.findRequiredViewAsType(source, R.id.checkbox_weixin, "field 'checkbox_weixin'", CheckBox.class);
    target.checkbox_yue = Utils.findRequiredViewAsType(source, R.id.checkbox_yue, "field 'checkbox_yue'", CheckBox.class);
    // check is bound as an ImageView, not a CheckBox, so casting it to a checkbox elsewhere would
    // fail here first.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    // ll_payinfo, ll_reason and ll_jf are cast to LinearLayout, and rl_technician and rl_shop to
    // RelativeLayout. A layout that uses another container type at these ids fails the cast.
    target.ll_payinfo = Utils.findRequiredViewAsType(source, R.id.ll_payinfo, "field 'll_payinfo'", LinearLayout.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.iv_tec_content = Utils.findRequiredViewAsType(source, R.id.iv_tec_content, "field 'iv_tec_content'", SimpleDraweeView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_sname = Utils.findRequiredViewAsType(source, R.id.tv_sname, "field 'tv_sname'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_service_count = Utils.findRequiredViewAsType(source, R.id.tv_service_count, "field 'tv_service_count'", TextView.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    // ratingbarShop and ratingbar use com.milevex.juyan.views.RatingBar rather than
    // android.widget.RatingBar, so the layout must reference that class.
    target.ratingbarShop = Utils.findRequiredViewAsType(source, R.id.ratingbarShop, "field 'ratingbarShop'", RatingBar.class);
    target.tv_shop_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_count, "field 'tv_shop_count'", TextView.class);
    target.tv_shop_order_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_count, "field 'tv_shop_order_count'", TextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.rl_technician = Utils.findRequiredViewAsType(source, R.id.rl_technician, "field 'rl_technician'", RelativeLayout.class);
    target.rl_shop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    target.ll_jf = Utils.findRequiredViewAsType(source, R.id.ll_jf, "field 'll_jf'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentDetailAct target = this.target;
    // Calling unbind twice throws IllegalStateException, because this.target is cleared before the
    // fields and the check sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 39 fields set in the constructor are nulled here in the same order. A field added to one
    // list must also be added to the other, or it keeps its view after unbind.
    target.tv_remark = null;
    target.tv_time = null;
    target.tv_service_name = null;
    target.tv_count = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_shop_name = null;
    target.tv_address = null;
    target.tv_order_no = null;
    target.tv_cen = null;
    target.tv_cen_discount = null;
    target.tv_service_money = null;
    target.tv_order_all_money = null;
    target.tv_other_pay = null;
    target.tv_submit = null;
    target.iv_content = null;
    target.checkbox_zhifubao = null;
    target.checkbox_weixin = null;
    target.checkbox_yue = null;
    target.check = null;
    target.ll_payinfo = null;
    target.ll_reason = null;
    target.tv_cancel_time = null;
    target.tv_reason = null;
    target.iv_tec_content = null;
    target.tv_info = null;
    target.tv_age = null;
    target.tv_sname = null;
    target.iv_sex = null;
    target.tv_service_count = null;
    target.tv_order_count = null;
    target.ratingbarShop = null;
    target.tv_shop_count = null;
    target.tv_shop_order_count = null;
    target.iv_phone = null;
    target.ratingbar = null;
    target.rl_technician = null;
    target.rl_shop = null;
    target.ll_jf = null;
  }
}
