/*
 * Shows a grid of selectable times for the uid taken from the fragment arguments. initViews hides
 * the inherited toolbar and divider, stores the uid and starts one request. A successful,
 * non-empty reply refills timeBeanList, which the grid's adapter reads. ToadySelectTimeFrg does
 * the same but passes "1" where this fragment passes "2".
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

public class TomorrowSelectTimeFrg extends BaseFragment {
    @BindView(R.id.gridview_tomorrow_time)
    GridView gridview_tomorrow_time;

    private SelectTimeAdapter adapter;
    /**
     * This one list object backs the adapter for its whole life. Replies change it in place and
     * never replace it.
     */
    private List<TimeSelectorBean> timeBeanList = new ArrayList<>();
    private String uid="";


    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_tomorrow__select_time;
    }

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
         // The uid is read before getTimeSelector runs, so the request uses the value passed in
         // the arguments.
         uid=getArguments().getString("uid");
        getTimeSelector();

    }

    private void getTimeSelector(){
        HomeDataTool.getInstance().getTimeSelctor(true, getActivity(), uid, 2+"", new VolleyCallBack<TimeSelectorResult>() {
            @Override
            public void loadSucceed(TimeSelectorResult result) {
                // Only a successful reply with at least one entry changes the grid. Failures, null
                // and empty replies leave it unchanged.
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
        // The single call passes false, so a reply of 4 times replaces the old entries and the
        // grid shows exactly 4.
        if (!loadMore) {
            timeBeanList.clear();
        }
        timeBeanList.addAll(list);

        // The adapter is created on the first data and only notified afterwards, since it already
        // holds timeBeanList.
        if (adapter == null) {
            adapter = new SelectTimeAdapter(getActivity(), timeBeanList);
            gridview_tomorrow_time.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
