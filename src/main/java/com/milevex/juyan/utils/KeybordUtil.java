/*
 * Soft-keyboard and text-field helpers: showing the keyboard after a delay, hiding it, moving the
 * cursor to the end, and toggling password masking with the view's tag as the state.
 */
package com.milevex.juyan.utils;

import android.annotation.TargetApi;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class KeybordUtil {
    public static void changeToWriteView(final EditText textEditor, long time, final InputMethodManager inputMethod) {
        if (textEditor != null) {
            textEditor.setFocusable(true);
            textEditor.setFocusableInTouchMode(true);
            textEditor.requestFocus();
            // Each call makes a new Timer. Its task shows the keyboard after the given delay in
            // milliseconds and then cancels the timer so the timer's thread stops.
            final java.util.Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                @TargetApi(3)
                public void run() {
                    inputMethod.showSoftInput(textEditor, 0);
                    timer.cancel();
                }

            }, time);
        }

    }

    @TargetApi(3)
    public static void viewHideKeybord(final EditText textEditor, final InputMethodManager inputMethod) {
        // Does nothing unless the input method reports itself active and an editor was given.
        if (inputMethod.isActive() && textEditor != null) {
            inputMethod.hideSoftInputFromWindow(textEditor.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置光标全放在 内容后面:
     *
     * @param edittext
     */
    public static void setEditTextCursorLocation(EditText edittext) {
        CharSequence text = edittext.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            // Places the caret at text.length(), after the last character; text that is not
            // Spannable is left as it is.
            Selection.setSelection(spanText, text.length());
        }
    }


    public static void setEidtTextPasswordVisibilit(TextView text) {
        // Tag true means the text is currently masked, so this branch unmasks it and stores false.
        // A null or false tag leads to masking and stores true, so the first call on an untagged
        // view masks it.
        if (text.getTag() != null && (boolean) text.getTag()) {
            text.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            text.setTag(false);
        } else {
            text.setTransformationMethod(PasswordTransformationMethod.getInstance());
            text.setTag(true);
        }
    }
}
