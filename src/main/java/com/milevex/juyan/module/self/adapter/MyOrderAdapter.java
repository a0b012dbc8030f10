/*
 * Renders each order of the user's order list as a row with its number, type, creation time, a
 * status text and three action buttons. On every bind the appraise and complaint buttons are
 * either labeled done with their listener removed, or given a listener that opens the appraise or
 * complaint screen with the order id. The third button always opens the add-clock service screen
 * with the order number. Listeners capture the bean bound at that moment, and each bind sets or
 * clears them, so a recycled row does not keep the previous order's handler.
 */
package com.milevex.juyan.module.self.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.home.act.AddClockServiceAct;
import com.milevex.juyan.module.self.act.AppraiseAct;
import com.milevex.juyan.module.self.act.ComplaintAct;
import com.milevex.juyan.module.self.model.MyOrderListResult;
import com.milevex.juyan.utils.TimeUtil;

import java.util.List;

public class MyOrderAdapter extends CustomAdapter<MyOrderListResult.OrderBean> {


    /**
     * Used both to inflate rows and to start the activities from the click listeners.
     */
    private Context context;
    public MyOrderAdapter(Context context, List<MyOrderListResult.OrderBean> list) {
        super(list);
        this.context=context;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered; its views are looked up
            // once and stored in the holder through setTag.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_order_item, null);
            holder = new ViewHolder();
            holder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
             holder.tv_action_1= (TextView) convertView.findViewById(R.id.tv_action_1);
            holder.tv_action_2= (TextView) convertView.findViewById(R.id.tv_action_2);
            holder.tv_action_3= (TextView) convertView.findViewById(R.id.tv_action_3);
            holder.tv_status= (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the listeners created below capture this row's order; rebinding the
        // row replaces those listeners, which ties clicks to the new order.
        final MyOrderListResult.OrderBean orderBean = list.get(position);

        holder.tv_order_no.setText("订单号："+orderBean.getOrder_sn());
        holder.tv_type.setText(orderBean.getType());
        // The order time is set only when create_time is non-null; otherwise the time text is cleared.
        if (orderBean.getCreate_time() != null)
            holder.tv_order_time.setText("下单时间："+TimeUtil.getTimeByMill(orderBean.getCreate_time()));
        else
            holder.tv_order_time.setText("");
        // A status of 1 shows the appraised label and removes any appraise click handler.
        if (orderBean.getStatus()==1) {
            holder.tv_action_1.setText("已评价");
            holder.tv_action_1.setOnClickListener(null);
        } else {
            holder.tv_action_1.setText("评价");
            holder.tv_action_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AppraiseAct.class);
                    intent.putExtra(AppraiseAct.ID, orderBean.getId());
                    context.startActivity(intent);
                }
            });
        }
        // ts of 1 shows the complained label and removes the listener, the same way the
        // appraise action does.
        if (orderBean.getTs()==1) {
            holder.tv_action_2.setText("已投诉");
            holder.tv_action_2.setOnClickListener(null);
        } else {
            holder.tv_action_2.setText("投诉");
            holder.tv_action_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ComplaintAct.class);
                    intent.putExtra(ComplaintAct.ID, orderBean.getId());
                    context.startActivity(intent);
                }
            });
        }
        // Unlike the other two buttons, this one has no done state and passes the order number,
        // not the id, to the add-clock screen.
        holder.tv_action_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddClockServiceAct.class);
                intent.putExtra(AddClockServiceAct.ORDERNO, orderBean.getOrder_sn());
                context.startActivity(intent);
            }
        });
        // stype is compared as a string and must be non-null, or equals throws; values other than
        // 3, 4 and 5 leave the status text empty.
        holder.tv_status.setText("");
        // The three checks are independent, but since the values differ at most one matches; for
        // example stype "4" sets the appraised label.
        if (orderBean.getStype().equals("3"))
            holder.tv_status.setText("已付款");
        if (orderBean.getStype().equals("4"))
            holder.tv_status.setText("已评价");
        if (orderBean.getStype().equals("5"))
            holder.tv_status.setText("已投诉");
        return convertView;
    }
    /**
     * Holds the seven text views found once per inflated row.
     */
    private class ViewHolder {
        TextView tv_order_time,tv_type,tv_order_no,tv_action_1,tv_action_2,tv_action_3,tv_status;
    }
}
