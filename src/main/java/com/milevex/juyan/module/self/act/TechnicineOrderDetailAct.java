package com.milevex.juyan.module.self.act;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.widget.alert.UIAlertView;
import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.module.appoint.factory.ApponintmentDataTool;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.OrderDetailResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.utils.TimeUtil;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.TypeConverUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//商家详细

public class TechnicineOrderDetailAct extends BaseActivity {
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_service_money)
    TextView tv_service_money;
    @BindView(R.id.tv_order_all_money)
    TextView tv_order_all_money;
    @BindView(R.id.tv_goto_address)
    TextView tv_goto_address;

    @BindView(R.id.rl_order_all_money)
    RelativeLayout rl_order_all_money;

    @BindView(R.id.rl_jifen)
    RelativeLayout rl_jifen;

    @BindView(R.id.tv_jifen)
    TextView tv_jifen;

    @BindView(R.id.tv_goto_time)
    TextView tv_goto_time;


    @BindView(R.id.tv_cancel_time)
    TextView tv_cancel_time;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.rl_operation)
    RelativeLayout rl_operation;
    @BindView(R.id.tv_refruse)
    TextView tv_refruse;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    @BindView(R.id.rl_first_order)
    RelativeLayout rl_first_order;
    @BindView(R.id.tv_first)
    TextView tv_first;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    /*********************************************************投诉**********************************************************/
    @BindView(R.id.ll_appeal)
    LinearLayout ll_appeal;
    @BindView(R.id.tv_appeal_type)
    TextView tv_appeal_type;

    @BindView(R.id.tv_appeal_content)
    TextView tv_appeal_content;
    @BindView(R.id.tv_appeal_refund)
    TextView tv_appeal_refund;
    @BindView(R.id.tv_appeal)
    TextView tv_appeal;

    /**
     * Order id from the launching intent, under the key ID. It is reused by the accept, refuse,
     * comment and appeal actions.
     */
    private String id = "";
    public static String ID = "id";

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_technicine_detail;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("商家");
        showTitleLeftBtn();
        // The CALL_PHONE request result is ignored. Dialing later relies on whatever the user
        // granted.
        getrxPermissions();
        id = getIntent().getStringExtra(ID);
        // The detail loads here and again in onResume, so on first open it is fetched twice.
        getData(id);
        tv_refruse.setOnClickListener(v -> {
            Intent intent = new Intent(this, RefruseOrderact.class);
            intent.putExtra(RefruseOrderact.ID, id);
            startActivity(intent);
        });
        // Accepting the order sends op "3" with empty extra fields. The screen closes only when
        // the server confirms; a network error is silent.
        tv_ok.setOnClickListener(v -> ApponintmentDataTool.getInstance().appointOp(true, this, id, "3", "", "",
                new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse entity) {
                        if (entity.isSucc()) {
                            Tips.instance.tipShort("接单成功");
                            finish();
                        } else
                            Tips.instance.tipShort(entity.getError());
                    }

                    @Override
                    public void loadFailed(VolleyError error) {

                    }
                }));
        tv_comment.setOnClickListener(v -> {
            Intent intent = new Intent(this, CommentDetailAct.class);
            intent.putExtra(CommentDetailAct.ID, id);
            startActivity(intent);
        });
    }


    private void getrxPermissions() {
        RxPermissions rxPermissions = new RxPermissions(TechnicineOrderDetailAct.this);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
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
     * Fills the detail screen. The status from getStype() decides which sections show: "-1" the
     * reason block, "1" the accept/refuse bar, "4" the comment button, "5" the appeal block.
     */
    private void getData(String id) {
        SelfDataTool.getInstance().getOrderInfo(true, this, PreferenceHelper.getString("uid", ""), id, "1", new VolleyCallBack<OrderDetailResult>() {
            @Override
            public void loadSucceed(OrderDetailResult result) {
                if (result.isSucc()) {
                    tv_order_no.setText("订单号 : " + result.getOrder_number());
                    tv_service_name.setText(result.getDisplay());
                    tv_count.setText("X" + result.getTotal_count());
                    tv_name.setText("预订人 : " + result.getR_name());
                    // Checks getS_type() for emptiness but parses getStype(), which are two
                    // different fields. A non-numeric getStype() throws here.
                    if (!result.getS_type().isEmpty() && Integer.parseInt(result.getStype()) > 2) {
                        tv_phone.setVisibility(View.VISIBLE);
                    } else
                        tv_phone.setVisibility(View.GONE);
                    tv_phone.setText("电话 : " + result.getPhone());
                    // Both branches build the same dialog. Only the positive button dials; the
                    // negative one just closes.
                    tv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            if (result.getS_type().equals("0")) {
                                UIAlertView alertView = new UIAlertView(TechnicineOrderDetailAct.this);
                                alertView.setMessage(result.getPhone(), Gravity.CENTER);
                                alertView.setMinHeight(200);
                                alertView.setNegativeButton("取消", callListener(result.getPhone()));
                                alertView.setPositiveButton("拨打", callListener(result.getPhone()));
                                alertView.show();
                            } else {
                                UIAlertView alertView = new UIAlertView(TechnicineOrderDetailAct.this);
                                alertView.setMessage(result.getPhone(), Gravity.CENTER);
                                alertView.setMinHeight(200);
                                alertView.setNegativeButton("取消", callListener(result.getPhone()));
                                alertView.setPositiveButton("拨打", callListener(result.getPhone()));
                                alertView.show();
                            }

                        }
                    });
                    tv_service_money.setText(String.valueOf(result.getTotal_ocny()));
                    tv_order_all_money.setText(result.getTotal_cny());
                    // Address and visit time are shown only for service type "0" and are never
                    // hidden again on reload.
                    if (result.getS_type().equals("0")) {
                        tv_goto_address.setVisibility(View.VISIBLE);
                        tv_goto_time.setVisibility(View.VISIBLE);
                        tv_goto_address.setText("上门地址 : " + result.getAddress());
                        tv_goto_time.setText("上门时间 : " + TimeUtil.getTimeByMill(result.getGo_time()));
                    }
                    // Shown only when the status is "-1" and never hidden again if a later reload
                    // changes the status.
                    if (result.getStype().equals("-1")) {
                        ll_reason.setVisibility(View.VISIBLE);
                    }
                    // A missing refuse time becomes an empty string before formatting.
                    tv_cancel_time.setText(TimeUtil.getTimeByMill(TypeConverUtils.convertToString(result.getRefuse_time(), "")));
                    tv_reason.setText("拒绝原因 : " + result.getReason());
                    if (TextUtils.isEmpty(result.getRemark())) {
                        tv_remark.setVisibility(View.GONE);
                    } else {
                        tv_remark.setVisibility(View.VISIBLE);
                        tv_remark.setText("备注 : " + result.getRemark());
                    }
                    if (result.getStype().equals("1"))
                        rl_operation.setVisibility(View.VISIBLE);
                    else
                        rl_operation.setVisibility(View.GONE);
                    // A null cut fee counts as "0", so the first-order row hides. Any value that
                    // is not a number throws.
                    if (Double.parseDouble(TypeConverUtils.convertToString(result.getCutfee(), "0")) > 0) {
                        rl_first_order.setVisibility(View.VISIBLE);
                        tv_first.setText(result.getCutfee());
                    } else {
                        rl_first_order.setVisibility(View.GONE);
                    }
                    // Not null-guarded like the cut fee: getTotal_cny() must be a numeric string.
                    if (Double.parseDouble(result.getTotal_cny()) > 0) {
                        rl_order_all_money.setVisibility(View.VISIBLE);
                    } else {
                        rl_order_all_money.setVisibility(View.GONE);
                    }
                    if (result.getStype().equals("4")) {
                        tv_comment.setVisibility(View.VISIBLE);
                    } else
                        tv_comment.setVisibility(View.GONE);
                    // A value of "0.00" leaves the row at its layout default instead of hiding it.
                    // Only an empty value hides it explicitly.
                    if (!TextUtils.isEmpty(result.getCutcent())) {
                        if (!result.getCutcent().equals("0.00")) {
                            rl_jifen.setVisibility(View.VISIBLE);
                            tv_jifen.setText(result.getCutcent());
                        }
                    } else {
                        rl_jifen.setVisibility(View.GONE);
                    }

                    if (result.getStype().equals("5")) {
                        ll_appeal.setVisibility(View.VISIBLE);
                        tv_appeal_type.setText("类型：" + result.getComp());
                        tv_appeal_content.setText("内容：" + result.getContent());
                        if (result.getRefund() == 1)
                            tv_appeal_refund.setText("是否被要求退款：是");
                        else
                            tv_appeal_refund.setText("是否被要求退款：否");

                        // An appeal is sent only when getComplaint() is 0. Otherwise the user is
                        // told one was already filed. Success closes the screen.
                        tv_appeal.setOnClickListener(v -> {
                            if (result.getComplaint() == 0) {
                                // Empty extra fields plus type "2" mark this request as the
                                // merchant's appeal.
                                SelfDataTool.getInstance().sendComplaints(true, TechnicineOrderDetailAct.this, id, "", "", "", "2", new VolleyCallBack<OrderDetailResult>() {
                                    @Override
                                    public void loadSucceed(OrderDetailResult entity) {

                                        if (entity.isSucc()) {
                                            Tips.instance.tipShort("申诉成功");
                                            finish();
                                        } else {
                                            Tips.instance.tipShort(entity.getError());

                                        }
                                    }

                                    @Override
                                    public void loadFailed(VolleyError error) {

                                    }
                                });
                            } else
                                Tips.instance.tipShort("已申诉");
                        });
                    } else
                        ll_appeal.setVisibility(View.GONE);
                }

            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });

    }

    /**
     * Builds a dialog button listener that dials only on the positive button. Any other button
     * does nothing.
     */
    @NonNull
    final DialogInterface.OnClickListener callListener(String phone) {
        return (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    StringUtils.call(this, phone);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        };
    }

    /**
     * Reloads so that changes made on the refuse or comment screens show up when returning here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(id);
    }
}
