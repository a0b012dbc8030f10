/*
 * Binds MyIntegralAct's three view fields by id from a root view, and unbind clears them. The
 * one-argument constructor uses the activity window's decor view as the root, so the layout must
 * already be inflated.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.milevex.juyan.R;

public class MyIntegralAct_ViewBinding implements Unbinder {

    private MyIntegralAct target;

    @UiThread
    public MyIntegralAct_ViewBinding(MyIntegralAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralAct_ViewBinding(MyIntegralAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the root or the view has a
        // different type, so a layout without one of these views fails here.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.tv_all_integral=Utils.findRequiredViewAsType(source, R.id.tv_all_integral, "field 'tv_all_integral'", TextView.class);
        target.lv_content=Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MyIntegralAct target = this.target;
        // unbind works only once: the first call nulls target, so a second call reaches this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.tv_all_integral=null;
        target.lv_content=null;

    }
}
