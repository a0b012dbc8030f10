/*
 * Screen for adding time to an order: it shows the order number taken from the starting Intent
 * and, on a tap of the action, asks HomeDataTool to pay for the extra time. The reply comes back
 * through a VolleyCallBack: success closes the screen, a server refusal or a network failure only
 * shows a short tip.
 */
package com.milevex.juyan.module.home.act;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.bean.AddBellReulst;
import com.milevex.juyan.module.home.factory.HomeDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;

/**
 * Adds time to an order (加钟): the extra time is paid for under the order's number (ORDERNO).
 */
public class AddClockServiceAct extends BaseActivity {
    /**
     * Intent extra key under which the caller must put the order number.
     */
    public static final String ORDERNO = "orderno";

    @Override
    protected void initViews() {
        setTitleMiddleText("加钟服务");
        // A missing extra gives null, which string concatenation shows as "null" in the title and
        // which is passed on to payMent as is.
        String orderNo = getIntent().getStringExtra(ORDERNO);
        ((TextView) findViewById(R.id.tv_pay_title)).setText("订单编号：" + orderNo);
        ((TextView) findViewById(R.id.tv_pay_desc)).setText("为当前订单加钟，服务结束后按实际时长结算");
        // Each tap sends a new request; nothing here blocks a second tap while one is pending.
        findViewById(R.id.tv_pay_action).setOnClickListener(v ->
                HomeDataTool.getInstance().payMent(true, this, orderNo, new VolleyCallBack<AddBellReulst>() {
                    @Override
                    public void loadSucceed(AddBellReulst result) {
                        // The tip shows the server's error text whenever isSucc is false.
                        Tips.instance.tipShort(result.isSucc() ? "加钟成功" : result.getError());
                        // Only a success closes the screen; on a refusal it stays open so the user
                        // can tap again.
                        if (result.isSucc()) {
                            finish();
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        // Network or transport failure: one fixed message, and the screen stays
                        // open.
                        Tips.instance.tipShort("网络异常，请稍后重试");
                    }
                }));
    }

    @Override
    protected int getChildInflateLayout() {
        // Reuses the confirm-payment layout; initViews fills its title, description and action
        // views.
        return R.layout.act_confirm_pay;
    }
}
