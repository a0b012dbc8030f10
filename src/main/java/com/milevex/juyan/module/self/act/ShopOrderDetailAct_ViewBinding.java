/*
 * Connects 28 views of the shop order detail layout to fields of ShopOrderDetailAct and releases
 * them later. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each id under that root with a type check. unbind clears its
 * own target, then sets the same 28 fields back to null. Binding must happen before the activity
 * touches these fields, and unbind can run only once.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
 * Binds the order, contact, price, rating, complaint and operation views of ShopOrderDetailAct;
 * its buttons get their listeners in the activity once the order has loaded.
 */
public class ShopOrderDetailAct_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as spent.
   */
  private ShopOrderDetailAct target;

  @UiThread
  public ShopOrderDetailAct_ViewBinding(ShopOrderDetailAct target) {
    // This form searches the whole window, so the content view must already be set, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderDetailAct_ViewBinding(ShopOrderDetailAct target, View source) {
    // target is stored first so that unbind can later reach the same activity.
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is absent or the
    // view has another type. A layout change that drops or retypes one of these ids therefore
    // fails here, at bind time.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
    target.tv_modify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tv_modify'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    target.tv_order_all_money = Utils.findRequiredViewAsType(source, R.id.tv_order_all_money, "field 'tv_order_all_money'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // ratingbar is the app's own RatingBar class, not the platform widget, so the layout must use
    // that class for the type check to pass.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tv_cen = Utils.findRequiredViewAsType(source, R.id.tv_cen, "field 'tv_cen'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.rl_reason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rl_reason'", RelativeLayout.class);
    target.tv_ordercount = Utils.findRequiredViewAsType(source, R.id.tv_ordercount, "field 'tv_ordercount'", TextView.class);
    target.ll_complaint = Utils.findRequiredViewAsType(source, R.id.ll_complaint, "field 'll_complaint'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_complaint = Utils.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tv_complaint'", TextView.class);
    target.rl_operation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rl_operation'", RelativeLayout.class);
    // iv_god must be a SimpleDraweeView in the layout, while iv_phone next to it only needs to be
    // an ImageView.
    target.iv_god = Utils.findRequiredViewAsType(source, R.id.iv_god, "field 'iv_god'", SimpleDraweeView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.rl_telphone = Utils.findRequiredViewAsType(source, R.id.rl_telphone, "field 'rl_telphone'", RelativeLayout.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // tv_delete2 is a view separate from tv_delete; both are bound here and both are cleared in
    // unbind.
    target.tv_delete2 = Utils.findRequiredViewAsType(source, R.id.tv_delete2, "field 'tv_delete2'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.rl_jifen = Utils.findRequiredViewAsType(source, R.id.rl_jifen, "field 'rl_jifen'", RelativeLayout.class);
  }

  /**
   * This clears every field set in the constructor. A field added there must also be set to null
   * here, or the activity keeps that view after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopOrderDetailAct target = this.target;
    // A second call throws IllegalStateException instead of repeating quietly, since the first
    // call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that reads them later hits a
    // NullPointerException.
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_first = null;
    target.tv_modify = null;
    target.tv_delete = null;
    target.tv_temp = null;
    target.tv_order_no = null;
    target.tv_service_name = null;
    target.tv_count = null;
    target.tv_service_money = null;
    target.tv_order_all_money = null;
    target.tv_address = null;
    target.ratingbar = null;
    target.tv_cen = null;
    target.tv_reason = null;
    target.rl_reason = null;
    target.tv_ordercount = null;
    target.ll_complaint = null;
    target.tv_type = null;
    target.tv_complaint = null;
    target.rl_operation = null;
    target.iv_god = null;
    target.iv_phone = null;
    target.rl_telphone = null;
    target.tv_shop_name = null;
    target.tv_delete2 = null;
    target.tv_jifen = null;
    target.rl_jifen = null;
  }
}
