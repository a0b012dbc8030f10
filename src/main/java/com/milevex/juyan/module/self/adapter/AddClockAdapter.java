/*
 * Fills one row per add-clock entry of an order detail with three texts: the entry's creation time
 * formatted by TimeUtil, its fee after a yuan sign, and its minute count followed by the word for
 * minutes. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.milevex.juyan.module.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.self.model.OrderDetailResult;
import com.milevex.juyan.utils.TimeUtil;

import java.util.List;

public class AddClockAdapter extends CustomAdapter<OrderDetailResult.AddbellBean> {

    private Context context;

    public AddClockAdapter(Context context, List<OrderDetailResult.AddbellBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            // First use of a row: inflate it and cache the three text views in the holder so later
            // binds skip the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_clock, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.tv_prince = (TextView)convertView.findViewById(R.id.tv_prince);
            holder.tv_addclock_time = (TextView)convertView.findViewById(R.id.tv_addclock_time);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDetailResult.AddbellBean bean = list.get(position);
        holder.tv_time.setText(TimeUtil.getTimeByMill(bean.getCreate_time()));
        // Whatever getFee returns is concatenated as is, so a fee of 30 shows as ￥30.
        holder.tv_prince.setText("￥" + bean.getFee());
        holder.tv_addclock_time.setText(bean.getMinute() + "分钟");
        return convertView;
    }

    private class ViewHolder{
        TextView tv_time, tv_prince, tv_addclock_time;
    }
}
