package com.milevex.juyan.module.home.act;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.bean.MsgEvent;
import com.milevex.juyan.module.home.bean.StytemMsgReulst;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;

/**
 * Overview of the two message categories, system and order, with the latest title, time and unread
 * count for each. Tapping a category opens StytemOrderListActivity with op "1" for system messages
 * or "2" for order messages.
 */
public class StytemMsgAct extends BaseActivity{

    @BindView(R.id.tv_xt_msg_time)
    TextView tv_xt_msg_time;
    @BindView(R.id.tv_xt_msg_content)
    TextView tv_xt_msg_content;
    @BindView(R.id.tv_xt_news_num)
    TextView tv_xt_news_num;

    @BindView(R.id.tv_order_msg_time)
    TextView tv_order_msg_time;
    @BindView(R.id.tv_order_msg_content)
    TextView tv_order_msg_content;
    @BindView(R.id.tv_order_news_num)
    TextView tv_order_news_num;

    @BindView(R.id.ll_stytem_msg)
    LinearLayout ll_stytem_msg;
    @BindView(R.id.ll_order_msg)
    LinearLayout ll_order_msg;

    @Override
    protected void initViews() {
        setTitleMiddleText("系统消息");
        showTitleLeftBtn();
        // op selects which list the next screen loads and which title it shows. Any value other
        // than "1" is treated as the order list.
        ll_stytem_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StytemMsgAct.this,StytemOrderListActivity.class);
                intent.putExtra("op", "1");
                startActivity(intent);
            }
        });

        ll_order_msg.setOnClickListener(view -> {
            Intent intent = new Intent(StytemMsgAct.this,StytemOrderListActivity.class);
            intent.putExtra("op", "2");
            startActivity(intent);
        });
        // Counts are fetched on every view setup. After that they are refreshed only through
        // onEventMainThread.
        getMsg();
    }

    /**
     * EventBus delivers this on the main thread when a MsgEvent is posted. StytemOrderListActivity
     * posts one from onDestroy, so counts are reloaded after the user returns from a list.
     */
    public void onEventMainThread(MsgEvent msgEvent) {
        getMsg();
    }

    private void getMsg(){
        SelfDataTool.getInstance().systemMsg( true, this, new VolleyCallBack<StytemMsgReulst>() {

            @Override

            public void loadSucceed(StytemMsgReulst reulst) {

                if (reulst.isSucc()){

                    tv_xt_msg_time.setText(reulst.getSystemTime());
                    tv_xt_msg_content.setText(reulst.getSystemTitle());
                    // A count of exactly "0" hides the badge and blanks its text. Any other
                    // string, including a non-numeric one, is shown as it is.
                    if (!reulst.getSystemCount().equals("0")){
                        tv_xt_news_num.setVisibility(View.VISIBLE);
                        tv_xt_news_num.setText(reulst.getSystemCount());
                    }else{
                        tv_xt_news_num.setVisibility(View.GONE);
                        tv_xt_news_num.setText("");
                    }
                    tv_order_msg_time.setText(reulst.getOrderTime());
                    tv_order_msg_content.setText(reulst.getOrderTitle());
                    if (!reulst.getOrderCount().equals("0")){
                        tv_order_news_num.setVisibility(View.VISIBLE);
                        tv_order_news_num.setText(reulst.getOrderCount());
                    }else{
                        tv_order_news_num.setVisibility(View.GONE);
                        tv_order_news_num.setText("");
                    }
                }else {
                    // On a failed result the previous texts and badges stay as they were. Only a
                    // short toast is shown.
                    Tips.instance.tipShort(reulst.getError());
                }

            }



            @Override

            public void loadFailed(VolleyError error) {



            }

        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fragment_stytem_msg;
    }
}
