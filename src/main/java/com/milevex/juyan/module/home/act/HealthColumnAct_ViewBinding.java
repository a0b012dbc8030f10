/*
 * Assigns the list view and refresh layout of HealthColumnAct from a view tree by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, so the
 * content must already be inflated.
 */
package com.milevex.juyan.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.milevex.juyan.R;

public class HealthColumnAct_ViewBinding implements Unbinder {
    private HealthColumnAct target;

    @UiThread
    public HealthColumnAct_ViewBinding(HealthColumnAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthColumnAct_ViewBinding(HealthColumnAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch surfaces at bind time rather than as a null later on.
        target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.brl_examine,
                "field 'mRefreshLayout'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthColumnAct target = this.target;
        // A second unbind fails fast. target is nulled before the fields, so this binding keeps no
        // reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_content = null;
        target.mRefreshLayout = null;
    }
}
