/*
 * Butter Knife binding for CollarRollHall: it assigns the grid view found by id in the root to
 * listCollarList and clears it in unbind. The one-argument form uses the window's decor view as
 * the root.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

/**
 * 领券大厅
 */

public class CollarRollHall_ViewBinding implements Unbinder {
    private CollarRollHall target;



    @UiThread
    public CollarRollHall_ViewBinding(CollarRollHall target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollarRollHall_ViewBinding(CollarRollHall target, View source) {
        this.target = target;

        target.listCollarList = Utils.findRequiredViewAsType(source, R.id.list_collar, "field 'listCollarList'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is set to null on the first.
        CollarRollHall target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listCollarList = null;

    }
}
