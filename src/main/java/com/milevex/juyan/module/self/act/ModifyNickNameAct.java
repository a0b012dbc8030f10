/*
 * Edits and saves the user's nickname. The field starts with the "username" preference. The save
 * button rejects trimmed text longer than 6 characters and otherwise sends the trimmed text
 * through modifyName. When the server succeeds, the same trimmed text replaces the stored
 * "username" and the screen closes.
 */
package com.milevex.juyan.module.self.act;

import android.widget.EditText;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.KeybordUtil;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.Tips;

/**
 * 修改昵称
 *
 */

public class ModifyNickNameAct extends BaseActivity {


    @BindView(R.id.et_nickname)
    EditText et_nickname;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_modify_nickname;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("昵称");
        showTitleLeftBtn();
       // Captured because inside the anonymous VolleyCallback, this refers to the callback and not
       // the activity.
       ModifyNickNameAct act = this;
        // If no nickname has been stored yet, the field starts empty.
        et_nickname.setText(PreferenceHelper.getString("username", ""));
        KeybordUtil.setEditTextCursorLocation(et_nickname);
        showTitleRightBtn("保存",0);
        public_title_right.setOnClickListener(view -> {
            // The length limit of 6 is checked on the trimmed text, which is what gets sent and
            // stored, so surrounding spaces do not count against the limit.
            if (et_nickname.getText().toString().trim().length() > 6){
                Tips.instance.tipShort("昵称最长不超过6个字符");
                return;
            }
            // The text is read and trimmed again at send time, so what is sent matches what was
            // just checked.
            SelfDataTool.getInstance().modifyName(true, act, et_nickname.getText().toString().trim(), new VolleyCallBack<BaseResponse>() {
                @Override
                public void loadSucceed(BaseResponse baseResponse) {
                    if(baseResponse.isSucc()){
                        // Updates the local copy that initViews reads, so reopening this screen
                        // shows the new name.
                        PreferenceHelper.remove("username");
                        PreferenceHelper.putString("username", et_nickname.getText().toString().trim());
                        Tips.instance.tipShort("修改成功");
                        act.finish();
                    } else {
                        Tips.instance.tipShort(baseResponse.getError());
                    }
                }

                @Override
                public void loadFailed(VolleyError e) {
                    // A network-level failure only shows a toast; the screen stays open for
                    // another try.
                    Tips.instance.tipShort("修改失败");
                }
            });
        });

    }
}
