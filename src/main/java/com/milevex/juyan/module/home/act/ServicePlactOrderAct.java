/*
 * Shows the booking screen for one service at one branch and turns the user's choices into an
 * order request. placeOrder() asks the server for an order preview keyed by sid, fid and
 * shopAddressId, then fills in the shop header, unit price, coupon count, membership and points
 * state, and any default address. The user then sets the headcount, picks a time slot (chooseTime
 * with getTimeSelector), an address (chooseAddress with getAddress) and optionally a coupon
 * (chooseCouponAction with getCouponList), and setPrice() recomputes the total each time.
 * submitFront() checks those shared fields (addressId, addressBean, timestamp, p_cid,
 * isUseIntegral and the province/city/area/addressb parts), asks the user to confirm the phone
 * number, then posts the order through HomeDataTool and opens the order detail on success.
 */
package com.milevex.juyan.module.home.act;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.home.action.AddressAction;
import com.milevex.juyan.module.home.adapter.SelectTimeAdapter;
import com.milevex.juyan.module.home.bean.SelectTimeChange;
import com.milevex.juyan.module.home.bean.TimeSelectorBean;
import com.milevex.juyan.module.home.bean.TimeSelectorResult;
import com.milevex.juyan.module.home.factory.HomeDataTool;
import com.milevex.juyan.module.self.act.AddAddressAct;
import com.milevex.juyan.module.self.act.LoginNewActivity;
import com.milevex.juyan.module.self.act.OpenVipAty;
import com.milevex.juyan.module.self.act.TechOrderDetailAct;
import com.milevex.juyan.module.self.adapter.MyAddressAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.AddressBean;
import com.milevex.juyan.module.self.model.AddressListResult;
import com.milevex.juyan.module.self.model.CouponListBean;
import com.milevex.juyan.module.shop.model.PlaceOrderResult;
import com.milevex.juyan.module.technician.act.PayAgreementAty;
import com.milevex.juyan.module.technician.adapter.CouponListAdapter;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.FrontResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.DimensUtil;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.utils.TextUtil;
import com.milevex.juyan.utils.TimeUtil;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.TypeConverUtils;
import com.milevex.juyan.views.OrderPopupWindow;
import com.milevex.juyan.views.RatingBar;
import com.milevex.juyan.views.VipPayPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 服务预约下单页面
 */
@SuppressLint("SetTextI18n")
public class ServicePlactOrderAct extends BaseActivity implements AddressAction{

    @BindView(R.id.tv_consignee)
    TextView tv_consignee;

    @BindView(R.id.tv_consignee_phone)
    TextView tv_consignee_phone;

    @BindView(R.id.tv_consignee_address)
    TextView tv_consignee_address;

    /**
     * Address summary row; it is always shown or hidden opposite to rl_address_nor, the "no
     * address chosen" placeholder row.
     */
    @BindView(R.id.rl_address)
    LinearLayout rl_address;

    @BindView(R.id.rl_address_nor)
    LinearLayout rl_address_nor;

    //分店id
    private String fid = "";
    //服务id
    private String sid = "";

