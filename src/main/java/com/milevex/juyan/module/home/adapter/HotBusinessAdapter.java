/*
 * Binds each shop entry of a list to a row showing its header image and a name text, as an adapter
 * for list or grid views. getView reuses recycled rows through a ViewHolder stored in the row's
 * tag, so the findViewById lookups run only when a row is first inflated.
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
import com.milevex.juyan.module.home.bean.HomeResponse;
import com.milevex.juyan.utils.ImageLoaderUtil;

import java.util.List;

public class HotBusinessAdapter extends CustomAdapter<HomeResponse.ShopeBean> {

    private Context context;

    public HotBusinessAdapter(Context context, List<HomeResponse.ShopeBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            // Inflating with a null parent ignores the parent's layout params; the holder is built
            // once here and reused on later binds of this row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_hot_business, null);
            holder = new ViewHolder();
            holder.iv_header = (ImageView)convertView.findViewById(R.id.iv_header);
            holder.iv_business_name = (TextView)convertView.findViewById(R.id.iv_business_name);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeResponse.ShopeBean bean = list.get(position);
        holder.iv_business_name.setText(bean.getDistinguish());
        // The image request is made on every bind, so a recycled row gets the new entry's header
        // rather than the previous one.
        ImageLoaderUtil.getImageLoader().displayImage(bean.getHead(), holder.iv_header);
        return convertView;
    }

    private class ViewHolder{
        ImageView iv_header;
        TextView iv_business_name;
    }
}
