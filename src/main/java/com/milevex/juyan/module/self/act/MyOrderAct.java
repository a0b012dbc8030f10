/*
 * Shows one page of the user's orders. initViews starts a single request, and on a successful
 * reply it sets a MyOrderAdapter over the returned orders. A failed reply or a network error only
 * shows a toast and leaves the list empty. Nothing here pages further or reloads after this first
 * call.
 */
package com.milevex.juyan.module.self.act;

import android.widget.ListView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.self.adapter.MyOrderAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.MyOrderListResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;

/**
 * My orders, first page, as the old "me" page lists them.
 */
public class MyOrderAct extends BaseActivity {

    @Override
    protected void initViews() {
        setTitleMiddleText("我的订单");
        ListView lv_content = findViewById(R.id.lv_content);
        // The page size comes from PAGECOUNT and the page number is fixed at "1"; the last
        // argument is passed as an empty string.
        SelfDataTool.getInstance().getMyorderList(true, this, String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), "1", "", new VolleyCallBack<MyOrderListResult>() {
            @Override
            public void loadSucceed(MyOrderListResult result) {
                if (result.isSucc()) {
                    lv_content.setAdapter(new MyOrderAdapter(MyOrderAct.this, result.getOrder()));
                } else {
                    Tips.instance.tipShort(result.getError());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                Tips.instance.tipShort("网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_plain_list;
    }
}
