/*
 * Shows the user's score total and a paged list of score records loaded through
 * SelfDataTool.getCenList. Page 1 is requested when the views are set up, on every onResume and on
 * pull-to-refresh. Load-more requests the page stored in mPage. Each successful response updates
 * the total text and passes the rows to initListData, which replaces or extends the shared
 * dataList behind a single adapter. Success and failure both end the refresh layout's loading
 * state.
 */
package com.milevex.juyan.module.self.act;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.self.adapter.MyIntegralAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.CapitResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.lv_content)
    ListView lv_content;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;

    @BindView(R.id.tv_all_integral)
    TextView tv_all_integral;
    /**
     * The adapter is built over this same list instance, so rows are changed in place and then
     * shown by notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
     */
    private List<CapitResult.ListBean> dataList = new ArrayList<>();
    private MyIntegralAdapter adapter;
    /**
     * The next page for load-more. It starts at 1 and becomes pageIndex + 1 only after a page that
     * returned rows, so a non-empty page 2 sets it to 3. An empty page leaves it unchanged.
     */
    private int mPage = 1;

    @Override
    protected void initViews() {
        setTitleMiddleText("我的积分");
        showTitleLeftBtn();
        initRefreshLayout();
        getMyMoneyList(1,false);

    }

    /**
     * When isLoadMore is false the list is cleared first, so a refresh replaces the rows and a
     * load-more appends to them. The first call creates and attaches the adapter, and later calls
     * only notify it.
     */
    private void initListData(List<CapitResult.ListBean> list, boolean isLoadMore){
        if (!isLoadMore) {
            dataList.clear();
        }
        dataList.addAll(list);
        if(adapter==null){
            adapter = new MyIntegralAdapter(this,dataList);
            lv_content.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取积分流水
     * @param pageIndex
     */
    private void getMyMoneyList(final int pageIndex, final boolean isLoadMore) {
        // The page index and the configured PAGECOUNT page size are both sent as strings.
        SelfDataTool.getInstance().getCenList(true, this, String.valueOf(pageIndex), String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), new VolleyCallBack<CapitResult>() {
            @Override
            public void loadSucceed(CapitResult result) {
                // When isSucc is false the total and the list stay unchanged, but loading is still
                // ended below so the spinner does not hang.
                if (result.isSucc()) {
                    tv_all_integral.setText("当前积分 : "+result.getScores());
                    initListData(result.getList(),isLoadMore);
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


    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer, which triggers
        // onBGARefreshLayoutBeginLoadingMore when the list is scrolled to its end.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_my_integral;
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getMyMoneyList(1,false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getMyMoneyList(mPage,true);
        // Returning true keeps the layout in its loading-more state until RefreshUtils.endLoading
        // runs in the request callback.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 here makes the list and total current again whenever the screen comes
        // back into view.
        getMyMoneyList(1,false);
        mPage = 1;
    }
}
