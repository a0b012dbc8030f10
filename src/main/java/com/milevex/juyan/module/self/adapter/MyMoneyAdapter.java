/*
 * Binds each balance record to item_list_row: title, then create_time, then the fee string as
 * sent, reusing recycled rows instead of inflating anew.
 */
package com.milevex.juyan.module.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.self.model.MoneyResult;

import java.util.List;

/**
 * 余额记录: what each change was for, when, and the amount.
 */
public class MyMoneyAdapter extends CustomAdapter<MoneyResult.ListBean> {
    private Context context;

    public MyMoneyAdapter(Context context, List<MoneyResult.ListBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // New rows are inflated only when none is passed in; each call resets all three texts, so
        // reuse leaves nothing stale.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_row, viewGroup, false);
        }
        // Records are read from the adapter's list by position, in the list's own order.
        MoneyResult.ListBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.item_subtitle)).setText(bean.getCreate_time());
        ((TextView) view.findViewById(R.id.item_extra)).setText(bean.getFee());
        return view;
    }
}
