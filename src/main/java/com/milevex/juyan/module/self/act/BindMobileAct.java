/*
 * Screen for changing the account's bound phone number. On open it shows the number saved under
 * the "phone" preference and wires up two buttons. The code button checks the typed number and
 * asks the server whether an image check is on. Depending on a stored request counter, it then
 * either runs the Yidun image check or requests the SMS code directly, and every code request
 * starts a 120-second countdown that locks the button. The submit button checks the number and
 * code and sends them to bind; on success the screen closes, and onDestroy cancels the countdown.
 */
package com.milevex.juyan.module.self.act;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.home.bean.StartPhotoValidationBean;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.ResonResult;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.YidunUtil;

/**
 * 绑定手机号
 */

public class BindMobileAct extends BaseActivity {

    @BindView(R.id.tv_sumbit)
    TextView tv_sumbit;
    @BindView(R.id.tv_now_phone)
    TextView tv_now_phone;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_modile)
    EditText et_modile;
    @BindView(R.id.et_msg_code)
    EditText et_msg_code;
    /**
     * Created once in initTimer and reused; every getCode call starts it and onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Number read from preferences at open; it is shown as the current phone and compared against
     * on submit, and is empty if nothing is stored.
     */
    private String phone = "";


    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_bind_mobile;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("绑定手机");
        showTitleLeftBtn();
        // The timer must exist before any click can reach getCode, which calls start on it.
        initTimer();
        phone = PreferenceHelper.getString("phone", "");
        tv_now_phone.setText("当前手机号:" + phone);

        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_modile.getText().toString().trim())) {
                    Tips.instance.tipShort("请输入手机号");
                    return;
                }
                // Only emptiness and length are checked: the trimmed text must be exactly 11
                // characters, so surrounding spaces are ignored.
                if (et_modile.getText().toString().trim().length() != 11) {
                    Tips.instance.tipShort("请输入正确的手机号");
                    return;
                }
                //检查有无图形验证
                isStartImage();

            }
        });
        tv_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//绑定手机
                if (TextUtils.isEmpty(et_modile.getText().toString().trim())) {
                    Tips.instance.tipShort("请输入手机号");
                    return;
                }
                // Blocks rebinding to the number already shown, comparing the trimmed input with
                // the stored string.
                if (et_modile.getText().toString().trim().equals(phone)) {
                    Tips.instance.tipShort("两次手机号一致无需绑定");
                    return;
                }
                if (TextUtils.isEmpty(et_msg_code.getText().toString().trim())) {
                    Tips.instance.tipShort("请输入验证码");
                    return;
                }
                bindPhone(et_msg_code.getText().toString().trim());
            }
        });
    }



    //检查是否开启图形验证码
    private void isStartImage(){
        // Asks the server whether the image check is on. If it is, a stored counter (default 1) is
        // compared with the server's limit. While the counter is at or below the limit, it is
        // raised and the code is sent directly; once it exceeds the limit, every later request
        // goes through the image check and the counter is no longer raised. With a limit of "3",
        // requests one to three go straight through, and the fourth onward need the check.
        TechnicianDataTool.getInstance().isStartImageValidation(BindMobileAct.this, new VolleyCallBack<StartPhotoValidationBean>() {
            @Override
            public void loadSucceed(StartPhotoValidationBean result) {
                if(result.getAuth().equals("1")){//开启了图形验证码
                    int num = PreferenceHelper.getInt(ConfigServerInterface.NUMVALIDATION,1);
                    // Integer.parseInt throws NumberFormatException if the server's num is not a
                    // decimal integer.
                    if(num>Integer.parseInt(result.getNum())){
                        //显示图像验证码
                        startImage();
                    }else{
                        PreferenceHelper.putInt(ConfigServerInterface.NUMVALIDATION,num+1);
                        //发送验证码
                        getCode(et_modile.getText().toString().trim());
                    }

                }else{//不展示图形验证码
                    getCode(et_modile.getText().toString().trim());
                }
            }

            // On failure nothing is shown and no code is sent.
            @Override
            public void loadFailed(VolleyError error) {
            }

        });

    }

    //获取图片验证码
    public void  startImage() {
        // The SMS request is made only from the success callback, so a failed or abandoned check
        // sends nothing.
        YidunUtil.makeVertify(BindMobileAct.this, new YidunUtil.YidunListener() {
            @Override
            public void success() {
                Log.e("====","验证成功了");
                getCode(et_modile.getText().toString().trim());
            }

            @Override
            public void fail() {

            }
        });

    }

    /**
     * 发送验证码
     */
    public void getCode(String phone) {
        // The countdown starts before the server answers, so the button locks even if the response
        // later reports an error.
        mCountDownTimer.start();
        // The phone parameter shadows the field, so the typed number passed in is what gets sent,
        // not the stored one.
        SelfDataTool.getInstance().getCode(true, this, phone, "3", new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                // A null result gives no tip; the countdown keeps running in every case.
                if (result != null) {
                    if (result.isSucc()) {
                        Tips.instance.tipShort("获取验证码成功");
                    } else {
                        Tips.instance.tipShort(result.getError());
                    }
                }

            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    private void initTimer() {
        // 120000 ms in total with 1000 ms ticks. Each tick shows whole seconds left by integer
        // division, e.g. 45600 ms shows 45秒, and the button stays unclickable until onFinish
        // re-enables it with "再次获取".
        mCountDownTimer = new CountDownTimer(120000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                String times = millisUntilFinished / 1000 + "";
                tv_get_code.setClickable(false);
                tv_get_code.setText(times + "秒");
            }

            @Override
            public void onFinish() {
                tv_get_code.setClickable(true);
                tv_get_code.setText("再次获取");
            }
        };
    }

    /**
     * 绑定手机
     */
    private void bindPhone(String code) {
        // The number is read from the input at call time, so whatever the field holds on submit is
        // bound, even if it was edited after the code was requested.
        SelfDataTool.getInstance().bindPhone(true, this, et_modile.getText().toString().trim(), code, new VolleyCallBack<ResonResult>() {
            @Override
            public void loadSucceed(ResonResult result) {
                // Only success closes the screen; a server error is shown and the user stays on
                // the screen to retry.
                if (result.isSucc()) {
                    Tips.instance.tipShort("绑定成功");
                    finish();
                } else {
                    Tips.instance.tipShort(result.getError());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


}
