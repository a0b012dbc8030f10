/*
 * Searches services by keyword, lists the matches and opens a service's detail screen when one is
 * tapped. A query is sent either from the keyboard's search action or from the search button, in
 * both cases after trimming and rejecting empty input. searchTechData sends the request, and
 * initListView loads the results into dataList and switches between the list and an empty-state
 * view. The adapter is built once in initViews; later results are shown by refilling dataList and
 * notifying the adapter.
 */
package com.milevex.juyan.module.home.act;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.adapter.ServiceItemAdapter;
import com.milevex.juyan.module.technician.act.TechnicianActDetail;
import com.milevex.juyan.module.technician.act.TechnicianDetailsAty;
import com.milevex.juyan.module.technician.factory.TechnicianDataTool;
import com.milevex.juyan.module.technician.model.NewServiceBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;

import java.util.ArrayList;
import java.util.List;

public class NewSearchAct extends BaseActivity {


    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.search_recyclerView)
    RecyclerView search_recyclerView;
    @BindView(R.id.iv_search)
    TextView iv_search;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    ServiceItemAdapter serviceItemAdapter;
    /**
     * Rows currently shown; the click position from the adapter indexes into this list.
     */
    List<NewServiceBean.SersBean> dataList = new ArrayList<>();

    @Override
    protected int getChildInflateLayout() {
        return R.layout.newsearch_model;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("搜素结果");
        showTitleLeftBtn();
        // The base toolbar is hidden, and this screen's own search bar, whose back control is
        // rl_search_left, takes its place.
        mToolbar.setVisibility(View.GONE);
        search_recyclerView.setLayoutManager(new LinearLayoutManager(NewSearchAct.this));
        serviceItemAdapter = new ServiceItemAdapter(R.layout.service_item_model, dataList);
        search_recyclerView.setAdapter(serviceItemAdapter);
        // The detail intent carries the service id, location fields and shop address id. All extra
        // keys come from TechnicianActDetail constants except the literal "shopAddressId".
        serviceItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转详情页面
            NewServiceBean.SersBean sersBean = dataList.get(position);
            Intent intent = new Intent(NewSearchAct.this, TechnicianDetailsAty.class);
            intent.putExtra(TechnicianActDetail.SID, sersBean.getSid());
            intent.putExtra(TechnicianActDetail.PROVINCE, sersBean.getProvince());
            intent.putExtra(TechnicianActDetail.CITY, sersBean.getCity());
            intent.putExtra(TechnicianActDetail.AREA, sersBean.getArea());
            intent.putExtra(TechnicianActDetail.ADDRESS, sersBean.getAddress());
            intent.putExtra("shopAddressId", sersBean.getShop_address_id());
            startActivity(intent);
        });
        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning false still lets the
                // system run its default handling for the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    // Because the text is trimmed, input made only of spaces counts as empty and
                    // shows the prompt instead of being sent.
                    if (TextUtils.isEmpty(et_search_content.getText().toString().trim())) {
                        Tips.instance.tipShort("请输入搜索内容");
                    } else {
                        searchTechData(et_search_content.getText().toString().trim());
                    }
                }
                return false;
            }
        });
        iv_search.setOnClickListener(v -> {
            if (TextUtils.isEmpty(et_search_content.getText().toString().trim())) {
                Tips.instance.tipShort("请输入搜索内容");
            } else {
                searchTechData(et_search_content.getText().toString().trim());
            }
        });
    }


    public void searchTechData(String searchStr) {
        // Every argument except searchStr is a fixed literal, so the keyword is the only thing
        // that varies between searches.
        TechnicianDataTool.getInstance().getNewServiceList(NewSearchAct.this, "3", "", "2"
                , "20", "", "1", searchStr, "0", "", "", new VolleyCallBack<NewServiceBean>() {

                    @Override
                    public void loadSucceed(NewServiceBean busData) {
                        List<NewServiceBean.SersBean> list = busData.getSers();
                        initListView(list);
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        // On a network failure, the empty view replaces the result list.
                        empty_view.setVisibility(View.VISIBLE);
                        search_recyclerView.setVisibility(View.GONE);
                    }
                });
    }

    private void initListView(List<NewServiceBean.SersBean> list) {
        // A non-empty result replaces dataList entirely, so each search shows only its own
        // matches.
        if (list.size() == 0) {
            empty_view.setVisibility(View.VISIBLE);
            search_recyclerView.setVisibility(View.GONE);
        } else {
            dataList.clear();
            dataList.addAll(list);
            search_recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            serviceItemAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Bound to rl_search_left through the view binding; it closes the screen.
     */
    @OnClick(R.id.rl_search_left)
    public void goBack(View view) {//返回
        finish();
    }
}
