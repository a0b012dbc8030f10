/*
 * Shows the page named by the intent's "url" extra in a WebView under a fixed title, after logging
 * the URL.
 */
package com.milevex.juyan.module.home.act;

import android.webkit.WebView;

import butterknife.BindView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.socks.library.KLog;

public class ReservationAgreementActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.activity_reservation_agreement;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("预约服务协议");
        showTitleLeftBtn();

        String url= getIntent().getStringExtra("url");
        KLog.e(TAG,url);
        web_view.loadUrl(url);
    }
}
