/*
 * Groups helpers for the home screen: a first-start check against a stored preference, the ordered
 * list of the four main page fragments with their callbacks attached, the content of the version
 * update prompt, and a promotional dialog. The dialog is kept in an instance field, so
 * dialogIsShow and dismissDialog act on the one most recently shown by showPullDownRedDialog.
 */
package com.milevex.juyan.module.home.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.allenliu.versionchecklib.v2.builder.UIData;
import com.milevex.juyan.R;
import com.milevex.juyan.module.appoint.fragment.AppointmentFra;
import com.milevex.juyan.module.home.fragment.HomeNewFragment;
import com.milevex.juyan.module.home.fragment.ServiceFragment;
import com.milevex.juyan.module.self.act.CollarRollHallActivity;
import com.milevex.juyan.module.self.act.LoginNewActivity;
import com.milevex.juyan.module.self.fragment.NewSelfFrg;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.PreferenceHelper;

import java.util.ArrayList;

/**
 * 操作类
 */

public class HomeAction {

	/**
	 * Null until showPullDownRedDialog first runs; each call replaces it.
	 */
	private Dialog dialog;

	/**
	 * 是否第一次打开app
	 *
	 * @return
	 */
	public static boolean isInstall() {
		// An absent key reads as the empty default, so this returns true until a non-empty value
		// is stored under isFirstStart.
		String value = PreferenceHelper.getString("isFirstStart", "");
		return TextUtils.isEmpty(value);
	}

	/**
	 * 初始化viewpage
	 *
	 * @return data
	 */
	public static ArrayList<Fragment> initFragmentPages(AppointmentFra.ChangeStatus changeStatus, @NonNull ChangeNavSelect changeNavSelect, @NonNull ChangeNavSelectService changeNavSelectService) {
		// List order is page order: home, service, appointment, then self. Each callback is
		// attached before the list is returned.
		ArrayList<Fragment> data = new ArrayList<>();
		HomeNewFragment homeNewFragment = new HomeNewFragment();
		homeNewFragment.setChangeNavSelectService(changeNavSelectService);
		data.add(homeNewFragment);
		data.add(new ServiceFragment());
		// The appointment page comes from getInstance rather than a constructor, so the status
		// callback is set on whatever instance that returns.
		AppointmentFra appointmentFra = AppointmentFra.getInstance();
		appointmentFra.setChangeStatus(changeStatus);
		data.add(appointmentFra);
		NewSelfFrg selfFragment = new NewSelfFrg();
		selfFragment.setChangeNavSelect(changeNavSelect);
		data.add(selfFragment);

		return data;
	}

	/**
	 * Builds the version update prompt with a fixed title and message and the given download
	 * address.
	 */
	public static UIData crateUIData(String url) {
		UIData uiData = UIData.create();
		uiData.setTitle("版本更新");
		uiData.setDownloadUrl(url);
		uiData.setContent("发现新版本,请更新");
		return uiData;

	}

	public void showPullDownRedDialog(Activity activity, FloatingActionButton v) {
		dialog = new Dialog(activity);
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_new_user, null);
		ImageView pullDownRed = dialogView.findViewById(R.id.pull_down_red);

		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(dialogView);
		dialog.getWindow().setWindowAnimations(R.style.dialog_animaitions);
		dialog.show();
		// 设置window属性
		WindowManager.LayoutParams a = dialog.getWindow().getAttributes();
		a.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// 设置dialog的宽度为当前手机屏幕宽度的80%
		a.width = (int) (activity.getWindowManager().getDefaultDisplay()
				.getWidth() * 0.8);
		// The attributes are applied after show(). The width above truncates to an int, so a
		// 1080-pixel-wide display gives 864 pixels.
		dialog.getWindow().setAttributes(a);
		dialog.getWindow().setBackgroundDrawableResource(
				R.color.transparent);
		dialogView.findViewById(R.id.cancel_dialog_action).setOnClickListener(
				v1 -> {
					// Closing brings the floating button back with the show_float animation and,
					// like the image tap, records isNew_click as click.
					dismissDialog();
					Animation animation = AnimationUtils.loadAnimation(activity, R.anim.show_float);
					v.startAnimation(animation);
					v.setVisibility(View.VISIBLE);//设置浮动按钮出现
					PreferenceHelper.putString("isNew_click", "click");
				});
		pullDownRed.setOnClickListener(v12 -> {
			dismissDialog();
			PreferenceHelper.putString("isNew_click", "click");
			// The image tap sends a logged-in user to CollarRollHallActivity and anyone else to
			// the login screen.
			if (AccountUtil.getInstance().isLogin()) {
				activity.startActivity(new Intent(activity, CollarRollHallActivity.class));
			} else {
				activity.startActivity(new Intent(activity, LoginNewActivity.class));
			}
		});
	}

	public boolean dialogIsShow() {
		// Before any dialog has been created this reports false.
		if (null == dialog) {
			return false;
		}
		return dialog.isShowing();
	}

	public void dismissDialog() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
