/*
 * Fills the service rows of a shop from ServiceBean items: title as the main text and price with a
 * yuan sign in the extra field. Row views are reused when given.
 */
package com.milevex.juyan.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.home.bean.ServiceBean;

import java.util.List;

/**
 * 服务类型: name and price of each service of a shop.
 */
public class ServiceAdapter extends CustomAdapter<ServiceBean> {
    private Context context;

    public ServiceAdapter(Context context, List<ServiceBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated only when nothing can be reused.
            view = LayoutInflater.from(context).inflate(R.layout.item_list_row, viewGroup, false);
        }
        // The price is shown as the bean gives it behind the sign; a null price shows as "null".
        ServiceBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.item_extra)).setText("￥" + bean.getPrice());
        return view;
    }
}
