/*
 * Binds a phone number to an account described by the starting intent's extras, using an SMS code.
 * Tapping get-code checks the number, asks the server whether image verification is on, and
 * compares the daily counter stored under NUMVALIDATION (reset by MainActivity.initValidation)
 * with the server's limit, then either runs a YidunUtil check or requests the code directly. Every
 * code request starts a 120-second timer that locks the button. The submit button posts the
 * binding with OkHttp; on a parsable success it stores the user fields, posts a WXLogResultEvent
 * and closes.
 */
package com.milevex.juyan.Wxlog;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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
import com.milevex.juyan.utils.TypeConverUtils;
import com.milevex.juyan.utils.YidunUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LinkPhoneAct extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_msg_code)
    EditText et_msg_code;

    @BindView(R.id.tv_reset_pwd)
    TextView tv_reset_pwd;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    /**
     * Created once in initViews and restarted by each getCode; cancelled in onDestroy so it stops
     * updating the button after the screen closes.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_link_phone;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("绑定手机号");
        initTimer();
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, empty first and then length; only a trimmed value of
                // exactly 11 characters goes on to isStartImage.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    Tips.instance.tipShort("请输入手机号");
                    return;
                }

                if (et_phone.getText().toString().trim().length() != 11) {
                    Tips.instance.tipShort("请输入正确的手机号");
                    return;
                }

                isStartImage();
            }
        });

        // This button sends the binding request; no field is checked before http_link runs.
        tv_reset_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                http_link();

            }
        });
        Log.e("deviceTokendeviceToken", PreferenceHelper.getString("deviceid", ""));
    }

    private void isStartImage() {
        TechnicianDataTool.getInstance().isStartImageValidation(this, new VolleyCallBack<StartPhotoValidationBean>() {
            @Override
            public void loadSucceed(StartPhotoValidationBean result) {
                // When auth is "1", the code is sent directly until the counter passes the
                // server's limit. With num from the server as 2 and the counter at 1 after a
                // reset: request 1 sees 1 > 2 false and stores 2, request 2 sees 2 > 2 false and
                // stores 3, request 3 sees 3 > 2 and needs the image check; the counter is not
                // raised after that.
                if (result.getAuth().equals("1")) {

                    int num = PreferenceHelper.getInt(ConfigServerInterface.NUMVALIDATION, 1);
                    int needNum = Integer.parseInt(result.getNum());

                    if (num > needNum) {
                        startImage();
                    } else {
                        PreferenceHelper.putInt(ConfigServerInterface.NUMVALIDATION, ++num);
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

    public void startImage() {
        // Only a passed check sends the code; on fail nothing is sent and the timer is not
        // started.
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


    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();

    }

    public void http_link() {

        // The form carries the stored device id, the entered phone and code, and unionid,
        // headimgurl and nickname read from the intent that started this screen.
        String url = ConfigServerInterface.getIntances().BASE_COM_URL
                + "index.php?s=/Home/User/bind_mobile_login.html";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(new FormBody.Builder()
                        .add("deviceToken", PreferenceHelper.getString("deviceid", ""))
                        .add("unionid", getIntent().getStringExtra("unionid"))
                        .add("mobile", et_phone.getText().toString().trim())
                        .add("mcode", et_msg_code.getText().toString().trim())
                        .add("headimgurl", getIntent().getStringExtra("headimgurl"))
                        .add("nickname", getIntent().getStringExtra("nickname"))

                        .build())

                .build();

        Call call = mOkHttpClient.newCall(request);
        // OkHttp runs these callbacks on its own background thread, not the main thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Tips.instance.tipShort("出现了错误！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so it is kept in mString for both parse attempts
                // below.
                String mString = response.body().string();
                String msg = "";

                try {
                    Gson gson = new Gson();

                    // A body that parses as LinkBean2 counts as success: user fields are saved,
                    // the event is posted and the screen finishes. On JsonSyntaxException the same
                    // body is parsed as LinkBean only to get its message.
                    LinkBean2 linkBean = gson.fromJson(mString, LinkBean2.class);
                    msg = linkBean.getMsg();

                    PreferenceHelper.putString("username", TypeConverUtils.convertToString(linkBean.getResult().getNick(), ""));
                    PreferenceHelper.putString("uid", TypeConverUtils.convertToString(linkBean.getResult().getUid() + "", ""));
                    PreferenceHelper.putString("head", TypeConverUtils.convertToString(linkBean.getResult().getHead(),""));
                    PreferenceHelper.putString("phone", et_phone.getText().toString().trim());
                    PreferenceHelper.putString("pwd", "123456");

                    EventBus.getDefault().post(new WXLogResultEvent(true, new WxLogBean()));

                    finish();

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();

                    msg = new Gson().fromJson(mString, LinkBean.class).getMsg();
                }
                Tips.instance.tipShort(msg);

            }
        });
    }

    private void initTimer() {
        // 120 seconds ticking once per second; onTick shows whole seconds left by integer
        // division, e.g. 118,500 ms shows "118秒", and keeps the button unclickable until onFinish.
        mCountDownTimer = new CountDownTimer(1000 * 120, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long l) {
                String seconds = l / 1000 + "";
                tv_get_code.setClickable(false);
                tv_get_code.setText(seconds + "秒");
            }

            @Override
            public void onFinish() {
                tv_get_code.setClickable(true);
                tv_get_code.setText("再次获取");
            }
        };

    }


    public void getCode(String phone) {
        // The timer starts before the request and runs whatever the request's outcome.
        mCountDownTimer.start();
        SelfDataTool.getInstance().getCode(true, LinkPhoneAct.this, phone, "3", new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse baseResponse) {
                // Success shows a fixed message and a refused request shows the server's error; a
                // null response or a failed request shows nothing.
                if (baseResponse != null) {
                    if (baseResponse.isSucc()) {
                        Tips.instance.tipShort("获取验证码成功");
                    } else {
                        Tips.instance.tipShort(baseResponse.getError());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

}
