/*
 * Shows a paged list of messages whose kind comes from the op extra. "1" gives the system-message
 * title and any other value the order-message title, and op is sent with each request. getList
 * asks SelfDataTool for one page, and its callback either replaces itemList (first load, refresh,
 * resume) or appends to it (load more), then ends the refresh layout's loading state. The index
 * field holds the next page to request and advances only after a non-empty page. Tapping an item
 * flagged with isdetails "1" opens WebViewAct.
 */
package com.milevex.juyan.module.home.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.home.adapter.StytemMsgListAdapter;
import com.milevex.juyan.module.home.bean.MsgEvent;
import com.milevex.juyan.module.home.bean.StytemMsgListReulst;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.RefreshUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StytemOrderListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private int index = 1;
    private boolean is_end = false;
    /**
     * Backing data for the list; this same list object is handed to the adapter when it is
     * created, and later changes are shown through notifyDataSetChanged.
     */
    private List<StytemMsgListReulst.ListBean> itemList = new ArrayList<>();
    private StytemMsgListAdapter stytemMsgListAdapter;
    private View notDataView;
    private View errorView;

    @BindView(R.id.lv_msg)
    ListView lv_msg;
    @BindView(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;

    private String op = "";

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // On first creation op comes from the intent; after recreation it comes from the bundle
        // written by onSaveInstanceState, so the title and requests keep the same kind.
        if (savedInstanceState == null) {
            op = intent.getStringExtra("op");
        } else {
            op = savedInstanceState.getString("op");
        }

        if (op.equals("1")){
            setTitleMiddleText("系统消息");
        }else{
            setTitleMiddleText("订单消息");
        }
        getList(index,false);
    }

    @Override

    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putString("op", op);
    }

    @Override
    protected void initViews() {
        showTitleLeftBtn();
        initRefreshLayout();
        lv_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes itemList directly because the adapter is built on that list;
                // only items whose isdetails is "1" react, opening WebViewAct with the item id and
                // type "0".
                if (itemList.get(i).getIsdetails().equals("1")){
                    Intent intent = new Intent(StytemOrderListActivity.this,WebViewAct.class);
                    intent.putExtra("id",itemList.get(i).getId());
                    intent.putExtra("type","0");
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        v.getId();
    }

    // 填充消息列表，非加载更多时先清空

    private void initListData(List<StytemMsgListReulst.ListBean> datas, boolean is_more) {

        // A first load, refresh or resume replaces the list; load more appends to it.
        if(!is_more) {

            itemList.clear();;

        }

        itemList.addAll(datas);
        if(stytemMsgListAdapter == null) {

            stytemMsgListAdapter = new StytemMsgListAdapter(StytemOrderListActivity.this, itemList);
            this.lv_msg.setAdapter(this.stytemMsgListAdapter);

        }else{

            stytemMsgListAdapter.notifyDataSetChanged();
        }

    }

    private void getList(final int index,final boolean is_more) {

        // Requests the page given by index, with a page size of PAGECOUNT, for the current op.
        SelfDataTool.getInstance().msgDetailsList( true,this,op,String.valueOf(index), String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), new VolleyCallBack<StytemMsgListReulst>() {

            @Override

            public void loadSucceed(StytemMsgListReulst reulst) {

                if(reulst.isSucc() && reulst.getList() != null){

                    initListData(reulst.getList(),is_more);
                    // Uses the requested page, not the field. Loading page 2 with any items sets
                    // the field to 3, while an empty page leaves it at 2, so the next load more
                    // asks for page 2 again.
                    if(reulst.getList().size()>0){

                        //无论加载多少条数据，只要大于0就够了

                        StytemOrderListActivity.this.index = index + 1;
                    }
                }

                // Runs on every success path, including unsuccessful or null results, so the
                // refresh layout always leaves its loading state.
                RefreshUtils.endLoading(mRefreshLayout);


            }



            @Override

            public void loadFailed(VolleyError error) {

                // A network failure leaves itemList and index unchanged and only stops the loading
                // state.
                RefreshUtils.endLoading(mRefreshLayout);

            }

        });

    }
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The true argument enables the load-more footer, which triggers
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh always reloads page 1 and replaces the list; index is reset so that load
        // more starts again after the first page.
        getList(1,false);
        index = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getList(index,true);
        // Returning true tells BGARefreshLayout that loading more has begun.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 and replaces the list.
        getList(1,false);
    }
    @Override
    public void onDestroy() {
        // Posts a MsgEvent with an empty string to EventBus before destruction, so its subscribers
        // learn that this screen has closed.
        EventBus.getDefault().post(new MsgEvent(""));
        super.onDestroy();
    }

    @Override

    protected int getChildInflateLayout() {

        return R.layout.activity_stytem_order_list;

    }



}
