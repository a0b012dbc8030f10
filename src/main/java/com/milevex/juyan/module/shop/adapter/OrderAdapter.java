/*
 * Binds each order in the list to a row view and picks the row's action buttons from the order's
 * status string. getView fills the row, then a switch on the status wires buttons either to open
 * other screens or to run the private dialog methods. Those dialogs send requests through
 * ApponintmentDataTool or SelfDataTool. On success they either edit the inherited list directly
 * (deleting) or ask the host to reload through the NotifyData callback. setNotifyData must be
 * called before a cancel, arrival or complaint reply arrives, since their success paths call
 * refreshData on that field.
 */
package com.milevex.juyan.module.shop.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.aries.ui.widget.alert.UIAlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.base.BaseResponse2;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.appoint.factory.ApponintmentDataTool;
import com.milevex.juyan.module.appoint.model.TKResult;
import com.milevex.juyan.module.home.act.AddClockServiceAct;
import com.milevex.juyan.module.self.act.AppraiseAct;
import com.milevex.juyan.module.self.act.ComplaintAct;
import com.milevex.juyan.module.self.act.OrderTrackingAty;
import com.milevex.juyan.module.self.act.TechOrderDetailAct;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.shop.act.ShopDetailAct;
import com.milevex.juyan.module.shop.model.OrderResult;
import com.milevex.juyan.module.technician.act.TechnicianActDetail;
import com.milevex.juyan.module.technician.act.TechnicianDetailsAty;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.DimensUtil;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.utils.Tips;

import java.util.List;

/**
 * Rows come from the list held by CustomAdapter. The click handlers and dialogs all use the
 * Context given to the constructor, which must be able to start activities and show dialogs.
 */
public class OrderAdapter extends CustomAdapter<OrderResult.OrderBean> {
    private Context context;
    /**
     * Must be set through setNotifyData before any success reply arrives, because those branches
     * call refreshData on it.
     */
    NotifyData notifyData;

    public void setNotifyData(NotifyData notifyData) {
        this.notifyData = notifyData;
    }

