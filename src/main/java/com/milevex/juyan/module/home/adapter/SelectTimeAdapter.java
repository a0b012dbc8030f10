/*
 * Base adapter for the booking time list: each TimeSelectorBean's go_time is formatted by TimeUtil
 * and cut down to the clock part, and its selected flag picks the text colour. Count, item and id
 * come straight from the list given at construction, so it is the caller who changes the selected
 * flags and tells the list to redraw.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.module.home.bean.TimeSelectorBean;
import com.milevex.juyan.utils.TimeUtil;

import java.util.List;

/**
 * 预约时间段: one row per bookable slot, showing its time; the selected slot is drawn in the
 * accent colour.
 */
public class SelectTimeAdapter extends BaseAdapter {
    private final Context context;
    private final List<TimeSelectorBean> list;

    public SelectTimeAdapter(Context context, List<TimeSelectorBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Has no null check, so the list passed in must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_time, parent, false);
        }
        TimeSelectorBean bean = list.get(position);
        TextView time = convertView.findViewById(R.id.time_text);
        // getTimeByMill2 gives "MM月dd日  HH:mm"; the row shows the clock part.
        String[] parts = TimeUtil.getTimeByMill2(String.valueOf(bean.getGo_time())).split("  ");
        // Taking the last piece means that text without the double space is shown whole; with it,
        // only the part after the space, such as 14:30, is shown.
        time.setText(parts[parts.length - 1]);
        // Both colours are set on every call, so a reused row never keeps the highlight of another
        // slot.
        time.setTextColor(bean.isSelected() ? Color.parseColor("#FF6A3D") : Color.parseColor("#333333"));
        return convertView;
    }
}
