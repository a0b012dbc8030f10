/*
 * Lets the user enter an amount and pick an account, then sends a withdrawal request through
 * SelfDataTool. The available balance arrives as a string extra under BANLANCE; it is shown as the
 * input hint and also serves as the upper limit. Two views and the title's right button all open
 * AccountManagerAct, and the chosen account comes back as an AccountInfo event to
 * onEventMainThread, which fills tv_account and accountId. On submit the checks run in order:
 * amount present, at least 100, account shown, not above the balance.
 */
package com.milevex.juyan.module.self.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.AccountInfo;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.Tips;

public class WithdrawAct extends BaseActivity {

    @BindView(R.id.et_banlance)
    EditText et_banlance;
    @BindView(R.id.iv_choose_account)
    ImageView iv_choose_account;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    private String banlance = "";
    /**
     * Extra key that callers use to pass the balance as a string; it is parsed with Float.valueOf
     * when the amount is checked.
     */
    public static String BANLANCE = "banlance";
    /**
     * Stays empty until an AccountInfo event arrives, and is sent as the account id with the
     * request.
     */
    private String accountId = "";

    @Override
    protected void initViews() {
        setTitleMiddleText("提现");
        showTitleLeftBtn();
        showTitleRightBtn("账户管理", 0);
        banlance = getIntent().getStringExtra(BANLANCE);
        // The balance goes into the hint, not the text, so the field starts empty and the submit
        // checks read only what the user typed.
        et_banlance.setHint(banlance);
        iv_choose_account.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawAct.this, AccountManagerAct.class);
                startActivity(intent);
            }
        });

        tv_account.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawAct.this, AccountManagerAct.class);
                startActivity(intent);
            }
        });

        public_title_right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawAct.this, AccountManagerAct.class);
                startActivity(intent);
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_banlance.getText().toString().trim())) {
                    Tips.instance.tipShort("请输入提现金额");
                    return;
                }

                // The amount is read as a Float, so an amount like "150.5" is accepted here.
                if (Float.valueOf(et_banlance.getText().toString().trim()) < 100) {
                    Tips.instance.tipShort("提现金额不能低于100");
                    return;
                }

                // This checks the displayed label rather than accountId; onEventMainThread sets
                // both together.
                if (TextUtils.isEmpty(tv_account.getText().toString().trim())) {
                    Tips.instance.tipShort("请选择提现账户");
                    return;
                }

                // Example: with banlance "500", an entry of "600" is refused, while "500" passes
                // because only amounts strictly greater are rejected.
                if (!TextUtils.isEmpty(et_banlance.getText().toString().trim()) && Float.valueOf(et_banlance.getText().toString().trim()) > Float.valueOf(banlance)) {
                    Tips.instance.tipShort("提现金额不能大于余额");
                    return;
                }

                SelfDataTool.getInstance().withDrawals(true, WithdrawAct.this, accountId, et_banlance.getText().toString().trim(), new VolleyCallBack<BaseResponse>() {
                    public void loadSucceed(BaseResponse result) {
                        // On success the screen closes; otherwise the server's error text is shown
                        // and the screen stays open for another try.
                        if (result.isSucc()) {
                            Tips.instance.tipShort("提现成功");
                            finish();
                        } else {
                            Tips.instance.tipShort(result.getError());
                        }
                    }

                    // A network failure shows a tip and keeps the screen open.
                    public void loadFailed(VolleyError error) {
                        Tips.instance.tipShort("提现失败，请检查网络后重试");
                    }
                });
            }
        });

    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_withdraw;
    }

    @Override
    public void onEventMainThread(AccountInfo info) {
        // Null events are ignored. The label joins getAccounts_uname and getAccount_bank with no
        // separator between them.
        if (info != null) {
            tv_account.setText(info.getAccountBean().getAccounts_uname()
                    + info.getAccountBean().getAccount_bank());
            accountId = info.getAccountBean().getId();
        }
    }
}