    @BindView(R.id.iv_header)
    SimpleDraweeView iv_header;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_service_name)
    TextView tv_service_name;

    /**
     * Unit price of the service, taken from the preview's good price.
     */
    @BindView(R.id.tv_prince)
    TextView tv_prince;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.rl_time)
    LinearLayout rl_time;

    @BindView(R.id.et_remark)
    EditText et_remark;

    @BindView(R.id.ratingbar)
    RatingBar ratingbar;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Order total. openSwitch and submitFront read it back by dropping the first character (the
     * currency sign) and parsing the rest as a double, so it must always start with exactly one
     * sign character.
     */
    @BindView(R.id.tv_cost)
    TextView tv_cost;

    @BindView(R.id.tv_unit)
    TextView tv_unit;

    /**
     * Headcount display, kept in step with goodNums.
     */
    @BindView(R.id.result_good_nums)
    TextView result_good_nums;

    @BindView(R.id.points)
    TextView points;

    @BindView(R.id.open_member)
    ConstraintLayout openMember;

    @BindView(R.id.integral_img)
    ImageView integralImg;

    /**
     * Points deduction toggle; placeOrder shows it only for members who have a positive score.
     */
    @BindView(R.id.open_switch)
    CheckBox open_switch;

    /**
     * Sum of the points and coupon deductions, rewritten by setPrice.
     */
    @BindView(R.id.total_discounts)
    TextView total_discounts;

    @BindView(R.id.fare_price)
    TextView fare_price;

    @BindView(R.id.taxi_hint)
    ImageView taxi_hint;

    @BindView(R.id.fare_hint)
    TextView fare_hint;

    @BindView(R.id.fare_num)
    TextView fare_num;

    @BindView(R.id.is_choose)
    ImageView isChooseImageView;

    /**
     * Preview response, assigned only when the preview request succeeds; openSwitch, the coupon
     * item click and submitFront read it, so they rely on the preview having loaded first.
     */
    private PlaceOrderResult placeOrderResult;

    /**
     * Agreement texts from the preview, each opened by its own click handler below.
     */
    private String refundAgreement ="";
    private String agreement_bx;
    private String agreement_bz;
    private String agreement_taxi;
    //地址id
    private String addressId = "";
    /**
     * go_time of the chosen slot, 0 until the user picks one; it is sent as a string on submit,
     * while the submit check looks at tv_time's text instead.
     */
    private long timestamp = 0;
    /**
     * The preview's shop_desc, shown by goServiceAgreement with type 2; webContent2 holds
     * shop_service and is shown by go2ServiceAgreement with type 1.
     */
    private String webContent = "";
    private String webContent2 = "";
    /**
     * Set by the acknowledgement icon; submitFront refuses to continue while it is false.
     */
    private boolean isChoose = false;

    /**
     * Coupon row; onCreate opens the coupon dialog from it, and placeOrder disables it when the
     * preview reports no coupons.
     */
    @BindView(2131689858)
    LinearLayout chooseCouponAction;

    @BindView(R.id.coupon_money)
    TextView couponMoney;
    /**
     * Never changed here, so the address list is always requested as page 1 with size "10".
     */
    private int page = 1;
    /**
     * Id of the selected coupon, or empty for none; it is reset on each preview load and sent with
     * the order.
     */
    private String p_cid = "";
    /**
     * Location text of the current address, from the preview default or the picked address; submitFront checks this one in preference to
     * addressBean's location whenever it is non-empty.
     */
    private String location;

    /**
     * Fixed HTML shown by integralDescription.
     */
    private String integralContent =
            "<div>" +
                    "<p style=\"font-size: 14px; margin-left: 15px;\">1.每100爽豆抵用1元</p>" +
                    "<p style=\"font-size: 14px; margin-left: 15px;\">2.每笔订单最高可抵用5元</p>" +
                    "<p style=\"font-size: 14px; margin-left: 15px;\">3.爽豆抵用仅限已开通会员</p>" +
                    "</div>\n";

    /**
     * Fixed HTML shown by fareDescription.
     */
    private String fareContent =
            "<div>" +
                    "<p style=\"font-size: 14px; margin-left: 15px;\">" +
                    "往返费用平台代收，如估算打车费用与实际打车费用相差较大，客人或技师任何一方有异议，以打车发票为准，多退少补。" +
                    "</p>" +
                    "</div>";

    /**
     * Price parts in yuan: setPrice shows goodsPrice times goodNums minus integralPrice minus
     * couponPrice.
     */
    private double integralPrice = 0.00;
    private double couponPrice = 0.00;
    private double goodsPrice = 0.00;
    private boolean isUseIntegral = false;

    /**
     * getAddress swaps this for a fresh list, and initListData then hands it to the adapter with
     * setList, so the adapter never keeps a stale reference after a reload.
     */
    private List<AddressBean> addressBeanList = new ArrayList<>();
    private Dialog addressDialog;
    /**
     * Progress views of the most recently opened dialog of each kind; they stay null until that
     * dialog is first shown, which is why every network callback checks them.
     */
    private LinearLayout addressProgress,timeProgressBar, couponProgress;
    /**
     * Slot lists for today and tomorrow; chooseTime wraps them in adapter1 and adapter, and
     * getTimeSelector refills them in place.
     */
    private List<TimeSelectorBean> selectTimeList = new ArrayList<>();
    private List<TimeSelectorBean> selectTimeList2 = new ArrayList<>();
    /**
     * getCouponList replaces this reference, and the item click handler reads the field, so it
     * always sees the latest list.
     */
    private List<CouponListBean.DatasBean> couponList = new ArrayList<>();
    //选择的是今天还是明天，默认选今天
    private boolean isToday = true;
    private MyAddressAdapter addressAdapter = new MyAddressAdapter(this, addressBeanList);
    /**
     * Address being booked, either built from the preview default or picked from the dialog;
     * submitFront reads its name, phone and location.
     */
    private AddressBean addressBean;
    /**
     * Keys used both for the launch extras and for the saved instance state.
     */
    public static String FID = "fid";
    public static String SID = "sid";
    public static String PROVINCE = "province";
    public static String CITY = "city";
    public static String AREA = "area";
    public static String ADDRESS = "address";
    /**
     * Static, and overwritten from the launching intent on every onCreate.
     */
    public static String shopAddressId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        // A fresh launch reads the ids from the intent; a recreation reads them and the address
        // parts from the saved bundle instead.
        if (savedInstanceState == null) {
            fid = i.getStringExtra(FID);
            sid = i.getStringExtra(SID);
        } else {
            fid = savedInstanceState.getString(FID);
            sid = savedInstanceState.getString(SID);
            province = savedInstanceState.getString(PROVINCE);
            city = savedInstanceState.getString(CITY);
            area = savedInstanceState.getString(AREA);
            addressb = savedInstanceState.getString(ADDRESS);
        }

        // Read from the intent even on recreation, because it is not written to the saved state.
        shopAddressId = i.getStringExtra("shopAddressId");

        // Shows the initial headcount of 1 before the preview arrives.
        result_good_nums.setText(goodNums + "");
        // Starts the asynchronous preview load; price, coupon, points and address fields are
        // filled only in its callback.
        placeOrder();

        //初始化优惠券信息列表
        couponListAdapter = new CouponListAdapter(couponList, LayoutInflater.from(this));

        // Opens the slot dialog and requests today's slots; chooseTime also requests the current
        // tab's slots itself through performClick.
        rl_time.setOnClickListener(v -> {
            chooseTime();
            getTimeSelector("1");
        });
        chooseCouponAction.setOnClickListener(v -> {
            chooseCouponAction();
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the ids and the address parts are kept across recreation; the chosen time, coupon
        // and addressId are not.
        outState.putString(FID, fid);
        outState.putString(SID, sid);
        outState.putString(PROVINCE, province);
        outState.putString(CITY, city);
        outState.putString(AREA, area);
        outState.putString(ADDRESS, addressb);
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("预约下单");
        showTitleLeftBtn();
        // Clears the shared booking flag each time the views are set up.
        ConfigServerInterface.isyuyue = false;

    }


    @OnClick(R.id.open_switch)
    public void openSwitch(View view) {
        // When switching on, the current total must stay above zero after removing the preview's
        // points_prompt; only then is that deduction taken.
        if (open_switch.isChecked()) {
            double deduction = Double.valueOf(placeOrderResult.getPoints_prompt());
            if (Double.valueOf(tv_cost.getText().toString().trim().substring(1)) - deduction <= 0) {
                Tips.instance.tipShort("订单金额不能小于0.01元");
                open_switch.setChecked(false);
                return;
            }

            isUseIntegral = true;
            integralPrice = deduction;
        }else {
            // Switching off removes the deduction entirely.
            integralPrice = 0.00;
            isUseIntegral = false;
        }

        setPrice();
    }

    private void setPrice() {
        // Example: goodsPrice 120, goodNums 2, integralPrice 5, couponPrice 20 gives 240 - 5 - 20
        // = 215, formatted by TextUtil.priceFormat, and the discount line shows 25.0 from plain
        // double concatenation.
        tv_cost.setText("￥" + TextUtil.priceFormat(goodsPrice*goodNums - integralPrice - couponPrice));
        total_discounts.setText("已优惠¥" + (integralPrice + couponPrice) + "元");
    }

    SelectTimeAdapter adapter;
    SelectTimeAdapter adapter1;
    private CouponListAdapter couponListAdapter;

    /**
     * 选择优惠券
     */
    public void chooseCouponAction() {
        // A new bottom dialog is built on every call, reusing the list layout that the address
        // picker also uses.
        Dialog dialog = new Dialog(this, R.style.custom_dialog2_);
        View v = getLayoutInflater().inflate(R.layout.choose_bottom_list_dialog_model, null);
        ListView lv = v.findViewById(R.id.coupon_address_list);
        couponProgress = v.findViewById(R.id.address_progress);
        // The coupon list is fetched only while it is still empty; otherwise the cached list is
        // shown straight away and the spinner is hidden.
        if (couponList.size() == 0) {
            getCouponList();
        }else {
            couponProgress.setVisibility(View.GONE);
        }
        couponListAdapter.setList(couponList);
        lv.setAdapter(couponListAdapter);
        TextView addAddress = v.findViewById(R.id.addAddress);
        ImageView dismiss = v.findViewById(R.id.dismiss_bottom_dialog_action);
        dismiss.setOnClickListener(v1 -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        // Tapping a coupon toggles it and clears all the others, so at most one coupon is checked
        // afterwards; checkedCount then counts the checked coupons.
        lv.setOnItemClickListener((parent, view, position, id) -> {
            int checkedCount = 0;
            for (int i = 0; i < couponList.size(); i++) {
                if (i == position) {
                    // Any tap on a coupon sets this shared flag.
                    ConfigServerInterface.isyuyueVip = true;
                    CouponListBean.DatasBean listBean = couponList.get(position);
                    couponList.get(position).setCheck(!listBean.isCheck());
                } else {
                    couponList.get(i).setCheck(false);
                }
            }
            for (int i = 0; i < couponList.size(); i++) {
                if (couponList.get(i).isCheck()) {
                    checkedCount++;
                }
            }

            // checkedCount is 0 only when the tap unchecked the already selected coupon, so the discount is
            // removed and the label goes back to the available count.
            if (checkedCount == 0) {
                //不使用优惠券
                p_cid = "";
                couponMoney.setText(placeOrderResult.getCoupon_count()+"张可用");
                couponPrice = 0.00;
            }else {
                //使用优惠券
                p_cid = couponList.get(position).getCid();
                couponPrice = Double.parseDouble(couponList.get(position).getPrice_min());
                couponMoney.setText(" -¥"+couponPrice);
            }
            setPrice();
            couponListAdapter.notifyDataSetInvalidated();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // Shows the usage rules of one coupon at a time; tapping the open one again hides it.
        couponListAdapter.setOnShowUseRule(position -> {
            for (int i=0; i<couponList.size(); i++) {
                if (i == position) {
                    couponList.get(i).setShow(!couponList.get(position).isShow());
                }else {
                    couponList.get(i).setShow(false);
                }
            }
            couponListAdapter.notifyDataSetInvalidated();
        });

        // The shared layout's add button is meant for addresses, so it is hidden here.
        addAddress.setVisibility(View.GONE);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_pay_bg);
        dialog.show();
        // Gravity and full display width are applied after show(), so the dialog sits across the
        // bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

        p.width = d.getWidth(); //宽度
        dialog.getWindow().setAttributes(p);
    }

    /**
     * 获取优惠券列表
     */
    public void getCouponList() {
        // Requests the coupons for this branch; the meaning of the "0" argument is not shown here.
        SelfDataTool.getInstance().getCouponList(this, "0", fid, new VolleyCallBack<CouponListBean>() {
            @Override
            public void loadSucceed(CouponListBean bean) {
                if (bean.isSucc()) {
                    // With no data, only the label is cleared; the list and the spinner are left
                    // as they were.
                    if (bean.getDatas() == null) {
                        couponMoney.setText("");
                        return;
                    }
                    // The list is replaced and also given to the adapter, so a dialog that is
                    // already open refreshes in place.
                    couponList = bean.getDatas();
                    couponListAdapter.setList(bean.getDatas());
                    couponListAdapter.notifyDataSetChanged();
                    if (couponProgress != null) {
                        couponProgress.setVisibility(View.GONE);
                    }
                } else {
                    couponMoney.setText("");
                    if (couponProgress != null) {
                        couponProgress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                if (couponProgress != null) {
                    couponProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 选择预约时间
     */
    public void chooseTime() {
        // The slot dialog has today and tomorrow tabs that share one ListView and swap between two
        // adapters.
        Dialog dialog = new Dialog(this, R.style.custom_dialog2_);
        View v = getLayoutInflater().inflate(R.layout.select_time_model, null);
        timeProgressBar = v.findViewById(R.id.progress_layout);
        TextView today = v.findViewById(R.id.today);
        TextView tomorrow = v.findViewById(R.id.tomorrow);
        ListView lv = v.findViewById(R.id.time_list);
        ImageView dismiss = v.findViewById(R.id.dismiss_dialog_action);
        dialog.setContentView(v);
        // New adapters are built over the long-lived lists, so the selection flags survive when
        // the dialog is reopened.
        adapter1 = new SelectTimeAdapter(this, selectTimeList);
        adapter = new SelectTimeAdapter(this, selectTimeList2);
        lv.setAdapter(adapter1);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_pay_bg);
        dialog.show();

        dismiss.setOnClickListener(v1 -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // The today tab shows the spinner, remembers the choice in isToday and requests type "1".
        today.setOnClickListener(v12 -> {
            timeProgressBar.setVisibility(View.VISIBLE);
            isToday = true;
            lv.setAdapter(adapter1);
            today.setBackgroundColor(Color.WHITE);
            tomorrow.setBackgroundColor(Color.parseColor("#F7F7F7"));
            getTimeSelector("1");
        });

        // The tomorrow tab does the same with type "2" and its own list.
        tomorrow.setOnClickListener(v13 -> {
            timeProgressBar.setVisibility(View.VISIBLE);
            getTimeSelector("2");
            lv.setAdapter(adapter);
            isToday = false;
            today.setBackgroundColor(Color.parseColor("#F7F7F7"));
            tomorrow.setBackgroundColor(Color.WHITE);
        });
        // Picking a slot marks only that row as selected, stores its go_time and splits the
        // getTimeByMill2 text on a double space, so "A  B" is shown as "A(今天)  B" or "A(明天)  B".
        lv.setOnItemClickListener((parent, view, position, id) -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (isToday) {
                for (int i = 0; i < selectTimeList.size(); i++) {
                    if (i == position) {
                        selectTimeList.get(i).setSelected(true);
                    } else {
                        selectTimeList.get(i).setSelected(false);
                    }
                }
                adapter1.notifyDataSetChanged();
                timestamp = selectTimeList.get(position).getGo_time();
                // Assumes the formatted text contains the double-space separator; without it
                // times[1] does not exist.
                String[] times = TimeUtil.getTimeByMill2(String.valueOf(timestamp)).split("  ");
                tv_time.setText(times[0] + "(今天)  " + times[1]);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                selectTimeList2.get(position).setSelected(true);
                for (int i = 0; i < selectTimeList2.size(); i++) {
                    if (i == position) {
                        selectTimeList2.get(i).setSelected(true);
                    } else {
                        selectTimeList2.get(i).setSelected(false);
                    }
                }
                timestamp = selectTimeList2.get(position).getGo_time();
                String[] times = TimeUtil.getTimeByMill2(String.valueOf(timestamp)).split("  ");
                tv_time.setText(times[0] + "(明天)  " + times[1]);
                adapter.notifyDataSetChanged();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        });
        // Reopens the dialog on the tab used last time, which also loads that tab's slots.
        if (isToday) {
            today.performClick();
        } else {
            tomorrow.performClick();
        }
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

        // Stretches the dialog to the full display width after it is shown.
        p.width = d.getWidth(); //宽度
        dialog.getWindow().setAttributes(p);
    }

    /**
     * type "1" loads today's slots and "2" loads tomorrow's. The matching list is cleared and
     * refilled only when the response has at least one slot, so an empty success leaves the old
     * slots and the spinner in place.
     */
    private void getTimeSelector(String type) {
        HomeDataTool.getInstance().getTimeSelctor(false, this, sid, type, new VolleyCallBack<TimeSelectorResult>() {
            @Override
            public void loadSucceed(TimeSelectorResult result) {
                if (result.isSucc()) {
                    if (result.getTimeSelector() != null && result.getTimeSelector().size() > 0) {
                        if (type.equals("1")) {
                            selectTimeList.clear();
                            selectTimeList.addAll(result.getTimeSelector());
                            adapter1.notifyDataSetChanged();
                        } else {
                            selectTimeList2.clear();
                            selectTimeList2.addAll(result.getTimeSelector());
                            adapter.notifyDataSetChanged();
                        }
                        if (timeProgressBar != null) {
                            timeProgressBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (timeProgressBar != null) {
                        timeProgressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                if (timeProgressBar != null) {
                    timeProgressBar.setVisibility(View.GONE);
                }
                Tips.instance.tipShort("加载失败，请重试");
            }
        });
    }

    /**
     * 选择地址
     *
     * @param v
     */
    @OnClick({R.id.tv_consignee_address, R.id.rl_address_nor})
    public void chooseAddress(View v) {
        // Registers this screen as the adapter's AddressAction, so edits made from a row come back
        // through changeAddressAction.
        addressAdapter.setAddressAction(this);
        addressDialog = new Dialog(this, R.style.custom_dialog2_);
        View view = getLayoutInflater().inflate(R.layout.choose_bottom_list_dialog_model, null);
        ListView lv = view.findViewById(R.id.coupon_address_list);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView addAddress = view.findViewById(R.id.addAddress);
        addressProgress = view.findViewById(R.id.address_progress);
        // Addresses are fetched only while the cached list is empty.
        if (addressBeanList.size() == 0) {
            getAddress();
        } else {
            addressProgress.setVisibility(View.GONE);
        }

        ImageView dismiss = view.findViewById(R.id.dismiss_bottom_dialog_action);
        dismiss.setOnClickListener(v1 -> {
            if (addressDialog != null && addressDialog.isShowing()) {
                addressDialog.dismiss();
            }
        });
        addAddress.setVisibility(View.VISIBLE);
        dialog_title.setText("选择服务地址");
        lv.setDividerHeight(DimensUtil.dip2px(this, 10));
        lv.setAdapter(addressAdapter);
        addressDialog.setContentView(view);
        addressDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_pay_bg);
        addressDialog.show();
        // Adding an address opens AddAddressAct with request code 200; onActivityResult reloads
        // the list whatever code comes back.
        addAddress.setOnClickListener(v13 -> {
            Intent intent = new Intent(this, AddAddressAct.class);
            intent.putExtra(AddAddressAct.TITLE, "添加地址");
            startActivityForResult(intent, 200);
        });
        // Picking an address copies its parts into the fields that are submitted and saved, and
        // sets addressId from w_id. location is taken from the picked address.
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            addressBean = addressBeanList.get(position);
            location = addressBean.getLocation();
            province = addressBean.getProvince();
            city = addressBean.getCity();
            area = addressBean.getArea();
            addressb = addressBean.getWhere();
            rl_address.setVisibility(View.VISIBLE);
            rl_address_nor.setVisibility(View.GONE);
            addressId = String.valueOf(addressBean.getW_id());
            tv_consignee.setText(addressBean.getUname());
            tv_consignee_phone.setText(addressBean.getContact_way());
            tv_consignee_address.setText(addressBean.getDi_zhi() + addressBean.getWhere() + addressBean.getLocation());
            if (addressDialog != null && addressDialog.isShowing()) {
                addressDialog.dismiss();
            }
        });
        addressDialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = addressDialog.getWindow().getAttributes();

        p.width = d.getWidth(); //宽度
        addressDialog.getWindow().setAttributes(p);
    }

    @OnClick(R.id.open_member)
    public void openMember() {
        // Members-only screen for logged-in users; anyone else is sent to login first.
        if (AccountUtil.getInstance().isLogin())
            startActivity(new Intent(this, OpenVipAty.class));
        else
            startActivity(new Intent(this, LoginNewActivity.class));
    }

    /**
     * 预约下单
     *
     * @param v
     */
    @OnClick(R.id.tv_submit)
    public void submitFront(View v) {
        // Checks run in this order: total above zero, address chosen, phone present, time chosen
        // (not the "请选择" placeholder), remark holding at most 5 digit or letter characters as
        // counted by StringUtils, and the acknowledgement ticked.
        if (!TextUtils.isEmpty(tv_cost.getText().toString().trim()) && Double.valueOf(tv_cost.getText().toString().trim().substring(1)) <= 0) {
            Tips.instance.tipShort("订单金额不能小于0.01元");
            return;
        }
        if (TextUtils.isEmpty(addressId)) {
            Tips.instance.tipShort("请选择上门地址");
            return;
        }
        if (TextUtils.isEmpty(tv_consignee_phone.getText().toString().trim())) {
            Tips.instance.tipShort("请填写联系电话");
            return;
        }
        if (TextUtils.isEmpty(tv_time.getText().toString().trim()) || "请选择".equals(tv_time.getText().toString().trim())) {
            Tips.instance.tipShort("请选择上门时间");
            return;
        } else if (StringUtils.getNumAndChatSize(et_remark.getText().toString().trim()) > 5) {
            Tips.instance.tipShort("您的备注中可能存在联系方式等敏感词，请修改后提交");
            return;
        } else if (!isChoose) {
            Tips.instance.tipShort("请确认已阅读购买须知");
            return;
        }
        // Prefers the stored location and falls back to the chosen address's location.
        String where;
        if (StringUtils.isEmptyOrNull(location)) {
            where = addressBean.getLocation();
        }else {
            where = location;
        }

        // Rejects an address location with more than 10 digit or letter characters, or with any
        // run that StringUtils.getNumAndChatContinuous flags.
        if (!TextUtils.isEmpty(where) && (StringUtils.getNumAndChatSize(where) > 10 || StringUtils.getNumAndChatContinuous(where))) {
            Tips.instance.tipShort("服务地址中可能包含联系方式，请修改后重新预约。");
            return;
        }

        Dialog dialog = new Dialog(this, R.style.CircularLocatonDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.phone_alert_dialog, null);
        TextView phone_num_tv = view.findViewById(R.id.phone_num_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView submit_action = view.findViewById(R.id.submit_action);
        // Groups the phone for display. Example: "12345678901" becomes "123 45678901" and then
        // "123 4567 8901". The text needs at least 8 characters, or the second insert runs past
        // its end.
        StringBuilder phone_nums = new StringBuilder(tv_consignee_phone.getText().toString().trim());
        phone_nums.insert(3," ").insert(8," ");
        phone_num_tv.setText(phone_nums.toString());
        dialog.setContentView(view);
        dialog.show();

        cancel_tv.setOnClickListener(v13 -> {
            dialog.dismiss();
        });

        // Only this confirm button sends the order, using the preview's price, dd_money and
        // first_money together with the headcount, address, slot, remark, coupon and points
        // choice.
        submit_action.setOnClickListener(v14 -> {
            dialog.dismiss();
            HomeDataTool.getInstance().placeOrder(true, this,sid, fid,
                    TypeConverUtils.convertToString(placeOrderResult.getGood().getPrice(),""),goodNums+"", addressId,
                    String.valueOf(timestamp),et_remark.getText().toString().trim(),
                    addressBean.getUname(),addressBean.getContact_way(), String.valueOf(placeOrderResult.getDd_money()),
                    "0", placeOrderResult.getGood().getFirst_money(), province, city, area,addressb, p_cid, isUseIntegral, shopAddressId,
                    new VolleyCallBack<FrontResult>() {
                        @Override
                        public void loadSucceed(FrontResult result) {
                            if (result.isSucc()) {
                                // On success the order detail opens with the new order id and
                                // "isOrder" set to true, and this screen finishes.
                                Tips.instance.tipShort("预约成功");
                                Intent intent = new Intent(ServicePlactOrderAct.this, TechOrderDetailAct.class);
                                intent.putExtra(TechOrderDetailAct.ID,result.getOrder_id());
                                intent.putExtra("isOrder", true);
                                showAty(intent);
                                finish();
                            } else if(result.getResult()==103){
                                VipPayPopupWindow window = new VipPayPopupWindow();
                                window.showPopupWindow(ServicePlactOrderAct.this, () ->
                                        startActivity(new Intent(ServicePlactOrderAct.this, OpenVipAty.class)));
                            } else if(result.getResult() ==102) {
                                new OrderPopupWindow().showPopupWindow(ServicePlactOrderAct.this,Integer.parseInt(result.getError()));
                            } else {
                                Tips.instance.tipShort(result.getError());
                            }
                        }

                        @Override
                        public void loadFailed(VolleyError error) {
                        }
                    });
        });
    }

    /**
     * Accepts only a positive go_time, and formats it with getTimeByMill, so no today or tomorrow
     * label is added.
     */
    public void onEventMainThread(SelectTimeChange change) {
        if (change.getGo_time() > 0) {
            timestamp = change.getGo_time();
            tv_time.setText(TimeUtil.getTimeByMill(String.valueOf(timestamp)));
        }
    }

    /**
     * Address parts sent with the order and kept across recreation; addressb holds the street
     * part.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private String addressb = "";

    /**
     * 预约下单
     */
    private void placeOrder() {
        // Loads the order preview for this service, branch and shop address, which seeds every
        // price and selection on the screen.
        TechnicianDataTool.getInstance().placeOrder(true, this, sid, fid,shopAddressId, new VolleyCallBack<PlaceOrderResult>() {
            @Override
            public void loadSucceed(PlaceOrderResult result) {
                if (result.isSucc()) {
                    placeOrderResult = result;
                    webContent = result.getShop_desc();
                    webContent2 = result.getShop_service();
                    refundAgreement = result.getAgreement();
                    agreement_bx = result.getAgreement_bx();
                    agreement_bz = result.getAgreement_bz();
                    agreement_taxi = result.getAgreement_fare();

                    iv_header.setImageURI(result.getShop().getCover_img());
                    tv_name.setText(result.getShop().getName());

                    // Each preview load clears any coupon and points choice.
                    p_cid = "";
                    isUseIntegral = false;

                    tv_service_name.setText(result.getShop().getF_name());
                    tv_prince.setText("¥" + result.getGood().getPrice());

                    // tv_cost uses "¥" here while setPrice uses "￥"; both are a single character,
                    // so parsing with substring(1) works either way.
                    goodsPrice = Double.valueOf(result.getGood().getPrice());
                    tv_cost.setText("¥" + goodsPrice);

                    // The headcount goes back to 1 on every preview load.
                    goodNums = 1;
                    result_good_nums.setText(goodNums + "");

                    //可用张数
                    if (result.getIs_coupon() == 0) {
                        couponMoney.setText("");
                        chooseCouponAction.setEnabled(false);
                    }else {
                        chooseCouponAction.setEnabled(true);
                        couponMoney.setText(result.getCoupon_count()+"张可用");
                    }

                    // A vip of "0" means the user is not a member, so the membership prompt is
                    // shown.
                    if (result.getVip().equals("0")) {
                        //未开通vip
                        openMember.setVisibility(View.VISIBLE);
                    } else {
                        //已开通vip
                        openMember.setVisibility(View.GONE);
                    }
                    //是否展示爽豆
                    if (result.getScore() > 0) {
                        // With a positive score, non-members only see a prompt, and members get
                        // the deduction switch.
                        if(result.getVip().equals("0")){
                            points.setText("您有"+result.getScore()+"爽豆不可用,开通会员即可抵扣");
                            open_switch.setVisibility(View.GONE);
                        } else {
                            open_switch.setVisibility(View.VISIBLE);
                            points.setText("共"+result.getScore()+"爽豆，可用"+result.getScore_use()+"爽豆抵扣"+result.getPoints_prompt()+ "元");
                        }
                    } else { //爽豆不可用
                        points.setText("");
                    }

                    // A default address fills addressBean and addressId just as a manual pick
                    // would, so the user can submit without opening the picker.
                    if (StringUtils.isEmptyOrNull(result.getAddress().getAddress())) {
                        rl_address.setVisibility(View.GONE);
                        rl_address_nor.setVisibility(View.VISIBLE);
                    } else {
                        rl_address.setVisibility(View.VISIBLE);
                        rl_address_nor.setVisibility(View.GONE);
                        addressBean = new AddressBean();
                        addressBean.setArea(result.getAddress().getArea());
                        addressBean.setCity(result.getAddress().getCity());
                        addressBean.setProvince(result.getAddress().getProvince());
                        addressBean.setDi_zhi(result.getAddress().getSsq());
                        addressBean.setWhere(result.getAddress().getAddress());
                        addressBean.setUname(result.getAddress().getU_name());
                        addressBean.setContact_way(result.getAddress().getPhone());
                        addressId = result.getAddress().getId();

                        tv_consignee.setText(result.getAddress().getU_name()+"");
                        tv_consignee_phone.setText(result.getAddress().getPhone()+"");
                        province = result.getAddress().getProvince();
                        city = result.getAddress().getCity();
                        area = result.getAddress().getArea();
                        addressb = result.getAddress().getAddress();
                        location = result.getAddress().getLocation();
                        // A null location is shown as empty text instead of "null".
                        String addresses = result.getAddress().getLocation() == null ? "" : result.getAddress().getLocation();
                        tv_consignee_address.setText(result.getAddress().getAddress() + addresses);
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

    /**
     * 查看服务协议
     *
     * @param view
     */
    @OnClick(R.id.tv_service)
    public void go2ServiceAgreement(View view) {
        Intent intent = new Intent(this, PayAgreementAty.class);
        // The service agreement view shows shop_service under type 1.
        intent.putExtra("type", 1);
        intent.putExtra("webContent", webContent2);
        startActivity(intent);
    }

    /**
     * 查看支付协议
     *
     * @param view
     */
    @OnClick(R.id.tv_pay)
    public void goServiceAgreement(View view) {
        Intent intent = new Intent(this, PayAgreementAty.class);
        // Shows shop_desc under type 2.
        intent.putExtra("type", 2);
        intent.putExtra("webContent", webContent);
        startActivity(intent);
    }

    /**
     * 查看退款协议
     *
     * @param view
     */
    @OnClick(R.id.tv_refund)
    public void goRefundAgreement(View view) {
        Intent intent = new Intent(this, PayAgreementAty.class);
        // Shows the refund agreement text under type 9.
        intent.putExtra("type", 9);
        intent.putExtra("webContent", refundAgreement);
        startActivity(intent);
    }

    /**
     * 打车费用说明
     *
     * @param view
     */
    @OnClick(R.id.hint_taxi)
    public void goTaxiAgreement(View view) {
        Intent intent = new Intent(this, PayAgreementAty.class);
        // Shows the fare agreement text under type 10.
        intent.putExtra("type", 10);
        intent.putExtra("webContent", agreement_taxi);
        startActivity(intent);
    }

    /**
     * Headcount; subt keeps it at 1 or more, and add has no upper limit.
     */
    private int goodNums = 1;

    /**
     * 加人
     *
     * @param view
     */
    @OnClick(R.id.sum1)
    public void add(View view) {
        // Each tap adds one person and recomputes the total.
        goodNums++;
        result_good_nums.setText(goodNums + "");
        setPrice();
    }

    /**
     * 减人
     *
     * @param view
     */
    @OnClick(R.id.subt)
    public void subt(View view) {
        // Never goes below 1.
        if (goodNums > 1) {
            goodNums--;
        } else {
            goodNums = 1;
        }
        result_good_nums.setText(goodNums + "");
        setPrice();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads addresses whenever the screen comes back; getAddress also clears addressId, so
        // the chosen id is kept and put back afterwards.
        String chosenId = addressId;
        getAddress();
        addressId = chosenId;
    }

    private List<AddressBean> getAddress() {
        // Clears the chosen address id and starts with a new empty list. The list returned here is
        // still empty, because the request fills it later through initListData.
        addressId = "";
        addressBeanList = new ArrayList<>();
        SelfDataTool.getInstance().getAddressList(false, this, page + "", "10", new VolleyCallBack<AddressListResult>() {
            @Override
            public void loadSucceed(AddressListResult result) {
                if (result.isSucc()) {
                    initListData(result.getAddress());
                    if (addressProgress != null) {
                        addressProgress.setVisibility(View.GONE);
                    }
                } else {
                    if (addressProgress != null) {
                        addressProgress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                if (addressProgress != null) {
                    addressProgress.setVisibility(View.GONE);
                }
            }
        });
        return addressBeanList;
    }

    private void initListData(List<AddressBean> addressList) {
        // Refills the current list in place and hands it to the adapter.
        addressBeanList.clear();
        addressBeanList.addAll(addressList);
        addressAdapter.setList(addressBeanList);
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code: reloads the list, clears the selection, shows
        // the placeholder row and closes the picker.
        getAddress();
        addressId = "";
        rl_address.setVisibility(View.GONE);
        rl_address_nor.setVisibility(View.VISIBLE);

        if (addressDialog != null && addressDialog.isShowing()) {
            addressDialog.dismiss();
        }
    }

    @Override
    public void changeAddressAction() {
        // Called from the address adapter through AddressAction after a change; it resets the same
        // way onActivityResult does.
        getAddress();
        if (addressDialog != null && addressDialog.isShowing()) {
            addressDialog.dismiss();
        }
        addressId = "";
        rl_address.setVisibility(View.GONE);
        rl_address_nor.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.is_choose)
    public void changeChoose(View view) {
        // Toggles the acknowledgement that submitFront requires, and swaps the icon to match.
        isChoose = !isChoose;
        isChooseImageView.setBackgroundResource(isChoose ?
                R.mipmap.subscribe_choose_icon : R.mipmap.subscribe_unchoose_icon);
    }

    @OnClick(R.id.subscribe_call_book)
    public void jumpDescription() {
        // Shows agreement_bx in a web page titled "协议内容".
        Intent intent = new Intent(this, AgreeWebActivity.class);
        intent.putExtra("title", "协议内容");
        intent.putExtra("content", agreement_bx);
        startActivity(intent);
    }

    @OnClick(R.id.hint)
    public void insuranceDescription() {
        // An 80%-width dialog that touching outside does not close; only its button dismisses it.
        Dialog dialog = new Dialog(this, R.style.CircularLocatonDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.ping_hint, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (0.8 * d.getWidth());
        dialog.getWindow().setAttributes(p);

        WebView content = view.findViewById(R.id.ping_hint_content);
        // Renders the preview's agreement_bz HTML.
        content.loadData(agreement_bz, "text/html", "utf-8");

        TextView button = view.findViewById(R.id.ping_hint_button);
        // Rounded 15dp button background in a fixed colour; the same styling is repeated in the
        // two hint dialogs below.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DimensUtil.dip2px(this, 15));
        gradientDrawable.setColor(Color.parseColor("#D5B086"));
        button.setBackground(gradientDrawable);
        button.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.hint_fare)
    public void fareDescription() {
        // Same dialog as insuranceDescription, with its own title and the fixed fare text.
        Dialog dialog = new Dialog(this, R.style.CircularLocatonDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.ping_hint, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (0.8 * d.getWidth());
        dialog.getWindow().setAttributes(p);

        TextView ping_hint_title = view.findViewById(R.id.ping_hint_title);
        ping_hint_title.setText("往返车费说明");

        WebView content = view.findViewById(R.id.ping_hint_content);
        content.loadData(fareContent, "text/html", "utf-8");

        TextView button = view.findViewById(R.id.ping_hint_button);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DimensUtil.dip2px(this, 15));
        gradientDrawable.setColor(Color.parseColor("#D5B086"));
        button.setBackground(gradientDrawable);
        button.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.integral_description)
    public void integralDescription() {
        // Same dialog again, with its own title and the fixed points text.
        Dialog dialog = new Dialog(this, R.style.CircularLocatonDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.ping_hint, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (0.8 * d.getWidth());
        dialog.getWindow().setAttributes(p);

        TextView ping_hint_title = view.findViewById(R.id.ping_hint_title);
        ping_hint_title.setText("爽豆使用说明");

        WebView content = view.findViewById(R.id.ping_hint_content);
        content.loadData(integralContent, "text/html", "utf-8");

        TextView button = view.findViewById(R.id.ping_hint_button);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DimensUtil.dip2px(this, 15));
        gradientDrawable.setColor(Color.parseColor("#D5B086"));
        button.setBackground(gradientDrawable);
        button.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        // Layout that holds the views bound by @BindView above.
        return R.layout.act_plact_order;
    }
}
