/*
 * Fills the popular-technician rows from NewHomeData.MechBean items: the street address as the
 * title and province, city and district run together as the subtitle. Row views are reused when
 * given.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.home.bean.NewHomeData;

import java.util.List;

/**
 * 热门技师: the address of each technician, street first, then province, city and district.
 */
public class HomeHotTechnicianAdapter extends CustomAdapter<NewHomeData.MechBean> {
    private Context context;

    public HomeHotTechnicianAdapter(Context context, List<NewHomeData.MechBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Same list row layout as the popular-shop list, so both lists look alike.
            view = LayoutInflater.from(context).inflate(R.layout.item_list_row, viewGroup, false);
        }
        // Subtitle parts are joined with no separator; a null part appears as the text "null".
        NewHomeData.MechBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(bean.getAddress());
        ((TextView) view.findViewById(R.id.item_subtitle)).setText(bean.getProvince() + bean.getCity() + bean.getArea());
        return view;
    }
}
