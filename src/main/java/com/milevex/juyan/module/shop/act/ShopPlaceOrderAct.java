/*
 * Runs a booking screen for one shop service. On creation it takes the shop and service ids and
 * the address parts from the intent or from saved state. It then requests a quote through
 * TechnicianDataTool, fills the header, rating and price views, and keeps the reply in
 * frontResult. The user sets a quantity with the plus and minus buttons and adds a remark.
 * Submitting sends these, the prices from frontResult and the stored user name and phone through
 * HomeDataTool.placeOrder, and the result code of the reply decides whether the screen closes,
 * shows a popup or shows an error.
 */
package com.milevex.juyan.module.shop.act;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.aries.ui.widget.alert.UIAlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.factory.HomeDataTool;
import com.milevex.juyan.module.self.act.LoginNewActivity;
import com.milevex.juyan.module.self.act.OpenVipAty;
import com.milevex.juyan.module.shop.model.PlaceOrderResult;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.FrontResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.TypeConverUtils;
import com.milevex.juyan.views.OrderPopupWindow;
import com.milevex.juyan.views.PopupClickListener;
import com.milevex.juyan.views.RatingBar;
import com.milevex.juyan.views.VipPayPopupWindow;

/**
 * 商家预约
 */
public class ShopPlaceOrderAct extends BaseActivity {

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_shop_place_order;
    }

    /**
     * Each key names both an intent extra and the matching entry in the saved-state bundle, so
     * changing one changes both.
     */
    public static String FID = "fid", SID = "sid",
            PROVINCE = "province", CITY = "city", AREA = "area", ADDRESS = "address";
    /**
     * These empty defaults are replaced in onCreate by getStringExtra or getString, which return
     * null for an absent key.
     */
    private String fid = "", sid = "";
    private String province = "", city = "", area = "", address = "";

    @BindView(R.id.tv_good_count)
    TextView tv_good_count;
    @BindView(R.id.iv_header)
    SimpleDraweeView iv_header;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_cen)
    TextView tv_cen;
    @BindView(R.id.tv_order_count)
    TextView tv_order_count;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_first)
    TextView tv_first;
    @BindView(R.id.iv_add_good)
    ImageView iv_add_good;
    @BindView(R.id.iv_del_good)
    ImageView iv_del_good;
    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_remark)
    EditText et_remark;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // On first creation the values come from the launching intent. After recreation they come
        // from the bundle written by onSaveInstanceState, which keeps the same shop and address.
        if (savedInstanceState == null) {
            fid = intent.getStringExtra(FID);
            sid = intent.getStringExtra(SID);
            province = intent.getStringExtra(PROVINCE);
            city = intent.getStringExtra(CITY);
            area = intent.getStringExtra(AREA);
            address = intent.getStringExtra(ADDRESS);
        } else {
            fid = savedInstanceState.getString(FID);
            sid = savedInstanceState.getString(SID);
            province = savedInstanceState.getString(PROVINCE);
            city = savedInstanceState.getString(CITY);
            area = savedInstanceState.getString(AREA);
            address = savedInstanceState.getString(ADDRESS);
        }
        // tv_address must already be bound here, since it is written right after super.onCreate
        // returns. For example, parts "A", "B" and "C" show "ABC", and the street address is not
        // shown. A null part prints as "null".
        tv_address.setText(province + city + area);
        // The quote is requested again on every creation, including recreation, because
        // frontResult itself is not saved.
        placeOrder();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(FID, fid);
        outState.putString(SID, sid);
        outState.putString(PROVINCE, province);
        outState.putString(CITY, city);
        outState.putString(AREA, area);
        outState.putString(ADDRESS, address);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews() {
        setTitleMiddleText("商家预约");
        showTitleLeftBtn();
        iv_add_good.setOnClickListener(v -> {
            // The quantity lives only in the text view and is read back on each tap: "3" becomes
            // "4". Text that is not an integer makes parseInt throw.
            int count = Integer.parseInt(tv_good_count.getText().toString().trim());
            tv_good_count.setText(++count + "");
        });
        iv_del_good.setOnClickListener(v -> {
            int count = Integer.parseInt(tv_good_count.getText().toString().trim());
            // The quantity never drops below 1: "2" becomes "1", and at "1" a tap changes nothing.
            if (count > 1)
                tv_good_count.setText(--count + "");
        });
        // Submitting reads frontResult, which is set only after placeOrder() succeeds; a tap
        // before that, or after a failed load, only shows a short message.
        tv_submit.setOnClickListener(v -> { if (frontResult == null) { Tips.instance.tipShort("数据加载中，请稍后"); return; } HomeDataTool.getInstance().placeOrder(true, this, sid, fid, TypeConverUtils.convertToString(frontResult.getGood().getPrice(), ""), tv_good_count.getText().toString().trim(), "", "", et_remark.getText().toString().trim(),
                PreferenceHelper.getString("username", ""), PreferenceHelper.getString("phone", ""), String.valueOf(frontResult.getDd_money()), String.valueOf(frontResult.getTaxi_money()), frontResult.getGood().getFirst_money(), province, city, area, address, "", false, "", new VolleyCallBack<FrontResult>() {
                    // Branches on the server reply. Success shows a message and closes the screen,
                    // code 103 offers membership, code 102 opens the order popup, and any other
                    // code shows the server's error text.
                    @Override
                    public void loadSucceed(FrontResult result) {
                        if (result.isSucc()) {
                            Tips.instance.tipShort("预约成功");
                            finish();
                        } else if (result.getResult() == 103) {
                            // A click in the popup sends logged-in users to the membership page
                            // and everyone else to login; the booking is not sent again
                            // afterwards.
                            new VipPayPopupWindow().showPopupWindow(ShopPlaceOrderAct.this, new PopupClickListener() {
                                @Override
                                public void onClick() {
                                    if (AccountUtil.getInstance().isLogin() == true) {
                                        startActivity(new Intent(ShopPlaceOrderAct.this, OpenVipAty.class));

                                    } else {
                                        Intent intent = new Intent(ShopPlaceOrderAct.this, LoginNewActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else if (result.getResult() == 102) {
                            // For code 102 the error field is parsed as an integer for the popup,
                            // so a non-numeric error string throws NumberFormatException.
                            new OrderPopupWindow().showPopupWindow(ShopPlaceOrderAct.this, Integer.parseInt(result.getError()));

                        } else {
                            Tips.instance.tipShort(result.getError());
                        }
                    }

                    // Network failures show a short message.
                    @Override
                    public void loadFailed(VolleyError error) {
                        Tips.instance.tipShort("网络请求失败");
                    }
                }); });
    }

    /**
     * Requests the booking quote for sid and fid. On success it stores the reply in frontResult,
     * which allows submitting, and fills the shop and service views. A reply with isSucc() false
     * changes nothing, so submitting stays blocked.
     */
    private void placeOrder() {
        TechnicianDataTool.getInstance().placeOrder(true, this, sid, fid, "", new VolleyCallBack<PlaceOrderResult>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void loadSucceed(PlaceOrderResult result) {
                if (result.isSucc()) {
                    frontResult = result;
                    iv_header.setImageURI(result.getShop().getHead());
                    tv_shop_name.setText(result.getShop().getName());
                    // The rating arrives as a string: "4.5" sets 4.5 stars and tv_cen reads
                    // "4.5分". A non-numeric value throws here after frontResult is already set, so
                    // the views below stay unfilled.
                    ratingbar.setStar(Float.parseFloat(result.getShop().getFraction()));
                    tv_cen.setText(result.getShop().getFraction() + "分");
                    tv_order_count.setText(result.getShop().getOcount() + "单");
                    // Tapping the phone icon opens a dialog that shows the phone number of the
                    // reply's address. Both s_type branches build the same message and buttons,
                    // and both buttons share callListener, which dials only for the positive one.
                    iv_phone.setOnClickListener(v -> {
                    if (result.getShop().getS_type().equals("0")) {

                        UIAlertView view = new UIAlertView(ShopPlaceOrderAct.this);
                        view.setMessage(result.getAddress().getPhone(), Gravity.CENTER);
                        view.setMinHeight(200);
                        view.setNegativeButton("取消", callListener(result.getAddress().getPhone()));
                        view.setPositiveButton("拨打", callListener(result.getAddress().getPhone()));
                        view.show();
                    } else {
                        UIAlertView view = new UIAlertView(ShopPlaceOrderAct.this);
                        view.setMessage(result.getAddress().getPhone(), Gravity.CENTER);
                        view.setMinHeight(200);
                        view.setNegativeButton("取消", callListener(result.getAddress().getPhone()));
                        view.setPositiveButton("拨打", callListener(result.getAddress().getPhone()));
                        view.show();
                    }
                    });
                    tv_service_name.setText(result.getGood().getLabel() + " : ");
                    // For example, price 99 and unit "/次" show "99元/次" here and "¥99" in tv_cost.
                    tv_unit.setText(result.getGood().getPrice() + "元" + result.getGood().getUnit());
                    tv_cost.setText("¥" + result.getGood().getPrice());
                    // For example, first_money 10 shows "立减10元"; the same value is sent with the
                    // booking on submit.
                    tv_first.setText("立减" + result.getGood().getFirst_money() + "元");
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                // Only a message is shown; the request is not retried until the activity is
                // created again.
                Tips.instance.tipShort("网络请求失败");
            }
        });
    }

    /**
     * One listener serves both dialog buttons: BUTTON_POSITIVE dials the given number through
     * StringUtils.call, while BUTTON_NEGATIVE and any other value do nothing.
     */
    @NonNull
    final DialogInterface.OnClickListener callListener(String phone) {
        return (dialog, which) -> {

            switch (which) {

                case DialogInterface.BUTTON_POSITIVE:
                    StringUtils.call(ShopPlaceOrderAct.this,phone);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        };
    }

    /**
     * Null until the first successful quote. The submit handler reads price, dd_money, taxi_money
     * and first_money from it, so it must describe the same sid and fid that are sent with the
     * booking.
     */
    PlaceOrderResult frontResult;
}
