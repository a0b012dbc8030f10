/*
 * Shows a paged list of health column entries from the server, with pull-to-refresh and load-more
 * driven by a BGARefreshLayout. Every fetch goes through getData, whose callback passes the page
 * to initListData and then ends the refresh animation. The shared field mPage holds the page
 * number that the next load-more will ask for. A reload from page 1 that replaces the list runs at
 * setup, on each resume and on pull-down, while load-more appends to the list. Tapping a row opens
 * the detail screen with that entry's id.
 */
package com.milevex.juyan.module.home.act;

import android.content.Intent;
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
import com.milevex.juyan.module.home.adapter.HealthColumAdapter;
import com.milevex.juyan.module.home.bean.TListBean;
import com.milevex.juyan.module.home.bean.TListResult;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthColumnAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Rows in the order the list view shows them, so a click position indexes straight into this
     * list.
     */
    private List<TListBean> healthListData = new ArrayList<>();
    private HealthColumAdapter adapter;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.brl_examine)
    BGARefreshLayout mRefreshLayout;
    /**
     * Page number for the next load-more. It starts at 1 and only advances after a page that
     * returned at least one item, so after an empty page the next load-more asks for the same page
     * again.
     */
    private int mPage = 1;

    @Override
    protected void initViews() {
        setTitleMiddleText("健康专栏");
        showTitleLeftBtn();
        initRefreshLayout();
        getData(1, false);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // The position maps directly to healthListData because no header views are added
                // to lv_content here.
                TListBean info = healthListData.get(position);
                Intent intent = new Intent(HealthColumnAct.this, HealthColumnDetailAct.class);
                intent.putExtra(HealthColumnDetailAct.ID, info.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * When isMore is false the list is replaced, as on a refresh; when it is true the page is
     * appended, as on load-more. The adapter is created on the first call, and later calls only
     * notify it.
     */
    private void initListData(List<TListBean> examineListBeans, boolean isMore) {
        if (!isMore) {
            healthListData.clear();
        }
        healthListData.addAll(examineListBeans);
        if (adapter == null) {
            adapter = new HealthColumAdapter(HealthColumnAct.this, healthListData);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void getData(int page, boolean isMore) {
        SelfDataTool.getInstance().getTList(true, this, String.valueOf(page),
                String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT),
                new VolleyCallBack<TListResult>() {
            @Override
            public void loadSucceed(TListResult result) {
                // Example: a request for page 2 that returns 10 items sets mPage to 3; an empty
                // page 2 leaves mPage unchanged.
                if (result.isSucc()) {
                    if (result.getList().size() > 0) {
                        mPage = page + 1;
                    }
                    initListData(result.getList(), isMore);
                }
                // This runs whether or not isSucc holds, so the loading indicator stops even when
                // the server reports a failure.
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
        // The true argument enables the load-more footer, which is what makes
        // onBGARefreshLayoutBeginLoadingMore fire.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData(1, false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(mPage, true);
        // Returning true tells the layout that a load-more is in progress; endLoading in the
        // getData callback closes it.
        return true;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_health_column;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData(1, false);
        mPage = 1;
    }
}
