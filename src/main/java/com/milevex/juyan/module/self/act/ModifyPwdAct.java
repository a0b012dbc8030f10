/*
 * Changes the user's password: the old password plus the new one entered twice. changePassword
 * runs on a tap of the submit view. It checks the fields in order and stops with a toast at the
 * first problem: an empty old password, an empty first or second new password, or two new values
 * that differ. Only when all checks pass does it send the request; on success it closes the
 * screen, and on a server error it shows the server's message.
 */
package com.milevex.juyan.module.self.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;

/**
 * 修改密码
 *
 */

public class ModifyPwdAct extends BaseActivity {

    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd_1)
    EditText et_new_pwd_1;
    @BindView(R.id.et_new_pwd_2)
    EditText et_new_pwd_2;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_modify_pwd;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("修改密码");
        showTitleLeftBtn();
    }

    @OnClick(R.id.tv_submit)
    public void changePassword(View view) {

        // Text is trimmed before the check, so a field with only spaces counts as empty.
        if (TextUtils.isEmpty(et_old_pwd.getText().toString().trim())) {
            Tips.instance.tipShort("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(et_new_pwd_1.getText().toString().trim())) {
            Tips.instance.tipShort("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(et_new_pwd_2.getText().toString().trim())) {
            Tips.instance.tipShort("请输入新密码");
            return;
        }
        // The comparison also uses trimmed text, so "abc " and "abc" count as the same password.
        if (!et_new_pwd_1.getText().toString().trim().equals(et_new_pwd_2.getText().toString().trim())) {
            Tips.instance.tipShort("两次密码不一致");
            return;
        }


        String oldPwd = et_old_pwd.getText().toString().trim();
        String newPwd = et_new_pwd_1.getText().toString().trim();
        String newPwd2 = et_new_pwd_2.getText().toString().trim();

        // Both new values are sent even though they were just checked to be equal.
        SelfDataTool.getInstance().modifyPwd(true, this, oldPwd, newPwd, newPwd2, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse baseResponse) {
                if(baseResponse.isSucc()){
                    Tips.instance.tipShort("密码修改成功");
                    finish();
                } else {
                    Tips.instance.tipShort(baseResponse.getError());
                }



            }

            @Override
            public void loadFailed(VolleyError e) {

            }
        });
    }

}
