/*
 * Drives phone-number registration: the user enters a phone number, requests an SMS code, types a
 * password twice and submits. Requesting a code first asks the server whether image verification
 * is active. If it is, a stored request counter decides whether the code is sent directly or only
 * after a Yidun image check succeeds. Any code request answered through loadSucceed starts a
 * 60-second countdown on the get-code button. A successful registration stores the phone and
 * password in preferences before closing.
 */
package com.milevex.juyan.module.self.act;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.home.bean.StartPhotoValidationBean;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.RegisterResult;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.DeviceUtil;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.RegUtils;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.YidunUtil;
import com.milevex.juyan.views.VerifyCode;

public class RegisterAct extends BaseActivity {

    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_pwd1)
    EditText et_pwd1;
    @BindView(R.id.et_pwd2)
    EditText et_pwd2;
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.et_phoe_code)
    EditText et_phoe_code;
    @BindView(R.id.et_pwd3)
    EditText et_pwd3;
    @BindView(R.id.iv_imgcode)
    VerifyCode iv_imgcode;
    @BindView(R.id.viewwe)
    View viewwe;
    /**
     * Created once in initViews and reused for every code request; cancelled in onDestroy.
     */
    CountDownTimer mCountDownTimer;
    @BindView(R.id.show_pwd)
    ImageView showPwd;
    @BindView(R.id.show_pwd2)
    ImageView showPwd2;
    /**
     * Track whether each password field currently shows plain text; both start false, so the first
     * tap on an eye icon reveals that field.
     */
    private boolean isShowPwd;
    private boolean isShowPwd2;

    @Override
    protected void initViews() {
        setTitleMiddleText("注册");
        showTitleLeftBtn();
        initListener();
        initTimer();
        viewwe.setOnClickListener(view -> iv_imgcode.refresh());
    }

    private void initListener() {
        et_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit is enabled only when the trimmed text has exactly 11 characters, e.g. 10
                // digits keeps disable_btn_bg and the 11th switches to login_bg; the number's
                // format is checked only at submit through RegUtils.
                tv_register.setEnabled(editable.toString().trim().length() == 11);
                tv_register.setBackgroundResource(editable.toString().trim().length() == 11 ? R.drawable.login_bg : R.drawable.disable_btn_bg);
            }
        });
        tv_get_code.setOnClickListener(v -> {
            // Only emptiness is checked here; the number's format is not validated before a code
            // is requested.
            if (TextUtils.isEmpty(et_phone_num.getText().toString().trim())) {
                Tips.instance.tipShort("请输入手机号");
                return;
            }
            isStartImage();
        });
        tv_register.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure, so the user sees one tip at a
            // time; the phone format check comes last, after the password match.
            if (TextUtils.isEmpty(et_phone_num.getText().toString().trim())) {
                Tips.instance.tipShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(et_phoe_code.getText().toString().trim())) {
                Tips.instance.tipShort("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(et_pwd1.getText().toString().trim())) {
                Tips.instance.tipShort("请输入密码");
                return;
            }
            if (TextUtils.isEmpty(et_pwd2.getText().toString().trim())) {
                Tips.instance.tipShort("请输入确认密码");
                return;
            }
            if (!et_pwd1.getText().toString().trim().equals(et_pwd2.getText().toString().trim())) {
                Tips.instance.tipShort("两次密码不一致");
                return;
            }
            if (!RegUtils.isMobileRight(et_phone_num.getText().toString().trim())) {
                Tips.instance.tipShort("请输入正确的手机号码");
                return;
            }
            // The device IMEI from DeviceUtil is sent with the phone, code and first password; the
            // confirmation field is used only for the equality check above.
            SelfDataTool.getInstance().register(true, this,
                    DeviceUtil.getImei(this), et_phone_num.getText().toString().trim(),
                    et_phoe_code.getText().toString().trim(),
                    et_pwd1.getText().toString().trim(), new VolleyCallBack<RegisterResult>() {
                        @Override
                        public void loadSucceed(RegisterResult registerResult) {
                            if (registerResult.isSucc()) {
                                // Both values are stored trimmed, matching exactly what was sent
                                // to the server.
                                PreferenceHelper.putString("phone", et_phone_num.getText().toString().trim());
                                PreferenceHelper.putString("pwd", et_pwd1.getText().toString().trim());
                                Tips.instance.tipShort("注册成功");
                                finish();
                            } else {
                                Tips.instance.tipShort(registerResult.getError());
                            }
                        }

                        @Override
                        public void loadFailed(VolleyError error) {

                        }
                    });
        });
    }
    /**
     * Decides whether an SMS code may be sent at once or needs an image check first, based on the
     * server's auth flag and num limit.
     */
    private void isStartImage() {
        TechnicianDataTool.getInstance().isStartImageValidation(this, new VolleyCallBack<StartPhotoValidationBean>() {
            @Override
            public void loadSucceed(StartPhotoValidationBean startPhotoValidationBean) {
                // Any auth value other than "1" skips image verification and the counter entirely.
                if (startPhotoValidationBean.getAuth().equals("1")) {
                    // Image verification is only required once the stored request count exceeds the server limit
                    int num = PreferenceHelper.getInt(ConfigServerInterface.NUMVALIDATION, 1);
                    // Example with server num "3": the counter starts at the default 1, so
                    // requests one to three send the code and raise it to 2, 3 and 4; from the
                    // fourth request on, 4 > 3, the counter stays put, and every request goes
                    // through startImage, also after this screen is reopened, since the count is
                    // persisted.
                    if (num > Integer.parseInt(startPhotoValidationBean.getNum())) {
                        startImage();
                    } else {
                        num++;
                        PreferenceHelper.putInt(ConfigServerInterface.NUMVALIDATION, num);
                        getCode(et_phone_num.getText().toString().trim());
                    }
                } else {
                    getCode(et_phone_num.getText().toString().trim());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
    /**
     * Sends the code only after the Yidun check reports success; a failed check sends nothing and
     * leaves the button as it was.
     */
    public void startImage() {
        YidunUtil.makeVertify(this, new YidunUtil.YidunListener() {
            @Override
            public void success() {
                getCode(et_phone_num.getText().toString().trim());
            }

            @Override
            public void fail() {

            }
        });
    }
    private void initTimer() {
        // Runs 60 000 ms in total with a tick every 1000 ms; while it runs the button is not
        // clickable.
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, e.g. 42 700 ms shows as 42.
                String second = millisUntilFinished / 1000 + "";
                tv_get_code.setClickable(false);
                tv_get_code.setText("重新获取(" + second + ")");
            }
            @Override
            public void onFinish() {
                // Restores the button; getCode also calls this directly when the server rejects a
                // request.
                tv_get_code.setClickable(true);
                tv_get_code.setText("重新获取");
            }
        };
    }

    public void getCode(String userPhone) {
        SelfDataTool.getInstance().getCode(true, this, userPhone, "1", new VolleyCallBack<BaseResponse>() {


            @Override
            public void loadSucceed(BaseResponse baseResponse) {
                // The countdown starts on any answer that reaches loadSucceed, before the result
                // is inspected.
                mCountDownTimer.start();
                if (baseResponse != null) {
                    if (baseResponse.isSucc()) {
                        Tips.instance.tipShort("获取验证码成功");
                    } else {
                        Tips.instance.tipShort(baseResponse.getError());
                        // onFinish re-enables the button and resets its text, then cancel stops
                        // later ticks that would disable it again.
                        mCountDownTimer.onFinish();
                        mCountDownTimer.cancel();
                    }
                }
            }


            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    @OnClick(R.id.show_pwd)
    public void showPwd(View view) {
        // Each tap flips the flag and switches the icon and the input type together, so the two
        // stay in step.
        isShowPwd = !isShowPwd;
        showPwd.setImageResource(isShowPwd ? R.mipmap.show_gone_pwd : R.mipmap.hint_gone_pwd);
        et_pwd1.setInputType(isShowPwd ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick(R.id.show_pwd2)
    public void showPwd2(View view) {
        isShowPwd2 = !isShowPwd2;
        showPwd2.setImageResource(isShowPwd2 ? R.mipmap.show_gone_pwd : R.mipmap.hint_gone_pwd);
        et_pwd2.setInputType(isShowPwd2 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick(R.id.back_action)
    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to the button after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_register;
    }

    @Override
    protected boolean isUseDefaultTitleLayout() {
        // Returns false to opt out of BaseActivity's default title layout.
        return false;
    }
}
