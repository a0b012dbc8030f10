/*
 * Turns each TechnicianinfoResult.CommBean in the list into one review row of a list widget.
 * getView reuses the row it is given, or inflates item_technician_comment when it gets none. It
 * then writes the reviewer's name, time, text and stars into the row, and starts a Glide load for
 * the avatar.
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
import com.milevex.juyan.module.technician.model.TechnicianinfoResult;
import com.milevex.juyan.views.RatingBar;

import java.util.List;

/**
 * 服务评价: the user's photo, name, stars, date and words of each review of a service.
 */
public class TechAdapter2 extends CustomAdapter<TechnicianinfoResult.CommBean> {
    /**
     * Serves two jobs: it inflates rows, and it ties each Glide load to this context's lifecycle.
     */
    private Context context;

    public TechAdapter2(Context context, List<TechnicianinfoResult.CommBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Passing the parent with attachToRoot false gives the row its layout params, while
            // the list itself attaches the row.
            view = LayoutInflater.from(context).inflate(R.layout.item_technician_comment, viewGroup, false);
        }
        // list is the list handed to the superclass. Every view is set again on each call, so a
        // reused row keeps nothing from the item it showed before.
        TechnicianinfoResult.CommBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(bean.getNickname());
        ((TextView) view.findViewById(R.id.item_time)).setText(bean.getCreate_time());
        ((TextView) view.findViewById(R.id.item_content)).setText(bean.getContent());
        ((RatingBar) view.findViewById(R.id.item_rating)).setStar(bean.getStar());
        Glide.with(context).load(bean.getHead()).placeholder(R.mipmap.local_image).into((ImageView) view.findViewById(R.id.item_icon));
        return view;
    }
}
