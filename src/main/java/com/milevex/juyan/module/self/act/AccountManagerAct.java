/*
 * Shows a paged, pull-to-refresh list of the user's receiving accounts and hands the tapped one
 * back through EventBus. Every load goes through getMyAccountList. Its callback feeds
 * initListData, which replaces the rows on a refresh and appends them on load-more, and it
 * advances mPage only when a non-empty page arrives. The two refresh-layout delegate callbacks and
 * onResume all call getMyAccountList, so the list is fetched again from page 1 each time the
 * screen returns to the foreground, for example after AddAccountAct finishes.
 */
package com.milevex.juyan.module.self.act;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.self.adapter.MyAccountAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.AccountBean;
import com.milevex.juyan.module.self.model.AccountInfo;
import com.milevex.juyan.module.self.model.AccountResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.RefreshUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款账户列表
 */
public class AccountManagerAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.lv_content)
    ListView lv_content;
    private MyAccountAdapter adapter;
    /**
     * Backing list shared with MyAccountAdapter. It is changed in place rather than replaced, so
     * the adapter keeps seeing the same instance, and item clicks index into it by position.
     */
    private List<AccountBean> dataList = new ArrayList<>();
    /**
     * Next page to request on load-more. It starts at 1 and becomes the fetched page plus one
     * after each non-empty response.
     */
    private int mPage = 1;
    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_my_money;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("收款账户");
        showTitleLeftBtn();
        showTitleRightBtn("新增", 0);
        // Opens AddAccountAct with no extras, which puts that screen in add mode; the new account
        // shows up here through the reload in onResume.
        public_title_right.setOnClickListener(v -> startActivity(new Intent(AccountManagerAct.this, AddAccountAct.class)));
        initRefreshLayout();
        lv_content.setOnItemClickListener((parent,view,position,id)->{
            AccountBean accountBean = dataList.get(position);
            // Posts the chosen account wrapped in AccountInfo and then closes this screen, so a
            // subscriber elsewhere receives the selection.
            EventBus.getDefault().post(new AccountInfo(accountBean));
            this.finish();
        });
        getMyAccountList(1,false);
    }

    private void initListData(List<AccountBean> infos,boolean isLoadMore) {
        // A refresh clears the old rows first, while load-more keeps them, so page 2's rows follow
        // page 1's.
        if(!isLoadMore){
            dataList.clear();
        }
        dataList.addAll(infos);
        // The adapter is created on the first successful load and reused afterwards; later loads
        // only notify it that the shared list changed.
        if (adapter == null) {
            adapter = new MyAccountAdapter(this,dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取收款账户列表
     *
     */
    private void getMyAccountList(int mPage,boolean isLoadMore) {
        // Requests one page of PAGECOUNT items. The parameter mPage shadows the field, so inside
        // the callback mPage is the page that was requested.
        SelfDataTool.getInstance().getAccountList(true, this, String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), String.valueOf(mPage), new VolleyCallBack<AccountResult>() {

            @Override
            public void loadSucceed(AccountResult result) {
                if (result.isSucc()) {
                    if(result.getAccount() != null){
                        initListData(result.getAccount(),isLoadMore);
                        if (result.getAccount().size() > 0) {
                            // Example: requesting page 2 and getting 3 rows sets the field to 3.
                            // An empty page leaves the field unchanged, so the next load-more asks
                            // for the same page again.
                            AccountManagerAct.this.mPage = mPage + 1;
                        }
                    }
                }
                // Stops the refresh or load-more indicator on every outcome, including an
                // unsuccessful response or one with no account list.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError volleyError) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    private void initRefreshLayout(){
        mRefreshLayout.setDelegate(this);
        // The true argument enables the load-more footer on this refresh view holder.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getMyAccountList(1, false);
        // The reset runs as soon as the request is sent; the response arrives later and, if it
        // holds rows, moves the field to 2.
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getMyAccountList(mPage, true);
        // Returning true tells the layout that a load-more is in progress until endLoading is
        // called in the callback.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMyAccountList(1,false);
    }

}
