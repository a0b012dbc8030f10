/*
 * Shows toast messages through one Toast kept by the enum constant, so a new call replaces the
 * text of the current toast instead of queueing another. Each constant holds its own toast and
 * view. Every public method calls init first, then sets duration and text and shows. The centered
 * variants clear toastView after showing, so the next call builds a fresh toast without their
 * gravity or styling.
 */
package com.milevex.juyan.utils;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.milevex.juyan.R;
import com.milevex.juyan.app.App;

/**
 * 可以多次调用，Toast只显示一个
 */
public enum Tips {
    instance,
    Tips;

    private Toast toast;
    private View toastView;

    private void init() {
        // Rebuilding cancels any old toast first, so a styled toast still on screen is dismissed
        // before the plain one replaces it.
        if (toastView == null || toast == null) {
            if (toast != null) {
                toast.cancel();
            }
            // The view comes from a makeText toast so setText has the standard message text view
            // to write into.
            toastView = Toast.makeText(App.getContext(), "", Toast
                    .LENGTH_SHORT).getView();
            toast = new Toast(App.getContext());
            toast.setView(toastView);
        }
    }

    public void tipShort(CharSequence info) {
        init();
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(info);
        toast.show();
    }

    /**
     * Here info is a string resource id, not a number to display.
     */
    public void tipShort(int info) {
        init();
        toast.setText(info);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void tipLong(CharSequence info) {
        init();
        toast.setText(info);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

    public void tipLong(int info) {
        init();
        toast.setText(info);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
    public void showCenterShort(String info){
        init();
        // Gravity is set on the shared toast, which is rebuilt on the next call so later
        // tipShort and tipLong calls show with the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(info);
        toast.show();
        toastView = null;

    }

    public void showCenterLong(String info){
        init();
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        // Background, padding and colour apply to this toast only; the next call rebuilds it.
        toast.getView().setBackgroundResource(R.drawable.toast_black_bg);
        // The platform's default toast layout holds its text view under android.R.id.message.
        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
        v.setPadding(8,3,8,3);
        v.setTextColor(Color.WHITE);
        toast.setText(info);
        toast.show();
        toastView = null;



    }
}
