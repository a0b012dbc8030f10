/*
 * Renders service rows as ListView items from TechnicianinfoResult.ShopBean entries. For new rows,
 * getView inflates item_technician_service and keeps the child views in a ViewHolder tag. It then
 * binds each bean's image and title, a discount label that depends on first_money, the price with
 * unit, a struck-through old price and the order count.
 */
package com.milevex.juyan.module.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.technician.model.TechnicianinfoResult;

import java.util.List;

public class ShopServiceAdapter extends CustomAdapter<TechnicianinfoResult.ShopBean> {

    private Context context;

    public ShopServiceAdapter(Context context, List<TechnicianinfoResult.ShopBean> shopList) {
        super(shopList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows run findViewById; recycled rows take their holder from the tag. That is
        // why the discount label's visibility is set in both branches below.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_technician_service, null);
            holder = new ViewHolder();
            holder.iv_header = (SimpleDraweeView) convertView.findViewById(R.id.iv_header);
            holder.tv_sname = (TextView) convertView.findViewById(R.id.tv_sname);
            holder.tv_first = (TextView) convertView.findViewById(R.id.tv_first);
            holder.tv_prince = (TextView) convertView.findViewById(R.id.tv_prince);
            holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.tv_old_prince = (TextView) convertView.findViewById(R.id.tv_old_prince);
            holder.tv_order_count = (TextView) convertView.findViewById(R.id.tv_order_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TechnicianinfoResult.ShopBean shop = list.get(position);
        holder.iv_header.setImageURI(shop.getImg());
        holder.tv_sname.setText(shop.getTitle());
        // first_money is compared as text, so only the exact strings 0, 0.00 and 0.0 hide the
        // label. A value such as 0.000 or 00 shows it, and a null value throws at the first
        // equals. For 5 the label reads 立减5元.
        if (shop.getFirst_money().equals("0") || shop.getFirst_money().equals("0.00") || shop.getFirst_money().equals("0.0")) {
            holder.tv_first.setVisibility(View.GONE);
        } else {
            holder.tv_first.setVisibility(View.VISIBLE);
            holder.tv_first.setText("立减" + shop.getFirst_money() + "元");
        }
        // Price and old price are shown exactly as returned, with a ¥ prefix and no number
        // formatting.
        holder.tv_prince.setText("¥" + shop.getPrice());
        holder.tv_unit.setText(shop.getUnit());
        // Because the flag is OR'ed in, rebinding a recycled row leaves it set without change, and
        // no path here ever clears it.
        holder.tv_old_prince.setText("¥" + shop.getO_price());
        // Strike-through is added to the existing paint flags rather than replacing them.
        holder.tv_old_prince.setPaintFlags(holder.tv_old_prince.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_order_count.setText(shop.getF_o_count() + "单");
        return convertView;
    }

    private class ViewHolder {
        SimpleDraweeView iv_header;
        TextView tv_sname, tv_first, tv_prince, tv_unit, tv_old_prince, tv_order_count;
    }
}
