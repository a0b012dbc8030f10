/*
 * Binds each view field of CommentDetailAct to the view with the matching id, and clears those
 * fields again on unbind. The one-argument constructor searches the activity's decor view, while
 * the two-argument one searches any given root. Every lookup uses Butter Knife's required form, so
 * a missing id or a view of the wrong type fails during construction, and the message names the
 * field. unbind drops the target reference first, so a second call throws, and then sets every
 * bound field back to null.
 */
package com.milevex.juyan.module.self.act;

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
import com.milevex.juyan.views.RatingBar;

public class CommentDetailAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind; null afterwards marks the binding as cleared.
   */
  private CommentDetailAct target;

  @UiThread
  public CommentDetailAct_ViewBinding(CommentDetailAct target) {
    // Uses the whole window's decor view as the search root, so it finds the ids only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailAct_ViewBinding(CommentDetailAct target, View source) {
    this.target = target;

    // The lookups are independent of one another, but all twenty-one must succeed for the
    // constructor to finish and leave the activity fully bound.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.ratingbar_tec = Utils.findRequiredViewAsType(source, R.id.ratingbar_tec, "field 'ratingbar_tec'", RatingBar.class);
    target.tv_tec_service_name = Utils.findRequiredViewAsType(source, R.id.tv_tec_service_name, "field 'tv_tec_service_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.ratingbar_cen = Utils.findRequiredViewAsType(source, R.id.ratingbar_cen, "field 'ratingbar_cen'", RatingBar.class);
    target.rl_technician = Utils.findRequiredViewAsType(source, R.id.rl_technician, "field 'rl_technician'", RelativeLayout.class);
    target.rl_shop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    target.iv_shop_header = Utils.findRequiredViewAsType(source, R.id.iv_shop_header, "field 'iv_shop_header'", SimpleDraweeView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_prince = Utils.findRequiredViewAsType(source, R.id.tv_prince, "field 'tv_prince'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_old_prince = Utils.findRequiredViewAsType(source, R.id.tv_old_prince, "field 'tv_old_prince'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailAct target = this.target;
    // A null target means unbind already ran, so a repeated call fails here rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views once the binding
    // ends.
    target.iv_header = null;
    target.tv_name = null;
    target.tv_order_count = null;
    target.tv_age = null;
    target.iv_sex = null;
    target.tv_count = null;
    target.ratingbar_tec = null;
    target.tv_tec_service_name = null;
    target.tv_time = null;
    target.tv_comment_content = null;
    target.ratingbar_cen = null;
    target.rl_technician = null;
    target.rl_shop = null;
    target.iv_shop_header = null;
    target.tv_shop_name = null;
    target.tv_service_name = null;
    target.tv_prince = null;
    target.tv_unit = null;
    target.tv_old_prince = null;
    target.tv_address = null;
    target.iv_phone = null;
  }
}
