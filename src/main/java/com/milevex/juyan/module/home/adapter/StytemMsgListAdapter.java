/*
 * Binds system notification rows into a list view, reusing row views through a holder stored in
 * the view tag. Each row shows the creation time. When isdetails is "1" the row shows the notice
 * title and a fixed tap-for-details prompt. Otherwise it shows the notice content, and the examine
 * code picks a result icon and heading, with colours read from resources through the context given
 * at construction.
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
import com.milevex.juyan.module.home.bean.StytemMsgListReulst;

import java.util.List;

/**
 * 系统通知
 */
public class StytemMsgListAdapter extends CustomAdapter<StytemMsgListReulst.ListBean> {
    /**
     * Supplies the inflater for new rows and the colour resources read on every bind.
     */
    private Context context;

    /**
     * The list is handed to the base class, and getView reads rows from the inherited list field
     * by position.
     */
    public StytemMsgListAdapter(Context context, List<StytemMsgListReulst.ListBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Only a fresh row is inflated and searched for its four child views; a reused row takes
        // the holder back from its tag and skips the lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_stytem_order, null);

            viewHolder = new ViewHolder();

            viewHolder.tv_time = view.findViewById(R.id.tv_time);
            viewHolder.iv_image = view.findViewById(R.id.iv_image);
            viewHolder.tv_yes_no = view.findViewById(R.id.tv_yes_no);
            viewHolder.tv_content = view.findViewById(R.id.tv_content);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_time.setText(list.get(i).getCreate_time());

        // Detail-type notices hide the result icon and show the title as the heading in the first
        // colour, with a fixed prompt in place of the content.
        if (list.get(i).getIsdetails().equals("1")) {
            viewHolder.iv_image.setVisibility(View.GONE);
            viewHolder.tv_yes_no.setVisibility(View.VISIBLE);
            viewHolder.tv_yes_no.setTextColor(context.getResources().getColor(R.color.stytem_order01));
            viewHolder.tv_yes_no.setText(list.get(i).getTitle());
            viewHolder.tv_content.setText("点击查看详情");
        } else {
            viewHolder.tv_content.setText(list.get(i).getContent());
            // For plain notices the examine code picks the result: "0" hides icon and heading, "1"
            // shows the yes icon with a congratulation heading in the first colour, and "2" shows
            // the no icon with an apology heading in the second colour.
            if (list.get(i).getExamine().equals("0")) {
                viewHolder.iv_image.setVisibility(View.GONE);
                viewHolder.tv_yes_no.setVisibility(View.GONE);
            } else if (list.get(i).getExamine().equals("1")) {
                viewHolder.iv_image.setVisibility(View.VISIBLE);
                viewHolder.iv_image.setBackgroundResource(R.mipmap.icon_yes);
                viewHolder.tv_yes_no.setVisibility(View.VISIBLE);
                viewHolder.tv_yes_no.setText("恭喜您");
                viewHolder.tv_yes_no.setTextColor(context.getResources().getColor(R.color.stytem_order01));
            } else if (list.get(i).getExamine().equals("2")) {
                viewHolder.iv_image.setVisibility(View.VISIBLE);
                viewHolder.iv_image.setBackgroundResource(R.mipmap.icon_no);
                viewHolder.tv_yes_no.setVisibility(View.VISIBLE);
                viewHolder.tv_yes_no.setText("抱歉");
                viewHolder.tv_yes_no.setTextColor(context.getResources().getColor(R.color.stytem_order02));
            }
        }

        return view;
    }

    /**
     * Caches one row's child views so that recycled rows are rebound without further lookups.
     */
    private class ViewHolder {
        TextView tv_time;//系统通知时间
        ImageView iv_image;//审核结果标识
        TextView tv_yes_no;//通知标题名称
        TextView tv_content;//通知内容
    }
}
