/*
 * Fills the title text view and the progress web view fields of a WebViewAct from its view tree by
 * id and type, and nulls them on unbind so the binding can be released once.
 */
package com.milevex.juyan.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;
import com.milevex.juyan.views.customwebview.ProgressWebView;

public class WebViewAct_ViewBinding implements Unbinder {
	private WebViewAct target;

	@UiThread
	public WebViewAct_ViewBinding(WebViewAct target) {
		// Defaults the search root to the activity's window decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WebViewAct_ViewBinding(WebViewAct target, View source) {
		this.target = target;

		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title,
				"field 'tv_title'", TextView.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.webView,
				"field 'webView'", ProgressWebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WebViewAct target = this.target;
		// A repeated unbind finds the target already cleared and throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_title = null;
		target.webView = null;
	}
}
