/*
 * Shows an agreement page: the title and an HTML string come in as intent extras, and the HTML is
 * rendered in the layout's WebView.
 */
package com.milevex.juyan.module.home.act

import android.webkit.WebView

import com.milevex.juyan.R
import com.milevex.juyan.base.BaseActivity

/**
 *
 * 用途 加载协议网页内容的Webview类
 */
class AgreeWebActivity : BaseActivity(){
    override fun getChildInflateLayout(): Int {
        return R.layout.activity_agree_web
    }

    override fun initViews() {
        val title = intent.getStringExtra("title")
        val content = intent.getStringExtra("content")
        setTitleMiddleText(title)
        showTitleLeftBtn()
        val webView = findViewById<WebView>(R.id.common_webView)

        // The content is loaded as a UTF-8 HTML string rather than fetched from a URL.
        webView.loadDataWithBaseURL(null, content, "text/html","utf-8",null);
    }
}
