/*
 * Renders each Baidu map point of interest as a list row showing its name above its address,
 * reusing recycled rows through a view holder kept in the row's tag.
 */
package com.milevex.juyan.module.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;

import java.util.List;

/**
 * POI检索适配器
 */
public class AddressMapPOIAdapter extends CustomAdapter<PoiInfo> {
    private Context context;
    public AddressMapPOIAdapter(Context context, List<PoiInfo> list) {
        super(list);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated and its two text views are looked up once; a recycled row gets
        // them back from its tag instead of searching again.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_map,null);
            holder = new ViewHolder();
            holder.name_tv = convertView.findViewById(R.id.name_tv);
            holder.detail_tv = convertView.findViewById(R.id.detail_tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position indexes the adapter's list, so it must lie inside that list.
        PoiInfo poiInfo = list.get(position);
        holder.name_tv.setText(poiInfo.getName());
        holder.detail_tv.setText(poiInfo.getAddress());
        return convertView;
    }

    private class ViewHolder{
        TextView name_tv;
        TextView detail_tv;
    }
}
