/*
 * Binds AppraiseAct's four view fields by id. It looks them up in the given view, or by default in
 * the activity's decor view, and unbind sets them back to null.
 */
package com.milevex.juyan.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.views.RatingBar;

public class AppraiseAct_ViewBinding implements Unbinder {
    private AppraiseAct target;

    @UiThread
    public AppraiseAct_ViewBinding(AppraiseAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppraiseAct_ViewBinding(AppraiseAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has another type, so binding fails
        // at once instead of leaving a null field.
        target.user_icon_pass = Utils.findRequiredViewAsType(source, R.id.user_icon_pass, "field 'user_icon_pass'", SimpleDraweeView.class);
        target.user_nike_name = Utils.findRequiredViewAsType(source, R.id.user_nike_name, "field 'user_nike_name'", TextView.class);
        target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppraiseAct target = this.target;
        // unbind works only once. A second call throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_icon_pass = null;
        target.user_nike_name = null;
        target.rating_bar = null;
        target.content = null;
    }
}
