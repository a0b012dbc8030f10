/*
 * Shows the settings screen: the app version text plus rows that open the password, profile,
 * address, mobile-binding, policy and account-cancellation screens. Most rows get plain click
 * listeners in initListener, while the bind-mobile and logout rows also carry @OnClick handlers.
 * Logout asks for confirmation in a UIAlertView. On yes, it clears the stored account, closes the
 * screen and posts GotoHome(true) on the EventBus.
 */
package com.milevex.juyan.module.self.act;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.self.action.SettingAction;
import com.milevex.juyan.module.self.model.GotoHome;
import com.milevex.juyan.utils.AccountUtil;

import de.greenrobot.event.EventBus;

/**
 * 设置
 */
public class SettingAct extends BaseActivity {
    @BindView(R.id.rl_login_out)
    RelativeLayout rl_login_out;
    @BindView(R.id.rl_modify_pwd)
    RelativeLayout rl_modify_pwd;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.rl_bind_mobile)
    RelativeLayout rl_bind_mobile;
    @BindView(R.id.rl_base_info)
    RelativeLayout rl_base_info;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_privacy)
    RelativeLayout rl_privacy;
    @BindView(R.id.rl_cancel)
    RelativeLayout rl_cancel;

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews() {
        setTitleMiddleText("设置");
        showTitleLeftBtn();
        initListener();
        // The version text comes from SettingAction.getVerionVode for this context.
        tv_version.setText(SettingAction.getVerionVode(this));
    }

    private void initListener() {
        rl_modify_pwd.setOnClickListener(v -> startActivity(new Intent(this, ModifyPwdAct.class)));
        rl_base_info.setOnClickListener(v -> startActivity(new Intent(this, BaseInfoAct.class)));
        rl_address.setOnClickListener(v -> startActivity(new Intent(this, MyAddressAct.class)));
        rl_bind_mobile.setOnClickListener(v -> startActivity(new Intent(this, BindMobileAct.class)));
        // CommonWebViewAct receives the value "3" under its Url extra, plus the title to show.
        rl_privacy.setOnClickListener(v -> {
            Intent intent = new Intent(this, CommonWebViewAct.class);
            intent.putExtra(CommonWebViewAct.Url, "3");
            intent.putExtra(CommonWebViewAct.TITLE, "用户使用协议及隐私政策");
            startActivity(intent);

        });
        rl_cancel.setOnClickListener(v -> {
            startActivity(new Intent(this, CancelAccountActivity.class));
        });
    }


    /**
     * Bound to the bind-mobile row; a click opens BindMobileAct through showAty.
     */
    @OnClick(R.id.rl_bind_mobile)
    public void showMyAddressAty(View view) {
        showAty(this, BindMobileAct.class);
    }

    @OnClick(R.id.rl_bind_mobile)
    public void doBindMonbile(View view) {
        showAty(this, BindMobileAct.class);
    }

    /**
     * Rebuilt on each logout tap; the field keeps only the latest dialog.
     */
    private UIAlertView uiAlertView;

    @OnClick(R.id.rl_login_out)
    public void showLogoutAction(View v) {
        uiAlertView = new UIAlertView(SettingAct.this);
        uiAlertView.setMessage("是否退出登录", Gravity.CENTER | Gravity.CENTER);
        uiAlertView.setMinHeight(200);
        // Both buttons share one listener, which tells them apart by the which code.
        uiAlertView.setNegativeButton("否", getListener());
        uiAlertView.setPositiveButton("是", getListener());
        uiAlertView.show();
    }

    @NonNull
    private DialogInterface.OnClickListener getListener() {
        return (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // Account data is cleared before the screen closes and before GotoHome is
                    // posted, so any subscriber reacting to GotoHome already sees the logged-out
                    // state.
                    AccountUtil.getInstance().clearUserInfo();
                    SettingAct.this.finish();
                    EventBus.getDefault().post(new GotoHome(true));
                    break;
                // The negative button leaves the account and the screen as they are.
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        };
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_setting;
    }
}
