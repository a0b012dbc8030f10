package com.milevex.juyan.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milevex.juyan.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定单弹出窗口
 */
public class OrderPopupWindow {
    /**
     * Shows an order countdown that fills the screen and counts down one second per tick until it
     * reaches zero.
     */
    PopupWindow pop;
    TextView orderpop_minute;
    TextView orderpop_minute_unit;
    TextView orderpop_second;
    Activity context;
    int lasttime=0;
    public OrderPopupWindow() {
    }
    /**
     * This task can be scheduled only once; calling showPopupWindow twice on the same instance
     * makes Timer.schedule throw IllegalStateException.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            // Timer ticks arrive on a background thread, so view updates are posted to the UI
            // thread.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lasttime--;
                    // Splits the remaining seconds, e.g. 125 gives minute 2 and second 5.
                    long minute=lasttime/60;
                    long second=lasttime%60;
                    orderpop_minute.setVisibility(minute==0?View.GONE:View.VISIBLE);
                    orderpop_minute_unit.setVisibility(minute==0?View.GONE:View.VISIBLE);
                    orderpop_minute.setText(""+minute);
                    orderpop_second.setText(""+second);
                    // The timer is cancelled when the window is dismissed; with a negative start
                    // it never hits zero and does not dismiss.
                    if (minute==0&&second==0)
                        pop.dismiss();
                }
            });

        }
    };
    /**
     * lasttime is in seconds. The views and the countdown are set up after the window is shown.
     */
    public void showPopupWindow(Activity context, int lasttime) {
        this.lasttime=lasttime;
        this.context=context;
        View popView = context.getLayoutInflater().inflate(R.layout.orderpopwindow, null);
        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的背景
        pop.setBackgroundDrawable(new ColorDrawable());
        // 设置PopupWindow是否能响应外部点击事件
        pop.setOutsideTouchable(true);
        // 设置PopupWindow是否能响应点击事件
        pop.setFocusable(true);
        // Overrides the size given to the constructor with the full display size in pixels.
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        pop.setWidth(outMetrics.widthPixels);
        pop.setHeight(outMetrics.heightPixels);
        // 显示PopupWindow
        pop.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

        ImageView close = popView.findViewById(R.id.vippay_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        orderpop_minute=popView.findViewById(R.id.orderpop_minute);
        orderpop_minute_unit=popView.findViewById(R.id.orderpop_minute_unit);
        orderpop_second=popView.findViewById(R.id.orderpop_second);
        // Shows the starting value at once, since the first tick comes one second later.
        long minute=lasttime/60;
        long second=lasttime%60;
        orderpop_minute.setVisibility(minute==0?View.GONE:View.VISIBLE);
        orderpop_minute_unit.setVisibility(minute==0?View.GONE:View.VISIBLE);
        orderpop_minute.setText(""+minute);
        orderpop_second.setText(""+second);
        TextView ok = popView.findViewById(R.id.vippay_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // First tick after one second, then every second.
        final Timer timer = new Timer();
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                timer.cancel();
            }
        });
        timer.schedule(task, 1000, 1000);
    }
}
