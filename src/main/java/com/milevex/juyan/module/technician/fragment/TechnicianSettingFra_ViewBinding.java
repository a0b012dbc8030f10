/*
 * Binds the fragment's annotated view fields to the views with matching ids in the inflated
 * layout, and clears those fields again on unbind. unbind may run only once per binding.
 */
package com.milevex.juyan.module.technician.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milevex.juyan.R;

public class TechnicianSettingFra_ViewBinding implements Unbinder {
  private TechnicianSettingFra target;

  @UiThread
  public TechnicianSettingFra_ViewBinding(TechnicianSettingFra target, View source) {
    this.target = target;

    // Each lookup casts to the field's type and throws, naming the field, if the id is absent from
    // the layout.
    target.girdView_content = Utils.findRequiredViewAsType(source, R.id.girdView_content, "field 'girdView_content'", GridView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.ll_end_time = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    target.ll_start_time = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    target.radioButton_no = Utils.findRequiredViewAsType(source, R.id.radioButton_no, "field 'radioButton_no'", RadioButton.class);
    target.radioButton_yes = Utils.findRequiredViewAsType(source, R.id.radioButton_yes, "field 'radioButton_yes'", RadioButton.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianSettingFra target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to views of a layout it no longer
    // shows.
    target.girdView_content = null;
    target.tv_submit = null;
    target.tv_start_time = null;
    target.ll_end_time = null;
    target.ll_start_time = null;
    target.tv_end_time = null;
    target.et_detail = null;
    target.radioButton_no = null;
    target.radioButton_yes = null;
    target.tv_desc = null;
  }
}
