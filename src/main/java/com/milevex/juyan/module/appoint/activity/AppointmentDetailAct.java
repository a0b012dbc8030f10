/*
 * Loads one order in initViews and shows it: getData sends the uid preference and the ID extra,
 * fills the text views from the reply and shows or hides the reason, payment options and submit
 * button by the status string. The three payment check boxes act as one choice, and pay checks
 * that a choice exists and, for WeChat, that the app is installed, then sends the payment request
 * for the loaded order number. A successful payment calls getData again, so the screen shows the
 * status the server now reports.
 */
package com.milevex.juyan.module.appoint.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.bean.AddBellReulst;
import com.milevex.juyan.module.home.factory.HomeDataTool;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.OrderDtailInfoResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.TimeUtil;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.wxpay.WeChatConstans;
import com.milevex.juyan.views.RatingBar;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import butterknife.BindView;

/**
 * Order detail and payment: loads the order by its id, shows what was booked, and while the order
 * is unpaid (status "2") lets the user pay by WeChat, Alipay or balance.
 */
public class AppointmentDetailAct extends BaseActivity {
    /**
     * getData reads the order id from this extra; a missing extra sends null in the request.
     */
    public static final String ID = "id";
    public static final String ORDERNO = "orderno";
    public static final String STATUS = "status";

