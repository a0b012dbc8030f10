/*
 * Shows either a message detail fetched from the server or an insurance page loaded from a web
 * address, chosen by a type value. The id, type and insurance values come from the launching
 * intent on first creation and from saved state afterwards. onSaveInstanceState writes the same
 * three keys back, so a recreated screen takes the same branch. For a message, getContent requests
 * the detail by id and renders its HTML under the title.
 */
package com.milevex.juyan.module.home.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.bean.StytemMsgDetailReulst;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.views.customwebview.ProgressWebView;

public class WebViewAct extends BaseActivity {
	@BindView(R.id.webView)
	ProgressWebView webView;
	@BindView(R.id.tv_title)
	TextView tv_title;
	private String id;
	private String type;
	private String insurance;

	@Override
	protected int getChildInflateLayout() {
		return R.layout.act_web;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		if (savedInstanceState == null) {
			id = intent.getStringExtra("id");
			type = intent.getStringExtra("type");
			insurance = intent.getStringExtra("insurance");
		} else {
			id = savedInstanceState.getString("id");
			type = savedInstanceState.getString("type");
			insurance = savedInstanceState.getString("insurance");
		}
		// Type "0" selects the message branch; any other value shows the insurance page instead.
		if (type.equals("0")) {
			tv_title.setVisibility(View.VISIBLE);
			setTitleMiddleText("消息详情");
			getContent();
		}else {
			setTitleMiddleText("保险服务");
			// Only an http or https address is loaded; anything else leaves the web view empty.
			if (isWebUrl(insurance)) {
				webView.loadUrl(insurance);
			}
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("id", id);
		outState.putString("type", type);
		outState.putString("insurance", insurance);

	}

	@Override
	protected void initViews() {
		setStatusBarShow(true);
		showTitleLeftBtn();
		init();
	}

	private void init() {
	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	private void getContent() {
		SelfDataTool.getInstance().msgDetail(true, WebViewAct.this, id, new VolleyCallBack<StytemMsgDetailReulst>() {

			@Override
			public void loadSucceed(StytemMsgDetailReulst result) {
				if (result.isSucc()) {
					// On success the title goes to tv_title and the content is loaded after a
					// style block that also keeps image height automatic, so scaled images keep
					// their proportions.
					tv_title.setText(result.getTitle());
					// 限制图片宽度以适应屏幕
					webView.loadDataWithBaseURL(null, "<style>\n" +  
									"img{\n"+  
									" max-width:100%;\n"+
									"height:auto\n"+   
									"}\n"+  
									"</style>"+
							result.getContent(), "text/html", "utf-8", null);

				}
			}

			@Override
			public void loadFailed(VolleyError error) {

			}
		});
	}
}
