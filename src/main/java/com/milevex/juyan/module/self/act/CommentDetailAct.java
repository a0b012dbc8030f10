/*
 * Shows the detail of one comment in one of two layouts, a technician panel or a shop panel,
 * chosen by the intent's isshop extra. initViews requests the call-phone permission, reads the id
 * and isshop extras, reveals the matching panel and then starts the detail request; the callback
 * later reads the same two fields. On a successful response the callback fills only the views of
 * the chosen panel, then the comment text, time and star rating that both layouts share. In the
 * shop layout, a tap on the phone icon opens a dialog whose buttons use the listener built by
 * callListener.
 */
package com.milevex.juyan.module.self.act;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.aries.ui.widget.alert.UIAlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.appoint.factory.ApponintmentDataTool;
import com.milevex.juyan.module.self.model.CommentDetailResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.views.RatingBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommentDetailAct extends BaseActivity {

    @BindView(R.id.iv_header)
    SimpleDraweeView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_order_count)
    TextView tv_order_count;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.ratingbar_tec)
    RatingBar ratingbar_tec;
    @BindView(R.id.tv_tec_service_name)
    TextView tv_tec_service_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;
    @BindView(R.id.ratingbar_cen)
    RatingBar ratingbar_cen;
    @BindView(R.id.rl_technician)
    RelativeLayout rl_technician;
    @BindView(R.id.rl_shop)
    RelativeLayout rl_shop;
    @BindView(R.id.iv_shop_header)
    SimpleDraweeView iv_shop_header;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.tv_prince)
    TextView tv_prince;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_old_prince)
    TextView tv_old_prince;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;

    /**
     * Comment id sent with the detail request. It is set from the intent in initViews before the
     * request starts.
     */
    private String id = "";
    /**
     * A null or empty value selects the technician layout, and any other value selects the shop
     * layout. initViews and the response callback run the same test, so the views that get filled
     * belong to the panel that is visible.
     */
    private String isshop = "";

    /**
     * Intent extra keys under which callers put the comment id and the shop flag.
     */
    public static String ID = "id";
    public static String ISSHOP = "isshop";

    @Override
    protected void initViews() {
        setTitleMiddleText("评价详情");
        showTitleLeftBtn();
        getrxPermissions();
        id = getIntent().getStringExtra(ID);
        isshop = getIntent().getStringExtra(ISSHOP);
        // The test is only for null or empty, so any set value selects the shop panel; for example
        // "0" is non-empty and shows rl_shop.
        if (isshop == null || isshop.isEmpty()) {
            rl_technician.setVisibility(View.VISIBLE);
        } else {
            rl_shop.setVisibility(View.VISIBLE);
        }
        // Runs last, so id is already read from the intent when the request is built.
        getcommentDetail();
    }

    /**
     * Prompts for CALL_PHONE through RxPermissions, which passes a Boolean telling whether it was
     * granted to onNext.
     */
    private void getrxPermissions() {
        new RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                if (value){
                }else {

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
     * 网络请求
     */
    private void getcommentDetail() {
        // Fetches the detail for id, and the result arrives in loadSucceed or loadFailed. The
        // success parameter is final so the phone click listener below can read it later.
        ApponintmentDataTool.getInstance().getCommentDetail(true, CommentDetailAct.this, id, new VolleyCallBack<CommentDetailResult>() {
            @Override
            public void loadSucceed(final CommentDetailResult result) {
                // Views are filled only when isSucc is true, so a non-success result leaves the
                // layout as inflated.
                if (result.isSucc()) {
                    if (isshop == null || isshop.isEmpty()) {
                        iv_header.setImageURI(result.getHead());
                        tv_name.setText(result.getSname());
                        tv_age.setText(result.getAge()+"岁");
                        tv_age.setVisibility(View.GONE);
                        // Sex 1 picks the nan image, and every other value, including 0 or an
                        // unknown code, picks xb.
                        if (result.getSex() == 1) {
                            iv_sex.setImageResource(R.mipmap.nan);
                        } else {
                            iv_sex.setImageResource(R.mipmap.xb);
                        }
                        // The technician bar is driven by getFraction, while the score text uses
                        // getStar with 分 appended; for example, a star of 4 shows "4分".
                        ratingbar_tec.setStar(result.getFraction());
                        tv_count.setText(result.getStar() + "分");
                        tv_order_count.setText(result.getOcount() + "单");
                        tv_tec_service_name.setText("服务项目 : "+result.getF_name());
                    } else {
                        iv_shop_header.setImageURI(result.getHead());
                        tv_shop_name.setText(result.getSname());
                        tv_service_name.setText(result.getF_name());
                        // The prices are joined to a ¥ sign by string concatenation, so they
                        // appear exactly as the values render.
                        tv_prince.setText("¥" + result.getPrice());
                        tv_unit.setText(result.getUnit());
                        tv_old_prince.setText("¥" + result.getO_price());
                        // Strike-through is added to the existing paint flags, so flags such as
                        // anti-aliasing are kept.
                        tv_old_prince.getPaint().setFlags(tv_old_prince.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_address.setText(result.getAddress());
                        // Each successful load replaces the listener, and it captures that load's
                        // result, so a tap uses the most recently loaded phone number.
                        iv_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (result.getS_type().equals("0")) {
                                    // The dialog shows the number, and the same callListener
                                    // listener is bound to both buttons; that listener dials only
                                    // for the positive button.
                                    UIAlertView alertView = new UIAlertView(CommentDetailAct.this);
                                    alertView.setMessage(result.getPhone(), Gravity.CENTER);
                                    alertView.setMinHeight(200);
                                    alertView.setNegativeButton("取消", callListener(result.getPhone()));
                                    alertView.setPositiveButton("拨打", callListener(result.getPhone()));
                                    alertView.show();
                                } else {
                                    UIAlertView alertView = new UIAlertView(CommentDetailAct.this);
                                    alertView.setMessage(result.getPhone(), Gravity.CENTER);
                                    alertView.setMinHeight(200);
                                    alertView.setNegativeButton("取消", callListener(result.getPhone()));
                                    alertView.setPositiveButton("拨打", callListener(result.getPhone()));
                                    alertView.show();
                                }

                            }
                        });
                    }
                    // These fields are shared by both layouts, so they are set after the branch
                    // for either panel.
                    tv_comment_content.setText(result.getContent());
                    tv_time.setText(result.getCreate_time());
                    // The lower rating bar takes getStar, the same value behind the technician
                    // score text.
                    ratingbar_cen.setStar(result.getStar());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    };

    /**
     * Builds a dialog listener tied to one phone number. The positive button dials through
     * StringUtils.call, the negative button does nothing, and any other button id falls out of the
     * switch with no action.
     */
    @NonNull
    private DialogInterface.OnClickListener callListener(final String phone) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        StringUtils.call(CommentDetailAct.this, phone);
                        break;
                }
            }
        };
    }

    @Override
    protected int getChildInflateLayout() {
        // Layout that the base activity inflates for this screen.
        return R.layout.act_comment_detail;
    }
}
