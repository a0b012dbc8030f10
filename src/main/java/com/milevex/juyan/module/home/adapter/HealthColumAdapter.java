/*
 * Fills a list of health-column articles, one row per TListBean showing only its title, reusing
 * the given row view when there is one.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.home.bean.TListBean;

import java.util.List;

/**
 * 健康专栏: one row per article title.
 */
public class HealthColumAdapter extends CustomAdapter<TListBean> {
    private Context context;

    public HealthColumAdapter(Context context, List<TListBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflated only when nothing can be reused; a reused row just gets its title replaced.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_row, viewGroup, false);
        }
        // Items come from the list held by the CustomAdapter base, which the constructor passes
        // on.
        TListBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(bean.getTitle());
        return view;
    }
}
