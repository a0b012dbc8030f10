/*
 * Connects ServicePlactOrderAct's view fields and click handlers to the views of its layout
 * through ButterKnife's Unbinder contract. The constructor searches one root view for each id,
 * casts the view to the field's declared type and assigns it to the activity. For each clickable
 * id it also installs a DebouncingOnClickListener that forwards to an activity method. The sixteen
 * clickable views are also kept in this object's own fields, so that unbind can detach their
 * listeners after clearing the activity's fields. The binding is built on the UI thread once the
 * layout exists, and unbind may run only once.
 */
package com.milevex.juyan.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.views.RatingBar;

public class ServicePlactOrderAct_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, which also marks the binding
   * as cleared.
   */
  private ServicePlactOrderAct target;

  /**
   * Click-bound views are held here, including those with no field on the activity, so that unbind
   * can remove their listeners.
   */
  private View rlAddressNorView;
  private View rlAddressView;
  private View isChooseView;
  private View openMemberView;
  private View integralImgView;
  private View taxiHintView;
  private View tvSubmitView;
  private View openSwitchView;
  private View goServiceAgreementView;
  private View goPurchaseNotesView;
  private View goRefundAgreementView;
  private View goTaxiAgreementView;
  private View addView;
  private View subtView;
  private View agreeDescriptionView;
  private View pingHintView;

  @UiThread
  public ServicePlactOrderAct_ViewBinding(ServicePlactOrderAct target) {
    // Searches the activity window's decor view, so an id anywhere in the whole window can be
    // found, not only in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field or method if the id is absent
   * under source or the view has another type. A layout change that drops or retypes one of these
   * views therefore fails here, not later as a null pointer.
   */
  @UiThread
  public ServicePlactOrderAct_ViewBinding(final ServicePlactOrderAct target, View source) {
    this.target = target;

    // Scratch reference reused for each click-bound view through its lookup, cast and listener
    // setup.
    View view;
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", LinearLayout.class);
    // Both address rows, this one and rl_address below, call chooseAddress and pass the clicked
    // view, so the handler can tell them apart by that argument.
    view = Utils.findRequiredView(source, R.id.rl_address_nor, "field 'rl_address_nor' and method 'chooseAddress'");
    target.rl_address_nor = Utils.castView(view, R.id.rl_address_nor, "field 'rl_address_nor'", LinearLayout.class);
    rlAddressNorView = view;
    // DebouncingOnClickListener drops any click, on any debounced view, that arrives before the
    // main thread runs the re-enable posted after the previous click, so rapid double taps reach a
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'chooseAddress'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", LinearLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress(p0);
      }
    });
    // These display-only views are assigned to the activity with no listener, so this binding
    // keeps no field for them.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tv_prince = Utils.findRequiredViewAsType(source, R.id.tv_prince, "field 'tv_prince'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.result_good_nums = Utils.findRequiredViewAsType(source, R.id.result_good_nums, "field 'result_good_nums'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.couponMoney = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'couponMoney'", TextView.class);
    target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_consignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tv_consignee'", TextView.class);
    target.tv_consignee_phone = Utils.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'tv_consignee_phone'", TextView.class);
    target.tv_consignee_address = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address, "field 'tv_consignee_address'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // is_choose is stored on the activity as isChooseImageView, and changeChoose receives that
    // same view when it is clicked.
    view = Utils.findRequiredView(source, R.id.is_choose, "field 'isChooseImageView' and method 'changeChoose'");
    target.isChooseImageView = Utils.castView(view, R.id.is_choose, "field 'isChooseImageView'", ImageView.class);
    isChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeChoose(p0);
      }
    });
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    // openMember, integralDescription, fareDescription, jumpDescription and insuranceDescription
    // take no argument, so the clicked view is not passed to them.
    view = Utils.findRequiredView(source, R.id.open_member, "field 'openMember' and method 'openMember'");
    target.openMember = Utils.castView(view, R.id.open_member, "field 'openMember'", ConstraintLayout.class);
    openMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_img, "field 'integralImg' and method 'integralDescription'");
    target.integralImg = Utils.castView(view, R.id.integral_img, "field 'integralImg'", ImageView.class);
    integralImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integralDescription();
      }
    });
    target.chooseCouponAction = Utils.findRequiredViewAsType(source, R.id.choose_coupon_action, "field 'chooseCouponAction'", LinearLayout.class);
    target.total_discounts = Utils.findRequiredViewAsType(source, R.id.total_discounts, "field 'total_discounts'", TextView.class);
    target.fare_num = Utils.findRequiredViewAsType(source, R.id.fare_num, "field 'fare_num'", TextView.class);
    target.fare_hint = Utils.findRequiredViewAsType(source, R.id.fare_hint, "field 'fare_hint'", TextView.class);
    target.fare_price = Utils.findRequiredViewAsType(source, R.id.fare_price, "field 'fare_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taxi_hint, "field 'taxi_hint' and method 'fareDescription'");
    target.taxi_hint = Utils.castView(view, R.id.taxi_hint, "field 'taxi_hint'", ImageView.class);
    taxiHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fareDescription();
      }
    });
    // The submit view passes itself to submitFront; the debounce above keeps a quick second tap
    // from reaching it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitFront'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFront(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_switch, "field 'open_switch' and method 'openSwitch'");
    target.open_switch = Utils.castView(view, R.id.open_switch, "field 'open_switch'", CheckBox.class);
    openSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSwitch(p0);
      }
    });
    // From here on, views are bound only for clicks: the activity gets no field for them, and this
    // binding holds its own reference to each.
    view = Utils.findRequiredView(source, R.id.go_service_agreement, "method 'go2ServiceAgreement'");
    goServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2ServiceAgreement(p0);
      }
    });
    // The purchase-notes view forwards to goServiceAgreement, while go_service_agreement above
    // forwards to go2ServiceAgreement; these are two separate methods.
    view = Utils.findRequiredView(source, R.id.go_purchase_notes, "method 'goServiceAgreement'");
    goPurchaseNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goServiceAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_refund_agreement, "method 'goRefundAgreement'");
    goRefundAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRefundAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_taxi_agreement, "method 'goTaxiAgreement'");
    goTaxiAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTaxiAgreement(p0);
      }
    });
    // add and subt both pass the clicked view to their activity handlers.
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subt, "method 'subt'");
    subtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_description, "method 'jumpDescription'");
    agreeDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpDescription();
      }
    });
    view = Utils.findRequiredView(source, R.id.ping_hint, "method 'insuranceDescription'");
    pingHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insuranceDescription();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePlactOrderAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field this binding set on the activity, so the activity no longer references
    // its views after unbind.
    target.rl_time = null;
    target.rl_address_nor = null;
    target.rl_address = null;
    target.iv_header = null;
    target.tv_name = null;
    target.ratingbar = null;
    target.tv_prince = null;
    target.tv_unit = null;
    target.result_good_nums = null;
    target.tv_service_name = null;
    target.couponMoney = null;
    target.tv_cost = null;
    target.tv_time = null;
    target.tv_consignee = null;
    target.tv_consignee_phone = null;
    target.tv_consignee_address = null;
    target.et_remark = null;
    target.isChooseImageView = null;
    target.points = null;
    target.openMember = null;
    target.integralImg = null;
    target.chooseCouponAction = null;
    target.total_discounts = null;
    target.fare_num = null;
    target.fare_hint = null;
    target.fare_price = null;
    target.taxi_hint = null;
    target.tvSubmit = null;
    target.open_switch = null;

    // Each listener is an anonymous class that captures the activity, so removing it from its view
    // drops that reference; the view is then nulled so this binding no longer holds it. None of
    // these fields is null here, because the constructor either sets all of them or throws.
    rlAddressNorView.setOnClickListener(null);
    rlAddressNorView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    isChooseView.setOnClickListener(null);
    isChooseView = null;
    openMemberView.setOnClickListener(null);
    openMemberView = null;
    integralImgView.setOnClickListener(null);
    integralImgView = null;
    taxiHintView.setOnClickListener(null);
    taxiHintView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    openSwitchView.setOnClickListener(null);
    openSwitchView = null;
    goServiceAgreementView.setOnClickListener(null);
    goServiceAgreementView = null;
    goPurchaseNotesView.setOnClickListener(null);
    goPurchaseNotesView = null;
    goRefundAgreementView.setOnClickListener(null);
    goRefundAgreementView = null;
    goTaxiAgreementView.setOnClickListener(null);
    goTaxiAgreementView = null;
    addView.setOnClickListener(null);
    addView = null;
    subtView.setOnClickListener(null);
    subtView = null;
    agreeDescriptionView.setOnClickListener(null);
    agreeDescriptionView = null;
    pingHintView.setOnClickListener(null);
    pingHintView = null;
  }
}
