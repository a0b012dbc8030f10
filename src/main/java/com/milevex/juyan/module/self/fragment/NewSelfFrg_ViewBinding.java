/*
 * Connects NewSelfFrg to its layout: four view fields are filled, and sixteen clickable views get
 * listeners that forward each click to the matching handler on the fragment. The button bt_apply
 * is both a field and a click target. Each clickable view is kept in its own field so unbind can
 * detach its listener. The constructor must run on the UI thread with the inflated layout as
 * source, and unbind may run only once.
 */
package com.milevex.juyan.module.self.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;

public class NewSelfFrg_ViewBinding implements Unbinder {
    private NewSelfFrg target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove its listener later.
     */
    private View view2131690051;
    private View view2131690606;
    private View view2131690602;
    private View view2131690603;
    private View view2131690604;
    private View view2131690605;
    private View view2131690607;
    private View view2131690363;
    private View view2131690328;
    private View view2131690320;
    private View view2131690326;
    private View view2131690324;
    private View view2131690601;
    private View view2131690322;
    private View view2131689759;
    private View view2131690608;

    @UiThread
    public NewSelfFrg_ViewBinding(NewSelfFrg target, View source) {
        this.target = target;

        // Reused for every clickable lookup; each result is copied into its own field before the
        // next lookup overwrites it.
        View view;
        // Required typed lookups: a missing view or a view of another class fails here, naming the
        // field in the message.
        target.cir_header = Utils.findRequiredViewAsType(source, R.id.cir_header, "field 'cir_header'", SimpleDraweeView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // Found untyped first and then cast, because the same view is also needed for its click
        // listener; the message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.bt_apply, "field 'vipType' and method 'goVip'");
        target.vipType = Utils.castView(view, R.id.bt_apply, "field 'vipType'", Button.class);
        view2131690051 = view;
        // A debouncing listener ignores a click that comes before the previous click has been
        // handled, so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is captured by every listener, so the view holds the fragment until
                // unbind removes the listener.
                target.goVip(p0);
            }
        });
        // A plain field binding with no click handler.
        target.userIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral_user, "field 'userIntegral'", TextView.class);
        // The five order rows come next, each bound only for its click; their handlers switch tabs
        // and post an order string.
        view = Utils.findRequiredView(source, R.id.my_order, "method 'goMyOrderAll'");
        view2131690606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goMyOrderAll(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_appointment, "method 'goMyOrder2Appointment'");
        view2131690602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goMyOrder2Appointment(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_pay, "method 'goMyOrder2Pay'");
        view2131690603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goMyOrder2Pay(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_completed, "method 'goMyOrder2Completed'");
        view2131690604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goMyOrder2Completed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_after_sales, "method 'goMyOrde2AfterSales'");
        view2131690605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goMyOrde2AfterSales(p0);
            }
        });
        // Coupon and coupon-hall rows forward to handlers that start activities.
        view = Utils.findRequiredView(source, R.id.rl_my_coupon, "method 'go2Coupon'");
        view2131690607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go2Coupon(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_coll_hall, "method 'openCollHall'");
        view2131690363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCollHall(p0);
            }
        });
        // The exit row opens the logout confirmation dialog on the fragment.
        view = Utils.findRequiredView(source, R.id.rl_exit, "method 'exitSystem'");
        view2131690328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitSystem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_comment, "method 'showMyCommentAct'");
        view2131690320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMyCommentAct(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_faq, "method 'showFAQ'");
        view2131690326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showFAQ(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'showAboutUs'");
        view2131690324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAboutUs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_action, "method 'showAPPSetting'");
        view2131690601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAPPSetting(p0);
            }
        });
        // The service row forwards to the handler that opens the dialer.
        view = Utils.findRequiredView(source, R.id.rl_my_kefu, "method 'showMyService'");
        view2131690322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMyService(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'goToAddress'");
        view2131689759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToAddress(p0);
            }
        });
        // The last binding; every clickable view now has a stored field and a listener.
        view = Utils.findRequiredView(source, R.id.rl_xieyi, "method 'goToXieyi'");
        view2131690608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToXieyi(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSelfFrg target = this.target;
        // Clearing target first makes a second unbind throw instead of touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The four view fields are nulled so the fragment drops views from the old layout.
        target.cir_header = null;
        target.tv_phone = null;
        target.vipType = null;
        target.userIntegral = null;

        // Removing each listener drops that view's reference to the fragment; nulling the field
        // drops this object's reference to the view.
        view2131690051.setOnClickListener(null);
        view2131690051 = null;
        view2131690606.setOnClickListener(null);
        view2131690606 = null;
        view2131690602.setOnClickListener(null);
        view2131690602 = null;
        view2131690603.setOnClickListener(null);
        view2131690603 = null;
        view2131690604.setOnClickListener(null);
        view2131690604 = null;
        view2131690605.setOnClickListener(null);
        view2131690605 = null;
        view2131690607.setOnClickListener(null);
        view2131690607 = null;
        view2131690363.setOnClickListener(null);
        view2131690363 = null;
        view2131690328.setOnClickListener(null);
        view2131690328 = null;
        view2131690320.setOnClickListener(null);
        view2131690320 = null;
        view2131690326.setOnClickListener(null);
        view2131690326 = null;
        view2131690324.setOnClickListener(null);
        view2131690324 = null;
        view2131690601.setOnClickListener(null);
        view2131690601 = null;
        view2131690322.setOnClickListener(null);
        view2131690322 = null;
        view2131689759.setOnClickListener(null);
        view2131689759 = null;
        // After this every stored view is detached, so the binding must not be used again.
        view2131690608.setOnClickListener(null);
        view2131690608 = null;
    }
}
