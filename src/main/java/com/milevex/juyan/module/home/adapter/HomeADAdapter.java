/*
 * Fills the home-page ad cells: each NewHomeData.DemandBean gives a title and a picture path that
 * Glide loads into the icon. Row views are reused when given, and Glide shows the local
 * placeholder until the picture arrives.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.home.bean.NewHomeData;

import java.util.List;

/**
 * 首页广告: an ad picture and its title per cell.
 */
public class HomeADAdapter extends CustomAdapter<NewHomeData.DemandBean> {
    private Context context;

    public HomeADAdapter(Context context, List<NewHomeData.DemandBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Shares the icon-and-text cell layout with the other home adapters.
            view = LayoutInflater.from(context).inflate(R.layout.item_icon_text, viewGroup, false);
        }
        NewHomeData.DemandBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(bean.getName());
        // Loading into a reused ImageView replaces that view's earlier request, so a recycled cell
        // does not end up with a stale picture.
        Glide.with(context).load(bean.getPath()).placeholder(R.mipmap.local_image).into((ImageView) view.findViewById(R.id.item_icon));
        return view;
    }
}
