/*
 * Binds StytemMsgAct's eight view fields to views in its layout with ButterKnife and clears them
 * again in unbind; none of these views gets a click listener, so unbind only nulls fields.
 */
package com.milevex.juyan.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class StytemMsgAct_ViewBinding implements Unbinder {
  private StytemMsgAct target;

  @UiThread
  public StytemMsgAct_ViewBinding(StytemMsgAct target) {
    // Uses the activity window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StytemMsgAct_ViewBinding(StytemMsgAct target, View source) {
    this.target = target;

    // Each call throws IllegalStateException describing the quoted field when the id is missing or
    // the view has another type, so binding stops at the first failure.
    target.tv_xt_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_xt_msg_time, "field 'tv_xt_msg_time'", TextView.class);
    target.tv_xt_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_xt_msg_content, "field 'tv_xt_msg_content'", TextView.class);
    target.tv_xt_news_num = Utils.findRequiredViewAsType(source, R.id.tv_xt_news_num, "field 'tv_xt_news_num'", TextView.class);
    target.tv_order_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_time, "field 'tv_order_msg_time'", TextView.class);
    target.tv_order_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_content, "field 'tv_order_msg_content'", TextView.class);
    target.tv_order_news_num = Utils.findRequiredViewAsType(source, R.id.tv_order_news_num, "field 'tv_order_news_num'", TextView.class);
    target.ll_stytem_msg = Utils.findRequiredViewAsType(source, R.id.ll_stytem_msg, "field 'll_stytem_msg'", LinearLayout.class);
    target.ll_order_msg = Utils.findRequiredViewAsType(source, R.id.ll_order_msg, "field 'll_order_msg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StytemMsgAct target = this.target;
    // target doubles as the bound flag: it is nulled before the fields, so a repeated unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_xt_msg_time = null;
    target.tv_xt_msg_content = null;
    target.tv_xt_news_num = null;
    target.tv_order_msg_time = null;
    target.tv_order_msg_content = null;
    target.tv_order_news_num = null;
    target.ll_stytem_msg = null;
    target.ll_order_msg = null;
  }
}
