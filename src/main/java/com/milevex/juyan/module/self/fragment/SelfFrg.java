/*
 * Shows the signed-in user's profile screen. It fetches the user record through SelfDataTool when
 * the views are set up and again on every resume, fills the avatar and nickname views, and caches
 * head, nickname and user type in PreferenceHelper. Each clickable row does one of three things:
 * opens another activity, opens a web page built from a server URL plus the current token, or
 * opens the dialer. The exit row shows a confirm dialog whose positive button clears the account
 * and posts a GotoHome event on EventBus.
 */
package com.milevex.juyan.module.self.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.aries.ui.widget.alert.UIAlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.self.act.CommonWebViewAct;
import com.milevex.juyan.module.self.act.OpenVipAty;
import com.milevex.juyan.module.self.act.MyCommentAct;
import com.milevex.juyan.module.self.act.MyIntegralAct;
import com.milevex.juyan.module.self.act.MyMoneyAct;
import com.milevex.juyan.module.self.act.MyOrderAct;
import com.milevex.juyan.module.self.act.SettingAct;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.GotoHome;
import com.milevex.juyan.module.self.model.RegisterResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.TokenUtils;
import com.milevex.juyan.utils.TypeConverUtils;

import de.greenrobot.event.EventBus;

public class SelfFrg extends BaseFragment {

    /**
     * Rebuilt on every exit tap, so it holds only the most recent confirm dialog.
     */
    private UIAlertView uiAlertView;

    /**
     * Avatar view bound from civ_head; it receives the head URL from the user record.
     */
    @BindView(R.id.civ_head)
    SimpleDraweeView cir_header;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Hides the base layout's toolbar and divider for this screen, then loads the user info with
     * the loading indicator on.
     */
    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);

        getUserInfo(true);
    }


    @OnClick(R.id.tv_setting)
    public void showAPPSetting(View v){
        startActivity(new Intent(getActivity(),SettingAct.class));
    }

    @OnClick(R.id.rl_integral)
    public void showMyIntegral(View v){
        startActivity(new Intent(getActivity(),MyIntegralAct.class));
    }

    @OnClick(R.id.rl_balance)
    public void showMyBalance(View v){
        startActivity(new Intent(getActivity(),MyMoneyAct.class));
    }

    @OnClick(R.id.rl_my_order)
    public void showMyOrder(View v){
        startActivity(new Intent(getActivity(),MyOrderAct.class));
    }

    @OnClick(R.id.rl_exit)

    public void exitSystem(View v){
        // Both buttons share one listener from getListener, which tells them apart by the which
        // argument.
        uiAlertView = new UIAlertView(getActivity());
        uiAlertView.setMessage("是否确认退出?", Gravity.CENTER);
        uiAlertView.setMessageTextColor(Color.BLACK);
        uiAlertView.setMinHeight(100);
        uiAlertView.setNegativeButton("我再想想", getListener());
        uiAlertView.setPositiveButton("确认退出", getListener());
        uiAlertView.show();
    }

    @OnClick(R.id.rl_about)
    public void showAboutUs(View v){

        Intent intent = new Intent(getActivity(),CommonWebViewAct.class);
        // The token is appended with '&', so ABOUTUS must already carry a query part. A fresh
        // TokenUtils reads the current token on every tap.
        intent.putExtra(CommonWebViewAct.Url, ConfigServerInterface.getIntances().ABOUTUS+"&token="+new TokenUtils().getToken());
        intent.putExtra(CommonWebViewAct.TITLE,"关于我们");
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.rl_faq)
    public void showFAQ(View v){
        Intent intent = new Intent(getActivity(),CommonWebViewAct.class);
        // Same URL pattern as showAboutUs: FAQ, then '&token=', then the current token.
        intent.putExtra(CommonWebViewAct.Url,ConfigServerInterface.getIntances().FAQ+"&token="+new TokenUtils().getToken());
        intent.putExtra(CommonWebViewAct.TITLE,"常见问题");
        getActivity().startActivity(intent);
    }


    @OnClick(R.id.rl_fwzx)
    public void showMyCenterService(View v){
        startActivity(new Intent(getActivity(),OpenVipAty.class));
    }


    @OnClick(R.id.rl_my_comment)
    public void showMyCommentAct(View v){
        startActivity(new Intent(getActivity(),MyCommentAct.class));
    }

    @OnClick(R.id.rl_my_kefu)
    public void showMyService(View v){
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
    }


    /**
     * Takes no arguments, so callers get a plain fragment with no argument bundle.
     */
    public static Fragment getInstance() {
        Fragment fragment = new SelfFrg();
        return fragment;
    }


    /**
     * isLoading is passed to SelfDataTool unchanged. Only a result with isSucc true fills the
     * avatar and nickname and stores the same values under head, username and usertype. A false
     * result or a network error leaves the views and stored values as they were.
     */
    private void getUserInfo(boolean isLoading){
        SelfDataTool.getInstance().getUserInfo(isLoading,getActivity(), new VolleyCallBack<RegisterResult>() {
            @Override
            public void loadSucceed(RegisterResult registerResult) {
                if(registerResult.isSucc()){

                    cir_header.setImageURI(registerResult.getHead());
                    // The type is converted to a string, with an empty default, before it is
                    // stored under usertype.
                    PreferenceHelper.putString("usertype",TypeConverUtils.convertToString(registerResult.getType(),""));
                    tv_phone.setText(registerResult.getNick());
                    PreferenceHelper.putString("head",registerResult.getHead());
                    PreferenceHelper.putString("username",registerResult.getNick());
                }
            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }

    @NonNull
    private DialogInterface.OnClickListener getListener() {
        return (dialog, which) -> {
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    // Account data is cleared before the event is posted, so a GotoHome subscriber
                    // already sees the user signed out.
                    AccountUtil.getInstance().clearUserInfo();
                    EventBus.getDefault().post(new GotoHome(true));
                    break;
                case Dialog.BUTTON_NEGATIVE:
                default:
                    break;
            }
        };
    }

    /**
     * Refetches on each resume, so the avatar and nickname reflect any change made while another
     * activity was on top.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo(true);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_self;
    }

}
