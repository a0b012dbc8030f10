/*
 * Binds ServiceDetailAct's views into its fields and sends clicks on tv_pay and tv_two to
 * goToMakeAnAppointment and goToOpenVip. The two clicked views are kept in fields so that unbind
 * can detach their listeners after nulling the activity's view fields. A lookup throws with the
 * field or method name if its id is missing.
 */
package com.milevex.juyan.module.technician.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.milevex.juyan.R;

public class ServiceDetailAct_ViewBinding implements Unbinder {
  private ServiceDetailAct target;

  /**
   * Holds the tv_two view, kept only so unbind can remove its listener.
   */
  private View view2131689889;

  /**
   * Holds the tv_pay view for the same reason.
   */
  private View tvPayView;

  @UiThread
  public ServiceDetailAct_ViewBinding(ServiceDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailAct_ViewBinding(final ServiceDetailAct target, View source) {
    this.target = target;

    View view;
    target.tv_prince = Utils.findRequiredViewAsType(source, R.id.tv_prince, "field 'tv_prince'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // tv_pay is looked up once and serves as both the field and the click source, which is why the
    // error text names both.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'goToMakeAnAppointment'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    // Clicks go through ButterKnife's debouncing listener before reaching the activity, and
    // goToMakeAnAppointment then applies its own 4-second interval on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMakeAnAppointment(p0);
      }
    });
    target.webview_content = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webview_content'", WebView.class);
    target.webview_content2 = Utils.findRequiredViewAsType(source, R.id.webview_content2, "field 'webview_content2'", WebView.class);
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.mContentBanner, "field 'mContentBanner'", BGABanner.class);
    // tv_two gets no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_two, "method 'goToOpenVip'");
    view2131689889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToOpenVip(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailAct target = this.target;
    // A second unbind throws, because the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_prince = null;
    target.price_tv = null;
    target.time_tv = null;
    target.tv_volume = null;
    target.tv_shop_name = null;
    target.tv_pay = null;
    target.webview_content = null;
    target.webview_content2 = null;
    target.mContentBanner = null;

    // The listeners are removed because each anonymous listener holds the activity through the
    // captured target.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    view2131689889.setOnClickListener(null);
    view2131689889 = null;
  }
}
