/*
 * Fills the home category cells from HomeCategoryBean items, setting each cell's title and an icon
 * from a drawable resource id held in the bean, with no network loading. Row views are reused when
 * given.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.home.bean.HomeCategoryBean;

import java.util.List;

/**
 * 首页分类: a local icon and a title per entry.
 */
public class HomeCategoryAdapter extends CustomAdapter<HomeCategoryBean> {
    private Context context;

    public HomeCategoryAdapter(Context context, List<HomeCategoryBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated only once per cell; both views are set on every call, so a reused cell
            // shows nothing of its last entry.
            view = LayoutInflater.from(context).inflate(R.layout.item_icon_text, viewGroup, false);
        }
        // getIcon must return a valid drawable resource id, since it is passed straight to
        // setImageResource.
        HomeCategoryBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(bean.getName());
        ((ImageView) view.findViewById(R.id.item_icon)).setImageResource(bean.getIcon());
        return view;
    }
}
