/*
 * Connects TechnicianOrderAct's annotated view fields to the inflated layout and later releases
 * them. The constructor looks up each required view by id in the source view, which defaults to
 * the window's decor view, and assigns it to the matching field. unbind nulls the same fields and
 * drops the activity reference, so it can succeed only once.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.milevex.juyan.R;

public class TechnicianOrderAct_ViewBinding implements Unbinder {
    private TechnicianOrderAct target;

    @UiThread
    public TechnicianOrderAct_ViewBinding(TechnicianOrderAct target) {
        // Because it binds against the decor view, the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TechnicianOrderAct_ViewBinding(TechnicianOrderAct target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source or the view has another type, so a
        // layout missing any of these ids fails here rather than with a later null field.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
        target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
        target.rl_ok = Utils.findRequiredViewAsType(source, R.id.rl_ok, "field 'rl_ok'", RelativeLayout.class);
        target.tv_dispose_ok = Utils.findRequiredViewAsType(source, R.id.tv_dispose_ok, "field 'tv_dispose_ok'", TextView.class);
        target.iv_dispose_ok = Utils.findRequiredViewAsType(source, R.id.iv_dispose_ok, "field 'iv_dispose_ok'", ImageView.class);
        target.rl_no_dispose = Utils.findRequiredViewAsType(source, R.id.rl_no_dispose, "field 'rl_no_dispose'", RelativeLayout.class);
        target.tv_no_dispose = Utils.findRequiredViewAsType(source, R.id.tv_no_dispose, "field 'tv_no_dispose'", TextView.class);
        target.iv_no_dispose = Utils.findRequiredViewAsType(source, R.id.iv_no_dispose, "field 'iv_no_dispose'", ImageView.class);
        target.rl_complaint = Utils.findRequiredViewAsType(source, R.id.rl_complaint, "field 'rl_complaint'", RelativeLayout.class);
        target.tv_complaint = Utils.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tv_complaint'", TextView.class);
        target.iv_complaint = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'iv_complaint'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TechnicianOrderAct target = this.target;
        // The target is read and cleared first, so a second unbind throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled the activity holds no bound views, and any code touching
        // them afterwards meets null.
        target.mRefreshLayout = null;
        target.lv_content = null;
        target.rl_all = null;
        target.tv_all = null;
        target.iv_all = null;
        target.rl_ok = null;
        target.tv_dispose_ok = null;
        target.iv_dispose_ok = null;
        target.rl_no_dispose = null;
        target.tv_no_dispose = null;
        target.iv_no_dispose = null;
        target.rl_complaint = null;
        target.tv_complaint = null;
        target.iv_complaint = null;
    }
}
