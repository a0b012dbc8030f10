/*
 * Fills PhotoAct's ten view fields by finding each id in a view tree and casting the view to the
 * field's type, then clears them all on unbind. The one-argument constructor searches the
 * activity's whole decor view, while the two-argument one searches the given view.
 */
package com.milevex.juyan.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;

public class PhotoAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run.
   */
  private PhotoAct target;

  @UiThread
  public PhotoAct_ViewBinding(PhotoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAct_ViewBinding(PhotoAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // another type, so a layout change fails at bind time rather than as a later null.
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner_content, "field 'mContentBanner'", BGABanner.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cityname = Utils.findRequiredViewAsType(source, R.id.cityname, "field 'cityname'", TextView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", LinearLayout.class);
    target.zan_img = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zan_img'", ImageView.class);
    target.zannum = Utils.findRequiredViewAsType(source, R.id.zannum, "field 'zannum'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.finish = null;
    target.head = null;
    target.name = null;
    target.mContentBanner = null;
    target.content = null;
    target.cityname = null;
    target.zan = null;
    target.zan_img = null;
    target.zannum = null;
    target.share = null;
  }
}
