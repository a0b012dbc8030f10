/*
 * Binds the views of a HomeFrg to its fields and later releases them. The constructor looks up
 * each required view by id in the source hierarchy and assigns it, cast to the declared type, to
 * the matching field of the target. unbind clears those same fields and the stored target. Calls
 * must run in this order: the constructor once, then unbind at most once.
 */
package com.milevex.juyan.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.milevex.juyan.R;
import com.milevex.juyan.views.MarqueeView;
import com.milevex.juyan.views.ReviewsGridView;
import com.milevex.juyan.views.ReviewsListView;

/**
 * HomeFrg的视图绑定类
 */
public class HomeFrg_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs. Null afterwards marks the binding as cleared, and a
     * second unbind call checks for that.
     */
    private HomeFrg target;

    @UiThread
    public HomeFrg_ViewBinding(HomeFrg target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent from source or the view is
        // not of the given class. The quoted text names the field in that error message.
        target.gridview_category = Utils.findRequiredViewAsType(source, R.id.gridview_category, "field 'gridview_category'", ReviewsGridView.class);
        target.ll_select_city = Utils.findRequiredViewAsType(source, R.id.ll_select_city, "field 'll_select_city'", LinearLayout.class);
        target.tv_home_city = Utils.findRequiredViewAsType(source, R.id.tv_home_city, "field 'tv_home_city'", TextView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        // The banner is looked up by a literal id rather than an R constant. HomeNewFragment binds
        // its banner with the same literal, so the two must be changed together.
        target.mContentBanner = Utils.findRequiredViewAsType(source, 2131689627, "field 'mContentBanner'", BGABanner.class);
        target.gridview_ad = Utils.findRequiredViewAsType(source, R.id.gridview_ad, "field 'gridview_ad'", ReviewsGridView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        target.rl_goto_shop = Utils.findRequiredViewAsType(source, R.id.rl_goto_shop, "field 'rl_goto_shop'", RelativeLayout.class);
        target.rl_goto_home = Utils.findRequiredViewAsType(source, R.id.rl_goto_home, "field 'rl_goto_home'", RelativeLayout.class);
        target.lv_mech = Utils.findRequiredViewAsType(source, R.id.lv_mech, "field 'lv_mech'", ReviewsListView.class);
        target.lv_shop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'lv_shop'", ReviewsListView.class);
        target.tipView = Utils.findRequiredViewAsType(source, R.id.tipView, "field 'tipView'", MarqueeView.class);
        target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", BGABadgeImageView.class);
        target.ll_bbl = Utils.findRequiredViewAsType(source, R.id.ll_bbl, "field 'll_bbl'", BGABadgeLinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the field is cleared
        // first. Any later unbind call then fails at the null check instead of clearing the fields
        // again.
        HomeFrg target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each view field drops the fragment's references to the bound views once
        // unbinding is done.
        target.gridview_category = null;
        target.ll_select_city = null;
        target.tv_home_city = null;
        target.tv_search = null;
        target.mContentBanner = null;
        target.gridview_ad = null;
        target.tv_type = null;
        target.ll_type = null;
        target.rl_goto_shop = null;
        target.rl_goto_home = null;
        target.lv_mech = null;
        target.lv_shop = null;
        target.tipView = null;
        target.iv_msg = null;
        target.ll_bbl = null;
        target.mRefreshLayout = null;
    }
}
