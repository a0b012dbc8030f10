/*
 * Shows the comments for one technician, identified by the sid in the arguments, in a
 * RecyclerView. initViews hides the base toolbar and line, reads the sid under
 * TechnicianServiceFra.SID, and requests page 1 through gettTechnicianinfo with "2" as its second
 * argument. The comment list from a successful response goes to initListData, which fills
 * commBeanList, the list the TechnicianCommentAdapter shows.
 */
package com.milevex.juyan.module.technician.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseFragment;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.technician.adapter.TechnicianCommentAdapter;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.TechnicianinfoResult;
import com.milevex.juyan.net.VolleyCallBack;

import java.util.ArrayList;
import java.util.List;

public class TechnicianCommentFra extends BaseFragment{

    /**
     * Shared with the adapter: initListData edits this list in place and then notifies the
     * adapter.
     */
    private List<TechnicianinfoResult.CommBean> commBeanList=new ArrayList<>();
    private TechnicianCommentAdapter technicianCommentAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private String  sid="";
    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);

        // Reads the sid from the arguments when they are set; otherwise sid stays empty.
        if (getArguments()!=null) {
            sid=getArguments().getString(TechnicianServiceFra.SID);
        }
        // Requests the first page as a plain load, not a load-more, so any items already held are
        // cleared.
        getInfo(1,false);
    }

    public static Fragment getInstance(int position) {
        TechnicianCommentFra technicianBusinessFra = new TechnicianCommentFra();

        return technicianBusinessFra;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fra_technician_comment;
    }
    /**
     * When isLoadMore is false the list is cleared first. A null page then adds nothing and
     * creates no adapter, and the layout manager is attached together with the adapter on the
     * first non-null page.
     */
    private void initListData(List<TechnicianinfoResult.CommBean> commBeanLists, boolean isLoadMore){
        if (!isLoadMore){
            commBeanList.clear();
        }
        if (commBeanLists!=null) {
            commBeanList.addAll(commBeanLists);
            if (technicianCommentAdapter == null) {
                technicianCommentAdapter = new TechnicianCommentAdapter(R.layout.item_technician_comment, commBeanList);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(technicianCommentAdapter);

            } else {
                technicianCommentAdapter.notifyDataSetChanged();
            }
        }
    }
    private void getInfo(int pagenow, boolean isloadMore) {
        // The page size comes from ConfigServerInterface PAGECOUNT and is followed by the page
        // number; both are passed as strings.
        TechnicianDataTool.getInstance().gettTechnicianinfo(true, getActivity(), sid, "2",
                String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), String.valueOf(pagenow),"", new VolleyCallBack<TechnicianinfoResult>() {
            @Override
            public void loadSucceed(TechnicianinfoResult technicianinfoResult) {
                // Only a response whose isSucc is true reaches the list.
                if (technicianinfoResult.isSucc()) {
                    initListData(technicianinfoResult.getComm(), isloadMore);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
}
