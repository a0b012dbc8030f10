/*
 * Coupon hall shown as a grid. It loads the coupon list into the adapter on open and loads it
 * again after each successful claim. Tapping an item whose state is "已领取" closes the screen. Any
 * other item is claimed if the user is logged in; otherwise the login screen opens.
 */
package com.milevex.juyan.module.self.act;

import android.content.Intent;
import android.widget.GridView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse2;
import com.milevex.juyan.module.self.adapter.CollarRollGrilListAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.NewUserCouponBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.AccountUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 领券大厅
 */

public class CollarRollHall extends BaseActivity {
    @BindView(R.id.list_collar)
    GridView listCollarList;
    /**
     * Starts empty and is replaced by the server's list on each load; click positions index into
     * it, so it must hold the same list the adapter shows.
     */
    private List<NewUserCouponBean.CouponBean> list = new ArrayList<>();
    CollarRollGrilListAdapter adapter;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.activity_collar_roll_hall;
    }

    @Override
    protected void initViews() {
        setTitle("领券大厅");
        showTitleLeftBtn();
        adapter = new CollarRollGrilListAdapter(list, this);
        listCollarList.setAdapter(adapter);
        getCouponEvn();
        adapter.setOnItemClick((position, state) -> {
            if (state.equals("已领取")) {
                finish();
            } else {
                if (AccountUtil.getInstance().isLogin()) {
                    // The position looks up the coupon id in the current list, which is the same
                    // list the adapter received on the last load.
                    receiveCoupon(list.get(position).getId());
                } else {
                    startActivity(new Intent(this, LoginNewActivity.class));
                }
            }
        });
    }

    private void getCouponEvn() {
        SelfDataTool.getInstance().getCouponEvn(this, new VolleyCallBack<NewUserCouponBean>() {
            @Override
            public void loadSucceed(NewUserCouponBean result) {
                // Both the field and the adapter take the new list, so positions from clicks
                // resolve against what is displayed.
                list = result.getDatas();
                adapter.setList(result.getDatas());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    private void receiveCoupon(String couponId) {
        SelfDataTool.getInstance().receiveCoupon(this, couponId, new VolleyCallBack<BaseResponse2>() {
            @Override
            public void loadSucceed(BaseResponse2 result) {
                if (result.isSucc()) {
                    // Reloading after a claim lets the grid show the server's updated states; a
                    // failed claim leaves the screen unchanged and shows nothing.
                    getCouponEvn();
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
}
