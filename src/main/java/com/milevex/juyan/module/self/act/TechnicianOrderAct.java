/*
 * Shows a paged order list in a ListView, filtered by one of four tabs, with pull-to-refresh and
 * scroll-to-load-more. Every load goes through getSorderList, which tags its request with a
 * generation number. Fresh loads (tab taps, refresh, resume, update events) start a new
 * generation, while load-more reuses the current one, so responses from a superseded load are
 * dropped. Accepted responses go to initListData, which replaces or extends orderBeanList, and
 * advance mPage when the page was non-empty.
 */
package com.milevex.juyan.module.self.act;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.self.adapter.TechnicineAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.OrderResult;
import com.milevex.juyan.module.self.model.UpdateDataEvnt;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

public class TechnicianOrderAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Handed to the adapter on the first load. initListData clears or extends this same instance,
     * so later loads reach the adapter only through notifyDataSetChanged.
     */
    private List<OrderResult.OrderBean> orderBeanList = new ArrayList<>();

    /**
     * Status filter sent with every request. It is empty for the all tab, and "1", "2" or "3" as
     * set by the other tab listeners.
     */
    private String indexPosition = "";
    @BindView(R.id.lv_content)
    ListView lv_content;

    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.iv_all)
    ImageView iv_all;

    @BindView(R.id.rl_ok)
    RelativeLayout rl_ok;
    @BindView(R.id.tv_dispose_ok)
    TextView tv_dispose_ok;
    @BindView(R.id.iv_dispose_ok)
    ImageView iv_dispose_ok;

    @BindView(R.id.rl_no_dispose)
    RelativeLayout rl_no_dispose;
    @BindView(R.id.tv_no_dispose)
    TextView tv_no_dispose;
    @BindView(R.id.iv_no_dispose)
    ImageView iv_no_dispose;

    @BindView(R.id.rl_complaint)
    RelativeLayout rl_complaint;
    @BindView(R.id.tv_complaint)
    TextView tv_complaint;
    @BindView(R.id.iv_complaint)
    ImageView iv_complaint;
    private TechnicineAdapter adapter;
    @BindView(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;

    /**
     * Next page to request on load-more. Example: page 1 returns items, so mPage becomes 2; if
     * page 2 then comes back empty, mPage stays 2 and the next load-more asks for page 2 again.
     */
    private int mPage = 1;

    /**
     * Bumped by every fresh load; responses from an older generation are ignored.
     */
    private int mLoadGeneration = 0;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_techician_order;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("商家中心");
        showTitleLeftBtn();
        initRefreshLayout();
        getSorderList(1, false);
        lv_content.setFocusable(false);
        rl_all.setOnClickListener(v -> {
            changeStatus(tv_all, iv_all);
            indexPosition = "";
            getSorderList(1, false);
            // mPage is reset after the request is sent. This works because the callback runs later
            // and its update lands after the reset, leaving mPage at 2 once page 1 has data.
            mPage = 1;
        });
        // Each tab listener highlights its tab, sets the filter, then starts a fresh page-1 load,
        // so the list is replaced rather than appended to.
        rl_no_dispose.setOnClickListener(v -> {
            changeStatus(tv_no_dispose, iv_no_dispose);
            indexPosition = "1";
            getSorderList(1, false);
            mPage = 1;
        });
        rl_ok.setOnClickListener(v -> {
            changeStatus(tv_dispose_ok, iv_dispose_ok);
            indexPosition = "2";
            getSorderList(1, false);
            mPage = 1;
        });
        rl_complaint.setOnClickListener(v -> {
            changeStatus(tv_complaint, iv_complaint);
            indexPosition = "3";
            getSorderList(1, false);
            mPage = 1;
        });
    }


    private void initListData(List<OrderResult.OrderBean> list, boolean isLoadMore) {
        // A fresh load replaces the contents and load-more appends; an empty fresh result leaves
        // the list cleared.
        if (!isLoadMore) {
            orderBeanList.clear();
        }

        orderBeanList.addAll(list);
        if (adapter == null) {
            adapter = new TechnicineAdapter(this, orderBeanList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    private void getSorderList(int page, boolean loadMore) {
        // Fresh loads bump mLoadGeneration, which invalidates any request still in flight.
        // Example: tap a tab (generation 3), then tap another before it answers (generation 4);
        // the first response carries 3 and is ignored.
        final int generation = loadMore ? mLoadGeneration : ++mLoadGeneration;
        SelfDataTool.getInstance().getSorderList(true, this, String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), String.valueOf(page), indexPosition, new VolleyCallBack<OrderResult>() {
            @Override
            public void loadSucceed(OrderResult entity) {
                // A failed result leaves the list untouched, and a stale generation keeps items
                // from an older filter or page out of the current list.
                if (entity.isSucc() && generation == mLoadGeneration) {
                    initListData(entity.getOrder(), loadMore);
                    if (entity.getOrder().size() > 0) {
                        mPage = page + 1;
                    }
                }

                // Runs for stale and failed results too, so the indicator is stopped whichever way
                // the response went.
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
        // The true argument enables the load-more footer that triggers
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder holder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(holder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getSorderList(1, false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // The response is appended, and it is accepted only if no fresh load started in the
        // meantime. Returning true keeps the layout in its loading state until endLoading is
        // called.
        getSorderList(mPage, true);
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        getSorderList(1, false);
        mPage = 1;
    }

    public void onEventMainThread(UpdateDataEvnt data) {
        // Only an event whose flag is set triggers a reload; here mPage is reset before the
        // request rather than after.
        if (data.isFalg()) {
            mPage = 1;
            getSorderList(1, false);
        }
    }

    /**
     * Resets all four tabs to the inactive color with hidden indicators, then highlights only the
     * given pair, so exactly one tab looks selected.
     */
    private void changeStatus(TextView tv, ImageView iv) {
        tv_all.setTextColor(Color.parseColor("#909090"));
        iv_all.setVisibility(View.INVISIBLE);
        tv_dispose_ok.setTextColor(Color.parseColor("#909090"));
        iv_dispose_ok.setVisibility(View.INVISIBLE);
        tv_no_dispose.setTextColor(Color.parseColor("#909090"));
        iv_no_dispose.setVisibility(View.INVISIBLE);
        tv_complaint.setTextColor(Color.parseColor("#909090"));
        iv_complaint.setVisibility(View.INVISIBLE);
        tv.setTextColor(Color.parseColor("#fffc5e55"));
        iv.setVisibility(View.VISIBLE);
    }
}
