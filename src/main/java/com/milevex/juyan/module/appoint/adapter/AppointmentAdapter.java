/*
 * Fills a ListView with appointment rows, each showing an order number, service content, visiting
 * address, cost and a status label, plus a cancel link. Tapping cancel opens a yes/no dialog. Its
 * yes button sends a cancel operation through ApponintmentDataTool.appointOp. A successful reply
 * removes the matching row from the adapter's list and redraws the view, while a refused reply
 * shows the server's error as a short tip.
 */
package com.milevex.juyan.module.appoint.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.aries.ui.widget.alert.UIAlertView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.appoint.factory.ApponintmentDataTool;
import com.milevex.juyan.module.appoint.model.PointListResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;

import java.util.List;

public class AppointmentAdapter extends CustomAdapter<PointListResult.AppointsBean> {

    /**
     * Holds the most recent cancel dialog; each tap on a cancel link replaces it with a new one.
     */
    private UIAlertView uiAlertView;
    /**
     * Used to inflate rows, to build the dialog and as the context handed to the network request.
     */
    private Context context;

    public AppointmentAdapter(Context context, List<PointListResult.AppointsBean> list) {
        super(list);
        this.context = context;
    }

    /**
     * When the list hands back a recycled convertView, its ViewHolder comes from the tag, so the
     * row's views are looked up only once per inflated row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_appointment, null);
            holder = new ViewHolder();

            holder.tv_order = (TextView) convertView.findViewById(R.id.tv_order);//单号
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);//费用
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);//上门地址
            holder.tv_service_content = (TextView) convertView.findViewById(R.id.tv_service_content);//服务内容

            holder.iv_service = (ImageView) convertView.findViewById(R.id.iv_service);
            holder.tv_cancel = (TextView) convertView.findViewById(R.id.tv_cancel);//取消
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PointListResult.AppointsBean appointsBean = list.get(position);
        // Status "-1" shows cancelled, "1" pending and "2" booked; any other value leaves the
        // label with whatever text the recycled row last had.
        if (appointsBean.getStype().equals("-1")) {
            holder.tv_type.setText("已取消");
        } else if (appointsBean.getStype().equals("1")) {
            holder.tv_type.setText("预约中");
        } else if (appointsBean.getStype().equals("2")) {
            holder.tv_type.setText("已预约");
        }

        holder.tv_order.setText("单号：" + appointsBean.getOrder_number());
        holder.tv_service_content.setText("服务内容：" + appointsBean.getDisplay());
        holder.tv_address.setText("上门地址：" + appointsBean.getR_pos());
        holder.tv_money.setText("费用：" + appointsBean.getTotal_cny());
        // A new listener is set on every bind, so a recycled row's cancel link refers to the bean
        // now shown at this position, not the one it showed before.
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                uiAlertView = new UIAlertView(context);
                uiAlertView.setMessage("确认取消预约？", Gravity.CENTER);
                uiAlertView.setMinHeight(200);
                // Both buttons share one listener built from this row's id; the listener tells
                // them apart by the which argument it receives.
                uiAlertView.setNegativeButton("否", getListener(appointsBean.getId(), position));
                uiAlertView.setPositiveButton("是", getListener(appointsBean.getId(), position));
                uiAlertView.show();

            }
        });
        return convertView;
    }

    @NonNull
    private DialogInterface.OnClickListener getListener(final String id, final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Sends op "2" and qx_status "2" with an empty reason for this row's id.
                        ApponintmentDataTool.getInstance().appointOp(true, context, id, "2", "2", "",
                                new VolleyCallBack<BaseResponse>() {
                                    @Override
                                    public void loadSucceed(BaseResponse result) {
                                        if (result.isSucc()) {
                                            // Removes the row whose id matches, looked up when the
                                            // reply arrives, so earlier list changes do not matter.
                                            for (int i = 0; i < list.size(); i++) {
                                                // A null id never matches, so nothing is removed;
                                                // the break means that with duplicate ids only the
                                                // first matching row goes.
                                                if (id != null && id.equals(list.get(i).getId())) {
                                                    list.remove(i);
                                                    notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } else {
                                            // On a refused cancel the row stays in the list.
                                            Tips.instance.tipShort(result.getError());
                                        }
                                    }

                                    @Override
                                    public void loadFailed(VolleyError error) {

                                    }
                                });
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
    }

    /**
     * Caches a row's child views so getView does not search the layout again for a recycled row.
     */
    private class ViewHolder {
        TextView tv_order, tv_money, tv_address, tv_service_content, tv_cancel, tv_type;
        ImageView iv_service;

    }
}
