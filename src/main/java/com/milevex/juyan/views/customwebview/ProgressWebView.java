/*
 * Adds a horizontal ProgressBar 3dp high as a child of the WebView and installs a WebChromeClient
 * that feeds it the load percentage and hides it at 100. The same client posts each received page
 * title on the default EventBus as an UpdateWebViewTitle, for any subscriber.
 */
package com.milevex.juyan.views.customwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.greenrobot.event.EventBus;

/**
 * 带进度条的WebView: a thin bar along the top shows the page's load progress and hides at 100;
 * each page title received is posted as an {@link UpdateWebViewTitle}.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressbar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        addView(progressbar);
        // Setting another WebChromeClient on this view later replaces this one, and both the bar
        // updates and the title events stop.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100, as when a new load starts, shows the bar again.
                progressbar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                progressbar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                EventBus.getDefault().post(new UpdateWebViewTitle(title));
            }
        });
    }
}
