/*
 * Binds MyCommentAct's refresh layout, list view and empty-comment layout from a root view into
 * the activity's fields, and routes clicks on back_action to goBack. unbind nulls the three
 * fields, detaches that click listener and may run only once.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.milevex.juyan.R;

public class MyCommentAct_ViewBinding implements Unbinder {
  private MyCommentAct target;

  /**
   * Kept so that unbind can remove the listener it set on the back view.
   */
  private View backActionView;

  @UiThread
  public MyCommentAct_ViewBinding(MyCommentAct target) {
    // Without an explicit root, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentAct_ViewBinding(final MyCommentAct target, View source) {
    this.target = target;

    View view;
    // Each description names its field, so a missing id or a view of the wrong type is reported
    // against that field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.emptyCommentListLayout = Utils.findRequiredViewAsType(source, R.id.empty_comment_list_layout, "field 'emptyCommentListLayout'", LinearLayout.class);
    // The description names the goBack method, so an error for a missing back_action points at
    // that handler.
    view = Utils.findRequiredView(source, R.id.back_action, "method 'goBack'");
    backActionView = view;
    // Rapid repeat taps are filtered by the debouncing listener before goBack runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentAct target = this.target;
    // target is cleared on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.lv_content = null;
    target.emptyCommentListLayout = null;

    // Clearing the listener drops its reference to the activity.
    backActionView.setOnClickListener(null);
    backActionView = null;
  }
}
