/*
 * New-user coupon page: it loads the coupon list into a list view and offers one button to claim
 * the new-user package. The claimed state is kept in the "isNew" preference; when it is "1" at
 * open, the button is shown disabled with "已领取". A click claims when the user is logged in and
 * otherwise opens login. A successful or already-claimed response sets the preference and disables
 * the button.
 */
package com.milevex.juyan.module.self.act;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse2;
import com.milevex.juyan.module.self.adapter.CollarRollHallAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.NewUserCouponBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取优惠券页面
 */
public class CollarRollHallActivity extends BaseActivity {
    /**
     * Replaced wholesale by the server list on load, and the adapter is given the same reference.
     */
    private List<NewUserCouponBean.CouponBean> items = new ArrayList<>();
    private CollarRollHallAdapter adapter;
    @BindView(R.id.collar_list)
    ListViewForScrollView collarList;
    @BindView(R.id.key2get)
    TextView key2Get;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.collar_roll_hall_model;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("领券大厅");
        getNewUserCouponList();
        showTitleLeftBtn();
        adapter = new CollarRollHallAdapter(items, this);
        collarList.setAdapter(adapter);
        // The default "0" means not yet claimed on this device; only "1" disables the button here.
        String isNew = PreferenceHelper.getString("isNew","0");
        if (isNew.equals("1")){
            key2Get.setBackgroundResource(R.drawable.disable_action_tv_bg);
            key2Get.setClickable(false);
            key2Get.setText("已领取");
        }
    }

    @OnClick(R.id.key2get)
    public void key2Get(View view){
        // Login is checked at click time; nothing in this class retries the claim after the login
        // screen returns, so the user taps again.
        if (AccountUtil.getInstance().isLogin()){
            receiveNewUser();
        }else{
            startActivity(new Intent(this, LoginNewActivity.class));
        }
    }

    private void getNewUserCouponList() {
        SelfDataTool.getInstance().getNewUserCouponList(this, new VolleyCallBack<NewUserCouponBean>() {
            @Override
            public void loadSucceed(NewUserCouponBean result) {
                items = result.getDatas();
                adapter.setList(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    private void receiveNewUser() {
        SelfDataTool.getInstance().receiveNewUser(this, new VolleyCallBack<BaseResponse2>() {
            @Override
            public void loadSucceed(BaseResponse2 result) {
                // The already-claimed case is recognised only by the substring 已领取 in the error
                // text; it shows a toast and then falls through.
                if (!result.isSucc() && result.getError().indexOf("已领取")!=-1){
                    showCentreToast("您已领取过该红包");
                } else if (!result.isSucc()){
                    return;
                }
                // The claimed state is saved and the button disabled after a success or an
                // "already received" response. Other failures leave the button
                // active.
                PreferenceHelper.putString("isNew","1");//修改新人领取红包状态
                // The list is redrawn from the data it already holds, without a new request to the
                // server.
                adapter.notifyDataSetChanged();
                key2Get.setBackgroundResource(R.drawable.disable_action_tv_bg);
                key2Get.setClickable(false);
                key2Get.setText("已领取");
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
}
