/*
 * Butter Knife binding for BindMobileAct: it looks up the five views by id in the given root and
 * assigns them to the activity's fields, and unbind clears them again. The one-argument
 * constructor uses the activity window's decor view as the root.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

/**
 * 绑定手机
 */

public class BindMobileAct_ViewBinding implements Unbinder {
    private BindMobileAct target;

    @UiThread
    public BindMobileAct_ViewBinding(BindMobileAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMobileAct_ViewBinding(BindMobileAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, so a mismatched layout fails here at bind time.
        target.tv_sumbit = Utils.findRequiredViewAsType(source, R.id.tv_sumbit, "field 'tv_sumbit'", TextView.class);
        target.tv_now_phone = Utils.findRequiredViewAsType(source, R.id.tv_now_phone, "field 'tv_now_phone'", TextView.class);
        target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        target.et_modile = Utils.findRequiredViewAsType(source, R.id.et_modile, "field 'et_modile'", EditText.class);
        target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'et_msg_code'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first so a second unbind throws instead of running twice; nulling
        // the fields drops the activity's references to the views.
        BindMobileAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_sumbit = null;
        target.tv_now_phone = null;
        target.tv_get_code = null;
        target.et_modile = null;
        target.et_msg_code = null;
    }
}
