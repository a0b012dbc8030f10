/*
 * Base adapter for the home menu grid: each BannerData.MechCateBean gives a title and an image
 * path that Glide loads, showing the local placeholder while loading or when no image exists.
 * Count, item and id all come straight from the list given at construction, and the grid shows
 * whatever that list holds when it asks.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milevex.juyan.R;
import com.milevex.juyan.module.home.bean.BannerData;

import java.util.List;

/**
 * 首页分类菜单: one icon and title per service category; the appended "入驻申请" entry has no icon
 * and shows the placeholder.
 */
public class HomeMenuGridAdapter extends BaseAdapter {
    private final List<BannerData.MechCateBean> list;
    private final Context context;

    public HomeMenuGridAdapter(List<BannerData.MechCateBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are only stable while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when nothing can be reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_icon_text, parent, false);
        }
        BannerData.MechCateBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(bean.getTitle());
        // Each call starts a fresh load on the possibly reused ImageView, replacing any earlier
        // request on it.
        Glide.with(context).load(bean.getImg()).placeholder(R.mipmap.local_image)
                .into((ImageView) convertView.findViewById(R.id.item_icon));
        return convertView;
    }
}
