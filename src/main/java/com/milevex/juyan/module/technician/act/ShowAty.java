/*
 * Shows one image full-screen on a black background, taken from the "Icon" Intent extra and sized
 * as a square as wide as the display. If the extra is null or empty, initViews returns early,
 * leaving the image blank and the back button without a listener. The back button calls goBack,
 * which finishes the activity.
 */
package com.milevex.juyan.module.technician.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;

public class ShowAty extends BaseActivity {

    @Override
    protected int getChildInflateLayout() {
        return R.layout.show_pic_model;
    }

    @Override
    protected void initViews() {
        setStatusBarShow(false);
        mToolbar.setBackgroundColor(Color.BLACK);
        final Window window = getWindow();
        // The window is asked to draw system bar backgrounds; the navigation bar color call exists
        // only from Lollipop on, hence the version check.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.BLACK);
        }
        SimpleDraweeView show_icon = (SimpleDraweeView) findViewById(R.id.show_icon);
        Intent it = getIntent();
        String icon = it.getStringExtra("Icon");
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int metricsWidth = displayMetrics.widthPixels;
        // The height is set to the display width in pixels: on a 1080-pixel-wide screen the image
        // area is 1080 by 1080.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                metricsWidth);
        show_icon.setLayoutParams(params);
        show_icon.setImageURI(icon);

        ((ImageView) findViewById(R.id.back_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    public void goBack() {
        finish();
    }
}
