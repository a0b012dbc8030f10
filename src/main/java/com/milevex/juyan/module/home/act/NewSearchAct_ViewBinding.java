/*
 * Binds NewSearchAct's search box, result list, search button and empty view by id. It also
 * attaches a click listener to the back control that calls goBack. The back control's view is kept
 * in a field so unbind can detach that listener. unbind then clears every bound field and throws
 * if it is called a second time.
 */
package com.milevex.juyan.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class NewSearchAct_ViewBinding implements Unbinder {
    private NewSearchAct target;

    /**
     * Back control view, kept so unbind can remove the click listener set on it.
     */
    private View view2131690592;

    @UiThread
    public NewSearchAct_ViewBinding(NewSearchAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewSearchAct_ViewBinding(final NewSearchAct target, View source) {
        this.target = target;

        View view;
        target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
        target.search_recyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'search_recyclerView'", RecyclerView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", TextView.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
        // findRequiredView throws, with "method 'goBack'" in the message, when rl_search_left is
        // absent, so a missing back control fails at bind time.
        view = Utils.findRequiredView(source, R.id.rl_search_left, "method 'goBack'");
        view2131690592 = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after an accepted one, so
        // a quick double tap calls goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goBack(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSearchAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search_content = null;
        target.search_recyclerView = null;
        target.iv_search = null;
        target.empty_view = null;

        // Removing the listener drops its hold on target, so the view no longer keeps the activity
        // reachable after unbind.
        view2131690592.setOnClickListener(null);
        view2131690592 = null;
    }
}
