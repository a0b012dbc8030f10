/*
 * Shows the user's balance and a paged list of fund records loaded through
 * SelfDataTool.getCapitalList. It follows the same refresh and load-more paging as the score
 * screen. A successful response also stores the total in banlance. The right title button opens
 * WithdrawAct with that stored value.
 */
package com.milevex.juyan.module.self.act;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.self.adapter.MyMoneyAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.MoneyResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.lv_content)
    ListView lv_content;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;

    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * The adapter holds this same list instance, so it is cleared and filled in place and never
     * reassigned.
     */
    private List<MoneyResult.ListBean> dataList = new ArrayList<>();
    private MyMoneyAdapter adapter;
    /**
     * The next page for load-more. It becomes pageIndex + 1 only after a page with rows, so a
     * non-empty page 1 sets it to 2.
     */
    private int mPage = 1;

    /**
     * Holds the total from the latest successful response as a string. It is empty until the first
     * successful response arrives.
     */
    private String banlance="";

    @Override
    protected void initViews() {
        setTitleMiddleText("我的余额");
        showTitleLeftBtn();
        initRefreshLayout();
        getMyMoneyList(1,false);

        // banlance is read when the button is tapped, not when the listener is set, so WithdrawAct
        // gets the total from the latest successful load.
        public_title_right.setOnClickListener(view -> {
            Intent intent=new Intent(this, WithdrawAct.class);
            intent.putExtra(WithdrawAct.BANLANCE,banlance);
            startActivity(intent);
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_my_money;
    }

    /**
     * 获取资金流水
     * @param pageIndex
     */
    private void getMyMoneyList(int pageIndex, final boolean isLoadMore) {
        // pageIndex is not declared final, but the callback can still use it because it is never
        // reassigned.
        SelfDataTool.getInstance().getCapitalList(true, this, String.valueOf(pageIndex), String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), new VolleyCallBack<MoneyResult>() {
            @Override
            public void loadSucceed(MoneyResult result) {
                // A response with isSucc false leaves banlance, the text and the list unchanged.
                // Loading still ends below.
                if (result.isSucc()) {
                    banlance=String.valueOf(result.getTotal());
                    // Only when Js equals 1 is Jl added to the text after the balance; any other
                    // value shows the balance alone.
                    if (result.getJs()==1){
                        tv_total.setText("当前余额 :"+result.getTotal()+"   "+"当月奖励："+result.getJl());
                    }else {
                        tv_total.setText("当前余额 :"+result.getTotal());
                    }
                    initListData(result.getList(),isLoadMore);
                    // An empty page keeps mPage where it was, so the next load-more asks for the
                    // same page again.
                    if (result.getList().size() > 0) {
                        mPage = pageIndex + 1;
                    }
                }
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    /**
     * A refresh clears the list before adding rows, and a load-more appends. The adapter is
     * created on the first call and only notified after that.
     */
    private void initListData(List<MoneyResult.ListBean> list,boolean isLoadMore){
        if (!isLoadMore) {
            dataList.clear();
        }
        dataList.addAll(list);
        if(adapter==null){
            adapter = new MyMoneyAdapter(this,dataList);
            lv_content.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getMyMoneyList(1,false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getMyMoneyList(mPage,true);
        // Returning true keeps the loading-more state until endLoading is called in the request
        // callback.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 here also refreshes banlance, so a withdrawal started after returning
        // to this screen uses the current total.
        getMyMoneyList(1,false);
        mPage = 1;
    }
}
