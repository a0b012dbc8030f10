package com.milevex.juyan.module.self.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.appoint.factory.ApponintmentDataTool;
import com.milevex.juyan.module.self.act.RefruseOrderact;
import com.milevex.juyan.module.self.act.TechnicineOrderDetailAct;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.OrderDetailResult;
import com.milevex.juyan.module.self.model.OrderResult;
import com.milevex.juyan.module.self.model.UpdateDataEvnt;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.TimeUtil;
import com.milevex.juyan.utils.Tips;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Order list for the technician side; the order status decides the status text and which action
 * buttons show.
 */
public class TechnicineAdapter extends CustomAdapter<OrderResult.OrderBean> {

    private Context context;

    public TechnicineAdapter(Context context, List<OrderResult.OrderBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.technicine_order_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_look_detail = (TextView) convertView.findViewById(R.id.tv_look_detail);
            viewHolder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
            viewHolder.rl_operation = (RelativeLayout) convertView.findViewById(R.id.rl_operation);
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            viewHolder.tv_modify = (TextView) convertView.findViewById(R.id.tv_modify);
            viewHolder.tv_temp = (TextView) convertView.findViewById(R.id.tv_temp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final OrderResult.OrderBean orderBean = list.get(i);
        // Status codes outside 1–5 and -1 show an empty status text.
        String statusText  = "";
        switch (orderBean.getStatus()){
            case 1:
                statusText = "已预约";
                break;
            case 2:
                statusText = "待付款";
                break;
            case 3:
                statusText = "待评价";
                break;
            case 4:
                statusText = "已完成";
                break;
            case 5:
                statusText = "被投诉";
                break;
            case -1:
                statusText = "已取消";
                break;

        }
        viewHolder.tv_status.setText(statusText);
        viewHolder.tv_order_no.setText("订单号：" + orderBean.getOrder_sn());
        viewHolder.tv_type.setText(orderBean.getType());
        // The order time is only set when create_time is non-null, so a recycled row may keep the
        // previous order's time.
        if(orderBean.getCreate_time() != null) {
            viewHolder.tv_order_time.setText("下单时间：" + TimeUtil.getTimeByMill(orderBean.getCreate_time()));
        }
        viewHolder.tv_look_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TechnicineOrderDetailAct.class);
                intent.putExtra(TechnicineOrderDetailAct.ID,orderBean.getId());
                context.startActivity(intent);
            }
        });
        // Status 5 (complained) shows only the appeal button, reusing tv_temp with the label "申诉".
        if(orderBean.getStatus() == 5){//被投诉
            viewHolder.rl_operation.setVisibility(View.VISIBLE);
            viewHolder.tv_delete.setVisibility(View.GONE);
            viewHolder.tv_modify.setVisibility(View.GONE);
            viewHolder.tv_temp.setText("申诉");
            viewHolder.tv_temp.setVisibility(View.VISIBLE);
            viewHolder.tv_temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The appeal sends the order id with empty fields and "2"; success only shows
                    // a message and does not refresh the list.
                    SelfDataTool.getInstance().sendComplaints(true, context, orderBean.getId(), "", "", "", "2", new VolleyCallBack<OrderDetailResult>() {
                        @Override
                        public void loadSucceed(OrderDetailResult result) {
                            if(result.isSucc()){
                                Tips.instance.tipShort("申诉成功");
                            }else{
                                Tips.instance.tipShort(result.getError());
                            }
                        }
                        @Override
                        public void loadFailed(VolleyError error) {

                        }
                    });
                }
            });
        }else{
            // Hides the operation bar for every other status; the status 1 branch below shows it
            // again.
            viewHolder.rl_operation.setVisibility(View.GONE);
        }
        // Status 1 (booked) shows accept (tv_modify) and refuse (tv_delete); tv_temp is hidden
        // because it may still be visible on a recycled row that last showed an appeal.
        if(orderBean.getStatus() == 1){
            viewHolder.rl_operation.setVisibility(View.VISIBLE);
            viewHolder.tv_delete.setVisibility(View.VISIBLE);
            viewHolder.tv_modify.setVisibility(View.VISIBLE);
            viewHolder.tv_temp.setVisibility(View.GONE);
            viewHolder.tv_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepts the order with op "3"; on success an UpdateDataEvnt is posted so
                    // listeners reload instead of this adapter editing its list.
                    ApponintmentDataTool.getInstance().appointOp(true, context, orderBean.getId(), "3", "", "", new VolleyCallBack<BaseResponse>() {
                        @Override
                        public void loadSucceed(BaseResponse result) {
                            if(result.isSucc()){
                                Tips.instance.tipShort("接单成功");
                                EventBus.getDefault().post(new UpdateDataEvnt(true));
                            }else{
                                Tips.instance.tipShort(result.getError());
                            }
                        }

                        // Request failures are ignored with no feedback, both here and for the
                        // appeal.
                        @Override
                        public void loadFailed(VolleyError error) {

                        }
                    });
                }
            });
            viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Refusal happens on a separate screen that is given the order id.
                   Intent intent  = new Intent(context, RefruseOrderact.class);
                   intent.putExtra(RefruseOrderact.ID,orderBean.getId());
                    context.startActivity(intent);
                }
            });
        }else if (orderBean.getStatus() != 5) {
            viewHolder.rl_operation.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_look_detail;
        TextView tv_order_time;
        TextView tv_type;
        TextView tv_status;
        TextView tv_order_no;
        RelativeLayout rl_operation;
        TextView tv_delete;
        TextView tv_modify;
        TextView tv_temp;
    }

}
