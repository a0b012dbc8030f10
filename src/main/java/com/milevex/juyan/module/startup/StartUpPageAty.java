/*
 * Runs the launch screen. onCreate checks the stored "isShowD" flag and either goes straight to
 * getcityfrom or first shows the agreement dialog. The agree button, or the confirm button of the
 * follow-up dialog from popDialog, stores the flag and then calls getcityfrom. getcityfrom
 * initializes the app, requests city data through SelfDataTool, and in its callbacks writes values
 * to PreferenceHelper before starting a one-second timer. When the timer ends, the activity opens
 * MainActivity or GuideActivity depending on the stored "isFirstStart" string, then finishes.
 */
package com.milevex.juyan.module.startup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.app.App;
import com.milevex.juyan.module.home.act.GuideActivity;
import com.milevex.juyan.module.self.act.CommonWebViewAct;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.CityfromBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.DimensUtil;
import com.milevex.juyan.utils.PreferenceHelper;

public class StartUpPageAty extends AppCompatActivity {

  /**
   * Created and started by TimerCount; the same instance is cancelled inside its own onFinish
   * before navigating.
   */
  private CountDownTimer timer = null;
  /**
   * The span offsets in showAgreementAlert are fixed character positions in this string, so
   * changing wording ahead of or between the first two titles moves the links off them, and a
   * string shorter than 60 characters makes setSpan throw.
   */
  private String text = "感谢您下载美爽上门按摩，我们非常重视您的个人信息和隐私保护。"
      + "为了更好的保障您的权益，我们将通过《用户协议》和《隐私政策》"
      + "帮助您了解我们如何收集，处理个人信息。\n"
      + "1.在浏览使用时，我们会使用设备标识用于用户登录和指定推送信息。\n"
      + "2.我们会申请位置权限，仅用于给您展示附近的服务，"
      + "不会收集您的精确位置信息\n"
      + "3.我们可能会申请电话权限，"
      + "读取设备通话状态用于您在应用内直接拨打客服电话\n"
      + "4.我们可能会申请存储权限，"
      + "读取存储中的照片，帮助您发布信息\n"
      + "5.您可查看完整版《用户协议》、《隐私政策》以便了解我们对您信息的使用情况及保护措施。"
      + "请您充分阅读并理解上述协议，点击同意按钮即表示您已同意上述协议以及相关约定。";
  private CharSequence charSequence;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.start_page_aty);
    // The flag defaults to false and in this class is set to true only by the agree buttons of the
    // two dialogs, so the agreement appears on every launch until the user agrees.
    if (PreferenceHelper.getBoolean("isShowD", false)) {
      getcityfrom();
    } else {
      showAgreementAlert();
    }
  }

  public void TimerCount() {
    // Total duration and tick interval are both 1000 ms, so onTick has nothing to do and the timer
    // only delays navigation by about a second.
    timer = new CountDownTimer(1000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
      }


      @Override
      public void onFinish() {
        timer.cancel();
        // With the default "", a device that has no stored value goes to GuideActivity, and any
        // non-empty value goes to MainActivity; this class never writes the key.
        if (!TextUtils.isEmpty(PreferenceHelper.getString("isFirstStart", ""))) {
          startActivity(new Intent(StartUpPageAty.this, MainActivity.class));
        } else {
          startActivity(new Intent(StartUpPageAty.this, GuideActivity.class));
        }
        // Removes the startup screen so going back from the next screen doesn't return here.
        finish();
      }
    };
    timer.start();
  }

  /**
   * Builds the first consent dialog, wires its two buttons, and fills content_text with the notice
   * carrying two tappable, colored titles.
   */
  public void showAgreementAlert() {
    final StartUpPageAty activity = this;
    final Dialog dialog = new Dialog(activity, R.style.CircularLocatonDialogStyle);
    View view = getLayoutInflater().inflate(R.layout.agreement_alert_layout, null);
    dialog.setContentView(view);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
    Display display = getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    // Width becomes 70% of the display width, truncated to int, e.g. 1080 px gives 756 px.
    params.width = (int) (display.getWidth() * 0.7);
    dialog.getWindow().setAttributes(params);

    view.findViewById(R.id.agree_agreement_btn).setOnClickListener(v -> {
      // Dismisses first, then persists consent so later launches skip the dialog, then continues
      // to the city request and navigation.
      dialog.dismiss();
      PreferenceHelper.putBoolean("isShowD", true);
      getcityfrom();
    });
    view.findViewById(R.id.agree_unAgreement_btn).setOnClickListener(v -> {
      // Declining doesn't quit here; it opens popDialog as a second chance.
      dialog.dismiss();
      popDialog();
    });
    TextView contentText = view.findViewById(R.id.content_text);
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    ssb.append(text);

    ClickableSpan clickableSpan1 = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Intent intent = new Intent(StartUpPageAty.this, CommonWebViewAct.class);
        // The two spans differ only in this Url value, "2" here and "3" in the second, and share
        // the same title.
        intent.putExtra(CommonWebViewAct.Url, "2");
        intent.putExtra(CommonWebViewAct.TITLE, "用户使用协议及隐私政策");
        startActivity(intent);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        // Not calling super.updateDrawState skips the default link color and underline; the color
        // comes from the ForegroundColorSpans below instead.
        ds.setLinearText(false);
      }
    };

    ClickableSpan clickableSpan2 = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Intent intent = new Intent(StartUpPageAty.this, CommonWebViewAct.class);
        intent.putExtra(CommonWebViewAct.Url, "3");
        intent.putExtra(CommonWebViewAct.TITLE, "用户使用协议及隐私政策");
        startActivity(intent);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setLinearText(false);
      }
    };
    // 47..53 是《用户协议》，54..60 是《隐私政策》
    ssb.setSpan(clickableSpan1, 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(clickableSpan2, 54, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(
        ContextCompat.getColor(StartUpPageAty.this, R.color.action_sheet_blue));
    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(
        ContextCompat.getColor(StartUpPageAty.this, R.color.action_sheet_blue));
    //设置颜色
    ssb.setSpan(colorSpan1, 47, 53, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    ssb.setSpan(colorSpan2, 54, 60, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    // 注意，这里一定要对TextView设置setMovementMethod，否则点击事件不起作用。
    contentText.setMovementMethod(LinkMovementMethod.getInstance());
    contentText.setText(ssb);
  }

  /**
   * Follow-up dialog after a refusal: confirm behaves exactly like agreeing in the first dialog,
   * while cancel ends the process with System.exit(0), leaving isShowD false so the agreement
   * returns on the next launch.
   */
  private void popDialog() {
    final StartUpPageAty activity = this;
    final Dialog dialog = new Dialog(activity, R.style.CircularLocatonDialogStyle);
    View view = getLayoutInflater().inflate(R.layout.agreement_alert_layout2, null);
    dialog.setContentView(view);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
    Display display = getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    params.width = (int) (display.getWidth() * 0.7);
    // Unlike the first dialog, this one also gets a fixed height from 140 passed through
    // DimensUtil.dip2px.
    params.height = DimensUtil.dip2px(this, 140);
    dialog.getWindow().setAttributes(params);

    view.findViewById(R.id.agree_success).setOnClickListener(v -> {
      dialog.dismiss();
      PreferenceHelper.putBoolean("isShowD", true);
      getcityfrom();
    });
    view.findViewById(R.id.agree_cancel).setOnClickListener(v -> {
      System.exit(0);
    });
  }

  /**
   * Only starts the timer; both request callbacks go through here.
   */
  private void initDate() {
    TimerCount();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  public void getcityfrom() {
    // initOther runs only once consent exists: either the flag was already stored or an agree
    // button has just stored it.
    App.getInstance().initOther();
    SelfDataTool.getInstance().getcityfrom(this, new VolleyCallBack<CityfromBean>() {
      @Override
      public void loadSucceed(CityfromBean model) {
        // 按厂商取对应标志，为 1 时保存服务端下发的位置
        switch (Build.MANUFACTURER) {
          // Build.MANUFACTURER is matched case-sensitively, so "Xiaomi" hits this case but
          // "xiaomi" falls to default and uses getStatus. Each branch stores its flag as
          // "phonecode" whatever its value, and copies lnt, lat and city only when it is 1; e.g. a
          // HUAWEI device with getHuawei() of 0 saves phonecode 0 and keeps any previously saved
          // location.
          case "Xiaomi":
            PreferenceHelper.putInt("phonecode", model.getXiaomi());
            if (model.getXiaomi() == 1) {
              PreferenceHelper.putString("longitude", model.getLnt());
              PreferenceHelper.putString("latitude", model.getLat());
              PreferenceHelper.putString("city", model.getCity());
            }
            // Navigation starts from either callback, so a failed request still moves on.
            initDate();
            break;
          case "Meizu":
            PreferenceHelper.putInt("phonecode", model.getMeizu());
            if (model.getMeizu() == 1) {
              PreferenceHelper.putString("longitude", model.getLnt());
              PreferenceHelper.putString("latitude", model.getLat());
              PreferenceHelper.putString("city", model.getCity());
            }
            initDate();
            break;
          case "OPPO":
            PreferenceHelper.putInt("phonecode", model.getOppo());
            if (model.getOppo() == 1) {
              PreferenceHelper.putString("longitude", model.getLnt());
              PreferenceHelper.putString("latitude", model.getLat());
              PreferenceHelper.putString("city", model.getCity());
            }
            initDate();
            break;
          case "HUAWEI":
            PreferenceHelper.putInt("phonecode", model.getHuawei());
            if (model.getHuawei() == 1) {
              PreferenceHelper.putString("longitude", model.getLnt());
              PreferenceHelper.putString("latitude", model.getLat());
              PreferenceHelper.putString("city", model.getCity());
            }
            initDate();
            break;
          case "vivo":
            PreferenceHelper.putInt("phonecode", model.getVivo());
            if (model.getVivo() == 1) {
              PreferenceHelper.putString("longitude", model.getLnt());
              PreferenceHelper.putString("latitude", model.getLat());
              PreferenceHelper.putString("city", model.getCity());
            }
            initDate();
            break;
          default:
            PreferenceHelper.putInt("phonecode", model.getStatus());
            if (model.getStatus() == 1) {
              PreferenceHelper.putString("longitude", model.getLnt());
              PreferenceHelper.putString("latitude", model.getLat());
              PreferenceHelper.putString("city", model.getCity());
            }
            initDate();
            break;
        }
      }

      @Override
      public void loadFailed(VolleyError volleyError) {
        // Nothing is written on failure, so phonecode and the location keys keep whatever earlier
        // runs stored.
        initDate();
      }
    });
  }
}
