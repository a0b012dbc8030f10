/*
 * Shows selectable payment amounts as a list of text chips, one PayNumBean per row, and reuses row
 * views through a Holder tag. The bean whose isCheck is set is drawn with white text on the chosen
 * background, and the others with red text on the plain one. setList replaces the data and
 * refreshes, which is also how a changed selection gets redrawn.
 */
package com.milevex.juyan.module.self.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.module.self.model.PayNumBean;

import java.util.List;

public class PayNumAdapter extends BaseAdapter {

    class Holder{
        TextView payNum;

    }
    private List<PayNumBean> list ;
    private LayoutInflater inflater;

    public PayNumAdapter(List<PayNumBean> list, LayoutInflater inflater) {
        this.list = list;
        this.inflater = inflater;
    }

    public void setList(List<PayNumBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Holder holder;

        if (view == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.pay_item_other, null);
            holder.payNum = (TextView) view.findViewById(R.id.pay_other);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        PayNumBean bean = list.get(i);

        // Every entry except the last gets "元" appended, e.g. "50" becomes "50元"; the last entry
        // is shown as its raw text.
        if (i == list.size()-1){
            holder.payNum.setText(bean.payNum);
        }else {
            holder.payNum.setText(bean.payNum+"元");
        }

        // Both branches set colour and background because a recycled row keeps the previous
        // entry's look otherwise.
        if (bean.isCheck) {
            holder.payNum.setTextColor(Color.WHITE);
            holder.payNum.setBackgroundResource(R.drawable.money_choose_bg);
        } else {
            holder.payNum.setTextColor(Color.parseColor("#ffff5454"));
            holder.payNum.setBackgroundResource(R.drawable.money_bg);
        }


        return view;
    }

}
