/*
 * Login screen that links to password recovery and registration and offers WeChat sign-in. If a
 * "uid" is already stored, it opens MainActivity and finishes. The WeChat path sends an OAuth
 * request with the snsapi_userinfo scope. When a successful WXLogResultEvent reaches
 * onEventMainThread, reToken fetches a new token, stores it under "RongYunToken" and closes the
 * screen.
 */
package com.milevex.juyan.module.self.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.Wxlog.WXLogResultEvent;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.bean.TokenReulst;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.Tips;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginAct extends BaseActivity {

    @BindView(R.id.tv_forgot_pwd)
    TextView tv_forgot_pwd;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_register)
    TextView tv_register;

    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.lly_wx)
    LinearLayout lly_wx;

    /**
     * Created and registered in initViews before the WeChat click listener can use it.
     */
    IWXAPI api;



    @Override
    protected void initViews() {
        showTitleLeftBtn();
        setTitleMiddleText("登录");
        initListener();
        // A non-empty stored uid is treated as an existing login.
        if (!TextUtils.isEmpty(PreferenceHelper.getString("uid", ""))) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();

        }

        // The third argument, false, turns off signature checking; registerApp registers the app
        // id with WeChat before any request is sent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        lly_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Installation is checked first, because the OAuth request needs the WeChat app to
                // handle it.
                if(api.isWXAppInstalled()){
                    // send oauth request
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // state is returned unchanged in WeChat's response.
                    req.state = "none";
                    api.sendReq(req);

                }else {
                    Tips.instance.tipShort("请先安装微信！");
                }
            }
        });
    }


    /**
     * 消息接收 event
     *
     * @param event
     */
    public void onEventMainThread(WXLogResultEvent event) {

        // Only successful login events refresh the token; failed events are ignored here.
        if (event.isSuc) {
            reToken();
        }
    }

    /**
     * 更新融云token
     */
    private void reToken() {
        // On success the token is stored and the screen closes. A response that is not isSucc does
        // nothing, and only a network failure shows the retry tip.
        SelfDataTool.getInstance().reToken(false, this, new VolleyCallBack<TokenReulst>() {
            @Override
            public void loadSucceed(TokenReulst tokenReulst) {

                if (tokenReulst.isSucc()) {

                    PreferenceHelper.putString("RongYunToken", tokenReulst.getToken());

                    finish();
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                Tips.instance.tipShort("登录失败，请重试！");
            }
        });
    }

    private void initListener() {
        // Forgot-password leaves LoginAct on the back stack, while register below also finishes
        // it, so pressing back from registration does not return here.
        tv_forgot_pwd.setOnClickListener(view -> {
            startActivity(new Intent(LoginAct.this, ForgotPwdAct.class));
        });

        tv_login.setOnClickListener(view -> PreferenceHelper.getString("deviceid", ""));

        tv_register.setOnClickListener(view -> {
            startActivity(new Intent(LoginAct.this, RegisterAct.class));
            this.finish();
        });
    }


    /**
     * Layout that BaseActivity inflates as this screen's content.
     */
    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_login;
    }
}
