/*
 * Binds shop items from TechInfo data to rows inflated from technician_detail, showing title,
 * price with unit, a struck-through old price, sold count and a divider. getView reuses a recycled
 * row through a ViewHolder kept as the view tag, then refills it from list.get(i), which is the
 * list held by CustomAdapter and read by position.
 */
package com.milevex.juyan.module.technician.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.technician.model.TechInfo;

import java.util.List;

public class TechnicianDetailAdapter extends CustomAdapter<TechInfo.DataBean.BaseBean.ShopBean> {

    /**
     * Used only to get the LayoutInflater when a new row has to be built.
     */
    private Context context;

    public TechnicianDetailAdapter(Context context, List<TechInfo.DataBean.BaseBean.ShopBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    @Nullable
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // A null view means no recycled row is available, so one is inflated and its child lookups
        // are cached in the holder. A reused view is assumed to come from this adapter, since its
        // tag is cast straight to ViewHolder.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.technician_detail, null);
            vh = new ViewHolder();
            vh.tv_sname = (TextView) view.findViewById(R.id.tv_sname);
            vh.tv_first = (TextView) view.findViewById(R.id.tv_first);
            vh.tv_prince = (TextView) view.findViewById(R.id.tv_prince);
            vh.tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            vh.tv_old_prince = (TextView) view.findViewById(R.id.tv_old_prince);
            vh.tv_order_count = (TextView) view.findViewById(R.id.tv_order_count);
            vh.subscribe_tv = (TextView) view.findViewById(R.id.subscribe_tv);
            vh.fenge_tag = view.findViewById(R.id.fenge_tag);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        TechInfo.DataBean.BaseBean.ShopBean shopBean = list.get(i);
        vh.tv_sname.setText(shopBean.getTitle());
        // Zero is matched only as the strings "0", "0.0" and "0.00"; a value such as "0.000" takes
        // the other branch. getFirst_money must not be null, or equals throws.
        if (shopBean.getFirst_money().equals("0") || shopBean.getFirst_money().equals("0.00") || shopBean.getFirst_money().equals("0.0")) {
            vh.tv_first.setVisibility(View.GONE);
        } else {
            vh.tv_first.setVisibility(View.GONE);
            vh.tv_first.setText("立减" + shopBean.getFirst_money() + "元");
        }
        vh.tv_prince.setText("¥" + shopBean.getPrice());
        vh.tv_unit.setText(" " + shopBean.getUnit());
        vh.tv_old_prince.setText("¥" + shopBean.getO_price());
        // Strike-through is added to the existing paint flags, so flags such as anti-aliasing are kept.
        vh.tv_old_prince.getPaint().setFlags(vh.tv_old_prince.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        vh.tv_order_count.setText("已售：" + shopBean.getF_o_count());

        // Both branches set visibility because rows are recycled. For a list of 3 items, only
        // position 2 hides the divider, and INVISIBLE keeps its space in the layout.
        if (i == list.size() - 1) {
            vh.fenge_tag.setVisibility(View.INVISIBLE);
        } else {
            vh.fenge_tag.setVisibility(View.VISIBLE);
        }
        return view;
    }


    private class ViewHolder {
        TextView tv_sname, tv_first, tv_prince, tv_unit, tv_old_prince, tv_order_count, subscribe_tv;
        View fenge_tag;
    }
}
