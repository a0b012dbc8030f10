/*
 * Connects AppointmentFra's annotated fields to views in its inflated layout and wires the
 * place-order button to goMain; unbind undoes both. findRequiredViewAsType fails at bind time when
 * a view is missing or of the wrong type. The click goes through a DebouncingOnClickListener,
 * which ignores a repeat click that comes in quick succession.
 */
package com.milevex.juyan.module.appoint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.milevex.juyan.R;

public class AppointmentFra_ViewBinding implements Unbinder {
    private AppointmentFra target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View placeOrderImmediatelyView;

    @UiThread
    public AppointmentFra_ViewBinding(AppointmentFra target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.order_empty = Utils.findRequiredViewAsType(source, R.id.order_empty, "field 'order_empty'", LinearLayout.class);
        target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
        target.order_menu = Utils.findRequiredViewAsType(source, R.id.order_menu, "field 'order_menu'", TabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.place_order_immediately, "method 'goMain'");
        placeOrderImmediatelyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goMain(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentFra target = this.target;
        // A second unbind call throws, because the first one has already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target, the view fields and the listener drops the links between the fragment
        // and its views.
        this.target = null;

        target.mRefreshLayout = null;
        target.order_empty = null;
        target.lv_content = null;
        target.order_menu = null;

        placeOrderImmediatelyView.setOnClickListener(null);
        placeOrderImmediatelyView = null;
    }
}
