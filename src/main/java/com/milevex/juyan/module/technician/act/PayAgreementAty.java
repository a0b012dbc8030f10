/*
 * Opens one agreement page: the int extra "type" picks the title, and the "webContent" extra
 * supplies the HTML that the web view renders.
 */
package com.milevex.juyan.module.technician.act;

import android.webkit.WebView;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;

/**
 * Shows one agreement text (HTML handed over as "webContent"); "type" names which one, titled as
 * the link that opens it.
 */
public class PayAgreementAty extends BaseActivity {

    @Override
    protected void initViews() {
        // A missing extra reads as 0 and, like any code other than 1, 2, 8, 9 or 10, falls through
        // to the generic title.
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                setTitleMiddleText("服务协议");
                break;
            case 2:
                setTitleMiddleText("购买须知");
                break;
            case 8:
                setTitleMiddleText("会员服务协议");
                break;
            case 9:
                setTitleMiddleText("退款协议");
                break;
            case 10:
                setTitleMiddleText("车费说明");
                break;
            default:
                setTitleMiddleText("协议");
                break;
        }
        String content = getIntent().getStringExtra("webContent");
        WebView webView = findViewById(R.id.agreement_web);
        // A null base URL, and an empty string in place of a missing extra, leave the page blank
        // instead of failing.
        webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_pay_agreement;
    }
}
