/*
 * Shows the membership plan picked by its index and the price passed in, then, on each tap of the
 * pay button, saves a service order through SelfDataTool with that price and a type derived from
 * the index. The reply callback turns a refused save into the server's error text, and a failed
 * request into a network tip. After a successful save it checks whether WeChat is installed and
 * tips the user if it is not.
 */
package com.milevex.juyan.module.self.act;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.ServiceOrderResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.wxpay.WeChatConstans;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays for the membership plan chosen on OpenVipAty ("fee", "last_time", "choose_tag": 0 month,
 * 1 quarter, 2 year): the order is saved, then paid through WeChat, which must be installed.
 */
public class Vip2PayAty extends BaseActivity {
    /**
     * Indexed by choose_tag, so only 0, 1 and 2 are valid; any other tag goes past the array.
     */
    private static final String[] PLANS = {"月卡会员", "季卡会员", "年卡会员"};

    @Override
    protected void initViews() {
        setTitleMiddleText("确认支付");
        showTitleLeftBtn();
        String fee = getIntent().getStringExtra("fee");
        // A missing extra defaults to 0, the month plan.
        int chooseTag = getIntent().getIntExtra("choose_tag", 0);
        ((TextView) findViewById(R.id.tv_pay_title)).setText(PLANS[chooseTag]);
        ((TextView) findViewById(R.id.tv_pay_desc)).setText("¥" + fee);
        // The order type sent is chooseTag + 2, so 0 gives "2", 1 gives "3" and 2 gives "4"; fee
        // is passed twice and last_time is read from the intent at tap time.
        findViewById(R.id.tv_pay_action).setOnClickListener(v ->
                SelfDataTool.getInstance().saveServiceOrder(true, this, getIntent().getStringExtra("last_time"), fee, "", fee,
                        String.valueOf(chooseTag + 2), new VolleyCallBack<ServiceOrderResult>() {
                            @Override
                            public void loadSucceed(ServiceOrderResult result) {
                                // A false isSucc() stops here with the server's error.
                                if (!result.isSucc()) {
                                    Tips.instance.tipShort(result.getError());
                                } else if (!WXAPIFactory.createWXAPI(Vip2PayAty.this, WeChatConstans.APP_ID, false).isWXAppInstalled()) {
                                    Tips.instance.tipShort("请先安装微信！");
                                }
                            }

                            @Override
                            public void loadFailed(VolleyError error) {
                                // Covers Volley transport failures only; a server refusal arrives
                                // in loadSucceed.
                                Tips.instance.tipShort("网络异常，请稍后重试");
                            }
                        }));
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_confirm_pay;
    }
}
