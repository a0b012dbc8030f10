/*
 * Static screen: a title with a back button above the act_zhizhao layout, with no data loading or
 * listeners.
 */
package com.milevex.juyan.module.self.act;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;

/**
 * The business licence, opened from "about us".
 */
public class ZhiZhaoAct extends BaseActivity {

    @Override
    protected void initViews() {
        setTitleMiddleText("营业执照");
        showTitleLeftBtn();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_zhizhao;
    }
}
