/*
 * Shows a grid of selectable times for the uid passed in the fragment arguments. initViews hides
 * the inherited divider and toolbar, reads the uid and starts one request. A successful, non-empty
 * reply replaces timeBeanList, and the adapter shows it. TomorrowSelectTimeFrg works the same way
 * but passes "2" where this fragment passes "1".
 */
package com.milevex.juyan.module.home.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.module.home.adapter.SelectTimeAdapter;
import com.milevex.juyan.module.home.bean.TimeSelectorBean;
import com.milevex.juyan.module.home.bean.TimeSelectorResult;
import com.milevex.juyan.module.home.factory.HomeDataTool;
import com.milevex.juyan.net.VolleyCallBack;

import java.util.ArrayList;
import java.util.List;

public class ToadySelectTimeFrg extends BaseFragment{
    @BindView(R.id.gridview_today_time)
    GridView gridview_today_time;
    private SelectTimeAdapter adapter;
    /**
     * The adapter is built over this same list object, so later replies change it in place and
     * then only notify the adapter.
     */
    private List<TimeSelectorBean> timeBeanList = new ArrayList<>();
    private String uid="";

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_today_select_time;
    }

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // The uid is read before the request starts, so the request always carries the argument's
        // value.
        uid=getArguments().getString("uid");
        getTimeSelector();
    }

    private void getTimeSelector(){
        HomeDataTool.getInstance().getTimeSelctor(true, getActivity(), uid, 1+"", new VolleyCallBack<TimeSelectorResult>() {
            @Override
            public void loadSucceed(TimeSelectorResult result) {
                // A failed, null or empty reply leaves the grid exactly as it was.
                if(result.isSucc() && result.getTimeSelector()!=null && result.getTimeSelector().size()>0){
                    initListData(result.getTimeSelector(),false);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
    private void initListData(List<TimeSelectorBean> list,boolean loadMore) {
        // The only caller passes loadMore false, so the list is cleared first. A reply of 6 times
        // therefore shows exactly 6.
        if (!loadMore) {
            timeBeanList.clear();
        }
        timeBeanList.addAll(list);

        // The first data creates and attaches the adapter. Later data only calls
        // notifyDataSetChanged, because the adapter already holds timeBeanList.
        if (adapter == null) {
            adapter = new SelectTimeAdapter(getActivity(), timeBeanList);
            gridview_today_time.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
