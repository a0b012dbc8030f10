/*
 * Binds MyMoneyAct's three view fields by id, and unbind sets them back to null. The one-argument
 * constructor uses the activity's decor view as the root, which needs the content layout to be
 * inflated already.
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

public class MyMoneyAct_ViewBinding implements Unbinder {

    private MyMoneyAct target;

    @UiThread
    public MyMoneyAct_ViewBinding(MyMoneyAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMoneyAct_ViewBinding(MyMoneyAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the root or the view has a different type,
        // so a mismatched layout fails during binding.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.tv_total=Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.lv_content=Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MyMoneyAct target = this.target;
        // target is cleared right after this check, so calling unbind a second time throws instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.tv_total=null;
        target.lv_content=null;

    }
}
