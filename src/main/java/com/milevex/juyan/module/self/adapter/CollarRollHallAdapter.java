/*
 * Fills the coupon-hall list. Each row shows a coupon's minimum price, condition, name and expiry
 * date. Its marker icon is picked from a stored preference rather than from the coupon, so every
 * row shows the same icon.
 */
package com.milevex.juyan.module.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.self.model.NewUserCouponBean;
import com.milevex.juyan.utils.DataUtils;
import com.milevex.juyan.utils.PreferenceHelper;

import java.util.List;

/**
 * 领券大厅适配器
 * */

public class CollarRollHallAdapter extends CustomAdapter<NewUserCouponBean.CouponBean>{

    private Context context;


    public CollarRollHallAdapter(List<NewUserCouponBean.CouponBean> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // parameters, while the list itself adds the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.collar_roll_hall_item, viewGroup, false);
            holder = new ViewHolder();
            holder.money = convertView.findViewById(R.id.money);
            holder.moneyHint = convertView.findViewById(R.id.money_hint);
            holder.collarHint = convertView.findViewById(R.id.collar_hint);
            holder.validityHint = convertView.findViewById(R.id.validity_hint);
            holder.isPullDown = convertView.findViewById(R.id.is_pull_down);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewUserCouponBean.CouponBean couponBean = list.get(position);
        // An empty minimum price shows as 0; a null one would throw here instead.
        holder.money.setText(couponBean.getPrice_min().equals("") ? "0" : couponBean.getPrice_min());
        holder.moneyHint.setText(couponBean.getCondition());
        holder.collarHint.setText(couponBean.getName());
        // end_time must hold digits, since Long.valueOf throws on anything else.
        holder.validityHint.setText("有效期至" + DataUtils.formatDate(Long.valueOf(couponBean.getEnd_time())));

        // The isNew preference defaults to "0" when absent. Only the stored value "1" chooses
        // use_collar_icon; any other value, absence included, chooses unuse_collar_icon.
        if (PreferenceHelper.getString("isNew","0").equals("1")){
            holder.isPullDown.setImageResource(R.mipmap.use_collar_icon);
        }else {
            holder.isPullDown.setImageResource(R.mipmap.unuse_collar_icon);
        }
        holder.isPullDown.setVisibility(View.VISIBLE);

        return convertView;
    }

    private class ViewHolder {
        TextView money;
        TextView moneyHint;
        TextView collarHint;
        TextView validityHint;
        ImageView isPullDown;
    }

}
