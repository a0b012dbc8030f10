/*
 * Shows one order's details on the merchant side and offers the order actions that fit the status
 * it was opened with. The order id, user id, status and order number arrive as intent extras.
 * getData fetches the order, fills the views and then calls setViewData, which picks the action
 * buttons by that status string. Each confirm dialog gets the same listener factory for both
 * buttons, and the listener acts only on the positive button. Cancel, delete and the pay hand-off
 * close this screen once they finish. Refund first fetches instruction text, then offers a dial
 * prompt.
 */
package com.milevex.juyan.module.self.act;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.aries.ui.widget.alert.UIAlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.module.appoint.activity.AppointmentDetailAct;
import com.milevex.juyan.module.appoint.factory.ApponintmentDataTool;
import com.milevex.juyan.module.appoint.model.TKResult;
import com.milevex.juyan.module.home.act.AddClockServiceAct;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.OrderDetailResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.TypeConverUtils;
import com.milevex.juyan.views.RatingBar;
import com.milevex.juyan.views.RefuseDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 商家端订单详情
 */
public class ShopOrderDetailAct extends BaseActivity {

    /**
     * Intent extra keys that callers use to pass the order id, user id, status and order number;
     * initViews reads all four.
     */
    public static String ID="id";
    public static String UID="uid";
    public static String STATUS="status";
    public static String ORDERNO="ORDERNO";
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_first)
    TextView tv_first;
    @BindView(R.id.tv_modify)
    TextView tv_modify;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * Third slot in the operation bar; in statuses "3" and "4" it is the refund button.
     */
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_service_money)
    TextView tv_service_money;
    @BindView(R.id.tv_order_all_money)
    TextView tv_order_all_money;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_cen)
    TextView tv_cen;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.rl_reason)
    RelativeLayout rl_reason;
    @BindView(R.id.tv_ordercount)
    TextView tv_ordercount;
    @BindView(R.id.ll_complaint)
    LinearLayout ll_complaint;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_complaint)
    TextView tv_complaint;
    /**
     * Container of the operation buttons; setViewData makes it visible for every status it
     * handles.
     */
    @BindView(R.id.rl_operation)
    RelativeLayout rl_operation;
    @BindView(R.id.iv_god)
    SimpleDraweeView iv_god;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    @BindView(R.id.rl_telphone)
    RelativeLayout rl_telphone;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    /**
     * Fourth slot in the operation bar, used for delete in statuses "3", "4", "5" and "-1".
     */
    @BindView(R.id.tv_delete2)
    TextView tv_delete2;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.rl_jifen)
    RelativeLayout rl_jifen;
    /**
     * These start as empty strings. initViews overwrites them from the intent, so any extra the
     * caller leaves out becomes null.
     */
    private String id="";
    private String uid="";
    private String status="";
    private String orderno="";

    @Override
    protected void initViews() {
        setTitleMiddleText("商家订单详情");
        showTitleLeftBtn();
        // Asks for CALL_PHONE up front so the dial action in the phone dialog can go through
        // later.
        getrxPermissions();
        id=getIntent().getStringExtra(ID);
        uid=getIntent().getStringExtra(UID);
        status=getIntent().getStringExtra(STATUS);
        orderno=getIntent().getStringExtra(ORDERNO);
        getData(id);
    }

    /**
     * Requests CALL_PHONE through RxPermissions. The Observer only receives the grant result, and
     * no callback changes any state.
     */
    private void getrxPermissions() {
        new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // Both branches are empty, so granting or refusing changes nothing on this
                        // screen.
                        if (granted){
                            //同意
                        }else{
                            //拒绝
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Calls the order info service with uid and the given id. On success it fills every detail
     * view and then sets up the action buttons. On a failed response it only shows the server's
     * error text.
     */
    private void getData(String id) {
        SelfDataTool.getInstance().getOrderInfo(true, this,
                uid,
                id,"1", new VolleyCallBack<OrderDetailResult>() {
                    @Override
                    public void loadSucceed(OrderDetailResult result) {
                        // The views and buttons are updated only when the response is marked
                        // successful.
                        if (result.isSucc()){
                            // Replaces the order number from the intent with the server's value;
                            // the add-clock button in status "4" passes this field on.
                            orderno=result.getOrder_number();
                            tv_order_no.setText("订单号 : "+result.getOrder_number());
                            tv_service_name.setText(result.getDisplay());
                            tv_count.setText("X"+result.getTotal_count());
                            tv_name.setText("预订人 : "+result.getR_name());
                            tv_phone.setText("电话 : "+result.getPhone());
                            // getTotal_ocny is turned into a string with String.valueOf, while the
                            // total amount below is set as-is.
                            tv_service_money.setText(String.valueOf(result.getTotal_ocny()));
                            // Cutfee goes through TypeConverUtils with an empty-string fallback,
                            // so a missing value shows as blank.
                            tv_first.setText(TypeConverUtils.convertToString(result.getCutfee(),""));
                            tv_order_all_money.setText(result.getTotal_cny());
                            // Cen must be a numeric string, because Float.parseFloat throws
                            // NumberFormatException otherwise; for example "4.5" fills the bar to
                            // 4.5 and shows "4.5分" below.
                            ratingbar.setStar(Float.parseFloat(result.getCen()));
                            tv_cen.setText(result.getCen()+"分");
                            tv_address.setText(result.getAddress());
                            // The click listener captures this result, so the phone number it
                            // offers is the one from the latest load.
                            rl_telphone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both s_type branches build the same dialog with the mobile
                                    // number as its message, so the s_type value does not change
                                    // what the user sees.
                                    if (result.getS_type().equals("0")){
                                        UIAlertView alertView = new UIAlertView(ShopOrderDetailAct.this);
                                        alertView.setMessage(result.getMobile(), android.view.Gravity.CENTER);
                                        alertView.setMinHeight(200);
                                        // Cancel and dial share one listener, which calls the
                                        // number only for the positive button; the negative one
                                        // does nothing there.
                                        alertView.setNegativeButton("取消", callListener(result.getMobile()));
                                        alertView.setPositiveButton("拨打", callListener(result.getMobile()));
                                        alertView.show();
                                    }else{
                                        UIAlertView alertView = new UIAlertView(ShopOrderDetailAct.this);
                                        alertView.setMessage(result.getMobile(), android.view.Gravity.CENTER);
                                        alertView.setMinHeight(200);
                                        alertView.setNegativeButton("取消", callListener(result.getMobile()));
                                        alertView.setPositiveButton("拨打", callListener(result.getMobile()));
                                        alertView.show();
                                    }
                                }
                            });

                            // The cancel reason row is shown only when stype is exactly "-1". Any
                            // other value hides it, so an old reason never stays visible after a
                            // reload.
                            if (result.getStype().equals("-1")){
                                rl_reason.setVisibility(View.VISIBLE);
                                tv_reason.setText(result.getReason());
                            }else{
                                rl_reason.setVisibility(View.GONE);
                            }

                            tv_ordercount.setText(result.getOrders()+"单");
                            // ts equal to 1 marks the order as complained, and the type and
                            // content of the complaint are then shown; any other value hides the
                            // block.
                            if (result.getTs()==1){
                                //已投诉
                                ll_complaint.setVisibility(View.VISIBLE);
                                tv_type.setText("类型："+result.getComp());
                                tv_complaint.setText("内容："+result.getContent());
                            }else{
                                ll_complaint.setVisibility(View.GONE);
                            }
                            tv_shop_name.setText(result.getSname());
                            // The head field is handed to the Fresco view as a URI string.
                            iv_god.setImageURI(result.getHead());
                            // Points row: hidden when cutcent is null or empty, or when it is the
                            // exact string "0.00". Any other string is shown, for example "12.50";
                            // because this is a string comparison, "0" or "0.0" would also be
                            // shown.
                            if (TextUtils.isEmpty(result.getCutcent())){
                                rl_jifen.setVisibility(View.GONE);
                            }else{
                                if (!result.getCutcent().equals("0.00")){
                                    rl_jifen.setVisibility(View.VISIBLE);
                                    tv_jifen.setText(result.getCutcent());
                                }else{
                                    rl_jifen.setVisibility(View.GONE);
                                }
                            }
                            // Runs only after a successful load, and each call replaces the
                            // earlier click listeners because setOnClickListener keeps only one.
                            setViewData();
                        }else{
                            // The screen keeps whatever it showed before, and only a short toast
                            // with the server error appears.
                            Tips.instance.tipShort(result.getError());
                        }
                    }

                    // Network failures are ignored here, so the views stay as they were.
                    @Override
                    public void loadFailed(VolleyError volleyError) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData(id);
    }

    //根据订单状态显示操作按钮，其他状态不处理
    private void setViewData() {
        // The status comes from the intent and not from the loaded order, so the buttons match
        // what the caller passed. For any value not listed here the buttons keep their current
        // state or their layout defaults.
        switch (status){
            // Status "2": cancel and pay; the refund and delete slots are hidden.
            case "2":
                rl_operation.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setText("取消");
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIAlertView alertView = new UIAlertView(ShopOrderDetailAct.this);
                        alertView.setMessage("确认取消订单？", android.view.Gravity.CENTER);
                        alertView.setMinHeight(200);
                        alertView.setNegativeButton("否", cancelOrderListener(id));
                        alertView.setPositiveButton("是", cancelOrderListener(id));
                        alertView.show();
                    }
                });
                tv_modify.setVisibility(View.VISIBLE);
                tv_modify.setText("付款");
                tv_modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pay hands the id and this status to AppointmentDetailAct.
                        Intent intent=new Intent(ShopOrderDetailAct.this, AppointmentDetailAct.class);
                        intent.putExtra("id",id);
                        intent.putExtra("orderstatus",status);
                        startActivity(intent);
                        // This screen closes right after starting the pay screen, so it is not
                        // reloaded from here.
                        finish();
                    }
                });
                tv_temp.setVisibility(View.GONE);
                tv_delete2.setVisibility(View.GONE);
                break;
            // Status "1": only cancel is offered, and every other slot is hidden.
            case "1":
                rl_operation.setVisibility(View.VISIBLE);
                tv_temp.setVisibility(View.GONE);
                tv_modify.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setText("取消");
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIAlertView alertView = new UIAlertView(ShopOrderDetailAct.this);
                        alertView.setMessage("确认取消订单？", android.view.Gravity.CENTER);
                        alertView.setMinHeight(200);
                        alertView.setNegativeButton("否", cancelOrderListener(id));
                        alertView.setPositiveButton("是", cancelOrderListener(id));
                        alertView.show();
                    }
                });
                tv_delete2.setVisibility(View.GONE);
                break;
            // Status "4": add-clock, view review, delete and refund.
            case "4":
                rl_operation.setVisibility(View.VISIBLE);
                tv_modify.setVisibility(View.VISIBLE);
                tv_modify.setText("加钟");
                tv_modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(ShopOrderDetailAct.this,AddClockServiceAct.class);
                        // Uses the orderno field, which holds the server's value after a
                        // successful load and the intent value before that.
                        intent.putExtra(AddClockServiceAct.ORDERNO,orderno);
                        startActivity(intent);
                    }
                });
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setText("查看评价");
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(ShopOrderDetailAct.this, CommentDetailAct.class);
                        intent.putExtra(CommentDetailAct.ID,id);
                        // ISSHOP is passed as the string "true", not as a boolean.
                        intent.putExtra(CommentDetailAct.ISSHOP,"true");
                        startActivity(intent);
                    }
                });
                tv_delete2.setVisibility(View.VISIBLE);
                tv_delete2.setText("删除");
                tv_delete2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIAlertView alertView = new UIAlertView(ShopOrderDetailAct.this);
                        alertView.setMessage("确认删除订单？", android.view.Gravity.CENTER);
                        alertView.setMinHeight(200);
                        alertView.setNegativeButton("否", delListener(id));
                        alertView.setPositiveButton("是", delListener(id));
                        alertView.show();
                    }
                });
                // Refund first loads the instruction text from the server; see getTKInfo.
                tv_temp.setText("退款");
                tv_temp.setVisibility(View.VISIBLE);
                tv_temp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getTKInfo();
                    }
                });
                break;
            // Status "3": appraise, complaint, delete and refund.
            case "3":
                rl_operation.setVisibility(View.VISIBLE);
                tv_modify.setVisibility(View.VISIBLE);
                tv_modify.setText("评价");
                tv_modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(ShopOrderDetailAct.this,AppraiseAct.class);
                        intent.putExtra(AppraiseAct.ID,id);
                        startActivity(intent);
                    }
                });
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setText("投诉");
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(ShopOrderDetailAct.this, ComplaintAct.class);
                        intent.putExtra(ComplaintAct.ID,id);
                        startActivity(intent);
                    }
                });
                tv_delete2.setVisibility(View.VISIBLE);
                tv_delete2.setText("删除");
                tv_delete2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIAlertView alertView = new UIAlertView(ShopOrderDetailAct.this);
                        alertView.setMessage("确认删除订单？", android.view.Gravity.CENTER);
                        alertView.setMinHeight(200);
                        alertView.setNegativeButton("否", delListener(id));
                        alertView.setPositiveButton("是", delListener(id));
                        alertView.show();
                    }
                });
                tv_temp.setText("退款");
                tv_temp.setVisibility(View.VISIBLE);
                tv_temp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getTKInfo();
                    }
                });
                break;
            // Status "5": delete and refund. In this case refund sits in the tv_delete slot, and
            // tv_modify and tv_temp are hidden.
            case "5":
                rl_operation.setVisibility(View.VISIBLE);
                tv_modify.setVisibility(View.GONE);
                tv_temp.setVisibility(View.GONE);
                tv_delete2.setVisibility(View.VISIBLE);
                tv_delete2.setText("删除");
                tv_delete2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIAlertView alertView = new UIAlertView(ShopOrderDetailAct.this);
                        alertView.setMessage("确认删除订单？", android.view.Gravity.CENTER);
                        alertView.setMinHeight(200);
                        alertView.setNegativeButton("否", delListener(id));
                        alertView.setPositiveButton("是", delListener(id));
                        alertView.show();
                    }
                });
                tv_delete.setText("退款");
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getTKInfo();
                    }
                });
                break;
            // Status "-1": only delete is shown.
            case "-1":
                rl_operation.setVisibility(View.VISIBLE);
                tv_modify.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                tv_temp.setVisibility(View.GONE);
                tv_delete2.setVisibility(View.VISIBLE);
                // The text of tv_delete2 is not set here, so it keeps its layout text or the text
                // from an earlier setViewData call.
                tv_delete2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIAlertView alertView = new UIAlertView(ShopOrderDetailAct.this);
                        alertView.setMessage("确认删除订单？", android.view.Gravity.CENTER);
                        alertView.setMinHeight(200);
                        alertView.setNegativeButton("否", delListener(id));
                        alertView.setPositiveButton("是", delListener(id));
                        alertView.show();
                    }
                });
                break;
        }
    }

    /**
     * Builds the listener for the delete confirm dialog. Only the positive button sends the delete
     * request for the given id, and a successful response closes the screen.
     */
    @NonNull
    private DialogInterface.OnClickListener delListener(String id) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case AlertDialog.BUTTON_POSITIVE:
                        ApponintmentDataTool.getInstance().delOrder(true, ShopOrderDetailAct.this,
                        id, new VolleyCallBack<BaseResponse>() {
                            @Override
                            public void loadSucceed(BaseResponse object) {
                                if (object.isSucc()){
                                    Tips.instance.tipShort("删除成功");
                                    // Closing after a delete keeps the screen from showing an
                                    // order that no longer exists.
                                    finish();
                                }else{
                                    Tips.instance.tipShort(object.getError());
                                }
                            }

                            @Override
                            public void loadFailed(VolleyError object) {

                            }
                        });
                        break;
                }
            }
        };
    }

    /**
     * Kept as a field so the request callback can dismiss the reason dialog it came from.
     */
    private RefuseDialog refuseDialog;
    /**
     * Builds the listener for the cancel confirm dialog. A positive click opens a RefuseDialog to
     * collect a reason, and the cancel request goes out only when that dialog returns the text.
     */
    @NonNull
    private DialogInterface.OnClickListener cancelOrderListener(String id) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case AlertDialog.BUTTON_POSITIVE:
                        // A new RefuseDialog is made on every positive click and stored in the
                        // shared field, which then points to the latest one.
                        refuseDialog=new RefuseDialog(ShopOrderDetailAct.this);
                        refuseDialog.setOnClicklistener(new RefuseDialog.OnClickListenerInterface() {
                            @Override
                            public void getReason(String txt) {
                                // Sends the id, two fixed "2" arguments and the typed reason to
                                // appointOp.
                                ApponintmentDataTool.getInstance().appointOp(true, ShopOrderDetailAct.this,
                                id, "2", "2", txt, new VolleyCallBack<BaseResponse>() {
                                    @Override
                                    public void loadSucceed(BaseResponse object) {
                                        // The dialog is dismissed on any response, successful or
                                        // not, before the result is checked; in loadFailed it is
                                        // not dismissed, so it stays open.
                                        refuseDialog.dismiss();
                                        if (object.isSucc()){
                                            Tips.instance.tipShort("取消成功");
                                            finish();
                                        }else{
                                            Tips.instance.tipShort(object.getError());
                                        }
                                    }

                                    @Override
                                    public void loadFailed(VolleyError object) {

                                    }
                                });
                            }
                        });
                        refuseDialog.show();
                        break;
                }
            }
        };
    }

    /**
     * Builds the listener for the phone dialog; only the positive button passes the number to
     * StringUtils.call.
     */
    @NonNull
    private DialogInterface.OnClickListener callListener(String phone) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case AlertDialog.BUTTON_POSITIVE:
                        StringUtils.call(ShopOrderDetailAct.this,phone);
                        break;
                }
            }
        };
    }


    /**
     * Listener for the refund dialog: the positive button opens the dialer with the fixed number
     * in the tel URI, and the negative one does nothing.
     */
    @NonNull
    private DialogInterface.OnClickListener TKListener() {
        return (dialog, which) -> {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    // ACTION_DIAL only opens the dialer with the number filled in, so it does not
                    // need the CALL_PHONE permission.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000")));
                    break;
            }
        };
    }

    /**
     * Fetches the refund instructions and shows them in a dialog whose buttons are cancel and
     * contact support. On a failed response only the error toast appears, and a network failure
     * shows nothing.
     */
    private void getTKInfo() {
        ApponintmentDataTool.getInstance().refundInstruction(true, this, new VolleyCallBack<TKResult>() {
            @Override
            public void loadSucceed(TKResult object) {
                if (object.isSucc()){
                    //显示弹窗
                    UIAlertView alertView = new UIAlertView(ShopOrderDetailAct.this);
                    // The dialog message is the refund text from the server, centred.
                    alertView.setMessage(object.getRefund(), Gravity.CENTER);
                    alertView.setMinHeight(200);
                    alertView.setNegativeButton("取消", TKListener());
                    alertView.setPositiveButton("联系客服", TKListener());
                    alertView.show();
                }else{
                    Tips.instance.tipShort(object.getError());
                }
            }

            @Override
            public void loadFailed(VolleyError object) {

            }
        });
    }

    /**
     * Layout resource that the base activity inflates for this screen.
     */
    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_shop_order_detail;
    }
}
