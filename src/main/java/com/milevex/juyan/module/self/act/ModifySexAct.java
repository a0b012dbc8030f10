/*
 * Lets the user pick one of two sexes and save the choice. Tapping a row shows that row's check
 * mark, hides the other one, and records 1 or 2 in sex. The title's right button then sends that
 * value through SelfDataTool.modifySex and closes the screen once the response reports success.
 */
package com.milevex.juyan.module.self.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;

public class ModifySexAct extends BaseActivity {
    @BindView(R.id.check_sex_women)
    ImageView check_sex_women;
    @BindView(R.id.check_sex_men)
    ImageView check_sex_men;
    @BindView(R.id.rl_sex_men)
    RelativeLayout rl_sex_men;
    @BindView(R.id.rl_sex_women)
    RelativeLayout rl_sex_women;

    /**
     * 0 means nothing has been chosen yet. After a row tap it holds 1 or 2 and never returns to 0.
     */
    private int sex = 0;//1：男人  2：女人

    @Override
    protected void initViews() {
        setTitleMiddleText("修改性别");
        showTitleLeftBtn();
        showTitleRightBtn("保存",0);
        rl_sex_men.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one check mark is visible at a time, and it always matches the value stored
                // in sex.
                check_sex_men.setVisibility(View.VISIBLE);
                check_sex_women.setVisibility(View.GONE);
                sex = 1;
            }
        });
        rl_sex_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_sex_men.setVisibility(View.GONE);
                check_sex_women.setVisibility(View.VISIBLE);
                sex = 2;
            }
        });
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While sex is still 0, no request is sent and the user is only prompted to
                // choose.
                if (sex == 0){
                    Tips.instance.tipShort("请选择性别");
                    return;
                }
                // The value goes out as a string, for example "2" after tapping the women row.
                SelfDataTool.getInstance().modifySex(true, ModifySexAct.this, String.valueOf(sex), new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse result) {
                        // If the response does not report success, this callback shows nothing and
                        // keeps the screen open. loadFailed does the same, so the user can press
                        // save again.
                        if (result.isSucc()){
                            Tips.instance.tipShort("修改成功");
                            // The screen closes only after a successful save.
                            finish();
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {

                    }
                });
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_modify_sex;
    }

}