    @BindView(R.id.tv_remark) TextView tv_remark;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.tv_service_name) TextView tv_service_name;
    @BindView(R.id.tv_count) TextView tv_count;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_phone) TextView tv_phone;
    @BindView(R.id.tv_shop_name) TextView tv_shop_name;
    @BindView(R.id.tv_address) TextView tv_address;
    @BindView(R.id.tv_order_no) TextView tv_order_no;
    @BindView(R.id.tv_cen) TextView tv_cen;
    @BindView(R.id.tv_cen_discount) TextView tv_cen_discount;
    @BindView(R.id.tv_service_money) TextView tv_service_money;
    @BindView(R.id.tv_order_all_money) TextView tv_order_all_money;
    @BindView(R.id.tv_other_pay) TextView tv_other_pay;
    @BindView(R.id.tv_submit) TextView tv_submit;
    @BindView(R.id.iv_content) SimpleDraweeView iv_content;
    @BindView(R.id.checkbox_zhifubao) CheckBox checkbox_zhifubao;
    @BindView(R.id.checkbox_weixin) CheckBox checkbox_weixin;
    @BindView(R.id.checkbox_yue) CheckBox checkbox_yue;
    @BindView(R.id.check) ImageView check;
    @BindView(R.id.ll_payinfo) LinearLayout ll_payinfo;
    @BindView(R.id.ll_reason) LinearLayout ll_reason;
    @BindView(R.id.tv_cancel_time) TextView tv_cancel_time;
    @BindView(R.id.tv_reason) TextView tv_reason;
    @BindView(R.id.iv_tec_content) SimpleDraweeView iv_tec_content;
    @BindView(R.id.tv_info) TextView tv_info;
    @BindView(R.id.tv_age) TextView tv_age;
    @BindView(R.id.tv_sname) TextView tv_sname;
    @BindView(R.id.iv_sex) ImageView iv_sex;
    @BindView(R.id.tv_service_count) TextView tv_service_count;
    @BindView(R.id.tv_order_count) TextView tv_order_count;
    @BindView(R.id.ratingbarShop) RatingBar ratingbarShop;
    @BindView(R.id.tv_shop_count) TextView tv_shop_count;
    @BindView(R.id.tv_shop_order_count) TextView tv_shop_order_count;
    @BindView(R.id.iv_phone) ImageView iv_phone;
    @BindView(R.id.ratingbar) RatingBar ratingbar;
    @BindView(R.id.rl_technician) RelativeLayout rl_technician;
    @BindView(R.id.rl_shop) RelativeLayout rl_shop;
    @BindView(R.id.ll_jf) LinearLayout ll_jf;

    /**
     * Empty until a successful load fills it, and pay sends whatever value is held.
     */
    private String orderSn = "";

    @Override
    protected void initViews() {
        setTitleMiddleText("订单详情");
        // Turns the three boxes into a single choice, in the order WeChat, Alipay, balance.
        CheckBox[] ways = {checkbox_weixin, checkbox_zhifubao, checkbox_yue};
        for (CheckBox way : ways) {
            way.setOnClickListener(v -> {
                for (CheckBox other : ways) {
                    // Runs after the click has toggled the box, so the clicked box always ends
                    // checked, even when it was checked before, and the other two are cleared.
                    other.setChecked(other == v);
                }
            });
        }
        tv_submit.setOnClickListener(v -> pay());
        // Called after the listeners are set; the same call is repeated after a successful
        // payment.
        getData();
    }

    private void getData() {
        SelfDataTool.getInstance().getOrderInfo2(true, this, PreferenceHelper.getString("uid", ""), getIntent().getStringExtra(ID), "1", new VolleyCallBack<OrderDtailInfoResult>() {
            @Override
            public void loadSucceed(OrderDtailInfoResult result) {
                // A failed reply shows its error and leaves the earlier contents and orderSn as
                // they were.
                if (!result.isSucc()) {
                    Tips.instance.tipShort(result.getError());
                    return;
                }
                orderSn = result.getOrder_sn();
                tv_order_no.setText("订单编号 : " + orderSn);
                tv_service_name.setText("服务项目 : " + result.getName());
                tv_count.setText("数量 : x" + result.getTotal_count());
                tv_time.setText("服务时间 : " + TimeUtil.getTimeByMill(result.getGo_time()));
                tv_name.setText("联系人 : " + result.getR_name());
                tv_phone.setText("电话 : " + result.getPhone());
                tv_address.setText("地址 : " + result.getAddress());
                tv_remark.setText("备注 : " + result.getRemark());
                tv_shop_name.setText("店铺 : " + result.getShop_name());
                tv_service_money.setText("单价 : ¥" + result.getPrice());
                tv_order_all_money.setText("合计 : ¥" + result.getTotal_cny());
                iv_content.setImageURI(result.getShop_cover());
                // The points row and technician block are hidden for every order on this screen.
                ll_jf.setVisibility(View.GONE);
                rl_technician.setVisibility(View.GONE);
                // Only status "-1" shows the reason row; its text is still set for every status.
                ll_reason.setVisibility("-1".equals(result.getStatus()) ? View.VISIBLE : View.GONE);
                tv_reason.setText(result.getReason());
                // Status "2" is the only case that shows the payment options and the submit
                // button.
                boolean unpaid = "2".equals(result.getStatus());
                ll_payinfo.setVisibility(unpaid ? View.VISIBLE : View.GONE);
                tv_submit.setVisibility(unpaid ? View.VISIBLE : View.GONE);
                // For other statuses the button is hidden, yet its text still takes order_status.
                tv_submit.setText(unpaid ? "立即支付" : result.getOrder_status());
            }

            @Override
            public void loadFailed(VolleyError error) {
                Tips.instance.tipShort("网络异常，请稍后重试");
            }
        });
    }

    private void pay() {
        // No payment request is sent until one of the three boxes is checked.
        if (!checkbox_weixin.isChecked() && !checkbox_zhifubao.isChecked() && !checkbox_yue.isChecked()) {
            Tips.instance.tipShort("请选择支付方式");
            return;
        }
        // The installed-app check applies only when WeChat is chosen; Alipay and balance skip it.
        if (checkbox_weixin.isChecked() && !WXAPIFactory.createWXAPI(this, WeChatConstans.APP_ID, false).isWXAppInstalled()) {
            Tips.instance.tipShort("请先安装微信！");
            return;
        }
        HomeDataTool.getInstance().payMent(true, this, orderSn, new VolleyCallBack<AddBellReulst>() {
            @Override
            public void loadSucceed(AddBellReulst result) {
                // One toast covers both outcomes: the success text, or the reply's error.
                Tips.instance.tipShort(result.isSucc() ? "支付成功" : result.getError());
                if (result.isSucc()) {
                    // Reloading picks up the new status, so the payment controls hide once the
                    // server no longer reports "2".
                    getData();
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                Tips.instance.tipShort("网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_appointment_detail;
    }
}
