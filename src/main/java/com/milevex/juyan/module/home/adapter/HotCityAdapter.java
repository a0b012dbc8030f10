/*
 * Fills the popular-city grid, one CityBean name per cell, reusing the given cell view when there
 * is one.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.home.bean.CityBean;

import java.util.List;

/**
 * 热门城市: one city name per grid cell.
 */
public class HotCityAdapter extends CustomAdapter<CityBean> {
    private Context context;

    public HotCityAdapter(Context context, List<CityBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Has its own cell layout, unlike the full city list, which also has a letter heading.
            view = LayoutInflater.from(context).inflate(R.layout.item_hot_city, viewGroup, false);
        }
        // Only the city name is read; any letter value in the bean is ignored here.
        CityBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(bean.getCity());
        return view;
    }
}
