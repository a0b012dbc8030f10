/*
 * Butter Knife binding for CollarRollHallActivity: it finds the coupon list and the claim button
 * in the root view and routes button clicks to key2Get through a debouncing listener. unbind
 * clears both fields and detaches that listener.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milevex.juyan.R;
import com.milevex.juyan.views.ListViewForScrollView;

public class CollarRollHallActivity_ViewBinding implements Unbinder {
    private CollarRollHallActivity target;

    /**
     * Holds the button view so unbind can still remove its click listener after the activity's
     * field has been cleared.
     */
    private View view2131690171;

    @UiThread
    public CollarRollHallActivity_ViewBinding(CollarRollHallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollarRollHallActivity_ViewBinding(final CollarRollHallActivity target, View source) {
        this.target = target;

        View view;
        target.collarList = Utils.findRequiredViewAsType(source, R.id.collar_list, "field 'collarList'", ListViewForScrollView.class);
        // findRequiredView throws if the id is absent and castView then checks the type, so the
        // button field and its click handler come from one lookup.
        view = Utils.findRequiredView(source, R.id.key2get, "field 'key2Get' and method 'key2Get'");
        target.key2Get = Utils.castView(view, R.id.key2get, "field 'key2Get'", TextView.class);
        view2131690171 = view;
        // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap does
        // not call key2Get twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.key2Get(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollarRollHallActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.collarList = null;
        target.key2Get = null;

        // Removing the listener drops its reference to the activity, which the anonymous class
        // holds through the final target parameter.
        view2131690171.setOnClickListener(null);
        view2131690171 = null;
    }
}
