/*
 * Runs a login screen with two tabs: one logs in with a phone number and SMS code, the other with
 * an account and password. Both paths save the returned user fields into PreferenceHelper and then
 * finish the activity. Before an SMS code is sent, the server is asked whether image verification
 * is on; if it is, a locally stored counter decides when a Yidun check must pass first. A
 * successful send starts a 60-second CountDownTimer that keeps the send button unclickable.
 * ButterKnife binds the views in onCreate, and initView then adds watchers that enable each login
 * button only when its phone field holds 11 characters.
 */
package com.milevex.juyan.module.self.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.Wxlog.WXLogResultEvent;
import com.milevex.juyan.base.BaseResponse2;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.home.bean.StartPhotoValidationBean;
import com.milevex.juyan.module.home.bean.TokenReulst;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.UserResult;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.CodeUtils;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.TypeConverUtils;
import com.milevex.juyan.utils.YidunUtil;
import com.milevex.juyan.utils.statusbar.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginNewActivity extends Activity implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.pwd_login_account)
    EditText account;//账号
    @BindView(R.id.password_et)
    EditText passwordEt;//密码
    @BindView(R.id.show_gone_pwd)
    ImageView showGonePWD;//显示，隐藏密码

    /**
     * Toggled by showGonePwd; false matches the field's starting state of a hidden password and
     * the hint icon.
     */
    private boolean isShowPassword = false;
    private boolean isShowCode = false;
    @BindView(R.id.pgone_num)
    EditText pgone_num;
    @BindView(R.id.sms_code_et)
    EditText sms_code_et;

    @BindView(R.id.clear_phone)
     ImageView clear_phone;
    @BindView(R.id.login_action)
     Button login_action;
    @BindView(R.id.pwd_login_action)
    Button loginByPwd;
    @BindView(R.id.send_sms_code_action)
    TextView send_sms_code_action;
    @BindView(R.id.register_action)
    TextView registerAction;
    @BindView(R.id.sms_code_view)
     LinearLayout sms_code_view;//验证码布局
    CharSequence charSequence;
    CharSequence registerCharSequence;
    /**
     * Built anew by initData after each successful SMS send, so it stays null until the first
     * send; this is why onDestroy checks it for null.
     */
    private CountDownTimer mCountDownTimer;
    private IWXAPI api;
    private boolean isFirst = true;
    private static String code = "";
    private CodeUtils codeUtils;
    private int conut = 0;
    /**
     * Reset to an empty string whenever the typed phone differs from the number saved under
     * phone_NUM at the last send attempt.
     */
    String app_verify;
    @BindView(R.id.login_phone_layout)
    LinearLayout loginPhoneLayout;
    @BindView(R.id.login_password_layout)
    LinearLayout loginPasswordLayout;
    @BindView(R.id.login_phone)
    TextView loginPhone;
    @BindView(R.id.login_phone_hint)
    View loginPhoneHint;
    @BindView(R.id.password_login)
    TextView passwordLogin;
    @BindView(R.id.password_login_hint)
    View passwordLoginHint;
    @BindView(R.id.cb_login)
    CheckBox cb;
    /**
     * Both agreement links open CommonWebViewAct with the same title; only the Url extra value
     * differs.
     */
    @OnClick(R.id.login_agreement)
    public void toUseAgreement(View v){
        Intent intent = new Intent(this, CommonWebViewAct.class);
        intent.putExtra(CommonWebViewAct.Url, "2");
        intent.putExtra(CommonWebViewAct.TITLE, "用户使用协议及隐私政策");
        startActivity(intent);
    }
    @OnClick(R.id.private_agreement)
    public void toPrivacyAgreement(View v){
        Intent intent = new Intent(this, CommonWebViewAct.class);
        intent.putExtra(CommonWebViewAct.Url, "3");
        intent.putExtra(CommonWebViewAct.TITLE, "用户使用协议及隐私政策");
        startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.login_new_act);
        // Binding must happen before initView, because initView calls methods on bound fields such
        // as registerAction and pgone_num, which would still be null otherwise.
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setTranslucentStatus(this);
        // When setStatusBarDarkTheme reports false, the status bar color falls back to 0, which is
        // Color.TRANSPARENT.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0);
        }
        // Sets a shared static flag each time this screen is created, and other code reading it
        // sees the change for the rest of the process.
        ConfigServerInterface.isyuyue=true;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the password tab's account from the phone preference, which both login paths
        // write on success. setText also fires the account watcher, which checks the untrimmed
        // length. The check below then decides on the trimmed text, so a saved " 13800000000" (12
        // chars) is first disabled by the watcher, then enabled here.
        account.setText(PreferenceHelper.getString("phone", ""));
        if (account.getText().toString().trim().length() == 11) {
            loginByPwd.setEnabled(true);
            loginByPwd.setBackgroundResource(R.drawable.login_bg);
        } else {
            loginByPwd.setEnabled(false);
            loginByPwd.setBackgroundResource(R.drawable.disable_btn_bg);
        }
    }

    private void initView() {
        clear_phone = ((ImageView) findViewById(R.id.clear_phone));
        // Html.fromHtml with a mode flag exists only from API 24; older devices use the
        // single-argument form, and both render the colored register link.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerCharSequence = Html.fromHtml("还没有账号？<font color = '#FF2662'>去注册</font>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            registerCharSequence = Html.fromHtml("还没有账号？<font color = '#FF2662'>去注册</font>");
        }
        registerAction.setText(registerCharSequence);
        // Creates the WeChat API handle and registers the same app id on it; doWechatLoginAction
        // uses this handle.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        send_sms_code_action.setOnClickListener(this);
        login_action.setOnClickListener(this);
        clear_phone.setOnClickListener(this);
        pgone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text drives the stored-number comparison and the clear icon, but the
                // button check below measures the raw text length.
                String str = pgone_num.getText().toString().trim();
                String phoneNUM = PreferenceHelper.getString("phone_NUM", "");
                // A blank phone_NUM means no code has been requested yet, so app_verify is left as
                // it is.
                if (!str.equals(phoneNUM) && !"".equals(phoneNUM)) {
                    app_verify = "";
                }
                if (str.length() > 0) {
                    clear_phone.setVisibility(View.VISIBLE);
                } else {
                    clear_phone.setVisibility(View.GONE);
                }
                // The SMS login button is enabled only at exactly 11 characters; 10 or 12 leave it
                // disabled with the grey background.
                login_action.setEnabled(s.toString().length() == 11);
                login_action.setBackgroundResource(s.toString().length() == 11 ?
                        R.drawable.login_bg : R.drawable.disable_btn_bg);
            }
        });
        sms_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same exact-11 rule for the password tab's button, measured on untrimmed text.
                loginByPwd.setEnabled(editable.toString().length() == 11);
                loginByPwd.setBackgroundResource(editable.toString().length() == 11 ?
                        R.drawable.login_bg : R.drawable.disable_btn_bg);
            }
        });
    }
    private void initData() {
        initTimer();
    }
    /**
     * Time of the last accepted click; it starts at 0, so the first click always passes.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 4000L;
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // 两次点击按钮之间的点击间隔不能少于4000毫秒
        long currentTime = System.currentTimeMillis();
        // A click counts only if more than 4000 ms passed since the last accepted one. For
        // example, after a click accepted at 10000, a click at 13000 is dropped without moving
        // mLastClickTime, and one at 14001 is accepted. This also applies to clearing the number.
        if (currentTime - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTime;
            switch (v.getId()) {
                case R.id.clear_phone:
                    pgone_num.setText("");
                    break;
                case R.id.login_action:
                    // The agreement checkbox gates SMS login here, while the password path checks
                    // it inside loginAction(View) after its field checks.
                    if (cb.isChecked()){
                        doLoginAction();
                    }else {
                        Toast.makeText(this,"请阅读并同意用户协议和隐私政策",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.clear_sms_code:
                    sms_code_et.setText("");
                    break;
                case R.id.send_sms_code_action:
                    doSendSmsCode();
                    break;
                default:
                    break;
            }
        }
    }
    @OnClick(R.id.go_back)//返回
    public void goBack(View v){
        finish();
    }

    /**
     * Replaces this screen with LoginAct by starting it and finishing this activity.
     */
    private void doAccoutLogin() {//跳转账号登录页
        startActivity(new Intent(this, LoginAct.class));
        this.finish();
    }

    private void doSendSmsCode() {//发送验证码
        // Empty and wrong-length numbers are rejected separately, each with its own message; only
        // an 11-character trimmed number goes on.
        if (TextUtils.isEmpty(pgone_num.getText().toString().trim())) {
            Tips.instance.tipShort("请输入手机号");
            return;
        }
        if (pgone_num.getText().toString().trim().length() != 11) {
            Tips.instance.tipShort("请输入正确的手机号");
            return;
        }
        // Saved before any server call, so the phone watcher can tell later that the number was
        // edited after a send attempt.
        PreferenceHelper.putString("phone_NUM",pgone_num.getText().toString().trim());
        isStartImage();
    }
    //点击发送验证码时调用接口判断是否开视图验证
    private void isStartImage() {
        // Asks the server whether image verification is on; loadFailed is empty, so a failed check
        // sends no code and shows no message.
        TechnicianDataTool.getInstance().isStartImageValidation(LoginNewActivity.this, new VolleyCallBack<StartPhotoValidationBean>() {
            @Override
            public void loadSucceed(StartPhotoValidationBean model) {
                if (model.getAuth().equals("1")) {
                    // The counter defaults to 1 and counts sends done without verification. With
                    // num "3", stored values 1, 2 and 3 each send directly and raise it, up to 4.
                    // From the fourth request on, Yidun runs first. Nothing in this class resets
                    // it.
                    int num = PreferenceHelper.getInt(ConfigServerInterface.NUMVALIDATION, 1);
                    if (num > Integer.parseInt(model.getNum())) {
                        startImage();
                    } else {
                        PreferenceHelper.putInt(ConfigServerInterface.NUMVALIDATION, num + 1);
                        sendSms();
                    }
                } else {
                    // Any auth value other than "1" sends the code directly without touching the
                    // counter.
                    sendSms();
                }
            }
            @Override
            public void loadFailed(VolleyError error) {}
        });
    }
    //点击发送验证码需要进行yidun验证
    public void startImage() {
        // Only the success callback goes on to sendSms; fail does nothing, so no code is sent and
        // no countdown starts.
        YidunUtil.makeVertify(LoginNewActivity.this, new YidunUtil.YidunListener() {
            @Override
            public void success() {
                sendSms();
            }

            @Override
            public void fail() {

            }
        });
    }
    private void sendSms() {
        // The number is read from the field again at send time, so any edit made while
        // verification was running is what gets sent.
        SelfDataTool.getInstance().getCodeNew(true, LoginNewActivity.this, pgone_num.getText().toString().trim(),
                SelfDataTool.smsType_Login, "", new VolleyCallBack<BaseResponse2>() {

            @Override
            public void loadSucceed(BaseResponse2 model) {
                if (model.isSucc()) {
                    // initData has to run before start(), because the timer field is only created
                    // there.
                    initData();
                    Tips.instance.tipShort("验证码已发送");
                    mCountDownTimer.start();
                } else {
                    // A refusal from the server shows the response's error text; a network failure
                    // reaches loadFailed and shows nothing.
                    Tips.instance.tipShort(model.getError());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
    // 微信登录
    private void doWechatLoginAction() {
        // With WeChat installed, sends an auth request with scope snsapi_userinfo and finishes
        // this screen at once, so the result is handled outside these views. Without WeChat, only
        // a toast is shown.
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            api.sendReq(req);
            finish();
        } else {
            Tips.instance.tipShort("请先安装微信！");
        }
    }

    private void doLoginAction() {//验证码 登陆
        String phone = pgone_num.getText().toString().trim();
        String smsCode = sms_code_et.getText().toString().trim();
        // Only emptiness is checked here; the 11-character rule is enforced by the button staying
        // disabled until it holds.
        if (TextUtils.isEmpty(phone)) {
            Tips.instance.tipShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            Tips.instance.tipShort("请输入短信验证码");
            return;
        }

        // Sends the device id stored under deviceid, or an empty string if none was saved.
        String deid = PreferenceHelper.getString("deviceid", "");
        loginAction(phone, smsCode, deid);
    }

    private void loginAction(String phone, String smsCode, String deid) {
        SelfDataTool.getInstance().loginByPhone(true, LoginNewActivity.this, phone,
                smsCode, deid, new VolleyCallBack<UserResult>() {
            @Override
            public void loadSucceed(UserResult model) {
                if (model.isSucc()) {
                    // On success, AccountUtil is updated first and then each user field is copied
                    // into preferences. These include the typed phone number that onResume
                    // restores later, and then the activity finishes.
                    AccountUtil.getInstance().updateUserInfonew(model);
                    PreferenceHelper.putString("phone", phone);
                    PreferenceHelper.putString("username", model.getData().getNickname());
                    PreferenceHelper.putString("usertype", model.getData().getType() + "");
                    PreferenceHelper.putString("head", model.getData().getHead_img());
                    PreferenceHelper.putString("uid", model.getData().getUid());
                    PreferenceHelper.putString("BaichuanID", model.getData().getBaichuan_id());
                    PreferenceHelper.putString("BaichuanPWD", model.getData().getBaichuan_pwd());
                    PreferenceHelper.putString("pwd", model.getData().getPassword());
                    PreferenceHelper.putString("RongYunToken", model.getData().getToken());
                    PreferenceHelper.putString("isNew", model.getData().getIs_new());

                    finish();
                } else {
                    // This path shows getMsg from the response, while password login shows
                    // getError.
                    Tips.instance.tipShort(model.getMsg());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * On a successful WeChat login event, refreshes the token and stores it as RongYunToken before
     * finishing. An unsuccessful event, or a response that is not isSucc, does nothing; a network
     * failure shows a retry message.
     */
    public void onEventMainThread(WXLogResultEvent event) {
        if (event.isSuc) {
            SelfDataTool.getInstance().reToken(false, LoginNewActivity.this, new VolleyCallBack<TokenReulst>() {
                @Override
                public void loadSucceed(TokenReulst model) {
                    if (model.isSucc()){
                        PreferenceHelper.putString("RongYunToken", model.getToken());
                        LoginNewActivity.this.finish();
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {
                    Tips.instance.tipShort("登录失败，请重试！");
                }
            });
        }
    }
    //定时器
    private void initTimer() {
        // Counts down 60000 ms in 1000 ms steps. onTick shows whole seconds left, so 45300 ms left
        // gives "重新获取(45)", and it keeps the button unclickable until onFinish restores its look
        // and clickability.
        mCountDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                String m = millisUntilFinished / 1000 + "";
                send_sms_code_action.setClickable(false);
                send_sms_code_action.setText("重新获取" + "(" + m + ")");
                send_sms_code_action.setBackgroundColor(Color.WHITE);
                send_sms_code_action.setTextColor(Color.parseColor("#808080"));
            }
            @Override
            public void onFinish() {
                send_sms_code_action.setText("重新获取");
                send_sms_code_action.setBackgroundResource(R.drawable.send_code_bgh);
                send_sms_code_action.setTextColor(Color.parseColor("#FF5454"));
                send_sms_code_action.setClickable(true);
            }
        };
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps ticks from updating the send button after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @OnClick(R.id.login_phone_btn)
    public void doPhoneLoginAction(View v) {
        // Switches to the SMS tab and highlights its label and underline. The password underline
        // becomes INVISIBLE, so it still takes space, while the password form becomes GONE and
        // leaves the layout.
        loginPhone.setTextColor(Color.parseColor("#FF2662"));
        loginPhoneHint.setBackgroundColor(Color.parseColor("#FF2662"));
        passwordLogin.setTextColor(Color.BLACK);
        passwordLoginHint.setVisibility(View.INVISIBLE);
        loginPhoneHint.setVisibility(View.VISIBLE);
        loginPasswordLayout.setVisibility(View.GONE);
        loginPhoneLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.login_password_btn)
    public void doAccountLoginAction(View v) {
        // Mirror of doPhoneLoginAction for the password tab, with the roles of the two layouts and
        // indicators swapped.
        passwordLogin.setTextColor(Color.parseColor("#FF2662"));
        passwordLoginHint.setBackgroundColor(Color.parseColor("#FF2662"));
        loginPhone.setTextColor(Color.BLACK);
        loginPhoneHint.setVisibility(View.INVISIBLE);
        passwordLoginHint.setVisibility(View.VISIBLE);
        loginPhoneLayout.setVisibility(View.GONE);
        loginPasswordLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.register_action)
    public void registerAction(View v) {
        startActivity(new Intent(this, RegisterAct.class));
    }

    @OnClick(R.id.show_gone_pwd)
    public void showGonePwd(View v) {//显示，隐藏密码
        // Each tap flips the flag, and the icon and the field's input type then follow it, so true
        // shows the password as plain text.
        isShowPassword = !isShowPassword;
        showGonePWD.setImageResource(isShowPassword ? R.mipmap.show_gone_pwd : R.mipmap.hint_gone_pwd);
        passwordEt.setInputType(isShowPassword ? 0x0091 : 0x0081);//密码的显示与隐藏
    }

    @OnClick(R.id.pwd_login_action)
    public void loginAction(View v) {
        // Checks run in the order account, password, agreement; the first one that fails shows its
        // message and stops, so an empty account is reported even when the box is unchecked.
        final String accountString = account.getText().toString().trim();
        if (StringUtils.isEmptyOrNull(accountString)) {
            Tips.instance.tipShort("请输入账号");
            return;
        }
        String password = passwordEt.getText().toString().trim();
        if (StringUtils.isEmptyOrNull(password)) {
            Tips.instance.tipShort("请输入密码");
            return;
        }
        if (!cb.isChecked()){
            Tips.instance.tipShort("请阅读并同意用户协议和隐私政策");
            return;
        }
        // Sends device id, account and password; the account length is not checked here because
        // the button only works at 11 characters.
        final String deid = PreferenceHelper.getString("deviceid", "");
        SelfDataTool.getInstance().loginNew(true, this, deid, accountString, password,
                new VolleyCallBack<UserResult>() {
            @Override
            public void loadSucceed(UserResult model) {
                if (model.isSucc()) {
                    AccountUtil.getInstance().updateUserInfonew(model);
                    // Stores the typed account under phone so onResume refills it next time. uid
                    // is converted to a string with "" as the fallback, and the nickname, type and
                    // avatar saved by SMS login are not written here.
                    PreferenceHelper.putString("phone", accountString);
                    PreferenceHelper.putString("BaichuanID", model.getData().getBaichuan_id());
                    PreferenceHelper.putString("BaichuanPWD", model.getData().getBaichuan_pwd());
                    PreferenceHelper.putString("pwd", model.getData().getPassword());
                    PreferenceHelper.putString("RongYunToken", model.getData().getToken());
                    PreferenceHelper.putString("uid", TypeConverUtils.convertToString(model.getData().getUid(), ""));
                    PreferenceHelper.putString("isNew", model.getData().getIs_new());

                    finish();
                } else {
                    Tips.instance.tipShort(model.getError());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    @OnClick(R.id.forget_pwd)
    public void goToForgetPwd(View v) {
        startActivity(new Intent(this, ForgotPwdAct.class));
    }
}
