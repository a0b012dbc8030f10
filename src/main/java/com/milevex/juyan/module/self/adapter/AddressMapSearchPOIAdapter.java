/*
 * Shows each Baidu search suggestion as a single line in the same row layout the point-of-interest
 * list uses, filling only the detail text.
 */
package com.milevex.juyan.module.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;

import java.util.List;

/**
 * 模糊搜索适配器
 */
public class AddressMapSearchPOIAdapter extends CustomAdapter<SuggestionResult.SuggestionInfo>  {

    private Context context;
    public AddressMapSearchPOIAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        super(list);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_map,null);
            holder = new ViewHolder();
            // Only the detail view is looked up, so the name view keeps whatever text the layout
            // gives it.
            holder.detail_tv = convertView.findViewById(R.id.detail_tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        SuggestionResult.SuggestionInfo suggestionInfo = list.get(position);
        // The three parts are joined with no separator, so city A, district B and key C read as
        // ABC; a null part appears as the text null.
        holder.detail_tv.setText(suggestionInfo.city+ suggestionInfo.district + suggestionInfo.key);
        return convertView;
    }

    private class ViewHolder{
        TextView detail_tv;
    }

}
