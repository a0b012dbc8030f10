/*
 * Looks up PhotoPicActivity's layout views and stores them in its fields, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * one takes any root view. Each lookup throws with the field name if the id is missing or has the
 * wrong view type.
 */
package com.milevex.juyan.module.technician.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class PhotoPicActivity_ViewBinding implements Unbinder {
  private PhotoPicActivity target;

  @UiThread
  public PhotoPicActivity_ViewBinding(PhotoPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPicActivity_ViewBinding(PhotoPicActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.dot_horizontal = Utils.findRequiredViewAsType(source, R.id.dot_horizontal, "field 'dot_horizontal'", LinearLayout.class);
    target.backCancel = Utils.findRequiredViewAsType(source, R.id.back_cancel, "field 'backCancel'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPicActivity target = this.target;
    // unbind may run only once: the first call drops the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.dot_horizontal = null;
    target.backCancel = null;
  }
}
