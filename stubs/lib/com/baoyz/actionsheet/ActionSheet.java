// Stand-in for ActionSheet (com.baoyz.actionsheet, not served by any registry): only the members this app calls.
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/** A dialog at the bottom of the screen: one button per option, then a cancel button. */
public class ActionSheet {
    private final Dialog dialog;
    private boolean cancelled = true;

    private ActionSheet(Builder b) {
        Context context = b.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        for (int i = 0; i < b.otherTitles.length; i++) {
            final int index = i;
            box.addView(button(context, b.otherTitles[i], v -> {
                cancelled = false;
                dialog.dismiss();
                if (b.listener != null) {
                    b.listener.onOtherButtonClick(this, index);
                }
            }));
        }
        if (b.cancelTitle != null) {
            box.addView(button(context, b.cancelTitle, v -> dialog.dismiss()));
        }
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(b.cancelableOnTouchOutside);
        dialog.setOnDismissListener(d -> {
            if (b.listener != null) {
                b.listener.onDismiss(this, cancelled);
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static Button button(Context context, String title, android.view.View.OnClickListener click) {
        Button button = new Button(context);
        button.setText(title);
        button.setOnClickListener(click);
        return button;
    }

    /**
     * The fragment manager argument is ignored here. The library shows the sheet as a fragment
     * added through that manager; this stub opens a plain Dialog instead.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String cancelTitle;
        private String[] otherTitles = new String[0];
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet(this);
            sheet.dialog.show();
            return sheet;
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
