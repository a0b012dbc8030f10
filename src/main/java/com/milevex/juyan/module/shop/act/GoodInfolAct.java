/*
 * Shows the details of one goods item in a web view, with swipe-back, a title and a back button.
 */
package com.milevex.juyan.module.shop.act;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.views.annotation.ViewInject;
import com.milevex.juyan.views.customwebview.ProgressWebView;

/**
 * <p>物品详情</p>
 */

public class GoodInfolAct extends BaseActivity {
    @ViewInject(R.id.webview_content)
    private ProgressWebView webview_content;

    private String id = "";
    public static String ID = "id";//商品id
    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("服务详情");
        showTitleLeftBtn();
        // The id extra is put on the page URL as its id query value, so the page shown depends
        // only on the id passed by the caller.
        id = getIntent().getStringExtra(ID);
        webview_content.loadUrl("http://www.shop.example/index.php?s=/Home/NewUser/good_info&id="+id);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_good_info;
    }
}
