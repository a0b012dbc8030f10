/*
 * Screen for resetting a forgotten password using a phone number, an SMS code and a new password.
 * Tapping the get-code view checks the phone number and asks the server whether an image check is
 * on. Depending on a stored counter, it then either runs YidunUtil verification first or requests
 * the SMS code directly. Each code request starts a 60-second countdown that blocks further taps.
 * The reset button is enabled only while the phone field holds exactly 11 trimmed characters, and
 * the screen closes after a successful reset.
 */
package com.milevex.juyan.module.self.act;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.YidunUtil;

/**
 * 忘记密码
 */

public class ForgotPwdAct extends BaseActivity {
    /**
     * Returning false tells BaseActivity not to use its default title layout for this screen.
     */
    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @BindView(R.id.tv_reset_pwd)
    Button tv_reset_pwd;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.et_reset_pwd1)
    EditText et_reset_pwd1;

    @BindView(R.id.et_msg_code)
    EditText et_msg_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Built once by initTimer in initViews and reused for every code request, so initTimer must
     * run before any click can reach getCode.
     */
    private CountDownTimer mCountDownTimer;
    @BindView(R.id.show_pwd_gone)
    ImageView showPwdGone;
    /**
     * Flipped by showPassword and used to pick both the eye icon and the input type of the
     * password field.
     */
    private boolean isShowPwd = false;
    private boolean isShowPwd2 = false;

    @Override
    protected void initViews() {
        setTitleMiddleText("忘记密码");
        showTitleLeftBtn();

        //初始化倒计时
        initTimer();
        // 获取验证码
        tv_get_code.setOnClickListener(view -> {
            // The phone number must be non-empty and exactly 11 characters after trimming; a
            // 10-digit entry passes the first check and fails the second.
            if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                Tips.instance.tipShort("请输入手机号");
                return;
            } else if (et_phone.getText().toString().trim().length() != 11) {
                Tips.instance.tipShort("请输入正确的手机号");
                return;
            }
            // Does not request the code here; isStartImage first decides whether verification must
            // come first.
            isStartImage();
        });
        // 重置密码
        tv_reset_pwd.setOnClickListener(view -> {
            // These checks only test for emptiness; the 11-character rule is enforced by the
            // button's enabled state, which the phone watcher below keeps up to date.
            if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                Tips.instance.tipShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(et_msg_code.getText().toString().trim())) { // 验证码
                Tips.instance.tipShort("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(et_reset_pwd1.getText().toString().trim())) {
                Tips.instance.tipShort("请输入密码");
                return;
            }

            // The single password field is sent twice, as both the password and the confirmation
            // argument.
            SelfDataTool.getInstance().getFoundPwd(true, this, et_phone.getText().toString().trim(), et_msg_code.getText().toString().trim(),
                    et_reset_pwd1.getText().toString().trim(), et_reset_pwd1.getText().toString().trim(),
                    new VolleyCallBack<BaseResponse>() {
                        @Override
                        public void loadSucceed(BaseResponse response) {
                            // A server-side refusal shows its error text and keeps the screen open
                            // so the user can correct the input.
                            if (response.isSucc()) {
                                Tips.instance.tipShort("重置密码成功");
                                finish();
                            } else
                                Tips.instance.tipShort(response.getError());
                        }

                        @Override
                        public void loadFailed(VolleyError error) {

                        }
                    });
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit, with enabled state and background changing together:
                // 11 trimmed characters gives a clickable button with login_bg, and anything else
                // gives a disabled button with disable_btn_bg.
                tv_reset_pwd.setEnabled(s.toString().trim().length() == 11);
                tv_reset_pwd.setBackgroundResource((s.toString().trim().length() == 11)
                        ? R.drawable.login_bg : R.drawable.disable_btn_bg);
            }
        });
        // Prefills from the stored "phone" preference, then sets the initial button state from the
        // prefilled text.
        et_phone.setText(PreferenceHelper.getString("phone", ""));
        if (et_phone.getText().toString().trim().length() == 11) {
            tv_reset_pwd.setEnabled(true);
            tv_reset_pwd.setBackgroundResource(R.drawable.login_bg);
        } else {
            tv_reset_pwd.setEnabled(false);
            tv_reset_pwd.setBackgroundResource(R.drawable.disable_btn_bg);
        }
    }

    /**
     * When the server's auth is "1", a stored counter (default 1) is compared with the server's
     * num. While counter ≤ num, the counter is incremented and the code is sent directly. Once
     * counter > num, every request goes through startImage, which never increments it. Example
     * with num "3": counters 1, 2 and 3 send directly and leave the counter at 4, so the fourth
     * request and every later one need verification. Any other auth value always sends directly.
     */
    private void isStartImage() {
        TechnicianDataTool.getInstance().isStartImageValidation(ForgotPwdAct.this, new VolleyCallBack<StartPhotoValidationBean>() {
            @Override
            public void loadSucceed(StartPhotoValidationBean startPhotoValidationBean) {
                if (startPhotoValidationBean.getAuth().equals("1")) {
                    int numValidation = PreferenceHelper.getInt(ConfigServerInterface.NUMVALIDATION, 1);
                    if (numValidation > Integer.parseInt(startPhotoValidationBean.getNum())) {
                        startImage();
                    } else {
                        PreferenceHelper.putInt(ConfigServerInterface.NUMVALIDATION, numValidation + 1);
                        getCode(et_phone.getText().toString().trim());
                    }
                } else {
                    getCode(et_phone.getText().toString().trim());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    /**
     * The SMS code is requested only from the success callback; fail does nothing, so the user can
     * tap again.
     */
    public void startImage() {

        YidunUtil.makeVertify(this, new YidunUtil.YidunListener() {
            @Override
            public void success() {
                getCode(et_phone.getText().toString().trim());
            }

            @Override
            public void fail() {

            }
        });
    }
    private void initTimer() {
        // Counts down 60000 ms in 1000 ms ticks. onTick shows whole seconds using integer
        // division, so 59400 ms displays "59". The view is set unclickable on each tick and
        // clickable again in onFinish.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                String value = (millisUntilFinished / 1000) + "";
                tv_get_code.setClickable(false);
                tv_get_code.setText("重新获取(" + value + ")");
            }

            @Override
            public void onFinish() {
                tv_get_code.setClickable(true);
                tv_get_code.setText("重新获取");
            }
        };
    }

    /**
     * The countdown starts before the request is sent, so the view stays locked for 60 s even if
     * the request fails. The "2" argument is sent as-is.
     */
    public void getCode(String phone) {
        mCountDownTimer.start();
        SelfDataTool.getInstance().getCode(true, this, phone, "2", new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse response) {
                // A null response is skipped silently and shows no tip.
                if (response!=null){
                if (response.isSucc()) {
                    Tips.instance.tipShort("获取验证码成功");
                } else {
                    Tips.instance.tipShort(response.getError());
                }
            }}

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    @OnClick(R.id.show_pwd_gone)
    public void showPassword(View view) {
        // Toggles between TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, which shows plain text, and
        // TYPE_TEXT_VARIATION_PASSWORD, which masks it, and swaps the icon to match.
        isShowPwd = !isShowPwd;
        showPwdGone.setImageResource(isShowPwd ? R.mipmap.show_gone_pwd : R.mipmap.hint_gone_pwd);
        et_reset_pwd1.setInputType(isShowPwd ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick(R.id.back_action)
    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so no tick updates tv_get_code after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_forgot_pwd;
    }
}
