// Stand-in for the NavMenuLayout tab bar (com.lengxiaocai.tabbar, not served by any registry): only the members this app calls.
package com.lengxiaocai.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal tabs, each an icon over a text. A tap reports the tab to the selected listener,
 * or to the reselected one when it is already the highlighted tab; setSelected(int) moves the
 * highlight (selected icon and text colour).
 */
public class NavMenuLayout extends LinearLayout {
    private int[] iconRes = new int[0];
    private int[] iconResSelected = new int[0];
    private String[] textRes = new String[0];
    private int textColor = Color.GRAY;
    private int textColorSelected = Color.BLACK;
    private int selected = -1;
    private OnItemSelectedListener selectedListener;
    private OnItemReSelectedListener reSelectedListener;

    public NavMenuLayout(Context context) {
        this(context, null);
    }

    public NavMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public NavMenuLayout setIconRes(int[] iconRes) {
        this.iconRes = iconRes;
        build();
        return this;
    }

    public NavMenuLayout setIconResSelected(int[] iconResSelected) {
        this.iconResSelected = iconResSelected;
        refresh();
        return this;
    }

    public NavMenuLayout setTextRes(String[] textRes) {
        this.textRes = textRes;
        build();
        return this;
    }

    public NavMenuLayout setTextColor(int color) {
        textColor = color;
        refresh();
        return this;
    }

    public NavMenuLayout setTextColorSelected(int color) {
        textColorSelected = color;
        refresh();
        return this;
    }

    public NavMenuLayout setSelected(int position) {
        selected = position;
        refresh();
        return this;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnItemReSelectedListener(OnItemReSelectedListener listener) {
        reSelectedListener = listener;
    }

    private void build() {
        removeAllViews();
        int count = Math.max(iconRes.length, textRes.length);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (4 * density);
            tab.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(getContext());
            int size = (int) (24 * density);
            tab.addView(icon, new LayoutParams(size, size));
            TextView text = new TextView(getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setGravity(Gravity.CENTER);
            tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (position == selected) {
                    if (reSelectedListener != null) {
                        reSelectedListener.onItemReSelected(position);
                    }
                } else if (selectedListener != null) {
                    selectedListener.onItemSelected(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean on = i == selected;
            int[] icons = on && i < iconResSelected.length ? iconResSelected : iconRes;
            ImageView icon = (ImageView) tab.getChildAt(0);
            if (i < icons.length) {
                icon.setImageResource(icons[i]);
            }
            TextView text = (TextView) tab.getChildAt(1);
            text.setText(i < textRes.length ? textRes[i] : "");
            text.setTextColor(on ? textColorSelected : textColor);
            tab.setSelected(on);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public interface OnItemReSelectedListener {
        void onItemReSelected(int position);
    }
}
