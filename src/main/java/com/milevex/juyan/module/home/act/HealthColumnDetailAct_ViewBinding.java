/*
 * Looks up HealthColumnDetailAct's image view and two text views by id in a view tree, assigns
 * them to its fields and nulls them on unbind. When only the activity is passed, its decor view is
 * the tree searched.
 */
package com.milevex.juyan.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class HealthColumnDetailAct_ViewBinding implements Unbinder {
    private HealthColumnDetailAct target;

    @UiThread
    public HealthColumnDetailAct_ViewBinding(HealthColumnDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthColumnDetailAct_ViewBinding(HealthColumnDetailAct target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has another type, and the message names the
        // field.
        target.iv_path = Utils.findRequiredViewAsType(source, R.id.iv_path, "field 'iv_path'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthColumnDetailAct target = this.target;
        // Unbinding twice throws. The target reference is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_path = null;
        target.tv_title = null;
        target.tv_content = null;
    }
}
