/*
 * Fills a list with one picture row per shop photo. getView reuses a recycled row when offered,
 * otherwise inflates item_icon_text, then has Glide load the photo's path into the row's icon,
 * with the local picture shown while it loads.
 */
package com.milevex.juyan.module.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.technician.model.ImgTextResult;

import java.util.List;

/**
 * 图文介绍: the shop's pictures, one per row.
 */
public class ImgTextAdapter extends CustomAdapter<ImgTextResult.PhotosBean> {
    private Context context;

    public ImgTextAdapter(Context context, List<ImgTextResult.PhotosBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflating against the parent without attaching keeps the row's layout params and leaves
        // the list to add the row itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_icon_text, viewGroup, false);
        }
        ImgTextResult.PhotosBean bean = list.get(position);
        Glide.with(context).load(bean.getPath()).placeholder(R.mipmap.local_image).into((ImageView) view.findViewById(R.id.item_icon));
        return view;
    }
}
