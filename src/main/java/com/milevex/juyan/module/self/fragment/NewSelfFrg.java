/*
 * Personal-center screen: shows the user's avatar, nickname, points and VIP button label from one
 * user-info request made when the view is created. Each order row switches the host's tab through
 * changeNavSelect and then posts a string on EventBus naming the order list to show. Other rows
 * start activities, open the dialer or ask for logout confirmation. setChangeNavSelect must be
 * called before any order row is clicked, because those handlers call changeNavSelect without a
 * null check.
 */
package com.milevex.juyan.module.self.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.aries.ui.widget.alert.UIAlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.module.home.action.ChangeNavSelect;
import com.milevex.juyan.module.self.act.AboutUs;
import com.milevex.juyan.module.self.act.CollarRollHall;
import com.milevex.juyan.module.self.act.CouponAty;
import com.milevex.juyan.module.self.act.FaqActivity;
import com.milevex.juyan.module.self.act.MyAddressAct;
import com.milevex.juyan.module.self.act.MyCommentAct;
import com.milevex.juyan.module.self.act.OpenVipAty;
import com.milevex.juyan.module.self.act.SettingAct;
import com.milevex.juyan.module.self.act.XieyiAct;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.GotoHome;
import com.milevex.juyan.module.self.model.RegisterResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.TypeConverUtils;

import de.greenrobot.event.EventBus;

/**
 * Description: 个人中心
 */

public class NewSelfFrg extends BaseFragment {

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.cir_header)
    SimpleDraweeView cir_header;
    //申请为vip按钮
    @BindView(R.id.bt_apply)
    Button vipType;
    /**
     * Replaced by a new dialog on each exit click.
     */
    private UIAlertView uiAlertView;
    //头部选项卡切换
    private ChangeNavSelect changeNavSelect;

    /**
     * Must be set by the host before order rows are clicked; otherwise goMyOrderAll and its
     * siblings throw a NullPointerException.
     */
    public void setChangeNavSelect(ChangeNavSelect changeNavSelect) {
        this.changeNavSelect = changeNavSelect;
    }

    /**
     * 查看全部订单
     */
    @OnClick(R.id.my_order)
    public void goMyOrderAll(View view) {
        // The tab is switched before the event is posted; the five order handlers differ only in
        // the string they post, "0" through "4".
        changeNavSelect.changeSelectPosition(2);
        EventBus.getDefault().post("0");
    }

    /**
     * 查看待预约订单
     */
    @OnClick(R.id.my_order_appointment)
    public void goMyOrder2Appointment(View view) {
        changeNavSelect.changeSelectPosition(2);
        EventBus.getDefault().post("1");
    }

    /**
     * 查看待服务（已付款）订单
     */
    @OnClick(R.id.my_order_pay)
    public void goMyOrder2Pay(View view) {
        changeNavSelect.changeSelectPosition(2);
        EventBus.getDefault().post("2");
    }

    /**
     * 查看已完成订单
     */
    @OnClick(R.id.my_order_completed)
    public void goMyOrder2Completed(View view) {
        changeNavSelect.changeSelectPosition(2);
        EventBus.getDefault().post("3");
    }

    /**
     * 查看售后订单
     */
    @OnClick(R.id.my_order_after_sales)
    public void goMyOrde2AfterSales(View view) {
        changeNavSelect.changeSelectPosition(2);
        EventBus.getDefault().post("4");
    }

    /**
     * 查看优惠券
     */
    @OnClick(R.id.rl_my_coupon)
    public void go2Coupon(View view) {
        startActivity(new Intent(getContext(), CouponAty.class));
    }


    /**
     * 领劵中心
     */
    @OnClick(R.id.rl_coll_hall)
    public void openCollHall(View view) {
        startActivity(new Intent(getContext(), CollarRollHall.class));
    }

    @BindView(R.id.tv_integral_user)
    TextView userIntegral;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only when the view is created, not on resume, so the shown values stay until the
        // view is rebuilt; true asks for a loading dialog.
        getUserInfo(true);
    }

    /**
     * 退出帐号
     *
     * @param view
     */
    @OnClick(R.id.rl_exit)
    public void exitSystem(View view) {

        uiAlertView = new UIAlertView(getActivity());
        uiAlertView.setMessage("是否确认退出?", Gravity.CENTER);
        uiAlertView.setMessageTextColor(Color.BLACK);
        uiAlertView.setMinHeight(100);
        uiAlertView.setNegativeButton("我再想想", getListener());
        uiAlertView.setPositiveButton("确认退出", getListener());
        uiAlertView.show();
    }

    @NonNull
    private DialogInterface.OnClickListener getListener() {
        // One listener serves both buttons and acts on which button was pressed; only the positive
        // button does anything.
        return (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    // Stored user info is cleared before GotoHome is posted, so whoever handles
                    // the event runs after the account data is gone.
                    AccountUtil.getInstance().clearUserInfo();
                    EventBus.getDefault().post(new GotoHome(true));
                    break;
            }
        };
    }

    @OnClick(R.id.rl_my_comment)
    public void showMyCommentAct(View view) {
        startActivity(new Intent(getActivity(), MyCommentAct.class));
    }

    @OnClick(R.id.rl_faq)
    public void showFAQ(View view) {
        getActivity().startActivity(new Intent(getActivity(), FaqActivity.class));
    }

    @OnClick(R.id.rl_about)
    public void showAboutUs(View view) {
        startActivity(new Intent(getActivity(), AboutUs.class));
    }

    @OnClick(R.id.setting_action)
    public void showAPPSetting(View view) {
        startActivity(new Intent(getActivity(), SettingAct.class));
    }

    @OnClick(R.id.rl_my_kefu)
    public void showMyService(View view) {
        //用intent启动拨打电话
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000")));
    }

    //点击成为VIP按钮
    @OnClick(R.id.bt_apply)
    public void goVip(View view) {
        startActivity(new Intent(getContext(), OpenVipAty.class));
    }

    //请求个人信息
    private void getUserInfo(boolean needLoadDailog) {
        SelfDataTool.getInstance().getUserInfo(needLoadDailog, getActivity(), new VolleyCallBack<RegisterResult>() {
            @Override
            public void loadSucceed(RegisterResult result) {
                if (result.isSucc()) {
                    cir_header.setImageURI(result.getHead());
                    // Points are shown after a fixed label; avatar URI, nickname and points all
                    // come straight from the reply.
                    userIntegral.setText("爽豆 " + result.getScore());
                    // The type is also saved as a string under "usertype", with "" as the fallback
                    // passed to the converter.
                    PreferenceHelper.putString("usertype", TypeConverUtils.convertToString(result.getType(), ""));
                    tv_phone.setText(result.getNick());
                    // Type 1 gets the open-now label; any other value, e.g. 2, gets the renew
                    // label.
                    if (result.getType() == 1) {
                        vipType.setText("立即开通");
                    } else {
                        vipType.setText("立即续费");
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError e) {
            }
        });
    }

    @OnClick(R.id.rl_address)
    public void goToAddress(View view) {
        Intent intent = new Intent(getActivity(), MyAddressAct.class);
        // The address screen receives "self" under the key "String".
        intent.putExtra("String", "self");
        startActivity(intent);
    }

    @OnClick(R.id.rl_xieyi)
    public void goToXieyi(View view) {
        startActivity(new Intent(getActivity(), XieyiAct.class));
    }


    @Override
    protected int getChildInflateLayout() {
        return R.layout.self_info_layout;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }
}
