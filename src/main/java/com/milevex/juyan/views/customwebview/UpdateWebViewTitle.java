package com.milevex.juyan.views.customwebview;

/**
 * 更新webview的标题控制
 */
public class UpdateWebViewTitle {
	
	/**
	 * 更新的标题
	 */
	private String title= "";

	/**
	 * 获取标题
	 * @return 标题
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 创建带有新标题的标题更新
	 * @param title 新的标题
	 */
	public UpdateWebViewTitle(String title){
		// The given value, null included, replaces the empty default.
		this.title = title;
	}
}