    /**
     * The list goes to CustomAdapter; getView reads it through the inherited list field, and
     * delOrder removes entries from that same field.
     */
    public OrderAdapter(Context context, List<OrderResult.OrderBean> list) {
        super(list);
        this.context = context;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // A new row is inflated and its views looked up once, then cached in the view's tag. A
        // recycled row reuses the holder, so what it shows must be reset for each new order.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.item_order_list_new, null);
            holder = new ViewHolder();
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
            holder.tv_prince = (TextView) convertView.findViewById(R.id.tv_prince);
            holder.tv_old_prince = (TextView) convertView.findViewById(R.id.tv_old_prince);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.tv_cancel = (TextView) convertView.findViewById(R.id.tv_cancel);
            holder.tv_delete02 = (ImageView) convertView.findViewById(R.id.tv_delete02);
            holder.tv_modify = (TextView) convertView.findViewById(R.id.tv_modify);
            holder.tv_temp = (TextView) convertView.findViewById(R.id.tv_temp);
            holder.iv_header = (SimpleDraweeView) convertView.findViewById(R.id.iv_header);
            holder.iv_sj = (SimpleDraweeView) convertView.findViewById(R.id.iv_sj);
            holder.pay_size = (TextView) convertView.findViewById(R.id.pay_size);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // bean is captured by the click lambdas below, so each handler acts on the order this row
        // showed when it was bound.
        OrderResult.OrderBean bean = list.get(position);
        holder.tv_shop_name.setText(bean.getShop_name());
        holder.tv_status.setText(bean.getOrder_status());
        holder.iv_sj.setImageURI(bean.getShop_cover());
        holder.iv_header.setImageURI(bean.getSrc());
        holder.tv_service_name.setText(bean.getName());
        // The price is the raw total_cny string behind a yuan sign, so "12.50" becomes "¥12.50";
        // the quantity likewise becomes "x2".
        holder.tv_prince.setText("¥" + bean.getTotal_cny());
        holder.tv_time.setText("下单时间 : " + bean.getCreate_time());
        holder.pay_size.setText("x" + bean.getTotal_count());
        // Wired for every status, while each case below decides whether the icon is visible.
        holder.tv_delete02.setOnClickListener(v -> delOrder(bean.getOrder_id()));

        // Every listed case sets the visibility of tv_delete02, tv_modify, tv_cancel and tv_temp,
        // because a recycled row would otherwise keep the previous order's buttons. A status
        // matching none of the cases changes no button, and a null status throws, as switching on
        // a null String does.
        switch (bean.getStatus()) {
            // Status "2": cancel on tv_modify and pay on tv_cancel, with no delete icon and no
            // tv_temp.
            case "2":
                holder.tv_delete02.setVisibility(View.GONE);
                holder.tv_modify.setVisibility(View.VISIBLE);
                holder.tv_modify.setText("取消订单");
                holder.tv_modify.setTextColor(Color.BLACK);
                holder.tv_modify.setBackgroundResource(R.drawable.common_del_border);
                holder.tv_modify.setOnClickListener(v -> cancelOrder(bean));
                //去支付
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_cancel.setBackgroundResource(R.drawable.common_modifyborder);
                holder.tv_cancel.setTextColor(Color.parseColor("#FF2662"));
                holder.tv_cancel.setText("去支付");
                // Paying is handed to the order detail screen, which gets the row id and the
                // displayed status text.
                holder.tv_cancel.setOnClickListener(v -> {
                    Intent intent = new Intent(context, TechOrderDetailAct.class);
                    intent.putExtra("type", "show_pay");
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("orderstatus", bean.getOrder_status());
                    intent.putExtra("type", bean.getStatus());
                    context.startActivity(intent);
                });
                holder.tv_temp.setVisibility(View.GONE);
                break;

            // Status "3": tv_temp starts as the review button, tv_cancel opens a complaint and
            // tv_modify shows refund instructions. The checks at the end of the case may hide or
            // relabel tv_temp.
            case "3":
                holder.tv_delete02.setVisibility(View.GONE);
                holder.tv_temp.setVisibility(View.VISIBLE);
                holder.tv_temp.setText("去评价");
                // The handler decides at click time from the button's current text. The same
                // button confirms arrival when the checks below relabelled it "确认到达", and opens
                // the review screen otherwise.
                holder.tv_temp.setOnClickListener(v -> {
                    if (holder.tv_temp.getText().equals("确认到达")) {
                        // Built the same way as the delOrder dialog: but_up only closes it, and
                        // btn_cancel sends the arrival confirmation with the order's order_id.
                        AlertDialog builder = new AlertDialog.Builder(context).create();
                        View view = builder.getLayoutInflater().inflate(R.layout.upon_confirmed_dialog, null);
                        builder.setView(view, 0, 0, 0, 0);
                        builder.getWindow().setBackgroundDrawableResource(R.drawable.dialogbg);
                        builder.show();
                        WindowManager.LayoutParams params = builder.getWindow().getAttributes();
                        params.width = (DimensUtil.dip2px(context, 290));
                        params.height = (DimensUtil.dip2px(context, 95));
                        builder.getWindow().setAttributes(params);
                        view.findViewById(R.id.but_up).setOnClickListener(v1 -> {
                            builder.dismiss();
                        });
                        // On success the dialog closes and the host reloads through notifyData; an
                        // unsuccessful reply shows its error text and leaves the dialog open.
                        view.findViewById(R.id.btn_cancel).setOnClickListener(v12 ->
                                SelfDataTool.getInstance().sendConfirmArrive(true, context, bean.getOrder_id(), new VolleyCallBack<BaseResponse2>() {
                                    @Override
                                    public void loadSucceed(BaseResponse2 baseResponse2) {
                                        if (baseResponse2.isSucc()) {
                                            builder.dismiss();
                                            Tips.instance.tipShort("已经确认到达");
                                            notifyData.refreshData();
                                        } else {
                                            Tips.instance.tipShort(baseResponse2.getError());
                                        }
                                    }

                                    @Override
                                    public void loadFailed(VolleyError e) {

                                    }
                                }));
                    } else {
                        // The review screen receives the shop name, the cover and the row id under
                        // AppraiseAct.ID.
                        Intent intent = new Intent(context, AppraiseAct.class);
                        intent.putExtra("shopName", bean.getShop_name());
                        intent.putExtra("shopIcon", bean.getShop_cover());
                        intent.putExtra(AppraiseAct.ID, bean.getId());
                        context.startActivity(intent);
                    }

                });
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_cancel.setText("去投诉");
                holder.tv_cancel.setTextColor(Color.BLACK);
                holder.tv_cancel.setBackgroundResource(R.drawable.common_del_border);
                holder.tv_cancel.setOnClickListener(v -> {
                    // The complaint screen is given the row id under ComplaintAct.ID, the
                    // order_id, the order serial, and the shop and contact fields of this order.
                    Intent intent = new Intent(context, ComplaintAct.class);
                    intent.putExtra(ComplaintAct.ID, bean.getId());
                    intent.putExtra("shopName", bean.getShop_name());
                    intent.putExtra("shop_pro_sn", bean.getOrder_sn());
                    intent.putExtra("orderId", bean.getOrder_id());
                    intent.putExtra("Shop_uid", bean.getShop_uid());
                    intent.putExtra("userName", bean.getR_name());
                    intent.putExtra("userPhone", bean.getPhone());
                    context.startActivity(intent);
                });
                //申请退款
                holder.tv_modify.setText("申请退款");
                holder.tv_modify.setTextColor(Color.BLACK);
                holder.tv_modify.setBackgroundResource(R.drawable.common_del_border);
                holder.tv_modify.setVisibility(View.VISIBLE);
                // No refund is requested here; getTKInfo only fetches instructions and shows a
                // dialog.
                holder.tv_modify.setOnClickListener(v -> {
                    getTKInfo();

                });
                // tv_temp stays visible only when the status code is "comment_no"; any other code
                // hides it.
                if (bean.getStatus_code().equals("comment_no")) {

                } else {
                    holder.tv_temp.setVisibility(View.GONE);
                }
                // Checked after the status code, so an order with confirm_arrive "0" shows the
                // arrival button even when the review button was just hidden. The click handler
                // above then takes the confirmation path.
                if (bean.getConfirm_arrive().equals("0")) {
                    holder.tv_temp.setVisibility(View.VISIBLE);
                    holder.tv_temp.setText("确认到达");
                    holder.tv_delete02.setVisibility(View.GONE);
                }
                break;
            // Status "5": a "complaint" status code shows only a cancel-complaint button and
            // relabels the status text. Any other code shows the result view, the delete icon and
            // a refund button.
            case "5":
                if (bean.getStatus_code().equals("complaint")) {
                    holder.tv_temp.setVisibility(View.VISIBLE);
                    holder.tv_delete02.setVisibility(View.GONE);
                    holder.tv_cancel.setVisibility(View.GONE);
                    holder.tv_modify.setVisibility(View.GONE);
                    holder.tv_temp.setBackgroundResource(R.drawable.common_modifyborder);
                    holder.tv_temp.setTextColor(Color.parseColor("#FF2662"));
                    holder.tv_status.setText("投诉中");
                    holder.tv_temp.setText("取消投诉");
                    // Passes the row id from getId, not order_id, to the complaint cancellation.
                    holder.tv_temp.setOnClickListener(v -> {
                        cancelComplaint(bean.getId());
                    });
                    // Breaking here skips the refund setup below, so tv_cancel stays hidden while
                    // the order is under complaint.
                    break;
                } else {
                    holder.tv_delete02.setVisibility(View.VISIBLE);
                    holder.tv_modify.setVisibility(View.GONE);
                    holder.tv_temp.setText("查看结果");
                    holder.tv_temp.setTextColor(Color.BLACK);
                    holder.tv_temp.setBackgroundResource(R.drawable.common_del_border);
                    holder.tv_temp.setVisibility(View.VISIBLE);
                    // Opens order tracking with the row id under ID and the order serial under
                    // ORDERNO, the later put replacing the earlier one.
                    holder.tv_temp.setOnClickListener(v -> {
                        Intent intent = new Intent(context, OrderTrackingAty.class);
                        intent.putExtra(TechOrderDetailAct.ID, bean.getId());
                        intent.putExtra(TechOrderDetailAct.ORDERNO, bean.getId());
                        intent.putExtra(TechOrderDetailAct.ORDERNO, bean.getOrder_sn());
                        context.startActivity(intent);
                    });
                }

                //申请退款
                holder.tv_cancel.setText("申请退款");
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_cancel.setTextColor(Color.BLACK);
                holder.tv_cancel.setBackgroundResource(R.drawable.common_del_border);
                holder.tv_cancel.setOnClickListener(v -> {
                    getTKInfo();
                });
                // A "complaint_success" code removes the refund button again, leaving only the
                // result view and the delete icon.
                if (bean.getStatus_code().equals("complaint_success")) {
                    holder.tv_cancel.setVisibility(View.GONE);
                }
                break;
            // Status "1": only tv_cancel is shown, as a cancel button that runs the same reason
            // dialog as status "2".
            case "1":
                holder.tv_modify.setVisibility(View.GONE);
                holder.tv_delete02.setVisibility(View.GONE);
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_cancel.setText("取消订单");
                holder.tv_temp.setVisibility(View.GONE);
                holder.tv_modify.setOnClickListener(v -> {
                    Intent intent = new Intent(context, AddClockServiceAct.class);
                    intent.putExtra(AddClockServiceAct.ORDERNO, bean.getId());
                    context.startActivity(intent);
                });
                holder.tv_cancel.setOnClickListener(v -> cancelOrder(bean));
                break;

            // Status "4": the delete icon plus a refund button on tv_modify; the complaint handler
            // on tv_cancel is wired while that view is hidden.
            case "4":
                holder.tv_delete02.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_cancel.setText("去投诉");
                holder.tv_cancel.setOnClickListener(v -> {
                    Intent intent = new Intent(context, ComplaintAct.class);
                    intent.putExtra(ComplaintAct.ID, bean.getId());
                    intent.putExtra("shopName", bean.getShop_name());
                    intent.putExtra("shop_pro_sn", bean.getOrder_sn());
                    intent.putExtra("orderId", bean.getOrder_id());
                    intent.putExtra("Shop_uid", bean.getShop_uid());
                    intent.putExtra("userName", bean.getR_name());
                    intent.putExtra("userPhone", bean.getPhone());
                    context.startActivity(intent);
                });
                //申请退款
                holder.tv_modify.setText("申请退款");
                holder.tv_modify.setTextColor(Color.BLACK);
                holder.tv_modify.setBackgroundResource(R.drawable.common_del_border);
                holder.tv_modify.setVisibility(View.VISIBLE);
                holder.tv_modify.setOnClickListener(v -> getTKInfo());
                holder.tv_temp.setVisibility(View.GONE);
                break;

            // Status "-1": the delete icon plus a buy-again button that reopens the seller's page.
            case "-1":
                holder.tv_delete02.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_temp.setVisibility(View.GONE);
                holder.tv_modify.setBackgroundResource(R.drawable.common_modifyborder);
                holder.tv_modify.setTextColor(Color.parseColor("#FF2662"));
                holder.tv_modify.setVisibility(View.VISIBLE);
                holder.tv_modify.setText("再次购买");
                holder.tv_modify.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("type", "orderInfo");
                    intent.putExtra(TechnicianActDetail.SID, bean.getShop_uid());
                    // Shop type "0" opens the technician detail screen with the shop address id.
                    // Any other type opens the shop detail screen; both are keyed by shop_uid.
                    if (bean.getShop_type().equals("0")) {
                        intent.putExtra("shopAddressId", bean.getShop_address_id());
                        intent.setClass(context, TechnicianDetailsAty.class);
                    } else {
                        intent.setClass(context, ShopDetailAct.class);
                    }
                    context.startActivity(intent);
                });
                break;
        }
        return convertView;
    }

    /**
     * Asks for confirmation before deleting; orderId is the order_id of the tapped row.
     */
    private void delOrder(String orderId) {
        AlertDialog builder = new AlertDialog.Builder(context).create();
        View view = builder.getLayoutInflater().inflate(R.layout.delete_order_dialog, null);
        // Uses zero spacing on all sides and the custom background, then applies width 290 and
        // height 95, each passed through DimensUtil.dip2px, after show().
        builder.setView(view, 0, 0, 0, 0);
        builder.getWindow().setBackgroundDrawableResource(R.drawable.dialogbg);
        builder.show();
        WindowManager.LayoutParams params = builder.getWindow().getAttributes();
        params.width = (DimensUtil.dip2px(context, 290));
        params.height = (DimensUtil.dip2px(context, 95));
        builder.getWindow().setAttributes(params);
        // but_up only closes the dialog; the delete request is sent from btn_cancel.
        view.findViewById(R.id.but_up).setOnClickListener(v -> {
            builder.dismiss();
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> ApponintmentDataTool.getInstance().delOrder(true, context, orderId, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse baseResponse) {
                // Unlike cancelling, deletion updates the local list instead of asking the host to
                // reload. An unsuccessful reply keeps the dialog open and shows its error.
                if (baseResponse.isSucc()) {
                    builder.dismiss();
                    Tips.instance.tipShort("删除成功");
                    // Removes the row whose id matches, looked up when the reply arrives, so
                    // earlier list changes do not matter.
                    for (int i = 0; i < list.size(); i++) {
                        if (orderId != null && orderId.equals(list.get(i).getOrder_id())) {
                            list.remove(i);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    Tips.instance.tipShort(baseResponse.getError());
                }
            }

            @Override
            public void loadFailed(VolleyError e) {

            }
        }));
    }

    /**
     * Collects a cancellation reason in a dialog and sends it with the order's order_id; on
     * success the host reloads the list.
     */
    private void cancelOrder(OrderResult.OrderBean bean) {
        AlertDialog builder = new AlertDialog.Builder(context).create();
        View view = builder.getLayoutInflater().inflate(R.layout.cancel_order_hint, null);
        builder.setView(view, 0, 0, 0, 0);
        builder.getWindow().setBackgroundDrawableResource(R.drawable.dialogbg);
        builder.show();
        WindowManager.LayoutParams params = builder.getWindow().getAttributes();
        params.width = (DimensUtil.dip2px(context, 280));
        params.height = (DimensUtil.dip2px(context, 220));
        builder.getWindow().setAttributes(params);

        EditText cancelCause = (EditText) view.findViewById(R.id.cancel_cause);
        TextView errorHint = (TextView) view.findViewById(R.id.error_hint);

        // Here btn_cancel closes the dialog and but_up submits, the opposite roles from the
        // delOrder dialog.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> builder.dismiss());
        view.findViewById(R.id.but_up).setOnClickListener(v -> {
            // The reason is trimmed, so input of only spaces counts as empty.
            String cause = cancelCause.getText().toString().trim();
            // Checked before emptiness: a reason for which getNumAndChatSize returns more than 5
            // is rejected with a hint, and the dialog stays open for editing.
            if (StringUtils.getNumAndChatSize(cause) > 5) {
                errorHint.setText("*取消原因中可能存在联系方式等信息，请重新填写");
                errorHint.setTextColor(Color.parseColor("#FF5454"));
                return;
            }
            if (StringUtils.isEmpty(cause)) {
                errorHint.setText("*取消原因不能为空！");
                errorHint.setTextColor(Color.parseColor("#FF5454"));
                return;
            } else {
                // The dialog closes only once the reason passes both checks, before the request is
                // sent, so a server error appears as a tip rather than in the dialog.
                builder.dismiss();
            }
            ApponintmentDataTool.getInstance().appointOp(true, context, bean.getOrder_id(), "2", "2", cause, new VolleyCallBack<BaseResponse>() {
                @Override
                public void loadSucceed(BaseResponse baseResponse) {
                    // Any exception thrown while handling the reply is caught and its stack trace
                    // printed, and the list is then not reloaded.
                    try {
                        if (baseResponse.isSucc()) {
                            Tips.instance.tipShort("取消成功");
                            notifyData.refreshData();
                        } else {
                            Tips.instance.tipShort(baseResponse.getError());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void loadFailed(VolleyError e) {

                }
            });
        });
    }

    /**
     * The id passed here comes from the row's getId.
     */
    private void cancelComplaint(String complainId) {
        showUnAppraiseDialog(complainId);
    }

    /**
     * Shows a short toast centred on screen instead of at the default position; used for the
     * complaint cancellation result.
     */
    final void showCentreToast(String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * Caches a row's views so recycled rows skip findViewById; filled once in getView and stored
     * as the view's tag.
     */
    private class ViewHolder {
        private TextView tv_shop_name, tv_service_name, tv_prince, tv_old_prince, tv_status,
                tv_time, tv_unit, tv_temp, tv_modify, pay_size, tv_cancel;
        private SimpleDraweeView iv_header, iv_sj;
        private ImageView tv_delete02;
    }

    /**
     * 申请退款提示
     */
    @NonNull
    private DialogInterface.OnClickListener TKListener() {
        // Each call returns a new listener; getTKInfo makes one per button.
        return (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // With no stored "BaichuanID" value, the positive button does nothing and the
                    // dialog stays open.
                    if (StringUtils.isEmptyOrNull(PreferenceHelper.getString("BaichuanID", "")))
                        return;
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                    dialog.dismiss();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };
    }

    /**
     * Requests the refund instructions and uses only the reply's success flag. On success it shows
     * a dialog telling the user to settle with the seller or call the platform; otherwise it shows
     * the reply's error.
     */
    private void getTKInfo() {
        ApponintmentDataTool.getInstance().refundInstruction(true, context, new VolleyCallBack<TKResult>() {
            @SuppressLint("RtlHardcoded")
            @Override
            public void loadSucceed(TKResult tkResult) {
                if (tkResult.isSucc()) {
                    // Both buttons use TKListener, which tells them apart by the which argument.
                    UIAlertView uiAlertView = new UIAlertView(context);
                    uiAlertView.setTitle("申请退款");
                    uiAlertView.setTitleTextColor(Color.parseColor("#333333"));
                    uiAlertView.setMessage("请与商家电话沟通协商处理，若与商家不能协商解决，请在工作时间，致电平台，由平台介入处理。",
                            Gravity.LEFT);
                    uiAlertView.setMinHeight(200);
                    uiAlertView.setNegativeButtonTextColor(Color.parseColor("#333333"));
                    uiAlertView.setNegativeButton("取消", TKListener());
                    uiAlertView.setPositiveButtonTextColor(Color.parseColor("#333333"));
                    uiAlertView.setPositiveButton("联系客服", TKListener());
                    uiAlertView.show();
                    return;
                }
                Tips.instance.tipShort(tkResult.getError());
            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }

    /**
     * Confirms before cancelling a complaint; the row handler reaches it through cancelComplaint.
     */
    public void showUnAppraiseDialog(String complainId) {
        AlertDialog builder = new AlertDialog.Builder(context).create();
        View view = builder.getLayoutInflater().inflate(R.layout.cancel_complaint_dialog, null);
        builder.setView(view, 0, 0, 0, 0);
        builder.getWindow().setBackgroundDrawableResource(R.drawable.dialogbg);
        builder.show();
        WindowManager.LayoutParams params = builder.getWindow().getAttributes();
        params.width = (DimensUtil.dip2px(context, 280));
        params.height = (DimensUtil.dip2px(context, 95));
        builder.getWindow().setAttributes(params);
        // but_up only closes the dialog; btn_cancel sends the cancellation.
        view.findViewById(R.id.but_up).setOnClickListener(v -> {
            builder.dismiss();
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            // The reply arrives after the dialog has closed, so its result is reported with a
            // centred toast, and a success asks the host to reload.
            ApponintmentDataTool.getInstance().cancelComplaint(true, context, complainId, new VolleyCallBack<BaseResponse2>() {
                @Override
                public void loadSucceed(BaseResponse2 baseResponse) {
                    try {
                        if (baseResponse.isSucc()) {
                            notifyData.refreshData();
                            showCentreToast("取消投诉成功");
                        } else {
                            showCentreToast(baseResponse.getError());
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void loadFailed(VolleyError e) {

                }
            });
            // Runs right after the request is queued, without waiting for the reply.
            builder.dismiss();
        });

    }

    /**
     * Implemented by the host to reload the orders after a change the adapter does not apply to
     * its list itself.
     */
    public interface NotifyData {
        void refreshData();
    }
}
