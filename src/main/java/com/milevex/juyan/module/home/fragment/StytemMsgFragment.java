/*
 * Shows the latest system message and the latest order message, each with its unread count, and
 * opens a list of either kind when its row is tapped. initViews wires both rows to onClick and
 * fetches once. The same fetch reruns whenever the fragment becomes visible to the user and
 * whenever a MsgEvent arrives. getMsg gets both summaries from one SelfDataTool request and fills
 * both rows from that single result.
 */
package com.milevex.juyan.module.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.module.home.act.StytemOrderListActivity;
import com.milevex.juyan.module.home.bean.MsgEvent;
import com.milevex.juyan.module.home.bean.StytemMsgReulst;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;

public class StytemMsgFragment extends BaseFragment {


    /**
     * The tv_xt_ views are filled from the result's system fields, and the tv_order_ views from
     * its order fields.
     */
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

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fragment_stytem_msg;
    }

    @BindView(R.id.ll_stytem_msg)
    LinearLayout ll_stytem_msg;

    @BindView(R.id.ll_order_msg)
    LinearLayout ll_order_msg;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected void initViews() {
        // Both rows use the fragment itself as their listener, so taps go through onClick.
        ll_stytem_msg.setOnClickListener(this);
        ll_order_msg.setOnClickListener(this);
       getMsg();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each call with true triggers a refetch, so returning to this page refreshes the counts
        // on top of the fetch made in initViews.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            getMsg();
       }
    }
    // 接收MsgEvent类型的事件
    public void onEventMainThread(MsgEvent messageEvent) {
        getMsg();
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        // Both rows open the same activity and differ only in the "op" extra: "1" for the system
        // row and "2" for the order row.
        switch (v.getId()) {
            case R.id.ll_stytem_msg:
                intent = new Intent(mContext, StytemOrderListActivity.class);
                intent.putExtra("op","1");
                mContext.startActivity(intent);
                break;
            case R.id.ll_order_msg:
                intent = new Intent(mContext, StytemOrderListActivity.class);
                intent.putExtra("op","2");
                mContext.startActivity(intent);
                break;
        }
    }
    private void getMsg(){
        SelfDataTool.getInstance().systemMsg(true,mContext, new VolleyCallBack<StytemMsgReulst>() {
            @Override
            public void loadSucceed(StytemMsgReulst result) {
               // When isSucc is false, the screen keeps its previous values and only the returned
               // error text is shown.
               if (result.isSucc()){
                   tv_xt_msg_time.setText(result.getSystemTime());
                   tv_xt_msg_content.setText(result.getSystemTitle());
                   // The count is compared as a string. Exactly "0" hides the badge and clears it,
                   // and any other value, such as "5", is shown as it is.
                   if (!result.getSystemCount().equals("0")) {
                       tv_xt_news_num.setVisibility(View.VISIBLE);
                       tv_xt_news_num.setText(result.getSystemCount());
                   } else {
                       tv_xt_news_num.setVisibility(View.GONE);
                       tv_xt_news_num.setText("");
                   }
                    tv_order_msg_time.setText(result.getOrderTime());
                   tv_order_msg_content.setText(result.getOrderTitle());
                   if (!result.getOrderCount().equals("0")) {
                       tv_order_news_num.setVisibility(View.VISIBLE);
                       tv_order_news_num.setText(result.getOrderCount());
                   } else {
                       tv_order_news_num.setVisibility(View.GONE);
                       tv_order_news_num.setText("");
                   }
               }else {
                   Tips.instance.tipShort(result.getError());
               }
            }
            // On a network failure the previously shown values stay on screen.
            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }
}
