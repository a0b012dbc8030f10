/*
 * Shows a screen-sized popup inflated from the vippaypopwindow layout, drawn over the activity's
 * decor view. The close image only dismisses it, while the pay button calls the supplied listener
 * and then dismisses it. Each call builds a new PopupWindow, and the class keeps no state.
 */
package com.milevex.juyan.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milevex.juyan.R;

public class VipPayPopupWindow {
public VipPayPopupWindow(){
}
public void showPopupWindow(Activity context,final PopupClickListener itemClickListener) {
	LayoutInflater inflater=context.getLayoutInflater();
	final View view = inflater.inflate(R.layout.vippaypopwindow, null);
		final PopupWindow pop = new PopupWindow(view,
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// A background drawable, together with outside-touchable and focusable, lets outside
		// touches and the back key dismiss the popup.
		pop.setBackgroundDrawable(new ColorDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		WindowManager manager = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		// The initial MATCH_PARENT by WRAP_CONTENT size is replaced by the display's pixel size,
		// and the popup is placed at 0,0, so it covers the screen.
		pop.setWidth(screenWidth);
		pop.setHeight(screenHeight);
		pop.showAtLocation(context.getWindow().getDecorView(),
				Gravity.NO_GRAVITY, 0, 0); // 设置layout在PopupWindow中显示的位置
		ImageView close = (ImageView) view
				.findViewById(R.id.vippay_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		TextView paybutton = (TextView) view.findViewById(R.id.vippay_ok);
		paybutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null listener the pay button does nothing and the popup stays open.
				if(itemClickListener!=null){
					itemClickListener.onClick();
					pop.dismiss();
				}
			}
		});
	}

}
