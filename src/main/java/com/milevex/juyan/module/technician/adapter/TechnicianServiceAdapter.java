/*
 * Fills item_technician_service rows from TechnicianinfoResult shop items with an image, title,
 * optional discount label, price per unit, struck-through old price and order count. Recycled rows
 * get their ViewHolder back from the view tag, and every call rewrites the row from list.get(i).
 */
package com.milevex.juyan.module.technician.adapter;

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

public class TechnicianServiceAdapter extends CustomAdapter<TechnicianinfoResult.ShopBean> {

    private Context context;

    public TechnicianServiceAdapter(Context context, List<TechnicianinfoResult.ShopBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // A new row is inflated only when no recycled one is given. A reused view's tag must be a
        // ViewHolder made here.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_technician_service, null);
            vh = new ViewHolder();
            vh.iv_header = (SimpleDraweeView) view.findViewById(R.id.iv_header);
            vh.tv_sname = (TextView) view.findViewById(R.id.tv_sname);
            vh.tv_first = (TextView) view.findViewById(R.id.tv_first);
            vh.tv_prince = (TextView) view.findViewById(R.id.tv_prince);
            vh.tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            vh.tv_old_prince = (TextView) view.findViewById(R.id.tv_old_prince);
            vh.tv_order_count = (TextView) view.findViewById(R.id.tv_order_count);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        TechnicianinfoResult.ShopBean shopBean = list.get(i);
        vh.iv_header.setImageURI(shopBean.getImg());
        vh.tv_sname.setText(shopBean.getTitle());
        // For example, "5" shows the label "立减5元", while "0.00" hides it. Both branches set
        // visibility, so a recycled row never keeps an earlier label. getFirst_money must be
        // non-null.
        if (shopBean.getFirst_money().equals("0") || shopBean.getFirst_money().equals("0.00") || shopBean.getFirst_money().equals("0.0")) {
            vh.tv_first.setVisibility(View.GONE);
        } else {
            vh.tv_first.setVisibility(View.VISIBLE);
            vh.tv_first.setText("立减" + shopBean.getFirst_money() + "元");
        }
        vh.tv_prince.setText("¥" + shopBean.getPrice());
        // The unit is prefixed with "/", so a price of 98 with unit "次" reads as "¥98" followed by
        // "/次".
        vh.tv_unit.setText("/" + shopBean.getUnit());
        vh.tv_old_prince.setText("¥" + shopBean.getO_price());
        // Strike-through is added to the existing paint flags, so flags such as anti-aliasing are kept.
        vh.tv_old_prince.getPaint().setFlags(vh.tv_old_prince.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The count is followed by "单", with no divider handling in this adapter.
        vh.tv_order_count.setText(shopBean.getF_o_count() + "单");
        return view;
    }

    private class ViewHolder {
        SimpleDraweeView iv_header;
        TextView tv_sname, tv_first, tv_prince, tv_unit, tv_old_prince, tv_order_count;
    }

}
