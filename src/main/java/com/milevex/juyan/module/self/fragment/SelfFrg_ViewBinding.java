/*
 * Connects SelfFrg to its inflated layout. The constructor looks up the avatar and phone views by
 * id and stores them in the fragment's fields. It then attaches a debouncing click listener to
 * each of ten rows, which forwards the clicked view to the matching SelfFrg method. Each of those
 * views is also kept in its own field so unbind can later detach the listener. unbind nulls the
 * fragment's view fields and every stored view, and a second call throws IllegalStateException.
 */
package com.milevex.juyan.module.self.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;

public class SelfFrg_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SelfFrg target;

  /**
   * Each of these ten fields keeps one clickable view found in the constructor, so unbind can
   * remove its listener without looking it up again.
   */
  private View view2131690694;

  private View view2131690697;

  private View view2131690699;

  private View view2131690701;

  private View view2131690702;

  private View view2131690703;

  private View view2131690704;

  private View view2131690705;

  private View view2131690706;

  private View view2131690707;

  /**
   * Runs on the UI thread. findRequiredView and findRequiredViewAsType fail if an id is missing
   * from source or the view has the wrong type, so the layout must contain every id used here.
   */
  @UiThread
  public SelfFrg_ViewBinding(final SelfFrg target, View source) {
    this.target = target;

    // Reused for each lookup; only the per-row fields keep the views.
    View view;
    target.cir_header = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'cir_header'", SimpleDraweeView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'showAPPSetting'");
    view2131690694 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAPPSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_integral, "method 'showMyIntegral'");
    view2131690697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyIntegral(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balance, "method 'showMyBalance'");
    view2131690699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyBalance(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'showMyOrder'");
    view2131690702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyOrder(p0);
      }
    });
    // The exit row gets the same forwarding as the others; the dialog itself is built in
    // exitSystem.
    view = Utils.findRequiredView(source, R.id.rl_exit, "method 'exitSystem'");
    view2131690707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitSystem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'showAboutUs'");
    view2131690705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAboutUs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq, "method 'showFAQ'");
    view2131690706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFAQ(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fwzx, "method 'showMyCenterService'");
    view2131690703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyCenterService(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_comment, "method 'showMyCommentAct'");
    view2131690704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyCommentAct(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_kefu, "method 'showMyService'");
    view2131690701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyService(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target and then nulls the field before anything is cleared, so a second call finds
    // null and throws instead of touching released views.
    SelfFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cir_header = null;
    target.tv_phone = null;

    // Each listener captured the fragment as target, so removing them drops the views' reference
    // to it.
    view2131690694.setOnClickListener(null);
    view2131690694 = null;
    view2131690697.setOnClickListener(null);
    view2131690697 = null;
    view2131690699.setOnClickListener(null);
    view2131690699 = null;
    view2131690702.setOnClickListener(null);
    view2131690702 = null;
    view2131690707.setOnClickListener(null);
    view2131690707 = null;
    view2131690705.setOnClickListener(null);
    view2131690705 = null;
    view2131690706.setOnClickListener(null);
    view2131690706 = null;
    view2131690703.setOnClickListener(null);
    view2131690703 = null;
    view2131690704.setOnClickListener(null);
    view2131690704 = null;
    view2131690701.setOnClickListener(null);
    view2131690701 = null;
  }
}
