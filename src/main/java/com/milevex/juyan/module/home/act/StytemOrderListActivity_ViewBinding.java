/*
 * Wires the refresh layout and list view of a StytemOrderListActivity from its view tree into the
 * activity's fields, and clears them again on unbind. Construction looks up both views by id and
 * type. Unbind nulls the target and both fields, and may run only once per binding.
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

public class StytemOrderListActivity_ViewBinding implements Unbinder {
	private StytemOrderListActivity target;

	@UiThread
	public StytemOrderListActivity_ViewBinding(StytemOrderListActivity target) {
		// With no explicit root, the activity's window decor view is searched, which holds its
		// whole content.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public StytemOrderListActivity_ViewBinding(StytemOrderListActivity target,
			View source) {
		this.target = target;

		target.mRefreshLayout = Utils.findRequiredViewAsType(source,
				R.id.mRefreshLayout, "field 'mRefreshLayout'",
				BGARefreshLayout.class);
		target.lv_msg = Utils.findRequiredViewAsType(source, R.id.lv_msg,
				"field 'lv_msg'", ListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StytemOrderListActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRefreshLayout = null;
		target.lv_msg = null;
	}
}
