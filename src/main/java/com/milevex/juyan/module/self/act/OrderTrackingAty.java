/*
 * Loads the log for one order, whose id arrives under TechOrderDetailAct.ID, and shows it in a
 * plain list through OrderTrackAdapter. A server error or a network failure ends in a toast and
 * leaves the list empty.
 */
package com.milevex.juyan.module.self.act;

import android.widget.ListView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.appoint.factory.ApponintmentDataTool;
import com.milevex.juyan.module.self.adapter.OrderTrackAdapter;
import com.milevex.juyan.module.self.model.OrderTracking;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;

/**
 * The handling log of an order's complaint, newest step as the server lists it.
 */
public class OrderTrackingAty extends BaseActivity {

    @Override
    protected void initViews() {
        setTitleMiddleText("处理结果");
        ListView lv_content = findViewById(R.id.lv_content);
        // If the ID extra is missing, getStringExtra returns null, and that null is passed on to
        // getOrderLog.
        ApponintmentDataTool.getInstance().getOrderLog(true, this, getIntent().getStringExtra(TechOrderDetailAct.ID), new VolleyCallBack<OrderTracking>() {
            @Override
            public void loadSucceed(OrderTracking result) {
                if (result.isSucc()) {
                    // The adapter is created only once the reply succeeds, so the list has no
                    // adapter until then.
                    lv_content.setAdapter(new OrderTrackAdapter(result.getData(), getLayoutInflater()));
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
