// Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One to three linked option columns; 确定 reports the chosen index of each column (0 for a
 * column that isn't there).
 */
public class OptionsPickerView<T> {
    private final Builder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void show() {
        final NumberPicker[] cols = new NumberPicker[3];
        PickerDialog dialog = new PickerDialog(builder.context, builder.title, builder.outSideCancelable, v -> {
            if (builder.listener != null) {
                builder.listener.onOptionsSelect(value(cols[0]), value(cols[1]), value(cols[2]), v);
            }
        });
        cols[0] = dialog.addColumn(null);
        PickerDialog.setValues(cols[0], texts(options1));
        if (options2 != null) {
            cols[1] = dialog.addColumn(null);
        }
        if (options2 != null && options3 != null) {
            cols[2] = dialog.addColumn(null);
        }
        NumberPicker.OnValueChangeListener relink = (picker, oldVal, newVal) -> link(cols);
        cols[0].setOnValueChangedListener(relink);
        if (cols[1] != null) {
            cols[1].setOnValueChangedListener(relink);
        }
        link(cols);
        dialog.show();
    }

    private void link(NumberPicker[] cols) {
        int i1 = value(cols[0]);
        if (cols[1] != null) {
            PickerDialog.setValues(cols[1], texts(i1 < options2.size() ? options2.get(i1) : null));
        }
        if (cols[2] != null) {
            int i2 = value(cols[1]);
            List<List<T>> level = i1 < options3.size() ? options3.get(i1) : null;
            PickerDialog.setValues(cols[2], texts(level != null && i2 < level.size() ? level.get(i2) : null));
        }
    }

    private static int value(NumberPicker picker) {
        return picker == null ? 0 : picker.getValue();
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) {
            Object o = items.get(i);
            out[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        return out;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /**
         * This setter and the next two ignore their argument in this stub. The library applies the
         * divider colour, the centre text colour and the text size to its wheels.
         */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
