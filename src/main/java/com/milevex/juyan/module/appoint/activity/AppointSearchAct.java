/*
 * Shows a searchable, paged list of appointments. The search button, pull-to-refresh and load-more
 * all call getMyPointList with the trimmed text of the search box. A new search or a refresh
 * resets mPage to 1 and replaces the list, while load-more appends to it. On a successful page
 * with items, mPage advances and the items go into one shared ArrayList that the adapter wraps.
 * Success and failure both end the refresh layout's loading state.
 */
package com.milevex.juyan.module.appoint.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.appoint.adapter.AppointmentAdapter;
import com.milevex.juyan.module.appoint.factory.ApponintmentDataTool;
import com.milevex.juyan.module.appoint.model.PointListResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.RefreshUtils;
import com.milevex.juyan.utils.Tips;

import java.util.ArrayList;
import java.util.List;

public class AppointSearchAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{

    /**
     * Next page to request. It is reset to 1 before a replacing load and grows only after a
     * successful page that has items, so if page 3 comes back empty, the next load-more asks for
     * page 3 again.
     */
    private int mPage =1; //从第一页
    /**
     * The adapter is given this same list instance, so clearing or appending here and then calling
     * notifyDataSetChanged updates the ListView.
     */
    private List<PointListResult.AppointsBean> appointmentBeanList = new ArrayList<>();
    //预约列表的Adapter
    private AppointmentAdapter appointmentAdapter;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_appoint_search;
    }

    @Override
    protected void initViews() {

        setTitleMiddleText("预约列表");
        showTitleLeftBtn();

        initRefreshLayout();

        // An empty or whitespace-only query only shows a tip. Otherwise the page resets so the
        // results replace whatever is listed.
        iv_search.setOnClickListener(view ->{
            if (TextUtils.isEmpty(et_search_content.getText().toString().trim())){
                Tips.instance.tipShort("请输入搜索内容");
            }else{
                mPage = 1;
                getMyPointList(mPage,et_search_content.getText().toString().trim(),false);
            }
        });

    }


    /**
     * 获取预约列表
     * @param page
     * @param keyword
     * @param isLoadMore
     */
    private void getMyPointList(int page,String keyword,boolean isLoadMore) {

        // Page size and page number are sent as strings. The callback reads isLoadMore from this
        // call's arguments, so each response knows whether to append.
        ApponintmentDataTool.getInstance().getMyPointList(true, this,
                ConfigServerInterface.getIntances().PAGECOUNT + "",
                String.valueOf(page),keyword, new VolleyCallBack<PointListResult>() {
                    @Override
                    public void loadSucceed(PointListResult result) {

                        // If isSucc() is false the list and mPage stay as they were, but loading
                        // still ends below.
                        if (result.isSucc()) {
                            initListData(result.getAppoints(), isLoadMore);
                            if (result.getAppoints().size()>0){
                                mPage++;
                            }
                        }

                        RefreshUtils.endLoading(mRefreshLayout);

                    }

                    @Override
                    public void loadFailed(VolleyError error) {

                        // A failed request leaves the list and mPage unchanged, so the same page
                        // is asked for again on the next load-more.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }
                });
    }

    /**
     * 把网络请求的数据初始化到listView上
     * @param list
     * @param isLoadMore
     */
    private void initListData(List<PointListResult.AppointsBean> list, boolean isLoadMore) {

        // A replacing load clears first. For example, a refresh returning 5 items leaves exactly 5
        // rows, while a load-more returning 5 adds them after the existing rows.
        if (!isLoadMore){
            appointmentBeanList.clear();
        }
        appointmentBeanList.addAll(list);
        // The adapter is created and attached on the first delivered result; later calls only
        // notify it.
        if (appointmentAdapter ==null){
            appointmentAdapter = new AppointmentAdapter(this,appointmentBeanList);
            lv_content.setAdapter(appointmentAdapter);
        }else{
            appointmentAdapter.notifyDataSetChanged();
        }

    }

    //初始化下拉刷新
    private void initRefreshLayout() {
        //设定监听器
        mRefreshLayout.setDelegate(this);

        // The second argument, true, enables loading more on this layout.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(
                this, true);

        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1 with whatever the box holds. Unlike the search
        // button, it does not reject an empty keyword.
        mPage = 1;
        getMyPointList(mPage,et_search_content.getText().toString().trim(),false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Reads the box's current text, not the text of the last search, and asks for page mPage
        // in append mode.
        getMyPointList(mPage,et_search_content.getText().toString().trim(),true);
        return false;
    }
}
