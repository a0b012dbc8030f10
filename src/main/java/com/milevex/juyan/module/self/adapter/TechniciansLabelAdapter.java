/*
 * Lists technician labels as chips, each showing a title and count from a LabelBean and styled by
 * its isCheck flag. Row views are reused through a Holder tag. setList swaps in a new list and
 * triggers a redraw; a flag changed in place shows only after that or another
 * notifyDataSetChanged.
 */
package com.milevex.juyan.module.self.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.module.self.model.LabelResult;

import java.util.List;

public class TechniciansLabelAdapter extends BaseAdapter {

    class Holder{
        TextView labelName;

    }
    private List<LabelResult.DataBean.LabelBean> list ;
    private LayoutInflater inflater;

    public TechniciansLabelAdapter(List<LabelResult.DataBean.LabelBean> list, LayoutInflater inflater) {
        this.list = list;
        this.inflater = inflater;
    }

    public void setList(List<LabelResult.DataBean.LabelBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the typed bean so callers can read or flip isCheck without casting.
     */
    @Override
    public LabelResult.DataBean.LabelBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Holder holder;

        if (view == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.tag_item_, null);
            holder.labelName = (TextView) view.findViewById(R.id.label_name);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        LabelResult.DataBean.LabelBean bean = list.get(i);

        // Title and count are joined by a tab, e.g. title "T" with count 12 gives "T\t12".
        holder.labelName.setText(bean.getTitle()+"\t"+bean.getCount());

        // Checked labels get red text on label_check_bg and unchecked ones grey text on
        // exceptional_bg_tags. Both branches are needed because recycled rows keep the previous
        // label's styling.
        if (bean.isCheck) {
            holder.labelName.setTextColor(Color.parseColor("#FF5454"));
            holder.labelName.setBackgroundResource(R.drawable.label_check_bg);
        } else {
            holder.labelName.setTextColor(Color.parseColor("#999999"));
            holder.labelName.setBackgroundResource(R.drawable.exceptional_bg_tags);
        }


        return view;
    }

}
