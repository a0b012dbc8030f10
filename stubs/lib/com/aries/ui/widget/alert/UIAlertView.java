// Stand-in for UIWidget's UIAlertView (com.aries.ui.widget.alert, not served by any registry): only the members this app calls.
package com.aries.ui.widget.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

/** An AlertDialog with an optional title, a message, and negative/positive buttons. */
public class UIAlertView {
    private final Context context;
    private CharSequence title;
    private Integer titleColor;
    private CharSequence message;
    private int messageGravity = Gravity.CENTER;
    private Integer messageColor;
    private int minHeight;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private Integer negativeColor;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private Integer positiveColor;
    private AlertDialog dialog;

    public UIAlertView(Context context) {
        this.context = context;
    }

    public UIAlertView setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public UIAlertView setTitleTextColor(int color) {
        titleColor = color;
        return this;
    }

    public UIAlertView setMessage(CharSequence message, int gravity) {
        this.message = message;
        messageGravity = gravity;
        return this;
    }

    public UIAlertView setMessageTextColor(int color) {
        messageColor = color;
        return this;
    }

    public UIAlertView setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    public UIAlertView setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public UIAlertView setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public UIAlertView setNegativeButtonTextColor(int color) {
        negativeColor = color;
        return this;
    }

    public UIAlertView setPositiveButtonTextColor(int color) {
        positiveColor = color;
        return this;
    }

    public void show() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setPadding(pad, pad, pad, 0);
            if (titleColor != null) {
                titleView.setTextColor(titleColor);
            }
            builder.setCustomTitle(titleView);
        }
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setGravity(messageGravity);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setPadding(pad, pad, pad, pad);
            messageView.setMinHeight((int) (minHeight * density));
            if (messageColor != null) {
                messageView.setTextColor(messageColor);
            }
            builder.setView(messageView);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        dialog = builder.create();
        dialog.show();
        color(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColor);
        color(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor);
    }

    private static void color(Button button, Integer color) {
        if (button != null && color != null) {
            button.setTextColor(color);
        }
    }
}
