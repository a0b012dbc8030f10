/*
 * Binds BaseInfoAct's four view fields and wires clicks on the nickname, sex and address rows to
 * its handler methods. unbind undoes both. The three row views are kept in fields so that unbind
 * can remove their listeners later.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;

public class BaseInfoAct_ViewBinding implements Unbinder {
    private BaseInfoAct target;

    /**
     * Rows that received click listeners, kept only so unbind can clear those listeners.
     */
    private View view2131689753;
    private View view2131689756;
    private View view2131689759;

    @UiThread
    public BaseInfoAct_ViewBinding(BaseInfoAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseInfoAct_ViewBinding(final BaseInfoAct target, View source) {
        this.target = target;

        View view;
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.cir_header = Utils.findRequiredViewAsType(source, R.id.cir_header, "field 'cir_header'", SimpleDraweeView.class);
        // A required view: binding throws if the row is missing, and the message names the handler
        // method.
        view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'changeNikeName'");
        view2131689753 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so
        // a quick double tap opens the edit screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeNikeName(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sex, "method 'changeSex'");
        view2131689756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeSex(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'changeAddress'");
        view2131689759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAddress(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseInfoAct target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_nickname = null;
        target.tv_sex = null;
        target.tv_address = null;
        target.cir_header = null;

        // Each listener is removed before its reference is dropped, so the rows no longer call
        // into the activity after unbind.
        view2131689753.setOnClickListener(null);
        view2131689753 = null;
        view2131689756.setOnClickListener(null);
        view2131689756 = null;
        view2131689759.setOnClickListener(null);
        view2131689759 = null;
    }
}
