package com.milevex.juyan.module.self.act;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.AgreementBean;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.views.customwebview.ProgressWebView;
import com.milevex.juyan.views.customwebview.UpdateWebViewTitle;
import com.socks.library.KLog;

/****************************************
 * 功能说明: 通用的webview来显示h5页面。
 */
public class CommonWebViewAct extends BaseActivity {
    public static String Url = "url";//Intent数据传输的key值
    public static String TITLE = "title";

    @BindView(R.id.webView)
    ProgressWebView webView;

    /**
     * Raw url extra. It also acts as the selector "2" or "3" for the agreement pages, and the
     * agreement callback reads it again.
     */
    private String mUrl;
    /**
     * Title extra. When it is null or empty, titles from UpdateWebViewTitle events are shown
     * instead.
     */
    private String title;

    @Override
    protected void initViews() {
        setStatusBarShow(true);
        showTitleLeftBtn();
        mUrl = getIntent().getStringExtra(Url);
        title = getIntent().getStringExtra(TITLE);
        KLog.e(TAG, mUrl);
        // init runs before any page load, so the Back key listener is already in place.
        init();
        // The match is on the exact string, so a value such as " 2" or "02" takes the plain-link
        // path.
        if (mUrl.equals("2") || mUrl.equals("3")) {

            // The cached link is used only when one is stored.
            if (mUrl.equals("2") && StringUtils.isNotEmpty(PreferenceHelper.getString("userAgreement", ""))) {
                loadUrl(PreferenceHelper.getString("userAgreement", ""));
                setTitleMiddleText("用户使用协议");
            } else
            if (mUrl.equals("3") && StringUtils.isNotEmpty(PreferenceHelper.getString("pwdAgreement", ""))) {
                KLog.d("this", PreferenceHelper.getString("pwdAgreement", ""));
                String url=PreferenceHelper.getString("pwdAgreement", "");
                loadUrl(url);
                setTitleMiddleText("隐私政策");
            } else {
                getAgreeMent();
            }


        } else {
            //加载由url传递过来的。
            if (TextUtils.isEmpty(mUrl) == false && mUrl.startsWith("http") == false) {
                mUrl = "http://" + mUrl;
            }
            setTitleMiddleText(title);
            // Calls the WebView directly, so it skips the JavaScript setting and the WebViewClient
            // that loadUrl installs.
            webView.loadUrl(mUrl);
        }
    }

    private void init() {
        webView.setOnKeyListener((v, i, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Back steps through the WebView history when there is any. Otherwise the event falls
                // through to the default handling.
                if (i == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * 更新标题。
     */
    public void onEventMainThread(UpdateWebViewTitle updateWebViewTitle) {
        // A non-empty event title updates the toolbar only when no title extra was supplied.
        if (TextUtils.isEmpty(updateWebViewTitle.getTitle()) == false && TextUtils.isEmpty(title) == true) {
            setTitleMiddleText(updateWebViewTitle.getTitle());
        }
    }

    /**
     * Both links are stored even though only one is loaded, so a later visit for either value
     * finds its cached link.
     */
    public void getAgreeMent() {
        SelfDataTool.getInstance().getAgreement(true, CommonWebViewAct.this, new VolleyCallBack<AgreementBean>() {
            @Override
            public void loadSucceed(AgreementBean result) {
                // When the request fails or the result is not a success, the page stays blank and
                // nothing is cached.
                if (result.isSucc()) {
                    PreferenceHelper.putString("userAgreement", result.getData().getUser());//用户使用协议
                    PreferenceHelper.putString("pwdAgreement", result.getData().getPwd());//隐私政策
                    if (mUrl.equals("2")) {
                        setTitleMiddleText("用户使用协议");
                        loadUrl(result.getData().getUser());
                    } else if (mUrl.equals("3")) {
                        setTitleMiddleText("隐私政策");
                        loadUrl(result.getData().getPwd());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrl(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    @Override
    protected int getChildInflateLayout() {
        // Layout that the base activity inflates for this screen.
        return R.layout.act_common_webview;
    }
}
