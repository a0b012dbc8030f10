/*
 * Lists the user's comments in a pull-to-refresh list, fetched PAGECOUNT rows per page through
 * SelfDataTool.getCommentList. The activity uses its own title area with a back action in place of
 * the default one. getDataList replaces dataList on page 1 or appends to it on load more; after
 * each non-empty page it advances mPage and records the page's size in resultSize. Load more only
 * sends a request while resultSize equals PAGECOUNT. Refresh and onRestart reload page 1, and
 * startup also requests the call-phone permission.
 */
package com.milevex.juyan.module.self.act;

import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.self.adapter.MyCommentAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.CommentResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.RefreshUtils;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.utils.statusbar.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @descr 我的评论
 */
public class MyCommentAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @BindView(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.empty_comment_list_layout)
    LinearLayout emptyCommentListLayout;
    /**
     * The adapter holds this same list, so it is only cleared and refilled in place.
     */
    private List<CommentResult.CommentBean> dataList = new ArrayList<>();
    private MyCommentAdapter adapter;
    /**
     * Next page to request on load more. It rises by one after each non-empty page.
     */
    private int mPage = 1;
    /**
     * Size of the last page loaded. Load-more continues only when it equals PAGECOUNT, i.e. the
     * last page was full.
     */
    private int resultSize = 0;

    @Override
    protected void initViews() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        setTitleMiddleText("我的评论");
        showTitleLeftBtn();
        initRefreshLayout();
        getDataList(1, false);
        getrxPermissions();
    }
    private void getrxPermissions() {
        // The permission request is made each time initViews runs.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {

                } else {

                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_my_comment;
    }

    /**
     * 填充list数据
     *
     * @param result
     * @param isLoadMore
     */
    private void initListData(List<CommentResult.CommentBean> result, boolean isLoadMore) {
        // A first-page load drops earlier rows; load more keeps them.
        if (!isLoadMore) {
            dataList.clear();
        }
        dataList.addAll(result);
        // The adapter is created on the first non-empty page; after that, changes only trigger a
        // notify.
        if (adapter == null) {
            adapter = new MyCommentAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    private void getDataList(final int currentPage, final boolean isLoadMore) {
        // The page size comes first and the page number second, both sent as strings.
        SelfDataTool.getInstance().getCommentList(true, this, String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), String.valueOf(currentPage), new VolleyCallBack<CommentResult>() {
            @Override
            public void loadSucceed(CommentResult result) {
                // If isSucc is false, the list, mPage and resultSize stay as they were and only
                // the loading indicators stop.
                if (result.isSucc()) {
                    // A null comment list shows the empty view even during load more, hiding pages
                    // that were already loaded.
                    if (result.getComment() != null){
                        // An empty first page hides the whole list; an empty load-more page keeps
                        // the earlier pages and stops further load-more.
                        if (result.getComment().size() == 0 && !isLoadMore) {
                            mRefreshLayout.setVisibility(View.GONE);
                            emptyCommentListLayout.setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            emptyCommentListLayout.setVisibility(View.GONE);
                            // resultSize changes only on this branch. With PAGECOUNT of 10, a page
                            // of 10 rows allows another load more, while a page of 4 stops it.
                            resultSize = result.getComment().size();
                            initListData(result.getComment(), isLoadMore);
                            if (result.getComment().size() > 0){
                                mPage = mPage + 1;
                            }
                        }
                    }else {
                        mRefreshLayout.setVisibility(View.GONE);
                        emptyCommentListLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Runs for every response, successful or not.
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
        BGANormalRefreshViewHolder normalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(normalRefreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getDataList(1, false);
        // If the page-1 response arrives after this reset, a non-empty result raises mPage to 2
        // for the next load more.
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Only a full last page suggests more rows may exist. A short or empty page shows the
        // no-more-data tip and returns false.
        if (resultSize == ConfigServerInterface.getIntances().PAGECOUNT){
            getDataList(mPage, true);
            return true;
        }else {
            Tips.instance.tipShort("没有更多数据了");
            // The loading-more state is ended here because no request will finish it.
            refreshLayout.endLoadingMore();
        }
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads the first page.
        getDataList(1, false);
        mPage = 1;
    }

    /**
     * Called through the click listener that the view binding sets on back_action.
     */
    @OnClick(R.id.back_action)
    public void goBack(View view) {
        finish();
    }

}
