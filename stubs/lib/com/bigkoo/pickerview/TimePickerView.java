// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheel columns for the fields switched on by setType (year, month, day, hour, minute, second),
 * starting at setDate; 确定 reports that date and time.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;

    TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Calendar date = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        final NumberPicker[] cols = new NumberPicker[6];
        PickerDialog dialog = new PickerDialog(builder.context, builder.title, true, v -> {
            Calendar picked = (Calendar) date.clone();
            picked.set(Calendar.DAY_OF_MONTH, 1);
            for (int i = 0; i < 6; i++) {
                if (cols[i] != null) {
                    int value = cols[i].getValue() - (i == 1 ? 1 : 0);
                    if (i == 2) {
                        value = Math.min(value, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                    }
                    picked.set(FIELDS[i], value);
                } else if (i == 2) {
                    picked.set(Calendar.DAY_OF_MONTH, Math.min(date.get(Calendar.DAY_OF_MONTH),
                            picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
            }
            if (builder.listener != null) {
                builder.listener.onTimeSelect(picked.getTime(), v);
            }
        });
        // Only the years of the range bound the wheels here. Months and days in the first and last
        // years are not limited, as the library limits them.
        int startYear = builder.start != null ? builder.start.get(Calendar.YEAR) : 1900;
        int endYear = builder.end != null ? builder.end.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                cols[i] = dialog.addColumn(builder.labels[i]);
                cols[i].setMinValue(ranges[i][0]);
                cols[i].setMaxValue(ranges[i][1]);
                int current = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                cols[i].setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], current)));
                cols[i].setFormatter(value -> value < 10 ? "0" + value : String.valueOf(value));
            }
        }
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private String title = "";

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * This setter ignores its argument here, as do setDividerColor, setContentSize and
         * setBackgroundId below. The library applies each of them to the picker.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setBackgroundId(int color) {
            return this;
        }

        /**
         * The decor view is ignored, and the picker always opens as its own Dialog. The library
         * adds its view to the given decor view, or by default to the activity's content view.
         */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
