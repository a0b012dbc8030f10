/*
 * Shows a shop's location details as HTML passed in an intent extra. initViews sets the title and
 * back button and reads the extra. It then puts a CSS block in front that stretches images to full
 * width and sets the font size and a white background, and loads the result into the web view.
 */
package com.milevex.juyan.module.shop.act;

import butterknife.BindView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.utils.TypeConverUtils;
import com.milevex.juyan.views.customwebview.ProgressWebView;

/**
 * 商家位置图文详情
 */
public class ShopMapDetailAct extends BaseActivity {

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_shop_map;
    }

    public static String DATA = "data";
    private String data = "";

    @BindView(R.id.webview_content)
    ProgressWebView webview_content;

    @Override
    protected void initViews() {
        setTitleMiddleText("商家位置详情");
        showTitleLeftBtn();
        data = getIntent().getStringExtra(DATA);
        String result = "<style type=\"text/css\"> img{width: 100%; height: auto; display: block; text-align:center;} body {font-size:28px;} body {background-color: #ffffff;} </style>" + TypeConverUtils.convertToString(data, "");
        // With a null base URL the page loads as about:blank, so only absolute resource URLs
        // inside the HTML resolve.
        webview_content.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);

    }
}
