/*
 * Turns each ServiceResult.SersBean into one item_list_row row. The name goes in the title, a
 * subtitle is built from rating and order count, the distance text goes at the side and the head
 * image loads into the icon.
 */
package com.milevex.juyan.module.technician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.technician.model.ServiceResult;

import java.util.List;

/**
 * 技师列表: photo, name, rating and distance of each technician.
 */
public class TechnicianAdapter extends CustomAdapter<ServiceResult.SersBean> {
    private Context context;

    public TechnicianAdapter(Context context, List<ServiceResult.SersBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_row, viewGroup, false);
        }
        // The subtitle joins the two strings around fixed text: cen "4.8" and orders "12" give
        // "4.8分  已接12单".
        ServiceResult.SersBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.item_subtitle)).setText(bean.getCen() + "分  已接" + bean.getOrders() + "单");
        ((TextView) view.findViewById(R.id.item_extra)).setText(bean.getDistance());
        // Glide's into() replaces any earlier load aimed at the same ImageView, so a reused row
        // does not end up with the previous item's picture.
        Glide.with(context).load(bean.getHead()).placeholder(R.mipmap.local_image).into((ImageView) view.findViewById(R.id.item_icon));
        return view;
    }
}
