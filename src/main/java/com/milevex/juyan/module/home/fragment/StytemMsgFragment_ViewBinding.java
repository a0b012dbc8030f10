/*
 * Attaches StytemMsgFragment's eight view fields to views in the given layout and releases them on
 * unbind. The constructor looks up each view by id with a required-type check. unbind marks itself
 * cleared and then nulls the same eight fields, so a field added to the fragment needs an entry in
 * both places.
 */
package com.milevex.juyan.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class StytemMsgFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private StytemMsgFragment target;

  @UiThread
  public StytemMsgFragment_ViewBinding(StytemMsgFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message.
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
    StytemMsgFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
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
