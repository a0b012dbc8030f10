/*
 * Shows two rows, and each one opens CommonWebViewAct with the same title, passing "2" or "3"
 * under the CommonWebViewAct.Url key.
 */
package com.milevex.juyan.module.self.act;

import android.content.Intent;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;

public class XieyiAct extends BaseActivity {

    @Override
    protected void initViews() {
       setTitleMiddleText("协议");
        // Captures the activity in a local so the lambdas can use it as the intent's context.
        XieyiAct act = this;
        findViewById(R.id.yhxy).setOnClickListener(view -> {
            Intent intent = new Intent(act, CommonWebViewAct.class);
            intent.putExtra(CommonWebViewAct.Url,"2");
            intent.putExtra(CommonWebViewAct.TITLE,"用户使用协议及隐私政策");
            act.startActivity(intent);
        });

        // Differs from the first handler only in the Url value passed.
        findViewById(R.id.yszc).setOnClickListener(view -> {
            Intent intent = new Intent(act, CommonWebViewAct.class);
            intent.putExtra(CommonWebViewAct.Url,"3");
            intent.putExtra(CommonWebViewAct.TITLE,"用户使用协议及隐私政策");
            act.startActivity(intent);
        });

    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.xieyi;
    }
}
