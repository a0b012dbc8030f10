/*
 * Binds the twenty views of the shop detail layout onto ShopDetailAct's fields and clears them
 * again in unbind(). One constructor searches the activity window's decor view and the other
 * searches any root view it is given. Both assign every field before returning, so the activity
 * may use its fields only after a binding is built and not after unbind(). Each lookup fails at
 * once with an exception that names the field when the id is missing or the view has the wrong
 * class.
 */
package com.milevex.juyan.module.shop.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.views.NoScrollViewPager;
import com.milevex.juyan.views.RatingBar;

public class ShopDetailAct_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); a null value marks the binding as already
   * cleared.
   */
  private ShopDetailAct target;

  @UiThread
  public ShopDetailAct_ViewBinding(ShopDetailAct target) {
    // The whole window's decor view is the search root, so the activity's content view must
    // already be set when this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailAct_ViewBinding(ShopDetailAct target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, throws an
    // IllegalStateException whose message includes the quoted field name.
    target.vp_mo_container = Utils.findRequiredViewAsType(source, R.id.vp_mo_container, "field 'vp_mo_container'", NoScrollViewPager.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_service_count = Utils.findRequiredViewAsType(source, R.id.tv_service_count, "field 'tv_service_count'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.rl_serve = Utils.findRequiredViewAsType(source, R.id.rl_serve, "field 'rl_serve'", RelativeLayout.class);
    target.tv_serve = Utils.findRequiredViewAsType(source, R.id.tv_serve, "field 'tv_serve'", TextView.class);
    // These three arrow views are fetched without a type check, so their fields can be declared as
    // any View type.
    target.iv_serve = Utils.findRequiredView(source, R.id.iv_serve, "field 'iv_serve'");
    target.rl_evaluate = Utils.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rl_evaluate'", RelativeLayout.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.iv_evaluate = Utils.findRequiredView(source, R.id.iv_evaluate, "field 'iv_evaluate'");
    target.rl_introduce = Utils.findRequiredViewAsType(source, R.id.rl_introduce, "field 'rl_introduce'", RelativeLayout.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.iv_introduce = Utils.findRequiredView(source, R.id.iv_introduce, "field 'iv_introduce'");
    target.iv_im = Utils.findRequiredViewAsType(source, R.id.iv_im, "field 'iv_im'", ImageView.class);
    target.tv_yysj = Utils.findRequiredViewAsType(source, R.id.tv_yysj, "field 'tv_yysj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailAct target = this.target;
    // A second unbind() throws instead of passing silently, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so code running after
    // unbind() sees null instead of stale views.
    target.vp_mo_container = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_order_count = null;
    target.tv_service_count = null;
    target.ratingbar = null;
    target.tv_address = null;
    target.iv_phone = null;
    target.rl_address = null;
    target.rl_serve = null;
    target.tv_serve = null;
    target.iv_serve = null;
    target.rl_evaluate = null;
    target.tv_evaluate = null;
    target.iv_evaluate = null;
    target.rl_introduce = null;
    target.tv_introduce = null;
    target.iv_introduce = null;
    target.iv_im = null;
    target.tv_yysj = null;
  }
}
