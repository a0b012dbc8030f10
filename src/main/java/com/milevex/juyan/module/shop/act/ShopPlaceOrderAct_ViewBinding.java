/*
 * Binds the sixteen views of the shop booking layout onto ShopPlaceOrderAct's fields and nulls
 * them in unbind(). The one-argument constructor searches the window's decor view, so the
 * activity's content view must be set first. The two-argument form searches any root view it is
 * given. onCreate writes tv_address right after super.onCreate, so this binding must exist by
 * then.
 */
package com.milevex.juyan.module.shop.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.views.RatingBar;

public class ShopPlaceOrderAct_ViewBinding implements Unbinder {
  private ShopPlaceOrderAct target;

  @UiThread
  public ShopPlaceOrderAct_ViewBinding(ShopPlaceOrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPlaceOrderAct_ViewBinding(ShopPlaceOrderAct target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the field when the id is absent or
    // the view is not of the requested class, so a layout mismatch fails at bind time and not
    // later as a NullPointerException.
    target.tv_good_count = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tv_good_count'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", SimpleDraweeView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tv_cen = Utils.findRequiredViewAsType(source, R.id.tv_cen, "field 'tv_cen'", TextView.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
    target.iv_add_good = Utils.findRequiredViewAsType(source, R.id.iv_add_good, "field 'iv_add_good'", ImageView.class);
    target.iv_del_good = Utils.findRequiredViewAsType(source, R.id.iv_del_good, "field 'iv_del_good'", ImageView.class);
    target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPlaceOrderAct target = this.target;
    // Calling unbind() twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, code that still reads the fields, such as the click listeners set
    // in initViews, sees null.
    target.tv_good_count = null;
    target.iv_header = null;
    target.tv_shop_name = null;
    target.ratingbar = null;
    target.tv_cen = null;
    target.tv_order_count = null;
    target.tv_address = null;
    target.iv_phone = null;
    target.tv_service_name = null;
    target.tv_unit = null;
    target.tv_first = null;
    target.iv_add_good = null;
    target.iv_del_good = null;
    target.tv_cost = null;
    target.tv_submit = null;
    target.et_remark = null;
  }
}
