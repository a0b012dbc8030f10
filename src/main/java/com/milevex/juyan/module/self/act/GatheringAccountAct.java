/*
 * Receiving-account screen that sets its title, shows a back button and a right "新增" button, and
 * opens AddAccountAct when that button is tapped.
 */
package com.milevex.juyan.module.self.act;

import android.content.Intent;
import android.view.View;

import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;

/**
 * 收款账户
 */

public class GatheringAccountAct extends BaseActivity {


    @Override
    protected void initViews() {
        setTitleMiddleText("收款账户");
        showTitleLeftBtn();
        showTitleRightBtn("新增",0);
        // The listener is attached after showTitleRightBtn so that it goes on the base class's
        // right title view once that view is shown.
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(GatheringAccountAct.this, AddAccountAct.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Layout that BaseActivity inflates as this screen's content.
     */
    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_gathering;
    }
}
