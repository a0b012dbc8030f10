/*
 * Lets the user refuse an order with a typed reason. The confirm button checks that the reason is
 * not blank. It then sends the reason, with the order id taken from the launching Intent, through
 * ApponintmentDataTool.appointOp. On a successful response it shows a tip, posts
 * UpdateOrderState(true) on the EventBus and closes. The activity registers with the EventBus in
 * onCreate and unregisters in onDestroy, so registration spans its whole life.
 */
package com.milevex.juyan.module.self.act;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.module.appoint.factory.ApponintmentDataTool;
import com.milevex.juyan.module.self.model.UpdateOrderState;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;

import de.greenrobot.event.EventBus;

public class RefruseOrderact extends Activity {
    /**
     * Intent extra key the caller must use to pass the order id; if the extra is absent,
     * getStringExtra returns null and that null replaces the empty default in id.
     */
    public static String ID="id";
    private TextView tv_ok;
    private String id="";
    private EditText et_content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refuse_order);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        id=getIntent().getStringExtra(ID);
        et_content = findViewById(R.id.et_content);
        EventBus.getDefault().register(this);
        tv_ok=findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is trimmed before both the check and the request, so whitespace-only
                // input counts as empty and is never sent.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    Tips.instance.tipShort("请输入拒绝理由");
                    return;
                }
                ApponintmentDataTool.getInstance().appointOp(true, RefruseOrderact.this, id, "2", "1",
                        et_content.getText().toString().trim(),new VolleyCallBack<BaseResponse>() {
                            @Override
                            public void loadSucceed(BaseResponse baseResponse) {
                                // A server-side failure keeps the screen open and shows the
                                // server's error text, so the user can edit the reason and tap
                                // again.
                                if (baseResponse.isSucc()) {
                                    Tips.instance.tipShort("拒单成功");
                                    EventBus.getDefault().post(new UpdateOrderState(true));
                                    finish();
                                } else {
                                    Tips.instance.tipShort(baseResponse.getError());
                                }
                            }

                            @Override
                            public void loadFailed(VolleyError error) {

                            }
                        });
            }
        });
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus 2 rejects registering a subscriber that has no public onEvent method, so this
     * handler has to stay; it also receives the UpdateOrderState this screen posts itself.
     */
    public void onEventMainThread(UpdateOrderState refreshMapModel) {

    }
}
